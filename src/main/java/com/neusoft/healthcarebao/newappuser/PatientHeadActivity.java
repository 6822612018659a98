/*
 * Lets the user pick one of eight built-in avatars. onCreate reads the current id from the intent,
 * marks it, and wires each avatar container to select with its 1-based position. select keeps the
 * check marks, the preview and imageId in step, and getHeadResource maps an id to its drawable.
 * Save returns imageId to the caller with RESULT_OK. Back, or Save with no id, closes the screen
 * without setting a result.
 */
package com.neusoft.healthcarebao.newappuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 就诊人头像选择：8 个内置头像（imageId "1".."8"），点选后上方预览并打勾，"保存" 以 RESULT_OK 返回 "imageId"。
 * 读取 "imageId"（当前头像，可无）。
 */
public class PatientHeadActivity extends HealthcarebaoActivity {

    @BindView(R.id.boy)
    RelativeLayout boy;
    @BindView(R.id.girl)
    RelativeLayout girl;
    @BindView(R.id.puber_female)
    RelativeLayout puberFemale;
    @BindView(R.id.puber_male)
    RelativeLayout puberMale;
    @BindView(R.id.middle_aged_person_male)
    RelativeLayout middleAgedPersonMale;
    @BindView(R.id.middle_aged_person_female)
    RelativeLayout middleAgedPersonFemale;
    @BindView(R.id.aged_male)
    RelativeLayout agedMale;
    @BindView(R.id.aged_female)
    RelativeLayout agedFemale;
    @BindView(R.id.iv_upload_img)
    CircleImageView ivUploadImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ui_frame_actionbar_home)
    RelativeLayout uiFrameActionbarHome;
    @BindView(R.id.aged_male_check)
    ImageView agedMaleCheck;
    @BindView(R.id.aged_female_check)
    ImageView agedFemaleCheck;
    @BindView(R.id.middle_aged_person_male_check)
    ImageView middleAgedPersonMaleCheck;
    @BindView(R.id.middle_aged_person_female_check)
    ImageView middleAgedPersonFemaleCheck;
    @BindView(R.id.puber_male_check)
    ImageView puberMaleCheck;
    @BindView(R.id.puber_female_check)
    ImageView puberFemaleCheck;
    @BindView(R.id.boy_check)
    ImageView boyCheck;
    @BindView(R.id.girl_check)
    ImageView girlCheck;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;

    /**
     * Holds the id that Save returns. It is set from the intent first, and afterwards by select
     * only when the id maps to a drawable.
     */
    private String imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_head);
        ButterKnife.bind(this);
        tvTitle.setText("选择头像");
        imageId = getIntent().getStringExtra("imageId");
        // Marks the incoming avatar before any click; with no extra the id is null, so no check
        // shows and the preview uses the default portrait.
        select(imageId);

        // 顺序与 imageId "1".."8" 对应
        RelativeLayout[] heads = {boy, girl, puberFemale, puberMale, middleAgedPersonMale,
                middleAgedPersonFemale, agedMale, agedFemale};
        // Position i gets id i+1, so heads[0] (boy) is "1" and heads[7] (agedFemale) is "8"; this
        // order must match getHeadResource and the checks array in select.
        for (int i = 0; i < heads.length; i++) {
            // Each iteration gets its own final copy, so every listener keeps its own id.
            final String id = String.valueOf(i + 1);
            heads[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(id);
                }
            });
        }
        llyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is chosen, finishing without setResult leaves the caller with
                // RESULT_CANCELED.
                if (imageId == null || imageId.length() == 0) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("imageId", imageId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 选中一个头像：预览并只在它上面打勾
     */
    private void select(String id) {
        // Same order as heads in onCreate, so check i belongs to id i+1.
        ImageView[] checks = {boyCheck, girlCheck, puberFemaleCheck, puberMaleCheck, middleAgedPersonMaleCheck,
                middleAgedPersonFemaleCheck, agedMaleCheck, agedFemaleCheck};
        for (int i = 0; i < checks.length; i++) {
            // Every check is reset on each call, so at most one is visible; for example, id "3"
            // shows only puberFemaleCheck.
            checks[i].setVisibility(String.valueOf(i + 1).equals(id) ? View.VISIBLE : View.GONE);
        }
        int res = getHeadResource(id);
        // An unknown id shows the default portrait and leaves imageId as it was, so an intent
        // value that maps to no avatar is still returned on Save.
        if (res != 0) {
            imageId = id;
            ivUploadImg.setImageResource(res);
        } else {
            ivUploadImg.setImageResource(R.drawable.default_portrait);
        }
    }

    /**
     * 头像编号对应的内置头像，不是 "1".."8" 时为 0
     */
    public static int getHeadResource(String imageId) {
        // Null is handled before the switch, because switching on a null String throws
        // NullPointerException.
        if (imageId == null) {
            return 0;
        }
        switch (imageId) {
            case "1":
                return R.drawable.head_boy;
            case "2":
                return R.drawable.head_girl;
            case "3":
                return R.drawable.head_puber_female;
            case "4":
                return R.drawable.head_puber_male;
            case "5":
                return R.drawable.head_middle_aged_person_male;
            case "6":
                return R.drawable.head_middle_aged_person_female;
            case "7":
                return R.drawable.head_aged_male;
            case "8":
                return R.drawable.head_aged_female;
            default:
                return 0;
        }
    }
}
