/*
 * Gathers three LiveData holders (message, title, error code) with requests for app version,
 * family members and logout, all final and created when the view model is built. Observers read
 * the holders, while the request objects stay the same for the view model's whole life.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.GetAppVersionInfoRequest;
import com.neusoft.sysucc.app.patient.http.request.GetMemberListRequest;
import com.neusoft.sysucc.app.patient.http.request.LogoutRequest;

/*app 数据类型模型
 * */
public class AppViewModel extends BaseViewModel{

    /**
     * 消息
     */
    public final MutableLiveData<String> message = new MutableLiveData<>();

    /**
     * 标题
     */
    public final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * 错误码
     */
    public final MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    /**
     * Returns the shared message holder. The null branch can only be reached if this runs before
     * field initializers, such as from BaseViewModel's constructor, and it then hands back a fresh
     * holder that nothing else observes.
     */
    public MutableLiveData<String> getMessage() {
        return message == null ? new MutableLiveData<>() : message;
    }

    /**
     * 获取用户app版本信息(检查版本更新数据)
     */
    public final GetAppVersionInfoRequest appVersionRequest = new GetAppVersionInfoRequest();

    /**
     * 获取家人信息
     */
    public final GetMemberListRequest memberListRequest = new GetMemberListRequest();

    /**
     * 注销登录
     */
    public final LogoutRequest logoutRequest = new LogoutRequest();

    public AppViewModel() {
    }
}
