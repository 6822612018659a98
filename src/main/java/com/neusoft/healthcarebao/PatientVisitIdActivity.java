/*
 * Shows a visit card number screen. onInit sets up an action bar whose home action finishes the
 * activity, then copies the "title", "info" and "type" intent extras into the name, number and
 * type text views. No data is loaded and no messages are handled.
 */
package com.neusoft.healthcarebao;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class PatientVisitIdActivity extends HealthcarebaoNetworkActivity {
    private ActionBar actionBar;

    private String title;
    private String info;
    private String type;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_patient_visitid;
    }

    private void initBar(){
        actionBar=(ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("就诊卡号");
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                PatientVisitIdActivity.this.finish();
            }
        });
    }
    @Override
    protected void onInit() {
        initBar();
        // Missing extras arrive as null, and the matching text view is then given null text.
        title = getIntent().getStringExtra("title");
        info = getIntent().getStringExtra("info");
        type = getIntent().getStringExtra("type");
        TextView visitid = (TextView) findViewById(R.id.visitid);
        TextView visit_name = (TextView) findViewById(R.id.visit_name);
        TextView visit_type = (TextView) findViewById(R.id.visit_type);
        visit_name.setText(title);
        visitid.setText(info);
        visit_type.setText(type);
    }

    /**
     * Left empty because the screen shows only what the intent carries.
     */
    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }
}
