/*
 * Sends a logout request with an empty JSON body and publishes the reply as a
 * BaseResponse<String>. requestLogout subscribes on an io thread and observes on the main thread.
 * Success posts the server response into mLogoutData. Failure posts a response with status -1999
 * and the exception message. onDestroy disposes the subscription handle stored by onStart.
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

import org.json.JSONObject;

public class LogoutRequest extends BaseRequest {
    /**
     * Posted only from the subscriber in requestLogout and read through getLogoutLiveData.
     */
    private MutableLiveData<BaseResponse<String>> mLogoutData = new MutableLiveData<>();
    private Disposable disposable;
    public LiveData<BaseResponse<String>> getLogoutLiveData(){
        return mLogoutData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Nothing is disposed if no logout request has subscribed yet.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestLogout(){
        // No fields are added, so the body is {}.
        JSONObject jsonObject = new JSONObject();
        RetrofitUtils.getApiUrl().logout(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> demo) {
                        // postValue moves delivery to the main thread.
                        mLogoutData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        result.setStatus(-1999);
                        // The exception text becomes the message. A null message turns into the
                        // text "null".
                        result.setMsg(e.getMessage()+"");
                        mLogoutData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
