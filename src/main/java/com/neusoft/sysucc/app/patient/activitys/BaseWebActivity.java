/*
 * Hosts one web page inside an Android WebView and acts as the native side of a two-way bridge
 * with it. The page calls in through two JavaScript interfaces: "AndroidInterface" routes typed
 * JSON requests for payment, location, login, chat, navigation and title-bar changes, and
 * "android" receives coordinates for map navigation. Native code answers by calling the page's
 * global nativeRequest function with JSON that carries a matching typeCode. Slow steps such as
 * permission prompts, child activities, payment SDKs and network calls through the view model come
 * back later through onRequestPermissionsResult, onActivityResult, Handlers or LiveData observers.
 * They then read shared fields, chiefly vueRequest, cloudRegModel and filePathCallback, that an
 * earlier step filled in.
 */
package com.neusoft.sysucc.app.patient.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.activitys.chat.ChatHistoryActivity;
import com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.constants.AppConstants;
import com.neusoft.sysucc.app.patient.constants.UrlConstants;
import com.neusoft.sysucc.app.patient.databinding.ActivityBaseWebBinding;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.CoordinateUtils;
import com.neusoft.sysucc.app.patient.display.ImageSaveUtils;
import com.neusoft.sysucc.app.patient.display.LocationHolder;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.MimeTypes;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.display.WebViewUtils;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.CloudRegModel;
import com.neusoft.sysucc.app.patient.model.GetAppAccessTokenModel;
import com.neusoft.sysucc.app.patient.model.IMMemberModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.model.PayResult;
import com.neusoft.sysucc.app.patient.model.ReportDetailModel;
import com.neusoft.sysucc.app.patient.model.VueRequestModel;
import com.neusoft.sysucc.app.patient.model.WxPayParamsModel;
import com.neusoft.sysucc.app.patient.model.WxUserInfoModel;
import com.neusoft.sysucc.app.patient.viewmodel.BaseWebViewModel;
import com.neusoft.sysucc.app.patient.weight.ActionSheetDialog;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;
import com.neusoft.sysucc.app.patient.wxapi.WXEntryActivity;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.umeng.socialize.UMShareAPI;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started through the static start helpers, which put the page address in the "url" extra and
 * optionally a fixed title in "title". It also listens for long presses on the WebView so that
 * images can be saved.
 */
public class BaseWebActivity extends BaseActivity implements View.OnLongClickListener {

    private ActivityBaseWebBinding binding;// DataBinding 生成的 binding 类
    private BaseWebViewModel viewModel;// 页面 ViewModel

    /**
     * Title passed in by the caller; while it is non-empty, titles coming from the page are
     * ignored by both the chrome client and onPageFinished.
     */
    private String pageTitle;

    /**
     * First record of the cloud registration query; goToChat and the chat observers read it, so
     * the "005" query must finish before any chat step runs.
     */
    private CloudRegModel cloudRegModel;
    /**
     * First patient returned by the member-list request; it stays null when the list is empty and
     * is then passed on as null to CloudChatActivity.
     */
    private PatientModel patientModel;

    private WxUserInfoModel wxUserInfo;

    // VUE 请求参数
    private VueRequestModel vueRequest;

    // 上传图片的参数
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Request codes for child activities and permission prompts; onActivityResult and
     * onRequestPermissionsResult dispatch on these values, so each must stay distinct from the
     * others.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1001;
    private static final int REQUEST_CODE_WX_LOGIN = 1003;

    private static final int REQUEST_CODE_CAPTURE_IMAGE = 9996;
    /**
     * Path of the last photo that was handed to the page; retakePhoto deletes that file before it
     * opens the camera again.
     */
    private String capturedImagePath; //用户拍摄的图片地址
    public static final int REQUEST_CODE_WX_PAY = 2001;
    public static final int REQUEST_CODE_WX_PAY_RESULT = 2002;
    /**
     * Holds the worker that deletes the previous photo, so the file work stays off the main
     * thread.
     */
    private Thread deleteThread;//用于删除上次拍摄的图片，再重新拍摄
    /**
     * Cookie string for the last finished page; it is sent along when a long-pressed image is
     * saved, so that images needing the page session still load.
     */
    private String cookie;

    // 导航
    private double navLatitude, navLongitude;// 导航目标的经纬度
    /**
     * Set by openCamera before the camera starts, because the capture result intent does not carry
     * the file location back.
     */
    private String cameraFilePath; // 相机拍摄的图片路径
    /**
     * Mode string passed unchanged to every UnionPay start call.
     */
    private final String payMode = "00";// 银联支付模式

    /**
     * Created lazily by startLocation on the first location request; later requests restart it
     * instead of building a new client.
     */
    public LocationClient locationClient = null;
    /**
     * One listener instance is reused for the lifetime of the activity, so a restarted client
     * reports through the same object.
     */
    private LocationCallback locationListener = new LocationCallback();

    private static final int REQUEST_CODE_LOCATION_PERMISSION = 9999; //请求定位权限
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 9001;
    private static final int REQUEST_CODE_CHAT_PERMISSION = 9998;//进入聊天页面之前请求权限
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 9997;//选择图片之前请求相机等权限
    private static final int REQUEST_CODE_UNIONPAY_PERMISSION = 9995;//银联支付之前请求定位权限

    /**
     * Shared parser for the JSON strings that the page sends into the bridges.
     */
    private Gson gson = new Gson();
    /**
     * Scratch list shared by all four permission checks; each check clears it first and uses only
     * its size to decide whether to prompt.
     */
    List<String> pendingPermissions = new ArrayList<>();


