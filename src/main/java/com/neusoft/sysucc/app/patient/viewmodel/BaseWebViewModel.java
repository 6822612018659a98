/*
 * Base view model for web interaction. One string LiveData carries data passed back from the page,
 * and six request objects cover IM signatures, cloud registration info, adding group members,
 * family members, report details and access tokens. All are final fields built at construction, so
 * each instance keeps its own set for its whole life.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.AddGroupMemberRequest;
import com.neusoft.sysucc.app.patient.http.request.CloudRegInfoRequest;
import com.neusoft.sysucc.app.patient.http.request.GetAppAccessTokenRequest;
import com.neusoft.sysucc.app.patient.http.request.GetIMSigRequest;
import com.neusoft.sysucc.app.patient.http.request.GetMemberListRequest;
import com.neusoft.sysucc.app.patient.http.request.GetReportDetailRequest;

/**
 * web交互基类型数据模型
 */
public class BaseWebViewModel extends BaseViewModel{

    /**
     * web互动反馈回传数据
     */
    public final MutableLiveData<String> message = new MutableLiveData<>();

    /**
     * Returns the message holder itself, so posters and observers share one object. A new,
     * unshared holder comes back only if this is called before field initializers have run.
     */
    public MutableLiveData<String> getMessage() {
        return message == null ? new MutableLiveData<>() : message;
    }

    /**
     * 获取即时通讯签名数据（UserSig）
     */
    public final GetIMSigRequest imSigRequest = new GetIMSigRequest();

    /**
     * 获取云挂号信息
     */
    public final CloudRegInfoRequest cloudRegInfoRequest = new CloudRegInfoRequest();

    /**
     * 添加群成员
     */
    public final AddGroupMemberRequest addGroupMemberRequest = new AddGroupMemberRequest();

    /**
     * 获取家人列表
     */
    public final GetMemberListRequest memberListRequest = new GetMemberListRequest();


    /**
     * 获取报告详情
     */
    public final GetReportDetailRequest reportDetailRequest = new GetReportDetailRequest();

    /**
     * 获取应用访问凭据
     */
    public final GetAppAccessTokenRequest appAccessTokenRequest = new GetAppAccessTokenRequest();

    public BaseWebViewModel() {
    }
}
