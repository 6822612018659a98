/*
 * Hosts the app's main four-tab screen and runs three side flows around it. Runtime permission
 * checks lead into an optional app update, and the update download is checked for a matching
 * signature before install. Reminder messages are also fetched, which drive a badge dot on the
 * second tab. onCreate asks for permissions, builds the tabs, then, for a logged-in user, loads
 * cached messages and requests new ones; onRestart repeats that last step. Reminder state is
 * shared through mData (latest server reply) and mCacheData (merged list kept in shared
 * preferences), and the server timestamp stored next to it is sent back with the next request.
 */
package com.neusoft.healthcarebao;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ext.HttpCallback;
import com.android.volley.ext.tools.HttpTools;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.main.center.CenterActivity;
import com.neusoft.healthcarebao.main.dynamic.DynamicActivity;
import com.neusoft.healthcarebao.main.dynamic.MessageModel;
import com.neusoft.healthcarebao.main.dynamic.QueryMessageNewResp;
import com.neusoft.healthcarebao.main.home.HomePageActivity;
import com.neusoft.healthcarebao.main.news.NewsActivity;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.SPUtils;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.UtilsApp;
import com.neusoft.sysucc.app.patient.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import neusoft.zhongz_doctor_android_progress_lib.NumberProgressBar;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Tab tags are the page titles, so the tab-change listener and the four specs must use the same
 * strings.
 */
public class AppUiFrameActivity extends HealthcarebaoTabActivity {

    public static final String SAMPLE_DEFAULT_DIR = "/palmhospital_recorder";
    /**
     * Each spec is tagged with the matching page title and gets its content from a separate child
     * activity started by intent.
     */
    private TabHost.TabSpec spec1, spec2, spec3, spec4;
    private String page1_title, page2_title, page3_title, page4_title;
    /**
     * Built by initTab; tabs are added in the order home, broadcast, news, personal center, so
     * index 1 is the broadcast tab that onActivityResult selects after login.
     */
    TabHost tabHost;
    /**
     * Red-dot badge on the broadcast tab, assigned only in initTab, so nothing may touch it before
     * initTab has run.
     */
    ImageView iv1;
    private static final int CODE_UNKNOWN_APP_SOURCES = 10086;//未知应用来源权限的requestcode
    private static final int CODE_LOGIN = 10001;
    /**
     * Kept as a field so onActivityResult can show the update dialog again after the user returns
     * from the install-permission settings screen.
     */
    private Dialog dialog;
    private RelativeLayout layout;
    private TextView tv_version, tv_update_content, tv_cancel, tv_update;
    private NumberProgressBar download_pb;
    /**
     * lly_bar holds the download progress bar and lly_btn the cancel/update buttons; the code
     * always shows one and hides the other.
     */
    private LinearLayout lly_bar, lly_btn;

    /**
     * Holds only the permissions found not yet granted; it decides whether a request is needed,
     * while the request itself passes the full permission array.
     */
    List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;//权限请求码

    private long exitTime = 0;//退出计时

    private MessageModel mData, mCacheData;//最新数据与缓存数据
    /**
     * Read from shared preferences only in getCacheDatas and sent as timestamp2; stays 0 until a
     * stored value exists.
     */
    private long previousTimestamp = 0;//上一次同步的时间戳

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences is inherited; the per-version first-launch flag is cleared here so this
        // version's first-launch path runs once.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstIn_v" + AppUtil.getAppVersionCode(), false);
        editor.commit();

        // Runs before the layout is set; when all permissions are already granted this can open
        // the update dialog straight away, which lives in its own window.
        getPermissions();
        setContentView(R.layout.activity_app_ui_frame);
        AppExitManager.getInstance().addActivity(this);
        page1_title = "首页";
        page2_title = "实时播报";
        page3_title = "公告资讯";
        page4_title = "个人中心";
        tabHost = getTabHost();
        // Opening the broadcast tab clears the badge and, for a guest, starts login with
        // CODE_LOGIN so onActivityResult can choose the tab afterwards.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabTitle) {

