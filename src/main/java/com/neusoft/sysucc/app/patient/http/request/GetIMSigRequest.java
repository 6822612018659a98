/*
 * Requests an IM signature string for a user id and publishes the reply through LiveData.
 * requestGetIMSig builds a one-field JSON body and runs the call on an IO thread. On the main
 * thread it posts the server response or a locally built response with status -1999. onDestroy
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIMSigRequest extends BaseRequest {

    /**
     * Both outcomes are posted here, and the status field distinguishes them.
     */
    private MutableLiveData<BaseResponse<String>> mIMSigLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<String>> getIMSigLiveData() {
        return mIMSigLiveData;
    }

    /**
     * Holds only the most recent call's handle, since onStart overwrites it each time.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void requestGetIMSig(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userId "u1" gives {"userId":"u1"}. A null id makes org.json drop the key, and {} is
            // sent.
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetrofitUtils.getApiUrl().getSig(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        // This handle is what onDestroy disposes.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        mIMSigLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse<String> baseResponse = new BaseResponse<>();
                        // A failure is reported as status -1999 with the throwable's message, or
                        // the text "null" when the message is null.
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mIMSigLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
