/*
 * Loads the detail of one report, identified by report number, report type, and check type, and
 * publishes the reply as a BaseResponse holding a ReportDetailModel. requestGetReportDetail builds
 * the JSON body and sends it through RetrofitUtils on an io thread. Callbacks arrive on the main
 * thread. Success passes on the server response, and failure posts a locally built response with
 * status -1999. The Disposable stored in onStart is the shared state that onDestroy uses to cancel
 * the call.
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
import com.neusoft.sysucc.app.patient.model.ReportDetailModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GetReportDetailRequest extends BaseRequest {
    /**
     * Written only by the subscriber in requestGetReportDetail and read through
     * getReportDetailLiveData.
     */
    private MutableLiveData<BaseResponse<ReportDetailModel>>mReportDetailLiveData = new MutableLiveData<>();
    private Disposable disposable;
    public LiveData<BaseResponse<ReportDetailModel>> getReportDetailLiveData(){
        return mReportDetailLiveData;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Cancels the subscription whose handle onStart stored. This is skipped when no request
        // has started.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void requestGetReportDetail(@Nullable String reportNo,String reportType,String checkType){
        JSONObject jsonObject = new JSONObject();
        try {
            // reportNo may be null. org.json's put removes the key for a null value, so the body
            // then carries only reportType and checkType.
            jsonObject.put("reportNo", reportNo);
            jsonObject.put("reportType",reportType);
            jsonObject.put("checkType",checkType);
        }catch (JSONException e){
            // A logged JSONException does not prevent the request below from being sent.
            e.printStackTrace();
        }
        RetrofitUtils.getApiUrl().getReportDetail(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReportDetailModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<ReportDetailModel> demo) {
                        // postValue moves delivery to the main thread. Only the last of several
                        // quick posts is seen.
                        mReportDetailLiveData.postValue(demo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse result = new BaseResponse();
                        // Failures use status -1999 and the exception message. Concatenation turns
                        // a null message into the text "null".
                        result.setStatus(-1999);
                        result.setMsg(e.getMessage()+"");
                        mReportDetailLiveData.postValue(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
