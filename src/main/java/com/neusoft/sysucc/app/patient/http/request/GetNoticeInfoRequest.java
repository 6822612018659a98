/*
 * Retrieves notice entries for a set of type values and publishes the reply as a BaseResponse
 * holding an ArrayList of NoticeInfo. requestGetNoticeInfo copies the type array into a JSONArray
 * under the key "type", then posts the request through RetrofitUtils. Work runs on an io thread
 * and callbacks run on the main thread. Success and failure both land in mGetNoticeInfoLiveData.
 * Failures carry status -1999 and the exception message. The Disposable from onStart is kept so
 * onDestroy can cancel the pending call.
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
import com.neusoft.sysucc.app.patient.model.NoticeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNoticeInfoRequest extends BaseRequest {
    /**
     * A single LiveData serves both outcomes. Observers tell them apart by the response status.
     */
    private MutableLiveData<BaseResponse<ArrayList<NoticeInfo>>> mGetNoticeInfoLiveData = new MutableLiveData<>();
    private Disposable disposable;
    public LiveData<BaseResponse<ArrayList<NoticeInfo>>> getNoticeInfoLiveData(){
        return mGetNoticeInfoLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // disposable stays null if no request has subscribed yet. The check keeps onDestroy from
        // throwing.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestGetNoticeInfo(@Nullable String[] type){
        JSONObject jsonObject = new JSONObject();
        JSONArray typeArray = new JSONArray();
        // A null array still produces an empty JSONArray, so the body is {"type":[]} and never
        // lacks the key. {"A","B"} gives {"type":["A","B"]}.
        if(type != null){
            for(int i=0 ; i<type.length ; i++){
                // Elements are appended in array order, so the JSON order matches the caller's
                // order.
                typeArray.put(type[i]);
            }
        }
        try {
            // The catch only logs. The request is sent either way.
            jsonObject.put("type", typeArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RetrofitUtils.getApiUrl().getNoticeInfo(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<NoticeInfo>>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<NoticeInfo>> demo) {
                        // postValue delivers on the main thread. Values posted in quick succession
                        // may collapse to the last one.
                        mGetNoticeInfoLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        // Failure responses are built locally with status -1999 and the exception
                        // text.
                        result.setStatus(-1999);
                        result.setMsg(e.getMessage()+"");
                        mGetNoticeInfoLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
