/*
 * Compound view that shows one patient's name, treatment-card number, record number and avatar,
 * and reports taps on the header area to a registered listener. The attribute-set constructor
 * inflates the layout and binds the views. setDefaultPatient fills those views and keeps the model
 * so that getPatientId can return its id.
 */
package com.neusoft.sysucc.app.patient.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.display.DefaultAvatarHelper;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.view.CircleImageView;

public class PatientHeader extends LinearLayout {

    /**
     * 就诊人
     */
    private PatientModel patient;

    /**
     * 就诊卡
     */
    private TextView icCardView;

    /**
     * 就诊人
     */
    private TextView nameView;

    /**
     * 病卡号
     */
    private TextView cardNoView;

    /**
     * 头像
     */
    private CircleImageView avatarView;

    /**
     * 就诊人信息布局
     */
    private LinearLayout headerLayout;

    /**
     * 事件
     */
    private OnHeaderClickListener listener;

    /**
     * 初始化
     */
    public PatientHeader(Context context) {
        // Inflates nothing, so the view fields stay null here; setDefaultPatient needs an instance
        // built with the attribute-set constructor.
        super(context);
    }

    /**
     * 获取当前选中的就诊人ID
     *
     * @return 就诊人
     */
    public String getPatientId() {
        // Returns an empty string rather than null before any patient is set.
        if (patient != null) {
            return patient.getPatientId();
        } else {
            return "";
        }
    }

    /**
     * 默认就诊人
     *
     * @param defaultPatient 默认就诊人
     */
    public void setDefaultPatient(PatientModel defaultPatient) {
        // A null patient is ignored, leaving the previous patient and text in place. An empty
        // field shows as blank rather than as a bare prefix such as the card label alone.
        if (defaultPatient != null) {
            patient = defaultPatient;
            nameView.setText(TextUtils.isEmpty(defaultPatient.getPatientName()) ? "" : defaultPatient.getPatientName());
            icCardView.setText(TextUtils.isEmpty(defaultPatient.getIcCardNo()) ? "" : "诊疗卡：" + defaultPatient.getIcCardNo());
            cardNoView.setText(TextUtils.isEmpty(defaultPatient.getCardNo()) ? "" : "(" + defaultPatient.getCardNo() + ")");
            // An id card type of "0" takes an avatar derived from the id number by
            // DefaultAvatarHelper; any other type loads one fixed image. getIdCardType must not
            // return null here.
            if(defaultPatient.getIdCardType().equals("0")) {
                Glide.with(this).load(DefaultAvatarHelper.getAvatarByIdCard(defaultPatient.getIdCardNo())).into(avatarView);
            }else{
                Glide.with(this).load("https://assets.example/img/Common/ph_19_35_male.png").into(avatarView);
            }
        }
    }

    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    public PatientHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.patient_header, this);
        headerLayout = findViewById(R.id.lly_patient);
        nameView = findViewById(R.id.tv_patient_name);
        icCardView = findViewById(R.id.tv_zlk);
        cardNoView = findViewById(R.id.tv_blh);
        avatarView = findViewById(R.id.iv_header);
        // Forwards the tap to the listener given to setListener, which must be set before the
        // first tap.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onHeaderClick();
            }
        });
    }

    public interface OnHeaderClickListener {

        void onHeaderClick();
    }
}
