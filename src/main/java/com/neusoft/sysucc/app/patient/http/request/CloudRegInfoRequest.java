/*
 * Fetches cloud registration records for a clinic number and publishes them as LiveData holding a
 * list of CloudRegModel. requestCloudRegInfo builds a one-field JSON body and runs the API call on
 * an IO thread. On the main thread, success posts the server response and failure posts one built
 * locally. onDestroy disposes the subscription handle that onStart saved.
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
import com.neusoft.sysucc.app.patient.model.CloudRegModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRegInfoRequest extends BaseRequest {

    /**
     * Both outcomes land here. If several values are posted before the main thread runs, LiveData
     * delivers only the last.
     */
    private MutableLiveData<BaseResponse<List<CloudRegModel>>> mCloudRegInfoLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<List<CloudRegModel>>> getCloudRegInfoLiveData() {
        return mCloudRegInfoLiveData;
    }

    /**
     * Replaced on every call, so only the newest subscription is disposed.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void requestCloudRegInfo(String clinicNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: clinicNo "C01" yields {"clinicNo":"C01"}. A null clinicNo makes org.json
            // drop the key, so the body is {}.
            jsonObject.put("clinicNo", clinicNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetrofitUtils.getApiUrl().getCloudRegInfo(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CloudRegModel>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Saving the handle is what lets onDestroy cancel this call.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CloudRegModel>> baseResponse) {
                        mCloudRegInfoLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Built locally with status -1999 and the error text, so observers need no
                        // separate error channel. A null message is stored as "null".
                        BaseResponse<List<CloudRegModel>> baseResponse = new BaseResponse<>();
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mCloudRegInfoLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
