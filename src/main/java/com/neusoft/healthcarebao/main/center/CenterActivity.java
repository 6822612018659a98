/*
 * Runs the user-centre screen of a patient app: it shows the login state, sends taps on each menu
 * row to another screen, and handles logout and self-update. onCreate binds the views and calls
 * initView; onRestart and the login result call initView again, so the header and the logout and
 * change-password rows follow the login flag. A gated row tapped while logged out opens the login
 * screen for LOGIN_REQUEST instead of its target. Logout posts a signed timestamp to the server,
 * then clears the stored credentials and calls a second service through initDuoMeiData. Update
 * runs UpdateHint, then initDialog, then downloadApp, which may detour through the unknown-sources
 * settings screen and resume from onActivityResult before it downloads, checks the signer and
 * installs.
 */
package com.neusoft.healthcarebao.main.center;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.ext.HttpCallback;
import com.android.volley.ext.tools.HttpTools;
import com.android.volley.toolbox.StringRequest;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.ComWebViewActivity;
import com.neusoft.healthcarebao.EinvoiceWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.HelpDocumentActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.appuser.AboutActivity;
import com.neusoft.healthcarebao.appuser.CodeActivity;
import com.neusoft.healthcarebao.appuser.DuoMeiVO;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.appuser.ModifyPasswordActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.clinicpay.history.ClinicPaidListNewAcitivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicListActivity;
import com.neusoft.healthcarebao.mymsg.NoticeActivity;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.MedicalCardInfoActivity;
import com.neusoft.healthcarebao.newappuser.PatientListActivity;
import com.neusoft.healthcarebao.newregistered.models.StringCommonResp;
import com.neusoft.healthcarebao.professional.FavoriteDoctorListActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.SPUtils;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.UtilsApp;
import com.neusoft.sysucc.app.patient.R;

import java.io.File;
import java.util.Arrays;

import neusoft.zhongz_doctor_android_progress_lib.NumberProgressBar;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Uses app, preferences, showWaitingDialog and hideWaitingDialog, which are not declared here and
 * so are inherited from HealthcarebaoActivity.
 */
public class CenterActivity extends HealthcarebaoActivity {

