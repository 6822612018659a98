/*
 * Screen that picks the weekdays and the time of day for one dose and returns them to the caller.
 * Seven weekday rows toggle flags, and their icons show the state. Two cyclic wheels pick the hour
 * and the minute and store them as text. On save, the code requires at least one day. It walks the
 * flags from Monday to Sunday and builds a display title and a code string. It sends both, with
 * the time, back through setResult and closes. DrugFrequencyActivity opens this screen for one row
 * and reads the three extras back into that row.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class DrugFrequeItemTimeActivity extends HealthcarebaoActivity implements View.OnClickListener {

    /**
     * Result code passed to setResult; DrugFrequencyActivity compares its result code against the
     * same value 30, so the two must change together.
     */
    private static int RESULT_CODE_SUCCESS = 30;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.iv_seven)
    ImageView ivSeven;
    @BindView(R.id.lly_seven)
    LinearLayout llySeven;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.lly_one)
    LinearLayout llyOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.lly_two)
    LinearLayout llyTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.lly_three)
    LinearLayout llyThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.lly_four)
    LinearLayout llyFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.lly_five)
    LinearLayout llyFive;
    @BindView(R.id.iv_six)
    ImageView ivSix;
    @BindView(R.id.lly_six)
    LinearLayout llySix;

    /**
     * Each flag records whether its weekday row is selected: One to Six mean 周一 to 周六 with codes 1
     * to 6, and Seven means 周日 with code 7. All start false, so no day is selected when the screen
     * opens.
     */
    private boolean isOne = false;
    private boolean isTwo = false;
    private boolean isThree = false;
    private boolean isFour = false;
    private boolean isFive = false;
    private boolean isSix = false;
    private boolean isSeven = false;
    @BindView(R.id.wheelview_hour)
    WheelView wheelviewHour;
    @BindView(R.id.wheelview_minute)
    WheelView wheelviewMinute;

    private ArrayList<String> mOptionsHourItems;
    private ArrayList<String> mOptionsMinuteItems;

    /**
     * If neither wheel reports a selection, save sends these defaults, giving the time "12:30".
     */
    private String mSelectHour = "12";
    private String mSelectMinute = "30";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_freque_item_time);
        // Binding must come before initView, because initView dereferences every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        llyOne.setOnClickListener(this);
        llyTwo.setOnClickListener(this);
        llyThree.setOnClickListener(this);
        llyFour.setOnClickListener(this);
        llyFive.setOnClickListener(this);
        llySix.setOnClickListener(this);
        llySeven.setOnClickListener(this);
        back.setOnClickListener(this);
        save.setOnClickListener(this);

        // Cyclic wheels wrap around, so scrolling past 23时 comes back to 00时, and past 59分 back to
        // 00分.
        wheelviewHour.setCyclic(true);
        mOptionsHourItems = new ArrayList<>();
        initOptionsHourItems();
        wheelviewHour.setAdapter(new ArrayWheelAdapter(mOptionsHourItems));
        wheelviewHour.setTextSize(18);
        // The stored value is the plain decimal index with no leading zero, so the label 07时 is
        // stored as "7", unlike the padded label text.
        wheelviewHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // items start at 00, so the index is the hour itself
                mSelectHour = "" + index;
            }

        });

        wheelviewMinute.setCyclic(true);
        mOptionsMinuteItems = new ArrayList<>();
        initOptionsMinuteItems();
        wheelviewMinute.setAdapter(new ArrayWheelAdapter(mOptionsMinuteItems));
        wheelviewMinute.setTextSize(18);
        wheelviewMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // items start at 00, so the index is the minute itself
                mSelectMinute = "" + index;
            }

        });

    }

    /**
     * Builds 24 labels, 00时 through 23时, padding values below 10 with a zero, so position i shows
     * hour i; for example, i=7 gives "07时".
     */
    private void initOptionsHourItems() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                mOptionsHourItems.add("0" + i + "时");
            } else {
                mOptionsHourItems.add(i + "时");
            }
        }
    }

    /**
     * Builds 60 labels, 00分 through 59分, with the same zero padding, so position i shows minute i.
     */
    private void initOptionsMinuteItems() {
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mOptionsMinuteItems.add("0" + i + "分");
            } else {
                mOptionsMinuteItems.add(i + "分");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back button, the save button and all seven weekday rows,
        // dispatching on view id.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.save:
                // Both strings are built in fixed order from Monday to Sunday, whatever order the
                // rows were tapped in. The first selected day starts the strings, and each later
                // day appends. The title gets a trailing space after every day, and the code joins
                // days with underscores. Example: Monday, Wednesday and Sunday give "周一 周三 周日 "
                // and "1_3_7".
                String calendarTitle = "";
                String calendarCode = "";
                // With no day selected, a toast asks for a repeat option and the screen stays
                // open.
                if (isOne || isTwo || isThree || isFour || isFive || isSix || isSeven) {
                    if (isOne) {
                        calendarTitle = "周一 ";
                        calendarCode = "1";
                    }
                    if (isTwo) {
                        if (TextUtils.isEmpty(calendarTitle)) {
                            calendarTitle = "周二 ";
                            calendarCode = "2";
                        } else {
                            calendarTitle += "周二 ";
                            calendarCode += "_2";
                        }
                    }
                    if (isThree) {
                        if (TextUtils.isEmpty(calendarTitle)) {
                            calendarTitle = "周三 ";
                            calendarCode = "3";
                        } else {
                            calendarTitle += "周三 ";
                            calendarCode += "_3";
                        }
                    }
                    if (isFour) {
                        if (TextUtils.isEmpty(calendarTitle)) {
                            calendarTitle = "周四 ";
                            calendarCode = "4";
                        } else {
                            calendarTitle += "周四 ";
                            calendarCode += "_4";
                        }
                    }
                    if (isFive) {
                        if (TextUtils.isEmpty(calendarTitle)) {
                            calendarTitle = "周五 ";
                            calendarCode = "5";
                        } else {
                            calendarTitle += "周五 ";
                            calendarCode += "_5";
                        }
                    }
                    if (isSix) {
                        if (TextUtils.isEmpty(calendarTitle)) {
                            calendarTitle = "周六 ";
                            calendarCode = "6";
                        } else {
                            calendarTitle += "周六 ";
                            calendarCode += "_6";
                        }
                    }
                    if (isSeven) {
                        if (TextUtils.isEmpty(calendarTitle)) {
                            calendarTitle = "周日 ";
                            calendarCode = "7";
                        } else {
                            calendarTitle += "周日 ";
                            calendarCode += "_7";
                        }
                    }

                    // content_repeat carries the title and content_time the "hour:minute" text.
                    // content_code joins the code and the time with a space, e.g. "1_3_7 12:30".
                    // The caller stores content_code as the item code and joins the other two as
                    // display text.
                    Intent intent = new Intent();
                    intent.putExtra("content_repeat", calendarTitle);
                    intent.putExtra("content_time", mSelectHour + ":" + mSelectMinute);
                    intent.putExtra("content_code", calendarCode + " " + mSelectHour + ":" + mSelectMinute);
                    setResult(RESULT_CODE_SUCCESS, intent);
                    finish();
                } else {
                    Toast.makeText(this, "请选择重复选项", Toast.LENGTH_SHORT).show();
                }
                break;
            // Every row click flips its flag and swaps the icon: circular02 while selected,
            // circular01 when not, so the icon and the flag stay in step.
            case R.id.lly_one:
                if (isOne) {
                    ivOne.setImageResource(R.drawable.circular01);
                    isOne = false;
                } else {
                    ivOne.setImageResource(R.drawable.circular02);
                    isOne = true;
                }
                break;
            case R.id.lly_two:
                if (isTwo) {
                    ivTwo.setImageResource(R.drawable.circular01);
                    isTwo = false;
                } else {
                    ivTwo.setImageResource(R.drawable.circular02);
                    isTwo = true;
                }
                break;
            case R.id.lly_three:
                if (isThree) {
                    ivThree.setImageResource(R.drawable.circular01);
                    isThree = false;
                } else {
                    ivThree.setImageResource(R.drawable.circular02);
                    isThree = true;
                }
                break;
            case R.id.lly_four:
                if (isFour) {
                    ivFour.setImageResource(R.drawable.circular01);
                    isFour = false;
                } else {
                    ivFour.setImageResource(R.drawable.circular02);
                    isFour = true;
                }
                break;
            case R.id.lly_five:
                if (isFive) {
                    ivFive.setImageResource(R.drawable.circular01);
                    isFive = false;
                } else {
                    ivFive.setImageResource(R.drawable.circular02);
                    isFive = true;
                }
                break;
            case R.id.lly_six:
                if (isSix) {
                    ivSix.setImageResource(R.drawable.circular01);
                    isSix = false;
                } else {
                    ivSix.setImageResource(R.drawable.circular02);
                    isSix = true;
                }
                break;
            case R.id.lly_seven:
                if (isSeven) {
                    ivSeven.setImageResource(R.drawable.circular01);
                    isSeven = false;
                } else {
                    ivSeven.setImageResource(R.drawable.circular02);
                    isSeven = true;
                }
                break;
        }
    }
}
