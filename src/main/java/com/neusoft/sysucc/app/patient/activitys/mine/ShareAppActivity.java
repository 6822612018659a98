/*
 * Runs the share screen. initBinding inflates the layout, pushes a fixed ShareAppModel of image
 * addresses into ShareAppViewModel's LiveData and gives the layout a ShareClickHandler. Each
 * handler method sends the UMWeb link built in initShareObjects to one platform through the one
 * shared ShareAction, and shareListener reports the outcome as a toast. initView ties the title
 * bar's right text to a storage-permission check that ends in saveQrCodeToAlbum, either at once or
 * from onRequestPermissionsResult. That method writes the bundled QR drawable to an app-specific
 * file and then publishes it to the gallery.
 */
package com.neusoft.sysucc.app.patient.activitys.mine;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import anet.channel.util.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBinding;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.MimeTypes;
import com.neusoft.sysucc.app.patient.display.NotificationUtil;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.constants.AppConstants;
import com.neusoft.sysucc.app.patient.model.ShareAppModel;
import com.neusoft.sysucc.app.patient.viewmodel.ShareAppViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享应用
 */
public class ShareAppActivity extends BaseActivity {

    private ActivityShareAppBinding binding;

    private ShareAppViewModel viewModel;

    /**
     * Fixed image addresses, placed into ShareAppViewModel's share data in initBinding before the
     * binding receives the view model.
     */
    private ShareAppModel model = new ShareAppModel(
            "https://assets.example/img/share/code.png",
            "https://assets.example/img/share/share_sina.png",
            "https://assets.example/img/share/share_qq.png",
            "https://assets.example/img/share/share_qzone.png",
            "https://assets.example/img/share/share_wechat.png",
            "https://assets.example/img/share/share_wxcircle.png"
    );

    /**
     * File name of the saved QR code, also used as its gallery display name on Android Q and
     * later.
     */
    private static final String SHARE_CODE_FILE_NAME = "shareCode.png";

    private UMImage shareImage;

    /**
     * One ShareAction serves every ShareClickHandler method; each call sets its platform, media
     * and callback again before sharing.
     */
    private ShareAction shareAction;

    private UMWeb shareWeb;

    private String shareTitle = "健康助手";

    private String shareDescription = "欢迎下载使用健康助手";

    /**
     * Link target of the shared web card; shareTitle and shareDescription go onto the same UMWeb
     * in initShareObjects.
     */
    private String shareUrl = "http://share.example:8080";

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the storage request.
     */
    private static final int REQUEST_CODE_STORAGE = 9999;
    /**
     * 未授予的权限
     * */
    List<String> permissionsToRequest = new ArrayList<>();

