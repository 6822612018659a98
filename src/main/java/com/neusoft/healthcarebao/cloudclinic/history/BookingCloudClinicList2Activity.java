/*
 * Shows a patient's cloud-clinic registrations in a list that can be filtered by status, and opens
 * or issues an electronic invoice for each entry. onCreate binds the views, builds the adapter and
 * the filter popup, then loads the account's family members. Once a patient is chosen (the one
 * flagged default, else the first), initPatientUI loads that patient's registrations and visit
 * notice and fills the header. The registration list object is shared with the adapter, so each
 * reload clears and refills it in place. The field state keeps the last status filter, so reloads
 * after the detail screen or the patient chooser use the same filter.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.clinicpay.history.ApplicationEinvoiceResp;
import com.neusoft.healthcarebao.clinicpay.history.GetEinvoiceResp;
import com.neusoft.healthcarebao.cloudclinic.DeptListActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.CloudClinicStateUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;
import zhangphil.iosdialog.widget.AlertImageDialog;

/**
 * Extends the app's base activity, which supplies the app field and the showWaitingDialog and
 * hideWaitingDialog calls used by every request below.
 */
public class BookingCloudClinicList2Activity extends HealthcarebaoActivity {

    /**
     * Request codes that onActivityResult uses to route results: patient chooser, add-patient
     * flow, and registration detail screen.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;
    private static int REQUEST_CLOUD_CLINIC = 10003;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.lly_jzxz)
    LinearLayout llyJzxz;
    @BindView(R.id.lv_view_p)
    RelativeLayout lvViewP;
    @BindView(R.id.fuzhen)
    Button fuzhen;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.cloud_filter)
    LinearLayout cloudFilter;
    @BindView(R.id.cloud_filter_text)
    TextView cloudFilterText;

    @BindView(R.id.lly_null)
    LinearLayout llyNull;

    /**
     * Family members returned by QueryFamilyMemberList. The whole list is passed to the patient
     * chooser, and initPatientUI rewrites its default flags to mark the current patient.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * Patient whose card and case id drive the list, notice and invoice requests. It stays null
     * until getPatientList succeeds with at least one member.
     */
    private PatientVO mPatient;
    BookingCloudClinicAdapter mAdapter;
    /**
     * Same list instance the adapter was built with, so it must be refilled in place with clear
     * and addAll rather than reassigned; otherwise the adapter would keep drawing the old list.
     */
    private ArrayList<QueryRegListNewItem> mCloudRegList;

    /**
     * Rows of the status popup, wired in initPop, plus mFilterLayout, the filter bar the popup is
     * anchored under.
     */
    private LinearLayout all = null, checking = null, responding = null, responded = null, refund = null, refunding = null, cancel = null, finished = null, mFilterLayout = null;
    /**
     * Current status filter, reused when the list is reloaded after returning from the detail
     * screen. Each call to getData stores its status code here, so the popup's choice is kept.
     */
    private int state = -1;

    private PopupOnClickListener mPopupListener = null;
    private PopupWindow mPopupWindow = null;

    /**
     * Visit notice text shown by showDialog. It stays empty until getNotice succeeds, so the
     * dialog can show an empty message before that.
     */
    private String regNotice = "";
    /**
     * The current patient converted to FamilyMemberDto. It is passed to the detail screen and to
     * the department list, and is rebuilt each time initPatientUI runs.
     */
    private FamilyMemberDto history;

