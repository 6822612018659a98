/*
 * Shows a patient's medication schedule on a month calendar and lets the user mark a due dose as
 * taken. getData fetches the reminders for the family member passed in the intent into mDatas.
 * initUI then marks each date on the calendar and refills mOneDayDatas, which the adapter shares
 * and draws, with the selected date's entries. Selecting a date refilters that list; clicking a
 * due, untaken entry asks for confirmation, addPPRInfoStatus posts it as taken, and getData
 * reloads everything. Both requests are signed with signTempToken and wrap their network work in
 * showLoading and hideLoading.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.remind.models.InfoForCalendar;
import com.neusoft.healthcarebao.drug.remind.models.QueryPPRInfoForCalendarResp;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.AddFamilyMemberNewResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class DrugRemindActivity extends HealthcarebaoActivity implements View.OnClickListener {

    @BindView(R.id.cloud_back)
    ImageView cloudBack;
    @BindView(R.id.drug_set)
    ImageView brugSet;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_advance)
    ImageView ivAdvance;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rcv_plan)
    RecyclerView rcvPlan;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.head)
    RelativeLayout head;
    private MyProgressDialog progressDialog;
    /**
     * Every reminder returned for this patient; it is cleared and refilled on each successful
     * load.
     */
    private ArrayList<InfoForCalendar> mDatas;
    /**
     * Entries of mDatas whose date equals dateStr; the adapter holds this same list object, so it
     * is cleared and refilled in place, never reassigned, followed by notifyDataSetChanged.
     */
    private ArrayList<InfoForCalendar> mOneDayDatas;
    private DrugRemindAdapter mAdapter;
    /**
     * Selected day as yyyy-MM-dd, set by onCalendarSelect and read by initUI to pick the day's
     * entries.
     */
    private String dateStr;
    private FamilyMemberDto familyMemberDto;

    /**
     * 用药提醒
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_remind);
        ButterKnife.bind(this);
        initView();
        // getData runs after initView because its success handler fills the lists and the adapter
        // created there.
        getData();
    }

    /**
     * 初始化
     */
    private void initView() {
        mDatas = new ArrayList<>();
        mOneDayDatas = new ArrayList<>();
        // The hospital index of this member is the patient id in every request and in the extra
        // passed to the settings screen.
        familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
        cloudBack.setOnClickListener(this);
        brugSet.setOnClickListener(this);
        // Passing mOneDayDatas by reference lets later filtering show through the adapter without
        // handing it a new list.
        mAdapter = new DrugRemindAdapter(this, mOneDayDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new DrugRemindAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(DrugRemindAdapter adapter, int position) {
                final InfoForCalendar c = mOneDayDatas.get(position);
                //已到服药时间且尚未服用时，询问是否确认已服用
                if (System.currentTimeMillis() >= getTime(c.getcDate() + " " + c.getSubTime()) &&
                        (TextUtils.isEmpty(c.getIsTaken()) || "0".equals(c.getIsTaken()))) {
                    new AlertDialog(DrugRemindActivity.this).builder().setTitle("提醒")
                            .setMsg("确认在 " + c.getSubTime() + " 已服用 " + c.getPillName() + "?")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // c is captured as final so the confirmation posts the row
                                    // that was clicked; only the taken flag is sent for it.
                                    addPPRInfoStatus(c.getPillCode(), c.getPillName(), c.getSubTime(), c.getcDate());
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }

            }
        });
        rcvPlan.setLayoutManager(new LinearLayoutManager(this));
        rcvPlan.setAdapter(mAdapter);

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                // Zero-pad month and day so dateStr matches the yyyy-MM-dd form of cDate; month 3
                // and day 7 become "03" and "07".
                String month;
                if (calendar.getMonth() < 10) {
                    month = "0" + calendar.getMonth();
                } else {
                    month = "" + calendar.getMonth();
                }

                String day;
                if (calendar.getDay() < 10) {
                    day = "0" + calendar.getDay();
                } else {
                    day = "" + calendar.getDay();
                }

                dateStr = calendar.getYear() + "-" + month + "-" + day;
                tvDate.setText(dateStr);
                //筛选出所选日期的数据
                mOneDayDatas.clear();
                for (InfoForCalendar c : mDatas) {
                    if (dateStr.equals(c.getcDate())) {
                        mOneDayDatas.add(c);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The same timeStamp goes into the signature and into the request, so both must be built
        // from this one value.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("patientId", familyMemberDto.getHospitalIndex());
        params.put("beginTime", "");
        params.put("endTime", "");

        String url = app.getServerUrl() + "/Pharmacy/QueryPPRInfoForCalendar";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryPPRInfoForCalendarResp resp = g.fromJson(response.toString(), QueryPPRInfoForCalendarResp.class);
                // msgCode 0 means success; otherwise the message and its code are shown side by
                // side and mDatas keeps its previous content.
                if (resp.getMsgCode() == 0) {
                    mDatas.clear();
                    mDatas.addAll(resp.getData());

                    //初始化 UI
                    initUI();
                } else {
                    Toast.makeText(DrugRemindActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // On a failed request mDatas, the calendar and the day list are left as they were.
                ToastUtil.makeText(DrugRemindActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 用药情况设置
     *
     * @param drugCode 药编码
     * @param drugName 药名
     * @param alertTime 提醒时间
     * @param tdate 提醒日期
     */
    private void addPPRInfoStatus(String drugCode, String drugName, String alertTime,String tdate) {
        // Here token, timeStamp and sig travel in the query string while the reminder fields go in
        // the post body.
        final String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("PatientId", familyMemberDto.getHospitalIndex());
        params.put("PillCode", drugCode);
        params.put("PillName", drugName);
        params.put("AlertTime", alertTime);
        // IsTaken "1" is the value that initUI and the adapter read back as taken.
        params.put("IsTaken", "1");
        params.put("TDate", tdate);

        String url = "/Pharmacy/AddPPRInfoStatus?token=" + ((MyApp) getApplication()).getToken()
                + "&timeStamp=" + timeStamp + "&sig=" + sig;
        PalmhostpitalHttpClient.postNoBaseUrl(this, app.getServerUrl() + url, params, new BaseJsonHttpResponseHandler<AddFamilyMemberNewResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddFamilyMemberNewResp response) {
                // Loading is hidden here and in onFailure, because onFinish only calls the parent.
                hideLoading();
                if (response.getMsgCode() == 0) {
                    Toast.makeText(DrugRemindActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    // Reloading refreshes both the calendar marks and the day list, so the
                    // confirmed row changes from the untaken to the taken state.
                    getData();
                } else {
                    Toast.makeText(DrugRemindActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddFamilyMemberNewResp errorResponse) {
                hideLoading();
            }

            @Override
            protected AddFamilyMemberNewResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Jackson parses the raw body and only the first value read is returned as the
                // response.
                return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData), AddFamilyMemberNewResp.class).next();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Builds one mark per date, keyed by the toString of a Calendar without a scheme: "2" for a
     * dose still ahead, "0" for a past dose not taken, "1" for a past dose taken. The first entry
     * of a date sets its mark. A later past entry overwrites it with "0" when its IsTaken is
     * empty, or when it is "0" and the mark so far is "1". For example, a taken morning dose gives
     * "1", then an untaken evening dose of the same day, once past, turns it to "0". A first entry
     * whose IsTaken is not empty, "0" or "1" adds no mark.
     */
    private void initUI() {
        Map<String, Calendar> map = new HashMap<>();
        for (InfoForCalendar model : mDatas) {
            // cDate must be yyyy-MM-dd: characters 0-3 give the year, 5-6 the month and 8-9 the
            // day; a shorter or non-numeric string throws here.
            int year = Integer.parseInt(model.getcDate().substring(0, 4));
            int month = Integer.parseInt(model.getcDate().substring(5, 7));
            int day = Integer.parseInt(model.getcDate().substring(8, 10));
            //map 中如果 key calendar 没有对应的值 则插入
            //如果已经有了相应的日期 则判断当前的时间和 model 时间的大小关系
            if (map.get(getSchemeCalendar(year, month, day).toString()) == null) {
                if (System.currentTimeMillis() < getTime(model.getcDate() + " " + model.getSubTime())) {
                    map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day, "2"));
                } else {
                    if (TextUtils.isEmpty(model.getIsTaken()) || "0".equals(model.getIsTaken())) {
                        map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day, "0"));
                    } else if (!TextUtils.isEmpty(model.getIsTaken()) && "1".equals(model.getIsTaken())) {
                        map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day, "1"));
                    }
                }
            } else {
                if (System.currentTimeMillis() > getTime(model.getcDate() + " " + model.getSubTime())) {
                    String scheme = map.get(getSchemeCalendar(year, month, day).toString()).getScheme();
                    if (TextUtils.isEmpty(model.getIsTaken()) || ("0".equals(model.getIsTaken()) && "1".equals(scheme))) {
                        map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day, "0"));
                    }
                }
            }
        }

        // setSchemeDate hands the calendar this map of marks to draw.
        calendarView.setSchemeDate(map);
        // The same filter as onCalendarSelect runs again so the list shows the freshly loaded data
        // for the selected day.
        mOneDayDatas.clear();
        for (InfoForCalendar c : mDatas) {
            if (dateStr.equals(c.getcDate())) {
                mOneDayDatas.add(c);
            }
        }
        // One notify covers the whole refill, since the adapter reads mOneDayDatas directly.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Variant without a scheme; its toString identifies a date for lookups in initUI's map.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private Calendar getSchemeCalendar(int year, int month, int day, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(scheme);
        return calendar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloud_back:
                onBackPressed();
                break;
            case R.id.drug_set:
                //用药设置
                try {
                    Intent intent = new Intent(DrugRemindActivity.this, DrugRemindListActivity.class);
                    // The settings screen receives only the patient id as a string extra, not the
                    // whole member object.
                    intent.putExtra("patientId", familyMemberDto.getHospitalIndex());
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure to start the screen is logged and the user stays on this one.
                    Log.e("lsh", e.toString());
                }
                break;
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm into epoch milliseconds in the default time zone. On a
     * ParseException it returns 0, which every caller treats as a time already past. Text after
     * the minutes is ignored by parse(String).
     */
    public static long getTime(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = 0;
        try {
            Date d = sdf.parse(user_time);
            l = d.getTime();
        } catch (ParseException e) {
        }
        return l;
    }

    /**
     * The signature is the MD5 hex of the app code followed by the timestamp, so each new
     * timestamp yields a new sig.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        String md5 = EncryptAndDecrypt.MD5(token + timeStamp);
        return md5;
    }

    private void showLoading() {
        // Each call replaces progressDialog, so hideLoading can dismiss only the latest dialog.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            // Clearing the field after dismiss makes repeated calls do nothing; any exception from
            // dismiss is swallowed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

}
