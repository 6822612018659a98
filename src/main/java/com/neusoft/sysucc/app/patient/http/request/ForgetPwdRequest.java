/*
 * Sends a password reset built from a phone number, a password and a verification code with its id
 * and type. The server's String reply is published through LiveData. requestForgetPwd fills a flat
 * JSON body and sends it on an IO thread. The main-thread callbacks post either the reply or a
 * locally made failure response to the same LiveData. onDestroy disposes the handle saved in
 * onStart.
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

public class ForgetPwdRequest extends BaseRequest {

    /**
     * Carries both the server reply and the failure responses built below.
     */
    private MutableLiveData<BaseResponse<String>> mForgetLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<String>> getForgetLiveData() {
        return mForgetLiveData;
    }

    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Each of the five arguments is stored under a key of the same name, for example
     * {"tel":"…","password":"…","verifyCodeId":"…","verifyCode":"…","verifyType":"…"}. Any
     * argument that is null is left out of the body by org.json.
     */
    public void requestForgetPwd(String tel, String password, String verifyCodeId, String verifyCode, String verifyType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tel", tel);
            jsonObject.put("password", password);
            jsonObject.put("verifyCodeId", verifyCodeId);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("verifyType", verifyType);
        } catch (JSONException e) {
            // Only printed, so the request is sent even if a put fails part way.
            e.printStackTrace();
        }

        RetrofitUtils.getApiUrl().forgetPwd(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        // This handle replaces the one from any earlier call.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        mForgetLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse<String> baseResponse = new BaseResponse<>();
                        // -1999 is the status given to every failure built here. The message is
                        // prefixed with "" so that a null message becomes "null".
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mForgetLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
