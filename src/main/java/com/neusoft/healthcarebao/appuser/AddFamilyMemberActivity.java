/*
 * Collects a family member's profile and sends it to the server, either to add a new member or,
 * when a FamilyMemberDto extra arrives in the intent, to modify that member. Each field row either
 * opens a picker in place or starts another activity, and the result of that activity comes back
 * through onActivityResult. The chosen values are kept as TextView text and tags, and
 * createFamilyMemberDto and createTemporaryCardNoDto later read them back. Medical insurance is
 * picked in three levels: a fixed contract list, then a first detail list fetched by paykind code,
 * then a second list fetched by the chosen user code. For contract code 03 the user instead enters
 * a card number that the server checks. Submitting and requesting a card both pass a Message
 * through save, onSave fills it from the service, and onHandleMessage acts on it according to its
 * what value.
 */
package com.neusoft.healthcarebao.appuser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.ValidateUiInputType;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.GenderUtil;
import com.neusoft.healthcarebao.util.RelationshipUtil;
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.ValidateUiIput;
import com.neusoft.healthcarebao.util.ValidateUtil;
import com.neusoft.healthcarebao.zszl.dto.CardDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.TemporaryCardNoDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyDialog;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.widget.listdialog.ListDialog;
import com.neusoft.widget.listdialog.ListDialogClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

@SuppressLint({ "DefaultLocale", "NewApi" })
public class AddFamilyMemberActivity extends HealthcarebaoNetworkActivity {

    // Clickable row containers. Each row's listener calls gotoActivity with the request code that
    // matches it, so a row, its request-code constant and the case in onActivityResult go
    // together.
    private View ll_head,ll_cardno;
    private View ll_relationship;
    private View ll_name;
    private View ll_idcard;
    private View ll_gender;
    private View ll_dateofbirth;
    private View ll_address;
    private LinearLayout addcard;
    private Button btn_submit;
    private LinearLayout ll_contract,ll_detail_first,ll_detail_second;
    // Selection dialogs, each built on its first use and afterwards refreshed with refreshData, so
    // the same listener and dialog instance serve every later click.
    private ListDialog contractDialog,detailFirstDialog,detailSecondDialog;
    // Each VO list has a matching title list built in the same order. The position reported by a
    // dialog item click indexes both lists, so the two must always be rebuilt together.
    private List<MedicareDetailVO> contractList = null;
    private List<String> contractTitleList = null;
    private List<MedicareDetailVO> detailFirstList = null;
    private List<String>  detailFirstTitleList = null;
    private List<MedicareDetailVO> detailSecondList = null;
    private List<String> detailSecondTitleList = null;
    // The three current insurance selections. Submitting and requesting a card both need all three
    // to be non-null. Choosing a new value at a higher level resets the lower ones to null, so a
    // stale detail can never be sent under a new contract.
    private MedicareDetailVO contractVO = null, detailFirstVO = null, detailSecondVO = null;
    private MyProgressDialog progressDialog;
    private CheckMcardDialog checkMcardDialog;
    private MyApp myApp;
    private EditText phone_edt;
    private CheckBox checkbox;

    // Mirrors the checkbox state. When true, the phone number is sent with a "_T" suffix; when
    // false, the tel field is sent empty.
    private boolean isChecked;
    private LinearLayout help_show_layout;

    // Reused across card checks and filled by parseCheckVO. Its McardNO goes into every DTO built
    // here, and it is set to "" when the server reports the card as not existing.
    private McardVO mcardVO = new McardVO();

    // Comes from the intent. When true, the relationship picker refuses the entry whose id is "1".
    private  boolean isHasOwn = false;

    // Request codes shared by gotoActivity and onActivityResult. Both switch on these same
    // constants, so every value must stay unique.
    private static final int ll_head_requestCode = 1;// 头像
    private static final int ll_relationship_requestCode = 2;// 成员关系
    private static final int ll_name_requestCode = 3;// 姓名
    private static final int ll_idcard_requestCode =4 ;// 证件
    private static final int ll_gender_requestCode = 5;// 性别
    private static final int ll_dateofbirth_requestCode =6;// 出生日期
    private static final int ll_address_requestCode = 7;// 家庭住址
    private static final int btn_add_cardno_requestCode = 8;// 添加就诊卡
    // Message what values. onSave and onHandleMessage branch on them, so the three values must
    // stay distinct from one another.
    private int saveWhat = 10;
    private int applayWhat = 11;
    private int ellipsisHospitalCardWhat = 99;
    // Starts true and becomes false only when a FamilyMemberDto extra is present. It decides
    // between AddFamilyMember and ModifyFamilyMember and whether intUi fills the views.
    private boolean isAdd = true;
    private Dialog relationship = null, gender = null;
    private FamilyMemberDto memberDto;
    private ScrollView scrollView;

    // Card rows built by changeData. They are later put into a bundle under the key "date" when
    // this activity class is started for a card result.
    private List<Map<String, Object>> listViewData;
    private TextView tv_name, tv_realationship, tv_card_no_add_hint, tv_idcard,
            tv_idcardType, tv_dateofbirth, tv_address, tv_cardno, tv_gender,
            tv_contract, tv_detail_frist, tv_detail_second;
    private ImageView iv_header;
    private IAppUserService service;
    // bir holds the last text returned by an id-card or gender result. The dm fields are filled
    // only after a successful save, just before initDuoMeiData reads them.
    private String bir,dmUserId,dmTel,dmRelation,dmPatientId;
    // Relative endpoint paths. Each request joins them to myApp.getServerUrl() with a "/" between
    // the two.
    private String GET_MEDICARE_FIRST = "User/QueryMedicalInsurance2List";
    private String GET_MEDICARE_SECOND = "User/QueryMedicalInsurance3List";
    // Written by the card dialog's confirm button just before CheckMcardNo sends it as McardNo.
    private String mCardNo;
    private String CHECK_MCARD_NO = "User/CheckMcardNo";

    /**
     * 密钥生成签名
     */
    private String signTempToken(String timeStamp){
        // Builds the signature as the MD5 of the app code followed by the timestamp string. For
        // example, with timestamp "12345" the hashed input is the app code followed by "12345".
        // Every caller sends this same timestamp string as the timestamp parameter next to sig.
        StringBuilder token = new StringBuilder();
        token.append(com.neusoft.healthcarebao.util.AppUtil.getAppCode());
        token.append(timeStamp);
        return EncryptAndDecrypt.MD5(token.toString());
    }

    // Layout inflated by the base activity for this screen.
    @Override
    protected int onGetLayout() {
        return R.layout.activity_addfamily;
    }

    // Runs the setup: it detects edit mode, binds every view, attaches the click handlers for rows
    // and buttons, sets the StrictMode policies and the action bar, and then fills the views from
    // memberDto or shows the add-mode defaults.
    @Override
    protected void onInit() {

        // A serialized member in the intent switches the screen to edit mode. Its id is copied
        // into the DTO later, so ModifyFamilyMember targets the right record.
        if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
            memberDto = (FamilyMemberDto) getIntent().getSerializableExtra(
                    "FamilyMemberDto");
            isAdd = false;
        }

