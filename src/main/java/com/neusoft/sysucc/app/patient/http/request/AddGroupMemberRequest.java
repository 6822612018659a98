/*
 * Sends a request that adds one member to a group and hands the outcome to observers through
 * LiveData. A caller observes getAddGroupMemberLiveData and then calls requestAddGroupMember. The
 * JSON body is sent through the API on an IO thread. The callbacks run on the main thread and post
 * either the server response or a response built here from the error. The handle that onStart
 * stores is shared with onDestroy, which disposes it.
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
import com.neusoft.sysucc.app.patient.model.IMMemberModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupMemberRequest extends BaseRequest {

    /**
     * Success and failure both post here, so one observer sees every outcome and tells them apart
     * by the status.
     */
    private MutableLiveData<BaseResponse<List<IMMemberModel>>> mAddGroupMemberLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<List<IMMemberModel>>> getAddGroupMemberLiveData() {
        return mAddGroupMemberLiveData;
    }

    /**
     * Each call overwrites this in onStart, so onDestroy disposes only the most recent
     * subscription.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void requestAddGroupMember(String groupId, String userId) {
        // Example: groupId "g1" and userId "u1" give
        // {"groupId":"g1","memberList":[{"memberAccount":"u1"}]}, a member list with exactly one
        // entry.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            JSONObject param = new JSONObject();
            param.put("memberAccount", userId);
            jsonArr.put(param);
            jsonObject.put("groupId", groupId);
            jsonObject.put("memberList", jsonArr);
        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with the fields added
            // before the failure.
            e.printStackTrace();
        }

        // The network call runs on the IO scheduler and the callbacks below run on the Android
        // main thread.
        RetrofitUtils.getApiUrl().addGroupMember(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<IMMemberModel>>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<IMMemberModel>> baseResponse) {
                        mAddGroupMemberLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure becomes a response with status -1999 carrying the throwable's
                        // message. The "" + turns a null message into the text "null".
                        BaseResponse<List<IMMemberModel>> baseResponse = new BaseResponse<>();
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mAddGroupMemberLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
