/*
 * Fetches the member list of patients, optionally narrowed by a patient id, and publishes the
 * server reply as a BaseResponse holding an ArrayList of PatientModel. requestGetMenberList builds
 * the JSON body and sends it through RetrofitUtils on an io thread. Its callbacks are observed on
 * the main thread. A success posts the server's response unchanged. A failure posts a response
 * built here with status -1999. The Disposable captured in onStart is the state shared with
 * onDestroy.
 */
package com.neusoft.sysucc.app.patient.http.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.BaseObserver;
import com.neusoft.sysucc.app.patient.http.BaseRequest;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;
import com.neusoft.sysucc.app.patient.model.PatientModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMemberListRequest extends BaseRequest {

    private MutableLiveData<BaseResponse<ArrayList<PatientModel>>> mMemberListLiveData =new MutableLiveData<>();
    private Disposable disposable;

    /**
     * Observers read from this getter. Posts happen only inside the subscriber in
     * requestGetMenberList.
     */
    public LiveData<BaseResponse<ArrayList<PatientModel>>> getMemberListLiveData(){
        return mMemberListLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Disposing stops the subscription whose handle onStart stored. If no request has started,
        // nothing happens.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestGetMenberList(@Nullable String patientId){
        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "". Either case leaves the key out, so
            // the body is {}. An id such as "p1" gives {"patientId":"p1"}.
            if(!TextUtils.isEmpty(patientId))
                jsonObject.put("patientId", patientId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RetrofitUtils.getApiUrl().getMemberList(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<PatientModel>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Each call to requestGetMenberList overwrites this field, so onDestroy
                        // acts on the most recent subscription.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<PatientModel>> demo) {
                        mMemberListLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        // The failure path builds a raw BaseResponse. The status is -1999 and the
                        // message is the exception text, so observers see it in the same shape as
                        // a server reply.
                        result.setStatus(-1999);
                        result.setMsg(e.getMessage()+"");
                        mMemberListLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
