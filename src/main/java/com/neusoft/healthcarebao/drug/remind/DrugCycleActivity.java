/*
 * The chosen dates are kept as zero-padded 'yyyy-MM-dd' strings in mBeginTime and mEndTime, and
 * both the labels and the returned result are built from them. onCreate normalises the incoming
 * extras with dateOnly. pickDate opens a DatePickerDialog seeded from the current value and writes
 * the picked date back. onClick routes taps to those pickers, or validates and returns the result.
 * Because the strings have a fixed width, comparing them as text orders them by date.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 服药周期：选开始和结束日期（yyyy-MM-dd），保存后以结果码 30 返回 "beginTime" 和 "endTime"。
 * 进入时带的 "beginTime"/"endTime"（可带时间部分）作为初值；没有开始日期时默认今天。
 */
public class DrugCycleActivity extends HealthcarebaoActivity implements View.OnClickListener {

    /**
     * Save returns this code rather than RESULT_OK; leaving through back sets no result here.
     */
    private static int RESULT_CODE_SUCCESS = 30;

    private ImageView back;
    private TextView save;
    private LinearLayout llyBeginTime;
    private LinearLayout llyEndTime;
    private TextView tvBeginTime;
    private TextView tvEndTime;
    private String mBeginTime;
    private String mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_cycle);
        back = (ImageView) findViewById(R.id.back);
        save = (TextView) findViewById(R.id.save);
        llyBeginTime = (LinearLayout) findViewById(R.id.lly_begin_time);
        llyEndTime = (LinearLayout) findViewById(R.id.lly_end_time);
        tvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        llyBeginTime.setOnClickListener(this);
        llyEndTime.setOnClickListener(this);

        // Missing or malformed extras become null. For an extra shaped like 'yyyy-MM-dd HH:mm:ss',
        // only its first ten characters are kept.
        mBeginTime = dateOnly(getIntent().getStringExtra("beginTime"));
        mEndTime = dateOnly(getIntent().getStringExtra("endTime"));
        // Only the begin date gets a default (today). An empty end date stays empty until picked,
        // and save rejects it.
        if (TextUtils.isEmpty(mBeginTime)) {
            mBeginTime = format(Calendar.getInstance());
        }
        tvBeginTime.setText(mBeginTime);
        tvEndTime.setText(mEndTime == null ? "" : mEndTime);
    }

    /** "yyyy-MM-dd HH:mm:ss" 之类只取日期部分；不是日期则为 null */
    private static String dateOnly(String time) {
        // Checks the first ten characters against the digit pattern, so short or differently
        // shaped input returns null. That keeps pickDate's fixed-position substring parsing from
        // throwing.
        if (time == null || time.length() < 10 || !time.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}")) {
            return null;
        }
        return time.substring(0, 10);
    }

    private static String format(Calendar c) {
        // Calendar months are 0-based, hence the +1. Two-digit padding keeps the strings
        // comparable as text in onClick.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    private void pickDate(final boolean begin) {
        Calendar c = Calendar.getInstance();
        // If no end date is set yet, the end picker opens on the begin date instead of today.
        String current = begin ? mBeginTime : (mEndTime != null ? mEndTime : mBeginTime);
        if (current != null) {
            // Relies on the fixed layout that dateOnly and format guarantee: year at 0-4, month at
            // 5-7 (made 0-based), day at 8-10.
            c.set(Integer.parseInt(current.substring(0, 4)), Integer.parseInt(current.substring(5, 7)) - 1,
                    Integer.parseInt(current.substring(8, 10)));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker's month is already 0-based, matching Calendar.set, so no adjustment
                // is needed before format adds one back.
                picked.set(year, month, dayOfMonth);
                if (begin) {
                    mBeginTime = format(picked);
                    tvBeginTime.setText(mBeginTime);
                } else {
                    mEndTime = format(picked);
                    tvEndTime.setText(mEndTime);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.lly_begin_time:
                pickDate(true);
                break;
            case R.id.lly_end_time:
                pickDate(false);
                break;
            case R.id.save:
                // Presence is checked first, then order. An end date equal to the begin date
                // passes.
                if (TextUtils.isEmpty(mBeginTime) || TextUtils.isEmpty(mEndTime)) {
                    Toast.makeText(this, "请选择开始和结束日期", Toast.LENGTH_SHORT).show();
                } else if (mEndTime.compareTo(mBeginTime) < 0) {
                    Toast.makeText(this, "结束日期不能早于开始日期", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("beginTime", mBeginTime);
                    intent.putExtra("endTime", mEndTime);
                    // Returned values are always date-only, even if the extras that opened the
                    // screen carried a time part.
                    setResult(RESULT_CODE_SUCCESS, intent);
                    finish();
                }
                break;
        }
    }
}
