/*
 * Holds three requests, for family members, app version and notice info, and has no LiveData of
 * its own.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import com.neusoft.sysucc.app.patient.http.request.GetAppVersionInfoRequest;
import com.neusoft.sysucc.app.patient.http.request.GetMemberListRequest;
import com.neusoft.sysucc.app.patient.http.request.GetNoticeInfoRequest;

public class MainViewModel extends BaseViewModel{

    /**
     * 获取家人信息
     */
    public final GetMemberListRequest memberListRequest = new GetMemberListRequest();

    /**
     * 用户app版本信息(检查版本更新数据)
     */
    public final GetAppVersionInfoRequest appVersionRequest = new GetAppVersionInfoRequest();

    /**
     * 获取公告信息
     */
    public final GetNoticeInfoRequest noticeInfoRequest = new GetNoticeInfoRequest();

    /**
     * Each instance gets its own request objects, separate from the same request types held in
     * AppViewModel or AboutViewModel.
     */
    public MainViewModel() {
    }
}
