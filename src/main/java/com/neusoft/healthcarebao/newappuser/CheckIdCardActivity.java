/*
 * Binds a patient's medical card in two steps. First the entered ID number is sent to
 * GetPatientCardInfo, and the returned cards fill mCardList and the ViewPager; the selected page
 * decides which phone number and card number are used. After that lookup nextType becomes 1, so
 * the next bind press sends a password or SMS code with the chosen card to GetPatientInfoNew, and
 * a success opens PatientInfoActivity with request code 10002. A reply code of 64 instead offers
 * to apply for a new card through the same activity, and a RESULT_OK coming back from it is passed
 * on before this screen finishes.
 */
package com.neusoft.healthcarebao.newappuser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.GetPatientCardInfoItem;
import com.neusoft.healthcarebao.newappuser.models.GetPatientCardInfoResp;
import com.neusoft.healthcarebao.newappuser.models.GetPatientInfoNewResp;
import com.neusoft.healthcarebao.newappuser.models.PatientInfoNew;
import com.neusoft.healthcarebao.newappuser.models.SendVCForAPPResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.ActionSheetDialog;
import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 新的绑卡页面
 */
public class CheckIdCardActivity extends HealthcarebaoActivity implements OnClickListener {
    /**
     * Starts unclickable; the text watcher turns it on and off, and what a press does depends on
     * nextType.
     */
    private Button bind_btn;// 绑定按钮；
    private TextView warn_notice;// 绑卡提示信息
    private RelativeLayout get_card;//获取卡片信息按钮
    private TextView card_type_txt;// 证件类型

    private EditText et_idcard; // 身份证号
    private EditText et_vc;// 验证码或密码

    private MyProgressDialog progressDialog;// 加载进度条

    private String GET_PATIENT_INFO_NEW = "/User/GetPatientInfoNew";
    private String SEND_VC_FOR_APP = "/User/SendVCForAPP";
    private String GET_PATIENT_CARD_INFO = "/User/GetPatientCardInfo";

    private LinearLayout card_type;// 证件类型
    private LinearLayout lly_card_pwd;
    private Button btn_send_vc;
    private LinearLayout lly_note;

    /**
     * Also sent to the server as IdType and passed to PatientInfoActivity as the "cardType" extra.
     */
    private int cardType = 0;// 0表示大陆身份证，1表示其他证件类型
    /**
     * Index into mCardList for the card whose phone and card number are used; the page listener
     * updates it and each successful card lookup resets it.
     */
    private int viewPagerPosition = 0;// 当前选中的卡片位置
    private MyApp myApp;

    /**
     * Filled from the data of a successful SendVCForAPP reply and sent with GetPatientInfoNew; it
     * stays empty until a code request succeeds.
     */
    private String VCID = "";//验证码ID
    /**
     * Only the send-code button changes this, to "1"; nothing in this class sets it back to "0"
     * afterwards.
     */
    private String isVerifyCode = "0";// 0表示密码登录，1表示验证码登录

    /**
     * Both this and mIcCardNo are copied from the selected entry of mCardList and then sent with
     * GetPatientInfoNew.
     */
    private String mPhoneNo;// 客户关联的手机号，用于接收验证码
    private String mIcCardNo;// 客户关联的ICcardNo
    ViewPager viewPager;
    private BannerAdapter mBannerAdapter;
    // 绑卡按钮下次点击的事件类型，0表示点击后调用GetPatientCardInfo方法；1表示点击后调用PatientInfoNew方法
    private int nextType = 0;
    /**
     * The same list object is handed to BannerAdapter, so it is cleared and refilled in place and
     * the adapter is notified rather than replaced.
     */
    private ArrayList<GetPatientCardInfoItem> mCardList = new ArrayList<>();// 关联的就诊卡列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_check_id_card);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整布局大小

