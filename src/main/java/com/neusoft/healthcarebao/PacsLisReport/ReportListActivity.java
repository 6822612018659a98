/*
 * Lists a patient's reports and opens the one chosen. onInit reads the card id from the intent,
 * onLoadData fetches the reports through the report service, changeData turns them into sorted row
 * maps, and onHandleMessage binds those rows to the pull list. Tapping a completed report either
 * opens its detail URL in ReportContentActivity or asks one of three server endpoints for a PDF
 * address. When an address comes back, a permission request runs, and its grant downloads the file
 * to a fixed path and shows it in ShowPdfActivity. selectedDocumentVO and selectedDocumentName
 * carry the choice across these asynchronous steps.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.android.volley.ext.HttpCallback;
import com.android.volley.ext.tools.HttpTools;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.PacsLisReport.dto.DocumentVO;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.network.http.response.DocumentResponse;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IPacsLisReportService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.PermissionUtils;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.PacsLisReportDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 功能  检验检查报告
 */
public class ReportListActivity extends HealthcarebaoNetworkActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private PullRefreshListView pullListView;
    private List<Map<String, Object>> listViewData;
    private IPacsLisReportService service;
    private FamilyMemberDto familyMemberDto;
    /**
     * Stays null when the intent has no FamilyMemberDto, and onLoadData passes it to the service
     * either way.
     */
    private String cardNoId;
    private MyApp myApp;
    private ActionBar actionBar;
    /**
     * Computed once, when the activity object is created, so every request from this screen sends
     * the same timestamp and signature.
     */
    String timestamp = String.valueOf(AppUtil.GetTimeStamp());
    /**
     * Must be declared after timestamp, because field initializers run in textual order and
     * signTempToken needs the timestamp already set.
     */
    String sig = signTempToken(timestamp);

    private String downloadPath;
    private DocumentVO selectedDocumentVO;
    private String tempFileName;//临时附件名
    private String selectedDocumentName;// 报告名称
    private DocumentResponse mDocumentResponse;
    private File reportDocument;//下载目标文档

    @Override
    protected int onGetLayout() {
        return R.layout.activity_register_common_pull_list_view;
    }

    @Override
    protected void onInit() {
        initActionBar();
        myApp = (MyApp) getApplication();
        // Downloads go to this folder on external storage, and judgeAttachmentExist creates it
        // when it is missing.
        downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/palmhospital_recorder";
        // Every report is downloaded under this single fixed name, so each download replaces the
        // previous file.
        tempFileName = "内镜报告.pdf";
        if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
            familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
            cardNoId = familyMemberDto.getCardNoId();
        }
        service = app.getServiceFactory().CreatePacsLisReportService();
        pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
        listViewData = new ArrayList<Map<String, Object>>();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // A null or empty return value gives an empty row list (see changeData), and
        // onHandleMessage then binds whatever listViewData holds.
        ResultDto<List<PacsLisReportDto>> list = service.queryReportListNew(cardNoId);
        listViewData = changeData(list.getReturnValue());
    }

    @Override
    protected void onHandleMessage(Message msg) {
        iniUi();
    }

    private void iniUi() {
        // The toast appears every time the list is rebuilt, including after a refresh.
        ToastUtil.makeText(this, "仅能查看到已出结果的报告，未出结果的报告请稍后再查看。").show();
        // The refresh action replaces the home action only when there are rows. Otherwise the back
        // action set in initActionBar stays.
        if (listViewData != null && listViewData.size() > 0 && actionBar != null) {
            actionBar.setHomeAction(
                    new ActionBar.IntentAction(this, null, R.drawable.refresh) {
                        @Override
                        public void performAction(View view) {
                            refreshData();
                        }
                    });
        }
        // The keys in the from array must match those written by changeData, and each key's value
        // goes to the view id at the same index.
        SimpleAdapter adapter = new SimpleAdapter(this, listViewData, R.layout.list_item_pacslisreport,
                new String[]{"year", "monthDay", "CheckName", "deptName", "State"},
                new int[]{R.id.tv_pacs_lis_year, R.id.tv_pacs_lis_month, R.id.tv_pacs_lis_item,
                        R.id.tv_pacs_lis_department, R.id.tv_pacs_lis_state});
        pullListView.setAdapter(adapter);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewItemClick(parent, position);
            }
        });
        setEmptyview(pullListView);
    }

    /**
     * 给ListView的点击事件做回调
     *
     * @param parent
     * @param position
     */
    private void listViewItemClick(AdapterView<?> parent, int position) {
        // The adapter returns the same row map that changeData built, so its Dto entry holds the
        // full report.
        final Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
        PacsLisReportDto dto = (PacsLisReportDto) map.get("Dto");
        // Rows whose state is not the completed text do nothing when tapped.
        if (dto.getState().equals("已完成")) {
            // Visit type "1" with check type "1", "2" or "3" picks one of three PDF endpoints, and
            // any other combination falls back to the web detail URL. The check name is stored
            // first so the later download can label the PDF.
            if (dto.getVisitType().equals("1") && dto.getCheckType().equals("1")) {
                selectedDocumentName = dto.getCheckName();
                getPdfReportUrl(dto.getId(),dto.getReportType());
            } else if (dto.getVisitType().equals("1") && dto.getCheckType().equals("2")) {
                selectedDocumentName = dto.getCheckName();
                getPacsPdfReportUrl(dto.getId());
            } else if (dto.getVisitType().equals("1") && dto.getCheckType().equals("3")) {
                selectedDocumentName = dto.getCheckName();
                getPatientCommonPDFDetail(dto.getId());
            } else {
                // With an empty detail URL only a toast is shown, and no screen opens.
                if (dto.getReportDetailUrl().equals("")) {
                    ToastUtil.showToast(this, "报告未出");
                } else {
                    Intent intent = new Intent(ReportListActivity.this, ReportContentActivity.class);
                    intent.putExtra("CheckName", dto.getCheckName());
                    intent.putExtra("Url", dto.getReportDetailUrl());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 生成请求签名
     */
    private String signTempToken(String timeStamp) {
        // The signature is the MD5 of the app code followed directly by the timestamp text.
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * Asks the server for the PDF address of a report with check type "1". On success the parsed
     * DocumentVO goes into selectedDocumentVO, and a non-empty URL hands control to
     * requestPermission while the waiting dialog stays up for the download. An empty URL or a
     * parse error shows a toast and hides the dialog, and a failed request only hides it.
     */
    private void getPdfReportUrl(String reportCode,String reportTypeCode) {
        mDocumentResponse = new DocumentResponse();
        RequestParams params = new RequestParams();
        params.put("reportNo", reportCode);
        params.put("reportTypeCode",reportTypeCode);
        params.put("token", myApp.getToken());
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        // The full server URL is built here from the app's server address, because this call takes
        // no base URL.
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/Register/GetPatientTestLisPDFDetail", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    mDocumentResponse.parseJson(response);
                    DocumentVO vo = mDocumentResponse.getData();
                    selectedDocumentVO = vo;
                    if (!TextUtils.isEmpty(vo.getDocumentUrl())) {
                        requestPermission();
                    } else {
                        ToastUtil.showToast(ReportListActivity.this, "暂无报告结果");
                        hideWaitingDialog();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ReportListActivity.this, "文件获取失败");
                    hideWaitingDialog();
                    Log.e("report_dev",e.getMessage());
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideWaitingDialog();
            }

        });
    }

    /**
     * Same flow as getPdfReportUrl, but keyed by pacsReportCode and sent to its own endpoint for
     * check type "2".
     */
    private void getPacsPdfReportUrl(String pacsReportCode) {
        mDocumentResponse = new DocumentResponse();
        RequestParams params = new RequestParams();
        params.put("pacsReportCode", pacsReportCode);
        params.put("token", myApp.getToken());
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/Register/GetPatientTestPDFDetail", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    mDocumentResponse.parseJson(response);
                    DocumentVO vo = mDocumentResponse.getData();
                    selectedDocumentVO = vo;
                    if (!TextUtils.isEmpty(vo.getDocumentUrl())) {
                        requestPermission();
                    } else {
                        ToastUtil.showToast(ReportListActivity.this, "暂无报告结果");
                        hideWaitingDialog();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ReportListActivity.this, "文件获取失败");
                    hideWaitingDialog();
                    Log.e("report_dev",e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideWaitingDialog();
            }

        });
    }

    /**
     * Same flow again for check type "3", keyed by localId.
     */
    private void getPatientCommonPDFDetail(String localId) {
        mDocumentResponse = new DocumentResponse();
        RequestParams params = new RequestParams();
        params.put("localId", localId);
        params.put("token", myApp.getToken());
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/Register/GetPatientCommonPDFDetail", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    mDocumentResponse.parseJson(response);
                    DocumentVO vo = mDocumentResponse.getData();
                    selectedDocumentVO = vo;
                    if (!TextUtils.isEmpty(vo.getDocumentUrl())) {
                        requestPermission();
                    } else {
                        ToastUtil.showToast(ReportListActivity.this, "暂无报告结果");
                        hideWaitingDialog();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ReportListActivity.this, "文件获取失败");
                    hideWaitingDialog();
                    Log.e("report_dev",e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideWaitingDialog();
            }

        });
    }

    /**
     * 检查附件文件夹是否存在
     */
    private void judgeAttachmentExist() {
        // Creates the download folder when it is absent, and removes any file left from an earlier
        // download before the new one is written.
        File dirFile = new File(downloadPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        reportDocument = new File(downloadPath + "/" + tempFileName);
        if (reportDocument.exists()) {
            reportDocument.delete();
        }
    }

    /**
     * 下载报告文档
     */
    private void downloadDocument(final DocumentVO vo, final String documentName ) {
        // Must run first so the folder exists and reportDocument points at the target path.
        judgeAttachmentExist();
        HttpTools mHttpTools = new HttpTools(this);
        // The target path is the same one handed to ShowPdfActivity in onResult, so the viewer
        // opens the file just written.
        mHttpTools.download(vo.getDocumentUrl(), downloadPath + "/" + tempFileName, true, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long count, long current) {
            }

            @Override
            public void onError(Exception e) {
                // A download error only shows the exception message as a toast.
                ToastUtil.showToast(ReportListActivity.this, e.getMessage());
            }

            @Override
            public void onFinish() {
                // Hides the waiting dialog that the PDF-address request left open.
                hideWaitingDialog();
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onResult(String result) {
                // ShowPdfActivity receives the local path, the row's check name as name, the
                // "deleteFile" flag and the server's document name.
                Intent intent = new Intent(ReportListActivity.this, ShowPdfActivity.class);
                intent.putExtra("url", downloadPath + "/" + tempFileName);
                intent.putExtra("name", documentName);
                intent.putExtra("deleteFile", "deleteFile");
                intent.putExtra("documentName", vo.getDocumentName());
                startActivity(intent);
            }
        });
    }

    /**
     * Only request code 8 starts the download. Other granted codes are logged and otherwise
     * ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            Log.e("report_dev","requestCode :"+requestCode);
            switch (requestCode) {
                case 8:
                    // 权限获取后下载报告文档
                    downloadDocument(selectedDocumentVO, selectedDocumentName);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's result to PermissionUtils, which reports grants back through
        // mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Requests codes 7 and 8 together. The download starts when code 8 is reported granted, using
     * the document fetched just before this call.
     */
    public void requestPermission() {
        List<Integer> permissionsList = new ArrayList<>();
        // 下载前需申请的权限
        permissionsList.add(7);
        permissionsList.add(8);
        PermissionUtils.requestMultiPermissions(this, permissionsList, mPermissionGrant);
    }

    /**
     * 数据解析
     *
     * @param regLists 数据源
     * @return ListView可用的数据集合
     */
    private List<Map<String, Object>> changeData(List<PacsLisReportDto> regLists) {
        // Builds one map per report, keeping every field the adapter and click handler read, then
        // orders the rows by DateTime text, newest text first.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<PacsLisReportDto> pacsLis = new ArrayList<PacsLisReportDto>();
        // Null or empty input returns an empty list, so the adapter shows no rows.
        if (regLists == null || regLists.size() == 0) {
            return list;
        }
        for (PacsLisReportDto report : regLists) {
            Map<String, Object> map = new HashMap<String, Object>();// ListView每一个
            map.put("CheckName", report.getCheckName());// 检查名称
            map.put("year", report.getCheckDateYearText());
            map.put("monthDay", report.getCheckDateMonthDayText());
            map.put("Type", report.getCheckType());// 报告类型
            map.put("State", report.getState());// 状态
            // A missing department name, or the literal text "null", is shown as blank.
            if (TextUtils.isEmpty(report.getDeptName()) || "null".equals(report.getDeptName())) {
                map.put("deptName", "");
            } else {
                map.put("deptName", report.getDeptName());

            }
            map.put("ReportDetailUrl", report.getReportDetailUrl());
            map.put("CheckId", report.getCheckId());
            map.put("Date", report.getCheckDate());
            map.put("DateTime", report.getCheckDateText());
            map.put("visitType", report.getVisitType());
            map.put("checkType", report.getCheckType());
            map.put("reportType", report.getReportType());
            // Keeps the whole DTO so listViewItemClick can read fields that are not shown in the
            // row.
            map.put("Dto", report);
            list.add(map);
        }
        // 按时间升序排序后反转，得到降序
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> object1, Map<String, Object> object2) {// 实现接口中的方法
                // Compares the DateTime text character by character, so for example "10" sorts
                // before "9". After the reverse below, the greatest text comes first.
                return ((String) object1.get("DateTime")).compareTo((String) object2.get("DateTime"));
            }
        });
        Collections.reverse(list);
        return list;
    }

    private void initActionBar() {
        actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.ReportListActivity_Title);
        actionBar.setShowHome(true);
        // The back action calls finish() directly rather than going through onBackPressed.
        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

}
