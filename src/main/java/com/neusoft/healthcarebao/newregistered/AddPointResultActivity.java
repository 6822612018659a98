/*
 * Shows the result of applying for a registration slot for one patient. onCreate binds the views
 * and sets up an action bar whose only action is back. It then fills the patient's name, case id
 * and default hospital card number from the intent and sends one GET request to the server's
 * AddRegApply endpoint. A progress dialog covers the request from onStart to onFinish. The message
 * view ends up holding the server's data text on success, or an empty string in every other case.
 */
package com.neusoft.healthcarebao.newregistered;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPointResultActivity extends Activity {

    @BindView(R.id.base_concent_layout)
    LinearLayout baseConcentLayout;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cardId)
    TextView cardId;
    @BindView(R.id.cardNo)
    TextView cardNo;

    /**
     * Held only while a request runs; hideLoading resets it to null, so a second hide finds
     * nothing to dismiss.
     */
    private MyProgressDialog progressDialog;

    @BindView(R.id.msg)
    TextView msg;

    @BindView(R.id.msg1)
    TextView msg1;

    /**
     * Both are read from the launching intent in initView, and getData sends them, so initView
     * must run before getData.
     */
    private PatientVO mPatientVO;
    private String mSchemaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_num_view);
        // Binding must come before initActionBar and initView touch any bound view; until then
        // those fields are still null.
        ButterKnife.bind(this);
        initActionBar();
        initView();
        getData();
    }

    private void initView() {
        // The intent must carry a PatientVO under "patient"; without it the getName call below
        // throws a NullPointerException.
        mPatientVO = (PatientVO) getIntent().getSerializableExtra("patient");
        mSchemaId = getIntent().getStringExtra("schemaId");
        name.setText(mPatientVO.getName());
        cardId.setText(mPatientVO.getCaseId());
        cardNo.setText(mPatientVO.getDefaultHospitalCardNo());
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The server identifies the patient by the hospital index, not by the case id shown on
        // screen.
        params.put("patientId", mPatientVO.getHospitalIndex());
        params.put("schemaId", mSchemaId);
        String url = AppUtil.app.getServerUrl() + "/Register/AddRegApply";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {


                try {
                    // msgCode is compared as a string, so only a reply whose msgCode is "0" counts
                    // as success. A missing field, any other code or a null body falls through to
                    // clearing the message.
                    if (null != response && response.has("msgCode") && "0".equals(response.getString("msgCode"))) {
                        if (response.has("data") && !TextUtils.isEmpty(response.getString("data"))) {
                            msg.setText(response.getString("data"));
                        } else {
                            msg.setText("");
                        }
                    } else {
                        msg.setText("");
                    }


                } catch (JSONException e) {
                    // A malformed reply is handled like a failed one: the message is cleared
                    // rather than left at its layout text.
                    e.printStackTrace();
                    msg.setText("");
                }
            }

            @Override

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                msg.setText("");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                msg.setText("");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    /**
     * The signature is the MD5 of the app code concatenated with the given timestamp string.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Any exception from dismissing is caught and dropped, so hiding never throws out of the
        // callback that calls it.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }


    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("申请号源结果");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                AddPointResultActivity.this.finish();
            }
        });
    }
}
