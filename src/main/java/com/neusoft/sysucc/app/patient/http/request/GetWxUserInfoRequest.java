/*
 * Fetches user information as a WxUserInfoModel and publishes the reply through LiveData.
 * requestWxUserInfo sends an empty JSON body through RetrofitUtils. The call subscribes on an io
 * thread and observes on the main thread. Both outcomes are posted to mWxUserInfoLiveData: the
 * server response on success, and a response with status -1999 on failure. onStart keeps the
 * subscription handle for onDestroy to dispose.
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
import com.neusoft.sysucc.app.patient.model.WxUserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class GetWxUserInfoRequest extends BaseRequest {
    /**
     * Holds the last posted BaseResponse. A later observer still receives it.
     */
    private MutableLiveData<BaseResponse<WxUserInfoModel>> mWxUserInfoLiveData =new MutableLiveData<>();
    private Disposable disposable;

    public LiveData<BaseResponse<WxUserInfoModel>> getWxUserInfoLiveData(){
        return mWxUserInfoLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // disposable remains null until a request has subscribed. The check prevents a
        // NullPointerException.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestWxUserInfo(){
        // The request carries no fields, so the body is {}.
        JSONObject jsonObject = new JSONObject();
        RetrofitUtils.getApiUrl().getWxUserInfo(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WxUserInfoModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxUserInfoModel> demo) {
                        // postValue delivers on the main thread. Rapid repeated posts may reach
                        // observers as only the last value.
                        mWxUserInfoLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        result.setStatus(-1999);
                        // The exception text becomes the message. A null message turns into the
                        // text "null".
                        result.setMsg(e.getMessage()+"");
                        mWxUserInfoLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
