/*
 * Sends a password change and reports the outcome through one LiveData. requestModifyPwd puts both
 * passwords into a JSON body, RequestBodyUtil wraps it, and the API call runs on an IO thread with
 * its callbacks on the main thread. Success posts the server's response; failure posts a locally
 * built response with status -1999 and the error text. The Disposable received in onStart is kept
 * so onDestroy can cancel the call.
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

public class ModifyPwdRequest extends BaseRequest {
    private MutableLiveData<BaseResponse<String>> mModifyPwdLiveData;
    private Disposable disposable;

    {
        // Set in an instance initializer, which runs before any constructor body, so
        // getModifyPwdLiveData never returns null.
        mModifyPwdLiveData = new MutableLiveData<>();
    }

    public LiveData<BaseResponse<String>> getModifyPwdLiveData() {
        return this.mModifyPwdLiveData;
    }

    /**
     * 真正在组建销毁后取消请求，防止无用的回调
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Null until a request has subscribed, so calling this before requestModifyPwd does
        // nothing.
        if (null != disposable) {
            disposable.dispose();
        }
    }

    public void requestModifyPwd(String oldPassword, String newPassword) {
        JSONObject parmas = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null password leaves that field out
            // of the body instead of sending a JSON null.
            parmas.put("oldPassword", oldPassword);
            parmas.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 指定调度器后订阅
        RetrofitUtils.getApiUrl().modifyPwd(RequestBodyUtil.create(parmas))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> demo) {
                        mModifyPwdLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse response = new BaseResponse();
                        response.setStatus(-1999);
                        // Appending "" turns a null exception message into the text "null".
                        response.setMsg(e.getMessage() + "");
                        mModifyPwdLiveData.postValue(response);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