    /**
     * initView must run before getPatientList, because the response handler writes into the lists
     * and adapter that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_clinic_history_list2);
        ButterKnife.bind(this);

        initView();
        getPatientList();
    }

    /**
     * Creates the empty lists, attaches the adapter and its click callbacks to the RecyclerView,
     * then builds the filter popup.
     */
    private void initView() {
        mPatientList = new ArrayList<>();
        mCloudRegList = new ArrayList<>();
        mAdapter = new BookingCloudClinicAdapter(this, mCloudRegList);
        mAdapter.setOnRecyclerViewItemClickListener(new BookingCloudClinicAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(BookingCloudClinicAdapter adapter, int position) {

                // The clicked item is converted by serialising it to JSON with Gson and parsing
                // the result as a CloudClinicDto, which is what the detail screen reads from the
                // bundle.
                final QueryRegListNewItem item = mCloudRegList.get(position);

                String jsonCloudClinic = new Gson().toJson(item);
                CloudClinicDto dto = CloudClinicDto.parse(jsonCloudClinic, CloudClinicDto.class);

                Intent intent = new Intent(BookingCloudClinicList2Activity.this, BookingCloudClinicInfoActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("CloudClinicDto", dto);
                bundle.putSerializable("FamilyMemberDto", history);
                intent.putExtras(bundle);

                // Started for result so that onActivityResult reloads the list with the current
                // filter when the detail screen closes, whatever result it returns.
                startActivityForResult(intent, REQUEST_CLOUD_CLINIC);
            }

            @Override
            public void onInvoiceClicked(BookingCloudClinicAdapter adapter, final int position) {
                final QueryRegListNewItem item = mCloudRegList.get(position);

                // An invoiceType of "0" means no electronic invoice has been issued yet. The user
                // confirms in a dialog and then getApplicationEinvoice requests one. Any other
                // value, null included, goes straight to fetching the existing invoice by its
                // number.
                if (item.getInvoiceType() != null && item.getInvoiceType().equals("0")) {
                    new AlertDialog(BookingCloudClinicList2Activity.this).builder()
                            .setMsg("电子票据一经开出，不允许换开纸质票据，如需门诊医疗收费收据(票据），请前往1号楼二楼或者2号楼一楼收费处10号窗口办理，谢谢。")
                            .setGravity(Gravity.LEFT)
                            .setMsgSize(17)
                            .setMsgPadding(7, 21, 7, 21)
                            .setBtnTextSize(17)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Maps the registration onto the invoice request: the visit
                                    // uid becomes clinicCode, the registration fee becomes
                                    // amtCost, the invoice number becomes serNo, and the patient's
                                    // case id becomes cardNo. The position is passed so the
                                    // success handler can update that row.
                                    getApplicationEinvoice("" + item.getVisitUid(),
                                            "" + item.getRegFee(),
                                            "" + item.getInvoiceNo(),
                                            "" + mPatient.getCaseId(),
                                            position);
                                }
                            })
                            .setNegativeButton("返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();

                } else {
                    // For an already issued invoice, its stored number is used as the bill number
                    // to look up the invoice page.
                    getGetEinvoice("" + mCloudRegList.get(position).getInvoiceNo(), mPatient.getCaseId());
                }

            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mAdapter);

        initPop();
    }

