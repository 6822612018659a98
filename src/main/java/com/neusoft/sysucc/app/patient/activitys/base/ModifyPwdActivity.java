/*
 * Shows the change-password form: data binding links the layout to a ModifyPwdViewModel holding a
 * ModifyPwdModel, ModifyPwdActions handles the clicks, and the response observer closes the screen
 * once the change succeeds. initData posts a model with all three password fields hidden, the
 * toggles flip those flags, and submit checks the inputs before sending old and new password.
 */
package com.neusoft.sysucc.app.patient.activitys.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityModifyPwdBinding;
import com.neusoft.sysucc.app.patient.display.PasswordValidator;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.ModifyPwdModel;
import com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel;
import com.neusoft.sysucc.app.patient.weight.VerifyCodeDialog;

public class ModifyPwdActivity extends BaseActivity {

    private ActivityModifyPwdBinding binding;
    private ModifyPwdViewModel viewModel;
    private VerifyCodeDialog loadingDialog;
    private String oldPwdCache;
    private String newPwdCache;

    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarStyle(this, false);
    }

    @Override
    protected void observeViewModels() {
        // Hides the loading shown by submit; status 0 toasts success and closes, any other status
        // shows the server message if there is one and keeps the form open.
        viewModel.modifyPwdRequest.getModifyPwdLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    showToast("修改成功");
                    finish();
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_pwd);
        binding.setLifecycleOwner(this);
        viewModel = getViewModel(ModifyPwdViewModel.class);
        binding.setListener(new ModifyPwdActions());
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        ModifyPwdModel model = new ModifyPwdModel();
        model.setShowOldPwd(false);
        model.setShowNewPwd(false);
        model.setShowConfirmPwd(false);
        viewModel.getModifyPwdData().postValue(model);
    }

    public class ModifyPwdActions {
        /**
         * Checks stop at the first failure, in this order: old password empty, new password empty,
         * new password rejected by PasswordValidator, confirmation empty, confirmation different.
         * newPwdConfirm is what gets sent, and by then it equals newPwd.
         */
        public void submit(View view) {
            ModifyPwdModel model = viewModel.getModifyPwdData().getValue();
            String oldPwd = model.getOldPwd();
            String newPwd = model.getNewPwd();
            String newPwdConfirm = model.getNewPwdConfirm();
            if (TextUtils.isEmpty(oldPwd)) {
                showToast("请输入旧密码");
            } else if (TextUtils.isEmpty(newPwd)) {
                showToast("请输入新密码");
            } else if (!PasswordValidator.isValid(newPwd)) {
                showToast("密码要求8-20位，并包含大小字母、数字、字符中的三种");
            } else if (TextUtils.isEmpty(newPwdConfirm)) {
                showToast("请输入确认密码");
            } else if (!newPwdConfirm.equals(newPwd)) {
                showToast("确认密码与新密码不一致");
            } else {
                showLoading();
                viewModel.modifyPwdRequest.requestModifyPwd(oldPwd, newPwdConfirm);
            }
        }

        /**
         * Each toggle flips one visibility flag and reposts the same model so the bound password
         * field updates.
         */
        public void toggleConfirmPwdVisibility(View view) {
            ModifyPwdModel model = viewModel.getModifyPwdData().getValue();
            model.setShowConfirmPwd(!model.isShowConfirmPwd());
            viewModel.getModifyPwdData().postValue(model);
        }

        public void toggleNewPwdVisibility(View view) {
            ModifyPwdModel model = viewModel.getModifyPwdData().getValue();
            model.setShowNewPwd(!model.isShowNewPwd());
            viewModel.getModifyPwdData().postValue(model);
        }

        public void toggleOldPwdVisibility(View view) {
            ModifyPwdModel model = viewModel.getModifyPwdData().getValue();
            model.setShowOldPwd(!model.isShowOldPwd());
            viewModel.getModifyPwdData().postValue(model);
        }
    }
}
