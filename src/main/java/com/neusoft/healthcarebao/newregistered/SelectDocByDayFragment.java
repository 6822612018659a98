/*
 * Shows one department's schedule for a chosen day: a horizontal strip of days, a list of doctors,
 * and a common-clinic row with fee, availability and two notices. The constructor stores its
 * inputs in the arguments Bundle, and onCreateView reads them back, binds the views and calls
 * initView to wire both adapters and fill the common row. Tapping a day sends a signed request for
 * that date. On success the shared doctor list and mDeptScheduleData are replaced, and the screen
 * is redrawn through initCommonDept and both adapters. mChoosedTime holds the last tapped day and
 * is passed on when a doctor or the common row opens the next screen.
 */
package com.neusoft.healthcarebao.newregistered;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.SelectDocByDayAdapter;
import com.neusoft.healthcarebao.newregistered.adapter.SelectDocTimeWheelAdapter;
import com.neusoft.healthcarebao.newregistered.models.DeptScheduleModel;
import com.neusoft.healthcarebao.newregistered.models.DoctScheduleModel;
import com.neusoft.healthcarebao.newregistered.models.QueryOneDayScheduleListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Built through a constructor with arguments, which also keeps them in the arguments Bundle, so
 * that the no-argument constructor the system uses to restore the fragment finds them there.
 */
