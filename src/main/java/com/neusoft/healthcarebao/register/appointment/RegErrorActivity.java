/*
 * Payment error page for a registration, whose look depends on the "type" extra. onCreate inflates
 * the layout and binds the views with ButterKnife before initView reads the extras, so the bound
 * fields are ready when used. A "timeout" type shows the overtime image and only the repay button.
 * Any other value, including a missing extra, shows the failure image, both titles, the "msg"
 * extra and both buttons. Back and cancel open AppUiFrameActivity, while repay returns to the
 * previous screen.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.R;
import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.HealthcarebaoActivity;

/**
 * 挂号结果错误页
 */

public class RegErrorActivity extends HealthcarebaoActivity {


    @BindView(com.neusoft.sysucc.app.patient.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.neusoft.sysucc.app.patient.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.neusoft.sysucc.app.patient.R.id.lly_back)
    LinearLayout llyBack;
    @BindView(com.neusoft.sysucc.app.patient.R.id.iv_state)
    ImageView ivState;
    @BindView(com.neusoft.sysucc.app.patient.R.id.tv_state)
    TextView tvState;
    @BindView(com.neusoft.sysucc.app.patient.R.id.tv_state_title)
    TextView tvStateTitle;
    @BindView(com.neusoft.sysucc.app.patient.R.id.tv_state_sub_title)
    TextView tvStateSubTitle;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(com.neusoft.sysucc.app.patient.R.id.btn_repay)
    Button btnRepay;
    /**
     * Page type from the "type" extra; only "timeout" is singled out, and every other value is
     * treated as a failure.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.neusoft.sysucc.app.patient.R.layout.activity_reg_error);
        // Binding must follow setContentView, since ButterKnife looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mType = getIntent().getStringExtra("type");
        // The constant-first equals treats a null type as the failure case instead of throwing.
        if("timeout".equals(mType)){
            ivState.setImageResource(com.neusoft.sysucc.app.patient.R.drawable.reg_result_overtime);
            tvState.setText("支付超时");
            tvStateTitle.setVisibility(View.GONE);
            tvStateSubTitle.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnRepay.setVisibility(View.VISIBLE);
        }else{
            ivState.setImageResource(com.neusoft.sysucc.app.patient.R.drawable.reg_result_fail);
            tvState.setText("支付失败");
            tvStateTitle.setVisibility(View.VISIBLE);
            tvStateSubTitle.setVisibility(View.VISIBLE);
            String msg = getIntent().getStringExtra("msg");
            tvStateSubTitle.setText("" + msg);
            btnCancel.setVisibility(View.VISIBLE);
            btnRepay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({com.neusoft.sysucc.app.patient.R.id.lly_back, com.neusoft.sysucc.app.patient.R.id.btn_repay, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Back and cancel share one branch that starts AppUiFrameActivity; repay calls
        // onBackPressed to return to the screen that opened this page.
        switch (view.getId()) {
            case com.neusoft.sysucc.app.patient.R.id.lly_back:
            case R.id.btn_cancel:
                Intent intent = new Intent(RegErrorActivity.this,AppUiFrameActivity.class);
                startActivity(intent);
                break;
            case com.neusoft.sysucc.app.patient.R.id.btn_repay:
                onBackPressed();
                break;
        }
    }
}
