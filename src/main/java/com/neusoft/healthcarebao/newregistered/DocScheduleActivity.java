/*
 * Shows one doctor's (or one department's) bookable dates and, for the selected date, the groups
 * of appointment slots, then hands a chosen slot on to a confirmation screen. onCreate binds the
 * views and wires the listeners in initView, then getData fetches the list of scheduled dates.
 * Choosing a date, either automatically after that fetch or by tapping the date strip, calls
 * queryOneDayRegPointList, and its success calls canReservationByChooseDay to mark the whole day
 * as bookable or not. Tapping a slot with remaining capacity calls canReservation, which opens
 * RegisterConfirmActivity when the server accepts that date; the add-point button opens
 * AddConfirmActivity instead. Every request carries the same signed parameters from signTempToken,
 * and the progress dialog opened when getData starts stays up across the chained calls until one
 * of the ending paths hides it.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.cloudclinic.DeptListActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.DocScheduleAdapter;
import com.neusoft.healthcarebao.newregistered.adapter.SelectDocTimeWheelAdapter;
import com.neusoft.healthcarebao.newregistered.models.FavoriteDocModel;
import com.neusoft.healthcarebao.newregistered.models.QueryDoctorTimeListModel;
import com.neusoft.healthcarebao.newregistered.models.QueryDoctorTimeListResp;
import com.neusoft.healthcarebao.newregistered.models.QueryOneDayRegPointListResp;
import com.neusoft.healthcarebao.newregistered.models.QueryOneDayRegPointModel;
import com.neusoft.healthcarebao.newregistered.models.RegPointModel;
import com.neusoft.healthcarebao.newregistered.models.StringCommonResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 号源列表界面
 */
