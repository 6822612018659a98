/*
 * Backs the home screen. One LiveData holds the combined HomeUIModel, next to requests for home
 * info, the registration list and family members.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.GetHomeInfoRequest;
import com.neusoft.sysucc.app.patient.http.request.GetMemberListRequest;
import com.neusoft.sysucc.app.patient.http.request.GetRegingListRequest;
import com.neusoft.sysucc.app.patient.model.HomeUIModel;

/**
 * 首页数据类型模型
 */
public class HomeViewModel extends BaseViewModel{

    /**
     * 首页集中展示数据
     */
    public final MutableLiveData<HomeUIModel> homeUiData = new MutableLiveData<>();

    /**
     * Returns homeUiData. Until a value is first set, observers get no callback, so the screen
     * shows nothing from this holder before then.
     */
    public MutableLiveData<HomeUIModel> getHomeUiData() {
        return homeUiData == null ? new MutableLiveData<>() : homeUiData;
    }

    /**
     * 获取首页信息
     */
    public final GetHomeInfoRequest homeInfoRequest = new GetHomeInfoRequest();

    /**
     * 获取挂号信息列表
     */
    public final GetRegingListRequest regingListRequest = new GetRegingListRequest();

    /**
     * 获取家人信息
     */
    public final GetMemberListRequest memberListRequest = new GetMemberListRequest();

    /**
     * Adds no setup, because every request object comes from its field initializer.
     */
    public HomeViewModel() {
    }

}