        initActionBar();
        initView();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to three pages on each side of the current one alive, with a 20-pixel gap
        // between pages.
        viewPager.setPageTransformer(false, new CardTransformer());
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(3);
        // The adapter reads mCardList directly, so any change to the list must be followed by
        // notifyDataSetChanged.
        mBannerAdapter = new BannerAdapter(this, mCardList);
        viewPager.setAdapter(mBannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the phone number and card number in step with the visible card, so
                // a later code request or bind uses the card on screen.
                viewPagerPosition = position;
                mPhoneNo = mCardList.get(viewPagerPosition).getPhoneNo();
                mIcCardNo = mCardList.get(viewPagerPosition).getIcCardNo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initActionBar() {
        // The back action finishes with no result set, so the caller sees no RESULT_OK from this
        // path.
        ActionBar ab_title = (ActionBar) this.findViewById(R.id.ab_title);
        ab_title.setTitle("绑定就诊卡");
        ab_title.setShowHome(true);
        ab_title.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                finish();
            }

        });
    }

    private void initView() {
        myApp = (MyApp) CheckIdCardActivity.this.getApplication();
        lly_note = (LinearLayout) findViewById(R.id.lly_note);
        lly_card_pwd = (LinearLayout) findViewById(R.id.lly_card_pwd);
        btn_send_vc = (Button) findViewById(R.id.btn_send_vc);
        btn_send_vc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code mode is switched on before the number is checked, so the bind step expects
                // a code even when no code could be sent.
                isVerifyCode = "1";
                // Only the length is checked: a value is accepted when it has exactly 11
                // characters, whatever they are.
                if (!TextUtils.isEmpty(mPhoneNo) && 11 == mPhoneNo.length()) {
                    sendVCForAPP(mPhoneNo);
                } else {
                    Toast.makeText(CheckIdCardActivity.this, "手机号无效，请联系信息科更新手机号信息。", Toast.LENGTH_SHORT).show();
                }
                // The 90000 ms (90-second) countdown starts in both branches, including when no
                // request was sent.
                new CountDownUtil(btn_send_vc).setCountDownMillis(90000).setCountDownColor(
                        android.R.color.white, android.R.color.white).start();

            }
        });


        get_card = (RelativeLayout) findViewById(R.id.get_card);
        get_card.setOnClickListener(this);

        card_type = (LinearLayout) findViewById(R.id.card_type);
        card_type_txt = (TextView) findViewById(R.id.card_type_txt);
        card_type.setOnClickListener(this);
        bind_btn = (Button) findViewById(R.id.bind_btn);
        bind_btn.setOnClickListener(this);
        // Kept off until the watcher has accepted an ID number.
        bind_btn.setClickable(false);

        warn_notice = (TextView) findViewById(R.id.warn_notice);
        warn_notice.setText("绑卡提示：输入诊疗卡密码或手机验证码进行绑卡(默认密码000000)，也可以点击【忘记密码】获取手机验证码进行绑卡");

        et_idcard = (EditText) findViewById(R.id.idcard);
        et_idcard.addTextChangedListener(watcher);
        et_vc = (EditText) findViewById(R.id.et_vc);

    }

    /**
     * Runs on every edit, including the setText("") calls from the card-type sheet. For a mainland
     * ID the whole field must pass IDCardUtil.validateCard; for other types any non-empty text is
     * enough, so a single "A" turns the button on.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (cardType == 0 && IDCardUtil.validateCard(et_idcard.getText().toString())) {
                bind_btn.setClickable(true);
                bind_btn.setBackgroundResource(R.color.main_theme);

            } else if (cardType == 1 && et_idcard.getText().toString().length() > 0){
                bind_btn.setClickable(true);
                bind_btn.setBackgroundResource(R.color.main_theme);
            }
            else {
                bind_btn.setClickable(false);
                bind_btn.setBackgroundColor(Color.parseColor("#92DBB9"));
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bind_btn:// 绑定
            //nextType,0表示点击后调用GetPatientCardInfo方法；1表示点击后调用PatientInfoNew方法
            if(nextType==0){
                //调用GetPatientCardInfo接口获取客户关联的所有ICcard
                getPatientCardInfo();
            }else if(nextType==1){
                //先判断是否输入了密码或验证码
                if (TextUtils.isEmpty(et_vc.getText().toString())) {
                    Toast.makeText(CheckIdCardActivity.this, "请输入密码或验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //账户类型为0，表示密码登录；1表示验证码登录
                if ("0".equals(isVerifyCode)) {
                    if (et_vc.getText().toString().length() >= 6) {
                        getPatientInfoNew(et_vc.getText().toString(), "");
                    } else {
                        Toast.makeText(CheckIdCardActivity.this, "请输入6~12位密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // In code mode any non-empty input is sent as VerifyCode with an empty
                    // password.
                    getPatientInfoNew("", et_vc.getText().toString());
                }
            }
            break;
        case R.id.card_type:// 选择证件类型
            showCardTypeSheet();
            break;
            case R.id.get_card://获取卡片信息按钮
                boolean isOk = IDCardUtil.validateCard(et_idcard.getText().toString());
                //先判断证件号码的格式对不对
                if(!isOk&&cardType!=1){
                    Toast.makeText(this,"身份证号有误，请核对后重新填写",Toast.LENGTH_SHORT).show();
                    return;
                }
                getPatientCardInfo();
                break;
        default:
            break;
        }
    }

    /**
     * 没有可关联的就诊卡信息弹出层
     */
    public void showNoCardDialog(String msg,String idcard) {

        // The server message is shown with the ID number appended. The negative button only closes
        // the dialog and leaves the form as it is.
        new AlertDialog(this).builder().setMsg(msg + idcard)
                .setPositiveButton("确认无误，去申请", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PatientInfoNew patient = new PatientInfoNew();
                        // Upper-casing matches what the lookup sent as IdNo, so a trailing
                        // lower-case letter is sent as a capital.
                        patient.setIdCardNo(et_idcard.getText().toString().toUpperCase());
                        Intent intent = new Intent(CheckIdCardActivity.this, PatientInfoActivity.class);
                        intent.putExtra("patientInfo", patient);
                        intent.putExtra("cardType", cardType);
                        // isNewCard 0 marks this apply-for-a-card path, while a successful
                        // GetPatientInfoNew sends 1.
                        intent.putExtra("isNewCard", 0);

                        startActivityForResult(intent, 10002);
                    }
                }).setNegativeButton("返回修改", new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ways into PatientInfoActivity use 10002; a result other than RESULT_OK leaves the
        // user on this screen.
        if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    private void showCardTypeSheet() {
        // Each choice clears the number, re-enables the field and resets the bind button. Because
        // a successful lookup disables card_type, the type can only be changed before that lookup.
        ActionSheetDialog sheetDialog = new ActionSheetDialog(this).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("大陆身份证", ActionSheetDialog.SheetItemColor.Green, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        cardType = 0;
                        card_type_txt.setText("大陆身份证");
                        et_idcard.setText("");
                        et_idcard.setEnabled(true);
                        bind_btn.setClickable(false);
                        bind_btn.setBackgroundColor(Color.parseColor("#92DBB9"));

                    }
                }).addSheetItem("其他证件类型", ActionSheetDialog.SheetItemColor.Green, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        cardType = 1;
                        card_type_txt.setText("其他证件类型");
                        et_idcard.setText("");
                        et_idcard.setEnabled(true);
                        bind_btn.setClickable(false);
                        bind_btn.setBackgroundColor(Color.parseColor("#92DBB9"));

                    }
                });

        sheetDialog.show();
    }

    /**
     * 获取加密后的temToken
     *
     * @param timeStamp
     * @return
     */
    private String signTempToken(String timeStamp) {
        // The signature is the MD5 of the app code followed by the timestamp, so each sig belongs
        // to the timestamp sent with it.
        String token = AppUtil.getAppCode();

        token = EncryptAndDecrypt.MD5(token + timeStamp);
        return token;

    }

    /**
     * 获取患者账号、手机号、身份证号、卡号等信息
     */
    private void getPatientCardInfo() {
        // A new timestamp and signature are made for every call, then sent as a GET with the
        // token, the upper-cased ID number and the ID type.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        String idcardType = et_idcard.getText().toString().toUpperCase();
        params.put("IdNo", idcardType);
        params.put("IdType", cardType);// 证件类型

        params.put("appCode", "YOUR_APP_CODE");
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + GET_PATIENT_CARD_INFO, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Gson g = new Gson();
                        GetPatientCardInfoResp resp = g.fromJson(response.toString(), GetPatientCardInfoResp.class);
                        // On code 0 both the ID field and the type selector are locked, so the
                        // card list always belongs to the number it was fetched for.
                        if (resp.getMsgCode() == 0) {
                            et_idcard.setEnabled(false);
                            card_type.setEnabled(false);
                            mCardList.clear();
                            //每次调用GetPatientCardInfoResp都让viewPagerPosition为0
                            viewPagerPosition=0;
                            mCardList.addAll(resp.getData());
                            mBannerAdapter.notifyDataSetChanged();
                            viewPager.setVisibility(View.VISIBLE);
                            get_card.setVisibility(View.GONE);
                            lly_card_pwd.setVisibility(View.VISIBLE);
                            lly_note.setVisibility(View.VISIBLE);
                            nextType=1;
                            //点击绑定按钮重新获取数据，如果有多个则需要手动选择
                            mPhoneNo = mCardList.get(viewPagerPosition).getPhoneNo();
                            mIcCardNo = mCardList.get(viewPagerPosition).getIcCardNo();
                        } else if(64==resp.getMsgCode()) {
                            //没有信息，弹出层，去申请就诊卡
                            showNoCardDialog(resp.getMsg(),et_idcard.getText().toString().toUpperCase());
                        }else {
                            // Any other code is shown with the number appended to the server
                            // message.
                            Toast.makeText(CheckIdCardActivity.this, resp.getMsg()+resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        ToastUtil.makeText(CheckIdCardActivity.this, "获取数据失败").show();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the loading dialog is hidden on
                        // either path.
                        hideLoading();
                    }
                });
    }



    /**
     * Sends the selected card, the ID number, the phone number and either a password or a code,
     * with the other left empty, plus isVerifyCode and VCID. No token or sig is added to these
     * params.
     */
    private void getPatientInfoNew(String Pwd, String VerifyCode) {
        final String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        //mIcCardNo为选择的卡号
        params.put("IcCardNo", mIcCardNo);
        params.put("pwd", Pwd);
        params.put("IdNo", et_idcard.getText().toString().toUpperCase());
        params.put("PhoneNo", mPhoneNo);
        params.put("VerifyCode", VerifyCode);
        params.put("isVerifyCode", isVerifyCode);
        params.put("VCID", VCID);

        PalmhostpitalHttpClient.postNoBaseUrl(this, this.app.getServerUrl() + GET_PATIENT_INFO_NEW, params,
                new BaseJsonHttpResponseHandler<GetPatientInfoNewResp>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          GetPatientInfoNewResp response) {

                        // Here onFinish only calls super, so each outcome hides the loading dialog
                        // itself.
                        hideLoading();
                        if (response.getMsgCode() == 0) {
                            PatientInfoNew patient = response.getData();
                            Intent intent = new Intent(CheckIdCardActivity.this, PatientInfoActivity.class);
                            intent.putExtra("patientInfo", patient);
                            intent.putExtra("cardType", cardType);
                            intent.putExtra("isNewCard", 1);

                            // The patient data from the server goes to PatientInfoActivity, and
                            // its RESULT_OK is handled in onActivityResult.
                            startActivityForResult(intent, 10002);

                        } else {
                            Toast.makeText(CheckIdCardActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          String rawJsonData, GetPatientInfoNewResp errorResponse) {
                        hideLoading();
                    }

                    @Override
                    protected GetPatientInfoNewResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                        ObjectMapper objectMapper = new ObjectMapper();
                        JsonParser p = new JsonFactory().createParser(rawJsonData);
                        MappingIterator<GetPatientInfoNewResp> iterator = objectMapper.readValues(p, GetPatientInfoNewResp.class);
                        return iterator.next();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 获取手机验证码
     *
     * @param phoneNo
     */
    private void sendVCForAPP(final String phoneNo) {
        // The timestamp and signature go in the query string, while the token, phone number and
        // app code go in the POST body.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("id", "");
        params.put("tel", phoneNo);
        params.put("code", "");
        params.put("appCode", "YOUR_APP_CODE");
        String url = app.getServerUrl() + SEND_VC_FOR_APP + "?timestamp=" + timeStamp + "&sig=" + sig;

        PalmhostpitalHttpClient.postNoBaseUrl(this, url, params, new BaseJsonHttpResponseHandler<SendVCForAPPResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SendVCForAPPResp response) {
                hideLoading();
                if (response.getMsgCode() == 0) {
                    et_vc.setHint("验证码");

                    // The number is checked again before masking: with 11 characters the first 3
                    // and last 4 are kept, so 13900001111 is shown as 139****1111.
                    if (!TextUtils.isEmpty(phoneNo) && 11 == phoneNo.length()) {
                        Toast.makeText(CheckIdCardActivity.this, "验证码已发送至" + phoneNo.substring(0, 3) + "****"
                                + phoneNo.substring(phoneNo.length() - 4, phoneNo.length()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CheckIdCardActivity.this, "手机号无效，请联系信息科更新手机号信息。", Toast.LENGTH_SHORT).show();
                    }
                    // Stored after any toast is shown; GetPatientInfoNew sends this id together
                    // with the typed code.
                    VCID = response.getData();
                } else {
                    Toast.makeText(CheckIdCardActivity.this, response.getMsg() + response.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  SendVCForAPPResp errorResponse) {
                hideLoading();
            }

            @Override
            protected SendVCForAPPResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                ObjectMapper objectMapper = new ObjectMapper();
                JsonParser p = new JsonFactory().createParser(rawJsonData);
                MappingIterator<SendVCForAPPResp> iterator = objectMapper.readValues(p, SendVCForAPPResp.class);
                return iterator.next();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    private void showLoading() {
        // The dialog is kept in a field so that hideLoading can dismiss it from whichever callback
        // finishes the request.
        progressDialog = MyProgressDialog.show(CheckIdCardActivity.this, "请稍候...");
    }

    private void hideLoading() {
        // The null check makes a second call harmless, and clearing the field after dismissing
        // stops the same dialog from being dismissed twice.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }
}