@SuppressLint("ValidFragment")
public class SelectDocByDayFragment extends Fragment {
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rv_day_list)
    RecyclerView rvDayList;
    @BindView(R.id.com_price)
    TextView comPrice;
    @BindView(R.id.com_num)
    TextView comNum;
    @BindView(R.id.rv_doc_list)
    RecyclerView rvDocList;
    @BindView(R.id.lly_zhuanjia_head)
    LinearLayout llyZhuanjiaHead;
    @BindView(R.id.lly_common)
    LinearLayout llyCommon;
    @BindView(R.id.tv_notice1)
    TextView tvNotice1;
    @BindView(R.id.tv_notice2)
    TextView tvNotice2;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    private SelectDocTimeWheelAdapter mTimeWheelAdapter;
    private SelectDocByDayAdapter mDocAdapter;
    private ArrayList<String> mTimeWheelDatas;
    private ArrayList<DoctScheduleModel> mDoctScheduleDatas;
    private DeptScheduleModel mDeptScheduleData;
    private MyProgressDialog progressDialog;
    private String name;
    @BindView(R.id.lly_time_parent)
    LinearLayout llyTimeParent;
    private String mDeptId;
    private String mDeptName;
    /**
     * Updated only by a day tap, so until a day is tapped the initial value is what the next
     * screen receives as the chosen date.
     */
    private String mChoosedTime = "";

    @SuppressLint("ValidFragment")
    public SelectDocByDayFragment(ArrayList<String> timeWheelDatas,
                                  ArrayList<DoctScheduleModel> docList,
                                  DeptScheduleModel deptScheduleModel,
                                  String deptId,
                                  String deptName) {
        mTimeWheelDatas = timeWheelDatas;
        mDeptScheduleData = deptScheduleModel;
        mDoctScheduleDatas = docList;
        mDeptId = deptId;
        mDeptName = deptName;
        // The same five values are also kept in the Bundle because onCreateView reads every field
        // back from the arguments, overwriting what was assigned above.
        Bundle args = new Bundle();
        args.putStringArrayList("timeWheelDatas", timeWheelDatas);
        args.putSerializable("docList", docList);
        args.putSerializable("deptScheduleModel", deptScheduleModel);
        args.putString("deptId", deptId);
        args.putString("deptName", deptName);
        setArguments(args);
    }

    public SelectDocByDayFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Works for both constructors, as long as the arguments were set; the no-argument
        // constructor sets none itself.
        Bundle args = getArguments();
        mTimeWheelDatas = args.getStringArrayList("timeWheelDatas");
        mDoctScheduleDatas = (ArrayList<DoctScheduleModel>) args.getSerializable("docList");
        mDeptScheduleData = (DeptScheduleModel) args.getSerializable("deptScheduleModel");
        mDeptId = args.getString("deptId");
        mDeptName = args.getString("deptName");
        View layout = inflater.inflate(R.layout.fragment_select_doc_by_day, container, false);
        unbinder = ButterKnife.bind(this, layout);

        initView();

        return layout;
    }

    private void initView() {

        // Entries are expected to start with "yyyy-MM-dd", so characters 5 to 6 are the MM part;
        // the month always comes from the first entry, not the tapped one.
        tvMonth.setText(mTimeWheelDatas.size() > 0 ? mTimeWheelDatas.get(0).substring(5, 7) : "");

        //动态设置日期的width
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Each day cell gets a seventh of the screen width; for example, a 1080-pixel display
        // gives 1080 / 7 = 154 pixels, with integer division dropping the remainder.
        int itemWidth = width / 7;
        ViewGroup.LayoutParams mParams = llyTimeParent.getLayoutParams();
        mParams.width = itemWidth;
        llyTimeParent.setLayoutParams(mParams);


        // 顶部日期列表
        mTimeWheelAdapter = new SelectDocTimeWheelAdapter(getActivity(), mTimeWheelDatas);
        mTimeWheelAdapter.setOnRecyclerViewItemClickListener(new SelectDocTimeWheelAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(SelectDocTimeWheelAdapter adapter, int position) {
                // Only the first ten characters, the yyyy-MM-dd part, mark the chosen day; the
                // full entry is what the request and the next screen receive.
                adapter.setChooseDay(mTimeWheelDatas.get(position).substring(0, 10));
                tvMonth.setText(mTimeWheelDatas.size() > 0 ? mTimeWheelDatas.get(0).substring(5, 7) : "");

                // The request is asynchronous, so mChoosedTime below is already updated before the
                // reply arrives and redraws the lists.
                getOneDayScheduleList(mTimeWheelDatas.get(position));
                mChoosedTime = mTimeWheelDatas.get(position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDayList.setLayoutManager(layoutManager);
        rvDayList.setAdapter(mTimeWheelAdapter);

        // 医生列表
        mDocAdapter = new SelectDocByDayAdapter(getActivity(), mDoctScheduleDatas);
        // Same header rule as at the end of initCommonDept; it is set here too because
        // initCommonDept returns early when mDeptScheduleData is null.
        if (mDoctScheduleDatas.size() > 0) {
            llyZhuanjiaHead.setVisibility(View.VISIBLE);
        } else {
            llyZhuanjiaHead.setVisibility(View.GONE);
        }
        mDocAdapter.setOnRecyclerViewItemClickListener(new SelectDocByDayAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(SelectDocByDayAdapter adapter, int position) {
                // A doctor whose online flag is empty or "0" only gets a toast; any other value
                // opens that doctor's schedule for the chosen day.
                if (TextUtils.isEmpty(mDoctScheduleDatas.get(position).getIs4Online()) ||
                        "0".equals(mDoctScheduleDatas.get(position).getIs4Online())) {
                    Toast.makeText(getActivity(), "该医生仅现场挂号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), DocScheduleActivity.class);
                    intent.putExtra("docId", mDoctScheduleDatas.get(position).getId());
                    intent.putExtra("deptId", mDoctScheduleDatas.get(position).getDeptId());
                    intent.putExtra("deptName", mDeptName);
                    intent.putExtra("chooseDate", mChoosedTime);
                    startActivity(intent);
                }
            }

            @Override
            public void onAddPointClicked(SelectDocByDayAdapter adapter, int position) {
            }
        });
        rvDocList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDocList.setHasFixedSize(false);
        rvDocList.setNestedScrollingEnabled(false);
        rvDocList.setAdapter(mDocAdapter);


        // 普通门诊
        initCommonDept();
        llyCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "0" blocks the tap here, while the badge in initCommonDept
                // also shows the full state for an empty remainder.
                if ("0".equals(mDeptScheduleData.getRegRemainder())) {
                    Toast.makeText(getActivity(), "普通门诊暂无可挂号源", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), ComDeptRegPointActivity.class);
                    intent.putExtra("deptId", mDeptId);
                    intent.putExtra("deptName", mDeptName);
                    intent.putExtra("choosedTime", mChoosedTime);
                    intent.putExtra("regFee", mDeptScheduleData.getRegFee());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Fills the common-clinic row from mDeptScheduleData; it runs at first layout and again after
     * each successful day request, so every view it touches is set on each branch.
     */
    private void initCommonDept() {
        if (mDeptScheduleData == null) {
            llyCommon.setVisibility(View.GONE);
            return;
        }
        llyCommon.setVisibility(View.VISIBLE);
        // The fee goes through getValueOfNumStr, so "12.5" is shown as "¥ 12.50" and a null fee as
        // "¥ 0.00".
        comPrice.setText("¥ " + getValueOfNumStr(mDeptScheduleData.getRegFee()));
        // The empty check comes first so that parseInt is not given an empty remainder; a
        // remainder such as "3" shows the available badge, while "0" or an empty value shows the
        // full one.
        if (!TextUtils.isEmpty(mDeptScheduleData.getRegRemainder()) && Integer.parseInt(mDeptScheduleData.getRegRemainder()) > 0) {

            comNum.setText("有号");
            comNum.setBackgroundResource(R.drawable.regnum_state_have);
        } else {
            comNum.setText("约满");
            comNum.setBackgroundResource(R.drawable.regnum_state_no);
        }

        if (TextUtils.isEmpty(mDeptScheduleData.getScheduleHint())) {
            // A notice hidden for one day is shown again when a later day has text for it.
            tvNotice1.setVisibility(View.GONE);
        } else {
            tvNotice1.setVisibility(View.VISIBLE);
            tvNotice1.setText(mDeptScheduleData.getScheduleHint());
        }

        // The second notice is shown only when its flag is exactly "1"; an empty flag and any
        // other value both hide it.
        if (TextUtils.isEmpty(mDeptScheduleData.getNormalNoticeFlag())) {
            tvNotice2.setVisibility(View.GONE);
        } else if ("1".equals(mDeptScheduleData.getNormalNoticeFlag())) {
            tvNotice2.setVisibility(View.VISIBLE);
            // Appending "" turns a null text into the word "null" instead of passing null to
            // setText.
            tvNotice2.setText(mDeptScheduleData.getNormalNoticeText() + "");
        } else {
            tvNotice2.setVisibility(View.GONE);
        }


        if (mDoctScheduleDatas.size() > 0) {
            llyZhuanjiaHead.setVisibility(View.VISIBLE);
        } else {
            llyZhuanjiaHead.setVisibility(View.GONE);
        }
    }

    private void getOneDayScheduleList(String checkDay) {
        // If the day string cannot be parsed, date stays 0 and the request is still sent with that
        // value.
        long date = 0;
        try {
            // The "yyyy-MM-dd" prefix is parsed in the device's default time zone, so the result
            // is the milliseconds of that day's local midnight.
            date = stringToLong(checkDay.substring(0, 10), "yyyy-MM-dd");
        } catch (Exception e) {
        }
        String timestamp = String.valueOf(AppUtil.GetTimeStamp());

        // The signature and the timeStamp parameter must use the same timestamp string, since sig
        // is the MD5 of the app code followed by that string.
        String sig = signTempToken(timestamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("token", AppUtil.app.getToken());
        params.put("date",  date);
        params.put("timeStamp", timestamp);
        params.put("depId", mDeptId);

        String URL = AppUtil.app.getServerUrl() + "/Register/QueryOneDayScheduleList";
        PalmhostpitalHttpClient.getNoBaseURl(URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // getView() is null once onDestroyView has run, so a reply that arrives after the
                // screen is gone must not touch the unbound views.
                if (getView() == null) {
                    return;
                }
                Gson g = new Gson();
                QueryOneDayScheduleListResp resp = g.fromJson(response.toString(), QueryOneDayScheduleListResp.class);

                if (resp.getMsgCode() == 0) {
                    // The list object given to mDocAdapter at construction is cleared and refilled
                    // in place rather than reassigned, and notifyDataSetChanged then redraws it.
                    mDoctScheduleDatas.clear();
                    if (resp.getData().getDoctSchedule() != null && resp.getData().getDoctSchedule().size() > 0) {
                        llyZhuanjiaHead.setVisibility(View.VISIBLE);
                        mDoctScheduleDatas.addAll(resp.getData().getDoctSchedule());
                    } else {
                        llyZhuanjiaHead.setVisibility(View.GONE);
                    }
                    // The department data is replaced before initCommonDept, which hides the
                    // common row if the reply carries none.
                    mDeptScheduleData = resp.getData().getDeptSchedule();
                    initCommonDept();
                    mDocAdapter.notifyDataSetChanged();
                    // Redraws the day strip so the day marked by setChooseDay in the click handler
                    // is shown.
                    mTimeWheelAdapter.notifyDataSetChanged();
                } else {
                    // The toast shows the server message followed directly by its numeric code.
                    Toast.makeText(getActivity(), resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.makeText(getActivity(), "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //日期转时间戳
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        // stringToDate throws ParseException on unparseable input, so the null check only covers a
        // parser that returns null.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    //String转Date
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    //date转时间戳
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 获取签名token
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        // The app code and timestamp are joined as plain strings before hashing; changing either
        // the order or the format changes the signature.
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        // Called from onStart of each request, and the field keeps only the latest dialog.
        progressDialog = MyProgressDialog.show(getActivity(), "请稍候...");
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Clearing the field after dismissing makes a second call a no-op; any exception
                // from the dialog is caught and ignored.
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    /**
     * Formats a numeric string to two decimals: a null input is treated as "0" and gives "0.00",
     * while text that fails to parse leaves the default "0" without decimals.
     */
    private String getValueOfNumStr(String numStr) {
        String str = "0";
        try {
            float currentVal = Float.parseFloat(numStr == null ? "0" : numStr);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            str = decimalFormat.format(currentVal);
        } catch (Exception e) {
        }
        return str;
    }
}
