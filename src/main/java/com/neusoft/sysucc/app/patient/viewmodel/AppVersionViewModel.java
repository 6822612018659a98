/*
 * Holds one app version request object, built once per view model and separate from the ones held
 * by other view models.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import com.neusoft.sysucc.app.patient.http.request.GetAppVersionInfoRequest;

public class AppVersionViewModel extends BaseViewModel{

    /**
     * 用户app版本信息(检查版本更新数据)
     */
    public final GetAppVersionInfoRequest appVersionRequest = new GetAppVersionInfoRequest();

    public AppVersionViewModel() {
    }
}
