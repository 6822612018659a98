/*
 * History-record menu screen that wires each row to a fixed list activity, to the login-gated
 * dispatcher UserLogin.GotoLogin, or to SelectFamilyMember.GotoFamilyMember, each gate with its
 * own request code. Screens started for a result return to onActivityResult, which forwards the
 * code and returned data to CallFunctionControl when the result is OK and the user is signed in.
 * No data is loaded and no messages are handled here, so the network hooks stay empty.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.clinicpay.history.ClinicPaidListNewAcitivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicListActivity;
import com.neusoft.healthcarebao.drug.list.DrugListActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * Depends on the inherited app field for login checks; this class never assigns it.
 */
public class UserHistoryRecordActivity extends HealthcarebaoNetworkActivity {

    /**
     * 常规门诊病历
     */
    private LinearLayout per_clinic_history;
    /**
     * 云门诊病历
     */
    private LinearLayout per_cloud_clinic_history;
    /**
     * 个人挂号记录
     */
    private LinearLayout per_register;

    /**
     * 住院费用-个人住院就诊费用
     */
    private LinearLayout per_cwxx_zyxf;
    /**
     * 卡内消费记录
     */
    private LinearLayout per_cwxx_kaxf;

    /**
     * 退费申请
     */
    private LinearLayout online_refund_layout;

    private LinearLayout per_sb;

    private LinearLayout online_add_layout;

    private LinearLayout record_layout;


    @Override
    protected int onGetLayout() {
        return R.layout.activity_user_history_record;
    }

    @Override
    protected void onInit() {
        initActionBar();
        iniUi();
    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }


    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("历史记录");
        actionBar.setShowHome(true);
        // The home action finishes this activity, returning to whichever screen opened it.
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Each row id must exist in activity_user_history_record, or findViewById returns null and the
     * following setOnClickListener call throws.
     */
    private void iniUi() {
        /**
         * 个人挂号记录
         */
        per_register = (LinearLayout) findViewById(R.id.per_register);
        per_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLogin.GotoLogin(UserHistoryRecordActivity.this, 2003);
            }
        });

        /**
         * 个人门诊病历
         */
        per_clinic_history = (LinearLayout) findViewById(R.id.per_clinic_history);
        per_clinic_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clinic-record list opens without any login check.
                Intent intent = new Intent(UserHistoryRecordActivity.this, ClinicPaidListNewAcitivity.class);
                startActivity(intent);
            }
        });
        /**
         * 住院费用-个人住院就诊费用
         */
        per_cwxx_zyxf = (LinearLayout) findViewById(R.id.per_cwxx_zyxf);
        per_cwxx_zyxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLogin.GotoLogin(UserHistoryRecordActivity.this, 2008);
            }
        });
        per_cwxx_kaxf = (LinearLayout) findViewById(R.id.per_cwxx_kaxf);
        per_cwxx_kaxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLogin.GotoLogin(UserHistoryRecordActivity.this, 2030);
            }
        });
        per_sb = (LinearLayout) findViewById(R.id.per_sb);
        per_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLogin.GotoLogin(UserHistoryRecordActivity.this, 2011);
            }
        });

        /**
         * 个人云门诊病历
         */
        per_cloud_clinic_history = (LinearLayout) findViewById(R.id.per_cloud_clinic_history);
        per_cloud_clinic_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row uses its own login path with code 1111 instead of GotoLogin, so the
                // intent carries no requestCode extra; after a successful login, onActivityResult
                // forwards 1111 to CallFunctionControl.
                if (!app.isLogin()) {
                    Intent intent = new Intent(UserHistoryRecordActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                } else {
                    Intent intent = new Intent(UserHistoryRecordActivity.this, BookingCloudClinicListActivity.class);
                    startActivity(intent);
                }
            }
        });

        online_refund_layout = (LinearLayout) findViewById(R.id.online_refund_layout);
        online_refund_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection returns with code 2014, which is dispatched only if the user is signed
                // in when the result arrives.
                SelectFamilyMember.GotoFamilyMember(UserHistoryRecordActivity.this, 2014);
            }
        });
        online_add_layout = (LinearLayout) findViewById(R.id.online_add_layout);
        online_add_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectFamilyMember.GotoFamilyMember(UserHistoryRecordActivity.this, 4001);
            }
        });

        record_layout = (LinearLayout) findViewById(R.id.record_layout);
        record_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserHistoryRecordActivity.this, DrugListActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and results while still signed out are ignored; 2001 is excluded as in
        // UserCenterActivity, though no row here issues it.
        if (resultCode == Activity.RESULT_OK) {
            if (app.isLogin()) {
                if (requestCode != 2001) {
                    CallFunctionControl call = new CallFunctionControl(this);
                    call.CallActivity(requestCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
