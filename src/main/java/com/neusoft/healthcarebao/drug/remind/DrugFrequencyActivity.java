/*
 * Screen that sets how many doses are taken and the time of each dose. A dose list can arrive
 * through the "model" extra, and the matching preset icon or custom count is shown for it. Picking
 * preset 1, 2 or 3, or typing a count from 1 to 23, rebuilds mDatas with one empty
 * FrequencyItemModel per dose. Tapping a row remembers its index and opens
 * DrugFrequeItemTimeActivity, whose result fills that row's text and code. Save returns the whole
 * list under "model" with result code 30, but only when every item has a code.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.drug.remind.models.FrequencyItemModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class DrugFrequencyActivity extends HealthcarebaoActivity implements View.OnClickListener {

    /**
     * Must equal the result code of DrugFrequeItemTimeActivity; this screen also returns it from
     * save.
     */
    private static int RESULT_CODE_SUCCESS = 30;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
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
    @BindView(R.id.et_self)
    EditText etSelf;
    @BindView(R.id.rcv_time_list)
    RecyclerView rcvTimeList;

    /**
     * The adapter is built over mDatas itself. initCount and onActivityResult change that list in
     * place and notify, so the adapter keeps showing the same list object.
     */
    private DrugFrequencyAdapter mAdapter;
    private ArrayList<FrequencyItemModel> mDatas;

    /**
     * Last number parsed from the custom field, assigned before the 1 to 23 range check.
     */
    private int count = 0;

    /**
     * Index of the row whose time picker is open; onActivityResult writes into this index because
     * the returned intent carries no position.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_frequency);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mDatas = new ArrayList<>();
        // The incoming list's items are added to mDatas, so the same item objects are shared with
        // the list the caller passed.
        if ((ArrayList) getIntent().getSerializableExtra("model") != null) {
            mDatas.addAll((ArrayList) getIntent().getSerializableExtra("model"));
        }
        mAdapter = new DrugFrequencyAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new DrugFrequencyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(DrugFrequencyAdapter adapter, int position) {
                mPosition = position;
                Intent intent = new Intent(DrugFrequencyActivity.this, DrugFrequeItemTimeActivity.class);
                // Request code 1001 is not checked on return; only the result code decides whether
                // the row is updated.
                startActivityForResult(intent, 1001);
            }
        });

        // Marks the preset that matches the loaded size: 1 to 3 select that icon, and more than 3
        // puts the size in the custom field, e.g. 5 items show "5". An empty list leaves the icons
        // and field untouched.
        if (mDatas.size() == 1) {
            ivOne.setImageResource(R.drawable.circular02);
            ivTwo.setImageResource(R.drawable.circular01);
            ivThree.setImageResource(R.drawable.circular01);
            etSelf.setText("");
        } else if (mDatas.size() == 2) {
            ivOne.setImageResource(R.drawable.circular01);
            ivTwo.setImageResource(R.drawable.circular02);
            ivThree.setImageResource(R.drawable.circular01);
            etSelf.setText("");
        } else if (mDatas.size() == 3) {
            ivOne.setImageResource(R.drawable.circular01);
            ivTwo.setImageResource(R.drawable.circular01);
            ivThree.setImageResource(R.drawable.circular02);
            etSelf.setText("");
        } else if (mDatas.size() > 3) {
            ivOne.setImageResource(R.drawable.circular01);
            ivTwo.setImageResource(R.drawable.circular01);
            ivThree.setImageResource(R.drawable.circular01);
            // These setText calls run before the TextWatcher is added below, so they do not
            // trigger initCount and wipe the times loaded from the extra.
            etSelf.setText("" + mDatas.size());
        }

        rcvTimeList.setLayoutManager(new LinearLayoutManager(this));
        rcvTimeList.setAdapter(mAdapter);
        rcvTimeList.setHasFixedSize(true);
        rcvTimeList.setNestedScrollingEnabled(false);

        llyOne.setOnClickListener(this);
        llyTwo.setOnClickListener(this);
        llyThree.setOnClickListener(this);

        etSelf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only 1 to 23 rebuild the list, and that discards any times already set.
                    // Empty text, 0, 24 or more, or text that fails to parse (the exception is
                    // swallowed) leave the list alone. The preset clicks' setText("") reaches here
                    // empty, so the list they built survives.
                    if (!TextUtils.isEmpty(etSelf.getText().toString().trim())) {
                        int num = Integer.parseInt(etSelf.getText().toString().trim());
                        count = num;
                        if (count > 0 && count < 24) {
                            initCount(count);
                            ivOne.setImageResource(R.drawable.circular01);
                            ivTwo.setImageResource(R.drawable.circular01);
                            ivThree.setImageResource(R.drawable.circular01);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_CODE_SUCCESS == resultCode) {
            // Display text joins the title and the time with a space: "周一 周三 " and "12:30" give
            // "周一 周三  12:30". The code is stored as returned, e.g. "1_3 12:30".
            mDatas.get(mPosition).setCountContent(data.getStringExtra("content_repeat") + " " + data.getStringExtra("content_time"));
            mDatas.get(mPosition).setCountCode(data.getStringExtra("content_code"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.save:
                // Save needs a non-empty list in which every item has a non-empty code;
                // TextUtils.isEmpty treats null as empty too. It then returns the same list under
                // "model", the key initView reads back.
                if (mDatas.size() > 0) {

                    boolean isChooseTime = true;
                    for (FrequencyItemModel model : mDatas) {
                        if (TextUtils.isEmpty(model.getCountCode())) {
                            isChooseTime = false;
                        }
                    }
                    if (isChooseTime) {
                        Intent intent = new Intent();
                        intent.putExtra("model", mDatas);
                        setResult(RESULT_CODE_SUCCESS, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "请设置全部服用时间", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "请选择频次", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lly_one:
                // Each preset rebuilds the list with its own count, marks only its own icon and
                // clears the custom field.
                initCount(1);
                ivOne.setImageResource(R.drawable.circular02);
                ivTwo.setImageResource(R.drawable.circular01);
                ivThree.setImageResource(R.drawable.circular01);
                etSelf.setText("");
                break;
            case R.id.lly_two:
                initCount(2);
                ivOne.setImageResource(R.drawable.circular01);
                ivTwo.setImageResource(R.drawable.circular02);
                ivThree.setImageResource(R.drawable.circular01);
                etSelf.setText("");
                break;
            case R.id.lly_three:
                initCount(3);
                ivOne.setImageResource(R.drawable.circular01);
                ivTwo.setImageResource(R.drawable.circular01);
                ivThree.setImageResource(R.drawable.circular02);
                etSelf.setText("");
                break;
        }
    }

    private void initCount(int count) {
        mDatas.clear();
        // Names each dose with toStr: a count of 3 gives 第一次, 第二次 and 第三次. Content is cleared and
        // no code is set, so save rejects these items until each row gets a returned time.
        for (int i = 1; i <= count; i++) {
            FrequencyItemModel model = new FrequencyItemModel();
            model.setCountName("第" + toStr(i) + "次");
            model.setCountContent("");
            mDatas.add(model);
        }
        mAdapter.notifyDataSetChanged();
    }


    // Converts a number to its Chinese numeral form
    private String toStr(int num) {
        String str = "";
        switch (num) {
            case 1:
                str = "一";
                break;
            case 2:
                str = "二";
                break;
            case 3:
                str = "三";
                break;
            case 4:
                str = "四";
                break;
            case 5:
                str = "五";
                break;
            case 6:
                str = "六";
                break;
            case 7:
                str = "七";
                break;
            case 8:
                str = "八";
                break;
            case 9:
                str = "九";
                break;
            case 10:
                str = "十";
                break;
            default:
                // Above 10 the method recurses on the tens and units digits: 15 gives "十" + "五",
                // and 23 gives "二" + "十" + "三". For 20, toStr(0) falls to default, returns "", and
                // the result is "二十".
                if (num > 10) {
                    if (num / 10 == 1) {
                        str = "十" + toStr(num % 10);
                    } else {
                        str = toStr(num / 10) + "十" + toStr(num % 10);
                    }
                }
                break;
        }
        return str;
    }

}
