/*
 * Shows one outpatient visit as a vertical run of step cards: registration, check-in, waiting,
 * payment, drug pickup, non-drug items and reports. initView reads the patient and clinic
 * identifiers from the launching Intent, wires four RecyclerViews to lists the activity owns, and
 * then calls getData. A successful getData response stores mClinicGuidInfo and calls initGuideUI,
 * which refills those lists and sets the visibility of each card and its connector line.
 * onViewClicked handles taps in three ways: it flips a collapse flag, opens another screen
 * directly, or calls initDefault, which opens the target screen only after a server update reports
 * msgCode 0. Rows that go through the member picker come back to onActivityResult, which turns
 * their request code into a function code.
 */
package com.neusoft.healthcarebao.medicalguide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.neusoft.healthcarebao.ComWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.PacsLisReport.ReportListNewActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.clinicpay.history.ClinicFeeListActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.list.DrugListActivity;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.medicalguide.adapter.GuideDrugAdapter;
import com.neusoft.healthcarebao.medicalguide.adapter.GuidePayAdapter;
import com.neusoft.healthcarebao.medicalguide.adapter.GuideReportAdapter;
import com.neusoft.healthcarebao.medicalguide.adapter.GuideUnDrugAdapter;
import com.neusoft.healthcarebao.medicalguide.model.ClinicGuideInfoModel;
import com.neusoft.healthcarebao.medicalguide.model.DrugItem;
import com.neusoft.healthcarebao.medicalguide.model.OutPatientGuideLinesResp;
import com.neusoft.healthcarebao.medicalguide.model.RecipeItem;
import com.neusoft.healthcarebao.medicalguide.model.RecipeModel;
import com.neusoft.healthcarebao.medicalguide.model.RegInfo;
import com.neusoft.healthcarebao.medicalguide.model.ReportItem;
import com.neusoft.healthcarebao.medicalguide.model.UnDrugItem;
import com.neusoft.healthcarebao.navigation.NavigationActivity;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.register.appointment.history.RegisterDetailActivity;
import com.neusoft.healthcarebao.selfcheckin.SelfCheckInActivity;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.PageDynamicIconUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zxing.encoding.EncodingHandler;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertQRCodeDialog;

/**
 * 门诊就医导引
 */
public class MedicalGuideActivity extends HealthcarebaoActivity {

