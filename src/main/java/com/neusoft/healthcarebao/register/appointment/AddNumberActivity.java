/*
 * Shows the result of applying for an appointment slot for one family member. onInit reads the
 * member and a schedule id from the launching intent and fills the name, case id and card number
 * views. It then calls initData, which sends the member's hospital index and the schedule id to
 * the server's AddRegApply endpoint. The reply's data text appears in the message view only when
 * msgCode is "0" and data is non-empty. Every other outcome, including both failure callbacks and
 * JSON errors, leaves the message view empty.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNumberActivity extends HealthcarebaoNetworkActivity {

    TextView name;
    TextView cardId;
    TextView cardNo;
    TextView msg;
    /**
     * Member passed in under the "member" extra; onInit dereferences it at once, so the launching
     * intent must supply it.
     */
    FamilyMemberDto mFamilyMemberDto;
    /**
     * Schedule id from the "schemaId" extra, sent unchanged as a request parameter.
     */
    String schemaId;
    private MyApp myApp;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_add_num_view;
    }

    @Override
    protected void onInit() {
        myApp = (MyApp) getApplication();
        initActionBar();
        mFamilyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("member");
        schemaId = getIntent().getStringExtra("schemaId");
        name = findViewById(R.id.name);
        cardId = findViewById(R.id.cardId);
        cardNo = findViewById(R.id.cardNo);
        msg = findViewById(R.id.msg);
        name.setText(mFamilyMemberDto.getName());
        cardId.setText(mFamilyMemberDto.getCaseId());
        cardNo.setText(mFamilyMemberDto.getCardNo());
        // Runs after the views are found because its callbacks write to msg.
        initData();
    }

    private void initActionBar() {
        ActionBar actionBar = findViewById(R.id.ab_title);
        actionBar.setTitle("申请号源结果");
        actionBar.setShowHome(false);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Nothing is loaded here; the only request is issued from onInit through initData.
     */
    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    /**
     * 申请号源并显示结果
     */
    private void initData() {
        RequestParams params = new RequestParams();
        // patientId is the member's hospital index, not the case id shown on screen.
        params.put("patientId", mFamilyMemberDto.getHospitalIndex());
        params.put("schemaId", schemaId);
        String serverUrl = myApp.getServerUrl();
        // The full URL is built from the app's configured server URL rather than from a client
        // base URL.
        PalmhostpitalHttpClient.getNoBaseURl(serverUrl + "/Register/AddRegApply", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A missing response, a missing or non-"0" msgCode, or missing or empty data
                    // all collapse to an empty message; for example {"msgCode":"1","data":"x"}
                    // shows nothing.
                    if (response == null || !response.has("msgCode") || !"0".equals(response.getString("msgCode")) || !response.has("data") || TextUtils.isEmpty(response.getString("data"))) {
                        msg.setText("");
                    } else {
                        msg.setText(response.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.setText("");
                }
            }

            // Both failure overloads blank the message, so a failed request leaves only the member
            // details on the page.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                msg.setText("");  //访问失败
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                msg.setText("");
            }

            @Override
            public void onFinish() {  //请求结束后回调,不管访问成功还是失败
            }
        });
    }
}
