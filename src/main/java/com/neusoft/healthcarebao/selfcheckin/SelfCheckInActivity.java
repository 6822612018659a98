/*
 * Runs a self check-in screen. It loads the account's family members, picks a default patient,
 * shows that patient's header and today's registrations still awaiting check-in, and lets the user
 * queue up once the device is close enough to a fixed coordinate. Control runs from onCreate to
 * getData, then initPatientUI, then getRegList, which fills mRegDatas, the list shared with the
 * adapter. The confirm button starts a one-shot location fix. MyLocationListener measures the
 * distance with getDistance and, within 350 m, calls getSelfQueueUp, whose success reloads the
 * list. Switching or adding a patient comes back through onActivityResult, which re-runs
 * initPatientUI or getData; getRegList and getSelfQueueUp both read mPatient.
 */
package com.neusoft.healthcarebao.selfcheckin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.dto.SelfQueneResp;
import com.neusoft.healthcarebao.main.home.model.RegModel;
import com.neusoft.healthcarebao.main.home.model.RegingListResp;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.PageDynamicIconUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * description ： 自助报到
 */
public class SelfCheckInActivity extends HealthcarebaoActivity {
    @BindView(R.id.ab_title)
    ActionBar abTitle;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    @BindView(R.id.lly_date)
    LinearLayout llyDate;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Request codes for the patient chooser and the add-patient flow. 10002 / 1000 is 10, so the
     * add-patient result never matches the "requestCode / 1000 == 2" dispatch in onActivityResult.
     */
    private static int REQUEST_PATIENT_CODE = 10001, REQUEST_ADD_PATIENT_CODE = 10002;

    /**
     * Family members from the last QueryFamilyMemberList reply. initPatientUI rewrites each
     * entry's default flag, and the list is passed whole to ChoosePatientActivity.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * The patient whose header and registrations are shown. Its getHospitalIndex filters
     * getRegList and is sent as patientId by getSelfQueueUp.
     */
    private PatientVO mPatient;
    private MyProgressDialog progressDialog;

