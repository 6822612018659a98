/*
 * Backs the message center feed. A LiveData holds a list of DynamicItemModel entries, alongside
 * requests for the message list and family members, all created once per instance.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.GetMemberListRequest;
import com.neusoft.sysucc.app.patient.http.request.GetMessageListRequest;
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;

import java.util.ArrayList;

/**
 * 消息中心动态数据类型模型
 */
public class DynamicViewModel extends BaseViewModel{

    /**
     * 动态消息列表
     */
    public final MutableLiveData<ArrayList<DynamicItemModel>> dynamicItems = new MutableLiveData<>();

    /**
     * Returns the list holder. Its value is null until something sets it, so code that reads it
     * directly must handle a missing list as well as an empty one.
     */
    public MutableLiveData<ArrayList<DynamicItemModel>> getDynamicItems() {
        return dynamicItems == null ? new MutableLiveData<>() : dynamicItems;
    }

    /**
     * 获取消息列表
     */
    public final GetMessageListRequest messageListRequest = new GetMessageListRequest();

    /**
     * 获取家人信息
     */
    public final GetMemberListRequest memberListRequest = new GetMemberListRequest();

    public DynamicViewModel() {
    }
    
}
