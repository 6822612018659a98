/*
 * Lists one department's doctors for booking, either by date or by doctor, in two fragments
 * stacked in fl_content and switched by a two-part bar. On start it reads deptId and deptName from
 * the intent and asks the server for the department's schedule dates. It then requests the first
 * date's doctor and department schedules, and only when that second call succeeds is the by-date
 * fragment created with the collected data. The by-doctor fragment is created on the first switch
 * to it. One progress dialog spans both requests: it opens in the first call's onStart and closes
 * in the second call's onFinish, or earlier if the first call fails or returns no dates.
 */
package com.neusoft.healthcarebao.newregistered;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.models.DeptScheduleModel;
import com.neusoft.healthcarebao.newregistered.models.DoctScheduleModel;
import com.neusoft.healthcarebao.newregistered.models.QueryDeptScheduleDateResp;
import com.neusoft.healthcarebao.newregistered.models.QueryOneDayScheduleListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

public class SelectDocByDayActivity extends HealthcarebaoActivity implements View.OnClickListener {


    @BindView(R.id.tv_bar_time)
    TextView tvBarTime;
    @BindView(R.id.tv_bar_doc)
    TextView tvBarDoc;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.select_bar)
    LinearLayout selectBar;

    private String mDeptId , mDeptName ;

    /**
     * Selected bar side: 0 for the by-date fragment, 1 for the by-doctor fragment. A click on the
     * side already selected does nothing.
     */
    private int barType = 0;

    /**
     * Cleared and refilled on each successful date query; its first entry chooses the day loaded
     * at start.
     */
    private  ArrayList<String> mTimeWheelDatas;//时间轮数据 年月日
    private  ArrayList<DoctScheduleModel> doctScheduleDatas;//根据选取的年月日实际显示的医生数据
    /**
     * Department-level schedule from the one-day response; null until that call succeeds, and
     * passed to the by-date fragment when it is first created.
     */
    private  DeptScheduleModel deptScheduleData;
    /**
     * Each fragment is created at most once and afterwards only hidden or shown, so its state
     * survives switching.
     */
    private SelectDocByDayFragment docByDayFragment;
    private SelectDocByDeptFragment docByDeptFragment;

    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doc_by_day);
        ButterKnife.bind(this);
        initActionBar();
        initView();
        // Loading starts after initView because both requests read mDeptId, which initView sets.
        getData();
    }

    private void initView() {
        mDeptName = getIntent().getStringExtra("deptName");
        mTimeWheelDatas = new ArrayList<>();
        doctScheduleDatas = new ArrayList<>();
        mDeptId = getIntent().getStringExtra("deptId");
        tvBarTime.setOnClickListener(this);
        tvBarDoc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bar_time://按时间
                // Acts only when switching away from the doctor side: the left half gets the "on"
                // drawable and white text, and the right half gets the "off" drawable and theme
                // text.
                if (barType == 1) {
                    tvBarTime.setBackgroundResource(R.drawable.news_bar_left_on);
                    tvBarDoc.setBackgroundResource(R.drawable.news_bar_right_off);
                    tvBarTime.setTextColor(getResources().getColor(R.color.white));
                    tvBarDoc.setTextColor(getResources().getColor(R.color.main_theme));
                    barType = 0;
                    initFragment1();
                }
                break;

            case R.id.tv_bar_doc://按专家 科室
                // Mirror of the case above: only a switch from the date side restyles the bar and
                // shows the by-doctor fragment.
                if (barType == 0) {
                    tvBarTime.setBackgroundResource(R.drawable.news_bar_left_off);
                    tvBarDoc.setBackgroundResource(R.drawable.news_bar_right_on);
                    tvBarTime.setTextColor(getResources().getColor(R.color.main_theme));
                    tvBarDoc.setTextColor(getResources().getColor(R.color.white));
                    barType = 1;
                    initFragment2();
                }
                break;
        }

    }

    private void initFragment1() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Built once from the data loaded so far; later calls only reveal it again.
        if (docByDayFragment == null) {
            docByDayFragment = new SelectDocByDayFragment(mTimeWheelDatas , doctScheduleDatas , deptScheduleData, mDeptId , mDeptName);
            transaction.add(R.id.fl_content, docByDayFragment);
        }
        // Every existing fragment is hidden and the target then shown in the same transaction, so
        // exactly one is visible; hiding a fragment added in this transaction is undone by the
        // show that follows.
        hideFragment(transaction);
        transaction.show(docByDayFragment);
        // Allows the commit from a network callback even after the activity's state was saved,
        // though the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void initFragment2() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (docByDeptFragment == null) {
            // Needs only the department id and name, so it can be created without waiting for
            // schedule data.
            docByDeptFragment = new SelectDocByDeptFragment(mDeptId , mDeptName);
            transaction.add(R.id.fl_content, docByDeptFragment);
        }
        hideFragment(transaction);
        transaction.show(docByDeptFragment);
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (docByDayFragment != null) {
            transaction.hide(docByDayFragment);
        }
        if (docByDeptFragment != null) {
            transaction.hide(docByDeptFragment);
        }
    }

    //数据
    private void getData() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("depId", mDeptId );
        String url = app.getServerUrl() + "/Register/QueryDeptScheduleDateForWX";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Gson g = new Gson();
                QueryDeptScheduleDateResp resp = g.fromJson(response
                        .toString(), QueryDeptScheduleDateResp.class);
                // A msgCode of 0 is success; the date list is cleared and refilled, and a null
                // list leaves it empty.
                if (resp.getMsgCode() == 0) {
                    mTimeWheelDatas.clear();
                    if (resp.getData() != null) {
                        mTimeWheelDatas.addAll(resp.getData());
                    }
                    // With at least one date, the loader stays open and the first date's schedules
                    // are requested. With none, no fragment is created and the loader closes here.
                    if (resp.getData() != null && resp.getData().size() > 0) {
                        //根据即可时间获取数据
                        getOneDayScheduleList(resp.getData().get(0));
                    } else {
                        hideLoading();
                    }
                } else {
                    Toast.makeText(SelectDocByDayActivity.this, resp.getMsg() + resp.getMsgCode(),
                            Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(SelectDocByDayActivity.this, "获取数据失败").show();
                hideLoading();
            }

            // Handles a failure whose body is not JSON, with the same toast and cleanup as the
            // JSON overload above.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.makeText(SelectDocByDayActivity.this, "获取数据失败").show();
                hideLoading();
            }

            // Kept empty so the dialog stays open into getOneDayScheduleList, whose onFinish
            // closes it.
            @Override
            public void onFinish() {
            }
        });
    }

    //根据选取时间获取数据
    private void getOneDayScheduleList(String dateStr) {
        long time = 0 ;
        try {
            // Only the first ten characters are parsed as yyyy-MM-dd in the default time zone,
            // which gives epoch milliseconds at local midnight. A shorter string or a parse error
            // is swallowed, leaving time at 0, and 0 is then sent as the date.
            time = stringToLong(dateStr.substring(0, 10), "yyyy-MM-dd");
        } catch (Exception e) {
        }
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("token", app.getToken());
        // The date goes out as a millisecond number, not as text.
        params.put("date", time);
        params.put("timeStamp", timeStamp);
        params.put("depId", mDeptId );
        String url = app.getServerUrl() + "/Register/QueryOneDayScheduleList";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Gson g = new Gson();
                QueryOneDayScheduleListResp resp = g.fromJson(response
                        .toString(), QueryOneDayScheduleListResp.class);
                if (resp.getMsgCode() == 0) {
                    doctScheduleDatas.clear();
                    // The doctor list is cleared first, so a null or empty schedule leaves it
                    // empty instead of keeping a previous day's doctors.
                    if (resp.getData().getDoctSchedule() != null && resp.getData().getDoctSchedule().size() > 0) {
                        doctScheduleDatas.addAll(resp.getData().getDoctSchedule());
                    }
                    deptScheduleData = resp.getData().getDeptSchedule();
                    // The response may arrive after the screen has closed; committing a fragment
                    // then is skipped.
                    if (!SelectDocByDayActivity.this.isFinishing()) {
                        initFragment1();
                    }
                } else {
                    // On an error code the toast shows the message followed by the code, and no
                    // fragment is shown.
                    Toast.makeText(SelectDocByDayActivity.this, resp.getMsg() + resp.getMsgCode(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(SelectDocByDayActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in getData's onStart, whatever the outcome of this
                // second call.
                hideLoading();
            }
        });
    }

    /**
     * MD5 of the app code followed by the timestamp string; the same timestamp must be sent as the
     * timeStamp parameter.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            // Dismiss errors are swallowed, and the reference is cleared only when the dialog was
            // showing, so extra calls are harmless.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        // Returns 0 when no date is produced, otherwise the epoch milliseconds of the parsed
        // instant.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * 将字符串转为时间
     */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // A new formatter is made per call and uses the default locale and time zone; text that
        // does not fit the pattern throws ParseException to the caller.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(strTime);
        return date;
    }

    /**
     * 将时间转为时间戳
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        // The title comes from the deptName extra, and the home action only finishes this
        // activity.
        actionBar.setTitle("" + getIntent().getStringExtra("deptName"));
        actionBar.setShowHome(true);
        actionBar
                .setHomeAction(new ActionBar.BackAction() {
                    @Override
                    public void performAction(View view) {
                        SelectDocByDayActivity.this.finish();
                    }
                });
    }


}
