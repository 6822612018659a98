/*
 * Shows the family members returned for the app token in a list and lets the user add one until
 * the list holds 10. initView creates the list and adapter and wires the add button; loadData then
 * replaces the list contents from the /User/QueryFamilyMemberList response and sets the button
 * state, so initView must run before loadData. The add button opens CheckIdCardActivity for a
 * result, and a RESULT_OK return triggers a reload. A progress dialog covers each request from
 * start to finish.
 */
package com.neusoft.healthcarebao.newappuser;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class SelectPatientActivity extends HealthcarebaoActivity implements View.OnClickListener {
    @BindView(R.id.ab_title)
    ActionBar abTitle;
    @BindView(R.id.rv_patient_list)
    RecyclerView rvPatientList;
    @BindView(R.id.btn_add_memober)
    Button btnAddMemober;

    /**
     * Shared with mAdapter: loadData changes this same list in place and then notifies the
     * adapter, so it must not be swapped for a new instance.
     */
    private ArrayList<PatientVO> mDatas;
    private FamilyMemberAdapter mAdapter;
    /**
     * Request code sent with the add-member launch; onActivityResult reacts to resultCode alone,
     * so any child returning RESULT_OK triggers a reload.
     */
    private static int requestCodeAdd = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient);
        ButterKnife.bind(this);
    }

    private void initView() {
        initActionBar();
        mDatas = new ArrayList<>();
        mAdapter = new FamilyMemberAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new FamilyMemberAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(FamilyMemberAdapter adapter, int position) {

            }

            @Override
            public void onItemLongClicked(FamilyMemberAdapter adapter, int position) {

            }
        });
        rvPatientList.setLayoutManager(new LinearLayoutManager(this));
        rvPatientList.setAdapter(mAdapter);
        btnAddMemober.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {// 添加就诊人成功刷新数据
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获取数据
    private void loadData() {
        // The same timestamp string is both signed and sent, so sig and timeStamp in one request
        // always belong together.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", app.getToken());
        requestParams.put("sig", sig);
        requestParams.put("timeStamp", timeStamp);
        // getNoBaseURl takes the complete URL, so the server address is prefixed here.
        String requestURL = app.getServerUrl() + "/User/QueryFamilyMemberList";
        PalmhostpitalHttpClient.getNoBaseURl(requestURL, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                // The JSON object is turned back into text and mapped onto
                // QueryFamilyMemberListResp; a msgCode of 0 is taken as success.
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    // Clear followed by addAll keeps the adapter's list reference while replacing
                    // every entry, so a reload never duplicates rows.
                    mDatas.clear();
                    mDatas.addAll(resp.getData());
                    mAdapter.notifyDataSetChanged();
                    // The cap counts returned members: with 10 or more the button is relabelled,
                    // made unclickable and greyed; with 9 it is relabelled, made clickable again
                    // and recoloured.
                    if (mDatas!=null&&mDatas.size()>=10){
                        btnAddMemober.setText("就诊人已达10人");
                        btnAddMemober.setClickable(false);
                        btnAddMemober.setBackgroundColor(Color.rgb(204, 204, 204));
                    }else {
                        btnAddMemober.setText("添加就诊人");
                        btnAddMemober.setClickable(true);
                        btnAddMemober.setBackgroundColor(Color.parseColor("#4FB946"));
                    }
                } else {
                    // Shows the server message with the numeric code appended directly after it,
                    // e.g. message "err" and code 3 show "err3".
                    Toast.makeText(SelectPatientActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request only shows a toast; the current list and button state stay as
                // they were.
                ToastUtil.makeText(SelectPatientActivity.this, "获取数据失败")
                        .show();
            }

            @Override
            public void onFinish() {
                // Pairs with onStart so the dialog opened for this request is dismissed once the
                // handler reports the request finished.
                hideLoading();
            }

        });
    }

    /**
     * Signs a request as the MD5 of the app code followed directly by the timestamp, with no
     * separator; the same timestamp must be sent alongside it.
     */
    private String signTempToken(String timeStamp) {
        String appCode = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(appCode + timeStamp);
    }


    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("选择就诊人");
        actionBar.setShowHome(true);
        // The home action only finishes the activity, so its caller gets no result set here.
        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                SelectPatientActivity.this.finish();
            }

        });
    }

    //加载等待框
    private MyProgressDialog progressDialog;

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    //隐藏等待框
    private void hideLoading() {
        // Any exception during dismissal is swallowed; the reference is cleared only when the
        // dialog was actually showing.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the ID-card check screen for a result; its RESULT_OK return drives the reload
            // in onActivityResult.
            case R.id.btn_add_memober:
                Intent intent = new Intent(SelectPatientActivity.this, CheckIdCardActivity.class);
                startActivityForResult(intent, requestCodeAdd);
                break;
        }
    }


}
