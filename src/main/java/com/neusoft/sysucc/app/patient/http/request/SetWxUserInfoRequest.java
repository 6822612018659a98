/*
 * Posts four account values, unionId, headImgUrl, nickName and openId, as one JSON body and
 * publishes the reply on a LiveData. The call runs on an IO thread and its callbacks on the main
 * thread; setWxUserInfoLiveData only returns that stream and changes nothing. Success and failure
 * share the stream, a failure carrying status -1999 and the throwable's message. onDestroy
 * disposes the subscription saved in onStart, after which no further value is posted.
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

public class SetWxUserInfoRequest extends BaseRequest {
    private MutableLiveData<BaseResponse<String>> mSetWxUserInfoLiveData;
    private Disposable disposable;

    {
        mSetWxUserInfoLiveData = new MutableLiveData<>();
    }

    public LiveData<BaseResponse<String>> setWxUserInfoLiveData() {
        return this.mSetWxUserInfoLiveData;
    }

    /**
     * 真正在组建销毁后取消请求，防止无用的回调
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Each onStart overwrites the field, so this cancels the most recent request only.
        if (null != disposable) {
            disposable.dispose();
        }
    }

    public void requestSetWxUserInfo(String unionId, String headImgUrl,
                                     String nickName,   String openId) {
        JSONObject parmas = new JSONObject();
        try {
            // Any null argument removes that key from the body instead of sending a JSON null.
            parmas.put("unionId", unionId);
            parmas.put("headImgUrl", headImgUrl);
            parmas.put("nickName", nickName);
            parmas.put("openId", openId);
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request still goes out with the keys
            // set so far.
            e.printStackTrace();
        }

        // 指定调度器后订阅
        RetrofitUtils.getApiUrl().setWxUserInfo(RequestBodyUtil.create(parmas))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> demo) {
                        // postValue delivers on the main thread; two values posted before it runs
                        // collapse to the last one.
                        mSetWxUserInfoLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse response = new BaseResponse();
                        response.setStatus(-1999);
                        response.setMsg(e.getMessage() + "");
                        mSetWxUserInfoLiveData.postValue(response);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
