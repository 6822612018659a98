/*
 * Requests dictionary entries for a set of dictionary type codes and publishes the DictTypeModels
 * result through LiveData. requestGetDictionary copies the codes into a JSON array and calls the
 * API on an IO thread. On the main thread it posts either the server response or a failure
 * response made here. onDestroy disposes the handle kept from onStart.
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
import com.neusoft.sysucc.app.patient.model.DictTypeModels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDictionaryRequest extends BaseRequest {

    /**
     * Single channel for both outcomes; the status tells them apart.
     */
    private MutableLiveData<BaseResponse<DictTypeModels>> mGetDictionaryLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<DictTypeModels>> getDictionaryLiveData() {
        return mGetDictionaryLiveData;
    }

    /**
     * Replaced by each call's onStart, so only the newest request is disposed.
     */
    private Disposable disposable;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * A null list throws NullPointerException in the loop before any request is sent. An empty
     * list sends {"dictTypeList":[]}.
     */
    public void requestGetDictionary(ArrayList<Integer> dictTypeList) {
        JSONObject jsonObject = new JSONObject();
        JSONArray arr = new JSONArray();
        try {
            // Values are copied in order and duplicates are kept, so [1, 3, 1] becomes [1,3,1].
            for (Integer dictType : dictTypeList) {
                arr.put(dictType);
            }
            jsonObject.put("dictTypeList", arr);
        } catch (JSONException e) {
            // Only printed, so the body is still sent if the put fails.
            e.printStackTrace();
        }

        RetrofitUtils.getApiUrl().getDictionary(RequestBodyUtil.create(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DictTypeModels>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Kept so that onDestroy can stop this request.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<DictTypeModels> baseResponse) {
                        mGetDictionaryLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        BaseResponse<DictTypeModels> baseResponse = new BaseResponse<>();
                        // Failures are turned into a response with status -1999 plus the error
                        // message; "" + writes "null" when there is no message.
                        baseResponse.setStatus(-1999);
                        baseResponse.setMsg("" + e.getMessage());
                        mGetDictionaryLiveData.postValue(baseResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