    /**
     * Today's date as "yyyy-MM-dd", computed once in initView. getRegList compares it with the
     * first 10 characters of each appointment time.
     */
    private String mTodayStr;
    /**
     * The same list instance the adapter was built with, so getRegList clears and refills it in
     * place and then calls notifyDataSetChanged rather than handing over a new list.
     */
    private java.util.ArrayList<RegModel> mRegDatas;
    private SelfCheckInAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_in);
        ButterKnife.bind(this);

        initActionBar();
        initView();
        getData();
    }

    private void initView() {
        mPatientList = new ArrayList<>();
        mRegDatas = new ArrayList<>();
        mAdapter = new SelfCheckInAdapter(this, mRegDatas);
        // Every row opens SelectMemberActivity with request code 2005, whatever the position;
        // onActivityResult maps that code back to function code "005".
        mAdapter.setOnRecyclerItemClickListener(new SelfCheckInAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(SelfCheckInAdapter adapter, int position) {
                Intent waitIntent = new Intent(SelfCheckInActivity.this, SelectMemberActivity.class);
                // "2" + "005" parses to 2005. It must match the same expression in
                // onActivityResult, and 2005 / 1000 == 2 routes the result to PageDynamicIconUtil.
                int waitCode = Integer.parseInt("2" + "005");
                startActivityForResult(waitIntent, waitCode);
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mAdapter);

        mTodayStr = getDate2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    private void getData() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // The signature is the MD5 of the app code followed by the timestamp. The same timestamp
        // string goes out as "timeStamp", so the server can recompute it.
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                // The reply is parsed from the JSONObject's text into the response DTO. A non-zero
                // msgCode takes the toast branch, which shows the message with the code appended.
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    // The list is replaced, not appended to, so a getData re-run after adding a
                    // patient does not duplicate members.
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    if (mPatientList.size() > 0) {
                        // The loop does not break, so if several members carry "1" the last one
                        // wins. mPatient is not cleared first, so on a refresh with no default the
                        // earlier choice is kept.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }

                        if (mPatient == null) {
                            // Falls back to the first member when none is flagged as default.
                            mPatient = mPatientList.get(0);
                        }

                        initPatientUI();
                    } else {
                        // With no members the user must add one or leave; a successful add comes
                        // back as REQUEST_ADD_PATIENT_CODE and reloads through getData.
                        showNoPatientDialog();
                        hideLoading();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(SelfCheckInActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The failure path only shows a toast. No patient is chosen, so the header and
                // list stay empty.
                ToastUtil.makeText(SelfCheckInActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChoosePatientActivity reports a pick with result code 101, not RESULT_OK. The chosen
        // patient arrives serialized under "patientModel", and a null extra leaves the current
        // patient on screen.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                initPatientUI();
            }
        }

        // A successful add reloads the whole member list, because the new member's data exists
        // only on the server.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            getData();
        }

        // This block also sees results from the other two branches. Only a code whose thousands
        // digit is 2 (for example 2005 / 1000 = 2) is forwarded, with funCode "005" set only for
        // exactly 2005.
        if (RESULT_OK == resultCode) {
            MenuModel mModel = new MenuModel();
            if (requestCode == Integer.parseInt("2" + "005")) {
                mModel.setFunCode("005");
            }
            if (requestCode / 1000 == 2) {
                PageDynamicIconUtil.toActivityByCode(this, app.isLogin(), data, mModel);
            }
        }
    }

    /**
     * Starts the registration refresh first, then fills the header views. It requires mPatient to
     * be non-null.
     */
    private void initPatientUI() {
        // 获取预约列表
        getRegList();
        // 1.设置头像
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            // With image type "0" and an empty image id, the avatar is picked by gender alone: "1"
            // gives the male drawable and anything else, including empty, gives the female one.
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(mPatient.getImageType())) {
            // Ids "1" to "8" pick preset avatars, and any other id falls back to the gender rule.
            // An image type other than "0", or "1" with an empty URL, leaves the current image
            // unchanged.
            switch (mPatient.getImageId()) {
                case "1":
                    ivHead.setImageResource(R.drawable.head_boy);
                    break;
                case "2":
                    ivHead.setImageResource(R.drawable.head_girl);
                    break;
                case "3":
                    ivHead.setImageResource(R.drawable.head_puber_female);
                    break;
                case "4":
                    ivHead.setImageResource(R.drawable.head_puber_male);
                    break;
                case "5":
                    ivHead.setImageResource(R.drawable.head_middle_aged_person_male);
                    break;
                case "6":
                    ivHead.setImageResource(R.drawable.head_middle_aged_person_female);
                    break;
                case "7":
                    ivHead.setImageResource(R.drawable.head_aged_male);
                    break;
                case "8":
                    ivHead.setImageResource(R.drawable.head_aged_female);
                    break;
                default:
                    if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                        ivHead.setImageResource(R.drawable.head_puber_male);
                    } else {
                        ivHead.setImageResource(R.drawable.head_puber_female);
                    }
                    break;
            }
        } else if ("1".equals(mPatient.getImageType()) && !TextUtils.isEmpty(mPatient.getImageUrl())) {
            // Image type "1" means a remote avatar, which Glide loads into the circular view.
            Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
        }
        // 2.姓名
        tvName.setText(mPatient.getName() + "");
        // 3.看诊卡
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        // 4.病历号
        tvBlh.setText("（" + mPatient.getCaseId() + "）");

        // 设置选中
        for (PatientVO vo : mPatientList) {
            // Patients are matched by userId rather than by object, because the patient returned
            // from the chooser is deserialized from the Intent. This marks the current patient as
            // default in the list the chooser receives.
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    private void showNoPatientDialog() {
        // Cancelling is disabled, so the dialog closes only through one of its two buttons.
        new AlertDialog(SelfCheckInActivity.this)
                .builder().setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SelfCheckInActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfCheckInActivity.this.finish();
            }
        }).show();

    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("自助报到");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                SelfCheckInActivity.this.finish();
            }
        });
    }

    /**
     * 生成临时  token加密
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        // Each call creates a new dialog and replaces the field. hideLoading dismisses only the
        // latest one and then clears the field, so a second call is a no-op.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Dismissing can throw, for example once the window has gone away. The exception is
        // swallowed so a late network callback does not crash the screen.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    private void getSelfQueueUp() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        RequestParams params = new RequestParams();
        // Every parameter goes in the query string and the POST body stays empty. Here the
        // timestamp key is lowercase "timestamp", and patientId is the current patient's hospital
        // index.
        final String url = app.getServerUrl() + "/Waiting/SelfQueueUpNew?sig=" + sig + "&timestamp=" + timeStamp + "&token=" + app.getToken() + "&patientId=" + mPatient.getHospitalIndex();
        PalmhostpitalHttpClient.postNoBaseUrl(this, url, params, new BaseJsonHttpResponseHandler<SelfQueneResp>() {
            @Override
            protected SelfQueneResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // The reply is read with Jackson, and only the first SelfQueneResp value in the
                // raw text is returned.
                return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData), SelfQueneResp.class).next();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SelfQueneResp response) {
                hideLoading();
                if (response.getMsgCode() == 0) {
                    // A successful queue-up reloads the registrations, so the list shows the
                    // server's updated state.
                    getRegList();
                } else {
                    Toast.makeText(SelfCheckInActivity.this, response.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SelfQueneResp errorResponse) {
                hideLoading();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getRegList() {

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        String url = app.getServerUrl() + "/Register/GetRegingList";
        // Only the token is sent. The server returns registrations for the whole account, and the
        // filter below narrows them to the current patient.
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // Loading is shown in onStart and hidden in onFinish, so the dialog covers both
                // the success and failure paths.
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                RegingListResp resp = g.fromJson(response.toString(), RegingListResp.class);
                if (resp.getMsgCode() == 0) {
                    mRegDatas.clear();
                    // 只保留当前就诊人今天待报到的挂号
                    if (resp.getData() != null) {
                        for (RegModel model : resp.getData()) {
                            // A registration is kept only if its state is "0" or "1", its report
                            // time is non-empty, its patient ID equals mPatient's hospital index,
                            // and its appointment time begins with today's yyyy-MM-dd date. For
                            // example, "2024-05-01 09:30" keeps "2024-05-01". An appointment time
                            // shorter than 10 characters would make substring throw.
                            if (model.getRegDto() != null && model.getRegDto().getRegState() != null &&
                                    (model.getRegDto().getRegState().equals("0") || model.getRegDto().getRegState().equals("1"))
                                    && model.getRegDto().getReportTime() != null && !model.getRegDto().getReportTime().equals("")
                                    && model.getRegDto().getPatientID() != null && model.getRegDto().getPatientID().equals(mPatient.getHospitalIndex())
                                    && model.getRegDto().getAppointTime() != null && model.getRegDto().getAppointTime().substring(0, 10).equals(mTodayStr)) {
                                mRegDatas.add(model);
                            }
                        }
                    }

                    // The date panel and the empty-state panel are exclusive: one is visible
                    // whenever the other is gone.
                    if (mRegDatas.size() > 0) {
                        llyDate.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    } else {
                        llyDate.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                    }

                    if (mAdapter != null) {
                        // The adapter's timers are cancelled before the rows are rebound, so none
                        // keeps running against a row of the list that was just replaced.
                        mAdapter.cancelAllTimers();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SelfCheckInActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(SelfCheckInActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    public static String getDate2String(long time, String pattern) {
        Date date = new Date(time);
        // A new formatter is built on each call because SimpleDateFormat holds mutable state. The
        // default locale decides the digits used for the pattern.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    private void initLocationOption() {
        // A new client and listener are created on every confirm tap, and nothing here stops the
        // client after its fix arrives.
        LocationClient locationClient = new LocationClient(this);
        LocationClientOption locationOption = new LocationClientOption();
        SelfCheckInActivity.MyLocationListener myLocationListener = new SelfCheckInActivity.MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        //注册监听
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        locationOption.setCoorType("gcj02");
        //可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        locationOption.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        locationOption.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        locationOption.setOpenGps(true);
        //可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        locationClient.setLocOption(locationOption);
        // With a scan span of 0, start() requests a single fix, which is delivered once to
        // MyLocationListener.onReceiveLocation.
        locationClient.start();
    }

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            // 与医院坐标的距离，单位为米
            double distance = getDistance(113.28890000, 23.13155100, longitude, latitude);

            // Only fixes within 350 metres of the fixed point trigger the queue-up request; any
            // farther fix only shows a toast.
            if (distance > 350) {
                Toast.makeText(SelfCheckInActivity.this, "请在医院附近进行自助报到", Toast.LENGTH_SHORT).show();
            } else {
                getSelfQueueUp();
                Log.e("getSelfQueueUp", "------getSelfQueueUp");
            }
        }
    }

    /**
     * Earth radius in metres (the WGS-84 equatorial radius), which turns the central angle into a
     * distance.
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = rad(latitude1);
        double radLat2 = rad(latitude2);

        double a = radLat1 - radLat2;
        double b = rad(longitude1) - rad(longitude2);

        // Haversine form: the central angle is 2·asin(√(sin²(Δlat/2) + cos lat1·cos
        // lat2·sin²(Δlon/2))). Identical points give asin(0) = 0.
        double s = 2 * Math.asin(Math.sqrt(
                Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)
                        * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));

        s = s * EARTH_RADIUS;
        // Math.round returns a long, and dividing it by the int 10000 is integer division, so the
        // result is whole metres. For example, 123.4567 m becomes 1234567 / 10000 = 123.
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    /**
     * 转化为弧度(rad)
     */
    private static double rad(double d) {
        // Degrees to radians: 180 becomes π and 90 becomes π/2.
        return d * Math.PI / 180.0;
    }

    @OnClick({R.id.lly_patient, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_patient:
                // 切换就诊人
                Intent intent = new Intent(SelfCheckInActivity.this, ChoosePatientActivity.class);
                // The list holds PatientVO objects and is sent as a Serializable extra. The
                // chooser sees the default flags that initPatientUI set last.
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
            case R.id.tv_confirm:
                // 确认报到
                initLocationOption();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers the adapter still holds are cancelled so they do not outlive the activity.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

}
