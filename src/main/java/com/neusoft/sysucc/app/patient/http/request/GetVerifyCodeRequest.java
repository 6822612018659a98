/*
 * Requests a verification code for a phone number, passing a type value and an image verification
 * code. The outcome is published as a BaseResponse holding a VerifyCodeModel. requestGetVerifyCode
 * puts the three arguments into a JSON body and sends it through RetrofitUtils. The call
 * subscribes on an io thread, and callbacks are observed on the main thread. Success and failure
 * both post into mVerifyCodeLiveData; the failure response carries status -1999. onDestroy
 * disposes the subscription handle saved by onStart.
 */
package com.neusoft.sysucc.app.patient.http.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.BaseObserver;
import com.neusoft.sysucc.app.patient.http.BaseRequest;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;
import com.neusoft.sysucc.app.patient.model.VerifyCodeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVerifyCodeRequest extends BaseRequest {
    /**
     * Observers receive success and failure through this single LiveData.
     */
    private MutableLiveData<BaseResponse<VerifyCodeModel>> mVerifyCodeLiveData = new MutableLiveData<>();
    private Disposable disposable;
    public LiveData<BaseResponse<VerifyCodeModel>> getVerifyCodeLiveData(){
        return mVerifyCodeLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The null check covers destruction before any request has subscribed.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestGetVerifyCode(String tel,String type,String imgVerifyCode){
        JSONObject jsonObject = new JSONObject();
        try {
            // A body with all three values looks like {"tel":"…","type":"…","imgVerifyCode":"…"}.
            // A null argument drops its key, because put removes the mapping for null.
            jsonObject.put("tel", tel);
            jsonObject.put("type",type);
            jsonObject.put("imgVerifyCode", imgVerifyCode);
        }catch (JSONException e){
            // The catch only logs, and the request still goes out.
            e.printStackTrace();
        }
        RetrofitUtils.getApiUrl().getVerifyCode(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerifyCodeModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Overwritten on every call, so only the latest subscription is cancelled
                        // in onDestroy.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<VerifyCodeModel> demo) {
                        // The server response is forwarded unchanged.
                        mVerifyCodeLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        result.setStatus(-1999);
                        // The exception message is combined with "" so that a null message becomes
                        // the text "null".
                        result.setMsg(e.getMessage()+"");
                        mVerifyCodeLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