        myApp = (MyApp) getApplication();

        help_show_layout = (LinearLayout) findViewById(R.id.help_show_layout);
        // Tapping the help overlay hides it and stores false under addPatientHelpShowFlag. The
        // add-mode branch at the end of onInit reads that flag, so once dismissed the overlay
        // stays hidden on later visits.
        help_show_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                help_show_layout.setVisibility(View.GONE);
                SharePrefsUtil.putValue(AddFamilyMemberActivity.this,"addPatientHelpShowFlag",false);
            }
        });

        listViewData = new ArrayList<Map<String, Object>>();
        // The service is called directly inside onSave and in the btn_add_cardno case of
        // gotoActivity, and it throws NetworkException on failure.
        service = app.getServiceFactory().CreateAppUserService();
        isHasOwn = getIntent().getBooleanExtra("isHasOwn", false);
        iv_header = (ImageView) findViewById(R.id.iv_head);
        tv_idcard = (TextView) findViewById(R.id.tv_idCard);
        phone_edt = (EditText) findViewById(R.id.phone_edt);
        // The checkbox id comes from another package's R class, so the layout must contain a view
        // with that id.
        checkbox = (CheckBox) findViewById(com.lorritec.newask.R.id.checkbox);
        // Stores the checked state in the field that the DTO builders read. Only the checked case
        // touches phone_edt, turning it on.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AddFamilyMemberActivity.this.isChecked = isChecked;
                if(isChecked){
                    phone_edt.setEnabled(true);
                }
            }
        });
        tv_idcardType = (TextView) findViewById(R.id.tv_idCardType);
        tv_card_no_add_hint = (TextView) findViewById(R.id.tv_card_no_add_hint);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_realationship = (TextView) findViewById(R.id.tv_relationship);
        tv_dateofbirth = (TextView) findViewById(R.id.tv_dateofbirth);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_cardno = (TextView) findViewById(R.id.tv_cardNo);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        addcard = (LinearLayout) findViewById(R.id.addcard);
        ll_head = findViewById(R.id.ll_head);
        ll_relationship = findViewById(R.id.ll_relationship);
        ll_name = findViewById(R.id.ll_name);
        ll_idcard = findViewById(R.id.ll_idcard);
        ll_gender = findViewById(R.id.ll_gender);
        ll_dateofbirth = findViewById(R.id.ll_dateofbirth);
        ll_address = findViewById(R.id.ll_address);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        // Built once here and shown again on every contract choice with code "03". Its content
        // view is inflated in its own onCreate.
        checkMcardDialog = new CheckMcardDialog(this);
        ll_contract = (LinearLayout)findViewById(R.id.ll_contract);
        // Rebuilds the fixed contract list on every click, so the dialog always shows exactly the
        // three entries from initContractData.
        ll_contract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initContractData();
                 // The first click creates the dialog with its listener. Later clicks only refresh
                 // the titles, and the titles list is the same cleared-and-refilled instance.
                 if(contractDialog == null){
                     contractDialog = new ListDialog(AddFamilyMemberActivity.this, "选择合同单位",
                             new ListDialogClickListener() {

                                 @Override
                                 public void onRightBtnClick() {

                                 }

                                 @Override
                                 public void onListItemLongClick(int postion, String content) {

                                 }

                                 @Override
                                 public void onListItemClick(int postion, String content) {
                                     // Position indexes contractList and contractTitleList in
                                     // parallel, because both were filled in the same order.
                                     contractVO = contractList.get(postion);
                                     // Code "03" clears both detail selections and opens the card
                                     // number dialog. The detail rows are then shown or locked by
                                     // CheckMcardNo according to the server's answer. Any other
                                     // code shows the first detail row for manual choice and hides
                                     // the second one.
                                     if(contractVO.getPaykindCode().equals("03")){
                                         tv_contract.setText(contractTitleList.get(postion));
                                         tv_detail_frist.setText("选择明细");
                                         tv_detail_second.setText("选择明细");
                                         detailFirstVO = null;
                                         detailSecondVO = null;
                                         checkMcardDialog.show();
                                     }else{
                                         tv_contract.setText(contractTitleList.get(postion));
                                         ll_detail_first.setVisibility(View.VISIBLE);
                                         ll_detail_first.setClickable(true);
                                         tv_detail_frist.setText("选择明细");
                                         ll_detail_second.setVisibility(View.GONE);
                                         tv_detail_second.setText("选择明细");

                                         detailFirstVO = null;
                                         detailSecondVO = null;
                                         // The scroll is posted to run after this click handler
                                         // returns, so it is measured against the row that has
                                         // just been made visible.
                                         new Handler().post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                             }
                                         });
                                     }
                                 }

                                 @Override
                                 public void onLeftBtnClick() {

                                 }

                                 @Override
                                 public void onCancel() {

                                 }
                             }, contractTitleList);

                 }else{
                     contractDialog.refreshData(contractTitleList);
                 }
                contractDialog.show();
            }
        });
        ll_detail_first = (LinearLayout)findViewById(R.id.ll_detail_first);
        // Fetches the first-level list on each click, using the paykind code of contractVO. The
        // row only becomes visible after a contract has been chosen.
        ll_detail_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getMedicareDetailFirst();
            }
        });
        ll_detail_second = (LinearLayout)findViewById(R.id.ll_detail_second);
        // Fetches the second-level list using the user code of detailFirstVO. The row is shown
        // only after a first-level choice or after a successful card match.
        ll_detail_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getMedicareDetailSecond();
            }
        });
        tv_contract = (TextView)findViewById(R.id.tv_contract);
        tv_detail_frist = (TextView)findViewById(R.id.tv_detail_frist);
        tv_detail_second = (TextView)findViewById(R.id.tv_detail_second);
        ll_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gotoActivity(ll_head_requestCode, "头像", null);
            }
        });
        ll_relationship.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gotoActivity(ll_relationship_requestCode, "成员关系", null);
            }
        });
        // In gotoActivity the name and address cases only break, so these clicks start nothing.
        ll_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gotoActivity(ll_name_requestCode, "姓名", tv_name.getText()
                        .toString());
            }
        });
        ll_idcard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                gotoActivity(ll_idcard_requestCode, "证件", null);
            }
        });
        ll_gender.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gotoActivity(ll_gender_requestCode, "性别", null);
            }
        });
        ll_dateofbirth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gotoActivity(ll_dateofbirth_requestCode, "出生日期", null);
            }
        });
        ll_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gotoActivity(ll_address_requestCode, "家庭住址",
                        tv_address.getText().toString());
            }
        });
        ll_cardno = findViewById(R.id.ll_cardno);
        // Requesting a card needs the six basic fields to pass applayValidateiput, which leaves
        // the card number out because the card does not exist yet. The user must then confirm, and
        // all three insurance selections must be present, before a message with what
        // ellipsisHospitalCardWhat is sent through save.
        ll_cardno.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (applayValidateiput()) {
                    String msg = "确定获取诊疗卡号？";
                    final MyDialog dialog = new MyDialog(AddFamilyMemberActivity.this, msg);
                    dialog.show();
                    dialog.setClicklistener(new MyDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // The checks run in a fixed order: contract, then first detail, then
                            // second detail. Each failure shows its own toast and closes the
                            // confirmation dialog, so no request goes out.
                            if(contractVO == null){
                                ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "请选择医保合同单位");
                                t.show();
                                dialog.dismiss();
                            }else{
                                if (detailFirstVO == null) {
                                    ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "请选择医保明细");
                                    t.show();
                                    dialog.dismiss();
                                } else {
                                    if (detailSecondVO == null) {
                                        ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "请选择医保明细");
                                        t.show();
                                        dialog.dismiss();
                                    } else{
                                        dialog.dismiss();
                                        // This Message comes from the pool. onSave leaves its obj
                                        // null for this what, and the card list travels in
                                        // listViewData instead.
                                        Message msg = Message.obtain();
                                        msg.what = ellipsisHospitalCardWhat;
                                        save(msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        tv_card_no_add_hint.setText("未到医院者,可点此进行在线申请建卡");
        // Submitting runs validateiput (the six fields plus the card number), then the insurance
        // checks, and finally one of two confirmation dialogs chosen by the phone checkbox. save
        // runs only from a dialog's confirm button.
        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String msg = "";
                final MyDialog dialog;
                // Declared final so the dialog listeners can pass it to save. Its what value makes
                // onSave choose between adding and modifying according to isAdd.
                final Message msg1 = new Message();
                msg1.what = saveWhat;
                if (validateiput()) {
                    if (contractVO == null) {
                        ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "请选择医保合同单位");
                        t.show();
                        return;
                    }
                    if (detailFirstVO == null || detailSecondVO == null) {
                        ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "请选择医保明细");
                        t.show();
                        return;
                    }
                    if (isChecked) {
                        // When the box is checked, the confirmation dialog appears only if
                        // phone_edt passes phone validation. Otherwise the click ends without
                        // calling save.
                        if (new ValidateUiIput(AddFamilyMemberActivity.this)
                                .validate(phone_edt, ValidateUiInputType.phone)) {
                            msg = "你将要修改短信电话号码为" + phone_edt.getText().toString();
                            dialog = new MyDialog(AddFamilyMemberActivity.this, msg);
                            dialog.show();
                            dialog.setClicklistener(new MyDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    dialog.dismiss();
                                    save(msg1);
                                }

                                @Override
                                public void doCancel() {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // When the box is unchecked, the dialog states that the login phone will
                        // be used, and createFamilyMemberDto sends tel as "".
                        msg = "您没勾选手机号保存，系统将默认您接收短信的号码为登录手机号！";
                        dialog = new MyDialog(AddFamilyMemberActivity.this, msg);
                        dialog.show();
                        dialog.setClicklistener(new MyDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                dialog.dismiss();
                                save(msg1);
                            }

                            @Override
                            public void doCancel() {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });

        // Both policies only log when they detect something, through penaltyLog. Disk or network
        // access on this thread, and leaked SQLite or closable objects, appear in the log and do
        // not stop the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog()
                .build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                .penaltyLog().build());

        initActionBar();

        // Edit mode copies memberDto into the views. Add mode shows the default header and tags it
        // "header_common", and that tag is what createFamilyMemberDto sends as imageId.
        if (!isAdd) {
            intUi();
        }else{
            iv_header.setImageResource(R.drawable.header_common);
            iv_header.setTag("header_common");

            // The flag defaults to true, so the help overlay shows on every add until the user
            // taps it away.
            if (SharePrefsUtil.getValue(AddFamilyMemberActivity.this, "addPatientHelpShowFlag", true)) {
                help_show_layout.setVisibility(View.VISIBLE);
            } else {
                help_show_layout.setVisibility(View.GONE);
            }
        }

    }

    // Sends a GET request with the saved patient's user id, login phone, patient id and relation
    // tag, each URI-encoded, after passing the URL through RetrofitUtils.applyServerSetting. The
    // response is parsed by Gson into DuoMeiVO and a code of 0 is logged. Any parse error is
    // swallowed and network errors are only logged, so nothing here changes the save result. The
    // caller finishes the activity right after queuing this request.
    private void initDuoMeiData() {
        // 新建就诊人走edit接口
        String URL="http://robot.example/XiaoYiRobotSer/zzjk?Type=editContactPer&PLATFORM_USER_ID="+Uri.encode(dmUserId)+"&CONTACT_PERSON_TEL="+Uri.encode(dmTel)+"&PATIENT_ID="+Uri.encode(dmPatientId)+"&AGENT_RELATION="+Uri.encode(dmRelation)+"&EDITTYPE=add";
        // A new Volley queue is created on every call; this method runs once per successful save.
        RequestQueue requestQueue=Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(RetrofitUtils.applyServerSetting(URL), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    Gson gson=new Gson();
                    DuoMeiVO result=gson.fromJson(response,DuoMeiVO.class);
                    if (result.getCode()==0) {
                        Log.d("DM","addpatient_success");
                    }
                }catch(Exception e){}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("DM","addpatient_error:"+error);
            }
        });
        requestQueue.add(stringRequest);
    }


    // Fills the views from memberDto for edit mode and tags the header with its image id. The
    // relationship, gender and id-type views get text but no tag, so the DTO builders fall back to
    // the defaults "80", "0" and "5" unless the user picks those fields again.
    private void intUi() {
        iv_header.setImageBitmap(BitmapUtil.getBitmapByFileName(memberDto
                .getImageId()));
        iv_header.setTag(memberDto.getImageId());
        tv_name.setText(memberDto.getName());
        tv_realationship.setText(memberDto.getRelationshipName());
        tv_idcard.setText(memberDto.getIdCardNo());
        tv_idcardType.setText(memberDto.getIdCardTypeText());
        tv_dateofbirth.setText(memberDto.getDateOfBirthText());
        tv_address.setText(memberDto.getAddress());
        tv_cardno.setText(memberDto.getCardNo());
        tv_gender.setText(memberDto.getGenderTypeText());
    }

    // Checks the card number entered in CheckMcardDialog with a signed GET request, showing and
    // hiding the loading dialog through onStart and onFinish. When msgCode is "0", the answer is
    // parsed into mcardVO and isExist decides the next step. "0" clears the card number and offers
    // manual first-level selection. "1" fills both detail selections from the server and locks
    // both rows. Any other msgCode shows the server's msg.
    private void CheckMcardNo() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", myApp.getToken());//用户令牌
        params.put("sig",sig);
        params.put("timestamp", timeStamp);
        params.put("McardNo", mCardNo);
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/"+CHECK_MCARD_NO,
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            if ("0".equals(response.getString("msgCode"))) {
                                parseCheckVO(response);//解析返回字段
                                // For isExist "0" the card number is blanked, so later DTOs send
                                // McardNo "". The user then has to pick both detail levels by
                                // hand, just as for codes "01" and "02".
                                if (mcardVO.getIsExist().equals("0")) {
                                    mcardVO.setMcardNO("");
                                    tv_contract.setText(contractVO.getPaykindName());
                                    ll_detail_first.setClickable(true);
                                    ll_detail_first.setVisibility(View.VISIBLE);
                                    tv_detail_frist.setText("选择明细");
                                    ll_detail_second.setVisibility(View.GONE);
                                    tv_detail_second.setText("选择明细");
                                    detailFirstVO = null;
                                    detailSecondVO = null;
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                } else if (mcardVO.getIsExist().equals("1")) {
                                    // For a match, the entered number is kept as McardNO. The
                                    // detail VOs are new at this point, because the contract click
                                    // nulled both of them, and they receive only the names and
                                    // codes that the server returned.
                                    mcardVO.setMcardNO(mCardNo);
                                    if (detailFirstVO == null) {
                                        detailFirstVO = new MedicareDetailVO();
                                    }
                                    if (detailSecondVO == null) {
                                        detailSecondVO = new MedicareDetailVO();
                                    }
                                    detailFirstVO.setUserName(mcardVO.getUserName());
                                    detailFirstVO.setUserCode(mcardVO.getUserCode());
                                    detailSecondVO.setPactName(mcardVO.getPactName());
                                    detailSecondVO.setPactCode(mcardVO.getPactCode());
                                    tv_contract.setText(contractVO.getPaykindName());
                                    ll_detail_first.setVisibility(View.VISIBLE);
                                    // Both rows are made non-clickable, so the detail values that
                                    // came from the card cannot be replaced through the list
                                    // dialogs.
                                    ll_detail_first.setClickable(false);
                                    tv_detail_frist.setText(mcardVO.getUserName());
                                    ll_detail_second.setVisibility(View.VISIBLE);
                                    ll_detail_second.setClickable(false);
                                    tv_detail_second.setText(mcardVO.getPactName());
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                }
                            } else {
                                ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, response.getString("msg"));
                                t.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {

                        ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "获取数据失败");
                        t.show();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    // Copies up to ten fields from the "data" object into the shared mcardVO. A key that is
    // present but empty becomes "". A missing key leaves the value from an earlier check in place,
    // because mcardVO is reused. A JSONException, for example when "data" is absent, is printed,
    // and any fields set before it stay set.
    private void parseCheckVO(JSONObject response){
        try{
            JSONObject obj = response.getJSONObject("data");
            if(obj.has("paykindCode")) {
                if (TextUtils.isEmpty(obj.getString("paykindCode"))) {
                    mcardVO.setPaykindCode("");
                } else {
                    mcardVO.setPaykindCode(obj.getString("paykindCode"));
                }
            }

            if(obj.has("paykindName")) {
                if (TextUtils.isEmpty(obj.getString("paykindName"))) {
                    mcardVO.setPaykindName("");
                } else {
                    mcardVO.setPaykindName(obj.getString("paykindName"));
                }
            }

            if(obj.has("userCode")) {
                if (TextUtils.isEmpty(obj.getString("userCode"))) {
                    mcardVO.setUserCode("");
                } else {
                    mcardVO.setUserCode(obj.getString("userCode"));
                }
            }

            if(obj.has("userName")) {
                if (TextUtils.isEmpty(obj.getString("userName"))) {
                    mcardVO.setUserName("");
                } else {
                    mcardVO.setUserName(obj.getString("userName"));
                }
            }

            if(obj.has("pactCode")) {
                if (TextUtils.isEmpty(obj.getString("pactCode"))) {
                    mcardVO.setPactCode("");
                } else {
                    mcardVO.setPactCode(obj.getString("pactCode"));
                }
            }

            if(obj.has("pactName")) {
                if (TextUtils.isEmpty(obj.getString("pactName"))) {
                    mcardVO.setPactName("");
                } else {
                    mcardVO.setPactName(obj.getString("pactName"));
                }
            }

            if(obj.has("mcardNo")) {
                if (TextUtils.isEmpty(obj.getString("mcardNo"))) {
                    mcardVO.setMcardNO("");
                } else {
                    mcardVO.setMcardNO(obj.getString("mcardNo"));
                }
            }

            if(obj.has("isExist")) {
                if (TextUtils.isEmpty(obj.getString("isExist"))) {
                    mcardVO.setIsExist("");
                } else {
                    mcardVO.setIsExist(obj.getString("isExist"));
                }
            }

            if(obj.has("id")) {
                if (TextUtils.isEmpty(obj.getString("id"))) {
                    mcardVO.setId("");
                } else {
                    mcardVO.setId(obj.getString("id"));
                }
            }

            if(obj.has("name")) {
                if (TextUtils.isEmpty(obj.getString("name"))) {
                    mcardVO.setName("");
                } else {
                    mcardVO.setName(obj.getString("name"));
                }
            }
        }catch(JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds the fixed contract choices in this order: code "01", "02", "03". The names carry a
    // trailing space, and that space shows in the titles and in tv_contract. The lists are cleared
    // and refilled instead of replaced, so the instance the dialog already holds receives the new
    // data.
    private void initContractData(){
        if(contractList == null){
            contractList = new ArrayList<MedicareDetailVO>();
        }else{
            contractList.clear();
        }
        MedicareDetailVO vo1 = new MedicareDetailVO();
        vo1.setPaykindCode("01");
        vo1.setPaykindName("自费 ");
        contractList.add(vo1);

        MedicareDetailVO vo2 = new MedicareDetailVO();
        vo2.setPaykindCode("02");
        vo2.setPaykindName("医保 ");
        contractList.add(vo2);

        MedicareDetailVO vo3 = new MedicareDetailVO();
        vo3.setPaykindCode("03");
        vo3.setPaykindName("公医 ");
        contractList.add(vo3);

        if(contractTitleList == null){
            contractTitleList = new ArrayList<String>();
        }else{
            contractTitleList.clear();
        }

        for(MedicareDetailVO vo : contractList){
            contractTitleList.add(vo.getPaykindName());
        }
    }

    // Fetches the first-level details for the chosen contract. On msgCode "0" the response is
    // parsed, titles are taken from each VO's userName, and the dialog is shown. Choosing an item
    // stores detailFirstVO, reveals the second row and resets detailSecondVO. Other msgCodes show
    // the server's msg, and a network failure shows a fixed toast.
    private void getMedicareDetailFirst() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", myApp.getToken());//用户令牌
        params.put("sig",sig);
        params.put("timestamp", timeStamp);
        params.put("PaykindCode", contractVO.getPaykindCode());
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/"+GET_MEDICARE_FIRST,
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            if ("0".equals(response.getString("msgCode"))) {
                                parseMedicareDetailFirst(response);
                                if(detailFirstTitleList == null){
                                    detailFirstTitleList = new ArrayList<String>();
                                }else{
                                    detailFirstTitleList.clear();
                                }
                                // Titles follow detailFirstList one for one, so the clicked
                                // position also selects the matching VO in onListItemClick.
                                for (MedicareDetailVO vo : detailFirstList) {
                                    detailFirstTitleList.add(vo.getUserName());
                                }

                                if(detailFirstDialog == null){
                                    detailFirstDialog = new ListDialog(AddFamilyMemberActivity.this, "选择明细",
                                            new ListDialogClickListener() {
                                                @Override
                                                public void onRightBtnClick() {

                                                }

                                                @Override
                                                public void onListItemLongClick(int postion, String content) {

                                                }

                                                @Override
                                                public void onListItemClick(int postion, String content) {
                                                    tv_detail_frist.setText(detailFirstTitleList.get(postion));
                                                    ll_detail_second.setVisibility(View.VISIBLE);
                                                    ll_detail_second.setClickable(true);
                                                    tv_detail_second.setText("选择明细");
                                                    // Any earlier second-level choice is dropped,
                                                    // because it belonged to the previous user code.
                                                    detailFirstVO = detailFirstList.get(postion);
                                                    detailSecondVO = null;
                                                    new Handler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onLeftBtnClick() {

                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            }, detailFirstTitleList);

                                }else{
                                    detailFirstDialog.refreshData(detailFirstTitleList);
                                }
                                detailFirstDialog.show();
                            } else {
                                ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, response.getString("msg"));
                                t.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {

                        ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "获取数据失败");
                        t.show();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    // Turns each element of the "data" array into a VO, and keys that are absent stay unset. The
    // list is cleared first, so repeated clicks replace the entries instead of adding to them. A
    // JSONException partway through keeps only the elements read before it.
    protected void parseMedicareDetailFirst(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            if(detailFirstList == null){
                detailFirstList = new ArrayList<MedicareDetailVO>();
            }else{
                detailFirstList.clear();
            }
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                MedicareDetailVO vo = new MedicareDetailVO();
                if(obj.has("paykindCode")) {
                    vo.setPaykindCode(obj.getString("paykindCode"));
                }

                if(obj.has("paykindName")) {
                    vo.setPaykindName(obj.getString("paykindName"));
                }

                if(obj.has("userCode")) {
                    vo.setUserCode(obj.getString("userCode"));
                }

                if(obj.has("userName")) {
                    vo.setUserName(obj.getString("userName"));
                }

                if(obj.has("pactCode")) {
                    vo.setPactCode(obj.getString("pactCode"));
                }

                if(obj.has("pactName")) {
                    vo.setPactName(obj.getString("pactName"));
                }
                detailFirstList.add(vo);
            }
        } catch (JSONException e) {
           e.printStackTrace();
        }
    }

    // Fetches the second-level details for the first-level user code. It works like
    // getMedicareDetailFirst, but it takes titles from pactName and its item click stores
    // detailSecondVO.
    private void getMedicareDetailSecond() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", myApp.getToken());//用户令牌
        params.put("sig",sig);
        params.put("timestamp", timeStamp);
        params.put("UserCode", detailFirstVO.getUserCode());
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/"+GET_MEDICARE_SECOND,
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            if ("0".equals(response.getString("msgCode"))) {
                                parseMedicareDetailSecond(response);
                                if(detailSecondTitleList == null){
                                    detailSecondTitleList = new ArrayList<String>();
                                }else{
                                    detailSecondTitleList.clear();
                                }
                                for (MedicareDetailVO vo : detailSecondList) {
                                    detailSecondTitleList.add(vo.getPactName());
                                }

                                if(detailSecondDialog == null){
                                    detailSecondDialog = new ListDialog(AddFamilyMemberActivity.this, "选择明细",
                                            new ListDialogClickListener() {
                                                @Override
                                                public void onRightBtnClick() {

                                                }

                                                @Override
                                                public void onListItemLongClick(int postion, String content) {

                                                }

                                                @Override
                                                public void onListItemClick(int postion, String content) {
                                                    // Picking an item here completes the three-level
                                                    // selection that submitting and the card request
                                                    // both check for.
                                                    tv_detail_second.setText(detailSecondTitleList.get(postion));
                                                    detailSecondVO = detailSecondList.get(postion);
                                                    new Handler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onLeftBtnClick() {

                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            }, detailSecondTitleList);
                                }else{
                                    detailSecondDialog.refreshData(detailSecondTitleList);
                                }
                                detailSecondDialog.show();
                            } else {
                                ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, response.getString("msg"));
                                t.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {

                        ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this, "获取数据失败");
                        t.show();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    // Same parsing as parseMedicareDetailFirst, but into detailSecondList, which is cleared first,
    // so each fetch shows only the latest response.
    protected void parseMedicareDetailSecond(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            if(detailSecondList == null){
                detailSecondList = new ArrayList<MedicareDetailVO>();
            }else{
                detailSecondList.clear();
            }
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                MedicareDetailVO vo = new MedicareDetailVO();
                if(obj.has("paykindCode")) {
                    vo.setPaykindCode(obj.getString("paykindCode"));
                }

                if(obj.has("paykindName")) {
                    vo.setPaykindName(obj.getString("paykindName"));
                }

                if(obj.has("userCode")) {
                    vo.setUserCode(obj.getString("userCode"));
                }

                if(obj.has("userName")) {
                    vo.setUserName(obj.getString("userName"));
                }

                if(obj.has("pactCode")) {
                    vo.setPactCode(obj.getString("pactCode"));
                }

                if(obj.has("pactName")) {
                    vo.setPactName(obj.getString("pactName"));
                }
                detailSecondList.add(vo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // Builds the add, modify or card-query DTO from the three insurance selections, mcardVO and
    // the current view text and tags. Callers check that all three selections are non-null first,
    // because each one is dereferenced here. When isCard is true, tel is always "", whatever the
    // checkbox says.
    private FamilyMemberDto createFamilyMemberDto(boolean isCard) {
        FamilyMemberDto dto = new FamilyMemberDto();
        dto.setPaykindCode(contractVO.getPaykindCode());
        dto.setPaykindName(contractVO.getPaykindName());
        dto.setUserCode(detailFirstVO.getUserCode());
        dto.setUserName(detailFirstVO.getUserName());
        dto.setPactCode(detailSecondVO.getPactCode());
        dto.setPactName(detailSecondVO.getPactName());
        dto.setMcardNo(mcardVO.getMcardNO());
        dto.setAddress(tv_address.getText().toString());
        dto.setCardNo(tv_cardno.getText().toString());
        // The card tag has the form "pwd;medical_no", as written by onActivityResult. For example,
        // "ab;12" gives password "ab" and case number "12". A tag without ";" sets only the
        // password.
        if (tv_cardno.getTag() != null) {
            String[] split = tv_cardno.getTag().toString().split(";");
            dto.setCardNoPwd(split[0]);
            if (split.length == 2) {
                dto.setCaseNo(split[1]);
            }
        }
        // The birth date is sent only when the text is non-empty. DateTimeUtil.getDateLong
        // converts the "yyyy/MM/dd" text written by the picker or by the id-card result.
        if (tv_dateofbirth.getText().toString().length() != 0) {

            long dateOfBirth = DateTimeUtil.getDateLong(tv_dateofbirth.getText().toString());
            dto.setDateOfBirth(dateOfBirth);
        }
        // A missing tag falls back to "0" for gender, "5" for id type and "80" for relationship.
        // Views that were filled from memberDto in edit mode have no tags, so they take these
        // defaults.
        dto.setGenderType(tv_gender.getTag() == null ? "0" : tv_gender.getTag()
                .toString());
        if (memberDto != null) {
            dto.setId(memberDto.getId());
        }
        dto.setIdCardNo(tv_idcard.getText().toString());
        dto.setIdCardTypeText(tv_idcardType.getText().toString());
        dto.setIdCardType(tv_idcardType.getTag() == null ? "5" : tv_idcardType
                .getTag().toString());
        dto.setImageId(iv_header.getTag() == null ? "" : iv_header.getTag()
                .toString());
        dto.setName(tv_name.getText().toString());
        dto.setRelationshipId(tv_realationship.getTag() == null ? "80"
                : tv_realationship.getTag().toString());
        dto.setRelationshipName(tv_realationship.getText().toString());
        if (isCard) {
            dto.setTel("");
        } else {
            // A checked box sends the typed number with "_T" appended, so "123" is sent as
            // "123_T".
            if (isChecked) {
                dto.setTel(phone_edt.getText().toString() + "_T");
            } else {
                dto.setTel("");
            }
        }
        return dto;
    }

    // Builds the temporary card request from the same selections and fields as
    // createFamilyMemberDto, but through the setters of TemporaryCardNoDto. It sends no card
    // number, password or id. Its tel depends only on the checkbox.
    private TemporaryCardNoDto createTemporaryCardNoDto() {
        TemporaryCardNoDto dto = new TemporaryCardNoDto();
        dto.setPaykindCode(contractVO.getPaykindCode());
        dto.setPaykindName(contractVO.getPaykindName());
        dto.setUserCode(detailFirstVO.getUserCode());
        dto.setUserName(detailFirstVO.getUserName());
        dto.setPactCode(detailSecondVO.getPactCode());
        dto.setPactName(detailSecondVO.getPactName());
        dto.setMcardNo(mcardVO.getMcardNO());
        dto.setAddress(tv_address.getText().toString());
        if (tv_dateofbirth.getText().toString().length() != 0) {
            long dateOfBirth = DateTimeUtil.getDateLong(tv_dateofbirth
                    .getText().toString()); // 出生日期 时间戳
            dto.setDateOfBirth(dateOfBirth);
        }
        dto.setGenderType(tv_gender.getTag() == null ? "0" : tv_gender.getTag()
                .toString()); // 性别 男 1女 2
        dto.setIdCardNumber(tv_idcard.getText().toString()); // 证件号码
        dto.setIdCardTypeId(tv_idcardType.getTag() == null ? "5" : tv_idcardType
                .getTag().toString());// 证件类型
        dto.setImageId(iv_header.getTag() == null ? "" : iv_header.getTag()
                .toString());
        dto.setName(tv_name.getText().toString()); // 名称
        dto.setRelationshipCode(tv_realationship.getTag() == null ? "80"
                : tv_realationship.getTag().toString());
        dto.setName(tv_name.getText().toString());
        if (isChecked) {
            dto.setTel(phone_edt.getText().toString() + "_T");
        } else {
            dto.setTel("");
        }
        return dto;
    }

    // Chooses the service call by msg.what. applayWhat requests a temporary card, and saveWhat
    // adds or modifies according to isAdd. ellipsisHospitalCardWhat queries existing cards and
    // stores them in listViewData, so result stays null for that case. The result is put in
    // msg.obj and passed on through setMessage to onHandleMessage.
    @Override
    protected void onSave(Message msg) throws NetworkException {
        ResultDto<String> result = null;
        if (msg.what == applayWhat) {
            result = service.GetTemporaryCardNoNew(app.getToken(),
                    createTemporaryCardNoDto());
        } else if (msg.what == saveWhat) {
            if (isAdd) {
                result = service.AddFamilyMember(createFamilyMemberDto(false),
                        app.getToken());
            } else {
                result = service.ModifyFamilyMember(
                        createFamilyMemberDto(false), app.getToken());
            }
        } else if (msg.what == ellipsisHospitalCardWhat) {
            ResultDto<List<CardDto>> date = service.QueryEllipsisHospitalCard(createFamilyMemberDto(true), app.getToken());
            // A null response becomes an empty list through changeData, so listViewData is never
            // null afterwards.
            listViewData = changeData(date == null ? null : date.getReturnValue());
        }
        msg.obj = result;
        setMessage(msg);
    }

    // Handles a row click by request code. The head and id-card codes start activities, while the
    // relationship, gender and birth-date codes open dialogs right here. The btn_add_cardno code
    // validates the fields, queries cards and then starts this activity class for a result.
    @SuppressLint("DefaultLocale")
    private void gotoActivity(int requestCode, String title, String text) {
        switch (requestCode) {
            case ll_head_requestCode:
                Intent intent = new Intent(AddFamilyMemberActivity.this,
                        SelectHeaderPicActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case ll_relationship_requestCode:
                AlertDialog.Builder relationshipBuilder = new AlertDialog.Builder(this);
                int rIndex = 0;
                int rloop = 0;
                // Preselects the entry whose text matches the current relationship text, ignoring
                // case and surrounding spaces. With no match, for example when the text is empty,
                // the first entry (index 0) is preselected.
                for (String s : RelationshipUtil.text) {
                    if (s.toLowerCase().equals(
                            tv_realationship.getText().toString().toLowerCase().trim())) {
                        rIndex = rloop;
                        break;
                    }
                    rloop++;
                }
                relationship = relationshipBuilder.setSingleChoiceItems(
                        RelationshipUtil.text, rIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String id = RelationshipUtil.id[which];
                                String text = RelationshipUtil.text[which];
                                // When the member list already has an entry with relationship id
                                // "1", that entry is refused with a toast and the dialog stays
                                // open.
                                if (isHasOwn && id.equals("1")) {
                                    ToastUtil t = ToastUtil.makeText(
                                            AddFamilyMemberActivity.this,
                                            "已添加【本人】，无法再添加");
                                    t.show();
                                } else {
                                    tv_realationship.setText(text);
                                    tv_realationship.setTag(id);
                                    relationship.hide();
                                }
                            }
                        }).create();
                relationship.setTitle("成员关系");
                relationship.show();
                break;
            case ll_name_requestCode:
                break;
            case ll_idcard_requestCode:
                intent = new Intent(AddFamilyMemberActivity.this,
                        IdCardActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("text", tv_idcard.getText().toString());
                intent.putExtra("flag", tv_idcardType.getText().toString());
                startActivityForResult(intent, requestCode);
                break;
            case ll_gender_requestCode:
                int gIndex = 0;
                int gloop = 0;
                // Preselects the gender entry the same way as the relationship picker, and with no
                // match the first entry is used.
                for (String s : GenderUtil.Text) {
                    if (s.toLowerCase().equals(
                            tv_gender.getText().toString().toLowerCase().trim())) {
                        gIndex = gloop;
                        break;
                    }
                    gloop++;
                }
                AlertDialog.Builder genderBuilder = new AlertDialog.Builder(this);
                gender = genderBuilder.setSingleChoiceItems(GenderUtil.Text,
                        gIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String text = GenderUtil.Text[which];
                                String id = GenderUtil.id[which];
                                tv_gender.setText(text);
                                tv_gender.setTag(id);
                                gender.hide();
                            }
                        }).create();
                gender.setTitle("性别");
                gender.show();
                break;
            case ll_dateofbirth_requestCode:
                Calendar c = Calendar.getInstance();
                if (tv_dateofbirth.getText().toString() != null
                        && tv_dateofbirth.getText().toString().length() != 0) {
                    // Existing text is parsed with the Date(String) constructor, which accepts the
                    // "yyyy/MM/dd" form this screen writes. With no text, the picker opens 18
                    // years before today's date.
                    c.setTime(new Date(tv_dateofbirth.getText().toString()));
                } else {
                    c.setTime(new Date());
                    c.add(Calendar.YEAR, -18);
                }
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(AddFamilyMemberActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months start at 0, so 1 is added and day and month
                                // are padded to two digits. For example, year 1990, monthOfYear 0,
                                // day 5 gives "1990/01/05".
                                tv_dateofbirth.setText(year
                                        + "/"
                                        + String.format("%02d",
                                        (monthOfYear + 1))
                                        + "/"
                                        + String.format("%02d", dayOfMonth));

                            }
                        }, year, month, day).show();
                break;
            case ll_address_requestCode:

                break;
            case btn_add_cardno_requestCode:
                // Requires both the six fields and the card number to be valid. The card query
                // runs directly inside this method, and only a NetworkException is caught before
                // the card list is put into the intent.
                if (validateiput() && applayValidateiput()) {
                    try {
                        listViewData = changeData((List<CardDto>) service.QueryEllipsisHospitalCard(createFamilyMemberDto(true), app.getToken()).getReturnValue());
                    } catch (NetworkException e) {
                        e.printStackTrace();
                    }

                    intent = new Intent(AddFamilyMemberActivity.this,
                            AddFamilyMemberActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("title", title);
                    bundle.putParcelableArrayList("date", (ArrayList) listViewData);
                    intent.putExtras(bundle);
                    intent.putExtra("text", tv_cardno.getText().toString());
                    startActivityForResult(intent, requestCode);

                }
                break;
            default:
                break;
        }
    }

    // Converts cards into row maps with the keys cardNo, LastRegDate, isVirtualCard and Dto, where
    // Dto holds the whole object. A null or empty input returns a new empty list, never null.
    private List<Map<String, Object>> changeData(List<CardDto> regLists) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (regLists == null || regLists.size() == 0)
            return list;
        for (CardDto dto : regLists) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("cardNo", dto.getCardNo());
            map.put("LastRegDate", dto.getLastRegDate());
            map.put("isVirtualCard", dto.getIsVirtualCard());
            map.put("Dto", dto);
            list.add(map);
        }
        return list;
    }

    // Checks relationship, name, id card, gender, birth date and address in that order, and the
    // first failing check stops the chain. It is true only when all six pass, the same rule that
    // applayValidateiput uses.
    private boolean isResult() {
        String name = tv_name.getText().toString();
        String address = tv_address.getText().toString();
        String type = tv_idcardType.getText().toString();
        String number = tv_idcard.getText().toString();
        String gender = tv_gender.getText().toString();
        String ateofbirth = tv_dateofbirth.getText().toString();
        String realationship = tv_realationship.getText().toString();
        boolean valid = false;
        if (ValidateUtil.Realationship(realationship)) {
            if (ValidateUtil.Name(name)) {
                if (ValidateUtil.IdCard(type, number)) {
                    if (ValidateUtil.Gender(gender)) {
                        if (ValidateUtil.DateOfBirth(ateofbirth)) {
                            if (ValidateUtil.Address(address)) {
                                valid = true;
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only non-zero result codes are handled, and Activity.RESULT_CANCELED is 0. A cancelled
        // child therefore changes no field, and super is not called for it either.
        if (resultCode != 0) {
            switch (requestCode) {
                case ll_head_requestCode:
                    // The chosen image file name becomes both the bitmap shown and the tag, and
                    // the tag is later sent as imageId.
                    String fileName = data.getStringExtra("imageName");
                    iv_header.setImageBitmap(BitmapUtil
                            .getBitmapByFileName(fileName));
                    iv_header.setTag(fileName);
                    break;
                case ll_relationship_requestCode:
                    tv_gender.setText(data.getStringExtra("text"));
                    tv_gender.setTag(data.getStringExtra("textId"));
                    break;
                case ll_name_requestCode:
                    tv_name.setText(data.getStringExtra("text"));
                    break;
                case ll_idcard_requestCode:
                    tv_idcard.setText(data.getStringExtra("text"));
                    // An 18-character number holds the birth date at positions 6 to 13 as
                    // yyyyMMdd. For example, characters "19900115" there give "1990/01/15". A
                    // 15-character number holds yyMMdd at positions 6 to 11, so "900115" gives
                    // "90/01/15". Other lengths leave the birth date unchanged.
                    bir = data.getStringExtra("text");
                    tv_idcardType.setText(data.getStringExtra("textType"));
                    tv_idcardType.setTag(data.getStringExtra("textTypeId"));
                    if(bir.length()==18) {
                        String year = bir.substring(6, 10);
                        String moth = bir.substring(10, 12);
                        String day = bir.substring(12, 14);
                        tv_dateofbirth.setText(year + "/" + moth + "/" + day);
                    }else if(bir.length()==15) {
                        String year = bir.substring(6, 8);
                        String moth = bir.substring(8, 10);
                        String day = bir.substring(10, 12);
                        tv_dateofbirth.setText(year + "/" + moth + "/" + day);
                    }
                    break;
                case ll_gender_requestCode:
                    // Writes the returned text into the id-card view and sets gender from the
                    // parity of its last character when the length is 18 or 15. A last character
                    // of '7' gives 7 % 2 = 1, so the result is "男" with tag "1". An even digit
                    // gives "女" with tag "2".
                    tv_idcard.setText(data.getStringExtra("text"));
                    bir = data.getStringExtra("text");
                    if(bir.length()==18) {
                        String sCardNum=bir.substring(bir.length()-1, bir.length());
                        if(Integer.parseInt(sCardNum)%2!=0) {
                            tv_gender.setText("男");
                            tv_gender.setTag("1");
                        }
                        else {
                            tv_gender.setText("女");
                            tv_gender.setTag("2");
                        }
                    }else if(bir.length()==15){
                        String sCardNum=bir.substring(bir.length()-1, bir.length());
                        if(Integer.parseInt(sCardNum)%2!=0) {
                            tv_gender.setText("男");
                            tv_gender.setTag("1");
                        }
                        else {
                            tv_gender.setText("女");
                            tv_gender.setTag("2");
                        }
                    }
                    break;
                case ll_dateofbirth_requestCode:
                    tv_dateofbirth.setText(data.getStringExtra("text"));
                    break;
                case ll_address_requestCode:
                    tv_address.setText(data.getStringExtra("text"));
                    break;
                case btn_add_cardno_requestCode:
                    tv_cardno.setText(data.getStringExtra("cardNo"));
                    // Stores the password and medical number joined by ";". createFamilyMemberDto
                    // splits on that same separator to fill CardNoPwd and CaseNo.
                    tv_cardno.setTag(data.getStringExtra("cardPwd") + ";"
                            + data.getStringExtra("medical_no"));
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Returns false, and onLoadData is empty, because the screen starts only from intent data or
    // blank fields.
    @Override
    protected boolean isLoadData() {
        return false;
    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    // Acts on the message that onSave filled. A saveWhat result with Rn 0 records the user id,
    // phone, relation tag and returned patient id, fires initDuoMeiData, and finishes with
    // RESULT_OK. A failed save shows Rd. An applayWhat result puts the new card number into
    // tv_cardno. ellipsisHospitalCardWhat starts this activity class with the card list and the
    // temporary-card DTO, and the returned card comes back through the btn_add_cardno_requestCode
    // case.
    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == saveWhat) {
            if (msg.obj != null && ((ResultDto<?>) msg.obj).getRn() == 0) {
                ToastUtil.showToast(AddFamilyMemberActivity.this,
                        "就诊人添加成功");

                // preferences comes from the base activity, and missing keys give "".
                dmUserId = preferences.getString("userId", "");
                dmTel = preferences.getString("phone", "");
                // 修改时关系未重新选择则没有 tag，与保存时的默认值一致
                dmRelation = tv_realationship.getTag() == null ? "80"
                        : tv_realationship.getTag().toString();
                // The patient id sent in initDuoMeiData is the result string of the add or modify
                // call.
                dmPatientId = ((ResultDto<String>) msg.obj).getResultString();
                initDuoMeiData();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (msg.obj != null) {
                    ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this,
                            ((ResultDto<?>) msg.obj).getRd());
                    t.show();
                }
            }
        } else if (msg.what == applayWhat) {
            if (msg.obj != null && ((ResultDto<?>) msg.obj).getRn() == 0) {
                String text = ((ResultDto<String>) msg.obj).getReturnValue();
                tv_cardno.setText(text);
                ToastUtil t = ToastUtil
                        .makeText(
                                AddFamilyMemberActivity.this,
                                "成功申请临时诊疗卡，就诊时请务必到医院窗口更换实体诊疗卡");
                t.show();

            } else {
                ToastUtil t = ToastUtil.makeText(AddFamilyMemberActivity.this,
                        ((ResultDto<?>) msg.obj).getRd());
                t.show();
            }
        }else if(msg.what == ellipsisHospitalCardWhat){
            Intent intent = new Intent(this, AddFamilyMemberActivity.class);
            CardDto dto = new CardDto();
            Bundle bundle = new Bundle();
            // listViewData was filled in onSave for this same what value. The temporary DTO under
            // "dto" carries the selections and profile that are already known.
            bundle.putParcelableArrayList("date", (ArrayList) listViewData);
            bundle.putSerializable("dto",createTemporaryCardNoDto());
            intent.putExtras(bundle);
            startActivityForResult(intent, btn_add_cardno_requestCode);
        }
    }

    // Sets the title and the home action. The back action returns RESULT_CANCELED with an empty
    // intent, so the caller can tell that nothing was saved.
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("就诊人信息");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    // Validates the six profile fields without the card number. The card-request row uses it
    // because a member asking for a new card has no number to check yet.
    private boolean applayValidateiput() {
        String name = tv_name.getText().toString();
        String address = tv_address.getText().toString();
        String type = tv_idcardType.getText().toString();
        String number = tv_idcard.getText().toString();
        String gender = tv_gender.getText().toString();
        String ateofbirth = tv_dateofbirth.getText().toString();
        String realationship = tv_realationship.getText().toString();
        boolean valid = false;
        if (ValidateUtil.Realationship(realationship)) {
            if (ValidateUtil.Name(name)) {
                if (ValidateUtil.IdCard(type, number)) {
                    if (ValidateUtil.Gender(gender)) {
                        if (ValidateUtil.DateOfBirth(ateofbirth)) {
                            if (ValidateUtil.Address(address)) {
                                valid = true;
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }

    // Adds the card number check (ValidateUtil.CarNo) on top of applayValidateiput. Submitting
    // uses it, so a member can only be saved with a card number.
    private boolean validateiput() {
        boolean valid = false;
        if (applayValidateiput()) {
            String cardno = tv_cardno.getText().toString();
            if (ValidateUtil.CarNo(cardno)) {
                valid = true;
            }
        }
        return valid;
    }

    // An inner dialog that reads and writes the outer activity's state. Confirming stores the
    // trimmed input in mCardNo, starts CheckMcardNo, dismisses the dialog and clears the field, so
    // the next time it is shown it opens empty. The layout is inflated in onCreate, so it is built
    // on the first show.
    class CheckMcardDialog extends Dialog{

        private Context context;
        public CheckMcardDialog(Context context) {
            super(context, R.style.blend_theme_dialog);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.dialog_check_mcardno, null);
            TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
            final EditText et_mcard_no = (EditText) layout.findViewById(R.id.et_mcard_no);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    checkMcardDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The trimmed text is sent even when it is empty. The server's msgCode and msg
                    // then decide what the user sees.
                    mCardNo = et_mcard_no.getText().toString().trim();
                    CheckMcardNo();
                    checkMcardDialog.dismiss();
                    et_mcard_no.setText("");
                }
            });
            this.setContentView(layout);
        }
    }

    // Called from each request's onStart. It stores the new dialog in progressDialog, and
    // hideLoading dismisses it from onFinish.
    private void showLoading() {
        progressDialog = MyProgressDialog.show(AddFamilyMemberActivity.this,
                "请稍候...");
    }

    // Dismisses the dialog only while it is showing and then clears the reference, so a second
    // onFinish does nothing. Any exception from the dismiss is swallowed, so onFinish itself never
    // throws.
    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