    /**
     * Loads the account's family members, then picks the current patient. Loading the patient's
     * records only begins from here through initPatientUI, so nothing else loads until this
     * succeeds.
     */
    private void getPatientList(){
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // The signature pairs with the timeStamp parameter sent alongside it, so the server can
        // recompute it from the same timestamp.
        String sig = this.signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);

        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                // A msgCode of 0 is success. Any other code shows the server message followed by
                // the code.
                if (resp.getMsgCode() == 0){
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    if (mPatientList.size() > 0){
                        // Every member flagged "1" overwrites mPatient, so with several flagged
                        // the last one wins. If none is flagged, mPatient keeps any earlier value
                        // and only falls back to the first member when it is still null.
                        for (PatientVO vo : mPatientList){
                            if (!TextUtils.isEmpty(vo.getDefaultPatient())){
                                if ("1".equals(vo.getDefaultPatient())) {
                                    mPatient = vo;
                                }
                            }
                        }
                        if (mPatient == null){
                            mPatient = mPatientList.get(0);
                        }
                        initPatientUI();
                    }else {
                        // With no family members the user must add one or leave; the dialog can't
                        // be cancelled.
                        showNoPatientDialog();
                        hideWaitingDialog();
                    }

                }else {
                    Toast.makeText(BookingCloudClinicList2Activity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable responseString, JSONObject error) {
                ToastUtil.makeText(BookingCloudClinicList2Activity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Signature is MD5 of the app code followed by the timestamp string. For example, app code "A"
     * and timestamp "123" give MD5("A123").
     */
    private String signTempToken(String timeStamp){
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * "Add" opens ID-card verification for result; a RESULT_OK return makes onActivityResult
     * reload the member list. "Cancel" finishes this screen.
     */
    private void showNoPatientDialog() {
        new AlertDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BookingCloudClinicList2Activity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Reloads the registrations with the stored filter, loads the notice, then updates the header
     * and the chooser flags for mPatient. Callers must have set mPatient before calling.
     */
    private void initPatientUI(){
        getData(state);
        getNotice();
        String jsonPatient = new Gson().toJson(mPatient);
        // Converted by serialising the patient to JSON and parsing it as FamilyMemberDto, the type
        // the next screens expect.
        history = FamilyMemberDto.parse(jsonPatient, FamilyMemberDto.class);

        // imageType "0" selects a built-in avatar by imageId, "1" loads imageUrl with Glide, and
        // any other type, null included, leaves the current image.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            // Gender "1" selects the male default avatar; anything else, empty included, selects
            // the female one.
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else {
            if ("0".equals(mPatient.getImageType())) {
                // This branch is reached only with a non-empty imageId, since type "0" with an
                // empty id was handled above. For example, imageId "6" shows the middle-aged
                // female avatar, and an unknown id such as "9" falls to the gender-based default.
                switch (mPatient.getImageId()) {
                    case "1":
                        ivHead.setImageResource(R.drawable.head_boy);
                        break;
                    case "2":
                        ivHead.setImageResource(R.drawable.head_girl);
                        break;
                    case "3":
                        ivHead.setImageResource(R.drawable.head_puber_female);
                        break;
                    case "4":
                        ivHead.setImageResource(R.drawable.head_puber_male);
                        break;
                    case "5":
                        ivHead.setImageResource(R.drawable.head_middle_aged_person_male);
                        break;
                    case "6":
                        ivHead.setImageResource(R.drawable.head_middle_aged_person_female);
                        break;
                    case "7":
                        ivHead.setImageResource(R.drawable.head_aged_male);
                        break;
                    case "8":
                        ivHead.setImageResource(R.drawable.head_aged_female);
                        break;
                    default:
                        if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                            ivHead.setImageResource(R.drawable.head_puber_male);
                        } else {
                            ivHead.setImageResource(R.drawable.head_puber_female);
                        }
                        break;
                }
            } else {
                if ("1".equals(mPatient.getImageType())) {
                    if (!TextUtils.isEmpty(mPatient.getImageUrl())) {
                        Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
                    }
                }
            }
        }

        tvName.setText("" + mPatient.getName());
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");

        // Marks only the current patient as default by userId, so the list passed to the chooser
        // reflects the selection made here.
        for (PatientVO vo : mPatientList){
            if (mPatient.getUserId().equals(vo.getUserId())){
                vo.setDefaultPatient("1");
            }else {
                vo.setDefaultPatient("0");
            }
        }
    }

    /**
     * Stores the status first, so later reloads reuse it even if this request fails.
     */
    private void getData(int state) {
        this.state = state;
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = this.signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("cardId", mPatient.getDefaultHospitalCardId());
        // A status of -1 means no filter and is sent as an empty string. Other values go as the
        // status code, for example 7 for the popup's refunding row.
        params.put("status", state == -1 ? "" : state);
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);

        String url = app.getServerUrl() + "/CloudClinic/QueryRegListNew";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // The waiting dialog is shown on start and hidden in both onSuccess and onFinish,
                // so it closes on success, server error and network failure alike.
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                QueryRegListNewResp resp = g.fromJson(response.toString(), QueryRegListNewResp.class);
                if (resp.getMsgCode() == 0) {
                    mCloudRegList.clear();
                    mCloudRegList.addAll(resp.getData());

                    // The adapter is notified only when rows came back. An empty result hides the
                    // list and shows the empty-state layout instead.
                    if (mCloudRegList.size() > 0){
                        llyNull.setVisibility(View.GONE);
                        rcvList.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        llyNull.setVisibility(View.VISIBLE);
                        rcvList.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(BookingCloudClinicList2Activity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(BookingCloudClinicList2Activity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Fetches the visit notice for the patient's default card into regNotice. It is signed the
     * same way as the list request.
     */
    private void getNotice(){
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = this.signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("cardId", mPatient.getDefaultHospitalCardId());
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);

        String url = app.getServerUrl() + "/CloudClinic/GetRegNoticeDoctors";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetRegNoticeResp resp = g.fromJson(response.toString(), GetRegNoticeResp.class);
                if (resp.getMsgCode() == 0) {
                    // Only a success response replaces regNotice; on failure it keeps its previous
                    // text.
                    regNotice = resp.getData().getNotice();
                } else {
                    Toast.makeText(BookingCloudClinicList2Activity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(BookingCloudClinicList2Activity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }


    /**
     * The three checks are independent, and each matches one request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the result code the patient chooser returns with the chosen patient under
        // "patientModel". A null patient leaves the current one in place.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE){
            PatientVO patient = (PatientVO) data.getSerializableExtra("patientModel");
            if (patient != null){
                mPatient = patient;
                initPatientUI();
            }
        }

        // -1 is Activity.RESULT_OK. After a patient is added, the whole member list is reloaded
        // and the default is picked again.
        if (resultCode == -1 && requestCode == REQUEST_ADD_PATIENT_CODE){
            getPatientList();
        }

        // Any return from the detail screen, cancelled included, refreshes the list, because the
        // registration may have changed there.
        if (requestCode == REQUEST_CLOUD_CLINIC) {
            getData(state);
        }
    }

    /**
     * Wires every popup row and the filter bar to one shared listener that tells them apart by
     * view id, then builds the popup.
     */
    private void initPop() {
        mPopupListener = new PopupOnClickListener();
        View popupView = LayoutInflater.from(this).inflate(R.layout.activity_cloud_pop_view, null);

        all = (LinearLayout) popupView.findViewById(R.id.cloud_popup_all);
        all.setOnClickListener(mPopupListener);

        checking = (LinearLayout) popupView.findViewById(R.id.cloud_popup_checking);
        checking.setOnClickListener(mPopupListener);

        responding = (LinearLayout) popupView.findViewById(R.id.cloud_popup_responding);
        responding.setOnClickListener(mPopupListener);

        responded = (LinearLayout) popupView.findViewById(R.id.cloud_popup_responded);
        responded.setOnClickListener(mPopupListener);

        cancel = (LinearLayout) popupView.findViewById(R.id.cloud_popup_cancel);
        cancel.setOnClickListener(mPopupListener);

        refunding = (LinearLayout) popupView.findViewById(R.id.cloud_popup_refunding);
        refunding.setOnClickListener(mPopupListener);

        refund = (LinearLayout) popupView.findViewById(R.id.cloud_popup_refund);
        refund.setOnClickListener(mPopupListener);

        finished = (LinearLayout) popupView.findViewById(R.id.cloud_popup_finished);
        finished.setOnClickListener(mPopupListener);

        // This listener is set after ButterKnife.bind, so it replaces the bound click handler for
        // the bar; tapping the bar toggles the popup through PopupOnClickListener.
        mFilterLayout = (LinearLayout) findViewById(R.id.cloud_filter);
        mFilterLayout.setOnClickListener(mPopupListener);
        cloudFilterText.setText("全部");


        // Created focusable, so while shown the popup takes touch and key focus from the activity.
        mPopupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                true);

        // A touch that the clickable rows don't consume reaches the content view and dismisses the
        // popup. Returning true consumes it.
        mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                return true;
            }
        });

    }

    /**
     * Shows regNotice as the visit notice; the OK button only closes the dialog.
     */
    private void showDialog() {
        new AlertDialog(this)
                .builder()
                .setTitle("就诊须知")
                .setMsg(regNotice)
                .setGravity(Gravity.LEFT)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Shows the consent text. Only "agree" continues to booking; the other button just closes the
     * dialog.
     */
    private void showTYSDialog() {
        new AlertDialog(this).builder()
                .setTitle("知情同意书")
                .setMsg(getResources().getString(R.string.tys))
                .setGravity(Gravity.LEFT)
                .setPositiveButton("同意以上协议", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The shared selection holder is cleared before the current patient is
                        // stored, so values from an earlier booking don't carry into this one.
                        CloudClinicSelectedDto.Clear();
                        CloudClinicSelectedDto.setFamilyMemberDto(history);
                        Intent i = new Intent(BookingCloudClinicList2Activity.this, DeptListActivity.class);
                        i.putExtra("FamilyMemberDto", history);
                        startActivity(i);
                    }
                }).setNegativeButton("我要离开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        })
                .show();
    }

    /**
     * ButterKnife routes these views here; each case matches one id.
     */
    @OnClick({R.id.fuzhen, R.id.cloud_filter, R.id.lly_jzxz, R.id.lly_patient, R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cloud_filter:
                showPopupWindow();
                break;
            case R.id.fuzhen: //复诊事件
                showTYSDialog();
                break;
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.lly_jzxz:
                showDialog(); //就诊须知
                break;
            case R.id.lly_patient:
                // The chooser gets the full member list, including the default flags set in
                // initPatientUI.
                Intent intent = new Intent(this, ChoosePatientActivity.class);
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
        }
    }

    /**
     * Each status row closes the popup, reloads with its status code and sets the bar label from
     * CloudClinicStateUtil.Text at the same index. The codes are not in row order: refunding uses
     * 7 and refund uses 4.
     */
    class PopupOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.cloud_filter:
                    // The bar acts as a toggle: a tap while the popup is showing closes it instead
                    // of reopening it.
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.setFocusable(false);
                        mPopupWindow.dismiss();
                    } else {
                        showPopupWindow();
                    }
                    break;
                case R.id.cloud_popup_all:
                    // Focus is turned off before dismissing, and showPopupWindow turns it back on
                    // each time it shows the popup.
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(-1);
                    cloudFilterText.setText("全部");
                    break;
                case R.id.cloud_popup_checking:
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(0);
                    cloudFilterText.setText(CloudClinicStateUtil.Text[0]);
                    break;
                case R.id.cloud_popup_responding:
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(1);
                    cloudFilterText.setText(CloudClinicStateUtil.Text[1]);
                    break;
                case R.id.cloud_popup_responded:
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(2);
                    cloudFilterText.setText(CloudClinicStateUtil.Text[2]);
                    break;
                case R.id.cloud_popup_cancel:
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(3);
                    cloudFilterText.setText(CloudClinicStateUtil.Text[3]);
                    break;
                case R.id.cloud_popup_refunding:
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(7);
                    cloudFilterText.setText(CloudClinicStateUtil.Text[7]);
                    break;
                case R.id.cloud_popup_refund:
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(4);
                    cloudFilterText.setText(CloudClinicStateUtil.Text[4]);
                    break;

                case R.id.cloud_popup_finished:
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    getData(5);
                    cloudFilterText.setText(CloudClinicStateUtil.Text[5]);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Opens the popup directly under the filter bar, at the bar's width, in absolute screen
     * coordinates. For example, a bar at screen (0, 300) with height 120 puts the popup's top-left
     * at (0, 420).
     */
    private void showPopupWindow() {
        int[] xy = new int[2];
        mFilterLayout.getLocationOnScreen(xy);
        mPopupWindow.setWidth(mFilterLayout.getWidth());
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(mFilterLayout, 0,
                xy[0], xy[1] + mFilterLayout.getHeight());
    }

    /**
     * 开票申请
     */
    private void getApplicationEinvoice(String clinicCode, String amtCost, String serNo, final String cardNo, final int position) {
        // Asks the server to issue an electronic invoice for one registration. The cardNo argument
        // carries the patient's case id, as passed by onInvoiceClicked.
        RequestParams params = new RequestParams();
        params.put("cardNo", cardNo);
        params.put("clinicCode", clinicCode);
        params.put("amtCost", amtCost);
        params.put("serNo", serNo);

        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/ClinicPay/ApplicationEinvoice", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                final ApplicationEinvoiceResp resp = g.fromJson(response.toString(), ApplicationEinvoiceResp.class);
                if (resp.getMsgCode() == 0) {
                    // Updates the row locally: invoiceType "1" and the returned invoice number, so
                    // a later tap on this row goes straight to getGetEinvoice without reloading
                    // the list.
                    mCloudRegList.get(position).setInvoiceType("1");
                    mCloudRegList.get(position).setInvoiceNo(resp.getData()+"");
                    mAdapter.notifyDataSetChanged();
                    new AlertImageDialog(BookingCloudClinicList2Activity.this)
                            .builder()
                            .setCancelable(true)
                            .setShowImage(true)
                            .setSuccess(true)
                            .setMsg("开立成功")
                            .setPositiveButton("查看电子票据", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the invoice that was just issued, using the number
                                    // returned in the response.
                                    getGetEinvoice("" + resp.getData(), cardNo);
                                }
                            }).show();
                } else {
                    new AlertImageDialog(BookingCloudClinicList2Activity.this)
                            .builder()
                            .setCancelable(true)
                            .setShowImage(true)
                            .setSuccess(false)
                            .setMsg(resp.getMsg() + "")
                            .setPositiveButton("重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry repeats the same request with the same arguments and
                                    // row position.
                                    getApplicationEinvoice(clinicCode, amtCost, serNo, cardNo, position);
                                }
                            })
                            .setNegativeButton("返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
            }

            @Override
            public void onStart() {
                showWaitingDialog();

            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Network failure is left to the base handler; no message is shown here.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

        });

    }

    /**
     * 获取票据
     */
    private void getGetEinvoice(String billNo, String cardNo) {
        // Looks up an issued invoice by bill number and card, then opens the returned address in
        // the shared web view screen.
        RequestParams params = new RequestParams();
        params.put("billNo", billNo);
        params.put("cardNo", cardNo);

        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/ClinicPay/GetEinvoice", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                final GetEinvoiceResp resp = g.fromJson(response.toString(), GetEinvoiceResp.class);
                if (resp.getMsgCode() == 0) {
                    Intent intent = new Intent(BookingCloudClinicList2Activity.this, CommonWebViewActivity.class);
                    // The response data is used directly as the page address.
                    intent.putExtra("url", resp.getData());
                    intent.putExtra("title", getResources().getString(R.string.title_invoice));
                    startActivity(intent);
                } else {
                    Toast.makeText(BookingCloudClinicList2Activity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onStart() {
                showWaitingDialog();

            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * Converts dp to pixels by scaling with the screen density and adding 0.5 before truncating,
     * which rounds to the nearest pixel for positive values. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {

        // Starts the main frame activity without calling super, so this screen is not finished by
        // this method.
        Intent intent = new Intent(this, AppUiFrameActivity.class);
        startActivity(intent);

    }
}
