/*
 * Shows a medical-insurance card's holder details and, depending on whether a card record came in
 * the intent, lets the user either manage an already-bound card or bind a new one. With an
 * InsCardInfoDto, the screen shows masked read-only identity, issue date and account number,
 * queries the balance, and offers a pay-password change. Without one, it shows the family member's
 * name and masked ID, lets the user pick an issue date and type a card number, and enables the
 * bind button once both qualify. Either action posts to the server, receives a web URL and opens
 * it in InsuranceBindActivity with request code 10002. A result of 101 from there is passed back
 * to this screen's caller and closes this screen too.
 */
package com.neusoft.healthcarebao.insurance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.insurance.dto.BalanceResp;
import com.neusoft.healthcarebao.insurance.dto.BindInsCardResp;
import com.neusoft.healthcarebao.insurance.dto.InsCardInfoDto;
import com.neusoft.healthcarebao.insurance.dto.ModifyPayPasswordResp;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

public class InsuranceDetailActivity extends HealthcarebaoActivity implements View.OnClickListener{

    private TextView ins_detail_name,ins_detail_personno,ins_detail_province,ins_detail_city;
    private TextView ins_detail_date,ins_detail_balance;
    private EditText ins_detail_insno;
    private LinearLayout balance_lly;
    private Button ins_bind_btn,ins_pwd_upd_btn;
    /**
     * Card record from the intent; when it is non-null, initData takes the bound-card branch and
     * the balance and password actions use it.
     */
    private InsCardInfoDto dto;
    /**
     * Family member from the intent, used for the name and ID display and for the bind request
     * when dto is null.
     */
    private FamilyMemberDto memDto;
    /**
     * Issue date as yyyyMMdd, set only by the date picker; it stays null until a date is picked
     * and is what bindCard sends as cardIssueDate.
     */
    private String date;
    private MyProgressDialog progressDialog;
    /**
     * Date the picker opens at: today at first, then the last date picked; mMonth is zero-based,
     * as in Calendar.
     */
    int mYear;
    int mMonth;
    int mDay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_detail);
        initActionBar();
        initView();
        // initData must run after initView, because it writes to the views that initView looks up.
        initData();
    }

    private void initView() {
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        Intent intent = getIntent();
        dto = (InsCardInfoDto) intent.getSerializableExtra("insCardInfoDto");
        memDto = (FamilyMemberDto) intent.getSerializableExtra("familyMemberDto");
        //获取余额
        if(dto!=null){
            // The balance request starts before the views below are found; its success callback
            // writes ins_detail_balance, so it relies on the response arriving after this method
            // has assigned that field.
            getBalance();
        }
        ins_detail_name = (TextView) findViewById(R.id.ins_detail_name);
        ins_detail_personno = (TextView) findViewById(R.id.ins_detail_personno);
        ins_detail_province = (TextView) findViewById(R.id.ins_detail_province);
        ins_detail_city = (TextView) findViewById(R.id.ins_detail_city);

        balance_lly = (LinearLayout) findViewById(R.id.balance_lly);
        ins_detail_balance = (TextView) findViewById(R.id.ins_detail_balance);

        ins_detail_date = (TextView) findViewById(R.id.ins_detail_date);
        ins_detail_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change to the date text, including setText from the picker or from
                // initData, re-evaluates the bind button.
                BtnStateChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ins_detail_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(InsuranceDetailActivity.this,
                        R.style.MyDatePickerDialogTheme,
                        onDateSetListener,
                        mYear,mMonth,mDay).show();
            }
        });
        ins_detail_insno = (EditText) findViewById(R.id.ins_detail_insno);
        ins_detail_insno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                BtnStateChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ins_bind_btn = (Button) findViewById(R.id.ins_bind_btn);
        ins_bind_btn.setOnClickListener(this);
        ins_pwd_upd_btn = (Button) findViewById(R.id.ins_pwd_upd_btn);
        ins_pwd_upd_btn.setOnClickListener(this);
    }

    private String signTempToken(String timeStamp) {
        // The signature is the MD5 of the app code followed directly by the timestamp, so the
        // request must send that same timestamp beside it.
        String token = AppUtil.getAppCode();
        // 签名的token
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        return sig;
    }
    /**
     *获取余额
     */
    private  void getBalance(){
        showLoading();
        // The one timestamp string is both signed and sent, so the two values always match.
        String timestamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timestamp);
        RequestParams rq = new RequestParams();
        rq.put("token", ((MyApp)getApplication()).getToken());
        rq.put("timestamp", timestamp);
        rq.put("sig", sig);
        rq.put("userFlag","0");
        rq.put("userId",dto.getPlatformToken());//平台用户id
        //获取余额
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp)getApplication())
                .getServerUrl() + "/Insurance/BalanceQuery" ,rq,  new JsonHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                BalanceResp resp = g.fromJson(response.toString(),BalanceResp.class);
                if(resp.getMsgCode()==0){
                    // The balance string is read as whole cents and split into yuan and a
                    // two-digit remainder: "12345" shows as "¥ 123.45" and "7" as "¥ 0.07".
                    ins_detail_balance.setText("¥ "+Integer.parseInt(resp.getData().getBalance())/100+"."+String.format("%02d", Integer.parseInt(resp.getData().getBalance())%100));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of getBalance, whether the request
                // succeeded or failed.
                hideLoading();
            }
        });
    }
    /**
     * 按条件显示详细信息
     */
    private void initData() {//初始化数据
        if(dto!=null){//激活的卡
            ins_detail_name.setText(dto.getName());
            String idNo = dto.getIdNo();
            if(!TextUtils.isEmpty(idNo)){
                // Masking keeps the first three and last three characters with twelve asterisks
                // between them, so "123456789012345678" becomes "123************678"; this needs
                // at least three characters.
                ins_detail_personno.setText(idNo.substring(0,3)+"************"+idNo.substring(idNo.length()-3,idNo.length()));
            }
            String date = dto.getCardIssueDate();
            // Only an issue date of at least eight characters, read as yyyyMMdd, is shown as
            // yyyy-MM-dd and locked against editing; a shorter value leaves the field empty and
            // editable.
            if(date.length()>=8){
                ins_detail_date.setText(date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8));
                ins_detail_date.setCursorVisible(false);
                ins_detail_date.setFocusable(false);
                ins_detail_date.setFocusableInTouchMode(false);
            }
            String accNo = dto.getAccNo();
            if(!TextUtils.isEmpty(accNo)) {
                // Shows four asterisks and then only the last four characters of the account
                // number, and locks the field; this needs at least four characters.
                ins_detail_insno.setText("****"+accNo.substring(accNo.length()-4, accNo.length()));
                ins_detail_insno.setCursorVisible(false);
                ins_detail_insno.setFocusable(false);
                ins_detail_insno.setFocusableInTouchMode(false);
            }
            //按钮显示：修改支付密码
            ins_bind_btn.setVisibility(View.GONE);
            ins_pwd_upd_btn.setVisibility(View.VISIBLE);
            balance_lly.setVisibility(View.VISIBLE);
        }else{//未激活的卡
            balance_lly.setVisibility(View.GONE);
            ins_bind_btn.setVisibility(View.VISIBLE);
            ins_pwd_upd_btn.setVisibility(View.GONE);
            if(memDto!=null){
                ins_detail_name.setText(memDto.getName());
                String idNo = memDto.getIdCardNo();
                if(!TextUtils.isEmpty(idNo)) {
                    ins_detail_personno.setText(idNo.substring(0, 3) + "************" + idNo.substring(idNo.length() - 3, idNo.length()));
                }
            }
            // Called here because the text watchers fire only on changes, so the bind button
            // starts disabled until both fields qualify.
            BtnStateChange();//绑定按钮状态修改
        }
    }
    private DatePickerDialog.OnDateSetListener onDateSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String days;
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // monthOfYear is zero-based, so one is added; a month or day below 10 gets a leading
            // zero, so month index 2 and day 5 give "-03-05".
            if(mMonth+1<10){
                if(mDay<10){
                    days = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay).toString();
                }else{
                    days = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay).toString();
                }
            }else{
                if(mDay<10){
                    days = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay).toString();
                }else{
                    days = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).toString();
                }
            }
            ins_detail_date.setText(days);
            // The dash-free form is kept for the bind request, so "YYYY-03-05" is stored as
            // "YYYY0305".
            date = days.replace("-","");//yyyyMMdd
        }
    };
    private void BtnStateChange(){
        String insNo = ins_detail_insno.getText().toString();
        String date = ins_detail_date.getText().toString();
        // The bind button becomes active once the card number has at least 10 characters and the
        // date text is longer than 2 characters; otherwise it is greyed out and unclickable.
        if(insNo.length()>=10&&date.length()>2){
            ins_bind_btn.setBackgroundResource(R.drawable.shape_radius);
            ins_bind_btn.setTextColor(getResources().getColor(R.color.ins_bind_btn_on));
            //设置按钮是否可以点击
            ins_bind_btn.setClickable(true);
        }else{
            ins_bind_btn.setBackgroundResource(R.drawable.shape_radius_off);
            ins_bind_btn.setTextColor(getResources().getColor(R.color.ins_bind_btn_off));
            //设置按钮是否可以点击
            ins_bind_btn.setClickable(false);
        }
    }
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.Med_Ind_Detail);
        actionBar.setShowHome(false);
        // Back only finishes this screen, with no result set.
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                InsuranceDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ins_bind_btn:
                //绑定医保卡
                bindCard();
                break;
            case R.id.ins_pwd_upd_btn:
                //修改支付密码
                updPwd();
                break;
        }
    }
    /**
     * 绑定医保卡
     */
    private void bindCard(){
        showLoading();
        RequestParams rq = new RequestParams();
        // idType, prov and city are fixed codes, sent the same way on every bind.
        rq.put("idType","01");
        // Reached only from the bind button, which initData shows only when dto is null; it reads
        // memDto and the picked date.
        rq.put("idNo",memDto.getIdCardNo());
        rq.put("name",memDto.getName());
        rq.put("cardIssueDate", date);
        rq.put("accNo", ins_detail_insno.getText().toString());
        rq.put("prov", "44");//广东省
        rq.put("city", "01");
        // The frontCallbackUrl value is the marker that InsuranceBindActivity watches for to end
        // the web flow.
        PalmhostpitalHttpClient.postNoBaseUrl(this, ((MyApp)getApplication())
                .getServerUrl() + "/Insurance/BindInsuranceCard?frontCallbackUrl=appCallbackUrl"
                , rq,  new BaseJsonHttpResponseHandler<BindInsCardResp>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BindInsCardResp response) {
                hideLoading();
                // msgCode 0 with data carries the URL of the bind page, which opens in the web
                // screen; any other msgCode shows the server's msg as a toast.
                if(response.getMsgCode()==0){
                    if(response.getData()!=null){
                        String url = response.getData().getBindCardUrl();
                        toBind(url);
                    }else{
                        Toast.makeText(InsuranceDetailActivity.this,"返回信息有误",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(InsuranceDetailActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BindInsCardResp errorResponse) {
                // A failure only closes the dialog; no message is shown.
                hideLoading();
            }

            @Override
            protected BindInsCardResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // The raw body is parsed with Jackson, and the first JSON value in it is taken as
                // the response, for success and failure bodies alike.
                BindInsCardResp response =  new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData), BindInsCardResp.class).next();
                return response;
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    /**
     * 修改密码
     */
    private void updPwd(){
        showLoading();
        RequestParams rq = new RequestParams();
        // Reached only from the password button, which initData shows only when dto is non-null.
        rq.put("platformToken",dto.getPlatformToken());
        PalmhostpitalHttpClient.postNoBaseUrl(this, ((MyApp)getApplication())
                .getServerUrl() + "/Insurance/ModifyPayPassword?frontCallbackUrl=appCallbackUrl"
                , rq,  new BaseJsonHttpResponseHandler<ModifyPayPasswordResp>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ModifyPayPasswordResp response) {
                hideLoading();
                if(response.getMsgCode()==0){
                    if(response.getData()!=null){
                        // The password-change page goes through the same toBind path, so
                        // completing it also returns 101 to this screen.
                        String url = response.getData().getUserModifyPwdUrl();
                        toBind(url);
                    }else{
                        Toast.makeText(InsuranceDetailActivity.this,"返回信息有误",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(InsuranceDetailActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ModifyPayPasswordResp errorResponse) {
                hideLoading();
            }

            @Override
            protected ModifyPayPasswordResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData), ModifyPayPasswordResp.class).next();

            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    private void toBind(String url){
        Intent intent = new Intent(this,InsuranceBindActivity.class);
        intent.putExtra("url",url);
        // Request code 10002 is the one onActivityResult checks before relaying a 101 result.
        startActivityForResult(intent,10002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10002){
            if(resultCode==101){
                // Passing 101 on lets the screen that opened this one see that the web flow
                // reached its callback, and this screen closes along with the web screen.
                setResult(101);
                finish();
            }
        }
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Nulling the field after dismissing makes a second call skip the dismiss; any
                // exception from dismissing is only logged.
                progressDialog = null;
            }
        } catch (Exception et) {
            Log.e("", "e" + et);
        }
    }
}