                if (tabTitle.equals(page2_title)) {
                    iv1.setVisibility(View.GONE);
                    if (!app.isLogin()) {//没有登录
                        Intent intent = new Intent(AppUiFrameActivity.this, LoginActivity.class);
                        startActivityForResult(intent, CODE_LOGIN);
                    }
                }
            }
        });
        // Must come before the iv1 lines below, because initTab is where iv1 is assigned.
        initTab();

        // Starts empty so mData is never null before the first server reply replaces it.
        mData = new MessageModel();
        // Guests get no message request, only a hidden badge.
        if (app.isLogin()) {
            getCacheDatas();
        } else {
            iv1.setVisibility(View.GONE);
        }

    }


    /**
     * Returning to this screen from another task refreshes the cache and messages the same way
     * onCreate does.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (app.isLogin()) {
            getCacheDatas();
        } else {
            iv1.setVisibility(View.GONE);
        }
    }

    /**
     * 查询和申请权限
     **/
    private void getPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断当前系统的SDK版本是否不低于23
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};

            mPermissionList.clear();//清空没有通过的权限

            //逐个判断是否还有未通过的权限
            for (int i = 0; i < permissions.length; i++) {
                // Any result other than PERMISSION_GRANTED counts as missing, so a permission the
                // user denied earlier is asked for again.
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);//添加还未授予的权限到mPermissionList中
                }
            }

            // If even one is missing, all seven are requested with mRequestCode and the flow
            // continues in onRequestPermissionsResult; otherwise the update check runs at once.
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                ActivityCompat.requestPermissions(this, permissions, mRequestCode);
            } else {//说明权限都已经通过，可以做你想做的事情去
                UpdateHint();
            }
        }
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // One denial is enough: -1 is PERMISSION_DENIED, and any denied entry closes this screen
        // instead of going on to the update hint.
        boolean hasPermissionDismiss = false;//有权限没有通过
        // Results for other request codes are ignored here.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                finish();
            } else {
                //全部权限通过，可以进行下一步操作。。。
                UpdateHint();
            }
        }
    }

    /**
     * Builds four bottom tabs from the same tab_bottom layout, each with its own label, selector
     * icon and child activity, then selects the first one.
     */
    private void initTab() {
        /**
         * 设置状态栏颜色
         */
        this.setStatusBarColor(this, R.color.main_theme);
        tabHost.setup();
        View mainView = LayoutInflater.from(this).inflate(
                R.layout.tab_bottom, null);
        TextView tv = (TextView) mainView.findViewById(R.id.tab_label_page);
        ImageView ivMain = (ImageView) mainView.findViewById(R.id.iv_circle);
        // Only the broadcast tab's badge is kept in a field; the badges of the other three tabs
        // are hidden and never referenced again.
        ivMain.setVisibility(View.GONE);
        tv.setText(page1_title);
        tv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_tab_one, 0, 0);

        spec1 = tabHost.newTabSpec(page1_title);
        spec1.setIndicator(mainView);
        spec1.setContent(new Intent(this, HomePageActivity.class));

        View guideView = LayoutInflater.from(this).inflate(
                R.layout.tab_bottom, null);
        TextView tv2 = (TextView) guideView.findViewById(R.id.tab_label_page);
        iv1 = (ImageView) guideView.findViewById(R.id.iv_circle);
        iv1.setVisibility(View.GONE);
        tv2.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_tab_two, 0, 0);
        tv2.setText(page2_title);

        spec2 = tabHost.newTabSpec(page2_title);
        spec2.setIndicator(guideView);
        spec2.setContent(new Intent(this, DynamicActivity.class));
        View mineView = LayoutInflater.from(this).inflate(
                R.layout.tab_bottom, null);
        TextView tv3 = (TextView) mineView.findViewById(R.id.tab_label_page);
        ImageView iv3 = (ImageView) mineView.findViewById(R.id.iv_circle);
        iv3.setVisibility(View.GONE);
        tv3.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_tab_three, 0, 0);
        tv3.setText(page3_title);

        spec3 = tabHost.newTabSpec(page3_title);
        spec3.setIndicator(mineView);
        spec3.setContent(new Intent(this, NewsActivity.class));

        View mineView2 = LayoutInflater.from(this).inflate(
                R.layout.tab_bottom, null);
        TextView tv4 = (TextView) mineView2.findViewById(R.id.tab_label_page);
        ImageView iv4 = (ImageView) mineView2.findViewById(R.id.iv_circle);
        iv4.setVisibility(View.GONE);
        tv4.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_tab_four, 0, 0);
        tv4.setText(page4_title);

        spec4 = tabHost.newTabSpec(page4_title);
        spec4.setIndicator(mineView2);
        spec4.setContent(new Intent(this, CenterActivity.class));
        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);
        tabHost.addTab(spec4);
        // Home is the starting tab; the listener set in onCreate sees this change too, but its
        // title is not page2_title, so no login is started.
        tabHost.setCurrentTab(0);

    }

    /**
     * 根据下标切换tab的页面
     */
    public void setTabIndex(int idx) {
        tabHost.setCurrentTab(idx);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back key event that is not the key-up, usually the key-down, goes to the exit check
        // and is consumed; every other key goes to the normal dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() != KeyEvent.ACTION_UP)) {
            showExitDialog();
            return true;
        } else {
            super.dispatchKeyEvent(event);
            return false;
        }
    }

    /**
     * Two presses within 2000 ms exit: a press at t shows the toast and stores t, a press at
     * t+1500 finishes and ends the process, while a press at t+2500 only shows the toast again and
     * resets the time.
     */
    private void showExitDialog() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the unknown-sources settings screen, the update dialog is shown again
        // if it was hidden. The download only starts if the settings screen reported RESULT_OK
        // and the dialog exists.
        if (requestCode == CODE_UNKNOWN_APP_SOURCES) {
            // Shown again only if the dialog exists and was hidden; it is never rebuilt here.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            if (resultCode == Activity.RESULT_OK && dialog != null) {
                downloadApp();
            }
        } else if (requestCode == CODE_LOGIN) {//登录返回
            if (app.isLogin()) {
                // Called without getCacheDatas, so mCacheData may still be null and
                // previousTimestamp keeps whatever value was last read; getMessageDatas creates
                // the cache object if needed.
                getMessageDatas();
                tabHost.setCurrentTab(1);
            } else {
                tabHost.setCurrentTab(0);
            }
        } else {
            // Any result with another request code closes this screen.
            finish();
        }
    }

    /**
     * 是否更新，是否强制更新，提示更新信息
     */
    private void UpdateHint() {
        // Does nothing when no update is flagged; otherwise the forced flag only decides whether
        // the cancel button is shown.
        if (AppUtil.GetIsAppUpdate()) {//判断是否更新
            // The server text carries the two characters backslash and n, which are turned into
            // real line breaks, so "fix A\nfix B" shows on two lines.
            String descript = app.getAppParam().getDescript().replace("\\n",
                    "\n");
            String version = app.getAppParam().getLatestVersionText();
            if (AppUtil.GetIsHaveToUpdate()) {//强制更新
                initDialog(true, descript, version);
            } else {//非强制更新
                initDialog(false, descript, version);

            }
        }
    }

    /**
     * 初始化并显示更新提示对话框
     */
    private void initDialog(boolean isforce, String descript, String version) {
        // A new dialog replaces the dialog field on each call; it cannot be cancelled with back,
        // so a forced update offers no way to close it.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        dialog.setContentView(R.layout.dialog_force_update_warm);
        layout = dialog.findViewById(R.id.layout);
        lly_bar = dialog.findViewById(R.id.lly_bar);
        lly_btn = dialog.findViewById(R.id.lly_btn);
        tv_version = dialog.findViewById(R.id.tv_version);
        tv_update_content = dialog.findViewById(R.id.tv_update_content);
        // Long release notes scroll inside the text view instead of growing the dialog.
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_update = dialog.findViewById(R.id.tv_update);
        download_pb = dialog.findViewById(R.id.download_pb);
        // Concatenating with "" turns a null version or description into the text "null" rather
        // than failing.
        tv_version.setText(version + "");
        tv_update_content.setText(descript + "");
        lly_bar.setVisibility(View.GONE);
        lly_btn.setVisibility(View.VISIBLE);
        // A forced update hides cancel, leaving update as the only action.
        if (isforce) {//强制更新
            tv_cancel.setVisibility(View.GONE);
            tv_update.setVisibility(View.VISIBLE);
        } else {//非强制更新
            tv_cancel.setVisibility(View.VISIBLE);
            tv_update.setVisibility(View.VISIBLE);
        }
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApp();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * app更新下载
     */
    private void downloadApp() {
        // On Android 8.0 and later installing an APK needs the per-app unknown-sources permission;
        // without it the user is sent to settings and the download waits for onActivityResult to
        // call this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission;

            //先获取是否有安装未知来源应用的权限
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                new AlertDialog(this).builder().setTitle("权限提醒").setMsg("安装应用需要打开未知来源权限，请去设置中开启权限")
                        .setPositiveButton("设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                // The result returns to onActivityResult under
                                // CODE_UNKNOWN_APP_SOURCES.
                                startActivityForResult(intent, CODE_UNKNOWN_APP_SOURCES);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                return;
            }
        }
        // Swaps the buttons for the progress bar while downloading; the error paths below swap
        // them back.
        lly_bar.setVisibility(View.VISIBLE);
        lly_btn.setVisibility(View.GONE);
        // Downloads go to the app-specific external files directory under "apk", created if
        // absent.
        String fileUrl = getExternalFilesDir("apk").getAbsolutePath();
        File sampleDir = new File(fileUrl);
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
        HttpTools mHttpTools = new HttpTools(AppUiFrameActivity.this);
        String url = AppUtil.GetConfigValueByKey("apk_url");
        // The file name starts with the current millis, so repeated attempts never overwrite an
        // earlier file, e.g. 1700000000000PatientNewApp.apk.
        mHttpTools.download(url, fileUrl + "/"
                + System.currentTimeMillis() + "PatientNewApp.apk", true, new HttpCallback() {
            @Override
            public void onStart() {
                download_pb.setProgress(0);
            }

            @Override
            public void onResult(String filePath) {
                File file = new File(filePath);
                if (file.exists()) {
                    // 下载完成
                    if (!isSignedAsThisApp(file)) {
                        file.delete();
                        ToastUtil.showToast(AppUiFrameActivity.this, "更新下载失败");
                        lly_bar.setVisibility(View.GONE);
                        lly_btn.setVisibility(View.VISIBLE);
                        return;
                    }
                    UtilsApp.installApp(AppUiFrameActivity.this,
                            new File(filePath));
                    // The screen closes once the installer has been started.
                    finish();
                }
            }

            @Override
            public void onLoading(long total, long current) {
                // Guards against division by zero when the size is unknown; long division
                // truncates before Math.ceil, so 500 of 2000 bytes gives 25 and 7 of 1000 gives 0.
                if (total != 0) {
                    download_pb.setProgress((int) Math.ceil((100 * current) / total));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(AppUiFrameActivity.this, "更新下载失败");
                lly_bar.setVisibility(View.GONE);
                lly_btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * 校验下载的安装包与当前应用包名及签名一致
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * android 5.0以上设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

    /**
     * 获取数据
     */
    private void getMessageDatas() {
        //获取当前时间戳
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        //获取签名
        String sig = signTempToken(timeStamp);
        //获取参数
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        // Sent as the previous sync point; 0 on first use or after the stored value was cleared.
        params.put("timestamp2", previousTimestamp);
        //请求接口
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/IMessage/QueryMessageNew", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] arg1,
                                          JSONObject response) {
                        Gson gson = new Gson();
                        //解析数据
                        QueryMessageNewResp resp = gson.fromJson(response.toString(), QueryMessageNewResp.class);
                        if (resp.getMsgCode() == 0) {
                            if (mCacheData == null) {
                                mCacheData = new MessageModel();
                            }
                            // Only the preference value is updated here; the previousTimestamp
                            // field keeps its old value until getCacheDatas reads it again.
                            SPUtils.put(AppUiFrameActivity.this, "previous_timestamp", resp.getData().getTimestemp());
                            mData = resp.getData();
                            // Any non-empty reminder list turns the badge on; the three blocks
                            // below follow the same merge pattern for clinic, inpatient and cloud
                            // reminders.
                            if (mData.getClinicRemind() != null && mData.getClinicRemind().size() > 0) {//门诊叫号
                                iv1.setVisibility(View.VISIBLE);
                                // First time for this list: when more than 100 items arrive only
                                // the leading entries are copied, otherwise the cache and mData
                                // share the same list object.
                                if (mCacheData.getClinicRemind() == null) {
                                    if (mData != null && mData.getClinicRemind().size() > 100) {//消息大于100条只缓存最近的100条
                                        mCacheData.setClinicRemind(new ArrayList<>());
                                        for (int i = 0; i <= 100; i++) {
                                            mCacheData.getClinicRemind().add(mData.getClinicRemind().get(i));
                                        }
                                    } else {
                                        mCacheData.setClinicRemind(mData.getClinicRemind());
                                    }
                                } else {
                                    // New items come first and cached ones follow; this must run
                                    // before the clear below, which would otherwise drop the
                                    // cached entries.
                                    mData.getClinicRemind().addAll(mCacheData.getClinicRemind());
                                    //清空缓存数据
                                    mCacheData.getClinicRemind().clear();
                                    // From the merged list the cache keeps only the first 100 when
                                    // it is longer, e.g. 80 new plus 60 cached gives 140 and the
                                    // first 100 are kept.
                                    if (mData != null && mData.getClinicRemind().size() > 100) {//消息大于100条只缓存最近的100条
                                        for (int i = 0; i < 100; i++) {
                                            mCacheData.getClinicRemind().add(mData.getClinicRemind().get(i));
                                        }
                                    } else {
                                        mCacheData.setClinicRemind(mData.getClinicRemind());
                                    }
                                }
                            }
                            if (mData.getInpatientRemind() != null && mData.getInpatientRemind().size() > 0) {//住院叫号
                                iv1.setVisibility(View.VISIBLE);
                                if (mCacheData.getInpatientRemind() == null) {
                                    if (mData != null && mData.getInpatientRemind().size() > 100) {//消息大于100条只缓存最近的100条
                                        mCacheData.setInpatientRemind(new ArrayList<>());
                                        for (int i = 0; i <= 100; i++) {
                                            mCacheData.getInpatientRemind().add(mData.getInpatientRemind().get(i));
                                        }
                                    } else {
                                        mCacheData.setInpatientRemind(mData.getInpatientRemind());
                                    }
                                } else {
                                    mData.getInpatientRemind().addAll(mCacheData.getInpatientRemind());
                                    //清空缓存数据
                                    mCacheData.getInpatientRemind().clear();
                                    if (mData != null && mData.getInpatientRemind().size() > 100) {//消息大于100条只缓存最近的100条
                                        for (int i = 0; i < 100; i++) {
                                            mCacheData.getInpatientRemind().add(mData.getInpatientRemind().get(i));
                                        }
                                    } else {
                                        mCacheData.setInpatientRemind(mData.getInpatientRemind());
                                    }
                                }
                            }
                            if (mData.getCloudRemind() != null && mData.getCloudRemind().size() > 0) {//云诊提醒
                                iv1.setVisibility(View.VISIBLE);
                                if (mCacheData.getCloudRemind() == null) {
                                    if (mData != null && mData.getCloudRemind().size() > 100) {//消息大于100条只缓存最近的100条
                                        mCacheData.setCloudRemind(new ArrayList<>());
                                        for (int i = 0; i <= 100; i++) {
                                            mCacheData.getCloudRemind().add(mData.getCloudRemind().get(i));
                                        }
                                    } else {
                                        mCacheData.setCloudRemind(mData.getCloudRemind());
                                    }
                                } else {
                                    mData.getCloudRemind().addAll(mCacheData.getCloudRemind());
                                    //清空缓存数据
                                    mCacheData.getCloudRemind().clear();
                                    if (mData != null && mData.getCloudRemind().size() > 100) {
                                        for (int i = 0; i < mData.getCloudRemind().size(); i++) {
                                            mCacheData.getCloudRemind().add(mData.getCloudRemind().get(i));
                                        }
                                    } else {
                                        mCacheData.setCloudRemind(mData.getCloudRemind());
                                    }
                                }
                            }
                            //保存最新数据
                            SPUtils.put(AppUiFrameActivity.this, "dynamic_message", gson.toJson(mCacheData));
                        } else {
                            Toast.makeText(AppUiFrameActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }
                });
    }


    /**
     * 加密当前时间戳
     */
    private String signTempToken(String timeStamp) {
        // The signature is the MD5 text of the app code followed by the same timestamp string sent
        // as "timestamp", so both must come from one call.
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * 获取缓存数据
     */
    private void getCacheDatas() {
        // Resets the cache object, then fills it from preferences only when a previous sync time
        // exists; messages are then requested in every case.
        mCacheData = new MessageModel();
        //获取时间戳
        previousTimestamp = (long) SPUtils.get(AppUiFrameActivity.this, "previous_timestamp", 0l);
        if (previousTimestamp > 0) {//获取最新的数据
            Gson gson = new Gson();
            String jsonStr = SPUtils.get(AppUiFrameActivity.this, "dynamic_message", "").toString();
            // An empty string or the text "null", in any case, leaves the fresh empty MessageModel
            // in place.
            if (!TextUtils.isEmpty(jsonStr) && !"null".equals(jsonStr.toLowerCase())) {
                mCacheData = gson.fromJson(jsonStr, MessageModel.class);
            }

        } else {
            // With no stored timestamp, any stored messages are dropped so old data is not merged
            // into a fresh sync.
            SPUtils.remove(AppUiFrameActivity.this, "dynamic_message");
        }

        //请求接口
        getMessageDatas();
    }


    /**
     * Formats epoch milliseconds as HH:mm:ss in the device time zone; in a UTC zone 90000 gives
     * 00:01:30.
     */
    public String getCurrentTime(long t) {
        //通过long time To Date
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(new Date(t));
        return time;
    }

    /**
     * 时间戳转换（秒）
     */
    public String getCurrentTime2(long t) {
        //通过long time To Date
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(new Date(t * 1000));
        return time;
    }
}
