/*
 * Personal-center screen that shows the signed-in phone number in masked form and routes each menu
 * row to one of three places: a fixed activity, the login-gated dispatcher UserLogin.GotoLogin, or
 * family-member selection, each gate carrying a numeric request code. Results come back through
 * onActivityResult, which refreshes the label and forwards the code to CallFunctionControl. Logout
 * runs as a save: the confirm dialog tags a message with what 11, onSave calls the logout service
 * with the current token and passes the message to setMessage, and onHandleMessage then clears
 * stored login keys, queues a remote cancellation request over Volley and exits to the frame.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.AppExitManager;
import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyDialog;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

/**
 * Relies on the inherited preferences field and the network-activity hooks: onGetLayout supplies
 * the layout, onInit builds the screen, and onSave with onHandleMessage carry out logout.
 */
public class UserCenterActivity extends HealthcarebaoNetworkActivity  {

    protected MyApp app;
    /**
     * Created in onInit from the application's service factory and used only by onSave for the
     * logout call.
     */
    private IAppUserService service;

    private TextView user_name;

    private LinearLayout ll_cschuyuan;
    private LinearLayout ll_upd_pwd, ll_per_history;
    private View questionnaire_layout, ll_about, ll_code, ll_logout, ll_ceshi;
    /**
     * 个人信息
     */
    private View personal_info;
    /**
     * 家庭联系人
     */
    private View per_family;
    private View per_cardcz;
    /**
     * 门诊病历
     */
    private View per_clinic_history;
    /**
     * 云门诊病历
     */
    private View per_cloud_clinic_history;
    /**
     * 留言箱
     */
    private View per_message;
    /**
     * 住院费用
     */
    private View per_cwxx_zyxf;
    private View per_professional;
    /**
     * 卡内消费记录
     */
    private View per_cwxx_kaxf;

    private View per_sb;
    /**
     * 门诊总消费
     */
    private View per_cwxx_mzxf;

    /**
     * 退费申请
     */
    private View online_refund_layout;

