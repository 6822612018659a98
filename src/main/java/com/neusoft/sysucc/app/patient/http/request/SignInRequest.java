/*
 * Sends a sign-in request and publishes the reply, typed as SignInResp, on the LiveData from
 * getSignInLiveData. requestSignIn builds a JSON body from six strings, subscribes on an IO thread
 * and observes on the main thread. A failure is reported on the same stream as a response with
 * status -1999 and the throwable's message. The subscription from onStart is stored so that
 * onDestroy can cancel it.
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
import com.neusoft.sysucc.app.patient.model.SignInResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInRequest extends BaseRequest {
    private MutableLiveData<BaseResponse<SignInResp>> mSignInLiveData;
    private Disposable disposable;

    {
        // Created before any constructor body runs, so the getter can be observed immediately.
        mSignInLiveData = new MutableLiveData();
    }

    public LiveData<BaseResponse<SignInResp>> getSignInLiveData() {
        return this.mSignInLiveData;
    }

    /**
     * 真正在组建销毁后取消请求，防止无用的回调
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (null != disposable) {
            disposable.dispose();
        }
    }

    public void requestSignIn(String tel, String password, String verfifyCodeId,
                              String verifyCode,   String verifyType,    String deviceId) {
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("tel", tel);
            parmas.put("password", password);
            // The key is spelled verfifyCodeId, matching the parameter, and the body carries
            // exactly this spelling.
            parmas.put("verfifyCodeId", verfifyCodeId);
            parmas.put("verifyCode", verifyCode);
            parmas.put("verifyType", verifyType);
            // Null values remove their keys, so an unset deviceId or verification field is omitted
            // rather than sent as null.
            parmas.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 指定调度器后订阅
        RetrofitUtils.getApiUrl().signIn(RequestBodyUtil.create(parmas))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SignInResp>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Replaced on every subscription, so onDestroy reaches only the most
                        // recent sign-in call.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<SignInResp> demo) {
                        mSignInLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse response = new BaseResponse();
                        response.setStatus(-1999);
                        // A null message becomes the text "null" through the string concatenation.
                        response.setMsg(e.getMessage() + "");
                        mSignInLiveData.postValue(response);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
