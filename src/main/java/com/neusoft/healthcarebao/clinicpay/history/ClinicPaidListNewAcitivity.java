/*
 * Shows a paged, pull-to-refresh list of one family member's paid clinic invoices and lets the
 * user open an electronic invoice, or request one, for each row. onCreate binds the views, sets up
 * the list and adapter, then fetches the account's family members. The default member, or else the
 * first, becomes mPatient, and initPatientUI resets paging and calls getData for page 1. getData
 * appends pages of ten rows into mDatas, which the adapter shares, and clears isHave when a short
 * page arrives so that pulling up stops requesting. Choosing another member goes through
 * ChoosePatientActivity and onActivityResult, and adding one goes through CheckIdCardActivity,
 * after which the family list is loaded again.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.neusoft.healthcarebao.EinvoiceWebViewActivity;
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
import zhangphil.iosdialog.widget.AlertImageDialog;

/**
 * Implements OnClickListener only for the patient header row; onClick dispatches on the view id.
 */
public class ClinicPaidListNewAcitivity extends HealthcarebaoActivity
        implements View.OnClickListener {

    @BindView(R.id.ab_title)
    ActionBar abTitle;

    @BindView(R.id.expand_list)
    PullToRefreshListView expandList;
    private List<Map<String, Object>> listViewData;
    private MyProgressDialog progressDialog;
    /**
     * The request codes keep the two startActivityForResult flows apart in onActivityResult.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    @BindView(R.id.lly_list)
    LinearLayout llyList;
    /**
     * One-based page number sent to the server. It is reset to 1 on pull-down and whenever a
     * patient is selected, and it is incremented only on pull-up while isHave is true.
     */
    private int mPage = 1;
    /**
     * Stays true until a successful response brings fewer than ten rows. For example, 23 records
     * arrive as pages of 10, 10 and 3; the third response clears the flag, so the next pull-up
     * shows only the end labels and sends no request.
     */
    private boolean isHave = true;

    /**
     * The member whose invoices are shown. It is null until the family list loads, and getData
     * returns early while it is null.
     */
    private PatientVO mPatient;
    /**
     * This list is recreated on each getPatientList call and passed whole to
     * ChoosePatientActivity.
     */
    private ArrayList<PatientVO> mPatientList;

    private ClinicPaidListNewAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so it is only cleared and appended in
     * place, never replaced, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<GetInvoiceListDto> mDatas;

    private IClinicPayService service;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_clinic_pay_list_new);
        ButterKnife.bind(this);

        initView();

        getPatientList();
    }

    private void initView() {
        initActionBar();
        expandList.setVerticalScrollBarEnabled(false);
        // BOTH enables pull-down to refresh and pull-up to load the next page. Proxy (false, true)
        // is the pull-up footer and (true, false) is the pull-down header, so each gets its own
        // labels.
        expandList.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout upText = expandList.getLoadingLayoutProxy(false, true);
        upText.setPullLabel("上拉加载");
        upText.setRefreshingLabel("加载中");
        upText.setReleaseLabel("释放加载");
        ILoadingLayout downText = expandList.getLoadingLayoutProxy(true, false);
        downText.setPullLabel("下拉刷新");
        downText.setRefreshingLabel("正在刷新...");
        downText.setReleaseLabel("松开刷新");
        expandList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1. The rows are cleared and redrawn before the
                // request so that old rows do not mix with the fresh first page. The footer labels
                // are restored because an earlier end-of-data pull may have replaced them.
                mPage = 1;
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                isHave = true;
                ILoadingLayout upText = expandList.getLoadingLayoutProxy(false, true);
                upText.setPullLabel("上拉加载");
                upText.setRefreshingLabel("加载中");
                upText.setReleaseLabel("释放加载");
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When no more data is expected, no request is sent. The footer switches to end
                // labels and the indicator is closed after one second, because otherwise
                // onRefreshComplete runs only from a request's onFinish.
                if (isHave) {
                    mPage++;
                    getData();
                } else {
                    ILoadingLayout upText = expandList.getLoadingLayoutProxy(false, true);
                    upText.setPullLabel("已全部加载");
                    upText.setRefreshingLabel("已全部加载");
                    upText.setReleaseLabel("已全部加载");
                    expandList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            expandList.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // The listener above reads mDatas and mAdapter only when the user pulls, so creating them
        // here, before the adapter is attached, is early enough.
        mDatas = new ArrayList<>();
        mAdapter = new ClinicPaidListNewAdapter(ClinicPaidListNewAcitivity.this, mDatas);
        mAdapter.setOnGroupItemClickListener(new ClinicPaidListNewAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClicked(ClinicPaidListNewAdapter adapter, int position) {
                // A group tap flips the row's open flag; the adapter redraws from that flag after
                // notifyDataSetChanged.
                if (mDatas.get(position).isOpen()) {
                    mDatas.get(position).setOpen(false);
                } else {
                    mDatas.get(position).setOpen(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInvoiceClicked(ClinicPaidListNewAdapter adapter, int position) {
                // A row of type "0" goes through getApplicationEinvoice first, which on success
                // sets the row to "1" with the returned number. Any other type, including null,
                // fetches the invoice directly using its invoice number and mPatient's case id.
                if (mDatas.get(position).getInvoiceType() != null && mDatas.get(position).getInvoiceType().equals("0")) {

                    getApplicationEinvoice(mDatas.get(position), position);

                } else {
                    getGetEinvoice("" + mDatas.get(position).getInvoiceNO(), mPatient.getCaseId());
                }
            }
        });
        // The adapter goes on the inner ListView that getRefreshableView returns, not on the
        // pull-to-refresh wrapper.
        expandList.getRefreshableView().setAdapter(mAdapter);
        llyPatient.setOnClickListener(this);
    }

    /**
     * sig is the MD5 of the app code followed by the current timestamp, so each request carries a
     * fresh timestamp with its matching signature.
     */
    private void getData() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        // With no patient there is nothing to query. onRefreshComplete is posted to the view's
        // queue so it runs after the current pull callback returns, closing the indicator the
        // gesture opened.
        if (mPatient == null) {
            expandList.post(new Runnable() {
                @Override
                public void run() {
                    expandList.onRefreshComplete();
                }
            });
            return;
        }
        params.put("patientId", mPatient.getHospitalIndex());
        params.put("page", mPage);
        // The page size is fixed at ten, and the short-page check in onSuccess compares against
        // that same ten.
        params.put("pageSize", "10");
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() +
                "/ClinicPay/GetInvoiceListNew", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetInvoiceListResp resp = g.fromJson(response.toString(),
                        GetInvoiceListResp.class);
                // msgCode 0 means success. Rows are appended rather than replaced, so page n
                // follows the earlier pages. A null data list leaves isHave unchanged; only a
                // non-null list shorter than ten ends paging.
                if (resp.getMsgCode() == 0) {
                    if (resp.getData() != null) {
                        mDatas.addAll(resp.getData());
                    }
                    if (resp.getData() != null && resp.getData().size() < 10) {
                        isHave = false;
                    }
                } else {
                    Toast.makeText(ClinicPaidListNewAcitivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Visibility follows all accumulated rows, not just this page, so an empty later
                // page still leaves the earlier rows shown.
                if (mDatas.size() > 0) {
                    llyList.setVisibility(View.VISIBLE);
                    llyNone.setVisibility(View.GONE);
                } else {
                    llyList.setVisibility(View.GONE);
                    llyNone.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                // Closes both the pull indicator and the progress dialog once the request ends.
                expandList.onRefreshComplete();
                hideLoading();
            }

            // Failures go only to the base handler; this callback shows no message of its own.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Each request start replaces progressDialog with a new dialog, and hideLoading dismisses
     * whichever dialog is current.
     */
    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    /**
     * Dismisses the current dialog and drops the reference, so a second call does nothing.
     * Exceptions from dismiss are caught and logged instead of propagating.
     */
    private void hideLoading() {
        try {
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

        // A ChoosePatientActivity result is used only with result code 101 and a patientModel
        // extra. A non-null patient replaces mPatient, and initPatientUI reloads the invoices for
        // that patient.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            PatientVO patient = (PatientVO) data.getSerializableExtra("patientModel");
            if (patient != null) {
                mPatient = patient;
                initPatientUI();
            }
        }
        // After a member is added, the whole family list is fetched again so the new member can
        // become the default or first choice.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            mPage = 1;
            getPatientList();
        }
    }

    private void initActionBar() {
        // The back action finishes the activity.
        ActionBar actionBar = ((ActionBar) findViewById(R.id.ab_title));
        actionBar.setTitle("门诊交费记录");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }


    /**
     * Loads the account's family members and picks mPatient. That is the last member whose
     * defaultPatient is "1"; failing that, an already chosen mPatient is kept, and otherwise the
     * first member is used. An empty list shows the no-patient dialog.
     */
    private void getPatientList() {
        mPatientList = new ArrayList<>();
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        // The token parameter is app.getToken(), while the signature comes from signTempToken,
        // which hashes AppUtil.getAppCode().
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
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(),
                        QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());

                    if (mPatientList.size() > 0) {
                        // The loop does not break, so when several members carry "1" the last one
                        // wins.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) &&
                                    "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        // initPatientUI starts the request for the first invoice page and fills in
                        // the header.
                        initPatientUI();
                    } else {
                        showNoPatientDialog();
                        // onFinish calls hideLoading again afterwards; by then progressDialog is
                        // null, so that second call does nothing.
                        hideLoading();
                    }
                } else {
                    Toast.makeText(ClinicPaidListNewAcitivity.this,
                            resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                ToastUtil.makeText(ClinicPaidListNewAcitivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

    /**
     * Builds the same MD5 of app code plus timestamp that getData builds inline.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        return sig;
    }

    /**
     * Resets paging and requests page 1 for mPatient, then draws the avatar and header and marks
     * the default member.
     */
    private void initPatientUI() {
        mPage = 1;
        mDatas.clear();
        isHave = true;
        getData();
        // Image type "0" with a non-empty id picks a bundled drawable by id, and type "1" with a
        // URL loads it through Glide. Type "0" with an empty id goes to the gender fallback. For
        // example, type "0" with id "3" gives head_puber_female, and type "0" with id "" and
        // gender "1" gives head_puber_male.
        if (!TextUtils.isEmpty(mPatient.getImageId()) || !"0".equals(mPatient.getImageType())) {
            if ("0".equals(mPatient.getImageType())) {
                // This switch is reached only when the image type is "0", and the outer test then
                // guarantees a non-empty id, so the string switch never receives null.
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
                        // An unknown id falls back to the gender-based image, with gender "1"
                        // giving the male one.
                        if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                            ivHead.setImageResource(R.drawable.head_puber_male);
                        } else {
                            ivHead.setImageResource(R.drawable.head_puber_female);
                        }
                        break;
                }
            } else if ("1".equals(mPatient.getImageType()) &&
                    !TextUtils.isEmpty(mPatient.getImageUrl())) {
                Glide.with(ClinicPaidListNewAcitivity.this).load(mPatient.getImageUrl()).into(ivHead);
            }
        } else {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        }

        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        tvName.setText("" + mPatient.getName());
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");
        // Marks as default only the member whose user id equals mPatient's, so the list passed to
        // ChoosePatientActivity reflects the current choice.
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    private void showNoPatientDialog() {
        // The dialog cannot be cancelled, so the user either adds a member, which returns under
        // REQUEST_ADD_PATIENT_CODE, or leaves the screen.
        new AlertDialog(ClinicPaidListNewAcitivity.this).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClinicPaidListNewAcitivity.this,
                                CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_patient:
                // The current family list travels to the chooser as a serializable extra.
                Intent intent = new Intent(ClinicPaidListNewAcitivity.this, ChoosePatientActivity.class);
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
        }
    }

    /**
     * Requests an electronic invoice for one row, sending the case id, clinic code, total cost and
     * the row's invoice number. On success the row is changed in place to type "1" with the
     * returned number, so a later tap takes the direct GetEinvoice path. The success dialog's
     * button opens the invoice at once.
     */
    private void getApplicationEinvoice(GetInvoiceListDto dto, final int position) {
        RequestParams params = new RequestParams();
        params.put("cardNo", mPatient.getCaseId());
        params.put("clinicCode", dto.getClinicCode());
        params.put("amtCost", dto.getTotCost());
        params.put("serNo", dto.getInvoiceNO());
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() +
                "/ClinicPay/ApplicationEinvoice", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                final ApplicationEinvoiceResp resp = g.fromJson(response.toString(),
                        ApplicationEinvoiceResp.class);
                if (resp.getMsgCode() == 0) {
                    // The row is updated by the index captured at tap time, then the list is
                    // redrawn.
                    mDatas.get(position).setInvoiceType("1");
                    mDatas.get(position).setInvoiceNO("" + resp.getData());
                    mAdapter.notifyDataSetChanged();
                    new AlertImageDialog(ClinicPaidListNewAcitivity.this).builder().setCancelable(true).setShowImage(true)
                            .setSuccess(true)
                            .setMsg("开立成功")
                            .setPositiveButton("查看电子票据", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getGetEinvoice("" + resp.getData(), mPatient.getCaseId());
                                }
                            }).show();
                } else {
                    new AlertImageDialog(ClinicPaidListNewAcitivity.this).builder()
                            .setCancelable(true)
                            .setShowImage(true)
                            .setSuccess(false)
                            .setMsg("" + resp.getMsg())
                            .setPositiveButton("重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry repeats the same request with the same row and index.
                                    getApplicationEinvoice(dto, position);
                                }
                            }).setNegativeButton("返回", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Looks up an invoice by bill number and card number. With msgCode 0, the returned data
     * becomes the url extra for EinvoiceWebViewActivity, together with the invoice title string;
     * any other code toasts the server message.
     */
    private void getGetEinvoice(String billNo, String cardNo) {
        RequestParams params = new RequestParams();
        params.put("billNo", billNo);
        params.put("cardNo", cardNo);
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() +
                "/ClinicPay/GetEinvoice", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetEinvoiceResp resp = g.fromJson(response.toString(),
                        GetEinvoiceResp.class);
                if (resp.getMsgCode() == 0) {
                    Intent intent = new Intent(ClinicPaidListNewAcitivity.this,
                            EinvoiceWebViewActivity.class);
                    // resp.getData() is passed as it is, so the web view receives whatever string
                    // the server returned.
                    intent.putExtra("url", resp.getData());
                    intent.putExtra("title", getResources().getString(R.string.title_invoice));
                    startActivity(intent);
                } else {
                    Toast.makeText(ClinicPaidListNewAcitivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }
}
