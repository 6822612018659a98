/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry). share()
 * hands the web page to the platform's own app with an ACTION_SEND intent when that app is
 * installed, and reports an error when it is not. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        String packageName = packageOf(platform);
        if (!isInstalled(packageName)) {
            fail(new Throwable("app not installed: " + packageName));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        intent.setType("text/plain");
        if (web != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(web.getTitle())) {
                text.append(web.getTitle()).append('\n');
            }
            if (!TextUtils.isEmpty(web.getDescription())) {
                text.append(web.getDescription()).append('\n');
            }
            text.append(web.toUrl());
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        } else {
            // 旧版接口：标题、文字和链接分开给出
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            StringBuilder content = new StringBuilder();
            if (!TextUtils.isEmpty(text)) {
                content.append(text);
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(targetUrl);
            }
            intent.putExtra(Intent.EXTRA_TEXT, content.toString());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(e);
            return;
        }
        // onResult fires as soon as the platform app has been started, before the user has shared
        // anything; the Umeng SDK reports the result after the share finishes.
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private void fail(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }

    private boolean isInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            // Any other platform, like a null one, ends in onError here, though the Umeng SDK
            // serves more platforms than these three apps.
            default:
                return null;
        }
    }

    /** 旧版接口：分享的文字 */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** 旧版接口：分享的标题 */
    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    /** 旧版接口：点开分享后打开的地址 */
    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /** 旧版接口：分享的图片（本替身只交出文字和链接，图片不随 ACTION_SEND 送出） */
    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }
}
