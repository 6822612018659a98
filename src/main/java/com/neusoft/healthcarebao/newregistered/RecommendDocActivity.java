/*
 * Lists doctors returned by the Register/GetRegNoticeDoctors service and opens a doctor's schedule
 * when a row is tapped. onCreate binds the views, sets up the action bar and creates the adapter
 * over mDatas, then calls getData. getData sends a signed, token-bearing request. A loading dialog
 * is shown when the request starts and dismissed when it ends. On a zero msgCode, the doctor list
 * is copied into mDatas and the list view is shown. On any other code, or on a network failure, a
 * toast is shown instead.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.RecommendDocAdapter;
import com.neusoft.healthcarebao.newregistered.models.GetRegNoticeDoctorsResp;
import com.neusoft.healthcarebao.newregistered.models.RecommendDocModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class RecommendDocActivity extends HealthcarebaoActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    private MyProgressDialog progressDialog;

    private RecommendDocAdapter mAdapter;

    /**
     * The same list object is shared by the adapter and the click handler. It is cleared and
     * refilled in place, so the adapter keeps seeing current rows and a tapped position indexes
     * the same data.
     */
    private ArrayList<RecommendDocModel> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_doc);
        ButterKnife.bind(this);

        // The order matters: initView must create mDatas and mAdapter before getData's reply can
        // write into them.
        initActionBar();

        initView();

        getData();

    }

    private void initView(){
        mDatas = new ArrayList<>();
        mAdapter = new RecommendDocAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new RecommendDocAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(RecommendDocAdapter adapter, int position) {
                Intent intent = new Intent(RecommendDocActivity.this, DocScheduleActivity.class);
                // Both ids are read from the tapped row's model, so DocScheduleActivity receives
                // the doctor and the department that row belongs to.
                intent.putExtra("docId",mDatas.get(position).getId());
                intent.putExtra("deptId",mDatas.get(position).getDeptId());
                startActivity(intent);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);

    }

    private void getData(){
        // The timestamp string is computed once and used twice, inside the signature and as the
        // timestamp parameter, so the two always match.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // sig is the MD5 of the app code followed by the timestamp; for example, app code C and
        // timestamp 123 give MD5("C123").
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();

        params.put("sig",sig);
        params.put("timestamp",timeStamp);
        // The session token comes from the application object (app), alongside the server URL used
        // below.
        params.put("token",app.getToken());

        // The endpoint is built from the configured server URL rather than a client base URL,
        // which is why getNoBaseURl is used.
        String url = app.getServerUrl() + "/Register/GetRegNoticeDoctors";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                GetRegNoticeDoctorsResp resp = gson.fromJson(response.toString(), GetRegNoticeDoctorsResp.class);
                // A msgCode of 0 marks success; any other code goes to the toast branch below.
                if (resp.getMsgCode() == 0) {
                    mDatas.clear();
                    // Rows are added and the adapter refreshed only when data exists and its
                    // doctor list has at least one entry.
                    if(resp.getData()!=null && resp.getData().getDoctorList().size()>0) {
                        mDatas.addAll(resp.getData().getDoctorList());
                        mAdapter.notifyDataSetChanged();
                        if (mDatas != null && mDatas.size() == 0) {
                            rvList.setVisibility(View.GONE);
                            llyNone.setVisibility(View.VISIBLE);
                        } else {
                            // With rows present, the list is shown and the empty placeholder is
                            // hidden.
                            rvList.setVisibility(View.VISIBLE);
                            llyNone.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The toast text is the message with the code appended directly, so message
                    // "busy" with code 5 reads "busy5".
                    Toast.makeText(RecommendDocActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A transport or HTTP failure shows only a generic "failed to get data" toast; the
                // list and placeholder are left as they were.
                ToastUtil.makeText(RecommendDocActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lly_doc_list:
                break;
        }
    }


    /**
     * This uses the app code, not the session token, so the signature does not depend on who is
     * logged in.
     */
    private String signTempToken(String timeStamp) {
        String token=AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * The dialog is kept in a field so hideLoading can dismiss this same instance.
     */
    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    /**
     * The field is nulled after dismissal, so a repeated call does nothing. Any exception while
     * dismissing is caught and ignored, so onFinish cannot crash here.
     */
    private void hideLoading() {
        try{
            if(progressDialog!=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
                progressDialog=null;
            }
        }catch(Exception et){
            et.getMessage();
        }
    }

    /**
     * The home action closes this screen rather than navigating elsewhere.
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("最近看诊医生");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                RecommendDocActivity.this.finish();
            }
        });
    }


}