    @BindView(R.id.ab_title)
    ActionBar abTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.lly_qrcode)
    LinearLayout llyQrcode;
    @BindView(R.id.register_hospital_name)
    TextView registerHospitalName;
    @BindView(R.id.register_deptname_location)
    TextView registerDeptnameLocation;
    @BindView(R.id.register_docname)
    TextView registerDocname;
    @BindView(R.id.register_time)
    TextView registerTime;
    @BindView(R.id.register_seeno)
    TextView registerSeeno;
    @BindView(R.id.lly_regInfo_left)
    LinearLayout llyRegInfoLeft;
    @BindView(R.id.lly_register_detail)
    LinearLayout llyRegisterDetail;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.iv_register_point)
    ImageView ivRegisterPoint;
    @BindView(R.id.lly_register_point)
    LinearLayout llyRegisterPoint;
    @BindView(R.id.lly_register_right)
    LinearLayout llyRegisterRight;
    @BindView(R.id.lly_register_hide_content)
    LinearLayout llyRegisterHideContent;
    @BindView(R.id.tv_register_notice)
    TextView tvRegisterNotice;
    @BindView(R.id.lly_register_notice)
    LinearLayout llyRegisterNotice;
    @BindView(R.id.tv_up_line)
    TextView tvUpLine;
    @BindView(R.id.lly_drug_left)
    RelativeLayout llyDrugLeft;
    @BindView(R.id.tv_drug_up_line)
    TextView tvDrugUpLine;
    @BindView(R.id.lly_drug_icon)
    RelativeLayout llyDrugIcon;
    @BindView(R.id.tv_drug_down_line)
    View tvDrugDownLine;
    @BindView(R.id.lly_drug_right)
    LinearLayout llyDrugRight;
    @BindView(R.id.tv_drug_notice)
    TextView tvDrugNotice;
    @BindView(R.id.lly_drug_notice)
    LinearLayout llyDrugNotice;
    @BindView(R.id.lly_drug_parent)
    LinearLayout llyDrugParent;
    @BindView(R.id.sv_parent)
    ScrollView svParent;
    @BindView(R.id.iv_checkin)
    ImageView ivCheckin;
    @BindView(R.id.iv_checkin_point)
    ImageView ivCheckinPoint;
    @BindView(R.id.lly_checkin_point)
    LinearLayout llyCheckinPoint;
    @BindView(R.id.tv_checkin_up_line)
    TextView tvCheckinUpLine;
    @BindView(R.id.lly_checkin_left)
    RelativeLayout llyCheckinLeft;
    @BindView(R.id.lly_checkin_icon)
    RelativeLayout llyCheckinIcon;
    @BindView(R.id.tv_checkin_down_line)
    View tvCheckinDownLine;
    @BindView(R.id.checkin_state)
    TextView checkinState;
    @BindView(R.id.lly_checkin_right)
    LinearLayout llyCheckinRight;
    @BindView(R.id.checkin_content)
    TextView checkinContent;
    @BindView(R.id.lly_checkin_hide_content)
    LinearLayout llyCheckinHideContent;
    @BindView(R.id.lly_checkin)
    LinearLayout llyCheckin;
    @BindView(R.id.lly_checkin_parent)
    LinearLayout llyCheckinParent;
    @BindView(R.id.iv_wait)
    ImageView ivWait;
    @BindView(R.id.lly_wait_left)
    RelativeLayout llyWaitLeft;
    @BindView(R.id.tv_wait_up_line)
    TextView tvWaitUpLine;
    @BindView(R.id.lly_wait_icon)
    RelativeLayout llyWaitIcon;
    @BindView(R.id.tv_wait_down_line)
    View tvWaitDownLine;
    @BindView(R.id.wait_deptname_location)
    TextView waitDeptnameLocation;
    @BindView(R.id.lly_wait_right)
    LinearLayout llyWaitRight;
    @BindView(R.id.wait_patient_num)
    TextView waitPatientNum;
    @BindView(R.id.wait_now_num)
    TextView waitNowNum;
    @BindView(R.id.wait_num)
    TextView waitNum;
    @BindView(R.id.lly_wait_hide_content)
    LinearLayout llyWaitHideContent;
    @BindView(R.id.lly_wait)
    LinearLayout llyWait;
    @BindView(R.id.lly_wait_parent)
    LinearLayout llyWaitParent;
    @BindView(R.id.lly_yndh)
    LinearLayout llyYndh;
    @BindView(R.id.lly_lydh)
    LinearLayout llyLydh;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.lly_report)
    LinearLayout llyReport;
    @BindView(R.id.lly_report_left)
    RelativeLayout llyReportLeft;
    @BindView(R.id.tv_report_up_line)
    TextView tvReportUpLine;
    @BindView(R.id.lly_report_icon)
    RelativeLayout llyReportIcon;
    @BindView(R.id.tv_report_down_line)
    View tvReportDownLine;
    @BindView(R.id.lly_report_right)
    LinearLayout llyReportRight;
    @BindView(R.id.tv_report_notice)
    TextView tvReportNotice;
    @BindView(R.id.lly_report_notice)
    LinearLayout llyReportNotice;
    @BindView(R.id.lly_report_parent)
    LinearLayout llyReportParent;
    @BindView(R.id.iv_drug)
    ImageView ivDrug;
    @BindView(R.id.lly_drug)
    LinearLayout llyDrug;
    @BindView(R.id.rcv_drug_list)
    RecyclerView rcvDrugList;
    @BindView(R.id.iv_undrug)
    ImageView ivUndrug;
    @BindView(R.id.lly_undrug)
    LinearLayout llyUndrug;
    @BindView(R.id.rcv_undrug_list)
    RecyclerView rcvUndrugList;
    @BindView(R.id.rcv_report_list)
    RecyclerView rcvReportList;
    @BindView(R.id.rcv_pay_list)
    RecyclerView rcvPayList;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;


    /**
     * Looked up again in initActionBar by the same id that abTitle is bound to.
     */
    ActionBar actionBar;
    /**
     * Set only in initGuideUI, so it stays null until the guide has loaded; the QR code tap checks
     * for this before using it.
     */
    private RegInfo regInfo;
    /**
     * Built on the first QR code tap and reused on later taps. Nothing in this class clears it
     * afterwards.
     */
    private Bitmap qrCodeBitmap = null;
    private Bitmap barCodeBitmap = null;
    /**
     * Collapse flags for the register, check-in and waiting cards. True means the last tap
     * collapsed the card (arrow down, content gone). Each tap on the matching point row flips the
     * flag.
     */
    private boolean pointRegister = false;
    private boolean pointCheckin = false;
    private boolean pointWait = false;
    /**
     * Copied from the launching Intent in initView. Any of them may be null if the caller left out
     * that extra; only mUserId is replaced when it is empty.
     */
    private String mPatientId;
    private String mClinicNo;
    private String mImageId;
    private String mCardNo;
    private String mUserId;
    /**
     * Response payload that initGuideUI reads from. The click handlers that need it check it for
     * null first.
     */
    private ClinicGuideInfoModel mClinicGuidInfo;
    /**
     * Selectors that initDefault takes to decide which screen opens after the default-patient
     * update succeeds. A value outside these three opens nothing.
     */
    private static final int CHECK_IN = 1;
    private static final int DRUG_LIST = 4;
    private static final int REPORT_LIST = 5;
    /**
     * Recipes grouped by their getStateRecipe value, with one RecipeModel per distinct state. The
     * list is rebuilt on each initGuideUI call.
     */
    private ArrayList<RecipeModel> mRecipeDatas;
    private GuidePayAdapter mRecipeAdapter;
    @BindView(R.id.lly_pay_left)
    RelativeLayout llyPayLeft;
    @BindView(R.id.tv_pay_up_line)
    TextView tvPayUpLine;
    @BindView(R.id.lly_pay_icon)
    RelativeLayout llyPayIcon;
    @BindView(R.id.tv_pay_down_line)
    View tvPayDownLine;
    @BindView(R.id.lly_pay_right)
    LinearLayout llyPayRight;
    @BindView(R.id.tv_pay_notice)
    TextView tvPayNotice;
    @BindView(R.id.lly_pay_notice)
    LinearLayout llyPayNotice;
    @BindView(R.id.lly_pay_parent)
    LinearLayout llyPayParent;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.iv_pay_point)
    ImageView ivPayPoint;
    @BindView(R.id.lly_pay_point)
    LinearLayout llyPayPoint;
    @BindView(R.id.lly_drug_point)
    LinearLayout llyDrugPoint;
    @BindView(R.id.iv_drug_point)
    ImageView ivDrugPoint;
    @BindView(R.id.iv_wait_point)
    ImageView ivWaitPoint;
    @BindView(R.id.lly_wait_point)
    LinearLayout llyWaitPoint;
    @BindView(R.id.lly_undrug_left)
    RelativeLayout llyUndrugLeft;
    @BindView(R.id.tv_undrug_up_line)
    TextView tvUndrugUpLine;
    @BindView(R.id.lly_undrug_icon)
    RelativeLayout llyUndrugIcon;
    @BindView(R.id.tv_undrug_down_line)
    View tvUndrugDownLine;
    @BindView(R.id.lly_undrug_right)
    LinearLayout llyUndrugRight;
    @BindView(R.id.tv_undrug_notice)
    TextView tvUndrugNotice;
    @BindView(R.id.lly_undrug_notice)
    LinearLayout llyUndrugNotice;
    @BindView(R.id.lly_undrug_parent)
    LinearLayout llyUndrugParent;

    /**
     * Each backing list is the same instance given to its adapter in initView. That is why they
     * are refilled with clear and addAll: assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<DrugItem> mDrugDatas;
    private GuideDrugAdapter mDrugAdapter;
    private ArrayList<UnDrugItem> mUnDrugDatas;
    private GuideUnDrugAdapter mUnDrugAdapter;
    private ArrayList<ReportItem> mReportDatas;
    private GuideReportAdapter mReportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_guide);
        // Binding must come before initActionBar and initView because both use bound views.
        // initView also starts the network load.
        ButterKnife.bind(this);
        initActionBar();
        initView();
    }

    private void initView() {
        // A missing extra gives null, and that value is passed unchanged to params.put in getData.
        mPatientId = getIntent().getStringExtra("patientId");
        mClinicNo = getIntent().getStringExtra("clinicNo");
        mCardNo = getIntent().getStringExtra("cardNo");
        mImageId = getIntent().getStringExtra("imageId");
        mUserId = getIntent().getStringExtra("userId");
        // Replaced with an empty string so that initDefault never puts a null userId into its
        // request.
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = "";
        }

        mRecipeDatas = new ArrayList<RecipeModel>();
        // The adapter keeps a reference to mRecipeDatas, so changes to that list show up after
        // notifyDataSetChanged.
        mRecipeAdapter = new GuidePayAdapter(this, mRecipeDatas);
        mRecipeAdapter
                .setOnRecyclerItemClickListener(new GuidePayAdapter.OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClicked(GuidePayAdapter adapter, int position) {
                        // A group whose state is "0" goes through the member picker with a result
                        // expected back. Any other state opens the fee history directly, with no
                        // extras.
                        if ("0".equals(mRecipeDatas.get(position).getStateRecipe())) {
                            Intent intent = new Intent(MedicalGuideActivity.this,
                                    SelectMemberActivity.class);
                            // Parses to 2007. In onActivityResult that becomes function code 007,
                            // and because 2007 / 1000 == 2 it is passed on to PageDynamicIconUtil.
                            int c = Integer.parseInt("2007");
                            startActivityForResult(intent, c);
                        } else {
                            Intent intent = new Intent(MedicalGuideActivity.this,
                                    ClinicFeeListActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        rcvPayList.setLayoutManager(new LinearLayoutManager(this));
        rcvPayList.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the outer ScrollView instead of scrolling
        // by itself inside it.
        rcvPayList.setNestedScrollingEnabled(false);
        rcvPayList.setAdapter(mRecipeAdapter);

        mDrugDatas = new ArrayList<DrugItem>();
        mDrugAdapter = new GuideDrugAdapter(this, mDrugDatas);
        mDrugAdapter
                .setOnRecyclerItemClickListener(new GuideDrugAdapter.OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClicked(GuideDrugAdapter adapter, int position) {
                    }

                    @Override
                    public void onItemMoreClicked(GuideDrugAdapter adapter, int position) {
                        // Flips the show-all state of the tapped drug item. notifyDataSetChanged
                        // then rebinds every row, not just the tapped one.
                        if (mDrugDatas.get(position).isShowAll()) {
                            mDrugDatas.get(position).setShowAll(false);
                        } else {
                            mDrugDatas.get(position).setShowAll(true);
                        }
                        mDrugAdapter.notifyDataSetChanged();
                    }
                });
        rcvDrugList.setLayoutManager(new LinearLayoutManager(this));
        rcvDrugList.setHasFixedSize(true);
        rcvDrugList.setNestedScrollingEnabled(false);
        rcvDrugList.setAdapter(mDrugAdapter);

        mUnDrugDatas = new ArrayList<UnDrugItem>();
        mUnDrugAdapter = new GuideUnDrugAdapter(this, mUnDrugDatas);
        // No item listener is registered for the non-drug or report lists in this class.
        rcvUndrugList.setLayoutManager(new LinearLayoutManager(this));
        rcvUndrugList.setHasFixedSize(true);
        rcvUndrugList.setNestedScrollingEnabled(false);
        rcvUndrugList.setAdapter(mUnDrugAdapter);

        mReportDatas = new ArrayList<ReportItem>();
        mReportAdapter = new GuideReportAdapter(this, mReportDatas);
        rcvReportList.setLayoutManager(new LinearLayoutManager(this));
        rcvReportList.setHasFixedSize(true);
        rcvReportList.setNestedScrollingEnabled(false);
        rcvReportList.setAdapter(mReportAdapter);
        // Called last so the lists and adapters already exist when a response reaches initGuideUI
        // and refills them.
        getData();
    }

    /**
     * Loads the whole guide for this patient and clinic number. Only msgCode 0 fills
     * mClinicGuidInfo and builds the UI. Until then mClinicGuidInfo stays null, and click handlers
     * that read it do nothing until this load has succeeded.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("patientId", mPatientId);
        params.put("clinicNo", mClinicNo);

        // The full address is built from app.getServerUrl(). The JSON reply is parsed with Gson
        // into OutPatientGuideLinesResp.
        String url = app.getServerUrl() + "/Register/GetOutPatientGuideLines";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // Paired with hideWaitingDialog in onFinish.
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                OutPatientGuideLinesResp resp = g.fromJson(response.toString(),
                        OutPatientGuideLinesResp.class);
                // For a non-zero code, the toast shows the message text followed directly by the
                // number; for example, msg "busy" and code 3 display "busy3".
                if (resp.getMsgCode() == 0) {
                    mClinicGuidInfo = resp.getData();
                    initGuideUI();
                } else {
                    Toast.makeText(MedicalGuideActivity.this,
                            resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // On failure the screen stays unfilled and mClinicGuidInfo keeps its previous
                // value. No retry is made here.
                ToastUtil.makeText(MedicalGuideActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });

    }

    /**
     * Single dispatcher for the rows listed in the annotation. A view id that is not listed there
     * never reaches this method, even if a case exists for it.
     */
    @OnClick({R.id.lly_checkin_point, R.id.lly_register_point, R.id.lly_wait_point, R.id.lly_yndh,
            R.id.lly_drug, R.id.lly_report, R.id.lly_wait, R.id.lly_undrug,
            R.id.lly_register_detail, R.id.lly_qrcode, R.id.lly_checkin, R.id.lly_lydh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_lydh:
                //院内导航
                Intent comNavIntent = new Intent(MedicalGuideActivity.this, NavigationActivity.class);
                startActivity(comNavIntent);
                break;
            case R.id.lly_yndh:
                //院内导航
                Intent inHospGuideIntent = new Intent(MedicalGuideActivity.this, ComWebViewActivity.class);
                // A fixed page address for the web view screen, passed with a fixed title under
                // the "url" and "title" extras.
                String guideUrl = "https://his.ipalmap.com/send-template-v3/v3.1/index.html#/search?name=zhongshandaxuezhongliuyiyuan";
                inHospGuideIntent.putExtra("url", guideUrl);
                inHospGuideIntent.putExtra("title", "院内导航");
                startActivity(inHospGuideIntent);
                break;
            case R.id.lly_qrcode:
                // Requires a loaded registration with a non-empty card number; otherwise the tap
                // does nothing.
                if (regInfo != null && !TextUtils.isEmpty(regInfo.getCardNo())) {
                    if (qrCodeBitmap == null) {
                        //生成二维码图片
                        try {
                            // Converts 180 dp to pixels for the current density; at density 3.0
                            // that is 540 px. The int cast drops any fraction.
                            float pxDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
                            qrCodeBitmap = EncodingHandler.createQRCode(regInfo.getCardNo(), (int) pxDimension);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                    if (barCodeBitmap == null) {
                        //生成条码图片
                        float pxWidthDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
                        float pxHeightDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getResources().getDisplayMetrics());
                        barCodeBitmap = EncodingHandler.createBarCode(regInfo.getCardNo(), (int) pxWidthDimension, (int) pxHeightDimension);
                    }
                    // A new dialog is built on every tap. It shows the card number as text
                    // together with both cached images.
                    new AlertQRCodeDialog(MedicalGuideActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setMsg(regInfo.getCardNo())
                            .setShowBarCodeImage(barCodeBitmap)
                            .setShowQRCodeImage(qrCodeBitmap)
                            .show();
                }
                break;
            case R.id.lly_checkin:
                // Unlike the point rows, these entries first update the default patient on the
                // server; the target screen opens from initDefault's success callback.
                initDefault(CHECK_IN);
                break;
            case R.id.lly_checkin_point:
                // pointCheckin is true when the card is collapsed. This branch expands it, showing
                // both the hidden content and the lly_checkin row, and clears the flag.
                if (pointCheckin) {
                    pointCheckin = false;
                    ivCheckinPoint.setImageResource(R.drawable.new_arrow_up);
                    llyCheckinHideContent.setVisibility(View.VISIBLE);
                    llyCheckin.setVisibility(View.VISIBLE);
                } else {
                    pointCheckin = true;
                    ivCheckinPoint.setImageResource(R.drawable.new_arrow_down);
                    llyCheckinHideContent.setVisibility(View.GONE);
                    llyCheckin.setVisibility(View.GONE);
                }
                break;
            case R.id.lly_register_point:
                if (pointRegister) {
                    pointRegister = false;
                    ivRegisterPoint.setImageResource(R.drawable.new_arrow_up);
                    llyRegisterHideContent.setVisibility(View.VISIBLE);
                    llyRegisterDetail.setVisibility(View.VISIBLE);
                    // On expand, the notice row appears only when a registration notice exists.
                    // Before the guide loads, mClinicGuidInfo is null and the notice stays hidden.
                    if (mClinicGuidInfo == null || TextUtils.isEmpty(mClinicGuidInfo.getNoticeList().getRegNotice())) {
                        llyRegisterNotice.setVisibility(View.GONE);
                    } else {
                        llyRegisterNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Collapsing hides the notice as well, whether or not it has text.
                    pointRegister = true;
                    ivRegisterPoint.setImageResource(R.drawable.new_arrow_down);
                    llyRegisterHideContent.setVisibility(View.GONE);
                    llyRegisterDetail.setVisibility(View.GONE);
                    llyRegisterNotice.setVisibility(View.GONE);
                }
                break;
            case R.id.lly_wait_point:
                if (pointWait) {
                    pointWait = false;
                    ivWaitPoint.setImageResource(R.drawable.new_arrow_up);
                    llyWaitHideContent.setVisibility(View.VISIBLE);
                    llyWait.setVisibility(View.VISIBLE);
                } else {
                    pointWait = true;
                    ivWaitPoint.setImageResource(R.drawable.new_arrow_down);
                    llyWaitHideContent.setVisibility(View.GONE);
                    llyWait.setVisibility(View.GONE);
                }
                break;
            case R.id.lly_undrug:
                //让用户选择是否是本人就诊
                Intent intent = new Intent(MedicalGuideActivity.this, SelectMemberActivity.class);
                // Parses to 2003, which onActivityResult maps to function code 003.
                int c = Integer.parseInt("2003");
                startActivityForResult(intent, c);
                break;
            case R.id.lly_drug:
                //门诊取药
                initDefault(DRUG_LIST);
                break;
            case R.id.lly_report:
                //检查检验报告
                initDefault(REPORT_LIST);
                break;
            case R.id.lly_register_detail:
                //用户挂号详情
                if (mClinicGuidInfo == null) {
                    break;
                }
                // Details open only when a schemaId is present. Otherwise a toast shows the
                // literal message text.
                if (mClinicGuidInfo.getRegInfo().getSchemaId() != null) {
                    Intent regInfoIntent = new Intent(MedicalGuideActivity.this, RegisterDetailActivity.class);
                    regInfoIntent.putExtra("patientId", mPatientId);
                    regInfoIntent.putExtra("schemaId", mClinicGuidInfo.getRegInfo().getSchemaId());
                    startActivity(regInfoIntent);
                } else {
                    Toast.makeText(MedicalGuideActivity.this, "schemaId为null", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.lly_wait:
                //让用户选择是否是本人就诊
                Intent waitIntent = new Intent(MedicalGuideActivity.this, SelectMemberActivity.class);
                // Parses to 2005, which onActivityResult maps to function code 005.
                int waitCode = Integer.parseInt("2005");
                startActivityForResult(waitIntent, waitCode);
                break;
            default:
                break;
        }
    }

    /**
     * Concatenates the app code and the timestamp string and hashes the result with
     * EncryptAndDecrypt.MD5. initDefault sends the same timeStamp string alongside the signature.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        return sig;
    }

    /**
     * Sends the token, signature, timestamp and mUserId to update the default patient, then on
     * msgCode 0 opens the screen chosen by type. No waiting dialog is shown for this call.
     */
    private void initDefault(final int type) {
        // The timestamp is taken once so that the signature and the timeStamp parameter are built
        // from the same value.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("userId", mUserId);
        String url = app.getServerUrl() + "/User/UpdateDefaultPatientInfoForApp";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optInt returns 0 when msgCode is missing, so a reply without that field counts
                // as success and opens the target screen.
                if (response.optInt("msgCode") != 0) {
                    Toast.makeText(MedicalGuideActivity.this,
                            response.optString("msg") + response.optInt("msgCode"), Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (type) {
                    case CHECK_IN:
                        Intent checkInIntent = new Intent(MedicalGuideActivity.this, SelfCheckInActivity.class);
                        startActivity(checkInIntent);
                        break;
                    case DRUG_LIST:
                        Intent drugIntent = new Intent(MedicalGuideActivity.this, DrugListActivity.class);
                        startActivity(drugIntent);
                        break;
                    case REPORT_LIST:
                        Intent reportIntent = new Intent(MedicalGuideActivity.this,
                                ReportListNewActivity.class);
                        startActivity(reportIntent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(MedicalGuideActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Reads mClinicGuidInfo in a fixed order: the header and registration card, then the check-in
     * and wait cards chosen by registration state, then the pay, drug, non-drug and report cards.
     * Each of those last four cards is shown only when its list is non-null and non-empty. Every
     * connector line above a card is left visible while any later list could still hold items.
     */
    private void initGuideUI() {
        regInfo = mClinicGuidInfo.getRegInfo();

        //绑定信息
        tvName.setText(regInfo.getName() + "");
        // The card number in this line comes from the Intent, while tvBlh below uses the card
        // number from the response.
        tvZlk.setText(getString(R.string.zlk_name) + mCardNo);
        tvBlh.setText("（" + regInfo.getCardNo() + "）");

        if (TextUtils.isEmpty(regInfo.getRoomName())) {
            registerDeptnameLocation.setText(regInfo.getDeptName());
        } else {
            registerDeptnameLocation.setText(regInfo.getDeptName() + "(" + regInfo.getRoomName() + ")");
        }
        if (TextUtils.isEmpty(regInfo.getDoctName())) {
            registerDocname.setText("普通号");
        } else {
            registerDocname.setText(regInfo.getDoctName() + "");
        }
        // Both times are epoch milliseconds held as strings. The start prints the date and time,
        // the end only the time, and nothing is set unless both are present.
        if (!TextUtils.isEmpty(regInfo.getBeginTime()) && !TextUtils.isEmpty(regInfo.getEndTime())) {
            registerTime.setText(getDate2String(Long.parseLong(regInfo.getBeginTime()), "yyyy-MM-dd HH:mm ") + "-" + getDate2String(Long.parseLong(regInfo.getEndTime()), " HH:mm"));
        }
        registerSeeno.setText(regInfo.getResNo() + "");

        //挂号提示
        if (TextUtils.isEmpty(mClinicGuidInfo.getNoticeList().getRegNotice())) {
            //隐藏
            llyRegisterNotice.setVisibility(View.GONE);
        } else {
            llyRegisterNotice.setVisibility(View.VISIBLE);
            Spanned spanned = Html.fromHtml(mClinicGuidInfo.getNoticeList().getRegNotice());
            tvRegisterNotice.setText(spanned);
        }


        //根据挂号状态决定签到、候诊信息是否显示
        switch (regInfo.getRegState()) {
            case "0":
                // Same-day test: the registration date and the current time are both formatted as
                // yyyyMMdd and compared as text, so the check works by calendar day in the device
                // time zone.
                if (getDate2String(Long.parseLong(regInfo.getRegDate()), "yyyyMMdd").equals(getDate2String(System.currentTimeMillis(), "yyyyMMdd"))) {
                    //当天挂号，显示签到
                    llyCheckinParent.setVisibility(View.VISIBLE);

                    tvCheckinUpLine.setVisibility(View.INVISIBLE);
                    llyWaitParent.setVisibility(View.GONE);
                    tvUpLine.setVisibility(View.VISIBLE);
                    llyCheckinRight.setBackgroundResource(R.drawable.white_bg_theme_border8);
                } else {
                    //不是当天的挂号，不显示签到和候诊
                    llyCheckinParent.setVisibility(View.GONE);
                    llyWaitParent.setVisibility(View.GONE);
                    tvUpLine.setVisibility(View.INVISIBLE);
                }
                break;
            case "1":
                //当天挂号显示排队
                if (getDate2String(Long.parseLong(regInfo.getRegDate()), "yyyyMMdd").equals(getDate2String(System.currentTimeMillis(), "yyyyMMdd"))) {
                    llyCheckinParent.setVisibility(View.GONE);
                    llyWaitParent.setVisibility(View.VISIBLE);
                    //候诊信息
                    waitDeptnameLocation.setText(regInfo.getDeptName() + "(" + regInfo.getRoomName() + ")");
                    waitPatientNum.setText(regInfo.getResNo() + "号");
                    // The current visit number is compared as text with the literal 未开始, not
                    // parsed, so that marker shows as-is without a 号 suffix.
                    if (regInfo.getCurrentVisitNo() != null && "未开始".equals(regInfo.getCurrentVisitNo())) {
                        waitNowNum.setText("未开始");
                    } else {
                        waitNowNum.setText(regInfo.getCurrentVisitNo() + "号");
                    }
                    // The queue count works like this: 0 if either number is empty; your own
                    // number if the visit has not started; otherwise your number minus the current
                    // one. For example, resNo "15" and current "9" give "6人". If either value is
                    // not an integer, the exception is swallowed and waitNum keeps its earlier
                    // text.
                    if (TextUtils.isEmpty(regInfo.getResNo()) || TextUtils.isEmpty(regInfo.getCurrentVisitNo())) {
                        waitNum.setText("0人");
                    } else {
                        if ("未开始".equals(regInfo.getCurrentVisitNo())) {
                            //如果当前就诊显示 未开始则计算自己以前的排队人数
                            waitNum.setText(regInfo.getResNo() + "人");
                        } else {
                            try {
                                //自己的挂号号减去正在就诊的挂号号
                                int num = Integer.parseInt(regInfo.getResNo()) - Integer.parseInt(regInfo.getCurrentVisitNo());
                                waitNum.setText(num + "人");
                            } catch (Exception e) {
                            }
                        }
                    }

                    tvUpLine.setVisibility(View.VISIBLE);
                    llyWaitRight.setBackgroundResource(R.drawable.white_bg_theme_border8);
                    //后续三项都无数据时隐藏连接线
                    if (mClinicGuidInfo.getDrugList() == null || mClinicGuidInfo.getUnDrugList() == null || mClinicGuidInfo.getReportList() == null) {
                        tvWaitUpLine.setVisibility(View.VISIBLE);
                    } else {
                        if (mClinicGuidInfo.getDrugList().size() > 0 || mClinicGuidInfo.getUnDrugList().size() > 0 || mClinicGuidInfo.getReportList().size() > 0) {
                            tvWaitUpLine.setVisibility(View.VISIBLE);
                        } else {
                            tvWaitUpLine.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // For state 1 on a different day, this hides the inner check-in and wait rows
                    // rather than their parent cards.
                    llyCheckin.setVisibility(View.GONE);
                    llyWait.setVisibility(View.GONE);
                    tvUpLine.setVisibility(View.INVISIBLE);

                }
                break;
            case "2":
                llyCheckinParent.setVisibility(View.GONE);
                llyWaitParent.setVisibility(View.GONE);
                tvUpLine.setVisibility(View.INVISIBLE);
                break;
            case "3":
                llyCheckinParent.setVisibility(View.GONE);
                llyWaitParent.setVisibility(View.GONE);
                tvUpLine.setVisibility(View.INVISIBLE);
                break;
            case "4":
                llyCheckinParent.setVisibility(View.GONE);
                llyWaitParent.setVisibility(View.GONE);
                tvUpLine.setVisibility(View.INVISIBLE);
                break;
            case "5":
                llyCheckinParent.setVisibility(View.GONE);
                llyWaitParent.setVisibility(View.GONE);
                tvUpLine.setVisibility(View.INVISIBLE);
                break;
        }

        //后续各项都无数据时隐藏连接线
        if (mClinicGuidInfo.getRecipeList() == null || mClinicGuidInfo.getDrugList() == null || mClinicGuidInfo.getUnDrugList() == null || mClinicGuidInfo.getReportList() == null) {
            tvPayUpLine.setVisibility(View.VISIBLE);
        } else {
            if (mClinicGuidInfo.getRecipeList().size() > 0 || mClinicGuidInfo.getDrugList().size() > 0 || mClinicGuidInfo.getUnDrugList().size() > 0 || mClinicGuidInfo.getReportList().size() > 0) {
                tvPayUpLine.setVisibility(View.VISIBLE);
            } else {
                tvPayUpLine.setVisibility(View.INVISIBLE);
            }
        }


        //缴费信息展示
        if (mClinicGuidInfo.getRecipeList() != null && mClinicGuidInfo.getRecipeList().size() > 0) {
            //绑定信息
            llyPayParent.setVisibility(View.VISIBLE);
            mRecipeDatas.clear();

            // Groups items by state in the order states are first seen. For example, states 0, 1,
            // 0 give two models: "0" with two items and "1" with one. Since each state gets only
            // one model, at most one existing model matches an item.
            boolean addItem = false;
            for (RecipeItem item : mClinicGuidInfo.getRecipeList()
                    ) {
                addItem = false;
                for (int i = 0; i < mRecipeDatas.size(); i++) {
                    if (mRecipeDatas.get(i).getStateRecipe().equals(item.getStateRecipe())) {
                        mRecipeDatas.get(i).getRecipeList().add(item);
                        addItem = true;
                    }
                }
                //Model 还没创建
                if (!addItem) {
                    RecipeModel model = new RecipeModel();
                    ArrayList<RecipeItem> recipeList = new ArrayList<>();
                    recipeList.add(item);
                    model.setStateRecipe(item.getStateRecipe());
                    model.setRecipeList(recipeList);
                    mRecipeDatas.add(model);
                }
            }
            // Notified after the whole regrouping so the adapter sees the final groups in one
            // pass.
            mRecipeAdapter.notifyDataSetChanged();

            // Decided again using only the cards after payment, so recipes alone no longer keep
            // this line visible.
            if (mClinicGuidInfo.getDrugList() == null || mClinicGuidInfo.getUnDrugList() == null || mClinicGuidInfo.getReportList() == null) {
                tvPayUpLine.setVisibility(View.VISIBLE);
            } else {
                if (mClinicGuidInfo.getDrugList().size() > 0 || mClinicGuidInfo.getUnDrugList().size() > 0 || mClinicGuidInfo.getReportList().size() > 0) {
                    tvPayUpLine.setVisibility(View.VISIBLE);
                } else {
                    tvPayUpLine.setVisibility(View.INVISIBLE);
                }
            }

            if (TextUtils.isEmpty(mClinicGuidInfo.getNoticeList().getClinicFeeNotice())) {
                //隐藏
                llyPayNotice.setVisibility(View.GONE);
            } else {
                llyPayNotice.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(mClinicGuidInfo.getNoticeList().getClinicFeeNotice());
                tvPayNotice.setText(spanned);
            }
        } else {
            //隐藏
            llyPayParent.setVisibility(View.GONE);
        }

        //门诊取药
        if (mClinicGuidInfo.getDrugList() != null && mClinicGuidInfo.getDrugList().size() > 0) {
            //绑定信息
            llyDrugParent.setVisibility(View.VISIBLE);
            mDrugDatas.clear();
            mDrugDatas.addAll(mClinicGuidInfo.getDrugList());
            mDrugAdapter.notifyDataSetChanged();

            if (mClinicGuidInfo.getUnDrugList() == null || mClinicGuidInfo.getReportList() == null) {
                tvDrugUpLine.setVisibility(View.VISIBLE);
            } else {
                if (mClinicGuidInfo.getUnDrugList().size() > 0 || mClinicGuidInfo.getReportList().size() > 0) {
                    tvDrugUpLine.setVisibility(View.VISIBLE);
                } else {
                    tvDrugUpLine.setVisibility(View.INVISIBLE);
                }
            }

            // The drug and non-drug notices are always hidden. Only the register, pay and report
            // cards show notice text from getNoticeList.
            llyDrugNotice.setVisibility(View.GONE);
        } else {
            //隐藏
            llyDrugParent.setVisibility(View.GONE);
        }

        //非药品项目
        if (mClinicGuidInfo.getUnDrugList() != null && mClinicGuidInfo.getUnDrugList().size() > 0) {
            //绑定信息
            llyUndrugParent.setVisibility(View.VISIBLE);
            mUnDrugDatas.clear();
            mUnDrugDatas.addAll(mClinicGuidInfo.getUnDrugList());
            mUnDrugAdapter.notifyDataSetChanged();

            if (mClinicGuidInfo.getReportList() == null) {
                tvUndrugUpLine.setVisibility(View.VISIBLE);
            } else {
                if (mClinicGuidInfo.getReportList().size() > 0) {
                    tvUndrugUpLine.setVisibility(View.VISIBLE);
                } else {
                    tvUndrugUpLine.setVisibility(View.INVISIBLE);
                }
            }

            llyUndrugNotice.setVisibility(View.GONE);
        } else {
            //隐藏
            llyUndrugParent.setVisibility(View.GONE);
        }

        //检查检验报告
        if (mClinicGuidInfo.getReportList() != null && mClinicGuidInfo.getReportList().size() > 0) {
            //绑定信息
            llyReportParent.setVisibility(View.VISIBLE);
            mReportDatas.clear();
            mReportDatas.addAll(mClinicGuidInfo.getReportList());
            mReportAdapter.notifyDataSetChanged();

            // Reports are the last card, so no line is drawn from them toward a later step.
            tvReportUpLine.setVisibility(View.INVISIBLE);

            if (TextUtils.isEmpty(mClinicGuidInfo.getNoticeList().getReportNotice())) {
                //隐藏
                llyReportNotice.setVisibility(View.GONE);
            } else {
                llyReportNotice.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(mClinicGuidInfo.getNoticeList().getReportNotice());
                tvReportNotice.setText(spanned);
            }
        } else {
            //隐藏
            llyReportParent.setVisibility(View.GONE);
        }

        // Returns to the top after the cards have been filled, which may have changed the content
        // height.
        svParent.smoothScrollTo(0, 0);
    }

    /**
     * Formats epoch milliseconds in the device's default locale and time zone. A new
     * SimpleDateFormat is made on each call because that class is not thread-safe and cannot be
     * shared.
     */
    public static String getDate2String(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled picker does nothing. Codes 2003, 2005 and 2007
        // set function codes 003, 005 and 007. Any code from 2000 to 2999 is then passed to
        // PageDynamicIconUtil together with the picker's result Intent and the login state.
        if (-1 == resultCode) {
            MenuModel mModel = new MenuModel();
            if (requestCode == 2003) {
                mModel.setFunCode("003");
            } else if (requestCode == 2007) {
                mModel.setFunCode("007");
            } else if (requestCode == 2005) {
                mModel.setFunCode("005");
            }
            if (requestCode / 1000 == 2) {
                PageDynamicIconUtil.toActivityByCode(this, app.isLogin(), data, mModel);
            }
        }
    }

    /**
     * 初始化标题
     */
    private void initActionBar() {
        // The home action closes this screen with finish, with no result set.
        actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("门诊就医导引");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                MedicalGuideActivity.this.finish();
            }
        });
    }

}
