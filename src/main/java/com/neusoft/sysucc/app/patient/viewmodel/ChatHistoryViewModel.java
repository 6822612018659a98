/*
 * Holds the doctor info LiveData and the chat record request for a chat history screen, both
 * created once per view model.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.GetChatRecordRequest;
import com.neusoft.sysucc.app.patient.model.DoctorInfoModel;

public class ChatHistoryViewModel extends BaseViewModel{

    /**
     * 医生信息数据
     */
    public final MutableLiveData<DoctorInfoModel> doctorInfoData = new MutableLiveData<>();

    /**
     * Falls back to a new holder, which is not stored, only when doctorInfoData is not yet set.
     */
    public MutableLiveData<DoctorInfoModel> getDoctorInfoData() {
        return doctorInfoData == null ? new MutableLiveData<>() : doctorInfoData;
    }

    /**
     * 聊天记录
     */
    public final GetChatRecordRequest chatRecordRequest = new GetChatRecordRequest();

    public ChatHistoryViewModel() {
    }
}
