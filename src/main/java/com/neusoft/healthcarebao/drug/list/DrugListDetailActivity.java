/*
 * Shows the drug details for one register entry. onCreate binds views, then initView reads barType
 * and registerId from the intent and wires a DrugListDetailAdapter over the list mDatas, and
 * getDatas requests the details from the server. A reply with msgCode 0 is appended to that same
 * list and the adapter is refreshed; other codes and network failures show a toast instead.
 * Tapping a row's detail label flips that item's isShow flag, which the adapter reads to expand or
 * collapse the notes. A progress dialog covers the request from start to finish.
 */
package com.neusoft.healthcarebao.drug.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.list.models.DrugDetialModel;
import com.neusoft.healthcarebao.drug.list.models.QueryDrugDetialListResp;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class DrugListDetailActivity extends HealthcarebaoActivity {

    /**
     * Filled by the ButterKnife binding in onCreate; initView uses it, so ButterKnife.bind must
     * run first.
     */
    @BindView(R.id.rv_drug_detail)
    RecyclerView rvDrugDetail;
    private MyProgressDialog progressDialog;
    /**
     * Holds -1 when the intent has no barType extra.
     */
    private int barType;
    private String registerId;
    /**
     * The same list instance is handed to the adapter, so adding to it here and then notifying is
     * how rows appear.
     */
    private ArrayList<DrugDetialModel> mDatas;
    private DrugListDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_list_detail);
        ButterKnife.bind(this);

        initView();
        initActionBar();
        getDatas();
    }

    private void initView(){
        barType = getIntent().getIntExtra("barType",-1);
        registerId = getIntent().getStringExtra("registerId");

        mDatas = new ArrayList<>();
        mAdapter = new DrugListDetailAdapter(this,mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new DrugListDetailAdapter.OnRecyclerViewItemClickListener(){
            @Override
            public void onItemClicked(DrugListDetailAdapter adapter, int postion) {
                // A missing, empty or "0" flag becomes "1", and anything else becomes "0"; for
                // example null goes to "1" and expands the notes, and a second tap sets "0" and
                // collapses them.
                if(TextUtils.isEmpty(mDatas.get(postion).getIsShow()) || "0".equals(mDatas.get(postion).getIsShow())){
                    mDatas.get(postion).setIsShow("1");
                }else{
                    mDatas.get(postion).setIsShow("0");
                }
                // Rebinds every row so the adapter picks up the new flag.
                mAdapter.notifyDataSetChanged();
            }
        });
        rvDrugDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDrugDetail.setAdapter(mAdapter);
    }

    /**
     * 从服务器获取药品详情
     */
    private void getDatas(){
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        // barType 0 asks for "MZ"; any other value, including the -1 default, asks for "ZY".
        if(barType == 0){
            params.put("type", "MZ");
        }else {
            params.put("type", "ZY");
        }
        params.put("RegisterId", registerId);

        String url = app.getServerUrl() + "/Pharmacy/QueryDrugDetialList";
        PalmhostpitalHttpClient.getNoBaseURl(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                // Gson maps the whole JSON reply onto QueryDrugDetialListResp by field name.
                QueryDrugDetialListResp resp = g.fromJson(response.toString(),QueryDrugDetialListResp.class);
                if(resp.getMsgCode() == 0){
                    // Appends rather than replaces, so each successful request adds its items;
                    // getDatas runs once per onCreate.
                    mDatas.addAll(resp.getData());
                    mAdapter.notifyDataSetChanged();
                }else{
                    // Message and code are joined with no separator, e.g. message "error" with
                    // code 2 shows "error2".
                    Toast.makeText(DrugListDetailActivity.this,resp.getMsg()+resp.getMsgCode(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DrugListDetailActivity.this,"获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Hashes the app code followed by the timestamp string with MD5.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        // Keeps the dialog so that hideLoading can dismiss it.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Dismisses only a dialog that is showing and then drops the reference, so extra calls do
        // nothing; any exception from dismissing is caught and ignored.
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
     * Sets the title and a home action that closes this screen.
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("药品名");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }
}
