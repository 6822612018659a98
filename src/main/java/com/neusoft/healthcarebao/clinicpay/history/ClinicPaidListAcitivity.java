/*
 * Shows a chosen family member's paid outpatient invoices as a pull-to-refresh expandable list,
 * where each group holds invoice rows and tapping a row opens its detail screen. Startup binds the
 * views, wires up the list and then loads the account's members. Picking the default (or first)
 * member runs initPatientUI, which resets paging and calls getData for page one. Pull-down starts
 * again at page one, and pull-up asks for the next page until a short page clears isHave.
 * mPatient, mPage, mDatas and isHave are shared by the refresh listener, the network callbacks and
 * onActivityResult, and picking or adding a member repeats the load.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class ClinicPaidListAcitivity extends HealthcarebaoActivity implements View.OnClickListener {

    /**
     * Request code for ChoosePatientActivity; its result is read only when the result code is 101.
     */
    private static int REQUEST_PATIENT_CODE = 10001;

    /**
     * Request code for adding a member through CheckIdCardActivity; RESULT_OK reloads the whole
     * member list.
     */
    private static int REQUEST_ADD_PATIENT_CODE = 10002;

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
    @BindView(R.id.expand_list)
    PullToRefreshExpandableListView expandList;

    private IClinicPayService service;

    private List<Map<String, Object>> listViewData;

    private ClinicPaidListAdapter mAdapter;

    /**
     * Each element is one group shown by the adapter, and its getClinicPayList() entries are that
     * group's child rows. The adapter holds this same list, so it must be changed in place and
     * followed by notifyDataSetChanged.
     */
    private ArrayList<GetInvoiceListDto> mDatas;// 数据源

    private MyProgressDialog progressDialog;

    /**
     * One-based page number sent to GetInvoiceListNew; it is reset to 1 whenever the list is
     * rebuilt.
     */
    private int mPage = 1;

    /**
     * Whether another page may exist. It is cleared when a page returns fewer than 10 groups and
     * set again on every reset.
     */
    private boolean isHave = true;

    /**
     * Members of the signed-in account, passed to ChoosePatientActivity; their defaultPatient
     * flags are rewritten to mark the current choice.
     */
    private ArrayList<PatientVO> mPatientList;

    /**
     * Member whose invoices are listed; it stays null until the member list loads, and while it is
     * null getData only ends the refresh.
     */
    private PatientVO mPatient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_clinic_pay_list_new);
        // Binding must happen before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // Invoices are not fetched here; the first getData runs only after a member has been
        // picked from this response.
        getPatientList();
    }

    private void initView() {
        initActionBar();
        expandList.setVerticalScrollBarEnabled(false);
        // 设置刷新的模式
        expandList.setMode(PullToRefreshBase.Mode.BOTH);
        // 上拉加载
        ILoadingLayout upText = expandList.getLoadingLayoutProxy(false, true);
        upText.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        upText.setRefreshingLabel("加载中");// 刷新时
        upText.setReleaseLabel("释放加载");// 上拉达到一定距离时，显示的提示

        // 下拉刷新
        ILoadingLayout downText = expandList.getLoadingLayoutProxy(true, false);
        downText.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        downText.setRefreshingLabel("正在刷新...");// 刷新时
        downText.setReleaseLabel("松开刷新");// 下拉达到一定距离时，显示的提示

        expandList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {// 刷新数据
                // Old groups are cleared and the adapter notified before the request, so the list
                // is empty while page one loads.
                mPage = 1;
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                isHave = true;
                // Restores the normal pull-up labels, which the else branch of onPullUpToRefresh
                // may have replaced with the all-loaded text.
                ILoadingLayout upText = expandList.getLoadingLayoutProxy(false, true);
                upText.setPullLabel("上拉加载");// 刚上拉时，显示的提示
                upText.setRefreshingLabel("加载中");// 刷新时
                upText.setReleaseLabel("释放加载");// 上拉达到一定距离时，显示的提示

                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {// 加载更多数据
                // Example: page 2 returned 10 groups, so isHave stays true and pull-up asks for
                // page 3. If page 3 returns 4, the next pull-up takes the else branch and sends no
                // request.
                if (isHave) {
                    mPage++;
                    getData();
                }else {
                    ILoadingLayout upText = expandList.getLoadingLayoutProxy(false, true);
                    upText.setPullLabel("已全部加载");// 刚上拉时，显示的提示
                    upText.setRefreshingLabel("已全部加载");// 刷新时
                    upText.setReleaseLabel("已全部加载");// 上拉达到一定距离时，显示的提示
                    // The widget stays in its refreshing state until told otherwise, so this call
                    // is needed even though nothing was requested.
                    expandList.onRefreshComplete();// 停止加载或刷新
                }
            }
        });
        mDatas = new ArrayList<GetInvoiceListDto>();
        mAdapter = new ClinicPaidListAdapter(this,mDatas);
        // Removes the default group arrow; the adapter draws its own indicator through
        // setIndicatorState.
        expandList.getRefreshableView().setGroupIndicator(null);
        expandList.getRefreshableView().setAdapter(mAdapter);
        expandList.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                Intent intent=new Intent(ClinicPaidListAcitivity.this,ClinicPaidDetailActivity.class);
                // groupPosition and childPosition index straight into mDatas, the same list the
                // adapter displays.
                ClinicPayListDto clinicPayListDto=mDatas.get(groupPosition).getClinicPayList().get(childPosition);
                Bundle bundle=new Bundle();
                bundle.putSerializable("ClinicPaidDto",clinicPayListDto);
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        });
        expandList.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // The state is read before toggling, so the adapter setters receive the state the
                // group had before this click.
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                if (isExpanded) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition,true);
                }
                mAdapter.setIndicatorState(groupPosition, isExpanded);// 修改指示器状态
                mAdapter.setHeadState(groupPosition, isExpanded);// 修改Head状态
                mAdapter.setHeadSecondState(groupPosition, isExpanded);// 修改金额的状态
                // Returning true stops ExpandableListView from toggling the group a second time on
                // its own.
                return true;
            }
        });
        llyPatient.setOnClickListener(this);
    }

    /**
     * Fetches one page of paid-invoice groups for mPatient and appends them to mDatas. Without a
     * patient it only ends the refresh. The sig is MD5 of app code plus timestamp, the same rule as signTempToken.
     */
    private void getData() {
        if (mPatient == null) {
            expandList.onRefreshComplete();// 停止加载或刷新
            return;
        }
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        // The server is queried by the member's hospital index, not by the user id.
        params.put("patientId", mPatient.getHospitalIndex());
        params.put("page",mPage);
        // The isHave test below uses the same count of 10, so the two numbers must change
        // together.
        params.put("pageSize","10");
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp)getApplication()).getServerUrl()+
                "/ClinicPay/GetInvoiceListNew", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetInvoiceListResp resp = g.fromJson(response.toString(), GetInvoiceListResp.class);
                // Only msgCode 0 adds data; any other code leaves mDatas as it is, and onFinish
                // still ends the refresh.
                if (resp.getMsgCode() == 0) {
                    if (resp.getData() != null) {
                        mDatas.addAll(resp.getData());
                    }
                    // A null data list leaves isHave unchanged, so the next pull-up still requests
                    // another page.
                    if(resp.getData()!=null&&resp.getData().size()<10){
                        isHave=false;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                // Ends the pull state and closes the dialog opened in onStart.
                expandList.onRefreshComplete();// 停止加载或刷新
                hideLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void showLoading() {
        // Each call creates a new dialog and replaces the stored reference.
        progressDialog = MyProgressDialog.show(ClinicPaidListAcitivity.this, "请稍候...");
    }

    private void hideLoading() {
        try {
            // The null check makes a second call do nothing, and clearing the field lets
            // showLoading start fresh. Exceptions from dismiss are only logged.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            Log.e("", "e" + et);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser reports a pick with result code 101 and puts the member in the
        // "patientModel" extra; a null member leaves the current list unchanged.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                initPatientUI();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            // initPatientUI resets mPage again once the reloaded list has picked a member.
            mPage = 1;
            getPatientList();
        }
    }

    private void initActionBar() {
        // Looks up the same view that is already bound to abTitle.
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("门诊交费记录");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                ClinicPaidListAcitivity.this.finish();
            }
        });
    }

    private void getPatientList() {
        // A new list instance is created, so the instance previously passed to the chooser is not
        // reused.
        mPatientList = new ArrayList<>();
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // Unlike getData, the token sent here is the user's token from app, while the sig still
        // hashes the app code.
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
                    if (mPatientList.size() > 0) {
                        for (PatientVO vo : mPatientList) {
                            // The loop does not stop at a match, so if several members are flagged
                            // "1" the last one wins. When none is flagged, an mPatient set earlier
                            // is kept.
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }

                        if (mPatient == null) {
                            // Falls back to the first member only when no patient has been set at
                            // all.
                            mPatient = mPatientList.get(0);
                        }
                        initPatientUI();
                    } else {
                        // onFinish calls hideLoading again, and the null check there makes that
                        // second call do nothing.
                        showNoPatientDialog();
                        hideLoading();
                    }
                } else {
                    // Shows the server message with its msgCode appended; for example, message "X"
                    // with code 5 shows "X5".
                    Toast.makeText(ClinicPaidListAcitivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request only shows a toast; mPatient stays as it was and no invoices
                // are fetched.
                ToastUtil.makeText(ClinicPaidListAcitivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 计算签名
     *
     * @param timeStamp 请求时间戳
     * @return 签名
     */
    private String signTempToken(String timeStamp) {
        // md5[str(appcode)+str(timestamp)]
        String token = AppUtil.getAppCode();
        // Hashes the app code followed by the timestamp; the same timestamp string has to be sent
        // with it as a parameter.
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * Restarts paging for the patient just chosen and draws the header. mPatient must be non-null.
     */
    private void initPatientUI() {
        // These resets must come before getData, which appends to mDatas and sends mPage.
        mPage = 1;
        mDatas.clear();
        isHave = true;
        getData();
        // For imageType "0" a built-in drawable is used, and an empty or unknown imageId falls
        // back to gender ("1" gives the male head, anything else the female one). imageType "1"
        // loads imageUrl with Glide, and any other type leaves the image unchanged.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(mPatient.getImageType())) {
            // Ids "1" to "8" map to fixed age and gender heads; for example, "5" gives the
            // middle-aged male head.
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
        // The case id is wrapped in full-width parentheses.
        tvBlh.setText("（" + mPatient.getCaseId() + "）");

        // Marks only the current member as default in the local list, so the chooser opened from
        // lly_patient sees the latest choice. Nothing here sends this flag to the server.
        for (PatientVO tempVo : mPatientList) {
            if (mPatient.getUserId().equals(tempVo.getUserId())) {
                tempVo.setDefaultPatient("1");
            } else {
                tempVo.setDefaultPatient("0");
            }
        }
    }

    private void showNoPatientDialog() {
        // The dialog cannot be cancelled, so the user must either go and add a member or press
        // cancel, which finishes this screen.
        new AlertDialog(ClinicPaidListAcitivity.this).builder().setCancelable(false).setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClinicPaidListAcitivity.this, CheckIdCardActivity.class);
                        // A successful add returns RESULT_OK, which onActivityResult turns into a
                        // fresh member list.
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClinicPaidListAcitivity.this.finish();
            }
        }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_patient:
                Intent intent = new Intent(this, ChoosePatientActivity.class);
                // Passes the list as a serializable extra; the chooser returns its pick through
                // onActivityResult.
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
        }
    }
}
