/*
 * Sends a single openId as a JSON body through unbindWx and posts the result to the LiveData
 * returned by unbindWxLiveData. The request runs on an IO thread and its callbacks on the main
 * thread. Both outcomes share the stream: the server's response on success, a response with status
 * -1999 and the error message on failure. onDestroy disposes the subscription kept from onStart.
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

public class UnbindWxRequest extends BaseRequest {
    private MutableLiveData<BaseResponse<String>> mUnbindWxLiveData;
    private Disposable disposable;

    {
        // Built before any constructor body, so the getter is usable at once.
        mUnbindWxLiveData = new MutableLiveData();
    }

    public LiveData<BaseResponse<String>> unbindWxLiveData() {
        return this.mUnbindWxLiveData;
    }

    /**
     * 真正在组建销毁后取消请求，防止无用的回调
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Null if requestUnbindWx was never called or has not yet subscribed.
        if (null != disposable) {
            disposable.dispose();
        }
    }

    public void requestUnbindWx(String openId) {
        JSONObject parmas = new JSONObject();
        try {
            // A null openId removes the key, so the body becomes the empty object {} and
            // RequestBodyUtil logs null for its names.
            parmas.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 指定调度器后订阅
        RetrofitUtils.getApiUrl().unbindWx(RequestBodyUtil.create(parmas))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> demo) {
                        mUnbindWxLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse response = new BaseResponse();
                        response.setStatus(-1999);
                        response.setMsg(e.getMessage() + "");
                        mUnbindWxLiveData.postValue(response);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
