/*
 * Fetches chat messages for one group and publishes them as LiveData holding a list of MsgItem.
 * requestChatRecord puts the group id into a one-element list, adds the filter, type and order
 * values, and adds a fixed paging block. It then sends the body on an IO thread. Main-thread
 * callbacks post the server response or a locally built failure response. onDestroy disposes the
 * subscription saved by onStart.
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
import com.neusoft.sysucc.app.patient.model.im.MsgItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChatRecordRequest extends BaseRequest {

    /**
     * Every outcome of requestChatRecord is posted here, so observers check the status.
     */
    private MutableLiveData<BaseResponse<ArrayList<MsgItem>>> mChatRecordLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<ArrayList<MsgItem>>> getChatRecordLiveData() {
        return mChatRecordLiveData;
    }

    /**
     * Overwritten per call, so only the newest request is disposed.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void requestChatRecord(String groupId, String msgFilte, String typeFlag, String orderWay) {
        JSONObject jsonObject = new JSONObject();
        // Holds the paging fields that are nested under pageReq.
        JSONObject param = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Only one id is sent, even though the field is a list: groupId "g1" becomes ["g1"].
            jsonArray.put(groupId);

            jsonObject.put("groupIdList", jsonArray);
            jsonObject.put("msgFilte", msgFilte);
            jsonObject.put("typeFlag", typeFlag);
            jsonObject.put("orderWay", orderWay);

            // The page is fixed at number 0 and size 100, so one call asks for at most the first
            // 100 records. Example body:
            // {"groupIdList":["g1"],"msgFilte":…,"typeFlag":…,"orderWay":…,"pageReq":{"pageNum":0,"pageSize":100}}.
            param.put("pageNum", 0);
            param.put("pageSize", 100);
            jsonObject.put("pageReq", param);

        } catch (JSONException e) {
            // A failed put is only printed, and the partly filled body is still sent.
            e.printStackTrace();
        }

        RetrofitUtils.getApiUrl().getChatRecord(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<MsgItem>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Saved so that onDestroy can cancel the call.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<MsgItem>> baseResponse) {
                        mChatRecordLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse<ArrayList<MsgItem>> baseResponse = new BaseResponse<>();
                        // A failure arrives as a response with status -1999 and the error message,
                        // which is "null" if the throwable has none.
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mChatRecordLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
