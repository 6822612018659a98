/*
 * Lists doctors for the entity name passed in the "entityName" extra, loaded from
 * /Register/QueryEntityItemList, and opens DocScheduleActivity with the docId and deptId of a
 * tapped row. onCreate binds the views, sets the action bar and builds the adapter around mDatas
 * before sending the single request. The adapter and the activity share mDatas, so a successful
 * response refills that list in place and notifies the adapter. An empty result hides the list and
 * shows llyNone instead. The request is signed with the MD5 of the app code plus the timestamp,
 * and a progress dialog covers it from onStart to onFinish.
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
import com.neusoft.healthcarebao.newregistered.adapter.EntityDocListAdapter;
import com.neusoft.healthcarebao.newregistered.models.EntityDocModel;
import com.neusoft.healthcarebao.newregistered.models.QueryEntityItemListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 搜索医生列表页
 */
public class EntityDocListActivity extends HealthcarebaoActivity {
    @BindView(R.id.rv_doc_list)
    RecyclerView rvDocList;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    private EntityDocListAdapter mAdapter;
    /**
     * The adapter was given this same list, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private ArrayList<EntityDocModel> mDatas;
    private MyProgressDialog progressDialog;
    private String mEntityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entity_doc_list);
        ButterKnife.bind(this);
        initActionBar();
        initView();
        getData();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        mDatas = new ArrayList<>();
        mAdapter = new EntityDocListAdapter(this, mDatas);
        // The value is sent unchanged as the query parameter and is null if the caller passed no
        // extra.
        mEntityName = getIntent().getStringExtra("entityName");
        mAdapter.setOnRecyclerViewItemClickListener(new EntityDocListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(EntityDocListAdapter adapter, int position) {
                Intent intent = new Intent(EntityDocListActivity.this, DocScheduleActivity.class);
                // position indexes mDatas directly, which is valid because the adapter displays
                // this same list.
                intent.putExtra("docId", mDatas.get(position).getDoctorId());
                intent.putExtra("deptId", mDatas.get(position).getDeptId());
                startActivity(intent);
            }
        });
        rvDocList.setLayoutManager(new LinearLayoutManager(this));
        rvDocList.setAdapter(mAdapter);

    }

    /***
     * 获取数据
     */
    private void getData() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        // The user's token is sent together with the signed app code and timestamp.
        params.put("token", app.getToken());
        params.put("entityName", mEntityName);
        params.put("appCode", AppUtil.getAppCode());


        String url = app.getServerUrl() + "/Register/QueryEntityItemList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                QueryEntityItemListResp resp = gson.fromJson(response.toString(), QueryEntityItemListResp.class);
                if (resp.getMsgCode() == 0) {
                    // Clearing and then adding keeps the list instance the adapter holds, so a
                    // repeated load replaces rows instead of appending them.
                    mDatas.clear();
                    mDatas.addAll(resp.getData());
                    // With zero rows the list is hidden and llyNone shown. Otherwise the list is
                    // shown and the adapter redraws from the refilled data.
                    if (mDatas != null && mDatas.size() == 0) {
                        rvDocList.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                    } else {
                        rvDocList.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero code leaves the previous rows and visibility as they were, and
                    // shows the message with the code appended.
                    Toast.makeText(EntityDocListActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A transport or HTTP failure also leaves the list and visibility unchanged.
                ToastUtil.makeText(EntityDocListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // onFinish closes the dialog after both success and failure.
                hideLoading();
            }
        });


    }

    /**
     * For app code C and timestamp T, the signature is the MD5 of "CT"; the local named token
     * holds the app code.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        progressDialog = MyProgressDialog.show(EntityDocListActivity.this, "请稍候...");
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // Clearing the reference after dismissing means a second call does nothing, and any
        // exception from dismiss is discarded.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("选择医生");
        actionBar.setShowHome(true);
        // The back action in the home position simply finishes this activity.
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }
}
