/*
 * Sends login credentials and publishes the reply as a BaseResponse holding a GetLoginTokenModel.
 * requestLogin puts phone number, password, device id, verification code id, and verification code
 * into one JSON body. It posts the body through RetrofitUtils on an io thread and receives
 * callbacks on the main thread. Success passes the server response on. Failure posts a response
 * built here with status -1999 and the exception text. The Disposable saved in onStart lets
 * onDestroy cancel a login still in flight.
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
import com.neusoft.sysucc.app.patient.model.GetLoginTokenModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends BaseRequest {
    /**
     * Single channel for both outcomes. Observers distinguish them by the response status.
     */
    private MutableLiveData<BaseResponse<GetLoginTokenModel>> mLoginLiveData = new MutableLiveData<>();
    private Disposable disposable;
    public LiveData<BaseResponse<GetLoginTokenModel>> getLoginLiveData(){
        return mLoginLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if(disposable != null){
            // Guards against onDestroy running before any login request has subscribed.
            disposable.dispose();
        }
    }

    public void requestLogin(String tel,String password,String deviceId,String verifyCodeId,String verifyCode){
        JSONObject jsonObject = new JSONObject();
        try {

            // The five keys are sent as given. A null argument drops its key, because org.json's
            // put removes the mapping for a null value.
            jsonObject.put("tel", tel);
            jsonObject.put("password",password);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("verifyCodeId",verifyCodeId);
            jsonObject.put("verifyCode",verifyCode);
            
        }catch (JSONException e){
            // The catch only logs. The login request below is sent with the fields added so far.
            e.printStackTrace();
        }
        RetrofitUtils.getApiUrl().login(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetLoginTokenModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Each call to requestLogin replaces this handle, so onDestroy cancels the
                        // latest one.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<GetLoginTokenModel> demo) {
                        // The response is forwarded without checking its status or data.
                        mLoginLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        result.setStatus(-1999);
                        // Concatenation turns a null exception message into the text "null".
                        result.setMsg(e.getMessage()+"");
                        mLoginLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
