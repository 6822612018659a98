/*
 * Shows the family members (patients) on the logged-in account and lets the user add, open or
 * delete them. onCreate binds the views, sets up the action bar, list and adapter, then loads the
 * list from the server. Tapping an item opens its detail screen, and the add button starts the
 * ID-card screen. A RESULT_OK from either one reloads the list. A long press confirms a delete,
 * sends a delete request and, on success, also sends a del edit to a second service before
 * reloading. Requests carry the token plus an MD5 signature built from the app code and a
 * timestamp.
 */
package com.neusoft.healthcarebao.newappuser;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.appuser.DuoMeiVO;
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

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

public class PatientListActivity extends HealthcarebaoActivity implements View.OnClickListener {


    @BindView(R.id.rv_patient_list)
    RecyclerView rvPatientList;
    @BindView(R.id.btn_add_memober)
    LinearLayout btnAddMemober;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.lly_list)
    LinearLayout llyList;
    /**
     * The adapter holds this exact list object, so updates clear and refill it in place and never
     * replace it. A new list would leave the adapter showing old rows.
     */
    private ArrayList<PatientVO> mDatas;
    private FamilyMemberAdapter mAdapter;

    /**
     * The most recent dialog from showLoading(); hideLoading() sets it back to null.
     */
    private MyProgressDialog progressDialog;
    private String dmUserId;
    /**
     * dmPatientId and dmRelation are set in the delete dialog before delPatient() runs, and read
     * only later, when initDuoMeiData() builds its URL after a successful delete.
     */
    private String dmPatientId;
    private String dmTel;
    private String dmRelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_list);
        // Binding must come before initView(), which uses rvPatientList and btnAddMemober right
        // away.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        initActionBar();
        mDatas = new ArrayList<>();
        mAdapter = new FamilyMemberAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new FamilyMemberAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(FamilyMemberAdapter adapter, int position) {
                Intent intent = new Intent(PatientListActivity.this, FamilyDetailActivity.class);
                // The cast assumes PatientVO is Serializable. The detail screen reads it under the
                // key "PatientVO".
                intent.putExtra("PatientVO", (Serializable) mDatas.get(position));
                startActivityForResult(intent, 10003);
            }

            @Override
            public void onItemLongClicked(FamilyMemberAdapter adapter, final int position) {

                new AlertDialog(PatientListActivity.this).builder().setTitle("删除就诊人").setMsg("确定删除就诊人吗？删除后就诊人信息将彻底丢失！")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These must be set before delPatient() is called, because the
                                // success callback runs initDuoMeiData(), which reads them. The
                                // member id sent to the server is the item's user id.
                                dmRelation = mDatas.get(position).getRelationshipCode();
                                dmPatientId =  mDatas.get(position).getHospitalIndex();
                                delPatient(mDatas.get(position).getUserId());
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        rvPatientList.setLayoutManager(new LinearLayoutManager(this));
        rvPatientList.setAdapter(mAdapter);
        // Only the add button sends clicks to onClick(); list items use the adapter's listener
        // instead.
        btnAddMemober.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_memober:
                Intent intent = new Intent(this, CheckIdCardActivity.class);
                startActivityForResult(intent, requestCodeAdd);
                break;
            default:
                break;
        }
    }

    private static int requestCodeAdd = 10002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so RESULT_OK from the detail screen (10003) or the add
        // flow (10002) both reload the list. Any other result leaves it unchanged.
        if (resultCode == RESULT_OK) {
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The timestamp goes to the server and into the signature, so both use the same value.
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
                // A zero msgCode means success. Any other code shows the server's message with the
                // code added to the end.
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    mDatas.clear();
                    mDatas.addAll(resp.getData());
                    mAdapter.notifyDataSetChanged();
                    // There is a limit of ten members. At ten or more the add button gets a
                    // lighter colour and stops taking clicks. Below ten it is turned back on, so a
                    // delete brings it back.
                    if (mDatas != null && mDatas.size() >= 10) {
                        btnAddMemober.setBackgroundColor(Color.parseColor("#92DBB9"));
                        btnAddMemober.setClickable(false);
                    } else {
                        btnAddMemober.setClickable(true);
                        btnAddMemober.setBackgroundResource(R.color.main_theme);
                    }
                    if (mDatas.size() > 0) {
                        tvNotice.setVisibility(View.VISIBLE);
                        // For 3 members this reads "已添加3位就诊人，还可以添加7位", since 10 - 3 = 7.
                        tvNotice.setText("已添加" + mDatas.size() + "位就诊人，还可以添加" + (10 - mDatas.size()) + "位");
                        llyNone.setVisibility(View.GONE);
                        llyList.setVisibility(View.VISIBLE);
                    } else {
                        tvNotice.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                        llyList.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(PatientListActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(PatientListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    private void delPatient(String memberId) {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("memberId", memberId);
        String url = app.getServerUrl() + "/User/DeleteFamilyMember";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A response without msgCode makes getInt throw. That is caught here, so no
                    // toast appears and the list is not reloaded.
                    if(response.getInt("msgCode") == 0) {
                        ToastUtil.makeText(PatientListActivity.this, "成功删除").show();
                        // The second service is told about the delete before the list reload
                        // starts. The two requests run on their own and do not wait for each
                        // other.
                        initDuoMeiData();
                        loadData();
                    }else{
                        ToastUtil.makeText(PatientListActivity.this, "删除失败,").show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(PatientListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Md5签名：应用code加时间戳
     */
    private String signTempToken(String timeStamp) {
        //DO SIGN
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }


    //ActionBar初始化
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
        actionBar.setTitle("就诊人");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                // Closing the screen through the back action returns no result to the caller.
                finish();
            }
        });
    }

    //提示框
    private void showLoading() {
        // Every request starts a new dialog and stores it in this field.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    /**
     * 隐藏提示框
     */
    private void hideLoading() {
        try {
            // Nulls the field only after dismissing it, so a second call does nothing. Any
            // exception thrown while dismissing is caught and ignored.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    private void initDuoMeiData(){
        // Empty strings are used when the user id or phone was never stored in preferences.
        dmUserId = preferences.getString("userId", "");
        dmTel = preferences.getString("phone", "");

        // Each value is passed through Uri.encode before it goes into the query string, so spaces
        // and reserved characters in ids or phone numbers cannot break the URL.
        String URL = "http://assistant.example/XiaoYiRobotSer/zzjk?Type=editContactPer&PLATFORM_USER_ID="
                +Uri.encode(dmUserId)+"&PATIENT_ID="+Uri.encode(dmPatientId)+"&CONTACT_PERSON_TEL="+
                Uri.encode(dmTel)+"&AGENT_RELATION="+Uri.encode(dmRelation)+"&EDITTYPE=del";
        // A new Volley queue is created on every call and not shared with other requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(RetrofitUtils.applyServerSetting(URL), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // A malformed reply or a non-zero code is ignored quietly. Only success and
                    // network errors get logged, so a failure here does not affect the list or the
                    // user.
                    DuoMeiVO result = gson.fromJson(response,DuoMeiVO.class);

                    if(result.getCode() == 0){
                        Log.d("DM","delpatient_success");
                    }

                }catch (Exception e){

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("DM","delpatient_error:"+error);
            }
        });
        requestQueue.add(stringRequest);
    }

}