public class DocScheduleActivity extends HealthcarebaoActivity implements View
        .OnClickListener{
    @BindView(R.id.lly_head)//头布局
            LinearLayout llyHead;
    @BindView(R.id.rly_none)//暂无行程
            RelativeLayout rlyNone;
    @BindView(R.id.lly_have)//有行程
            LinearLayout llyHave;
    @BindView(R.id.rv_day_list)//日期列表
            RecyclerView rvDayList;
    @BindView(R.id.ev_regpoint)//号源列表
            ExpandableListView evRegpoint;
    @BindView(R.id.tv_month)//月
            TextView tvMonth;
    @BindView(R.id.iv_head_point)//圆点
            ImageView ivHeadPoint;
    @BindView(R.id.tv_name_dept)//科室/医生名称
            TextView tvNameDept;
    @BindView(R.id.tv_notice)//提醒
            TextView tvNotice;
    @BindView(R.id.tv_speciality)//医生专长
            TextView tvSpeciality;
    @BindView(R.id.iv_head)//头像
            ImageView ivHead;
    @BindView(R.id.lly_notice)//通知栏
    LinearLayout llyNotice;
    @BindView(R.id.lly_back)//返回键
            LinearLayout llyBack;

    private SelectDocTimeWheelAdapter mTimeWheelAdapter;//日期适配器
    private DocScheduleAdapter mScheduleAdapter;//号源列表适配器
    @BindView(R.id.lly_time_parent)
    LinearLayout llyTimeParent;
    private ArrayList<String> mTimeWheelDatas;//日期列表
    private ArrayList<String> mTimeStampDatas;//时间戳列表
    private ArrayList<QueryOneDayRegPointModel> mScheduleDatas;//号源列表
    private MyProgressDialog progressDialog;
    private String mAddPointLevel;//加号级别
    private String mAddPointTime;//加号时间
    /**
     * Sent as doctorId by getData and as docId by queryOneDayRegPointList, and passed on to the
     * introduction screen from the header click.
     */
    private String mDocId;//医生注册唯一标识
    private String mDeptId;//科室号
    private String mDeptName;//科室名称
    private String mChooseDate;//选择的日期
    /**
     * Millisecond value of the day last passed to queryOneDayRegPointList. Both CanReservation
     * checks send it as their date, so a slot tap is checked against the day whose slots are on
     * screen. If a date string fails to parse, the previous value is kept.
     */
    private long mRegDatas;//转换为毫秒值
    /**
     * Set together with mQueryOneDayRegPointModel in onChildClick and read back in
     * canReservation's callback. A second tap before that response arrives replaces both, so the
     * confirmation uses the latest tap.
     */
    private RegPointModel mRegPointModel;//具体就诊点model
    private QueryDoctorTimeListModel mDoctorTimeListModel;//医生排班model
    private FavoriteDocModel favoriteDocModel;
    private QueryOneDayRegPointModel mQueryOneDayRegPointModel;
    /**
     * When the intent's deptId equals this code, initView switches the header to a fixed title,
     * name and image, and getData skips loading the doctor's photo and details.
     */
    private static final String BLHZ_DEPT_ID = "51C1";//病理会诊科室编号
    @BindView(R.id.iv_home)//回到首页
            ImageView ivHome;
    @BindView(R.id.lly_home)
    LinearLayout llyHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_schedule);
        // Binding has to come before initView, which reads and configures the bound views. getData
        // runs last so that its callbacks find both adapters already built.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Reads the four intent extras, applies the pathology-mode header, and builds the date strip
     * and slot list adapters over the field lists that later callbacks refill.
     */
    private void initView() {

        mDocId = getIntent().getStringExtra("docId");
        mDeptId = getIntent().getStringExtra("deptId");
        mDeptName = getIntent().getStringExtra("deptName");
        mChooseDate = getIntent().getStringExtra("chooseDate");
        // The empty check covers a missing extra. In this mode the home button is shown, and the
        // notice bar, dot and speciality are hidden.
        if (!TextUtils.isEmpty(mDeptId) && BLHZ_DEPT_ID.equals(mDeptId)) {
            llyHome.setVisibility(View.VISIBLE);
            llyNotice.setVisibility(View.GONE);
            tvTitle.setText("病理会诊预约");
            ivHeadPoint.setVisibility(View.GONE);
            tvSpeciality.setVisibility(View.GONE);
            tvNameDept.setText("病理会诊");
            ivHead.setImageResource(R.drawable.blhz_tx);
        }

        //日期
        mTimeWheelDatas = new ArrayList<>();
        mTimeStampDatas = new ArrayList<>();
        WindowManager wm = (WindowManager) this.getSystemService(Context
                .WINDOW_SERVICE);
        // Integer division gives each date cell a seventh of the screen width, so seven dates fit
        // across. For example, a 1080-pixel-wide display gives 154-pixel cells, and the fraction
        // is dropped.
        int width = wm.getDefaultDisplay().getWidth() / 7;//设置item的宽
        ViewGroup.LayoutParams layoutParams = llyTimeParent
                .getLayoutParams();
        layoutParams.width = width;
        llyTimeParent.setLayoutParams(layoutParams);
        mTimeWheelAdapter = new SelectDocTimeWheelAdapter(DocScheduleActivity
                .this, mTimeWheelDatas);
        mTimeWheelAdapter.setOnRecyclerViewItemClickListener(new
                SelectDocTimeWheelAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClicked(SelectDocTimeWheelAdapter
                                                      adapter, int position) {
                        // The strings come from timeStamp2Date in yyyy-MM-dd form, so the first
                        // ten characters are the whole date. The same position indexes
                        // mTimeStampDatas, which holds the raw millisecond string for that day,
                        // because getData fills both lists in the same order.
                        adapter.setChooseDay(mTimeWheelDatas.get(position).substring(0, 10));//截取前10位(yyyy-MM-dd)
                        mAddPointTime = mTimeWheelDatas.get(position).substring(0, 10);
                        queryOneDayRegPointList(mTimeStampDatas.get(position));//点击查询当前选中的日期的号源信息
                    }
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (DocScheduleActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDayList.setLayoutManager(layoutManager);
        rvDayList.setAdapter(mTimeWheelAdapter);

        //号源
        mScheduleDatas = new ArrayList<>();
        mScheduleAdapter = new DocScheduleAdapter(DocScheduleActivity.this,
                mScheduleDatas);
        mScheduleAdapter.setOnAddPointClickListener(new DocScheduleAdapter
                .OnAddPointClickListener() {
            @Override
            public void onAddPointClicked(DocScheduleAdapter adapter, int
                    position) {
                // Adding a point needs a logged-in user. Otherwise the login screen is opened for
                // a result with request code 9009, the same code the slot click uses.
                if (app.isLogin()) {
                    String addPointPrice = "";
                    // The add-point fee is taken from the first point of the group. If the list is
                    // null or empty, the fee stays empty.
                    if (mScheduleDatas.get(position).getRegPointList() !=
                            null && mScheduleDatas.get(position)
                            .getRegPointList().size() > 0) {
                        addPointPrice = mScheduleDatas.get(position)
                                .getRegPointList().get(0).getRegFee();
                    }
                    Intent intent = new Intent(DocScheduleActivity.this,
                            AddConfirmActivity.class);
                    // The doctor name comes from the model filled by getData. Before that response
                    // arrives, it is the empty model created at the end of initView.
                    intent.putExtra("docName", mDoctorTimeListModel
                            .getDoctorName());
                    intent.putExtra("regLevel", mScheduleDatas.get(position)
                            .getRegLevel());
                    intent.putExtra("schemaId", mScheduleDatas.get(position)
                            .getSchemaId());
                    intent.putExtra("regFee", addPointPrice);
                    intent.putExtra("regTime", mAddPointTime);//只传一个
                    // Like the fee, the department name is read from the group's first slot, and
                    // it is an empty string when the group has no slots.
                    if (mScheduleDatas.get(position).getRegPointList() != null
                            && mScheduleDatas.get(position).getRegPointList()
                            .size() > 0) {
                        intent.putExtra("deptName", mScheduleDatas.get
                                (position).getRegPointList().get(0).getDeptName());
                    } else {
                        intent.putExtra("deptName", "");
                    }
                    DocScheduleActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(DocScheduleActivity.this,
                            LoginActivity.class);
                    startActivityForResult(intent, 9009);
                }
            }
        });
        // No group arrow is drawn. Groups are expanded in code after each load, and the group
        // click listener below consumes clicks, so the slot lists stay open.
        evRegpoint.setGroupIndicator(null);
        evRegpoint.setAdapter(mScheduleAdapter);
        evRegpoint.setOnChildClickListener(new ExpandableListView
                .OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView,
                                        View view, int groupPosition, int
                                                childPosition, long id) {
                if (app.isLogin()) {
                    mRegPointModel = mScheduleDatas.get(groupPosition)
                            .getRegPointList().get(childPosition);
                    mQueryOneDayRegPointModel = mScheduleDatas.get
                            (groupPosition);
                    // Slots whose remainder is null or not above zero are ignored, so the booking
                    // check runs only for a positive count.
                    if (mRegPointModel != null && mRegPointModel
                            .getRegRemainder() != null && Integer
                            .parseInt(mRegPointModel.getRegRemainder()) > 0)
                        canReservation(mRegDatas);//判断当前选中的医生号源时间是否可约
                } else {
                    Intent intent = new Intent(DocScheduleActivity.this,
                            LoginActivity.class);
                    startActivityForResult(intent, 9009);
                }
                // Returning false leaves the click unconsumed, so the list's default child
                // handling still runs.
                return false;
            }
        });
        evRegpoint.setOnGroupClickListener(new ExpandableListView
                .OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView,
                                        View view, int groupPosition, long id)
            {
                // Returning true consumes every group click, so tapping a header never collapses
                // the expanded slots.
                return true;
            }
        });

        // An empty model exists from the start, so the add-point path has an object to read before
        // getData replaces it with the server's data.
        mDoctorTimeListModel = new QueryDoctorTimeListModel();
        // All three header buttons share the activity's onClick, which switches on the view id.
        llyHead.setOnClickListener(this);
        llyBack.setOnClickListener(this);
        llyHome.setOnClickListener(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Each request is signed with a fresh timestamp. The same value is sent as timestamp and
        // hashed into sig, so both must come from this one call.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("doctorId", mDocId);
        params.put("deptId", mDeptId);
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());
        params.put("appCode", AppUtil.getAppCode());
        // The relative path is joined to the app's server URL, and the full URL is handed to the
        // client call.
        String url = "/Expert/QueryDoctorTimeBaseList";
        url = app.getServerUrl() + url;
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new
                JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // The dialog opened here is not closed in onFinish. Each path below that
                        // ends the chain hides it; otherwise it stays up until
                        // canReservationByChooseDay finishes.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Gson g = new Gson();
                        QueryDoctorTimeListResp resp = g.fromJson(response
                                .toString(), QueryDoctorTimeListResp.class);
                        // A msgCode of 0 marks success. Any other value hides the dialog and shows
                        // the server message followed by the code.
                        if (resp.getMsgCode() == 0) {
                            mTimeWheelDatas.clear();
                            mTimeStampDatas.clear();
                            if (resp.getData() != null && resp.getData()
                                    .getScheduleDateList() != null && resp
                                    .getData().getScheduleDateList().size() >
                                    0) {
                                // The timestamp list is replaced by the server's list, and each
                                // entry is converted into a yyyy-MM-dd string in mTimeWheelDatas,
                                // so index i in both lists refers to the same day.
                                mTimeStampDatas = resp.getData()
                                        .getScheduleDateList();
                                mDoctorTimeListModel = resp.getData();
                                for (String str : mTimeStampDatas) {
                                    mTimeWheelDatas.add(timeStamp2Date(str));
                                }
                                if (mTimeStampDatas != null && mTimeStampDatas
                                        .size() > 0) {
                                    // When the caller passed a date, the day whose yyyy-MM-dd
                                    // equals that date's first ten characters is selected;
                                    // otherwise the first scheduled day is.
                                    if (!TextUtils.isEmpty(mChooseDate)) {
                                        for (int i = 0; i <
                                                mTimeWheelDatas.size(); i++) {
                                            boolean result = false;
                                            // A passed date shorter than ten characters never
                                            // matches. In a yyyy-MM-dd string, characters five and
                                            // six are the month, so substring(5, 7) puts the
                                            // two-digit month above the strip.
                                            if (mChooseDate.length() >= 10 &&
                                                    mChooseDate.substring(0,
                                                            10)
                                                            .equals(mTimeWheelDatas
                                                            .get(i))) {
                                                tvMonth.setText(mTimeWheelDatas
                                                        .size() > 0 ?
                                                        mTimeWheelDatas.get
                                                                (i).substring(5,
                                                                7) : "");
                                                mTimeWheelAdapter
                                                        .setChooseDay
                                                        (mTimeWheelDatas.get(i));
                                                mTimeWheelAdapter
                                                        .notifyDataSetChanged();
                                                queryOneDayRegPointList
                                                        (mTimeStampDatas.get
                                                                (i));//请求当前选中日期的号源信息
                                                mAddPointTime =
                                                        (mTimeWheelDatas.get(i)).substring(0, 10);
                                                result = true;
                                            }
                                            // If no day matches, the loop reaches the last index
                                            // without sending a query. The dialog is therefore
                                            // hidden here, and no slot list is loaded.
                                            if (!result && i == mTimeWheelDatas.size() - 1) hideLoading();
                                            // Stopping at the first match keeps this to one slot
                                            // request per load.
                                            if (result) break;
                                        }
                                    } else {
                                        // The default selection is the first day, with the same
                                        // month label, highlighted day, slot query and add-point
                                        // date as the matched case.
                                        tvMonth.setText(mTimeWheelDatas.size
                                                () > 0 ? mTimeWheelDatas.get
                                                (0).substring(5, 7) : "");
                                        mTimeWheelAdapter.setChooseDay
                                                (mTimeWheelDatas.get(0));
                                        mTimeWheelAdapter
                                                .notifyDataSetChanged();
                                        queryOneDayRegPointList
                                                (mTimeStampDatas.get(0));//请求当前选中日期的号源信息
                                        mAddPointTime = mTimeWheelDatas.
                                                get(0).substring(0, 10);
                                    }
                                } else {
                                    hideLoading();
                                }

                            } else {
                                // An empty or missing date list swaps the schedule area for the
                                // no-schedule view.
                                llyHave.setVisibility(View.GONE);
                                rlyNone.setVisibility(View.VISIBLE);
                                hideLoading();
                            }
                            // This runs whether or not dates were found, so the header shows the
                            // doctor even without a schedule. Pathology mode keeps the fixed
                            // header set in initView.
                            if (!mDeptId.equals(BLHZ_DEPT_ID) && resp.getData() != null) {
                                // Glide shows the stock doctor image while loading and when the
                                // image fails.
                                Glide.with(DocScheduleActivity.this)
                                        .load(resp.getData().getImageUrl())
                                        .placeholder(R.drawable
                                                .doctor_instead)
                                        .error(R.drawable
                                                .doctor_instead)
                                        .into(ivHead);
                                // A department name from the intent takes priority; the server's
                                // name is used only when none was passed.
                                if (TextUtils.isEmpty(mDeptName)) {
                                    mDeptName = resp.getData().getDeptName();
                                }
                                tvNameDept.setText(resp.getData()
                                        .getDoctorName() + " — " + mDeptName);
                                tvSpeciality.setText(resp.getData()
                                        .getSpeciality() + "");
                            }
                        } else {
                            hideLoading();
                            Toast.makeText(DocScheduleActivity.this, resp.getMsg()
                                    + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Both failure overloads, one for a JSON error body and one for a plain-text
                    // body, hide the dialog and show the same message.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject
                                                  errorResponse) {
                        hideLoading();
                        ToastUtil.makeText(DocScheduleActivity.this, "获取数据失败").show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        hideLoading();
                        ToastUtil.makeText(DocScheduleActivity.this, "获取数据失败").show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 加号确认框
     *
     * @param date    日期
     * @param level   级别
     * @param docName 医生姓名
     * @param fee     单价
     */
    private void showAddPointDialog(String date, String level, String
            docName, String fee) {
        // Each label and value sits on its own line, padded with full-width spaces so the values
        // line up under start gravity. The dialog is built non-cancelable.
        new AlertDialog(DocScheduleActivity.this).builder().setCancelable
                (false).setTitle("加号信息").setMsgGravuty(Gravity.START).setMsg
                ("时间　　　　　　　　　　　　" + date + " \n" + "挂号级别　　　　　　　　　　" + level + " \n" + "医生　　　　　　　　　　　　" + docName + " \n" + "诊查费　　　　　　　　　　　" +
                fee).setPositiveButton("确认加号", new
                View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 时间戳转时间
     *
     * @param data "1232"
     * @return 2018-11-27
     */
    public static String timeStamp2Date(String data) {
        // The argument must be a decimal count of milliseconds; Long.parseLong throws
        // NumberFormatException otherwise, and that exception is not caught here. Formatting uses
        // the device's default time zone, so the same value can give a different day in another
        // zone.
        Long time = Long.parseLong(data);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String s = null;
        try {
            // Formatting, parsing and formatting again yields the same yyyy-MM-dd text. If the
            // parse fails, the stack trace is printed and null is returned.
            Date date = sdf.parse(sdf.format(time));
            s = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 查询某天的号源列表
     *
     * @param date 请求的时间参数
     */
    private void queryOneDayRegPointList(String date) {
        try {
            // The millisecond value is kept for the later CanReservation checks. A non-numeric
            // string leaves the previous value in place, and the request still goes out with the
            // raw string.
            mRegDatas = Long.parseLong(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());
        params.put("appCode", AppUtil.getAppCode());
        params.put("docId", mDocId);
        // This endpoint takes docId and depId, whereas getData sends doctorId and deptId.
        params.put("depId", mDeptId);
        params.put("date", date);
        String url = "/Register/QueryOneDayRegPointList";
        url = app.getServerUrl() + url;
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new
                JsonHttpResponseHandler() {
                    // Nothing is shown on start. When called from getData, the dialog opened there
                    // is still up; hideLoading does nothing if no dialog is open.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Gson g = new Gson();
                        QueryOneDayRegPointListResp resp = g.fromJson
                                (response.toString(),
                                        QueryOneDayRegPointListResp.class);
                        if (resp.getMsgCode() == 0) {
                            // The contents of the list the adapter was built with are replaced,
                            // then every group is expanded so all slots show at once.
                            mScheduleDatas.clear();
                            mScheduleDatas.addAll(resp.getData());
                            mScheduleAdapter.notifyDataSetChanged();
                            for (int i = 0; i < mScheduleDatas.size(); i++) {
                                evRegpoint.expandGroup(i);
                            }
                            // Redraws the date strip so it reflects the day last passed to
                            // setChooseDay, including one set by a tap, whose handler does not
                            // redraw on its own.
                            mTimeWheelAdapter.notifyDataSetChanged();
                            canReservationByChooseDay(mRegDatas);//请求号源列表后,判断当前号源列表状态是否可约
                        } else {
                            // On error the dialog is hidden here, because
                            // canReservationByChooseDay, which would otherwise close it, is not
                            // called.
                            hideLoading();
                            Toast.makeText(DocScheduleActivity.this, resp.getMsg()
                                    + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject
                                                  errorResponse) {
                        hideLoading();
                        ToastUtil.makeText(DocScheduleActivity.this, "获取数据失败").show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        hideLoading();
                        ToastUtil.makeText(DocScheduleActivity.this, "获取数据失败").show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取签名
     *
     * @param timeStamp timeStamp
     * @return 签名
     */
    private String signTempToken(String timeStamp) {
        // sig is the MD5 of the app code followed by the timestamp string; the app code is also
        // sent unhashed as appCode.
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * 显示页面加载框
     */
    private void showLoading() {
        // The dialog is kept in the field so hideLoading can close it later.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    /**
     * 隐藏页面加载框
     */
    private void hideLoading() {
        try {
            // Clearing the field after dismissing makes repeat calls from several callbacks
            // harmless. Any exception while dismissing is swallowed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onClick(View view) {
        // The header opens the doctor introduction with the same doctor and department ids, and
        // home opens the main frame screen.
        switch (view.getId()) {
            case R.id.lly_back:
                DocScheduleActivity.this.onBackPressed();
                break;
            case R.id.lly_head://头布局
                Intent intent = new Intent(DocScheduleActivity.this,
                        DocIntroductionActivity.class);
                intent.putExtra("docId", mDocId);
                intent.putExtra("deptId", mDeptId);
                startActivity(intent);
                break;
            case R.id.lly_home:
                Intent homeIntent = new Intent(DocScheduleActivity.this,
                        AppUiFrameActivity.class);
                startActivity(homeIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 判断医生号源时间是否可约
     *
     * @param date 请求的时间参数(毫秒值)
     */
    private void canReservation(long date) {
        // Only the date is checked, not the slot: the date sent is mRegDatas, the day currently
        // shown.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());
        params.put("appCode", AppUtil.getAppCode());
        params.put("date", date);
        String url = "/Register/CanReservation";
        url = app.getServerUrl() + url;
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new
                JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Gson g = new Gson();
                        StringCommonResp resp = g.fromJson(response.toString
                                (), StringCommonResp.class);
                        if (resp.getMsgCode() == 0) {
                            // The remainder is checked again because mRegPointModel may have been
                            // replaced since the tap. The confirm screen gets the slot model, its
                            // department, the doctor, the level from the slot's group, the fee,
                            // the start time and the interval.
                            if (mRegPointModel != null && mRegPointModel
                                    .getRegRemainder() != null && Integer
                                    .parseInt(mRegPointModel.getRegRemainder()) > 0) {
                                Intent intent = new Intent
                                        (DocScheduleActivity.this, RegisterConfirmActivity.class);
                                intent.putExtra("regPointModel",
                                        mRegPointModel);
                                intent.putExtra("deptName",
                                        mRegPointModel.getDeptName());
                                intent.putExtra("deptId",
                                        mRegPointModel.getDeptId());
                                intent.putExtra("docName",
                                        mDoctorTimeListModel.getDoctorName
                                                ());
                                intent.putExtra("docId",
                                        mDoctorTimeListModel.getDoctorId());
                                intent.putExtra("regLevel",
                                        mQueryOneDayRegPointModel.getRegLevel());
                                intent.putExtra("regFee", mRegPointModel
                                        .getRegFee());
                                intent.putExtra("regTime", mRegPointModel
                                        .getStartTime());
                                intent.putExtra("regInterval",
                                        mRegPointModel.getInterval());
                                startActivity(intent);
                            }
                        } else {
                            // A non-zero code shows only the server message. This method never
                            // opens or closes the loading dialog.
                            Toast.makeText(DocScheduleActivity.this, "" + resp
                                    .getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject
                                                  errorResponse) {
                        ToastUtil.makeText(DocScheduleActivity.this,
                                "获取数据失败").show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 根据当前选中的日期判断它的号源状态
     *
     * @param date 请求的时间参数(毫秒值)
     */
    private void canReservationByChooseDay(long date) {
        // Uses the same endpoint and parameters as canReservation, but the result sets one flag on
        // the slot adapter for the whole day instead of opening a screen.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());
        params.put("appCode", AppUtil.getAppCode());
        params.put("date", date);
        String url = "/Register/CanReservation";
        url = app.getServerUrl() + url;
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new
                JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Gson g = new Gson();
                        StringCommonResp resp = g.fromJson(response.toString
                                (), StringCommonResp.class);
                        // Code 0 marks the day bookable; any other code marks it not bookable.
                        if (resp.getMsgCode() == 0) {
                            mScheduleAdapter.setCanReg(true);
                        } else {
                            mScheduleAdapter.setCanReg(false);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject
                                                  errorResponse) {
                        hideLoading();
                        ToastUtil.makeText(DocScheduleActivity.this,
                                "获取数据失败").show();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish ends the chain started in getData by hiding the dialog after
                        // either success or failure.
                        hideLoading();
                    }
                });
    }

    /**
     * 将字符串转为时间戳
     *
     * @param strTime    (2018-08-15 10:02)
     * @param formatType (yyyy-MM-dd HH:mm)
     * @return 时间戳(1534558200000)
     */
    public static long stringToLong(String strTime, String formatType) throws
            ParseException {
        // A parse failure propagates as ParseException from stringToDate; the zero result covers
        // only a null date.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * 将字符串转为Date
     *
     * @param strTime    (2018-08-15 10:02)
     * @param formatType (yyyy-MM-dd HH:mm)
     * @return date
     */
    public static Date stringToDate(String strTime, String formatType) throws
            ParseException {
        // formatType is a SimpleDateFormat pattern, and parsing uses the default time zone and
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    /**
     * 将Date转为时间戳
     *
     * @param date 时间
     * @return 时间戳
     */
    public static long dateToLong(Date date) {
        // Milliseconds since the Unix epoch, independent of time zone once the Date exists.
        return date.getTime();
    }

    /**
     * 信息提示对话框
     */
    private void showDialog() {
        // The consent text comes from the tys string resource. Agreeing opens the department list,
        // while the disagree handler does nothing.
        new AlertDialog(this).builder().setTitle("知情同意书")
                .setMsg(getResources().getString(R.string.tys))
                .setGravity(Gravity.LEFT).setPositiveButton
                ("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(DocScheduleActivity.this,
                                DeptListActivity.class);
                        startActivity(i);
                    }
                }).setNegativeButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