    /**
     * Updates the title bar and hands file-input requests from the page over to the native image
     * picker flow.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.d("webview-标题" + title);
            // Title shown only when the page title is non-empty and the caller passed none; for
            // example, an empty pageTitle plus a page titled "Report" shows "Report".
            if (!(TextUtils.isEmpty(title)) && TextUtils.isEmpty(pageTitle)) { //没有传入标题时使用网页标题
                binding.titleBar.setTitle(title);
            }
        }

        /**
         * The callback is stored until a result exists; every path that ends the pick, whether a
         * chosen file, a photo, a cancel or a refused permission, calls onReceiveValue once and
         * then clears the field.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // 保存回调以供后续使用
            BaseWebActivity.this.filePathCallback = filePathCallback;

            // 启动文件选择器
            checkCameraPermission();
            // Returning true tells the WebView that the app will answer the callback itself, so
            // the default chooser is not opened.
            return true;
        }
    }

    /**
     * Receives fixes from the Baidu location client and forwards each one to the page.
     */
    public class LocationCallback extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // --------------- 百度地图定位的地址 start ---------------
            double latitude = location.getLatitude();
            // Every fix received is forwarded, not just the first; after a restart the page can
            // get several messages with typeCode "004".
            double longitude = location.getLongitude();
            LogUtils.d("latitude：" + latitude + "  --  " + "longitude：" + longitude);
            // The reply uses the same typeCode "004" as the request, so the page can match the
            // answer to its own location call.
            JSONObject params = new JSONObject();
            try {
                params.put("typeCode", "004");
                params.put("latitude", latitude);
                params.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If building the JSON fails, the object sent may lack some keys but is still
            // delivered.
            callJavascript(params);
            // --------------- 百度地图定位的地址 end ---------------
        }


    }

    /**
     * Exposed to the page as "android"; its single method turns a coordinate pair into a choice
     * between map apps.
     */
    class NativeMapBridge {
        private Context context;

        public NativeMapBridge(Context context) {
            this.context = context;
        }

        /**
         * Expects "latitude,longitude"; for example, "23.1,113.3" stores latitude 23.1 and
         * longitude 113.3. A string without a comma or with a non-numeric part throws before any
         * dialog is shown.
         */
        @JavascriptInterface
        public void NavLatLng(String latlng) {
            // --------------- 获取 经纬度 之后选择地图导航 start ---------------
            String[] coordinates = latlng.split(",");
            // The target is kept in fields because the dialog's click handlers read it later,
            // after this method has returned.
            navLatitude = Double.parseDouble(coordinates[0]);
            navLongitude = Double.parseDouble(coordinates[1]);
            // Bridge methods run on a WebView background thread, so the dialog has to be posted to
            // the UI thread.
            runOnUiThread(new Runnable() {//必须在主线程中运行
                @Override
                public void run() {
                    showMapChooser();
                }
            });
            // --------------- 获取 经纬度 之后选择地图导航 end ---------------
        }
    }

    /**
     * Exposed to the page as "AndroidInterface"; each call replaces vueRequest, and later
     * asynchronous steps read whichever request arrived last.
     */
    class VueRequestBridge {
        @JavascriptInterface
        public void vueRequest(String params) {
            LogUtils.d("vue调用原生传参：" + params);
            // The whole JSON string maps onto one model; which fields matter depends on typeCode,
            // for example payWay and params for "001" or clinicNo and idCardNo for "005".
            vueRequest = gson.fromJson(params, VueRequestModel.class);

            // 处理JS参数的逻辑代码
            switch (vueRequest.getTypeCode()) {
                // Payment: payWay picks the SDK, and every route ends in callbackPayResult, which
                // answers with typeCode "001".
                case "001": // 支付
                    switch (vueRequest.getPayWay()) {
                        // Alipay starts its own worker thread, so it is called directly from the
                        // bridge thread.
                        case "1": // 支付宝
                            payAlipay(vueRequest.getParams());
                            break;
                        case "2": // 微信
                            runOnUiThread(new Runnable() {//必须在主线程中运行
                                @Override
                                public void run() {
                                    // For payWay "2" the params string is itself JSON and is
                                    // parsed a second time into the WeChat payment parameters.
                                    WxPayParamsModel wxPayParams = gson.fromJson(vueRequest.getParams(), WxPayParamsModel.class);
                                    WXPayEntryActivity.startForResult(BaseWebActivity.this, wxPayParams, REQUEST_CODE_WX_PAY);
                                }
                            });
                            break;
                        // UnionPay may first need location permission; the payment then continues
                        // in onRequestPermissionsResult.
                        case "3": // 银联
                            runOnUiThread(new Runnable() {//必须在主线程中运行
                                @Override
                                public void run() {
                                    startUnionPay();
                                }
                            });
                            break;
                        // For payWay "17" params is passed through as a link, and the result
                        // returns under REQUEST_CODE_WX_PAY_RESULT.
                        case "17": // 微信（链接）
                            runOnUiThread(new Runnable() {//必须在主线程中运行
                                @Override
                                public void run() {
                                    WXPayEntryActivity.startForResultWithUrl(BaseWebActivity.this, vueRequest.getParams(), REQUEST_CODE_WX_PAY_RESULT);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                case "002": // 返回原生上一页
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // RESULT_OK is set before going back; if the WebView still has
                            // history, onBackPressed only steps back inside the page and the
                            // activity stays open.
                            setResult(Activity.RESULT_OK);
                            onBackPressed();
                        }
                    });
                    break;
                // Goes to the home screen and closes this page.
                case "003": // 返回首页
                    MainActivity.start(BaseWebActivity.this);
                    finish();
                    break;
                // Prompts for location if needed; the fix arrives later through LocationCallback.
                case "004": // 发起原生定位
                    checkLocationPermission();
                    break;
                // Starts the chain: registration query, then member list, then either chat history
                // or IM login, permissions and chat.
                case "005": // 查询云门诊挂号信息
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestCloudRegInfo();
                        }
                    });
                    break;
                // Opens the native login screen in a mode that reports its result back to this
                // activity.
                case "006": // 跳转登录页
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.startForResultFromWeb(BaseWebActivity.this);
                        }
                    });
                    break;
                case "007": // 修改右上角的显示：0 为显示文字按钮，其它为显示回到首页的图标
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the exact string "0" shows the text button labelled with
                            // typeName; any other value shows the home icon, and a missing value
                            // throws here.
                            if (vueRequest.getShowNavDownload().equals("0")) {
                                binding.titleBar.setRightTextVisitable(View.VISIBLE);
                                binding.titleBar.setRightIconVisitable(View.GONE);
                                binding.titleBar.setRightText(vueRequest.getTypeName() + "");
                            } else {
                                binding.titleBar.setRightTextVisitable(View.GONE);
                                binding.titleBar.setRightIconVisitable(View.VISIBLE);
                                binding.titleBar.setRightIconImageResource(R.drawable.back_home);
                            }
                        }
                    });
                    break;
                // Reads appId, userName and path from the request; userName and path are passed on
                // to the mini program launch.
                case "008": // 跳转到微信小程序
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String appId = vueRequest.getAppId();
                            String userName = vueRequest.getUserName();
                            String path = vueRequest.getPath();
                            LogUtils.d("appId：" + appId);
                            LogUtils.d("userName：" + userName);
                            LogUtils.d("path：" + path);
                            launchWxMiniProgram("YOUR_WECHAT_APP_ID", userName, path);
                        }
                    });
                    break;
                // The authorization code comes back in onActivityResult under
                // REQUEST_CODE_WX_LOGIN and is then exchanged for an openId.
                case "009": // 微信授权登录，获取 openId
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(BaseWebActivity.this, WXEntryActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_WX_LOGIN);
                        }
                    });
                    break;
                // Clears stored preferences and the in-memory user, then opens the home screen;
                // this page is not finished here.
                case "011": // vue 退出登录，清除本地登录状态信息
                    AppPrefs.clearAll(BaseWebActivity.this);
                    MyApp.currentUser = null;
                    MainActivity.start(BaseWebActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 支付结果异步回调
     *
     * @param isSuccess:isSuccess 支付成功还是失败
     */
    private void callbackPayResult(final boolean isSuccess) {
        // Posting to the WebView runs the JavaScript call on the UI thread, whichever thread
        // reported the payment.
        binding.comWeb.post(new Runnable() {
            @Override
            public void run() {
                JSONObject payResult = new JSONObject();
                try {
                    payResult.put("typeCode", "001");
                    // The page reads code "0" as success and "1" as failure; the typeCode matches
                    // the "001" payment request.
                    payResult.put("code", isSuccess ? "0" : "1");// 0-成功  1-失败
                } catch (JSONException e) { // JSON异常
                    e.printStackTrace();
                }
                callJavascript(payResult);
            }
        });
    }

    /*
     * 原生调用Vue
     */
    private void callJavascript(JSONObject jsonObject) {
        // Calls the page's global nativeRequest with the JSON object as its argument; for example,
        // it produces javascript:nativeRequest({"typeCode":"009","openId":"..."}). It must run on
        // the UI thread, and the returned value is ignored.
        binding.comWeb.evaluateJavascript("javascript:nativeRequest(" + jsonObject.toString() + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String returnValue) {
            }
        });
    }

    /**
     * 保存 Pdf 文件
     *
     * @param base64 支持 Android 新版本的文件管理器
     */
    public void savePdfFromBase64(String base64) {
        // Target directory inside the app's own Downloads folder; the file name comes from the
        // report number of the last bridge request.
        File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), File.separator + AppConstants.pdfDirectory); // 创建目录
        // The report number is joined into a path, so the result is checked against the directory
        // before anything is written.
        File pdfFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), File.separator + AppConstants.pdfDirectory + File.separator + vueRequest.getReportNo() + ".pdf"); // 创建目标文件
        // Stops silently when the resolved file would land outside the directory, for example when
        // the report number climbs out with "..".
        if (!isInsideDirectory(file, pdfFile)) {
            return;
        }

        LogUtils.d("file path: " + file.getAbsolutePath());
        LogUtils.d("file exists: " + pdfFile.exists());

        // Directory and file are created only when the file is missing; an existing file of the
        // same name is overwritten by the write below.
        if (!pdfFile.exists()) {
            try {
                LogUtils.d("file create: " + file.mkdirs() + " --- " + pdfFile.createNewFile());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Decodes the whole document into memory at once; bad Base64 throws
            // IllegalArgumentException, which neither catch block handles.
            byte[] pdfAsBytes = Base64.decode(base64, Base64.DEFAULT);

            FileOutputStream os = new FileOutputStream(pdfFile);
            os.write(pdfAsBytes);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 如果 Android 版本大于等于 Android 10，使用新的保存文件的方法。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the file is also published to the shared Downloads
            // collection, so file managers can find it without storage permission.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, pdfFile.getName());
            values.put(MediaStore.Downloads.MIME_TYPE, MimeTypes.getMimeType(pdfFile));
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            ContentResolver resolver = this.getContentResolver();
            LogUtils.d("DISPLAY_NAME ==> " + pdfFile.getName() + "  MIME_TYPE ==> " + MimeTypes.getMimeType(pdfFile) + "  RELATIVE_PATH ==> " + Environment.DIRECTORY_DOWNLOADS);
            // A null Uri means the MediaStore insert failed; the method then ends with no toast
            // and no share sheet.
            Uri destination = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (destination == null) {
                return;
            }

            try {
                OutputStream out = resolver.openOutputStream(destination);
                FileInputStream input = new FileInputStream(pdfFile);
                // Copies the private file into the MediaStore entry; the private copy stays in
                // place and is the one that gets shared.
                FileUtils.copy(input, out); // 拷贝文件内容
                // 关闭输入流、输出流
                input.close();
                out.close();


                // 显示 Toast 并分享
                ToastUtil.show("保存成功,可在文件管理器中查看");
                // Sharing uses the private file path, not the MediaStore Uri.
                sharePdf(pdfFile.getPath());

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            // Before Android 10 the file is only registered with the media scanner; the toast and
            // the share sheet wait for the scan callback.
            MediaScannerConnection.scanFile(this.getApplicationContext(),
                    new String[]{pdfFile.getAbsolutePath()},
                    new String[]{"application/pdf"},
                    (path, uri) -> onPdfSaved(path, uri));
        }
    }

    /**
     * 显示 Toast 并分享
     */

    private void onPdfSaved(String path, Uri uri) {
        // Runs from the media scanner callback; the path given is the one the scanner reports for
        // the saved file.
        ToastUtil.show("保存成功,可在文件管理器中查看");
        sharePdf(path);
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. The separator
     * appended to the base stops sibling folders from matching: with directory /d/pdf,
     * /d/pdf/A.pdf passes but /d/pdfx/A.pdf fails. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File directory, File target) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /*
     * 定位权限
     */
    private void checkLocationPermission() {
        // Runtime permission prompts exist only from Android 6; on older versions the install-time
        // grant is enough and location starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            // Clears the shared list so that entries left by an earlier check do not trigger a
            // needless prompt.
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                boolean hasPermission = ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() > 0) {
                // The prompt asks for the full list, not only the missing entries; the result is
                // handled under REQUEST_CODE_LOCATION_PERMISSION.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_LOCATION_PERMISSION);
            } else {
                // The first request builds and registers the client; later ones reuse it by
                // restarting.
                if (locationClient == null) {
                    startLocation();
                } else {
                    locationClient.restart();
                }
            }
        } else {
            if (locationClient == null) {
                startLocation();
            } else {
                locationClient.restart();
            }
        }
    }

    /**
     * Sends the WeChat openId to the page as typeCode "009", posted to the WebView so that the
     * JavaScript call runs on the UI thread.
     */
    private void notifyOpenId(String openId) {
        // 构建JSON对象
        binding.comWeb.post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("typeCode", "009");
                    jsonObject.put("openId", openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callJavascript(jsonObject);
            }
        });
    }

    /**
     * 相机权限
     */ // 检查相机权限
    private void checkCameraPermission() {
        // Gates the image picker on camera, phone-state and storage read permissions; the picker
        // dialog opens only once all of them are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                boolean hasPermission = ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() > 0) {
                // Returns early; showImageSourceDialog then runs from onRequestPermissionsResult
                // only if every permission is granted.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CAMERA_PERMISSION);
                return;
            }
            showImageSourceDialog();
        } else {
            showImageSourceDialog();
        }
    }

    /**
     * 处理选择图片的结果，相册/拍照
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // The Umeng share API also receives every result that passes through here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (filePathCallback == null) {
                return;
            }
            Uri[] result = null;
            // A cancelled pick or a missing intent leaves result null, which tells the WebView
            // that no file was chosen.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multi-select results arrive as ClipData, with one Uri per item.
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                // When the intent also has a single data string, that one Uri replaces the
                // ClipData list, so the page gets one file.
                if (dataString != null) {
                    result = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The callback is answered once and then dropped, so that a later onShowFileChooser
            // can store a new one.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE_IMAGE) { //这是拍照
            // Result stays null when no capture path was recorded, and the page then receives an
            // array holding one null entry.
            Uri result = null;
            if (!TextUtils.isEmpty(cameraFilePath)) {
                File file = new File(cameraFilePath);
                // 将输入图片 添加到媒体库中，这样会刷新系统相册。
                Uri imageFile = Uri.fromFile(file);
                // Asks the media scanner to index the new photo so that it shows up in the
                // gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageFile));


                Uri contentUri = Uri.fromFile(file);
                result = contentUri;

                // Remembered so that the next retake deletes this file first.
                capturedImagePath = cameraFilePath;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{result});
                filePathCallback = null;
            }
        }
    }

    /*
     * 启动百度定位
     */
    private void startLocation() {
        // Uses the application context, so the client does not hold a reference to this activity.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // Shares the client with other code through LocationHolder.
        LocationHolder.setClient(locationClient);
        locationClient.start();
    }

    /**
     * Must run before loadUrl: the clients, the JavaScript interfaces and the long-press listener
     * have to be in place when the page starts running script.
     */
    private void initWebView() {
        WebViewUtils.initSettings(binding.comWeb);
        binding.comWeb.setWebViewClient(new CustomWebViewClient());
        binding.comWeb.setWebChromeClient(new CustomWebChromeClient());
        // Bridge objects are fresh per load; the page reaches them as window.AndroidInterface and
        // window.android.
        binding.comWeb.addJavascriptInterface(new VueRequestBridge(), "AndroidInterface");
        binding.comWeb.addJavascriptInterface(new NativeMapBridge(BaseWebActivity.this), "android");
        // Lets onLongClick check what was pressed and offer to save images.
        binding.comWeb.setOnLongClickListener(this);
    }


    @SuppressLint("JavascriptInterface")
    private void loadWebUrl(String url) {
        initWebView();
        LogUtils.d("加载地址：" + url);
        // loadWebUrl is called once from initView; a null url extra is passed on to loadUrl as is.
        binding.comWeb.loadUrl(url);
    }


    /*
     * 检测当前是否安装了指定的应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Builds a list of every installed package name and checks whether the given one is in it.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        // A null list yields false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /*
     * 自定义的WebViewClient，监听页面加载事件
     */
    private class CustomWebViewClient extends android.webkit.WebViewClient {
        /*
         * 页面开始加载时的回调
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (url.startsWith("https://app.hospital.example")) {
                url.contains("pay/PayHospital");
            }
        }

        /**
         * 页面加载完成
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Page finished: the cookie is refreshed, the loading indicator shown in initView is
            // hidden, and the title is updated.
            super.onPageFinished(view, url);
            CookieManager cookieManager = CookieManager.getInstance();
            // The cookie is kept for the current URL only, and later image saves use it.
            cookie = cookieManager.getCookie(url); // url 为当前页面的地址
            hideLoading();

            String title = view.getTitle();
            LogUtils.d("webview-标题" + title);
            // Same rule as onReceivedTitle: a title passed in by the caller always wins.
            if (!(TextUtils.isEmpty(title)) && TextUtils.isEmpty(pageTitle)) {
                binding.titleBar.setTitle(title);
            }
        }

        /*
         * 加载支付宝等不识别的、未注册的URL
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 开头是 weixin://wap/pay?，表示是调用微信支付。
            if (url.startsWith("weixin://wap/pay?")) {
                // WeChat H5 payment links use a custom scheme that the WebView cannot load, so
                // they are handed to the system and the app that handles them.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.contains("alipays://platformapi") || url.startsWith("tel://")) {
                Intent intentA = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intentA);
                return true;
            } else if (url.contains("https://wx.tenpay.com")) {
                // WeChat payment pages are reloaded with an explicit Referer header, since the
                // page loads itself instead of letting the WebView navigate.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://pay.hospital.example");
                extraHeaders.put("Referer", "https://app.hospital.example");
                extraHeaders.put("Referer", "https://wx.hospital.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.contains("SubmitOK")) {
                // 直接关闭当前页
                setResult(Activity.RESULT_OK);
                // A URL containing "SubmitOK" closes the page with RESULT_OK; it falls through to
                // return true, so the WebView does not load it.
                finish();
            } else {
                // All other URLs are reloaded through loadUrl with a Referer header, so every
                // navigation goes through this method again.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://app.hospital.example");
                LogUtils.d("Referer：" + "https://app.hospital.example");
                extraHeaders.put("Referer", "https://wx.hospital.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }
            // Every branch ends up reporting the URL as handled.
            return true;
        }

        /*
         * 处理 SSL 错误
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load; no path here continues past it.
            handler.cancel();
        }
    }

    /**
     * Makes sure the chat SDK is logged in as the current app user before opening chat. With no
     * app token it sends the user to login, with no IM user it fetches a signature, with a
     * different IM user it logs out first, and with the same user it goes straight to the
     * permission check.
     */
    private void ensureImLogin() {
        if (MyApp.currentUser != null && !TextUtils.isEmpty(MyApp.currentUser.getToken())) {
            String loingUserId = V2TIMManager.getInstance().getLoginUser();
            if (TextUtils.isEmpty(loingUserId)) {
                // The signature comes back through the imSig observer, which then calls
                // loginTuiAndIm.
                viewModel.imSigRequest.requestGetIMSig(MyApp.currentUser.getUserId());
            } else if (!loingUserId.equals(MyApp.currentUser.getUserId())) {
                //先退出
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // Fetching the signature waits for the logout to succeed; if the logout
                        // fails, the flow stops with a toast.
                        viewModel.imSigRequest.requestGetIMSig(MyApp.currentUser.getUserId());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToast("退出IM失败");
                    }
                });
            } else {//直接进入
                // Already logged in as this user, so no signature round trip is needed.
                checkChatPermissions();
            }
        } else {
            // Plain start, not for result, so this page does not resume the chat flow after login.
            LoginActivity.start(BaseWebActivity.this);
        }
    }

    /**
     * Logs in to both the TUI layer and the IM SDK with the same user ID and signature; only the
     * IM login callback moves the flow on to the chat permission check.
     */
    private void loginTuiAndIm(String sig) {
        //TUI登录
        TUILogin.login(this, 1400349469, MyApp.currentUser.getUserId(), sig, new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtils.d("login fail errorCode: " + errorCode + " errorMessage:" + errorMessage);
            }

            @Override
            public void onSuccess() {
                LogUtils.d("login onSuccess");
            }
        });
        //IM登录
        V2TIMManager.getInstance().login(MyApp.currentUser.getUserId(), sig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("IM --- 登录成功");
                // Chat continues only after the IM login succeeds; a TUI failure is only logged.
                checkChatPermissions();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.d("IM --- 登录失败");
            }
        });
    }

    /*
     * 启动高德地图客户端进行导航
     */
    public static void openGaodeNavi(Context context, String name, double naviLatitude, double naviLongitude) {
        // Opens Gaode navigation to a point, or the app store page when the app is missing. The
        // name is inserted into the URI unencoded.
        try {
            if (isPackageInstalled(context, "com.autonavi.minimap")) { // 前提必须要有高德地图客户端
                // The helper takes longitude first and returns longitude at index 0 and latitude
                // at index 1, matching the indexes used below.
                double[] gaodeLatLng = CoordinateUtils.toGaode(naviLongitude, naviLatitude);// 转换为高德地图 经纬度
                // Intent.getIntent parses the string as an intent URI and throws
                // URISyntaxException on malformed input, which the catch below handles.
                Intent intent = Intent.getIntent("androidamap://navi?" +
                        "sourceApplication=示例诊疗助手" + // 第三方app名称
                        "&poiname=" + name + // 目标地点名称
                        "&lat=" + gaodeLatLng[1] + // 目标地点纬度
                        "&lon=" + gaodeLatLng[0] + // 目标地点经度
                        "&dev=0");
                context.startActivity(intent);
            } else { // 没有安装高德地图客户端，提示用户安装客户端
                Toast.makeText(context, "没有安装高德地图客户端", Toast.LENGTH_LONG).show();
                // Only URISyntaxException is caught here; a failure to open the store is not.
                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");  // 跳转的包名
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user choose the image source for the page's file input; both choices end in
     * onActivityResult with the matching request code.
     */
    private void showImageSourceDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(BaseWebActivity.this)
                .builder()
                .setTitle("请选择图片来源")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Green, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Photo path: deletes any earlier capture, then opens the camera.
                        retakePhoto();
                    }
                })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Green, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Gallery path: GET_CONTENT with the openable category returns image Uris
                        // that can be opened as streams.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_FILE_CHOOSER);
                    }
                });
        // Dismissing the sheet answers the WebView with null, so the page's file input can be used
        // again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });
        dialog.show();
    }

    /**
     * Launches the release build of a WeChat mini program named by origin ID and path, through an
     * API instance created for the given app id.
     */
    private void launchWxMiniProgram(String appId, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId); // 微信开放平台应用 appId
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = userName; // 拉起的小程序的origin ID
        launchMiniProgramReq.path = path; // 拉起小程序页面的可带参路径
        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(launchMiniProgramReq);
    }

    /**
     * Uri文件转真实路径的方法：
     *
     * @param context 应用上下文
     * @param uri     uri
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // Resolves a Uri to a file path: file and scheme-less Uris give their path directly,
        // content Uris are looked up in the media DATA column, and otherwise the last path segment
        // is looked up in picture folders.
        if (uri == null)
            return null;
        String path = null;
        String scheme = uri.getScheme();
        // A scheme-less Uri is treated as a plain path.
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Queries the legacy DATA column; providers without it leave path null and the
            // fallback below runs.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Fallback by file name alone, so files with the same name in different folders are not
        // told apart.
        if (TextUtils.isEmpty(path)) { // 上面的转法都失败了，按文件名在图片目录中查找
            String uriString = uri.toString();
            int index = uriString.lastIndexOf("/");
            // The substring keeps the leading slash, for example "/IMG_1.jpg"; the File
            // constructor joins it under the parent folder.
            String imageName = uriString.substring(index);
            // 获取系统公共的图片路径
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File imageFile = new File(file, imageName);
            if (imageFile.exists()) //先判断提供的路径是否存在
                path = imageFile.getAbsolutePath(); //取绝对路径
            else { //否则使用应用专属图片目录下的路径
                // If the public file is missing, the app's own picture path is returned without
                // checking that it exists.
                file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                imageFile = new File(file, imageName);
                path = imageFile.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * 调用百度地图进行导航
     *
     * @param context:
     * @param name:
     * @param naviLatitude:
     * @param naviLongitude:
     */
    public void openBaiduNavi(Context context, String name, double naviLatitude, double naviLongitude) {
        // Same flow as openGaodeNavi but for the Baidu app; coordinates are passed without
        // conversion, and any exception, including a failed store launch, is only printed.
        try {
            if (isPackageInstalled(context, "com.baidu.BaiduMap")) { // 前提必须要有百度地图客户端
                // Intent URI naming the Baidu package and the bdapp scheme, with the target given
                // as latitude,longitude.
                Intent intent = Intent.getIntent("intent://map/navi?" + "location=" + naviLatitude + "," + naviLongitude + // 目标地点纬度,目标地点经度
                        "&type=TIME" + "&src=thirdapp.navi.hndist.sydt" +
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                // NEW_TASK lets a non-activity context start it; EXCLUDE_FROM_RECENTS keeps the
                // hand-off out of the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            } else { // 没有安装百度地图客户端，提示用户安装客户端
                Toast.makeText(context, "没有安装百度地图客户端", Toast.LENGTH_LONG).show();
                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");  // 跳转的包名
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the two map choices; both read the coordinates stored by NavLatLng and use the same
     * destination label.
     */
    private void showMapChooser() {
        new ActionSheetDialog(BaseWebActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("百度地图", ActionSheetDialog.SheetItemColor.Green,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openBaiduNavi(BaseWebActivity.this, "示例诊疗中心", navLatitude, navLongitude);
                            }
                        })
                .addSheetItem("高德地图", ActionSheetDialog.SheetItemColor.Green,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openGaodeNavi(BaseWebActivity.this, "示例诊疗中心", navLatitude, navLongitude);
                            }
                        }).show();
    }

    /**
     * Starts the page with only a URL, so the web page supplies the title.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The given title is fixed and overrides the web page's titles.
     */
    public static void startWithUrlAndTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The context must be a BaseActivity, because it is cast so that the result can return to the
     * caller.
     */
    public static void startWithUrlForResult(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", url);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 重新拍照
     */
    @SuppressLint("HandlerLeak")
    private void retakePhoto() {
        // With an earlier capture on record, the camera opens only after that file has been
        // deleted.
        if (!TextUtils.isEmpty(capturedImagePath)) {
            // Deletion runs on a worker thread, and the camera is opened from photoHandler on the
            // main thread once the delete returns, whether or not it succeeded.
            deleteThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(capturedImagePath);
                    file.delete();
                    photoHandler.sendEmptyMessage(1);
                }
            });
            deleteThread.start();
        } else {
            // First photo: no earlier file to delete.
            openCamera();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Each capture gets a new random file name, so a new photo never overwrites the earlier
        // one before retakePhoto deletes it.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = String.valueOf(UUID.randomUUID());

        // 保存到应用的专属目录
        File photoFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName + "_upload.jpg");
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(context, "com.neusoft.sysucc.app.patient.fileProvider", photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // Stored before launch so that the result handler knows where the camera wrote the image.
        cameraFilePath = photoFile.getAbsolutePath(); // 获取照片的真实路径
        startActivityForResult(cameraIntent, REQUEST_CODE_CAPTURE_IMAGE);

    }

    /**
     * Created on the main thread with the activity, so its messages run there; the message value
     * is ignored and any message opens the camera.
     */
    Handler photoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openCamera();
        }

    };

    /**
     * 查询云门诊挂号信息
     */
    private void requestCloudRegInfo() {
        // The loading indicator shown here is hidden by the member-list observer, which runs only
        // after the registration query succeeds and returns data.
        showLoading();
        viewModel.cloudRegInfoRequest.requestCloudRegInfo(vueRequest.getClinicNo());
    }

    /**
     * 进入聊天页面之前检查权限
     */
    private void checkChatPermissions() {
        // Chat needs storage, microphone and camera; all must be granted before goToChat runs,
        // either here or in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                boolean hasPermission = ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() > 0) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CHAT_PERMISSION);
            } else {
                goToChat();
            }
        } else {
            goToChat();
        }
    }

    /*
     * 进入聊天页面
     */
    private void goToChat() {

        // Registration state "2" or "8" joins the group chat; any other state, including an empty
        // one, opens the chat history. It needs cloudRegModel from the "005" query.
        if (!TextUtils.isEmpty(cloudRegModel.getRegState()) && (cloudRegModel.getRegState().equals("2") || cloudRegModel.getRegState().equals("8"))) { // 进入群组
            if (!TextUtils.isEmpty(cloudRegModel.getGroupId())) {
                // The addGroupMember observer sets the nickname and then opens CloudChatActivity.
                viewModel.addGroupMemberRequest.requestAddGroupMember(cloudRegModel.getGroupId(), MyApp.currentUser.getUserId()); // 加入群组成功后，再启动 CloudChatActivity
            } else {
                showToast("群组ID为空");
            }
        } else {
            // Passes the ID card number from the last bridge request.
            ChatHistoryActivity.start2(BaseWebActivity.this, cloudRegModel, vueRequest.getIdCardNo());
        }
    }

    // 支付宝支付结果消息
    private final static int RQF_PAY = 1;

    /**
     * Receives Alipay results on the main thread, since payV2 returns on the worker thread.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    // Only the status code decides the outcome; result and memo are read but not
                    // used.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus(); // 支付结果状态码
                    payResult.getMemo();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.d("支付宝支付---回调---支付成功");
                        // Status "9000" is success; every other status, including user cancel, is
                        // reported to the page as a failure.
                        callbackPayResult(true);
                    } else {
                        LogUtils.d("支付宝支付---回调---支付失败");
                        callbackPayResult(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void payAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay screen returns, so it runs on a new thread and sends its
        // result map to payHandler under RQF_PAY.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BaseWebActivity.this);
                // 调用支付宝支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 异步调用支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 走银联的官方库
     */
    private void startUnionPay() {
        // From Android 6 UnionPay waits for location permission; on older versions it starts at
        // once. The result arrives in onActivityResult's fallback branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                boolean hasPermission = ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() > 0) {
                // After a grant, onRequestPermissionsResult starts payment with startPay, not
                // startPayByJAR.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_UNIONPAY_PERMISSION); //会回调onRequestPermissionsResult
            } else {
                // With permission already held, the bundled PayActivity is used through
                // startPayByJAR.
                UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, vueRequest.getParams(), payMode);
            }
        } else {
            UPPayAssistEx.startPay(this, null, null, vueRequest.getParams(), payMode);
        }
    }

    /*
     * 分享 PDF 文件
     */
    private void sharePdf(String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf"); // 设置要分享的文件类型
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is built from the package name plus ".fileprovider"; failures here
                // are caught below and the share is skipped.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// Uri 授予临时的访问权限
            } else {
                Uri filePathUri = Uri.fromFile(new File(filePath));
                shareIntent.putExtra(Intent.EXTRA_STREAM, filePathUri);
            }
            // The read grant is added on every path; the earlier grant on the Android 7 path sets
            // the same flag again.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initBinding() {
        // Sets the content view and creates the view model; binding and viewModel are used by
        // every later step.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_web);
        viewModel = getViewModel(BaseWebViewModel.class);
    }

    @Override
    protected void initView() {
        // Hardware acceleration is turned on for this window, which the WebView renders into.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);// 开启硬件加速
        StatusBarUtil.setStatusBarStyle(this, false);
        // Hidden again in onPageFinished.
        showLoading();

        String url = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        // A caller-supplied title is shown at once and stays, because the title callbacks skip
        // updates while pageTitle is set.
        if (!(TextUtils.isEmpty(pageTitle))) {
            binding.titleBar.setTitle(pageTitle);
        }
        // Loads the page after the title bar is set up; the title-bar listeners below are attached
        // after loading has begun.
        loadWebUrl(url);

        // The home icon shown by request "007" opens the home screen and leaves this page in
        // place.
        binding.titleBar.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(BaseWebActivity.this);// 进入首页
            }
        });
        // The text button acts only when its label is exactly "报告下载"; it then fetches the report
        // named by the last bridge request, and the reportDetail observer saves it as a PDF.
        binding.titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (binding.titleBar.getRightTvMore().getText().toString().trim()) {
                    case "报告下载":
                        showLoading();
                        viewModel.reportDetailRequest.requestGetReportDetail(vueRequest.getReportNo(), vueRequest.getReportType(), vueRequest.getCheckType());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 处理拍照、选择文件、支付、微信登录等页面的返回结果
     *
     * @param requestCode //返回标识
     * @param resultCode  //结果码
     * @param data        //储存数据的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照完成回调
        if (requestCode == REQUEST_CODE_CAPTURE_IMAGE) {
            // With no pending callback there is nothing to answer, so the result is dropped.
            if (filePathCallback == null) {
                return;
            }
            // Cancelled capture: the page is told that no file was chosen.
            if (resultCode != Activity.RESULT_OK && filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;// 清空回调引用
            }
            // Only a successful capture is passed on to handleFileChooserResult.
            if (resultCode == Activity.RESULT_OK) {
                handleFileChooserResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1002) {
            // For request code 1002, once the user is logged in, the redirect URL from the last
            // bridge request is loaded with the query string returned by buildAmpUserQuery
            // appended.
            if (UserSession.isLoggedIn()) {
                binding.comWeb.loadUrl(vueRequest.getRedirectUrl() + UrlConstants.buildAmpUserQuery());
            }
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER) { // 选择文件
            // Answered only when a page file input is still waiting.
            if (filePathCallback == null) {
                return;
            }
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            }
        } else if (requestCode == REQUEST_CODE_WX_PAY) { // 微信支付
            // Both WeChat payment routes read an int "result" where 0 means success; a missing
            // extra defaults to -1 and counts as failure. Results other than RESULT_OK are not
            // reported to the page.
            if (resultCode == Activity.RESULT_OK) {
                int result = data.getIntExtra("result", -1);
                boolean isOK = (result == 0) ? true : false; // 0:支付成功，非0支付失败
                callbackPayResult(isOK);
            }
        } else if (requestCode == REQUEST_CODE_WX_PAY_RESULT) { // 微信支付（链接）
            if (resultCode == Activity.RESULT_OK) {
                int result = data.getIntExtra("result", -1);
                boolean isOK = (result == 0) ? true : false; // 0:支付成功，非0支付失败
                callbackPayResult(isOK);
            }
        } else if (requestCode == REQUEST_CODE_WX_LOGIN) { // 微信授权登录
            if (resultCode == Activity.RESULT_OK) {
                // errCode 0 with a code starts the server exchange; the openId arrives in the
                // appAccessToken observer.
                int errCode = data.getIntExtra("errCode", -1);
                if (errCode == 0) { // 微信授权成功
                    String code = data.getStringExtra("code");
                    // 请求服务器，获取 openId
                    showLoading();
                    viewModel.appAccessTokenRequest.requestGetAppAccessToken(code);
                } else {
                    Toast.makeText(this, "授权取消", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (data != null) { // 银联支付
            // Any other request code with a non-null intent is read as a UnionPay result through
            // its "pay_result" extra.
            String str = data.getExtras().getString("pay_result");
            // "success" and "fail" map to codes 0 and 1; "cancel" is also reported as failure. Any
            // other value sends nothing to the page.
            if (str.equalsIgnoreCase("success")) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result_data");
                callbackPayResult(true);
            } else if (str.equalsIgnoreCase("fail")) {
                callbackPayResult(false);//0-成功，1-失败
            } else if (str.equalsIgnoreCase("cancel")) {
                callbackPayResult(false);//0-成功，1-失败
            }
        }

        // The base class still gets every result after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Back moves through the web history first and leaves the activity only when the page has
        // none left.
        if (binding.comWeb.canGoBack()) {
            binding.comWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes down the WebView after super.onDestroy: clients are detached so no callbacks reach
        // the ending activity, then the page is blanked, history cleared and the view destroyed.
        if (binding.comWeb != null) { // 增加判空
            // 清空WebViewClient和WebChromeClient
            binding.comWeb.setWebViewClient(null);
            binding.comWeb.setWebChromeClient(null);

            // 加载空白页
            binding.comWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            binding.comWeb.clearHistory();

            // 销毁WebView
            binding.comWeb.destroy();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses on other views return false, so their default handling still runs.
        boolean result = false;
        switch (v.getId()) {
            // Every long press on the WebView returns true and is consumed, even when it does not
            // hit an image.
            case R.id.com_web: // ComWebView
                // 获取长按的图片URL
                final WebView.HitTestResult hitTestResult = binding.comWeb.getHitTestResult();
                // Covers a plain image and an image inside a link; for both, getExtra holds the
                // image URL.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    new CustomAlertDialog(this).builder().setTitle("提示").setMessage("保存到本地?").setPositiveButton("确认",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String imgUrl = hitTestResult.getExtra();
                                    LogUtils.d(imgUrl);
                                    // The page cookie from onPageFinished is passed along with the
                                    // image URL.
                                    ImageSaveUtils.saveImage(BaseWebActivity.this, imgUrl, cookie);
                                }
                            }).setNegativeButton("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                result = true;
                break;

            default:
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch treats any entry of -1 (PERMISSION_DENIED) as a refusal of the whole set and
        // shows the same toast; full consent continues the action that asked.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION: { // 获取定位权限通知
                boolean hasPermissionDismiss = false;
                for (int i = 0; i < grantResults.length; i++) {
                    // An empty grant array, as when the prompt is interrupted, counts as full
                    // consent.
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                    }
                }
                if (hasPermissionDismiss) {
                    showToast("有权限未授权，请在应用管理中打开");
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                } else {
                    // Same start-or-restart choice as in checkLocationPermission.
                    if (locationClient == null) {
                        startLocation();
                    } else {
                        locationClient.restart();
                    }
                }
                break;
            }
            case REQUEST_CODE_CHAT_PERMISSION: {
                boolean hasPermissionDismiss = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                    }
                }
                if (hasPermissionDismiss) {
                    showToast("有权限未授权，请在应用管理中打开");
                } else {
                    // Continues the chat flow, which still needs cloudRegModel from the earlier
                    // query.
                    goToChat(); //获取权限完成之后，进入聊天页面
                }
                break;
            }
            case REQUEST_CODE_CAMERA_PERMISSION: {
                boolean hasPermissionDismiss = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                    }
                }
                if (hasPermissionDismiss) {
                    showToast("有权限未授权，请在应用管理中打开");
                    // Answers the stored file callback with null so the page's file input is not
                    // left waiting.
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                } else {
                    showImageSourceDialog();
                }
                break;
            }
            case REQUEST_CODE_UNIONPAY_PERMISSION: { // 银联支付所需的权限
                boolean hasPermissionDismiss = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                    }
                }
                if (hasPermissionDismiss) {
                    showToast("有权限未授权，请在应用管理中打开");
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                } else {
                    // Starts payment with the params of the last bridge request.
                    UPPayAssistEx.startPay(BaseWebActivity.this, null, null, vueRequest.getParams(), payMode);
                }
                break;
            }
            default:
                break;
        }
    }

    /*
     * 监听接口请求结果
     */
    @Override
    protected void observeLiveData() {
        // 获取即时通信的 token
        viewModel.imSigRequest.getIMSigLiveData().observe(BaseWebActivity.this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                hideLoading();
                // Status 0 means success throughout these observers; any other status shows the
                // server message.
                if (response.getStatus() == 0) {
                    String sig = response.getData();
                    loginTuiAndIm(sig); // 登录IM
                } else {
                    showToast(response.getMsg());
                }
            }
        });
        // Second step of the "005" chain: keeps the first registration and asks for the members of
        // its patient.
        viewModel.cloudRegInfoRequest.getCloudRegInfoLiveData().observe(BaseWebActivity.this, new Observer<BaseResponse<List<CloudRegModel>>>() {
            @Override
            public void onChanged(BaseResponse<List<CloudRegModel>> response) {
                if (response.getStatus() == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Only the first registration is used, and any further records are
                        // ignored.
                        cloudRegModel = response.getData().get(0);
                        viewModel.memberListRequest.requestGetMenberList(cloudRegModel.getPatientId());
                    } else {
                        showToast("未查出相关订单信息");
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
        // Third step: hides the loading indicator, then picks chat history or group chat by
        // registration state.
        viewModel.memberListRequest.getMemberListLiveData().observe(BaseWebActivity.this, new Observer<BaseResponse<ArrayList<PatientModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<PatientModel>> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // An empty member list leaves patientModel as it was, possibly null or
                        // left over from an earlier query.
                        patientModel = response.getData().get(0);
                    }
                    // States "5" and "7" open the history without any IM login; all others go
                    // through ensureImLogin.
                    if (!TextUtils.isEmpty(cloudRegModel.getRegState()) && (cloudRegModel.getRegState().equals("5") || cloudRegModel.getRegState().equals("7"))) { // 不需要检测即时通信登录，直接跳转到聊天历史记录
                        ChatHistoryActivity.start2(BaseWebActivity.this, cloudRegModel, vueRequest.getIdCardNo());
                    } else {
                        ensureImLogin(); // 检测即时通信登录
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
        // Last step before group chat: a non-empty member list in the reply means the join
        // succeeded.
        viewModel.addGroupMemberRequest.getAddGroupMemberLiveData().observe(BaseWebActivity.this, new Observer<BaseResponse<List<IMMemberModel>>>() {
            @Override
            public void onChanged(BaseResponse<List<IMMemberModel>> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {


                        LogUtils.d("加入群组成功！");
                        // 设置用户昵称
                        V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
                        userInfo.setNickname(cloudRegModel.getPatientName());
                        // The chat opens whether or not the nickname update succeeds; both
                        // callbacks start CloudChatActivity the same way.
                        V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                CloudChatActivity.start(BaseWebActivity.this, cloudRegModel, vueRequest.getIdCardNo(), patientModel);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                CloudChatActivity.start(BaseWebActivity.this, cloudRegModel, vueRequest.getIdCardNo(), patientModel);
                            }
                        });
                    } else {
                        showToast("加入群组失败，请重试。");
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });

        // Report download result: the Base64 PDF is written to disk, published and shared by
        // savePdfFromBase64.
        viewModel.reportDetailRequest.getReportDetailLiveData().observe(this, new Observer<BaseResponse<ReportDetailModel>>() {
            @Override
            public void onChanged(BaseResponse<ReportDetailModel> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    ReportDetailModel reportDetailModel = response.getData();
                    savePdfFromBase64(reportDetailModel.getReportBase64());
                } else {
                    showToast(response.getMsg());
                }
            }
        });
        // WeChat login result: the server returns the user info, and its openId is sent to the
        // page as typeCode "009".
        viewModel.appAccessTokenRequest.getAppAccessTokenLiveData().observe(BaseWebActivity.this, new Observer<BaseResponse<GetAppAccessTokenModel>>() {
            @Override
            public void onChanged(BaseResponse<GetAppAccessTokenModel> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    // Keeps the WeChat user info; only the openId is forwarded, and an empty one
                    // shows a toast instead.
                    wxUserInfo = response.getData().getWxUserInfo();
                    // 将 openId 通知给 Vue
                    if (!TextUtils.isEmpty(wxUserInfo.getOpenId())) {
                        notifyOpenId(wxUserInfo.getOpenId());
                    }else {
                        showToast("openId null");
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }
}
