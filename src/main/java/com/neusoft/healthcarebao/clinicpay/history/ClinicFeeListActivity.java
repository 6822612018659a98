/*
 * Shows a paged list of outpatient invoices for one family member of the logged-in account, and
 * opens a web page with an invoice's fee details when a row is tapped. onCreate loads the
 * account's family members, picks one as mPatient, and calls initPatientUI, which resets paging,
 * requests page 1 through getData and fills the patient header. getData appends each page of up to
 * 10 rows to mDatas, and the adapter holds that same list. Pull-to-refresh, scrolling to the end
 * and choosing another patient all go back through getData. mPage and isHave are the shared paging
 * state: scrolling advances the page, a short page stops further loads, and a failed request steps
 * the page back. If the account has no family members, a dialog offers to add one or closes the
 * screen.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.CommonWebViewActivity;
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
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.EndlessRecyclerOnScrollListener;
import com.neusoft.widget.LoadMoreWrapper;
import com.neusoft.widget.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class ClinicFeeListActivity extends HealthcarebaoActivity implements View.OnClickListener {

    /**
     * Request codes for the patient picker and the add-patient screen; onActivityResult uses them
     * to tell the two results apart.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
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
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    /**
     * Family members from the last QueryFamilyMemberList reply. It is passed to the patient
     * picker, and initPatientUI rewrites its defaultPatient flags.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * Patient whose invoices are listed. It stays null until the family list loads, and getData
     * reads it without a null check.
     */
    private PatientVO mPatient;

    /**
     * Rows from every page loaded so far, in request order. The adapter holds this same list
     * object, so changes only appear after loadMoreWrapper is notified.
     */
    private ArrayList<GetInvoiceListDto> mDatas;
    private ClinicFeeListAdapter mAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * 1-based page number that getData sends. onLoadMore increments it before the call.
     */
    private int mPage = 1;
    /**
     * Cleared once a page comes back with fewer than 10 rows. A refresh or a patient switch sets
     * it back to true.
     */
    private boolean isHave = true;

    /**
     * Dialog from the latest showLoading call, which replaces any earlier reference. hideLoading
     * dismisses it and sets it to null.
     */
    private MyProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_fee_list);
        ButterKnife.bind(this);

        // initView must run before getPatientList, because its reply reaches initPatientUI, which
        // uses mDatas and the list views.
        initActionBar();
        initView();
        getPatientList();
    }

    private void initView() {

        mDatas = new ArrayList<>();
        mAdapter = new ClinicFeeListAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new ClinicFeeListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(ClinicFeeListAdapter adapter, int position) {

                GetInvoiceListDto model = mDatas.get(position);

                // The invoice number and the hospital index are URL-encoded before they go into
                // the query string; encodeQueryValue turns a null into the text "null".
                String url = "https://newapp.hospital.example/APPWeb/OutpatientList/index?invoiceNo=" + encodeQueryValue(model.getInvoiceNO()) + "&cardId=" + encodeQueryValue(mPatient.getHospitalIndex());
                Intent intent = new Intent(ClinicFeeListActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "门诊费用清单");
                ClinicFeeListActivity.this.startActivity(intent);

            }
        });
        // The RecyclerView is given the wrapper rather than mAdapter, so getData announces new
        // rows through loadMoreWrapper.notifyDataSetChanged.
        loadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(loadMoreWrapper);
        swipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.main_theme));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the family list has loaded there is no patient to query, so the spinner
                // is stopped and nothing is requested.
                if (mPatient == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Clearing the list and resetting the paging state first makes the reply replace
                // the list with page 1 instead of adding to the old rows.
                mDatas.clear();
                mPage = 1;
                isHave = true;
                getData();
            }
        });
        rcvList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Page 1 has already filled mPatient before scrolling can start this. Each call
                // moves mPage forward; a failed request moves it back so the page can be tried
                // again.
                if (isHave) {
                    // loading
                    loadMoreWrapper.setLoadState(1);
                    mPage++;
                    getData();
                } else {
                    // no more data
                    loadMoreWrapper.setLoadState(3);
                }
            }
        });


        llyPatient.setOnClickListener(this);

    }

    private void getData() {
        // Signs the request with the MD5 of the app code followed by the timestamp, the same value
        // that signTempToken returns.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        // Requires a non-null mPatient; every caller reaches this only after a patient has been
        // set.
        params.put("patientId", mPatient.getHospitalIndex());
        params.put("page", mPage);
        // The page size of 10 matches the size check in onSuccess, where a page with fewer rows
        // marks the end of the data.
        params.put("pageSize", "10");

        PalmhostpitalHttpClient.getNoBaseURl(((MyApp)getApplication()).getServerUrl() + "/ClinicPay/GetInvoiceListNew", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetInvoiceListResp resp = g.fromJson(response.toString(), GetInvoiceListResp.class);
                // A non-zero msgCode leaves the rows and the empty-state views unchanged, but the
                // spinner and the footer are still reset below.
                if (resp.getMsgCode() == 0) {
                    if (resp.getData() != null) {
                        mDatas.addAll(resp.getData());
                        // For example, 10 rows leave isHave true, so the next scroll asks for page
                        // 2; 7 rows set it to false, so the next scroll shows the no-more footer.
                        if (resp.getData().size() < 10) {
                            isHave = false;
                        }
                    }
                    // The empty view replaces the list only when page 1 brings no rows; an empty
                    // later page keeps the existing rows visible.
                    if (mPage == 1 && mDatas.size() == 0) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                    }else {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    }

                }
                loadMoreWrapper.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // loading finished
                loadMoreWrapper.setLoadState(2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Undoes the increment from onLoadMore so the same page is requested next time.
                // Page 1 is never stepped down.
                if (mPage > 1) {
                    mPage--;
                }
                swipeRefreshLayout.setRefreshing(false);
                // loading finished
                loadMoreWrapper.setLoadState(2);
                ToastUtil.makeText(ClinicFeeListActivity.this, "获取数据失败").show();
            }
        });

    }

    private void getPatientList() {

        // A new list on each call, so reloading after a patient is added starts from an empty
        // list.
        mPatientList = new ArrayList<>();

        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        // This request sends app.getToken() as the token, under the key timeStamp. getData instead
        // sends the app code as the token, under the key timestamp.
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

                        // The last member whose defaultPatient is "1" wins. If no member is
                        // marked, an mPatient chosen earlier is kept; otherwise the first member
                        // is used.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        // initPatientUI starts the first invoice request, so invoices load only
                        // once a patient exists.
                        initPatientUI();
                    } else {
                        showNoPatientDialog();
                        hideLoading();
                    }
                } else {
                    // Shows the server's message with the numeric code appended to it.
                    Toast.makeText(ClinicFeeListActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(ClinicFeeListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    /**
     * MD5 of the app code followed by the timestamp, the same signature that getData builds
     * inline.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        return sig;
    }

    /**
     * Uses form-style UTF-8 encoding, so "A B/1" becomes "A+B%2F1". UTF-8 is always supported by
     * the platform, so the catch branch is not reached in practice.
     */
    private static String encodeQueryValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_patient:
                Intent intent = new Intent(this, ChoosePatientActivity.class);
                // Passes the whole family list; initPatientUI has already marked the current
                // patient in it with defaultPatient "1".
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
        }
    }


    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("门诊费用清单");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Runs after the family list loads and after the picker returns a patient. It resets paging,
     * clears the rows and requests page 1 for mPatient, then fills the header while that request
     * is in flight.
     */
    private void initPatientUI() {
        mPage = 1;
        isHave = true;
        mDatas.clear();
        getData();

        // The outer test fails only when imageId is empty and imageType is "0"; that case gets the
        // gender default. The switch therefore runs only with a non-empty imageId. Type "1" with a
        // URL is loaded by Glide, and any other non-"0" type leaves the image unchanged.
        if (!TextUtils.isEmpty(mPatient.getImageId()) || !"0".equals(mPatient.getImageType())) {
            if ("0".equals(mPatient.getImageType())) {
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
                        // An unknown preset id falls back by gender: "1" gets the male picture,
                        // and anything else gets the female one.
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
        } else {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        }
        // Concatenating with "" makes a null name show as the text "null" instead of passing null
        // to setText.
        tvName.setText(mPatient.getName() + "");
        tvZlk.setText(this.getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");

        // Marks the shown patient as the only default by matching userId rather than the object
        // itself, so the picker opens on the current choice. mPatient's userId must not be null.
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with a non-null "patientModel" extra switches the patient; any
        // other result keeps the current one.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            PatientVO patient = (PatientVO) data.getSerializableExtra("patientModel");
            if (patient != null) {
                mPatient = patient;
                initPatientUI();
            }
        }
        // After a patient is added, the family list is fetched again, and initPatientUI resets
        // paging once the list arrives.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            mPage = 1;
            mDatas.clear();
            getPatientList();
        }
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Any exception thrown while dismissing is logged instead of propagated.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            Log.e("", "e" + et);
        }
    }


    private void showNoPatientDialog() {
        // The dialog cannot be cancelled: the user either opens the add-patient screen, which
        // reports back through REQUEST_ADD_PATIENT_CODE, or closes this screen.
        new AlertDialog(this).builder().setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClinicFeeListActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }
}
