/*
 * Shows medicine pick-up reminders for one patient of the signed-in account. onCreate binds views,
 * sets up the list and pull-to-refresh, then loads the family member list. Its success picks
 * mPatient and calls initPatientUI, which starts getData and fills the patient header. getData
 * refills mDatas, the list the adapter holds, and switches between the list and the empty view.
 * Tapping the patient row hands mPatientList to ChoosePatientActivity, whose result swaps mPatient
 * and reloads; adding a first patient through CheckIdCardActivity reloads the whole patient list.
 */
package com.neusoft.healthcarebao.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.prescription.model.GetRecipeRemindResp;
import com.neusoft.healthcarebao.prescription.model.RecipeRemindModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class PrescriptionRemindActivity extends HealthcarebaoActivity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell a result from the patient chooser apart from
     * one after adding a patient.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;

    private MyProgressDialog progressDialog;

    /**
     * Same list object for the whole activity life: the patient list request refills it with clear
     * and addAll, and onClick passes it to the chooser.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * Shared with mAdapter by reference, so it must only be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<RecipeRemindModel> mDatas;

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
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    @BindView(R.id.rcv_prescription_list)
    RecyclerView rcvPrescriptionList;
    /**
     * Currently shown patient; null until the first patient list arrives, and getData and
     * initPatientUI dereference it, so both may run only after it is set.
     */
    private PatientVO mPatient;
    @BindView(R.id.content_scrollview)
    PullToRefreshScrollView contentScrollview;
    private PrescriptionRemindAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_remind);
        // Binding must precede initView, which uses the bound fields; getPatientList comes last
        // because its callbacks use the lists and adapter that initView creates.
        ButterKnife.bind(this);
        initActionBar();
        initView();
        getPatientList();
    }

    private void initView() {
        mPatientList = new ArrayList<>();
        mDatas = new ArrayList<>();
        mAdapter = new PrescriptionRemindAdapter(this, mDatas);
        rcvPrescriptionList.setLayoutManager(new LinearLayoutManager(this));
        rcvPrescriptionList.setAdapter(mAdapter);
        llyPatient.setOnClickListener(this);

        contentScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloads reminders for the current mPatient; with no patient yet there is nothing
                // to reload.
                if (mPatient == null) {
                    contentScrollview.onRefreshComplete();
                    return;
                }
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * 获取就诊人列表
     */
    private void getPatientList() {
        // One timestamp feeds both sig and the timeStamp parameter, so the two always match for
        // this request.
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
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());

                    // Picks the patient flagged "1" as default; with no break the last flagged one
                    // wins, so flags 0, 1, 1 choose the third entry. If none is flagged, the first
                    // entry is used. mPatient is not cleared first, so on a reload a patient set
                    // earlier stays when none is flagged.
                    if (mPatientList.size() > 0) {
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        initPatientUI();
                    } else {
                        // With no patients there is nothing to load reminders for, so the user may
                        // add one or leave. hideLoading runs again in onFinish, which then finds
                        // progressDialog null and does nothing.
                        showNoPatientDialog();
                        hideLoading();
                    }
                } else {
                    // A non-zero msgCode shows the server message with the code appended, and the
                    // current patient and list stay as they were.
                    Toast.makeText(PrescriptionRemindActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(PrescriptionRemindActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 用户无就诊人时弹出对话框
     */
    private void showNoPatientDialog() {
        // Not cancelable, so the user must press a button: adding opens the ID card check under
        // REQUEST_ADD_PATIENT_CODE, cancelling closes this screen.
        new AlertDialog(this).builder().setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(PrescriptionRemindActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrescriptionRemindActivity.this.finish();
            }
        }).show();
    }

    /**
     * 初始化就诊人信息
     */
    private void initPatientUI() {
        // Starts the reminder request first; the header below is filled while that request is
        // still in flight, since it returns asynchronously.
        getData();
        // With imageType "0" and no imageId, the avatar falls back to one chosen by gender, where
        // "1" means male.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(mPatient.getImageType())) {
            // Reached only with a non-empty imageId, because the branch above took the empty case,
            // so the switch on the String never sees null. Example: imageId "5" shows the
            // middle-aged male avatar, and an id outside "1" to "8" falls back to the gender rule.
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
        } else if ("1".equals(mPatient.getImageType()) && !TextUtils.isEmpty(mPatient.getImageUrl())) {
            Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
        }
        tvName.setText(mPatient.getName() + "");
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");
        // Re-flags the list so only the shown patient is default. onClick passes this same list to
        // the chooser, so the flags there match the patient on screen.
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    //动态码
    private String signTempToken(final String timeStamp) {
        // The signature is the MD5 of the app code followed by the timestamp as one string;
        // callers must send that same timestamp beside it.
        String token;
        token = AppUtil.getAppCode();
        String tempToken = EncryptAndDecrypt.MD5(token + timeStamp);
        return tempToken;
    }

    /**
     * 网络加载获取取药提醒
     */
    private void getData() {
        // Needs mPatient to be set; its hospitalIndex is sent as patientId.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig",sig);
        params.put("timestamp",timeStamp);
        params.put("patientId", mPatient.getHospitalIndex());

        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + "/Pharmacy/GetRecipeRemind", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetRecipeRemindResp resp = g.fromJson(response.toString(), GetRecipeRemindResp.class);
                if (resp.getMsgCode() == 0) {
                    // A successful reply always replaces the old rows; an error reply or failure
                    // keeps them.
                    mDatas.clear();
                    mDatas.addAll(resp.getData());
                    // onFinish stops the refresh spinner too, after an error or failure as well.
                    contentScrollview.onRefreshComplete();
                    // An empty result hides the scroll view and shows the empty layout. The
                    // adapter is notified only when there are rows, and the list becomes visible
                    // again on the next non-empty load.
                    if (mDatas.size() > 0) {
                        mAdapter.notifyDataSetChanged();
                        contentScrollview.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    } else {
                        contentScrollview.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(PrescriptionRemindActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(PrescriptionRemindActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                contentScrollview.onRefreshComplete();
                hideLoading();
            }
        });
    }

    private void showLoading() {
        // Each call creates a new dialog and overwrites progressDialog, so hideLoading dismisses
        // only the latest one.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Any exception from dismissing is caught and dropped, so a failed dismiss does not
        // propagate into the network callback that called this.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("取药提醒");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                PrescriptionRemindActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The whole patient list travels as an extra, which needs PatientVO to be Serializable, as
        // the cast in onActivityResult also assumes.
        Intent intent = new Intent(this, ChoosePatientActivity.class);
        intent.putExtra("patientList", mPatientList);
        startActivityForResult(intent, REQUEST_PATIENT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser signals a pick with result code 101 and the chosen patient under
        // "patientModel"; a null extra leaves the current patient in place.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                initPatientUI();
            }
        }
        // After a patient is added, the list is fetched again and a default is picked, which also
        // loads that patient's reminders.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            getPatientList();
        }
    }
}
