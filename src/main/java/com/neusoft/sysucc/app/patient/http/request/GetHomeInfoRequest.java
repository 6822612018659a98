/*
 * Loads the home screen data as a HomeInfoModel and publishes it through LiveData.
 * requestGetHomeInfo sends an empty JSON body on an IO thread. On the main thread it posts the
 * server response, or a response with status -1999 if the call fails. onDestroy disposes the
 * subscription that onStart recorded.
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
import com.neusoft.sysucc.app.patient.model.HomeInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class GetHomeInfoRequest extends BaseRequest {

    /**
     * Receives both the server response and the failure response built below.
     */
    private MutableLiveData<BaseResponse<HomeInfoModel>> mHomeInfoLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<HomeInfoModel>> getHomeInfoLiveData() {
        return mHomeInfoLiveData;
    }

    /**
     * Each call overwrites it, so onDestroy disposes only the newest subscription.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void requestGetHomeInfo() {
        // The endpoint takes no parameters, so the body is always {}. No put is made, so no
        // JSONException can arise and no try block is needed.
        JSONObject jsonObject = new JSONObject();
        RetrofitUtils.getApiUrl().getHomeInfo(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomeInfoModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Kept so that the call can be cancelled in onDestroy.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeInfoModel> baseResponse) {
                        mHomeInfoLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Wraps the error in the same response type with status -1999, so
                        // observers handle success and failure in one place. A null message
                        // becomes "null".
                        BaseResponse<HomeInfoModel> baseResponse = new BaseResponse<>();
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mHomeInfoLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
