/*
 * Lists the add-point applications of the family member passed in the intent. onInit reads the
 * FamilyMemberDto extra and wires a RecyclerView to an AddPointListAdapter that shares the mData
 * list, then calls getList. getList queries the server and refills mData in place before notifying
 * the adapter. Tapping a row opens RegisterDetailActivity, but only for approved applications, and
 * the back action finishes with RESULT_CANCELED. The base class's load and message hooks are left
 * empty, because the fetch runs through getList's HTTP callback instead.
 */
package com.neusoft.healthcarebao.appuser;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.register.appointment.history.RegisterDetailActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddPointListActivity extends HealthcarebaoNetworkActivity {
    /**
     * 列表控件
     */
    private RecyclerView addpoint_list;
    /**
     * 适配器
     */
    private AddPointListAdapter adapter;

    /**
     * This is the same list object the adapter reads. It is changed in place with clear and addAll
     * and never replaced, since assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<AddPointItem> mData;
    private LinearLayout lly_none;
    private FamilyMemberDto familyMemberDto;
    /**
     * 页面布局
     */
    @Override
    protected int onGetLayout() {
        return R.layout.activity_add_point_list;
    }

    @Override
    protected void onInit() {
        // The caller must pass a FamilyMemberDto under this key. Its hospital index is used both
        // for the query and for the detail screen, so a missing extra fails at its first use in
        // getList.
        familyMemberDto = (FamilyMemberDto)getIntent().getSerializableExtra("FamilyMemberDto");
        this.mData = new ArrayList<>();
        lly_none=(LinearLayout)findViewById(R.id.lly_none);
        addpoint_list = (RecyclerView)findViewById(R.id.addpoint_list);
        adapter = new AddPointListAdapter(this, this.mData);

        adapter.setOnRecyclerViewItemClickListener(new AddPointListAdapter.OnRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClicked(AddPointListAdapter adapter, int position)
            {
                //获取加号申请
                AddPointItem dto = mData.get(position);
                // 仅已审批的申请可查看挂号详情
                if(!TextUtils.isEmpty(dto.getStatus())&&dto.getStatus().contains("已审批")) {
                    Intent regInfoIntent = new Intent(AddPointListActivity.this, RegisterDetailActivity.class);
                    regInfoIntent.putExtra("patientId", familyMemberDto.getHospitalIndex());
                    regInfoIntent.putExtra("schemaId", dto.getSchemaID());
                    startActivity(regInfoIntent);
                }
            }
        });
        addpoint_list.setLayoutManager(new LinearLayoutManager(this));
        addpoint_list.setAdapter(adapter);
        initActionBar();

        getList();
    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }
    private void getList()
    {
        String uri = "/Register/QueryAddRegApplyInfo";

        // sig is the MD5 of the app code followed by this timestamp, and the same timeStamp string
        // is sent as the timestamp parameter. The token parameter carries the session token from
        // app rather than the app code.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());
        params.put("patientId",familyMemberDto.getHospitalIndex());

        // The full URL is built here from app's configured server address plus the relative path.
        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + uri, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Gson g = new Gson();
                        AddPointResp data = g.fromJson(response.toString(), AddPointResp.class);
                        // Only a msgCode of 0 is acted on. Any other code leaves the current list
                        // and view visibility as they were, and so does onFailure.
                        if (data.getMsgCode() == 0) {
                           mData.clear();
                           // When data is null or empty, mData has already been cleared, and the
                           // empty-state layout is shown while the list is hidden.
                           if(data.getData()!=null&&data.getData().size()>0)
                           {
                               lly_none.setVisibility(View.GONE);
                               addpoint_list.setVisibility(View.VISIBLE);
                               mData.addAll(data.getData());
                               adapter.notifyDataSetChanged();
                           }else{
                               lly_none.setVisibility(View.VISIBLE);
                               addpoint_list.setVisibility(View.GONE);
                           }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // A failure is only logged, and the user sees no message.
                        Log.e("TAG", "add_point_list");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * 初始化ActionBar
     */
    private void initActionBar()
    {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        // 设置标题
        actionBar.setTitle("加号申请查询");
        // 设置是否显示按钮
        actionBar.setShowHome(true);
        // 设置动作
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }
}
