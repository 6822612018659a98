/*
 * Requests app version records and publishes them as LiveData holding a list of AppVersionModel.
 * requestGetAppVersionList sends an optional latest flag as JSON on an IO thread. On the main
 * thread it posts the server response on success, or a response with status -1999 on failure.
 * onDestroy disposes the subscription handle that onStart recorded.
 */
package com.neusoft.sysucc.app.patient.http.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.BaseObserver;
import com.neusoft.sysucc.app.patient.http.BaseRequest;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;
import com.neusoft.sysucc.app.patient.model.AppVersionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppVersionInfoRequest extends BaseRequest {

    /**
     * Receives both server responses and locally built failures, so observers check the status.
     */
    private MutableLiveData<BaseResponse<ArrayList<AppVersionModel>>> mAppVersionListLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<ArrayList<AppVersionModel>>> getAppVersionListLiveData() {
        return mAppVersionListLiveData;
    }

    /**
     * Holds only the latest call's handle, because each onStart overwrites it.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * latest may be null. org.json removes a key whose value is null, so a null latest sends {},
     * while "1" sends {"latest":"1"}.
     */
    public void requestGetAppVersionList(@Nullable String latest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latest", latest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetrofitUtils.getApiUrl().getAppVersionInfo(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<AppVersionModel>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Stored so that onDestroy can dispose this subscription.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<AppVersionModel>> baseResponse) {
                        mAppVersionListLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Turns the error into the same response type as a success: status -1999,
                        // and a message that reads "null" when the throwable has none.
                        BaseResponse<ArrayList<AppVersionModel>> baseResponse = new BaseResponse<>();
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mAppVersionListLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
