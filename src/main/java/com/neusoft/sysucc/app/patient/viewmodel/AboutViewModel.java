/*
 * Holds a single app version request object for its screen, created once with each view model
 * instance.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import com.neusoft.sysucc.app.patient.http.request.GetAppVersionInfoRequest;

public class AboutViewModel extends BaseViewModel{

    /**
     * 用户app版本信息(检查版本更新数据)
     */
    public final GetAppVersionInfoRequest appVersionRequest = new GetAppVersionInfoRequest();

    public AboutViewModel() {
    }
}
