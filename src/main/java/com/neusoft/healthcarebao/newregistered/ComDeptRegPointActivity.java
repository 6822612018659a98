/*
 * Lets a patient pick a day and then a time slot for a department's general registration. getData
 * fetches the department schedule, fills a horizontal day list and picks a day: the one passed in,
 * or else the first. getComDeptRegPoint then loads that day's time slots into the vertical list,
 * and tapping a day repeats this step. Tapping a slot with remaining places asks the server
 * whether booking is allowed for that day; if it is, RegisterConfirmActivity opens with the slot,
 * fee and time. mChoosedTime, mDate, mRegFee and mComRegPointModel carry the current choice
 * between these callbacks.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.ComDeptRegPointAdapter;
import com.neusoft.healthcarebao.newregistered.adapter.SelectDocTimeWheelAdapter;
import com.neusoft.healthcarebao.newregistered.models.ComRegPointModel;
import com.neusoft.healthcarebao.newregistered.models.ComScheduleModel;
import com.neusoft.healthcarebao.newregistered.models.QueryDeptRegPointNewResp;
import com.neusoft.healthcarebao.newregistered.models.QueryRegDeptScheduleResp;
import com.neusoft.healthcarebao.newregistered.models.StringCommonResp;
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

public class ComDeptRegPointActivity extends HealthcarebaoActivity {
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rv_day_list)
    RecyclerView rvDayList;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;
    @BindView(R.id.rv_reg_point)
    RecyclerView rvRegPoint;

    /**
     * mDatas and mTimeDatas are index-aligned: entry i of mTimeDatas is getDate2() of entry i of
     * mDatas, so a day tap can look up its fee by the same position.
     */
    private ArrayList<ComScheduleModel> mDatas;
    private ArrayList<ComRegPointModel> mRegPointDatas;
    /**
     * The slot last tapped. canReservation's callback reads it, so a second tap before the reply
     * arrives changes which slot is sent on.
     */
    private ComRegPointModel mComRegPointModel;
    private ArrayList<String> mTimeDatas;

    private ComDeptRegPointAdapter mRegPointAdapter;
    private SelectDocTimeWheelAdapter mTimeWheelAdapter;

    /**
     * The first ten characters of the chosen day string, its yyyy-MM-dd part. getComDeptRegPoint
     * sets it and canReservation reuses it to build regTime.
     */
    private String mDate;
    private String mRegFee;
    private String mChoosedTime;//选中的天的日期

    private MyProgressDialog progressDialog;

    private String mDeptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_dept_reg_point);
        ButterKnife.bind(this);

        initActionBar();
        initView();
        getData();
    }

    private void initView() {
        mDeptId = getIntent().getStringExtra("deptId");
        mChoosedTime = getIntent().getStringExtra("choosedTime");
        mRegFee = getIntent().getStringExtra("regFee");
        mDatas = new ArrayList<>();
        mTimeDatas = new ArrayList<>();
        tvDeptName.setText(getIntent().getStringExtra("deptName") + " - 普通号");

        mRegPointDatas = new ArrayList<>();
        // The adapter shares mRegPointDatas, so new slots appear by clearing and refilling that
        // list and then calling notifyDataSetChanged.
        mRegPointAdapter = new ComDeptRegPointAdapter(this, mRegPointDatas, mRegFee);
        mRegPointAdapter.setOnRecyclerViewItemClickListener(new ComDeptRegPointAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(ComDeptRegPointAdapter adapter, int position) {
                // A user who is not logged in is sent to LoginActivity for a result instead of
                // booking.
                if (app.isLogin()) {
                    mComRegPointModel = mRegPointDatas.get(position);
                    // Only slots whose remainder parses to a positive integer go on; a non-numeric
                    // remainder throws NumberFormatException here.
                    if (null != mComRegPointModel && null != mComRegPointModel.getRemainder() && Integer.parseInt(mComRegPointModel.getRemainder()) > 0) {
                        try {
                            // The chosen day becomes epoch milliseconds at local midnight.
                            // SimpleDateFormat reads only the leading yyyy-MM-dd, so any time text
                            // after it is ignored. A parse failure is only logged, and no request
                            // is sent.
                            canReservation(stringToLong(mChoosedTime, "yyyy-MM-dd"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Intent intent = new Intent(ComDeptRegPointActivity.this, LoginActivity.class);
                    ComDeptRegPointActivity.this.startActivityForResult(intent, 9009);
                }
            }
        });
        rvRegPoint.setLayoutManager(new LinearLayoutManager(this));
        rvRegPoint.setAdapter(mRegPointAdapter);
    }

    private void getData() {
        // Each request signs a fresh timestamp: sig is the MD5 of the app code plus this same
        // timestamp string, and both are sent together.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("appCode", AppUtil.getAppCode());
        params.put("depId", mDeptId);
        String url = app.getServerUrl() + "/Register/QueryRegDeptSchedule";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();

                // Both lists are cleared before parsing, so a repeated load does not append
                // duplicate days.
                mDatas.clear();
                mTimeDatas.clear();
                QueryRegDeptScheduleResp resp = g.fromJson(response.toString(), QueryRegDeptScheduleResp.class);
                // Here msgCode is numeric, read through Gson into QueryRegDeptScheduleResp.
                if (resp.getMsgCode() == 0) {
                    mDatas.addAll(resp.getData());
                    for (ComScheduleModel m : mDatas) {
                        mTimeDatas.add(m.getDate2());
                    }
                    mTimeWheelAdapter = new SelectDocTimeWheelAdapter(ComDeptRegPointActivity.this, mTimeDatas);
                    mTimeWheelAdapter.setOnRecyclerViewItemClickListener(new SelectDocTimeWheelAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClicked(SelectDocTimeWheelAdapter adapter, int position) {
                            // setChooseDay is always given the first ten characters of a day
                            // string, both here and for the day passed in below.
                            adapter.setChooseDay(mTimeDatas.get(position).substring(0, 10));
                            tvMonth.setText(mTimeDatas.size() > 0 ? mTimeDatas.get(0).substring(5, 7) : "");
                            mChoosedTime = mTimeDatas.get(position);
                            // The fee comes from the schedule entry at the same index, which
                            // relies on mDatas and mTimeDatas staying aligned.
                            mRegFee = mDatas.get(position).getRegFee();
                            getComDeptRegPoint(mTimeDatas.get(position));
                        }
                    });

                    LinearLayoutManager layoutManager = new LinearLayoutManager(ComDeptRegPointActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvDayList.setLayoutManager(layoutManager);
                    // With no day passed in, the first schedule day is chosen. If the schedule is
                    // empty too, mChoosedTime stays empty and the getComDeptRegPoint call below
                    // sends a date of 0.
                    if (TextUtils.isEmpty(mChoosedTime)) {
                        if (mTimeDatas.size() > 0) {
                            tvMonth.setText(mTimeDatas.size() > 0 ? mTimeDatas.get(0).substring(5, 7) : "");
                            mChoosedTime = mTimeDatas.get(0);
                            mRegFee = mDatas.get(0).getRegFee();
                        }
                    } else {
                        // In a string of yyyy-MM-dd form, characters 5 and 6 are the two-digit
                        // month, so substring(5, 7) of the chosen day becomes the month label.
                        tvMonth.setText(mTimeDatas.size() > 0 ? mChoosedTime.substring(5, 7) : "");
                        mTimeWheelAdapter.setChooseDay(mChoosedTime.substring(0, 10));
                    }
                    rvDayList.setAdapter(mTimeWheelAdapter);
                    // The loading dialog shown in onStart stays up through this chained request.
                    // That request's onFinish hides it, or the error branches here hide it
                    // earlier.
                    getComDeptRegPoint(mChoosedTime);
                } else {
                    hideLoading();
                    Toast.makeText(ComDeptRegPointActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                ToastUtil.makeText(ComDeptRegPointActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                ToastUtil.makeText(ComDeptRegPointActivity.this, "获取数据失败").show();
            }

            // Empty, so the dialog is not dismissed between the schedule request and the slot
            // request.
            @Override
            public void onFinish() {
            }
        });
    }

    private void getComDeptRegPoint(String dateStr) {
        long time = 0;
        try {
            // A failure here is swallowed: a null string, one shorter than ten characters or an
            // unparsable day. time stays 0 and is still sent as the date.
            mDate = dateStr.substring(0, 10);
            time = stringToLong(mDate, "yyyy-MM-dd");
        } catch (Exception e) {

        }
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("appCode", AppUtil.getAppCode());
        params.put("depId", mDeptId);
        params.put("date", time);
        String url = app.getServerUrl() + "/Register/QueryDeptRegPointNew";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryDeptRegPointNewResp resp = g.fromJson(response.toString(), QueryDeptRegPointNewResp.class);
                if (resp.getMsgCode() == 0) {
                    mRegPointDatas.clear();
                    // The slot list is replaced as a whole. The day adapter is also refreshed, so
                    // its chosen day is redrawn alongside the slots now shown.
                    mRegPointDatas.addAll(resp.getData());
                    mRegPointAdapter.notifyDataSetChanged();
                    mTimeWheelAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ComDeptRegPointActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(ComDeptRegPointActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // Hides the dialog that getData opened. After a day tap no dialog is open, so
                // progressDialog is null and hideLoading does nothing.
                hideLoading();
            }
        });
    }

    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("" + getIntent().getStringExtra("deptName"));
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                ComDeptRegPointActivity.this.finish();
            }
        });
    }

    /**
     * Returns epoch milliseconds for strTime read with formatType in the device's default time
     * zone; for yyyy-MM-dd that is local midnight of that day. A parse failure reaches the caller
     * as ParseException from stringToDate.
     */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // A new formatter is built on each call, because SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    private void canReservation(long date) {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        // Unlike the schedule and slot queries, this check also sends the user's session token,
        // along with the day in milliseconds computed from mChoosedTime.
        params.put("token", app.getToken());
        params.put("appCode", AppUtil.getAppCode());
        params.put("date", date);
        String url = app.getServerUrl() + "/Register/CanReservation";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                StringCommonResp resp = g.fromJson(response.toString(), StringCommonResp.class);
                if (resp.getMsgCode() == 0) {

                    // Remainder is checked again because another tap can replace mComRegPointModel
                    // while the request is out.
                    if (null == mComRegPointModel || null == mComRegPointModel.getRemainder() || Integer.parseInt(mComRegPointModel.getRemainder()) <= 0)
                        return;

                    Intent intent = new Intent(ComDeptRegPointActivity.this, RegisterConfirmActivity.class);
                    intent.putExtra("comRegPointModel", mComRegPointModel);
                    intent.putExtra("deptName", "" + getIntent().getStringExtra("deptName"));
                    intent.putExtra("deptId", mDeptId);
                    intent.putExtra("regLevel", "普通号");
                    intent.putExtra("regFee", mRegFee);
                    // regTime joins the yyyy-MM-dd day from mDate and the slot's getTimestemp
                    // value, with a space between them.
                    intent.putExtra("regTime", mDate + " " + mComRegPointModel.getTimestemp());
                    ComDeptRegPointActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(ComDeptRegPointActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(ComDeptRegPointActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
