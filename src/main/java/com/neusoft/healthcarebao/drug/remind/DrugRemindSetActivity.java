/*
 * Lets a patient create or edit a medication reminder. The patient picks the drug, the dose times
 * and the date range on sub-screens, then saves: the reminder is posted to the server and, once
 * the server accepts it, one system alarm is set for each dose time. When the screen is started
 * with a "remindModel" extra, initView fills the form from that model and locks the drug row;
 * otherwise the form starts empty. The dose list mDatas is shared by the adapter, the frequency
 * screen and the save path, so it is changed in place rather than replaced. Sub-screens return
 * through onActivityResult, which acts only on result code 30; addRemind joins the entries' count
 * codes into alertTimes, which onSuccess later passes to createAlarm.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.remind.models.FrequencyItemModel;
import com.neusoft.healthcarebao.drug.remind.models.QueryPPRInfoModel;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.AddFamilyMemberNewResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;

public class DrugRemindSetActivity extends HealthcarebaoActivity implements View.OnClickListener {
    @BindView(R.id.remind_set_back)
    ImageView remindSetBack;
    @BindView(R.id.tv_drug_name)
    TextView tvDrugName;
    @BindView(R.id.lly_drug_name)
    LinearLayout llyDrugName;
    @BindView(R.id.tv_drug_pinci)
    TextView tvDrugPinci;
    @BindView(R.id.lly_drug_pinci)
    LinearLayout llyDrugPinci;
    @BindView(R.id.tv_drug_zhouqi)
    TextView tvDrugZhouqi;
    @BindView(R.id.lly_drug_zhouqi)
    LinearLayout llyDrugZhouqi;
    @BindView(R.id.tv_drug_time)
    TextView tvDrugTime;
    @BindView(R.id.lly_drug_time)
    LinearLayout llyDrugTime;
    @BindView(R.id.tv_drug_remark)
    EditText tvDrugRemark;
    @BindView(R.id.lly_drug_remark)
    LinearLayout llyDrugRemark;
    @BindView(R.id.rcv_frequency_time)
    RecyclerView rcvFrequencyTime;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.iv_name_point)
    ImageView ivNamePoint;
    /**
     * Sub-screens must finish with this code for their data to be applied; RESULT_OK or a cancel
     * is ignored by onActivityResult.
     */
    private static int RESULT_CODE_SUCCESS = 30;
    /**
     * One request code per launched screen; the frequency code is shared by three entry points, so
     * they all return through the same branch.
     */
    private static int REQUEST_CODE_DRUG_NAME = 2001;
    private static int REQUEST_CODE_FREQUENCY = 2002;
    private static int REQUEST_CODE_CYCLE = 2003;

    /**
     * Dose entries, one per reminder time, in display order. The adapter holds this same list
     * instance, so it must be cleared and refilled and the adapter notified, never reassigned.
     */
    private ArrayList<FrequencyItemModel> mDatas;
    private DrugFrequencyAdapter mAdapter;

    private String mPatientId;
    /**
     * Start and end of the dose period as strings. They are passed to and returned from
     * DrugCycleActivity and sent unchanged as BeginTime and EndTime.
     */
    private String mBeginTime;
    private String mEndTime;
    private String mDrugCode;
    private String mDrugName;
    private MyProgressDialog progressDialog;
    /**
     * Comma-joined count codes built in addRemind and read later by the asynchronous onSuccess
     * callback to set the alarms.
     */
    private String alertTimes;
    /**
     * Reminder passed in for editing; null means a new reminder is being created.
     */
    private QueryPPRInfoModel mReminModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_remind_set);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the extras, rebuilds the dose list from the stored alert string when editing, then
     * wires the list and the clickable rows.
     */
    private void initView() {
        mDatas = new ArrayList<>();
        mPatientId = getIntent().getStringExtra("patientId");
        mReminModel = (QueryPPRInfoModel) getIntent().getSerializableExtra("remindModel");
        if (mReminModel != null) {
            tvDrugName.setText("" + mReminModel.getPillName());
            // When editing, the drug cannot be changed: the disabled row never opens the drug list
            // and its arrow is hidden.
            llyDrugName.setEnabled(false);
            ivNamePoint.setVisibility(View.INVISIBLE);
            mDrugCode = mReminModel.getPillCode();
            tvDrugPinci.setText("" + mReminModel.getFrequencyName());
            tvDrugZhouqi.setText(mReminModel.getBeginTime() + " --- " + mReminModel.getEndTime());
            mBeginTime = mReminModel.getBeginTime();
            mEndTime = mReminModel.getEndTime();
            // Each comma-separated entry keeps only its text before the first "-" as the count
            // code. That code's first space-separated field holds "_"-joined weekday digits and
            // the second holds the time. For example, "1_3_5 08:00" gives the content "周一 周三 周五
            // 08:00". An entry without a space makes parts[1] throw.
            String[] reminds = mReminModel.getAlertTime().split(",");
            // i starts at 1 because it is also the ordinal shown in the row name, e.g. "第一次" for
            // the first entry; the entry itself is read at i - 1.
            for (int i = 1; i <= reminds.length; i++) {
                String countCode = reminds[i - 1].split("-")[0];
                String[] parts = countCode.split(" ");
                String[] dayCodes = parts[0].split("_");
                String weekStr = "";
                for (String dayCode : dayCodes) {
                    // An unrecognised digit adds only a space; trim removes spaces only at the
                    // ends.
                    weekStr = weekStr + " " + getWeekStr(dayCode);
                }
                FrequencyItemModel model = new FrequencyItemModel();
                model.setCountContent(weekStr.trim() + " " + parts[1]);
                model.setCountName("第" + toStr(i) + "次");
                model.setCountCode(countCode);
                mDatas.add(model);
            }
            tvDrugRemark.setText("" + mReminModel.getNotes());
        }

        mAdapter = new DrugFrequencyAdapter(this, mDatas);
        mAdapter.setLastLine(false);
        // Tapping any row opens the frequency screen with the whole list rather than the tapped
        // row.
        mAdapter.setOnRecyclerViewItemClickListener(new DrugFrequencyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(DrugFrequencyAdapter adapter, int position) {
                Intent intentTime = new Intent(DrugRemindSetActivity.this, DrugFrequencyActivity.class);
                intentTime.putExtra("model", mDatas);
                startActivityForResult(intentTime, REQUEST_CODE_FREQUENCY);
            }
        });
        rcvFrequencyTime.setLayoutManager(new LinearLayoutManager(this));
        rcvFrequencyTime.setAdapter(mAdapter);
        rcvFrequencyTime.setHasFixedSize(true);
        rcvFrequencyTime.setNestedScrollingEnabled(false);

        // The remark row gets no listener because the remark is typed directly into its EditText.
        llyDrugName.setOnClickListener(this);
        llyDrugPinci.setOnClickListener(this);
        llyDrugZhouqi.setOnClickListener(this);
        llyDrugTime.setOnClickListener(this);
        remindSetBack.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The frequency row and the first-dose-time row both open DrugFrequencyActivity with the
        // current list, so both are handled by the same result branch.
        switch (view.getId()) {
            case R.id.lly_drug_name://点击药品名称
                Intent intent = new Intent(DrugRemindSetActivity.this, DrugNameListActivity.class);
                intent.putExtra("patientId", mPatientId);
                intent.putExtra("drugName", tvDrugName.getText().toString());
                intent.putExtra("drugCode", mDrugCode);
                startActivityForResult(intent, REQUEST_CODE_DRUG_NAME);
                break;
            case R.id.lly_drug_pinci://点击服药频次
                Intent intentFrequency = new Intent(DrugRemindSetActivity.this, DrugFrequencyActivity.class);
                intentFrequency.putExtra("model", mDatas);
                startActivityForResult(intentFrequency, REQUEST_CODE_FREQUENCY);
                break;
            case R.id.lly_drug_time://点击首次服药时间
                Intent intentTime = new Intent(DrugRemindSetActivity.this, DrugFrequencyActivity.class);
                intentTime.putExtra("model", mDatas);
                startActivityForResult(intentTime, REQUEST_CODE_FREQUENCY);
                break;
            case R.id.lly_drug_zhouqi://点击服药周期
                Intent intentCycle = new Intent(DrugRemindSetActivity.this, DrugCycleActivity.class);
                intentCycle.putExtra("beginTime", mBeginTime);
                intentCycle.putExtra("endTime", mEndTime);
                startActivityForResult(intentCycle, REQUEST_CODE_CYCLE);
                break;
            case R.id.remind_set_back://返回
                onBackPressed();
                break;
            case R.id.save://保存
                addRemind();
                break;
            default:

                break;
        }
    }

    /**
     * Joins the count codes in order. For example, "1 08:00" and "1_2 20:00" give "1 08:00,1_2
     * 20:00"; with no entries the string stays "". The method then posts the form, sending fields
     * this screen does not collect as empty strings.
     */
    private void addRemind() {
        alertTimes = "";
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == 0) {
                alertTimes = mDatas.get(i).getCountCode();
            } else {
                alertTimes = alertTimes + "," + mDatas.get(i).getCountCode();
            }
        }
        // The name is captured now because the callback runs later and passes it to createAlarm.
        mDrugName = tvDrugName.getText().toString().trim();
        // The same timestamp is sent in the URL and signed, so both must come from this one value.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("PatientId", mPatientId);//用户ID
        params.put("PillCode", mDrugCode);//药品编码
        params.put("PillName", tvDrugName.getText().toString().trim());//药品名称
        params.put("FrequencyCode", "");//服药频次编码
        // This is the displayed label, e.g. "一日三次" after the frequency screen returns three
        // entries.
        params.put("FrequencyName", tvDrugPinci.getText().toString().trim());
        params.put("BeginTime", mBeginTime);//开始时间
        params.put("Days", "");//服药天数
        params.put("EndTime", mEndTime);//结束时间
        params.put("AlertTime", alertTimes);//服药时间
        params.put("DoseOnce", "");//每次服药服数
        params.put("DoseUnit", "");//剂量单位
        params.put("Usage", "");//服药方式ID
        params.put("IsTaken", "");//是否服用
        params.put("OperDate", "");//操作日期
        params.put("OperCode", "");//操作人
        params.put("Notes", tvDrugRemark.getText().toString().trim());//备注信息
        // Authentication travels in the query string (app token, timestamp and signature), while
        // the form goes in the request body.
        String url = "/Pharmacy/AddPPRInfo?token=" + ((MyApp) getApplication()).getToken() + "&timeStamp=" + timeStamp + "&sig=" + sig;
        PalmhostpitalHttpClient.postNoBaseUrl(this, app.getServerUrl() + url, params, new BaseJsonHttpResponseHandler<AddFamilyMemberNewResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddFamilyMemberNewResp response) {
                hideLoading();
                // A msgCode of 0 means the server accepted the reminder; only then are the alarms
                // set and the screen closed with RESULT_OK. Otherwise the server's message is
                // shown and the form stays open.
                if (response.getMsgCode() == 0) {
                    Toast.makeText(DrugRemindSetActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    createAlarm(alertTimes, mDrugName);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(DrugRemindSetActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddFamilyMemberNewResp errorResponse) {
                // On a transport failure only the dialog is closed, the form stays as it is, and
                // save can be tapped again.
                hideLoading();
            }

            @Override
            protected AddFamilyMemberNewResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // readValues iterates over the JSON values in the body; next() maps only the first
                // one to the response type.
                return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData),
                        AddFamilyMemberNewResp.class).next();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 30 is handled, and data is then read without a null check. The drug
        // branch stores the returned name and code, and the cycle branch stores and shows the new
        // range.
        if (resultCode == RESULT_CODE_SUCCESS) {//请求成功
            if (requestCode == REQUEST_CODE_DRUG_NAME) {//获取药品名称
                tvDrugName.setText(data.getStringExtra("value"));
                mDrugCode = data.getStringExtra("code");
            } else if (requestCode == REQUEST_CODE_FREQUENCY) {//频率设置
                mDatas.clear();
                // The list is refilled in place so the adapter, which holds this list, sees the
                // change after notifyDataSetChanged.
                mDatas.addAll((ArrayList<FrequencyItemModel>) data.getSerializableExtra("model"));
                // The label counts entries, e.g. 3 entries give "一日三次".
                tvDrugPinci.setText("一日" + toStr(mDatas.size()) + "次");
                mAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE_CYCLE) {//周期设置
                mBeginTime = data.getStringExtra("beginTime");
                mEndTime = data.getStringExtra("endTime");
                tvDrugZhouqi.setText(mBeginTime + " --- " + mEndTime);
            }
        }
    }

    /**
     * The signature is the MD5 of the app code followed by the timestamp string.
     */
    private String signTempToken(String sTimeStamp) {
        String tempToken = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(tempToken + sTimeStamp);
        return sig;
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    /**
     * The null check and reset make a second call do nothing; an exception from dismiss is
     * ignored.
     */
    private void hideLoading() {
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
     * Builds Chinese numerals recursively. Values 1–10 map directly; 11–19 become "十" plus the
     * unit, e.g. 13 → "十三"; larger values become tens, then "十", then the unit, e.g. 25 → "二十五". A
     * zero unit adds nothing, so 20 → "二十". Zero and negative numbers give "".
     */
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

    /**
     * Maps weekday digits "1" to "7" to Monday through Sunday labels; any other code gives "".
     */
    private String getWeekStr(String code) {
        String result = "";
        switch (code) {
            case "1":
                result = "周一";
                break;
            case "2":
                result = "周二";
                break;
            case "3":
                result = "周三";
                break;
            case "4":
                result = "周四";
                break;
            case "5":
                result = "周五";
                break;
            case "6":
                result = "周六";
                break;
            case "7":
                result = "周日";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * For each comma-separated code, sends one ACTION_SET_ALARM with that code's days and time,
     * labelled with the drug name and skipping the clock app's UI. The intent is sent only when
     * some app can handle it. Any parse error stops the remaining alarms and is swallowed.
     */
    private void createAlarm(String message, String drugName) {
        try {
            String[] items = message.split(",");
            for (String item : items) {
                String[] parts = item.split(" ");
                ArrayList<Integer> testDays = new ArrayList<>();
                for (String day : parts[0].split("_")) {
                    // The codes count Monday as 1 and Sunday as 7, but EXTRA_DAYS takes Calendar
                    // constants with Sunday = 1 and Monday = 2. So 7 becomes 1 and every other
                    // digit shifts up one, e.g. "1_7" → [2, 1].
                    if (Integer.parseInt(day) == 7) {
                        testDays.add(Integer.valueOf(1));
                    } else {
                        testDays.add(Integer.valueOf(Integer.parseInt(day) + 1));
                    }
                }
                // The time after the first space is read as "H:mm", e.g. "08:30" → hour 8, minutes
                // 30.
                int hour = Integer.parseInt(parts[1].split(":")[0]);
                int minutes = Integer.parseInt(parts[1].split(":")[1]);
                Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                        .putExtra(AlarmClock.EXTRA_HOUR, hour)
                        .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
                        .putExtra(AlarmClock.EXTRA_MESSAGE, "请服用 " + drugName)
                        .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                        .putExtra(AlarmClock.EXTRA_DAYS, testDays)
                        .putExtra(AlarmClock.EXTRA_SKIP_UI, true);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }
}