    /**
     * Sent as the deptId extra when the lly_uc_blhzjl row opens RegisterInfoListActivity; the
     * lly_uc_yygh row opens the same screen without any extra.
     */
    private static final String BLHZ_DEPT_ID = "51C1";
    /**
     * These fields are filled only by ButterKnife.bind in onCreate, so any access before that call
     * sees null.
     */
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.lly_user_info)
    RelativeLayout llyUserInfo;
    @BindView(R.id.lly_wdjzr)
    LinearLayout llyWdjzr;
    @BindView(R.id.lly_wdys)
    LinearLayout llyWdys;
    @BindView(R.id.lly_wdzlk)
    LinearLayout llyWdzlk;
    @BindView(R.id.lly_uc_fztf)
    LinearLayout llyUcFztf;
    @BindView(R.id.lly_uc_kxf)
    LinearLayout llyUcKxf;
    @BindView(R.id.lly_uc_zxjh)
    LinearLayout llyUcZxjh;
    @BindView(R.id.lly_uc_zyjf)
    LinearLayout llyUcZyjf;
    @BindView(R.id.lly_uc_jcyy)
    LinearLayout llyUcJcyy;
    @BindView(R.id.lly_uc_zxfz)
    LinearLayout llyUcZxfz;
    @BindView(R.id.lly_uc_mzjf)
    LinearLayout llyUcMzjf;
    @BindView(R.id.lly_uc_yygh)
    LinearLayout llyUcYygh;
    @BindView(R.id.lly_uc_yyfx)
    LinearLayout llyUcYyfx;
    @BindView(R.id.lly_uc_bzsc)
    LinearLayout llyUcBzsc;
    @BindView(R.id.lly_uc_yjfk)
    LinearLayout llyUcYjfk;
    @BindView(R.id.lly_uc_xtgx)
    LinearLayout llyUcXtgx;
    @BindView(R.id.lly_uc_gywm)
    LinearLayout llyUcGywm;
    @BindView(R.id.lly_uc_xgmm)
    LinearLayout llyUcXgmm;
    @BindView(R.id.lly_uc_tcdl)
    LinearLayout llyUcTcdl;
    @BindView(R.id.lly_uc_test)
    LinearLayout llyUcTest;
    @BindView(R.id.lly_user_msg)
    LinearLayout llyUserMsg;

    /**
     * Holds the update dialog that initDialog builds anew on each call; onActivityResult shows it
     * again after the settings detour, and resumes the download only while it is non-null.
     */
    private Dialog dialog;
    /**
     * These views live inside the dialog and are found by initDialog; downloadApp and its
     * callbacks toggle lly_bar (progress) against lly_btn (buttons), so initDialog must run before
     * downloadApp.
     */
    private RelativeLayout layout;
    private LinearLayout lly_bar, lly_btn;
    private NumberProgressBar download_pb;
    private TextView tv_version, tv_cancel, tv_update, tv_update_content;

    /**
     * Request code for LoginActivity; onActivityResult refreshes the header on this code whatever
     * the result code is.
     */
    private static int LOGIN_REQUEST = 1001;
    /**
     * Request code for the system unknown-sources settings screen opened from downloadApp.
     */
    private static final int CODE_UNKNOWN_APP_SOURCES = 10086;
    /**
     * Directory under external storage where downloaded APK files are written.
     */
    public static final String SAMPLE_DEFAULT_DIR = "/palmhospital_recorder";

    /**
     * Set from the "userId" preference after a successful logout and appended to the cancel
     * request built in initDuoMeiData.
     */
    private String dmUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        //这里一定要调用，否则点击事件无效
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because initView writes to the bound views.
        initView();
    }

    private void initView() {
        // Logged in shows the masked phone and shows the logout and change-password rows; logged
        // out shows the login prompt and hides those rows.
        if (app.isLogin()) {
            String phone = preferences.getString("phone", "");
            // 替换手机号中间四位
            if (phone.length() == 11) {
                // For example "13800001234" becomes "138" + "*****" + "1234", which gives
                // "138*****1234".
                phone = phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 4, phone.length());
            } else {
                // Any length other than 11, including the empty default when no phone is stored,
                // shows this placeholder instead of a number.
                phone = "号码异常";
            }
            tvUserPhone.setText("手机号:" + phone);
            ivPoint.setVisibility(View.GONE);
            llyUcTcdl.setVisibility(View.VISIBLE);
            llyUcXgmm.setVisibility(View.VISIBLE);
        } else {
            tvUserPhone.setText("登录/注册");
            ivPoint.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the rows' layout space; their click handlers still check the login
            // flag and show a toast if the user is logged out.
            llyUcTcdl.setVisibility(View.INVISIBLE);
            llyUcXgmm.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen re-reads the login flag, so a login or logout done on another
        // screen shows up here.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the unknown-sources settings, the dialog is shown again if hidden, and
        // on RESULT_OK downloadApp runs again and re-checks the install permission.
        if (requestCode == CODE_UNKNOWN_APP_SOURCES) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            if (resultCode == RESULT_OK && dialog != null) {
                downloadApp();
            }
        } else if (requestCode == LOGIN_REQUEST) {
            // Refreshes after the login screen closes whether or not the login succeeded; the user
            // then taps the row again to reach its target.
            initView();
        } else if (resultCode == RESULT_OK) {
            if (app.isLogin()) {
                CallFunctionControl call = new CallFunctionControl(this);
                call.CallActivity(requestCode, data);
            }
        }
    }

    /**
     * Every row id is routed here; lly_uc_blhzjl has no bound field above but still gets its click
     * through this id list.
     */
    @OnClick({R.id.lly_user_info, R.id.lly_wdjzr, R.id.lly_wdys, R.id.lly_wdzlk, R.id.lly_uc_fztf, R.id.lly_uc_kxf, R.id.lly_uc_zxjh, R.id.lly_uc_zyjf, R.id.lly_uc_jcyy, R.id.lly_uc_blhzjl,
            R.id.lly_uc_zxfz, R.id.lly_uc_mzjf, R.id.lly_uc_yygh, R.id.lly_uc_yyfx, R.id.lly_uc_bzsc, R.id.lly_uc_yjfk, R.id.lly_uc_xtgx, R.id.lly_uc_gywm, R.id.lly_uc_xgmm,
            R.id.lly_uc_tcdl, R.id.lly_uc_test, R.id.lly_user_msg})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lly_user_msg: //院内消息
                intent = new Intent(this, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.lly_user_info:
                // This row acts only when logged out; tapping it while logged in does nothing.
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                }
                break;
            case R.id.lly_wdjzr://我的就诊人
                // Each gated row opens LoginActivity for LOGIN_REQUEST when logged out, so
                // onActivityResult can refresh the header afterwards.
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    intent = new Intent(this, PatientListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lly_wdys://我的医生
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    intent = new Intent(this, FavoriteDoctorListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lly_wdzlk://我的诊疗卡
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    intent = new Intent(this, MedicalCardInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lly_uc_fztf:
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    // The five family-member rows differ only in the numeric code they pass to
                    // SelectFamilyMember.GotoFamilyMember.
                    SelectFamilyMember.GotoFamilyMember(this, 2014);
                }
                break;
            case R.id.lly_uc_kxf:
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    SelectFamilyMember.GotoFamilyMember(this, 2030);
                }
                break;
            case R.id.lly_uc_zxjh:
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    SelectFamilyMember.GotoFamilyMember(this, 4001);
                }
                break;
            case R.id.lly_uc_zyjf://住院缴费
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    SelectFamilyMember.GotoFamilyMember(this, 2008);
                }
                break;
            case R.id.lly_uc_jcyy://检查预约
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    SelectFamilyMember.GotoFamilyMember(this, 2011);
                }
                break;
            case R.id.lly_uc_blhzjl:
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    intent = new Intent(this, RegisterInfoListActivity.class);
                    intent.putExtra("deptId", BLHZ_DEPT_ID);
                    startActivity(intent);
                }
                break;
            case R.id.lly_uc_zxfz://网络门诊
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    intent = new Intent(this, BookingCloudClinicListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lly_uc_mzjf://门诊缴费
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    intent = new Intent(this, ClinicPaidListNewAcitivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lly_uc_yygh://门诊预约
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                } else {
                    intent = new Intent(this, RegisterInfoListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lly_uc_yyfx://应用分享
                // Sharing, help, feedback, update and about rows need no login and open directly.
                intent = new Intent(this, CodeActivity.class);
                startActivity(intent);
                break;
            case R.id.lly_uc_bzsc://帮助手册
                intent = new Intent(this, HelpDocumentActivity.class);
                startActivity(intent);
                break;
            case R.id.lly_uc_yjfk://意见反馈
                intent = new Intent(this, ComWebViewActivity.class);
                // The feedback row opens a web survey in ComWebViewActivity, passing its address
                // and title as the url and title extras.
                intent.putExtra("url", "https://www.wjx.cn/jq/43888090.aspx");
                intent.putExtra("title", "满意度调查");
                startActivity(intent);
                break;
            case R.id.lly_uc_xtgx://系统更新
                // UpdateHint decides whether to show the update dialog or a toast saying the app
                // is current.
                UpdateHint();
                break;
            case R.id.lly_uc_gywm://关于我们
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.lly_uc_xgmm://修改密码
                if (!app.isLogin()) {
                    // Change password and logout show a toast instead of sending a logged-out user
                    // to the login screen.
                    ToastUtil.makeText(this, "尚未登陆").show();
                } else {
                    intent = new Intent(this, ModifyPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lly_uc_tcdl://退出登录
                if (!app.isLogin()) {
                    ToastUtil.makeText(this, "尚未登陆").show();
                } else {
                    // The confirmation dialog cannot be cancelled by touching outside it; only the
                    // positive button calls getLogout, and the negative button just closes it.
                    new AlertDialog(this).builder().setCancelable(false)
                            .setTitle("温馨提示")
                            .setMsg("确定要退出账号吗？\n退出后将无法收到推送消息。")
                            .setMsgGravuty(Gravity.CENTER)
                            .setPositiveButton("退出", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getLogout();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
                break;
            case R.id.lly_uc_test:
                //跳转到电子发票的WebView
                String url = "http://einvoice.hospital.example:18001/medical-web/industryMain.do?method=displayH5&ciphertext=847a434fd195d8316b1c4876f6b24df84deae7b5e7982f5ebcaa1e4dbdc45023f4db35ee0adab1e93bf16934d58c79b75a371e1753d9bb9aff85d1d3768f761998b7315f7bd7bcb3ffedc9d4b0f8d259b9090e5ef8509a3c828b0e24c91148c2558eb2df9db18b96e6145f9756f2d031bf97a5e6c522d31f7a6737e4631ce71a5530a1e97db25d2afbd5e28f795e8161018d0587cb71bbb38632eefd16d66f25418d1ff3fb4993160a047bde3586d696b117f9fb3e78cab40ad237e07bf7decbee63d45f69b56c2f1bd6d50ab97aff6a96d4f3f2e4c49b42f4fdcd97ee35d09cee743e1d728315b4f4780eaf507e233493ac169dfa853b01a19d4bafafb45636deea58f6ae0401c2077849d732ed31a4";
                // Opens EinvoiceWebViewActivity with the fixed address above as the url extra and
                // the invoice title string as the title.
                Intent einvoiceIntent = new Intent(this, EinvoiceWebViewActivity.class);
                einvoiceIntent.putExtra("url", url);
                einvoiceIntent.putExtra("title", getResources().getString(R.string.title_invoice));
                startActivity(einvoiceIntent);
                break;
            default:
                break;
        }
    }

    private void getLogout() {
        // The same timestamp string is both signed and sent as timeStamp, so the request carries
        // the exact input that produced sig.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        // The full address is the configured server URL plus "/User/Logout", passed to
        // getNoBaseURl, which does not prepend a base URL.
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) (getApplication())).getServerUrl() + "/User/Logout", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                StringCommonResp resp = g.fromJson(response.toString(), StringCommonResp.class);
                // A msgCode of 0 means success: the credential keys are removed, commit writes
                // them synchronously, two cached SPUtils entries are dropped, and the views are
                // reset the same way initView resets them for a logged-out user.
                if (resp.getMsgCode() == 0) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("is_login");
                    editor.remove("key");
                    editor.remove("token");
                    editor.commit();
                    SPUtils.remove(CenterActivity.this, "previous_timestamp");
                    SPUtils.remove(CenterActivity.this, "dynamic_message");
                    tvUserPhone.setText("登录/注册");
                    ivPoint.setVisibility(View.VISIBLE);
                    // Clearing the flag in the app object makes later initView calls and the gated
                    // rows treat the user as logged out.
                    app.setLogin(false);
                    llyUcTcdl.setVisibility(View.INVISIBLE);
                    llyUcXgmm.setVisibility(View.INVISIBLE);
                    //多美退出接口
                    dmUserId = preferences.getString("userId", "");
                    initDuoMeiData();
                } else {
                    // A non-zero code leaves all login state as it is and shows the server
                    // message; the "" + turns a null message into the text "null".
                    Toast.makeText(CenterActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                // The waiting dialog covers the request from start to finish, so the user cannot
                // tap again while the request is in flight.
                showWaitingDialog();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failure only defers to the base handler; no toast is shown and login state is
                // unchanged.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Builds the signature as the MD5 of the app code followed directly by the timestamp; for app
     * code C and timestamp T the input is the string CT with no separator.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);//MD5
    }

    private void initDuoMeiData() {
        // With an empty dmUserId the PLATFORM_USER_ID parameter is sent empty; the URL is passed
        // through RetrofitUtils.applyServerSetting before the request is made.
        String URL = "http://robot.hospital.example/XiaoYiRobotSer/zzjk?Type=cancellg&PLATFORM_USER_ID=" + dmUserId;
        // A new Volley queue is created on every call; the response only reaches the log and never
        // changes the screen.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(RetrofitUtils.applyServerSetting(URL),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            DuoMeiVO result = gson.fromJson(response, DuoMeiVO.class);
                            // Only code 0 is logged; a parse failure is caught and ignored, so a
                            // bad response body cannot crash the screen.
                            if (result.getCode() == 0) {
                                Log.d("DM", "loginOutPatient_success");
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; logout has already finished locally before this
                // request is sent.
                Log.d("DM", "error:" + error);
            }
        });
        requestQueue.add(stringRequest);
    }

    private void UpdateHint() {
        if (AppUtil.GetIsAppUpdate()) {
            // Turns each literal backslash-n pair in the description into a real line break, so
            // "a\\nb" shows as two lines.
            String descript = app.getAppParam().getDescript().replace("\\n", "\n");// 升级描述
            String version = app.getAppParam().getLatestVersionText();// 最新版本名称
            // GetIsHaveToUpdate chooses a forced dialog, which has no cancel button, or an
            // optional one.
            if (AppUtil.GetIsHaveToUpdate()) {
                initDialog(true, descript, version);
            } else {
                initDialog(false, descript, version);
            }
        } else {
            Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private void initDialog(boolean isforce, String descript, String version) {
        // A fresh translucent, title-less dialog is built each time and replaces the field, so the
        // views below always belong to the dialog being shown.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Not cancellable, so the back key cannot dismiss it; in forced mode the update button is
        // then the only way forward.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_force_update_warm);
        layout = (RelativeLayout) dialog.findViewById(R.id.layout);
        lly_bar = (LinearLayout) dialog.findViewById(R.id.lly_bar);
        lly_btn = (LinearLayout) dialog.findViewById(R.id.lly_btn);
        tv_version = (TextView) dialog.findViewById(R.id.tv_version);
        tv_update_content = (TextView) dialog.findViewById(R.id.tv_update_content);
        // Lets a long description scroll inside its own text view instead of stretching the
        // dialog.
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());// 设置单独滚动
        tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_update = (TextView) dialog.findViewById(R.id.tv_update);
        download_pb = (NumberProgressBar) dialog.findViewById(R.id.download_pb);
        tv_version.setText("" + version);
        tv_update_content.setText("" + descript);
        // Starts with the buttons showing and the progress bar hidden; downloadApp swaps the two
        // once the download begins.
        lly_bar.setVisibility(View.GONE);
        lly_btn.setVisibility(View.VISIBLE);
        if (isforce) {
            tv_cancel.setVisibility(View.GONE);
            tv_update.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_update.setVisibility(View.VISIBLE);
        }
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadApp();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void downloadApp() {
        // 判断版本是否在8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                new AlertDialog(this).builder()
                        .setTitle("权限提醒")
                        .setMsg("安装应用需要打开未知来源权限，请去设置中开启权限")
                        .setPositiveButton("设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                // Opens the settings page for this package; onActivityResult with
                                // CODE_UNKNOWN_APP_SOURCES resumes from here.
                                startActivityForResult(intent, CODE_UNKNOWN_APP_SOURCES);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                // Returns without downloading; the buttons stay visible so the user can tap update
                // again.
                return;
            }
        }
        lly_bar.setVisibility(View.VISIBLE);
        lly_btn.setVisibility(View.GONE);
        // The APK folder under external storage is created on first use; mkdirs also makes any
        // missing parent directories.
        String fileUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + SAMPLE_DEFAULT_DIR;
        File sampleDir = new File(fileUrl);
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
        HttpTools mHttpTools = new HttpTools(this);
        String url = AppUtil.GetConfigValueByKey("apk_url");

        // The file name is prefixed with the current milliseconds, so each download writes a new
        // file instead of overwriting an earlier one; the source comes from the "apk_url" config
        // key.
        mHttpTools.download(url, fileUrl + "/" + System.currentTimeMillis() + "PatientNewApp.apk", true, new HttpCallback() {
            @Override
            public void onStart() {
                download_pb.setProgress(0);
            }

            @Override
            public void onResult(String filePath) {
                File f = new File(filePath);
                if (f.exists()) {
                    // The downloaded file is installed only if it has this app's package name and
                    // the same signatures; otherwise it is deleted and the buttons come back so
                    // the user can retry.
                    if (!isSameSignerAsApp(f)) {
                        f.delete();
                        ToastUtil.showToast(CenterActivity.this, "更新下载失败");
                        lly_bar.setVisibility(View.GONE);
                        lly_btn.setVisibility(View.VISIBLE);
                        return;
                    }
                    // After handing the APK to the installer the activity finishes itself.
                    UtilsApp.installApp(CenterActivity.this, new File(filePath));
                    finish();
                }
            }

            @Override
            public void onLoading(long count, long current) {
                if (count != 0) {
                    // The percentage is computed in long integer arithmetic: 999 of 2000 bytes
                    // gives 99900 / 2000 = 49; a count of 0 is skipped so it never divides by
                    // zero.
                    download_pb.setProgress((int) Math.ceil((current * 100 / count)));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                // Restores the buttons in place of the progress bar so the user can try the update
                // again.
                ToastUtil.showToast(CenterActivity.this, "更新下载失败");
                lly_bar.setVisibility(View.GONE);
                lly_btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private boolean isSameSignerAsApp(File apk) {
        PackageManager pm = getPackageManager();
        // Reads the package name and signatures straight from the APK file; a null result means
        // the archive could not be parsed.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order for the archive
            // and the installed app; a missing installed package gives false through the catch
            // below.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
