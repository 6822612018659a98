/*
 * Loads one page of messages for a patient and publishes the reply as a BaseResponse holding an
 * ArrayList of DynamicItemModel. requestGetMessageList nests the paging values inside the body. It
 * subscribes on an io thread and delivers callbacks on the main thread. Both callbacks write to
 * mMessageLiveData: success passes the server response through, and failure substitutes a response
 * with status -1999. onDestroy cancels the subscription whose handle onStart saved.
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
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;
import com.neusoft.sysucc.app.patient.model.PageReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageListRequest extends BaseRequest {

    /**
     * This holds the latest page result only. Each new request replaces the value instead of
     * appending to earlier pages.
     */
    private MutableLiveData<BaseResponse<ArrayList<DynamicItemModel>>> mMessageLiveData =new MutableLiveData<>();
    private Disposable disposable;

    public LiveData<BaseResponse<ArrayList<DynamicItemModel>>> getMessageLiveData(){
        return mMessageLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Guards against onDestroy arriving before any request has subscribed.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestGetMessageList(String patientId, PageReq pageReq){
        JSONObject jsonObject = new JSONObject();
        // Paging goes in a nested object. Page 1 of size 10 gives
        // {"patientId":"p1","pageReq":{"pageNum":1,"pageSize":10}}.
        JSONObject pageObj = new JSONObject();
        try {
            jsonObject.put("patientId", patientId);
            // pageReq must not be null. A null argument throws NullPointerException here, and the
            // JSONException catch does not handle it.
            pageObj.put("pageNum",pageReq.getPageNum());
            pageObj.put("pageSize",pageReq.getPageSize());

            jsonObject.put("pageReq",pageObj);
        }catch (JSONException e){
            // A logged JSONException does not stop the call below, which sends the partly built
            // body.
            e.printStackTrace();
        }
        RetrofitUtils.getApiUrl().getMessageList(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<DynamicItemModel>>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<DynamicItemModel>> demo) {
                        // The server response is passed on as is. Reading its status and data is
                        // left to the observer.
                        mMessageLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        result.setStatus(-1999);
                        // A null exception message becomes the text "null" through string
                        // concatenation.
                        result.setMsg(e.getMessage()+"");
                        mMessageLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
