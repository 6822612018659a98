/*
 * Shows a signed-in user's family patients and the examination and lab reports of the one
 * selected. It has two tabs: a report list and a WebView of medical images. onCreate fetches the
 * patient list, picks a default patient and calls initPatientUI. That method starts the
 * report-list request, builds and loads the image URL, and fills the header. Tapping a report
 * requests a PDF URL from one of three endpoints, downloads the file to one fixed local path and
 * opens ShowPdfActivity; other reports open a web page instead. Choosing or adding a patient comes
 * back through onActivityResult and runs the same flow again.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.ext.HttpCallback;
import com.android.volley.ext.tools.HttpTools;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.PacsLisReport.dto.DocumentVO;
import com.neusoft.healthcarebao.PacsLisReport.dto.QueryReportListResp;
import com.neusoft.healthcarebao.PacsLisReport.dto.ReportModel;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.network.http.response.DocumentResponse;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AgeUtil;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.Base64Util;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 检查检验报告
 * 获取就诊人列表，左上角显示选中就诊人信息，并显示其报告列表和影像。
 */

public class ReportListNewActivity extends HealthcarebaoActivity {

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
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_left_bar)
    TextView tvLeftBar;
    @BindView(R.id.tv_right_bar)
    TextView tvRightBar;
    @BindView(R.id.plv_list_view)
    PullToRefreshListView plvListView;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    /**
     * The patient whose reports are shown. It is set from the list response or from
     * ChoosePatientActivity, and every request after that reads its card id, name and case id.
     */
    private PatientVO mPatient;
    /**
     * Every patient of the account. initPatientUI rewrites each entry's defaultPatient flag, and
     * the list is passed whole to ChoosePatientActivity so the picker can mark the current choice.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * Backs mAdapter for the life of the activity. It is only cleared and refilled, never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<ReportModel> mDatas;
    private ReportListAdapter mAdapter;
    /**
     * Replaced with a new instance at the start of each PDF lookup and parsed in that request's
     * success callback.
     */
    private DocumentResponse mDocumentResponse;
    @BindView(R.id.wv_report)
    WebView wvReport;
    /**
     * The folder and file name together give the single path that every downloaded PDF is written
     * to. judgeAttachmentExist deletes the old file before each download, so only the last report
     * opened stays on disk.
     */
    private String downloadPath;
    private String tempFileName;
    private File reportDocument;
    /**
     * Set when a report row is tapped, before the PDF request starts. The success callback reads
     * it later to label the opened document.
     */
    private DocumentVO selectedDocumentVO;
    private String selectedDocumentName;

    /**
     * Request codes that tell onActivityResult whether it is returning from the patient picker or
     * from the add-patient flow.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;
    /**
     * Remembered so a report-list reply that arrives while the image tab is open does not switch
     * the view back to the list.
     */
    private int barType = 0;//当前选择的是哪个状态的按钮。0是左边，1是右边

    private MyProgressDialog progressDialog;
    private String imageWebUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getPatientList is called before initView, but its callbacks fill mPatientList, which
        // initView creates. The order works only while those callbacks arrive after onCreate has
        // returned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list_new);
        ButterKnife.bind(this);
        getPatientList();
        initView();
    }

    private void initView() {
        // All three kinds of PDF report go to this one file name under external storage.
        downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/palmhospital_recorder";
        tempFileName = "内镜报告" + ".pdf";

        mPatientList = new ArrayList<>();
        mDatas = new ArrayList<>();

        //上拉下拉刷新控件
        plvListView.setVerticalScrollBarEnabled(false);
        // With the mode set to DISABLED, pulling does nothing, so the labels set below are only
        // seen if the mode is changed.
        plvListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ILoadingLayout upText = plvListView.getLoadingLayoutProxy(false, true);
        upText.setPullLabel("上拉加载");
        upText.setRefreshingLabel("加载中");
        upText.setReleaseLabel("释放加载");
        ILoadingLayout downText = plvListView.getLoadingLayoutProxy(true, false);
        downText.setPullLabel("下拉刷新");
        downText.setRefreshingLabel("正在刷新...");
        downText.setReleaseLabel("松开刷新");
        //数据加载
        mAdapter = new ReportListAdapter(this, mDatas);
        mAdapter.setOnItemClickListener(new ReportListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(ReportListAdapter adapter, int position) {
                // The report kind is chosen from the visitType and checkType strings. For example,
                // visitType "1" with checkType "2" calls getPacsPdfReportUrl with the row id. Any
                // row whose visitType is not "1", or whose checkType is not 1 to 3, falls through
                // to the web-page branch.
                ReportModel model = mDatas.get(position);
                if (model.getVisitType().equals("1") && model.getCheckType().equals("1")) {
                    // Stored before the asynchronous request so the download callback can pass
                    // this name on to the PDF viewer.
                    selectedDocumentName = model.getName();
                    getPdfReportUrl(model.getId(), model.getReportType());
                } else if (model.getVisitType().equals("1") && model.getCheckType().equals("2")) {//pacs报告pdf格式
                    selectedDocumentName = model.getName();
                    getPacsPdfReportUrl(model.getId());
                } else if (model.getVisitType().equals("1") && model.getCheckType().equals("3")) {//统一的pdf
                    selectedDocumentName = model.getName();
                    getPatientCommonPDFDetail(model.getId());
                } else {
                    // An empty detail URL means the report has no page yet, so the user only gets
                    // a toast. Otherwise the page is opened in ReportContentActivity.
                    if (model.getReportDetailUrl().equals("")) {
                        ToastUtil.showToast(ReportListNewActivity.this, "报告未出");
                    } else {
                        Intent intent = new Intent(ReportListNewActivity.this, ReportContentActivity.class);
                        intent.putExtra("CheckName", model.getName());
                        intent.putExtra("Url", model.getReportDetailUrl());
                        startActivity(intent);
                    }
                }
            }
        });
        // The adapter goes on the inner ListView that PullToRefreshListView wraps.
        plvListView.getRefreshableView().setAdapter(mAdapter);
    }

    @OnClick({R.id.lly_back, R.id.lly_patient
            , R.id.tv_left_bar, R.id.tv_right_bar})
    public void onViewClicked(View view) {
        // The two tab buttons swap the highlight drawables and colours and set barType, which
        // getReportList reads.
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.lly_patient:
                Intent intent = new Intent(this, ChoosePatientActivity.class);
                // The picker gets the list whose defaultPatient flags initPatientUI last synced,
                // and returns its choice with result code 101.
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
            case R.id.tv_left_bar:
                barType = 0;
                tvLeftBar.setTextColor(getResources().getColor(R.color.main_theme));
                tvLeftBar.setBackgroundResource(R.drawable.main_left_bar_on);
                tvRightBar.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvRightBar.setBackgroundResource(R.drawable.main_right_bar_off);
                // The left tab shows the list, or the empty placeholder when there are no reports,
                // and always hides the image WebView.
                if (mDatas != null && mDatas.size() > 0) {
                    plvListView.setVisibility(View.VISIBLE);
                    llyNone.setVisibility(View.GONE);
                } else {
                    plvListView.setVisibility(View.GONE);
                    llyNone.setVisibility(View.VISIBLE);
                }
                wvReport.setVisibility(View.GONE);
                break;
            case R.id.tv_right_bar:
                barType = 1;
                tvLeftBar.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLeftBar.setBackgroundResource(R.drawable.main_left_bar_off);
                tvRightBar.setTextColor(getResources().getColor(R.color.main_theme));
                tvRightBar.setBackgroundResource(R.drawable.main_right_bar_on);
                // The right tab shows the WebView, which createImageUrl already loaded for the
                // current patient, so switching tabs starts no new request.
                plvListView.setVisibility(View.GONE);
                wvReport.setVisibility(View.VISIBLE);
                llyNone.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取用户所有就诊人信息
     */
    private void getPatientList() {
        // Each call signs a fresh timestamp. The same timestamp string is sent with the request so
        // it matches the sig.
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
                // A msgCode of 0 means success. Any other code is shown to the user as the message
                // text followed by the code.
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    if (mPatientList.size() > 0) {
                        // The loop does not stop at the first match, so if several patients have
                        // defaultPatient "1", the last of them is chosen.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        // mPatient is not cleared before the loop. After a patient is added and no
                        // entry is flagged default, the earlier selection is kept; only on a first
                        // load does this fall back to the first patient.
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        initPatientUI();
                    } else {
                        // hideLoading is called here and again in onFinish. The second call finds
                        // progressDialog set to null and does nothing.
                        showNoPatientDialog();
                        hideLoading();
                    }
                } else {
                    Toast.makeText(ReportListNewActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(ReportListNewActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 显示无就诊人选择的dialog
     */
    private void showNoPatientDialog() {
        // The dialog cannot be dismissed. The user either starts the add-patient flow, whose
        // RESULT_OK reloads the list, or closes this screen.
        new AlertDialog(this).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReportListNewActivity.this, CheckIdCardActivity.class);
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
     * 显示选中就诊人的信息，并加载其报告列表和影像
     */
    private void initPatientUI() {
        // The report request and the image page load run in parallel. The header is filled at the
        // same time, without waiting for either of them.
        getReportList();
        createImageUrl(mPatient.getName(), mPatient.getCaseId(), AgeUtil.getAgeByBirth(mPatient.getDateOfBirth()) + "", mPatient.getGender());
        // Avatar rules: imageType "0" with no imageId picks a default by gender, where "1" gets
        // the male image. imageType "0" with id "1" to "8" maps to a fixed drawable; for example,
        // "5" gives head_middle_aged_person_male. imageType "1" with a URL is loaded by Glide. Any
        // other combination leaves the previous image in place.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {//默认头像
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {//小哥哥
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {//小姐姐
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(mPatient.getImageType())) {//系统头像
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
                // An unknown system avatar id falls back to the same gender rule as an empty one.
                default:
                    if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {//小哥哥
                        ivHead.setImageResource(R.drawable.head_puber_male);
                    } else {//小姐姐
                        ivHead.setImageResource(R.drawable.head_puber_female);
                    }
                    break;
            }
        } else if ("1".equals(mPatient.getImageType()) && !TextUtils.isEmpty(mPatient.getImageUrl())) {//服务器下载头像
            Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
        }
        tvName.setText(mPatient.getName() + "");
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");

        //同步选中就诊人的状态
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
        // The picker returns the chosen PatientVO as the serializable extra "patientModel". If
        // that extra is missing, nothing is reloaded and the current patient stays.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {//就诊人选择
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                initPatientUI();
            }
        }
        // After a patient is added, the whole list is fetched again so the new entry can be picked
        // up as the default.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {//添加就诊人成功
            getPatientList();
        }
    }

    /**
     * 将 appCode 和时间戳拼接再进行 MD5 加密，获得签名字符串
     */
    private String signTempToken(String timeStamp) {
        // The app code plus the timestamp string is hashed with MD5. Sending the same timestamp as
        // a parameter lets the pair be checked together.
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        // Each call replaces the stored reference, so hideLoading can only dismiss the most recent
        // dialog.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Errors from dismiss are caught and ignored, so a late callback after the window is gone
        // does not crash the screen.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    /**
     * 获取报告列表
     */
    private void getReportList() {
        // Reports are looked up by the selected patient's default hospital card id, not by the
        // patient id.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("cardId", mPatient.getDefaultHospitalCardId());
        String url = app.getServerUrl() + "/PacsLisReport/QueryReportListNew";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryReportListResp resp = g.fromJson(response.toString(), QueryReportListResp.class);

                // The list is cleared before msgCode is checked, so an error reply also empties
                // the rows. The adapter is notified in both branches.
                mDatas.clear();
                if (resp.getMsgCode() == 0) {
                    if (resp.getData() != null) {
                        mDatas.addAll(resp.getData());
                        // Rows are put newest first by checkDate before the adapter is notified.
                        SortList(mDatas);
                    }
                    // The visibility update follows the tab the user is on. On the image tab the
                    // list is refreshed but stays hidden.
                    if (barType == 1) {
                        plvListView.setVisibility(View.GONE);
                        wvReport.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    } else {
                        if (mDatas != null && mDatas.size() > 0) {
                            plvListView.setVisibility(View.VISIBLE);
                            llyNone.setVisibility(View.GONE);
                        } else {
                            plvListView.setVisibility(View.GONE);
                            llyNone.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(ReportListNewActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(ReportListNewActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 获取pdf报告链接
     *
     * @param reportCode
     */
    private void getPdfReportUrl(String reportCode, String reportTypeCode) {
        // The three PDF lookups send the key "timestamp" in lower case, while the list requests
        // use "timeStamp". Each name is what its endpoint is called with.
        String timestamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timestamp);
        mDocumentResponse = new DocumentResponse();
        RequestParams params = new RequestParams();
        // A lab PDF is identified by the report number plus the row's report type code.
        params.put("reportNo", reportCode);
        params.put("reportTypeCode", reportTypeCode);

        params.put("token", app.getToken());
        params.put("timestamp", timestamp);
        params.put("sig", sig);

        String url = app.getServerUrl() + "/Register/GetPatientTestLisPDFDetail";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // The waiting dialog stays open through the download that may follow. It is closed
                // by the download's onFinish or on the error and empty paths below.
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A reply that does not parse, or has no data, throws into the catch below and
                // ends in a toast and a closed dialog.
                try {
                    mDocumentResponse.parseJson(response);
                    DocumentVO vo = mDocumentResponse.getData();

                    selectedDocumentVO = vo;
                    // An empty document URL means the report has not been produced yet, so no
                    // download starts.
                    if (!TextUtils.isEmpty(vo.getDocumentUrl())) {
                        downloadDocument(selectedDocumentVO, selectedDocumentName);
                    } else {
                        ToastUtil.showToast(ReportListNewActivity.this, "暂无报告结果");
                        hideWaitingDialog();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ReportListNewActivity.this, "文件获取失败");
                    hideWaitingDialog();
                    Log.e("reportdev", e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideWaitingDialog();
            }

            // Left empty on purpose: closing the dialog here would end it before the chained
            // download finished.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 下载报告
     *
     * @param vo
     * @param documentName
     */
    private void downloadDocument(final DocumentVO vo, final String documentName) {
        // The old file is removed before writing, so ShowPdfActivity never opens a stale report
        // under the shared name.
        judgeAttachmentExist();
        HttpTools mHttpTools = new HttpTools(this);
        // The download goes straight to downloadPath/tempFileName. The same path is handed to the
        // viewer in onResult.
        mHttpTools.download(vo.getDocumentUrl(), downloadPath + "/" + tempFileName, true, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(String s) {
                // The viewer gets the local path, the row name as its title, a "deleteFile" marker
                // and the server's own document name.
                Intent intent = new Intent(ReportListNewActivity.this, ShowPdfActivity.class);
                intent.putExtra("url", downloadPath + "/" + tempFileName);
                intent.putExtra("name", documentName);
                intent.putExtra("deleteFile", "deleteFile");
                intent.putExtra("documentName", vo.getDocumentName());

                startActivity(intent);
            }

            @Override
            public void onLoading(long l, long l1) {

            }

            @Override
            public void onFinish() {
                // This is where the waiting dialog opened by the PDF lookup closes, on both
                // success and error.
                hideWaitingDialog();
            }

            @Override
            public void onError(Exception e) {
                // The error shows only the exception's message text.
                ToastUtil.showToast(ReportListNewActivity.this, e.getMessage());
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 判断缓存目录文件夹是否存在，并删除文件
     */
    private void judgeAttachmentExist() {
        // Creates the download folder on first use and deletes any earlier report at the fixed
        // path. It also keeps a File handle to that path in reportDocument.
        File downloadDir = new File(downloadPath);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        reportDocument = new File(downloadPath + "/" + tempFileName);
        if (reportDocument.exists()) {
            reportDocument.delete();
        }
    }


    /**
     * 获取pdf类型的pacs报告内容
     *
     * @param pacsReportCode pacsReportCode
     */
    private void getPacsPdfReportUrl(String pacsReportCode) {
        // Same flow as getPdfReportUrl. A PACS report, checkType "2", is looked up by its
        // pacsReportCode alone.
        String timestamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timestamp);
        mDocumentResponse = new DocumentResponse();
        RequestParams params = new RequestParams();
        params.put("pacsReportCode", pacsReportCode);
        params.put("token", app.getToken());
        params.put("timestamp", timestamp);
        params.put("sig", sig);

        String url = app.getServerUrl() + "/Register/GetPatientTestPDFDetail";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Parsing and the empty-URL check behave the same as in the lab PDF flow.
                    mDocumentResponse.parseJson(response);
                    DocumentVO vo = mDocumentResponse.getData();

                    selectedDocumentVO = vo;
                    if (!TextUtils.isEmpty(vo.getDocumentUrl())) {
                        downloadDocument(selectedDocumentVO, selectedDocumentName);
                    } else {
                        ToastUtil.showToast(ReportListNewActivity.this, "暂无报告结果");
                        hideWaitingDialog();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ReportListNewActivity.this, "文件获取失败");
                    hideWaitingDialog();
                    Log.e("reportdev", e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideWaitingDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 获取统一的pdf报告内容
     *
     * @param localId localId
     */
    private void getPatientCommonPDFDetail(String localId) {
        // The third PDF kind, checkType "3", is looked up by the row id sent as localId.
        // Everything after the reply matches the other two lookups.
        String timestamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timestamp);
        mDocumentResponse = new DocumentResponse();
        RequestParams params = new RequestParams();
        params.put("localId", localId);
        params.put("token", app.getToken());
        params.put("timestamp", timestamp);
        params.put("sig", sig);

        String url = app.getServerUrl() + "/Register/GetPatientCommonPDFDetail";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // On success the shared download runs with the name saved when the row was
                    // tapped.
                    mDocumentResponse.parseJson(response);
                    DocumentVO vo = mDocumentResponse.getData();

                    selectedDocumentVO = vo;
                    if (!TextUtils.isEmpty(vo.getDocumentUrl())) {
                        downloadDocument(selectedDocumentVO, selectedDocumentName);
                    } else {
                        ToastUtil.showToast(ReportListNewActivity.this, "暂无报告结果");
                        hideWaitingDialog();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ReportListNewActivity.this, "文件获取失败");
                    hideWaitingDialog();
                    Log.e("reportdev", e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideWaitingDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 生成影像查看链接
     */
    private void createImageUrl(String patientName,
                                String patientNo,
                                String patientAge,
                                String patientGender) {
        // Each patient field is Base64-encoded on its own, and "encrypt=1" is sent with them. The
        // age is worked out from the birth date by AgeUtil before encoding.
        String patientNameBase64 = Base64Util.encodeData(patientName);
        String patientNoBase64 = Base64Util.encodeData(patientNo);
        String patientAgeBase64 = Base64Util.encodeData(patientAge);
        String patientGenderBase64 = Base64Util.encodeData(patientGender);
        // processName and the parameter names are fixed in the URL; only the four encoded values
        // change from one patient to the next.
        imageWebUrl = "http://pacs.hospital.example:8081/login/imgUrl?patientName=" + patientNameBase64 +
                "&patientNo=" + patientNoBase64 +
                "&encrypt=1" +
                "&patientAge=" + patientAgeBase64 +
                "&patientGender=" + patientGenderBase64 +
                "&processName=wechat";
        Log.e("reportdev", "imageWebUrl : "+imageWebUrl);
        // The WebView loads as soon as a patient is set, even while the list tab is showing, so
        // the images are ready when the user switches tabs.
        loadImage(imageWebUrl);
    }

    /**
     * Only ever set to true and never cleared, so once any page has finished, later link
     * navigations go to ImageDetailActivity, even for a newly selected patient.
     */
    private boolean loadFinish;//html是否加载完毕
    private void loadImage(String url) {
        // The image page needs JavaScript and DOM storage. Zoom and a wide viewport let large
        // images be scaled inside the tab.
        WebSettings ws = wvReport.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptEnabled(true);

        ws.setDomStorageEnabled(true);  //启用或禁用DOM缓存,h5缓存网页

        ws.setSupportZoom(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        ws.setBuiltInZoomControls(true);
        // Applies from API 22 upward and lets the page load http resources inside an https page.
        if (Build.VERSION.SDK_INT > 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvReport.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadFinish = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links before the first page finishes, such as redirects, load in place. Links
                // after it open a separate detail screen with that URL.
                if (loadFinish) {
                    Intent i = new Intent(ReportListNewActivity.this, ImageDetailActivity.class);
                    i.putExtra("detailUrl", url);
                    startActivity(i);
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches means the WebView never follows a link on its
                // own.
                return true;    //页面加载完后的跳转在影像详情页打开，否则在当前WebView中加载
            }
        });

        wvReport.loadUrl(url);
    }

    /**
     * Sorts in place by checkDate, descending. For example, dates 5, 9 and 7 become 9, 7 and 5.
     * Collections.sort is stable, so rows with equal dates keep the server's order.
     */
    private void SortList(ArrayList<ReportModel> list) {
        Collections.sort(list, new Comparator<ReportModel>() {
            public int compare(ReportModel o1, ReportModel o2) {
                return (o1.getCheckDate() < o2.getCheckDate()) ? 1 : ((o1.getCheckDate() > o2.getCheckDate()) ? -1 : 0);
            }
        });
    }
}