    /**
     * Saves at once below Android M, where runtime permissions do not apply, or when both storage
     * permissions are already held. Otherwise it asks the system and leaves the save to
     * onRequestPermissionsResult.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            // Cleared first so entries from an earlier tap cannot force the request branch.
            permissionsToRequest.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permissions[i]);
                }
            }
            // Only the size decides the branch; for example, READ granted but WRITE missing gives
            // size 1, so the system dialog is shown.
            if (permissionsToRequest.size() > 0) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_STORAGE);
            } else {
                saveQrCodeToAlbum(this);
            }
        } else {
            saveQrCodeToAlbum(this);
        }
    }

    /**
     * Does nothing while notifications are enabled. Otherwise it shows a dialog whose refuse
     * button runs no code and whose confirm button tries to open the notification settings.
     */
    private void showNotificationPermissionDialog() {
        if (!NotificationUtil.isNotificationEnabled(this)) {
            LogUtils.d("未开启通知栏权限");
            new CustomAlertDialog(this).builder()
                    .setWidthRatio(0.85)
                    .setTitle(getString(R.string.ask_notification_title))
                    .setMessage(getString(R.string.ask_notification_content))
                    .setNegativeButton(getString(R.string.ask_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setPositiveButton(getString(R.string.ask_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent localIntent = new Intent();
                            try {
                                // From Android O the package goes in the platform's APP_PACKAGE
                                // extra, Lollipop to N use the app_package and app_uid extras, and
                                // below Lollipop no action is set.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                    localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    localIntent.putExtra("app_package", getPackageName());
                                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                                }
                                // If no activity handles the intent, startActivity throws and the
                                // catch opens the app's details page instead; a second failure is
                                // swallowed.
                                startActivity(localIntent);
                            } catch (Exception e) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", Utils.context.getPackageName(), null));
                                    Utils.context.startActivity(intent);
                                } catch (Exception ex) {

                                }
                            }
                        }
                    }).show();
        }
    }

    /**
     * Starts this screen with a plain explicit intent carrying no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShareAppActivity.class);
        context.startActivity(starter);
    }

    /**
     * 保存二维码到相册文件夹
     * */
    public void saveQrCodeToAlbum(Context context) {
        // The saved image is the bundled QR drawable, decoded here each time.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.code);
        // myDirFile is the image subdirectory under the app-specific pictures folder, and
        // shareCodeFile is the QR file inside it.
        File myDirFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), File.separator + AppConstants.imageDirectory);
        File shareCodeFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                File.separator + AppConstants.imageDirectory + File.separator + SHARE_CODE_FILE_NAME);

        LogUtils.d("file path: " + myDirFile.getAbsolutePath());
        LogUtils.d("file exists: " + shareCodeFile.exists());
        // The directory chain and an empty file are created only when missing; an existing file is
        // overwritten by the stream below. Creation errors are only printed.
        if (!shareCodeFile.exists()) {
            try {
                LogUtils.d("file create: " + myDirFile.mkdirs() + " --- " + shareCodeFile.createNewFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(shareCodeFile));
            // Compresses at quality 100. The bitmap is recycled afterwards because it is not read
            // again in this method.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // From Android Q the file is copied through MediaStore into DCIM, so the gallery lists it.
        // Before Q it is only handed to the media scanner at its current path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues valuesImages = new ContentValues();
            valuesImages.put(MediaStore.Images.Media.DISPLAY_NAME, shareCodeFile.getName());
            valuesImages.put(MediaStore.Images.Media.MIME_TYPE, MimeTypes.getMimeType(shareCodeFile));
            valuesImages.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            ContentResolver resolver = getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valuesImages);

            // A null insert result ends the method silently, with no toast.
            if (uri == null) return;
            try {
                OutputStream out = resolver.openOutputStream(uri);
                FileInputStream inputStream = new FileInputStream(shareCodeFile);
                // android.os.FileUtils.copy exists from Android Q, which matches this branch.
                FileUtils.copy(inputStream, out);
                inputStream.close();
                out.close();
                ToastUtil.show("二维码图片已保存到相册");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The toast appears from the scanner's completion callback, and the file is declared
            // as JPEG to the scanner.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{shareCodeFile.getAbsolutePath()}, new String[]{"image/jpeg"},
                    (pathurl, uri) -> ToastUtil.show("二维码图片已保存到相册"));
        }

    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, false);
        // Each tap on the title bar's right text runs the permission check again before saving.
        binding.titlebar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions();
            }
        });
        // Runs whenever initView runs, so the dialog shows again each time while notifications
        // stay off.
        showNotificationPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // Set true by any single denied entry. An empty grantResults, as from a cancelled
                // request, leaves it false, and the save goes ahead.
                boolean permissionAuthResult = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        permissionAuthResult = true;
                    }
                }
                if (permissionAuthResult) {
                    showToast("有权限未授权，请在应用管理中打开。");
                } else {
                    saveQrCodeToAlbum(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initBinding() {
        // Sets the content view and returns the generated binding in one step.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_app);
        //设置lifecycleOwner使绑定页面成为liveData的观察者
        binding.setLifecycleOwner(this);
        viewModel = getViewModel(ShareAppViewModel.class);
        // The model is set before setViewModel, so the binding already holds data when it receives
        // the view model.
        viewModel.getShareAppData().setValue(model);
        binding.setViewModel(viewModel);
        // The layout calls these handler methods; they use shareAction and shareWeb, so
        // initShareObjects must have run before any tap.
        binding.setEventListener(new ShareClickHandler());
    }

    @Override
    protected void initShareObjects() {
        // Builds the share objects: shareAction tied to this activity, and shareWeb carrying the
        // url, title and description fields.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.code);
        shareImage = new UMImage(this, bitmap);
        shareAction = new ShareAction(this);
        shareWeb = new UMWeb(shareUrl);
        shareWeb.setTitle(shareTitle);
        shareWeb.setDescription(shareDescription);
    }

    @Override
    protected void initListeners() {
    }


    /**
     * The methods differ only in the SHARE_MEDIA constant; each shares shareWeb and reports
     * through shareListener.
     */
    public class ShareClickHandler {
        public void shareToSina(View view) {
            shareAction.setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(shareWeb)
                    .setCallback(shareListener).share();
        }

        public void shareToQq(View view) {
            shareAction.setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(shareWeb)
                    .setCallback(shareListener).share();
        }

        public void shareToQzone(View view) {
            shareAction.setPlatform(SHARE_MEDIA.QZONE)
                    .withMedia(shareWeb)
                    .setCallback(shareListener).share();
        }

        public void shareToWeixin(View view) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(shareWeb)
                    .setCallback(shareListener).share();
        }

        public void shareToWeixinCircle(View view) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(shareWeb)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * onStart does nothing; result, error and cancel each show their own toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };

}
