/*
 * Shows which WeChat account is bound to the signed-in user, and binds or unbinds it. Every change
 * ends by re-querying the bound user info; that response sets boundOpenId, publishes a BindWxModel
 * to the view model for the layout to render, and hides the loading indicator. Binding runs as a
 * chain: the click starts WXEntryActivity for a result, onActivityResult exchanges the returned
 * code for an access token, and the token observer posts the WeChat user details to the account.
 * When that call succeeds, the info is queried again. Unbinding sends boundOpenId and shares the
 * same completion observer.
 */
package com.neusoft.sysucc.app.patient.activitys.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityBindWxBinding;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.BindWxModel;
import com.neusoft.sysucc.app.patient.model.GetAppAccessTokenModel;
import com.neusoft.sysucc.app.patient.model.WxUserInfoModel;
import com.neusoft.sysucc.app.patient.viewmodel.BindWxViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;
import com.neusoft.sysucc.app.patient.wxapi.WXEntryActivity;

/**
 * 微信绑定：查询当前账号绑定的微信，未绑定时经微信授权绑定，已绑定时可解除绑定
 */
public class BindWxActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell the WeChat authorization result apart from any other activity
     * result.
     */
    private static final int REQUEST_CODE_WX_LOGIN = 1003;

    private ActivityBindWxBinding binding;
    private BindWxViewModel viewModel;
    /** 已绑定微信的openId，未绑定时为空 */
    private String boundOpenId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindWxActivity.class));
    }

    /**
     * Bound to the layout as eventListener. The one button's action is chosen from boundOpenId at
     * click time, so it always follows the latest query result.
     */
    public class BindWxEventListener {
        public void onClick(View view) {
            if (TextUtils.isEmpty(boundOpenId)) {
                // 未绑定：拉起微信授权，授权码在onActivityResult中返回
                startActivityForResult(new Intent(BindWxActivity.this, WXEntryActivity.class), REQUEST_CODE_WX_LOGIN);
            } else {
                new CustomAlertDialog(BindWxActivity.this).builder()
                        .setTitle("温馨提示")
                        .setMsg("确定要解除微信绑定吗？")
                        .setPositiveButton("解除绑定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                // The loading shown here stays up until the re-query after
                                // unbinding answers, or until the unbind call fails.
                                viewModel.unbindWxRequest.requestUnbindWx(boundOpenId);
                            }
                        })
                        .setNegativeButton("取消", "#666666", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_wx);
        // Needed so the layout can observe bindWxData as LiveData and redraw when the observers
        // below set a new BindWxModel.
        binding.setLifecycleOwner(this);
        viewModel = getViewModel(BindWxViewModel.class);
        binding.setViewModel(viewModel);
        binding.setEventListener(new BindWxEventListener());
    }

    @Override
    protected void initView() {
        binding.titlebar.setTitle("微信绑定");
    }

    @Override
    protected void observeViewModels() {
        viewModel.wxUserInfoRequest.getWxUserInfoLiveData().observe(this, new Observer<BaseResponse<WxUserInfoModel>>() {
            @Override
            public void onChanged(BaseResponse<WxUserInfoModel> response) {
                hideLoading();
                if (response.getStatus() != 0) {
                    showToast(response.getMsg() + "");
                    return;
                }
                WxUserInfoModel info = response.getData();
                // A null payload is treated the same as an account with no WeChat bound.
                boundOpenId = info == null ? null : info.getOpenId();
                if (TextUtils.isEmpty(boundOpenId)) {
                    viewModel.getBindWxData().setValue(new BindWxModel("当前账号未绑定微信", null, "绑定微信", R.drawable.bind_wx_btn_bind));
                } else {
                    // info is non-null here, because a non-empty boundOpenId can only have come
                    // from it.
                    viewModel.getBindWxData().setValue(new BindWxModel("已绑定微信：" + info.getNickName(), info.getHeadImgUrl(), "解除绑定", R.drawable.bind_wx_btn_unbind));
                }
            }
        });
        viewModel.appAccessTokenRequest.getAppAccessTokenLiveData().observe(this, new Observer<BaseResponse<GetAppAccessTokenModel>>() {
            @Override
            public void onChanged(BaseResponse<GetAppAccessTokenModel> response) {
                // Any failure in the chain stops here and hides the loading shown in
                // onActivityResult. On success the loading stays visible through the next two
                // requests.
                if (response.getStatus() != 0 || response.getData() == null || response.getData().getWxUserInfo() == null) {
                    hideLoading();
                    showToast(response.getMsg() + "");
                    return;
                }
                // 用授权得到的微信用户信息绑定到当前账号
                WxUserInfoModel info = response.getData().getWxUserInfo();
                // The openId sent comes from the token response, not from the WeChat user info
                // object.
                viewModel.setWxUserInfoRequest.requestSetWxUserInfo(info.getUnionId(), info.getHeadImgUrl(), info.getNickName(), response.getData().getOpenId());
            }
        });
        // One observer serves both bind and unbind, since both finish by re-querying the info that
        // drives the page.
        Observer<BaseResponse<String>> changed = new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                if (response.getStatus() == 0) {
                    viewModel.wxUserInfoRequest.requestWxUserInfo();
                } else {
                    hideLoading();
                    showToast(response.getMsg() + "");
                }
            }
        };
        viewModel.setWxUserInfoRequest.setWxUserInfoLiveData().observe(this, changed);
        viewModel.unbindWxRequest.unbindWxLiveData().observe(this, changed);
    }

    @Override
    protected void initData() {
        showLoading();
        viewModel.wxUserInfoRequest.requestWxUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, a different request code or a missing Intent is ignored without any
        // message.
        if (requestCode == REQUEST_CODE_WX_LOGIN && resultCode == RESULT_OK && data != null) {
            // errCode defaults to -1 when the extra is absent, so such a result is reported as
            // cancelled; only 0 goes on to use the returned code.
            if (data.getIntExtra("errCode", -1) == 0) {
                showLoading();
                viewModel.appAccessTokenRequest.requestGetAppAccessToken(data.getStringExtra("code"));
            } else {
                showToast("授权取消");
            }
        }
    }
}
