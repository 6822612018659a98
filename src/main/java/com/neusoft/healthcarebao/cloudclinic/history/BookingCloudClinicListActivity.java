/*
 * Lists the current patient's booked cloud clinic records, filtered by status, and lets the user
 * switch patient, open a record's details, or issue and then view an electronic invoice. onCreate
 * binds the views, builds the adapter and the filter popup, then fetches the family member list.
 * When that list arrives, a patient is chosen (the one flagged default, else the first), and
 * initPatientUI fills the header and calls getData with the current status filter. The state field
 * keeps the last filter so that reloads after the picker or the detail screen reuse it. mPatient
 * must be set before getData or the invoice handlers run, because they read its card id or case
 * id.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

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
import android.view.WindowManager;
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
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.clinicpay.history.ApplicationEinvoiceResp;
import com.neusoft.healthcarebao.clinicpay.history.GetEinvoiceResp;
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
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;
import zhangphil.iosdialog.widget.AlertImageDialog;

/**
 * 预约云门诊记录主页
 */
public class BookingCloudClinicListActivity extends HealthcarebaoActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.cloud_filter)
    LinearLayout cloudFilter;
    @BindView(R.id.cloud_filter_text)
    TextView cloudFilterText;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.lly_none)
    LinearLayout llyNull;
    @BindView(R.id.lv_view_p)
    RelativeLayout lvViewP;

    /**
     * Distinct request codes let onActivityResult tell which launched screen is returning.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;
    private static int REQUEST_CLOUD_CLINIC = 10003;

    /**
     * Rows of the filter popup, found in initPop; each shares mPopupListener, which maps the row's
     * id to a status code.
     */
    private LinearLayout all = null;
    private LinearLayout checking = null;
    private LinearLayout responding = null;
    private LinearLayout responded = null;
    private LinearLayout refund = null;
    private LinearLayout refunding = null;
    private LinearLayout cancel = null;
    private LinearLayout finished = null;
    private LinearLayout mFilterLayout = null;

    private PopupOnClickListener mPopupListener = null;
    private PopupWindow mPopupWindow = null;


    /**
     * The adapter wraps mCloudRegList itself, so refilling that list with clear/addAll and calling
     * notifyDataSetChanged is how the screen refreshes.
     */
    BookingCloudClinicAdapter mAdapter;
    // 当前预约记录使用患者
    private PatientVO mPatient;
    // 就诊人列表
    private ArrayList<PatientVO> mPatientList;
    // 预约记录列表
    private ArrayList<QueryRegListNewItem> mCloudRegList;
    // 当前就诊人信息
    private FamilyMemberDto history;

    /**
     * The last status filter sent to the server; -1 means no filter and is sent as an empty
     * status.
     */
    private int state = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_clinic_history_list);
        ButterKnife.bind(this);
        // initView must run first because the network callbacks write into the lists and the
        // adapter it creates.
        initView();
        //获取就诊人
        getPatientList();
    }

    private void initView() {
        // The lists are created once and never replaced, since the adapter and the patient picker
        // extra refer to these same objects.
        mPatientList = new ArrayList<>();
        mCloudRegList = new ArrayList<>();
        mAdapter = new BookingCloudClinicAdapter(this, mCloudRegList);
        mAdapter.setOnRecyclerViewItemClickListener(new BookingCloudClinicAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(BookingCloudClinicAdapter adapter, int position) {
                // The item is serialized to JSON with Gson and handed to CloudClinicDto.parse, so
                // the detail DTO is filled by matching JSON field names.
                QueryRegListNewItem item = mCloudRegList.get(position);
                String jsonCloudClinic = new Gson().toJson(item);
                CloudClinicDto dto = CloudClinicDto.parse(jsonCloudClinic, CloudClinicDto.class);
                Intent intent = new Intent(BookingCloudClinicListActivity.this, BookingCloudClinicInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CloudClinicDto", dto);
                bundle.putSerializable("FamilyMemberDto", history);
                intent.putExtras(bundle);
                // Started for a result so that onActivityResult reloads the list under the current
                // filter whenever the detail screen returns, whatever its result code.
                startActivityForResult(intent, REQUEST_CLOUD_CLINIC);
            }

            @Override
            public void onInvoiceClicked(BookingCloudClinicAdapter adapter, int position) {
                final QueryRegListNewItem item = mCloudRegList.get(position);
                // Only invoiceType "0" takes the confirm-and-apply path; null or any other value
                // goes straight to viewing the stored invoice number.
                if (item.getInvoiceType() != null && item.getInvoiceType().equals("0")) {
                    new AlertDialog(BookingCloudClinicListActivity.this).builder()
                            .setMsg("电子票据一经开出，不允许换开纸质票据，如需门诊医疗收费收据(票据），请前往1号楼二楼或者2号楼一楼收费处10号窗口办理，谢谢。")
                            .setGravity(Gravity.LEFT)
                            .setMsgSize(17)
                            .setMsgPadding(7, 21, 7, 21)
                            .setBtnTextSize(17)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Values are turned into strings by concatenation, so a null
                                    // field is sent as the text "null"; position is kept so the
                                    // success handler can update that exact row.
                                    getApplicationEinvoice("" + item.getVisitUid(), "" + item.getRegFee(), "" + item.getInvoiceNo(), "" + mPatient.getCaseId(), position);
                                }
                            })
                            .setNegativeButton("返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } else {
                    // The stored invoice number and the patient's case id are used as billNo and
                    // cardNo.
                    getGetEinvoice("" + mCloudRegList.get(position).getInvoiceNo(), mPatient.getCaseId());
                }
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mAdapter);
        initPop();
    }

    private void getPatientList() {
        //获取就诊人
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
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
                // A msgCode of 0 is treated as success; any other code is shown to the user as the
                // message followed by the code.
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    if (mPatientList.size() > 0) {
                        // The loop does not break, so if several patients carry the flag "1", the
                        // last one in the list wins.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        // The fallback applies only while mPatient is still null; a patient chosen
                        // earlier stays selected on a later reload unless the new list has a
                        // flagged default.
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        initPatientUI();
                    } else {
                        // With no family members, the screen cannot query records, so the user is
                        // asked to add one or leave.
                        showNoPatientDialog();
                        hideWaitingDialog();
                    }

                } else {
                    Toast.makeText(BookingCloudClinicListActivity.this, resp.getMsg() + resp.getMsgCode() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // On failure only a toast is shown; mPatient stays as it was and no record request
                // is made.
                ToastUtil.makeText(BookingCloudClinicListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Builds the request signature as the MD5 of the app code followed by the timestamp, e.g. code
     * "A" and timestamp "123" hash the string "A123"; the user token is sent separately and is not
     * part of the hash.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showNoPatientDialog() {
        // The dialog cannot be cancelled, so the user must pick one of the two buttons.
        new AlertDialog(this).builder().setCancelable(false)
                .setTitle("温馨提示").setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A RESULT_OK from this screen leads onActivityResult to fetch the family
                        // member list again.
                        Intent intent = new Intent(BookingCloudClinicListActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining closes this screen, because no records can be shown without a
                        // patient.
                        finish();
                    }
                }).show();
    }

    private void initPatientUI() {
        //获取预约记录
        getData(state);

        // history is rebuilt from mPatient on every patient change by a Gson round trip, and is
        // what the detail screen receives.
        String jsonPatient = new Gson().toJson(mPatient);
        history = FamilyMemberDto.parse(jsonPatient, FamilyMemberDto.class);
        // 获取头像
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            // Gender "1" selects the male drawable; anything else, including empty, selects the
            // female one.
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(mPatient.getImageType())) {
            // In this branch the image id cannot be empty, because the first branch caught an
            // empty id with type "0", so switching on the string is not reached with null.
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
        } else if ("1".equals(mPatient.getImageType())) {
            if (!TextUtils.isEmpty(mPatient.getImageUrl())) {
                Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
            }
        }
        tvName.setText("" + mPatient.getName());
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        // The case id is wrapped in full-width parentheses to follow the card number.
        tvBlh.setText("（" + mPatient.getCaseId() + "）");
        // 修改默认
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    private void getData(int state) {
        // 记住当前筛选状态，刷新时沿用
        this.state = state;
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        // Records are queried by the patient's default hospital card id, not by user id.
        params.put("cardId", mPatient.getDefaultHospitalCardId());
        // -1 becomes an empty status, meaning all records; any other value is sent as it is, e.g.
        // getData(7) sends status 7.
        params.put("status",state != -1 ? state : "");
        params.put("token", app.getToken());

        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        String url = app.getServerUrl() + "/CloudClinic/QueryRegListNew";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                QueryRegListNewResp resp = g.fromJson(response.toString(), QueryRegListNewResp.class);
                if (resp.getMsgCode() == 0) {
                    // The list is replaced, not appended, so switching filter or patient never
                    // mixes old rows with new ones.
                    mCloudRegList.clear();
                    mCloudRegList.addAll(resp.getData());
                    // When the result is empty, the placeholder view is shown and the list is
                    // hidden instead.
                    if (mCloudRegList.size() > 0) {
                        llyNull.setVisibility(View.GONE);
                        rcvList.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        llyNull.setVisibility(View.VISIBLE);
                        rcvList.setVisibility(View.GONE);
                    }
                } else {
                    // An error code keeps the previous rows and shows the server message together
                    // with the code.
                    Toast.makeText(BookingCloudClinicListActivity.this, resp.getMsg() + resp.getMsgCode() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(BookingCloudClinicListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The patient picker reports a choice with result code 101 and the extra "patientModel"; a
        // null extra leaves the current patient and list unchanged.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            PatientVO patient = (PatientVO) data.getSerializableExtra("patientModel");
            if (patient != null) {
                mPatient = patient;
                // initPatientUI also reloads the records, keeping the current status filter for
                // the new patient.
                initPatientUI();
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            // After a patient is added, the whole family member list is fetched again so the new
            // member can be found.
            getPatientList();
        }
        if (requestCode == REQUEST_CLOUD_CLINIC) {
            // Any return from the detail screen, including a cancel, reloads the list, because the
            // record's status may have changed there.
            getData(state);
        }
    }

    private void initPop() {
        mPopupListener = new PopupOnClickListener();
        // The popup view is inflated once and reused; every row is wired to the same listener,
        // which tells them apart by view id.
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

        // This runs after ButterKnife.bind, so setOnClickListener replaces the listener bound for
        // cloud_filter, and taps on the filter bar go to PopupOnClickListener, which toggles the
        // popup.
        mFilterLayout = (LinearLayout) findViewById(R.id.cloud_filter);
        mFilterLayout.setOnClickListener(mPopupListener);
        // The starting label matches the initial state of -1, which means no filter.
        cloudFilterText.setText("全部");
        // The width passed here is replaced in showPopupWindow by the filter bar's width;
        // focusable lets the popup take touches while it is shown.
        mPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Touches that reach the content view itself, rather than being handled by a row, dismiss
        // the popup and are consumed.
        mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    @OnClick({R.id.lly_back, R.id.cloud_filter, R.id.lly_patient})
    public void onViewClicked(View view) {
        // The back row and the patient row are handled here; the filter bar's taps are handled by
        // PopupOnClickListener after initPop.
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.lly_patient:
                Intent intent = new Intent(this, ChoosePatientActivity.class);
                // The full patient list, with the default flags rewritten in initPatientUI, is
                // passed to the picker as a serializable extra.
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
            case R.id.cloud_filter:
                showPopupWindow();
                break;
        }
    }

    /**
     * Each row dismisses the popup, reloads with its own status code, and sets the label from
     * CloudClinicStateUtil.Text at the same index, e.g. the refunding row sends 7 and shows
     * Text[7]; the filter bar itself toggles the popup.
     */
    class PopupOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cloud_filter) {
                if (mPopupWindow.isShowing()) {
                    // Focus is dropped before dismissing, which mirrors showPopupWindow setting it
                    // to true before showing.
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                } else {
                    showPopupWindow();
                }
            } else if (id == R.id.cloud_popup_all) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(-1);
                cloudFilterText.setText("全部");
            } else if (id == R.id.cloud_popup_checking) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(0);
                cloudFilterText.setText(CloudClinicStateUtil.Text[0]);
            } else if (id == R.id.cloud_popup_responding) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(1);
                cloudFilterText.setText(CloudClinicStateUtil.Text[1]);
            } else if (id == R.id.cloud_popup_responded) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(2);
                cloudFilterText.setText(CloudClinicStateUtil.Text[2]);
            } else if (id == R.id.cloud_popup_cancel) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(3);
                cloudFilterText.setText(CloudClinicStateUtil.Text[3]);
            } else if (id == R.id.cloud_popup_refunding) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(7);
                cloudFilterText.setText(CloudClinicStateUtil.Text[7]);
            } else if (id == R.id.cloud_popup_refund) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(4);
                cloudFilterText.setText(CloudClinicStateUtil.Text[4]);
            } else if (id == R.id.cloud_popup_finished) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();
                getData(5);
                cloudFilterText.setText(CloudClinicStateUtil.Text[5]);
            }
        }
    }

    private void showPopupWindow() {
        // Places the popup directly under the filter bar with the same left edge and width, e.g. a
        // bar at screen (0, 200) with a height of 48 puts the popup at (0, 248).
        int[] xy = new int[2];
        mFilterLayout.getLocationOnScreen(xy);
        mPopupWindow.setWidth(mFilterLayout.getWidth());
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(mFilterLayout, Gravity.NO_GRAVITY, xy[0], xy[1] + mFilterLayout.getHeight());

    }

    /**
     * 申请电子票据信息
     */
    private void getApplicationEinvoice(String clinicCode, String amtCost, String serNo, String cardNo, int position) {
        // This request sends only the card number, clinic code, amount and serial number, without
        // the token and signature used by the list queries.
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
                    // On success the row is updated in place with the new invoice number and type
                    // "1", so the next tap on it takes the view path without reloading the list.
                    mCloudRegList.get(position).setInvoiceType("1");
                    mCloudRegList.get(position).setInvoiceNo("" + resp.getData());
                    mAdapter.notifyDataSetChanged();
                    new AlertImageDialog(BookingCloudClinicListActivity.this).builder()
                            .setCancelable(true)
                            .setShowImage(true)
                            .setSuccess(true)
                            .setMsg("开立成功")
                            .setPositiveButton("查看电子票据", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The number returned by the server is used as the bill number
                                    // when viewing, together with the same card number that was
                                    // used to apply.
                                    getGetEinvoice("" + resp.getData(), cardNo);
                                }
                            }).show();
                } else {
                    new AlertImageDialog(BookingCloudClinicListActivity.this).builder()
                            .setCancelable(true)
                            .setShowImage(true)
                            .setSuccess(false)
                            .setMsg("" + resp.getMsg())
                            .setPositiveButton("重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry repeats the request with the same arguments, including
                                    // the row position captured when the first request was made.
                                    getApplicationEinvoice(clinicCode, amtCost, serNo, cardNo, position);
                                }
                            })
                            .setNegativeButton("返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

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
                // Failures are passed to the base handler, so apart from the waiting dialog
                // closing in onFinish, no message is shown here.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * 获取并查看电子票据
     */
    private void getGetEinvoice(String billNo, String cardNo) {
        // Called both for already issued rows and right after issuing; a success response carries
        // a URL, which is opened in a web view titled with the invoice string.
        RequestParams params = new RequestParams();
        params.put("billNo", billNo);
        params.put("cardNo", cardNo);
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/ClinicPay/GetEinvoice", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetEinvoiceResp resp = g.fromJson(response.toString(), GetEinvoiceResp.class);
                if (resp.getMsgCode() == 0) {
                    Intent intent = new Intent(BookingCloudClinicListActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("url", resp.getData());
                    intent.putExtra("title", getResources().getString(R.string.title_invoice));
                    startActivity(intent);
                } else {
                    // Any non-zero code shows only the server message, without the code.
                    Toast.makeText(BookingCloudClinicListActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Converts dp to pixels using the screen density, rounding to the nearest integer by adding
     * 0.5 before truncating, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
