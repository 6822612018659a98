/*
 * Fetches a list of registration records and publishes the reply as a BaseResponse holding one
 * RegsterListModel. requestGetRegingList sends an empty JSON body, subscribes on an io thread, and
 * observes on the main thread. Both callbacks post into mRegingListLiveData: success posts the
 * server response, and failure posts a response with status -1999. onStart saves the subscription
 * handle, and onDestroy cancels it.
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
import com.neusoft.sysucc.app.patient.model.RegsterListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class GetRegingListRequest extends BaseRequest {
    /**
     * Holds the most recent outcome. Observers that register later still receive that last value
     * from LiveData.
     */
    private MutableLiveData<BaseResponse<RegsterListModel>> mRegingListLiveData = new MutableLiveData<>();
    private Disposable disposable;

    public LiveData<BaseResponse<RegsterListModel>> getRegingListLiveData(){
        return mRegingListLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Null until onStart has run. Disposing an already finished subscription has no effect.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestGetRegingList(){
        // No fields are added, so the body sent is {}.
        JSONObject jsonObject = new JSONObject();
        RetrofitUtils.getApiUrl().getRegingList(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RegsterListModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Each new request replaces the stored handle.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<RegsterListModel> demo) {
                        // The server response is passed through without inspecting its status.
                        mRegingListLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        result.setStatus(-1999);
                        // Concatenating an empty string turns a null exception message into the
                        // text "null".
                        result.setMsg(e.getMessage()+"");
                        mRegingListLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }



}
