/*
 * Shows one patient's drug reminders in a list and lets the user add, edit or delete them.
 * `onCreate` binds the views, then `initView` reads the patient ID and wires an adapter to the
 * shared `mDatas` list. After that, `getData` fetches the reminders and refills that list in
 * place. A long press on a row opens a confirmation dialog whose delete button calls
 * `deleteRemind`, and a successful delete calls `getData` again. `onRestart` also reloads, so
 * changes made on `DrugRemindSetActivity` appear on return. Both requests sign with
 * `signTempToken` and share one progress dialog.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.R;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.remind.models.QueryPPRInfoModel;
import com.neusoft.healthcarebao.drug.remind.models.QueryPPRInfoResp;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.AddFamilyMemberNewResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 药品提醒列表页面
 */
public class DrugRemindListActivity extends HealthcarebaoActivity implements View.OnClickListener {
    @BindView(com.neusoft.sysucc.app.patient.R.id.remind_set_back)
    ImageView remindSetBack;
    @BindView(com.neusoft.sysucc.app.patient.R.id.head)
    RelativeLayout head;
    @BindView(com.neusoft.sysucc.app.patient.R.id.rcv_remind_list)
    RecyclerView rcvRemindList;
    @BindView(R.id.add)
    TextView add;
    /**
     * Taken from the launching intent's "patientId" extra and sent with every request and every
     * `DrugRemindSetActivity` launch.
     */
    private String mPatientId;
    /**
     * The adapter holds this same instance, so it must be changed in place (clear and addAll),
     * never reassigned, or the list on screen stops updating.
     */
    private ArrayList<QueryPPRInfoModel> mDatas;
    private DrugRemindListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.neusoft.sysucc.app.patient.R.layout.activity_drug_remind_list);
        ButterKnife.bind(this);
        // `initView` must run before `getData`, because the response callback writes into `mDatas`
        // and notifies `mAdapter`, and both are created there.
        initView();
        getData();
    }

    private void initView() {
        mPatientId = getIntent().getStringExtra("patientId");
        mDatas = new ArrayList<>();
        mAdapter = new DrugRemindListAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new DrugRemindListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(DrugRemindListAdapter adapter, int position) {

            }

            @Override
            public void onEditClicked(DrugRemindListAdapter adapter, int position) {

                Intent intent = new Intent(DrugRemindListActivity.this, DrugRemindSetActivity.class);
                intent.putExtra("patientId", mPatientId);
                // The position comes from the holder's `getAdapterPosition`, so it indexes the
                // same list the adapter renders.
                QueryPPRInfoModel model = mDatas.get(position);
                // Unlike the add button, this path hands the set screen an existing reminder along
                // with the patient ID.
                intent.putExtra("remindModel", model);
                startActivity(intent);

            }

            @Override
            public void onItemLongClicked(DrugRemindListAdapter adapter, final int position) {
                new AlertDialog(DrugRemindListActivity.this).builder()
                        .setTitle("删除提醒")
                        .setMsg("确定删除 " + mDatas.get(position).getPillName() + " 的提醒吗？")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A reminder is identified for deletion by its pill code plus the
                                // first 10 characters of its begin time, so "YYYY-MM-DD hh:mm:ss"
                                // is sent as "YYYY-MM-DD". A begin time shorter than 10 characters
                                // throws `StringIndexOutOfBoundsException`.
                                deleteRemind(mDatas.get(position).getPillCode(),mDatas.get(position).getBeginTime().substring(0,10));
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        rcvRemindList.setLayoutManager(new LinearLayoutManager(this));
        rcvRemindList.setAdapter(mAdapter);

        remindSetBack.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    private void getData() {
        // A fresh timestamp is taken per request, and the same string must go into both the
        // signature and the "timeStamp" parameter.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("patientId", mPatientId);
        params.put("beginTime", "");
        params.put("endTime", "");


        // The URL is absolute, which is why the no-base-URL variant of the client is used.
        String url = app.getServerUrl() + "/Pharmacy/QueryPPRInfo";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryPPRInfoResp resp = g.fromJson(response.toString(), QueryPPRInfoResp.class);

                // A msgCode of 0 means success. The whole list is replaced and
                // `notifyDataSetChanged` redraws every row.
                if (resp.getMsgCode() == 0) {
                    mDatas.clear();
                    mDatas.addAll(resp.getData());
                    mAdapter.notifyDataSetChanged();

                    if (null != mDatas && mDatas.size() > 0) {
                    }
                } else {
                    // The message and the code are joined with no separator, so message "x" with
                    // code 2 shows as "x2".
                    Toast.makeText(DrugRemindListActivity.this, "" + resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DrugRemindListActivity.this, "获取数据失败").show();

            }

            @Override
            public void onFinish() {
                // `onFinish` dismisses the dialog after both success and failure.
                hideLoading();
            }
        });
    }

    /**
     * Unlike `getData`, this request carries token, timeStamp and sig in the query string, while
     * the form body carries the capitalised keys. The local named `token` holds the signature, not
     * the app token.
     */
    private void deleteRemind(String drugCode, String beginTime) {
        String timestamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = signTempToken(timestamp);
        RequestParams params = new RequestParams();
        params.put("PatientId", mPatientId);
        params.put("PillCode", drugCode);
        params.put("BeginTime", beginTime);
        String url = "/Pharmacy/DeletePPRInfo?token=" + ((MyApp) getApplication()).getToken()
                + "&timeStamp=" + timestamp + "&sig=" + token;
        PalmhostpitalHttpClient.postNoBaseUrl(this, app.getServerUrl() + url, params,
                new BaseJsonHttpResponseHandler<AddFamilyMemberNewResp>() {
                    @Override
                    public void onStart() {
                        showLoading();

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddFamilyMemberNewResp response) {
                        // Here the dialog is hidden inside `onSuccess` and `onFailure` themselves,
                        // because this handler's `onFinish` only calls super.
                        hideLoading();
                        if (response.getMsgCode() == 0) {
                            Toast.makeText(DrugRemindListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            // The list is not edited locally; reloading from the server is what
                            // removes the deleted row.
                            getData();
                        } else {
                            Toast.makeText(DrugRemindListActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddFamilyMemberNewResp errorResponse) {
                        hideLoading();

                    }

                    @Override
                    protected AddFamilyMemberNewResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                        // Reads the first JSON value in the raw body into `AddFamilyMemberNewResp`
                        // with Jackson. The same parsing is used whether or not the response is a
                        // failure.
                        return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData), AddFamilyMemberNewResp.class).next();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; the only listeners set are for the add text and the
        // back image.
        switch (v.getId()) {
            case R.id.add:

                Intent intent = new Intent(DrugRemindListActivity.this, DrugRemindSetActivity.class);
                intent.putExtra("patientId", mPatientId);
                // No "remindModel" extra is sent, so the set screen receives only the patient ID.
                startActivity(intent);
                break;

            case com.neusoft.sysucc.app.patient.R.id.remind_set_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // `onCreate` performs the first load, and every later return to this screen reloads so
        // that additions and edits show.
        getData();
    }

    /**
     * 对AppCode和时间戳取MD5得到的sign
     */
    private String signTempToken(String timeStamp) {
        // The signature is the MD5 of the app code followed directly by the timestamp string.
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }


    private MyProgressDialog progressDialog;

    private void showLoading() {
        // Only the most recently shown dialog is kept, and that is the one `hideLoading`
        // dismisses.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Any exception from dismissing, for example once the window is gone, is caught and
        // ignored. The field is cleared only after a successful dismiss.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }
}
