/*
 * Requests an image verification code for a phone number and publishes the outcome through
 * LiveData. A caller observes getImgVerifyCodeLiveData and then calls requestGetImgVerifyCode. The
 * network call runs on an RxJava io thread, and its callbacks return on the main thread. Success
 * and failure both end in the same LiveData, so observers always receive one BaseResponse<String>.
 * onStart stores the subscription handle, and onDestroy uses it to cancel the request.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GetImgVerifyCodeRequest extends BaseRequest {
    /**
     * Only this class posts into it, through the two observer callbacks below. The getter hands it
     * out as read-only LiveData.
     */
    private MutableLiveData<BaseResponse<String>> mImgVerifyCodeLiveData = new MutableLiveData<>();
    private Disposable disposable;
    public LiveData<BaseResponse<String>> getImgVerifyCodeLiveData(){
        return mImgVerifyCodeLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The handle is null until onStart has run, for example when the owner is destroyed before
        // any request was made.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestGetImgVerifyCode(String tel){
        JSONObject jsonObject = new JSONObject();
        try {
            // The catch only logs the error. The request below is still sent with whatever the
            // object holds by then.
            jsonObject.put("tel", tel);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RetrofitUtils.getApiUrl().getImgVerifyCode(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> demo) {
                        // postValue hands the value to the main thread. If several values are
                        // posted before that runs, observers see only the last one.
                        mImgVerifyCodeLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        result.setStatus(-1999);
                        // Appending an empty string turns a null exception message into the text
                        // "null", so the message set here is never null.
                        result.setMsg(e.getMessage()+"");
                        mImgVerifyCodeLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
