/*
 * Exchanges a code for an app access token and publishes the GetAppAccessTokenModel result through
 * LiveData. requestGetAppAccessToken wraps the code in a JSON body and calls the API on an IO
 * thread. Results come back on the main thread, where the server response or a locally built
 * failure response is posted. onDestroy disposes the subscription handle kept from onStart.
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
import com.neusoft.sysucc.app.patient.model.GetAppAccessTokenModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppAccessTokenRequest extends BaseRequest {

    /**
     * Single output for both outcomes; observers read the status to tell success from failure.
     */
    private MutableLiveData<BaseResponse<GetAppAccessTokenModel>> mGetAppAccessTokenLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<GetAppAccessTokenModel>> getAppAccessTokenLiveData() {
        return mGetAppAccessTokenLiveData;
    }

    /**
     * Each request overwrites it, so disposal covers only the latest call.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void requestGetAppAccessToken(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is {"code":"abc"} for code "abc". A null code removes the key, leaving {}.
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetrofitUtils.getApiUrl().getAppAccessToken(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetAppAccessTokenModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Kept so that onDestroy can stop a call still in flight.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<GetAppAccessTokenModel> baseResponse) {
                        mGetAppAccessTokenLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse<GetAppAccessTokenModel> baseResponse = new BaseResponse<>();
                        // A failure is reported as a response with status -1999 and the
                        // throwable's message. A null message turns into the string "null".
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mGetAppAccessTokenLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
