/*
 * Pairs the ModifyPwdModel LiveData with the single request that changes the password, both
 * created per instance.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.ModifyPwdRequest;
import com.neusoft.sysucc.app.patient.model.ModifyPwdModel;

/**
 * 修改密码数据类型模型
 */
public class ModifyPwdViewModel extends BaseViewModel{

    /**
     * 密码修改数据
     */
    public final MutableLiveData<ModifyPwdModel> modifyPwdData = new MutableLiveData<>();

    /**
     * Returns modifyPwdData, or a fresh holder that is not stored if the field is not yet
     * initialised.
     */
    public MutableLiveData<ModifyPwdModel> getModifyPwdData() {
        return modifyPwdData == null ? new MutableLiveData<>() : modifyPwdData;
    }

    /**
     * 修改密码请求
     */
    public final ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest();

    public ModifyPwdViewModel() {
    }

}