    /**
     * Filled from the stored userId in onHandleMessage just before initDuoMeiData appends it to
     * the cancellation URL; it stays null until logout.
     */
    private String dmUserId;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_personalcenterview;
    }

    @Override
    protected void onInit() {
        initActionBar();
        // app must be assigned before iniUi, which calls app.isLogin() to choose the label text;
        // running iniUi first would throw a NullPointerException.
        app = (MyApp) getApplication();
        iniUi();
        service = service = app.getServiceFactory().CreateAppUserService();
    }


    /**
     * Repeats the label logic of iniUi so the header reflects a login or logout that happened in
     * another activity while this one was stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!app.isLogin()) {
            user_name.setText("未登陆");
        } else {
            String phone = preferences.getString("phone", "");
            // Masking keeps the first three and last four digits, so an 11-digit value 12345678901
            // becomes 123*****8901; any other length, including the empty default when no phone is
            // stored, shows the error text instead.
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 4, phone.length());
            } else {
                phone = "号码异常";
            }
            user_name.setText("手机号:" + phone);
        }
    }

    /**
     * Finds every menu row and attaches its click handler; rows that go through GotoLogin or
     * GotoFamilyMember pass a request code that reaches onActivityResult when the login or
     * selection screen returns.
     */
    private void iniUi() {
        user_name = (TextView) findViewById(R.id.user_name);
        if (!app.isLogin()) {
            user_name.setText("未登陆");
        } else {
            String phone = preferences.getString("phone", "");
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 4, phone.length());
            } else {
                phone = "号码异常";
            }
            user_name.setText("手机号:" + phone);
        }

        ll_cschuyuan = (LinearLayout) findViewById(R.id.ll_cschuyuan);
        ll_cschuyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectFamilyMember.GotoFamilyMember(UserCenterActivity.this, 4003);
            }
        });
        /**
         * 修改登录密码
         */
        ll_upd_pwd = (LinearLayout) findViewById(R.id.ll_upd_pwd);
        ll_upd_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp my = (MyApp) getApplication();
                // Password change is gated here directly rather than through GotoLogin: when
                // signed out it only shows a toast and never opens the login screen.
                if (!my.isLogin()) {
                    ToastUtil.makeText(UserCenterActivity.this, "您还未登录").show();
                } else {
                    Intent intent = new Intent(UserCenterActivity.this, ModifyPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });

        ll_per_history = (LinearLayout) findViewById(R.id.ll_per_history);
        ll_per_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either way the code 2033 ends at CallFunctionControl: at once when signed in,
                // otherwise through onActivityResult after a successful login.
                UserLogin.GotoLogin(UserCenterActivity.this, 2033);
            }
        });
        ll_about = findViewById(R.id.ll_about);
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserCenterActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        ll_logout = findViewById(R.id.ll_logout);
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp my = (MyApp) getApplication();
                // Signed-out users get a toast; signed-in users must confirm the dialog before
                // anything is cleared.
                if (!my.isLogin()) {
                    ToastUtil.makeText(UserCenterActivity.this, "您还未登录").show();
                } else {

                    MyDialog dialog = new MyDialog(UserCenterActivity.this, "确定要退出账号吗？退出后将无法收到推送消息。");
                    dialog.show();
                    dialog.setClicklistener(new MyDialog.ClickListenerInterface() {
                        public void doConfirm() {
                            dialog.dismiss();
                            Message msg = new Message();
                            // 11 is the tag onHandleMessage matches once save has run onSave with
                            // this same message.
                            msg.what = 11;
                            save(msg);
                        }

                        public void doCancel() {
                            dialog.dismiss();

                        }
                    });
                }
            }
        });
        ll_code = findViewById(R.id.ll_code);
        ll_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserCenterActivity.this, CodeActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 个人信息
         */
        personal_info = findViewById(R.id.personal_info);
        personal_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the signed-out case acts: login opens with code 2001, and onActivityResult
                // skips dispatch for 2001, so a tap while signed in does nothing.
                if (!app.isLogin()) {
                    UserLogin.GotoLogin(UserCenterActivity.this, 2001);
                }
            }
        });
        per_family = findViewById(R.id.per_family);
        per_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLogin.GotoLogin(UserCenterActivity.this, 2002);
            }
        });

        /**
         * 个人消息
         */
        per_message = findViewById(R.id.per_message);
        per_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLogin.GotoLogin(UserCenterActivity.this, 2013);
            }
        });

        per_professional = findViewById(R.id.per_professional);
        per_professional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLogin.GotoLogin(UserCenterActivity.this, 2005);
            }
        });
        /**
         * 问卷调查
         */
        questionnaire_layout = findViewById(R.id.questionnaire_layout);
        questionnaire_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An implicit VIEW intent lets whichever installed browser can handle the page
                // open it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://sojump.com/jq/13423485.aspx");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from a signed-in user updates the label and dispatches; an
        // empty token still shows as signed out even when isLogin is true.
        if (resultCode == Activity.RESULT_OK) {
            if (app.isLogin()) {
                if (TextUtils.isEmpty(app.getToken())) {
                    user_name.setText("未登陆");
                } else {
                    String phone = preferences.getString("phone", "");
                    if (phone.length() == 11) {
                        phone = phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 4, phone.length());
                    } else {
                        phone = "号码异常";
                    }
                    user_name.setText("手机号:" + phone);
                }
                // Code 2001 comes from the personal-info row, whose handler only starts login, so
                // it is not forwarded; every other code goes with the returned data to
                // CallFunctionControl.
                if (requestCode != 2001) {
                    CallFunctionControl call = new CallFunctionControl(this);
                    call.CallActivity(requestCode, data);
                }
            }

        }
        // super runs for every result after local handling, so the base class also sees codes this
        // method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("个人中心");
        actionBar.setShowHome(true);
    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onSave(Message msg) throws NetworkException {
        // Performs the logout call with the current token and puts the ResultDto on msg.obj before
        // setMessage passes the same message on; a NetworkException propagates to the caller.
        ResultDto<String> result = service.Logout(app.getToken());
        msg.obj = result;
        setMessage(msg);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // commit writes synchronously, so the login keys are gone before the exit below;
                // userId is not among the removed keys, which is why it can still be read
                // afterwards.
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("is_login");
                editor.remove("key");
                editor.remove("token");
                editor.commit();
                user_name.setText("未登录");
                MyApp my = (MyApp) getApplication();
                my.setLogin(false);
                //调用多美接口注销
                dmUserId = preferences.getString("userId","");
                initDuoMeiData();
                // Exit starts right after the cancellation request is queued; that request
                // completes or fails asynchronously and its outcome is only logged.
                AppExitManager.getInstance().exitToFrame(this);
                break;

        }
    }


    /*
    * 多美数据请求
    * */
    private void initDuoMeiData() {

        // The user id is appended as the last query value, and the whole URL is passed through
        // RetrofitUtils.applyServerSetting before Volley uses it.
        String URL = "http://robot.hospital.example/XiaoYiRobotSer/zzjk?Type=cancellg&PLATFORM_USER_ID=" + dmUserId;
        // A new request queue is created on each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(RetrofitUtils.applyServerSetting(URL), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    Gson gson = new Gson();
                    // A body that is not the expected JSON, or an empty one for which Gson returns
                    // null, lands in the empty catch, so a failed parse is silent; only code 0 is
                    // logged.
                    DuoMeiVO result = gson.fromJson(response, DuoMeiVO.class);
                    if (result.getCode() == 0) {
                        Log.d("DM", "loginOutPatient_success");
                    }

                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors are only logged; logout has already proceeded
                // regardless.
                Log.d("DM", "error:" + error);
            }
        });

        requestQueue.add(stringRequest);
    }

}
