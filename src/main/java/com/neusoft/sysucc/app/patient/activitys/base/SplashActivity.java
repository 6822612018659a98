/*
 * Shows a launch screen for two seconds, then routes the user based on a version-specific
 * first-launch flag. If the flag is false it opens the main screen. Otherwise it shows a
 * non-cancelable agreement dialog whose agree button opens the guide screen. Declining opens a
 * second dialog that offers agreeing again or closing the splash screen. The agreement text
 * carries underlined, theme-colored ranges that open the service agreement and privacy policy in a
 * web view activity.
 */
package com.neusoft.sysucc.app.patient.activitys.base;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.NoticeWebViewActivity;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivitySplashBinding;
import com.neusoft.sysucc.app.patient.display.AppInfoUtil;
import com.neusoft.sysucc.app.patient.display.PrefUtil;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;

public class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this, false);
        StatusBarUtil.setDarkStatusIcons(this, false);
    }

    @Override
    protected void observeLiveData() {
    }

    @Override
    protected void initBinding() {
        // setTheme must come before setContentView so the launcher theme applies to the inflated
        // layout.
        setTheme(R.style.AppTheme_Launcher);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    /**
     * The flag key includes the version name, for example first_in_v2.1 for version 2.1, so a new
     * version name reads the default true and shows the agreement again. The no-argument Handler
     * posts to this thread's Looper, here the main thread, so the runnable can start activities
     * directly.
     */
    @Override
    protected void initData() {
        // 判断是否首次进入
        final boolean isFirstLaunch = PrefUtil.getBoolean(this, "first_in_v" + AppInfoUtil.getVersionName(this), true);

        // 延迟2s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing follows once the user has backed out of the splash screen.
                if (isFinishing()) {
                    return;
                }
                // The route is chosen from the flag read before the delay; the 2000 ms wait
                // applies to both routes.
                if (!isFirstLaunch) {
                    openMain();
                } else {
                    showAgreementDialog();
                }
            }
        }, 2000);
    }

    /**
     * Both open helpers finish the splash after starting the next screen, so pressing back does
     * not return to it.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void openGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    /**
     * 显示协议弹窗
     */
    private void showAgreementDialog() {
        // Not cancelable, so the back key and outside taps cannot dismiss it and a choice is
        // required.
        new CustomAlertDialog(this).builder()
                .setTitle("用户协议和隐私政策")
                .setCancelable(false)
                .setMsgGravity(Gravity.START)
                .setSpannableMsg(buildAgreementSpan())
                .applyMsgStyle()
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing opens the guide, not the main screen.
                        openGuide();
                    }
                })
                .setNegativeButton("不同意", "#666666", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining shows a second, equally non-cancelable dialog instead of
                        // leaving at once.
                        new CustomAlertDialog(SplashActivity.this).builder()
                                .setCancelable(false)
                                .setMsgGravity(Gravity.START)
                                .setMsg("依据现行法规要求，使用安康云诊平台服务，需同意用户协议，我们将严格保护您的信息安全")
                                .applyMsgStyle()
                                .setPositiveButton("同意协议", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openGuide();
                                    }
                                })
                                .setNegativeButton("退出登录", "#666666", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The exit button only finishes this activity; nothing
                                        // further is opened.
                                        finish();
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    /**
     * 设置协议的可点击Span
     */
    private SpannableString buildPrivacySpan() {
        // As in buildAgreementSpan, each linked range gets underline, click and color spans with
        // the same start and end; 107–113 opens the service agreement and 114–120 the privacy
        // policy.
        SpannableString span = new SpannableString(
                "1.请你务必审慎阅读、充分理解'服务协议和隐私政策'各条款，包含但不限于向你提供查询，内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在'我的'中查看、变更、删除个人信息并管理你的授权。你可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击'同意'开始接受我们的服务。\n" +
                        " 2.为了保证您的正常使用，安康云诊平台可能需要获取相机、存储空间、地理位置等权限，并在需要开启对应功能时，再提醒您进行授权操作。");

        // 下划线Span
        span.setSpan(new UnderlineSpan(), 107, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击Span
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NoticeWebViewActivity.start(SplashActivity.this, getString(R.string.about_service_protect),
                        "https://portal.example/S3/PrivacyServiceAgreement/ServiceAgree_patient.html");
            }
        }, 107, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 前景色Span
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 107, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 下划线Span
        span.setSpan(new UnderlineSpan(), 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击Span
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NoticeWebViewActivity.start(SplashActivity.this, getString(R.string.about_privacy_policy),
                        "https://portal.example/S3/PrivacyServiceAgreement/Private_patient.html");
            }
        }, 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 前景色Span
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * 协议弹窗内容，《隐私政策》和《用户服务协议》可点击
     */
    private SpannableString buildAgreementSpan() {
        // Offsets 79–85 link to the privacy policy and 86–94 to the service agreement. They are
        // end-exclusive character indices into this literal, so any edit to the text means
        // recounting them.
        SpannableString span = new SpannableString(
                "感谢您使用我们的服务，为了向您提供临床、就诊信息推送、在线诊疗等服务，我们可能需要申请允许访问您的设备信息、麦克风、相机和存储权限。请您务必仔细阅读、充分理解《隐私政策》、《用户服务协议》协议中的条款内容后再点击同意，以便您能更好地行使个人权利及保护个人信息。");

        // 下划线Span
        span.setSpan(new UnderlineSpan(), 86, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击Span
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NoticeWebViewActivity.start(SplashActivity.this, getString(R.string.about_service_protect),
                        "https://portal.example/S3/PrivacyServiceAgreement/ServiceAgree_patient.html");
            }
        }, 86, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 前景色Span
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 86, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 下划线Span
        span.setSpan(new UnderlineSpan(), 79, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击Span
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NoticeWebViewActivity.start(SplashActivity.this, getString(R.string.about_privacy_policy),
                        "https://portal.example/S3/PrivacyServiceAgreement/Private_patient.html");
            }
        }, 79, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 前景色Span
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 79, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a range's edges would not
        // become part of the link.
        return span;
    }
}
