/*
 * Shows the patients passed in through the intent as a three-column grid and lets the user pick
 * one. Tapping an item stores that patient in mPatient and sends a signed request carrying its
 * userId. The request's start shows a progress dialog. Its finish hides the dialog, puts the
 * patient under "patientModel" in a result intent with code 101 and closes the screen. The action
 * bar's back action closes without setting a result.
 */
package com.neusoft.healthcarebao.newappuser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChoosePatientActivity extends HealthcarebaoActivity {

    @BindView(R.id.rv_patient)
    RecyclerView rvPatient;

    /**
     * Patient from the last tap; it is set before initDefault runs, which reads its userId and
     * returns it from onFinish.
     */
    private PatientVO mPatient;
    /**
     * Dialog shown while the request runs; hideLoading nulls it after dismissing, so a second hide
     * does nothing.
     */
    private MyProgressDialog progressDialog;
    /**
     * The same list instance is handed to the adapter, so a clicked position indexes straight into
     * it.
     */
    private ArrayList<PatientVO> mPatientList;
    private ChoosePatientAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_patient);
        // Binding must come after setContentView, so that rvPatient can be found in the inflated
        // layout, and before initView uses it.
        ButterKnife.bind(this);
        initActionBar();
        initView();

    }

    private void initView() {
        // If no "patientList" extra is present, an empty list keeps the adapter's size and get
        // calls working and the grid stays empty.
        mPatientList = (ArrayList<PatientVO>) getIntent().getSerializableExtra("patientList");
        if (mPatientList==null){
            mPatientList = new ArrayList<>();
        }
        mAdapter = new ChoosePatientAdapter(this,mPatientList);
        mAdapter.setOnRecyclerViewItemClickListener(new ChoosePatientAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(ChoosePatientAdapter adapter, int position) {
                // The position comes from the tapped holder's adapter position, which indexes the
                // list shared with the adapter.
                mPatient = mPatientList.get(position);
                // The screen closes with the choice once the default-patient request has ended
                // (onFinish).
                initDefault();
            }
        });
        // Three patients per row.
        rvPatient.setLayoutManager(new GridLayoutManager(this,3));
        rvPatient.setAdapter(mAdapter);
    }

    private void initDefault(){
//签名
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // The same timeStamp string is both signed and sent, so the two always come from this one
        // value.
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        // Only the picked patient's userId is sent to identify the patient; the rest of the
        // request is the session token and signature.
        params.put("userId", mPatient.getUserId());
        String url = app.getServerUrl() + "/User/UpdateDefaultPatientInfoForApp";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Gson gson = new Gson();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failure only shows a toast; nothing in this handler stops the result being
                // returned from onFinish.
                ToastUtil.makeText(ChoosePatientActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("patientModel",mPatient);
                // The caller receives result code 101 with the picked PatientVO under
                // "patientModel".
                setResult(101,intent);
                finish();
            }
        });


    }


    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Errors while dismissing are caught and ignored, so onFinish still goes on to set the
        // result and finish.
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
     * Signs with the app code, not with the user token sent alongside; for example, app code "A"
     * and timestamp "123" give the MD5 of "A123".
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }


    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("选择就诊人");
        actionBar.setShowHome(true);
        // Back closes without setResult, so the caller gets the default canceled result and no
        // patient.
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                ChoosePatientActivity.this.finish();
            }
        });
    }


}
