/*
 * Shows the about screen: the installed version, whether the server's latest version is newer, the
 * agreement and privacy pages through NoticeWebViewActivity, the version list through
 * AppVersionActivity, and logout. initData asks for the version list, and its observer stores the
 * first entry in latestVersion and updates the red dot and the version text. The update button
 * reads latestVersion, so until a usable response arrives it only shows the "already latest"
 * toast. Logout runs from a confirmation dialog to a loading indicator, then an AppViewModel
 * logout request, and its observer either clears the local login and closes the screen or shows
 * the server message.
 */
package com.neusoft.sysucc.app.patient.activitys.mine;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.NoticeWebViewActivity;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityAboutBinding;
import com.neusoft.sysucc.app.patient.display.AppInfoUtil;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.AppVersionModel;
import com.neusoft.sysucc.app.patient.viewmodel.AboutViewModel;
import com.neusoft.sysucc.app.patient.viewmodel.AppViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;

import java.util.ArrayList;

/**
 * 关于我们：当前版本、最新版本提示、版本说明、服务协议与隐私政策、注销登录
 */
public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding binding;
    private AboutViewModel viewModel;
    /**
     * Stays null until a response with status 0 and a non-empty list arrives; the update click
     * treats null as "no newer version".
     */
    private AppVersionModel latestVersion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * Handlers bound from the layout via setEventListener in initBinding.
     */
    public class EventListener {
        /** 版权声明 */
        public void onClickBqsmLayout(View view) {
            new CustomAlertDialog(AboutActivity.this).builder()
                    .setTitle("版权声明")
                    .setMsg(getString(R.string.app_name) + " V" + AppInfoUtil.getVersionName(AboutActivity.this)
                            + "\n本应用的内容和服务版权归医院所有，未经许可不得复制、转载。")
                    .setMsgGravity(Gravity.START)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }

        /** 用户服务协议 */
        public void onClickFwxyLayout(View view) {
            NoticeWebViewActivity.start(AboutActivity.this, getString(R.string.about_service_protect),
                    "https://app.hospital.example/S3/PrivacyServiceAgreement/ServiceAgree_patient.html");
        }

        /** 版本更新：有新版本时打开版本列表，否则提示已是最新 */
        public void onClickLayoutUpdateVersion(View view) {
            // The result can differ from the red dot only before the first response, when
            // latestVersion is still null.
            if (latestVersion != null && isNewer(latestVersion)) {
                AppVersionActivity.start(AboutActivity.this);
            } else {
                showToast("当前已是最新版本");
            }
        }

        /** 版本说明：历次版本的更新内容 */
        public void onClickLayoutUpdateDesc(View view) {
            // Opens the version list whether or not a newer version exists.
            AppVersionActivity.start(AboutActivity.this);
        }

        /** 隐私政策 */
        public void onClickTvYyzc(View view) {
            NoticeWebViewActivity.start(AboutActivity.this, getString(R.string.about_privacy_policy),
                    "https://app.hospital.example/S3/PrivacyServiceAgreement/Private_patient.html");
        }

        /** 注销登录（仅登录后可见） */
        public void onClickZhuxiao(View view) {
            new CustomAlertDialog(AboutActivity.this).builder()
                    .setTitle("温馨提示")
                    .setMsg("确定要注销登录吗？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The loading indicator stays up until the logout observer in
                            // observeViewModels calls hideLoading.
                            showLoading();
                            getViewModel(AppViewModel.class).logoutRequest.requestLogout();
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

    /**
     * Compares the server's versionCode, read as an int, with the installed code. For example,
     * "25" against 24 gives true and "25" against 25 gives false. Text that is not a number, or
     * null, makes parseInt throw NumberFormatException and gives false.
     */
    private boolean isNewer(AppVersionModel model) {
        try {
            return Integer.parseInt(model.getVersionCode()) > AppInfoUtil.getVersionCode(this);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.setEventListener(new EventListener());
        viewModel = getViewModel(AboutViewModel.class);
    }

    @Override
    protected void initView() {
        binding.titlebar.setTitle("关于我们");
        binding.tvCurrentVersion.setText("V" + AppInfoUtil.getVersionName(this));
        // The red dot stays hidden until the version response shows a newer version.
        binding.ivRedCircle.setVisibility(View.GONE);
    }

    @Override
    protected void observeViewModels() {
        viewModel.appVersionRequest.getAppVersionListLiveData().observe(this, new Observer<BaseResponse<ArrayList<AppVersionModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<AppVersionModel>> response) {
                // A failed status, a null list or an empty list leaves latestVersion and the
                // labels as they were.
                if (response.getStatus() != 0 || response.getData() == null || response.getData().isEmpty()) {
                    return;
                }
                // 第一条为最新版本
                latestVersion = response.getData().get(0);
                boolean newer = isNewer(latestVersion);
                binding.ivRedCircle.setVisibility(newer ? View.VISIBLE : View.GONE);
                binding.tvVersion.setText(newer ? "发现新版本 V" + latestVersion.getVersionName() : "已是最新版本");
            }
        });
        // 注销登录：服务端退出成功后清除本地登录状态（同“我的”页面的退出登录）
        getViewModel(AppViewModel.class).logoutRequest.getLogoutLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                hideLoading();
                // Status 0 clears the local login through MyApp and closes this screen. Any other
                // status shows the message, where + "" turns a null message into the text "null".
                if (response.getStatus() == 0) {
                    MyApp.getInstance().logout();
                    finish();
                } else {
                    showToast(response.getMsg() + "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the request whose answer the version-list observer handles; "1" is passed through
        // unchanged.
        viewModel.appVersionRequest.requestGetAppVersionList("1");
    }
}
