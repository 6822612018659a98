/*
 * Holds only the share-app LiveData and has no request objects.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.model.ShareAppModel;

public class ShareAppViewModel extends BaseViewModel{

    /**
     * 分享应用数据
     */
    public final MutableLiveData<ShareAppModel> shareAppData = new MutableLiveData<>();

    /**
     * Returns shareAppData unless it is null, in which case the new holder is not kept.
     */
    public MutableLiveData<ShareAppModel> getShareAppData() {
        return shareAppData == null ? new MutableLiveData<>() : shareAppData;
    }

    public ShareAppViewModel() {
    }

}
