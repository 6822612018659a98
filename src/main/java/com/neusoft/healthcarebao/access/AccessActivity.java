/*
 * Shows the signed-in user's inpatient entries that may open a ward door and lets them open one
 * once the device is close enough to a fixed point. getData fetches the entry list into mDatas,
 * which AccessAdapter renders. Tapping an entry's picture stores it in modal and starts a one-shot
 * location fix. MyLocationListener then measures the distance with getDistance and, within 250 m,
 * calls openDoor with modal. The patient header is filled by initPatientUI from mPatient, which
 * getPatientList or the patient chooser supply. Every request carries the same token, timestamp
 * and signature trio built by signTempToken.
 */
package com.neusoft.healthcarebao.access;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class AccessActivity extends HealthcarebaoActivity {
    @BindView(R.id.ab_title)
    ActionBar abTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.rcv_inhosp)
    RecyclerView rcvInhosp;
    @BindView(R.id.tv_none)
    TextView tvNone;
    /**
     * Works on the same mDatas list as below; getData clears and refills that list in place and
     * then notifies the adapter, so the list reference must never be replaced.
     */
    private AccessAdapter mAdapter;
    private ArrayList<AccessModal> mDatas;

    /**
     * Patient shown in the header; initPatientUI dereferences it, so it must be set before that
     * call.
     */
    private PatientVO mPatient;
    /**
     * Family members from the last QueryFamilyMemberList reply; passed whole to the chooser, and
     * its defaultPatient flags are rewritten by initPatientUI.
     */
    private ArrayList<PatientVO> mPatientList;
    private static int REQUEST_PATIENT_CODE = 10001;
    private MyProgressDialog progressDialog;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;
    /**
     * Entry last tapped; read later by MyLocationListener, so a later tap replaces the door that
     * will be opened.
     */
    private AccessModal modal;
    /**
     * At most one live client; it is stopped and nulled after the first fix, on a new tap and in
     * onDestroy.
     */
    private LocationClient mLocationClient;

    /**
     * 地球半径（米）
     */
    private final static double EARTH_RADIUS = 6378137;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access);
        // Binding must precede initView and initPatientUI, which use the injected views.
        ButterKnife.bind(this);
        initView();
        initActionBar();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending fix so no location callback arrives after the activity is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    private void initView() {
        mPatientList = new ArrayList<PatientVO>();
        mDatas = new ArrayList<>();
        mAdapter = new AccessAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new AccessAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(AccessAdapter adapter, int position) {
                // The tap only starts locating; the door request is sent from MyLocationListener
                // once a fix arrives.
                getLocation();//先验证定位
                modal = mDatas.get(position);
            }
        });
        rcvInhosp.setLayoutManager(new LinearLayoutManager(this));
        rcvInhosp.setAdapter(mAdapter);

    }

    /**
     * Only coarse location is checked, and nothing is requested: without it the user just sees a
     * toast and no fix starts. A checkSelfPermission result other than 0 (PERMISSION_GRANTED)
     * means not granted.
     */
    private void getLocation() {
        //适配android M，检查权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                Toast.makeText(this, "请开启应用定位权限", Toast.LENGTH_SHORT).show();
            } else {
                initLocationOption();
            }
        } else {
            initLocationOption();
        }

    }

    private void initLocationOption() {
        //声明LocationClient类
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // A fresh client and listener per tap; the listener removes itself after one result.
        mLocationClient = new LocationClient(getApplicationContext());
//声明LocationClientOption对象
        LocationClientOption locationOption = new LocationClientOption();
//注册监听函数
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
//高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
        locationOption.setCoorType("gcj02");
//可选，设置发起定位请求的间隔，int类型，单位ms
        locationOption.setScanSpan(1000);
//可选，设置是否需要地址信息，默认不需要
        locationOption.setIsNeedAddress(true);
//可选，设置是否需要地址描述
        locationOption.setIsNeedLocationDescribe(true);
//可选，设置是否需要设备方向结果
        locationOption.setNeedDeviceDirect(false);
//可选，默认false，设置是否当定位结果变化时返回内容。
        locationOption.setLocationNotify(true);
//可选，默认false，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        locationOption.setIgnoreKillProcess(true);
        locationOption.setIsNeedLocationDescribe(true);
//可选，设置是否需要POI结果
        locationOption.setIsNeedLocationPoiList(true);
//可选，默认false，设置是否收集CRASH信息，默认收集
        locationOption.SetIgnoreCacheException(false);
//可选，默认false，设置是否开启Gps定位
        locationOption.setOpenGps(true);
//可选，默认false，设置定位时是否需要海拔信息，默认不需要
        locationOption.setIsNeedAltitude(false);
//设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者
        locationOption.setOpenAutoNotifyMode();
//设置打开自动回调位置模式，并指定回调间隔、距离和灵敏度
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);
        // Results arrive later in MyLocationListener.onReceiveLocation.
        mLocationClient.start();
    }

    /**
     * Loads family members, picks the header patient and refreshes the UI; with no members it
     * offers to add one.
     */
    private void getPatientList() {
        String timeStamps = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamps);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamps);
        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    if (mPatientList.size() > 0) {
                        for (PatientVO vo : mPatientList) {
                            // If several members are flagged "1", the last one in the list wins.
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        // Falls back to the first member only when no default was flagged and no
                        // patient was chosen before.
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        // initPatientUI also calls getData, so the door list is reloaded for the
                        // new patient.
                        initPatientUI();//获取病人信息
                    } else {
                        showNoPatientDialog();
                        // onFinish hides the dialog too; hideLoading tolerates a second call
                        // because it nulls the field.
                        hideLoading();
                    }

                } else {
                    // Shows the server message with its code appended, e.g. message "error" and
                    // code 3 give "error3".
                    Toast.makeText(AccessActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(AccessActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from the chooser counts; the chosen patient comes back in the
        // "patientModel" extra.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                initPatientUI();
            }
        }
        // After a patient is added, the whole member list is fetched again so the new member can
        // become the default.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            getPatientList();
        }

    }

    //获取数据
    private void getData() {
        String timeStamps = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamps);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamps);
        String url = app.getServerUrl() + "/Inpatient/QueryInpatientListByToken";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                AccessResp resp = g.fromJson(response.toString(), AccessResp.class);
                if (resp.getMsgCode() == 0) {
                    // A null or empty list blocks the screen with a non-cancelable dialog whose
                    // only button leaves the activity.
                    if (resp.getData() == null || resp.getData().size() <= 0) {
                        rcvInhosp.setVisibility(View.GONE);
                        tvNone.setVisibility(View.VISIBLE);
                        new AlertDialog(AccessActivity.this).builder().setCancelable(false).setTitle("温馨提示").setMsg("当前没有开门权限").setPositiveButton("返回", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        }).show();
                    } else {
                        rcvInhosp.setVisibility(View.VISIBLE);
                        tvNone.setVisibility(View.GONE);
                        mDatas.clear();
                        mDatas.addAll(resp.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    rcvInhosp.setVisibility(View.GONE);
                    tvNone.setVisibility(View.VISIBLE);
                    Toast.makeText(AccessActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(AccessActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Asks the server to open the door for one entry, identified by its inpatient number and card
     * number.
     */
    private void openDoor(AccessModal modal) {
        String timeStamps = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamps);

        //接口参数定义
        RequestParams params = new RequestParams();
        params.put("token", ((MyApp) getApplication()).getToken());
        params.put("timeStamp", timeStamps);
        params.put("sig", sig);
        params.put("inPatientNo", modal.getInpatientNO());
        params.put("icCardNo", modal.getIcCardNo());

        //参数同时拼接在url中
        String url = "/Entrance/OpenDoor?token=" + ((MyApp) getApplication()).getToken() + "&timeStamp=" + timeStamps + "&sig=" + sig + "&inPatientNo=" + modal.getInpatientNO() + "&icCardNo=" + modal.getIcCardNo();
        // Unlike the two GET calls, this one hides the dialog itself in onSuccess and onFailure
        // rather than in onFinish.
        PalmhostpitalHttpClient.postNoBaseUrl(this, app.getServerUrl() + url, params, new BaseJsonHttpResponseHandler<OpenDoorResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, OpenDoorResp response) {
                hideLoading();
                // msgCode 0 means the server accepted the request; its message is shown followed
                // by a prompt to push the door.
                if (response.getMsgCode() == 0) {
                    new AlertDialog(AccessActivity.this).builder().setCancelable(false).setTitle("温馨提示").setMsg(response.getMsg() + " 请推门.").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    Toast.makeText(AccessActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, OpenDoorResp errorResponse) {
                hideLoading();
            }

            @Override
            protected OpenDoorResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                ObjectMapper mapper = new ObjectMapper();
                OpenDoorResp Obj = mapper.readValues(new JsonFactory().createParser(rawJsonData), OpenDoorResp.class).next();
                return Obj;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Opens the chooser with the current member list; the pick comes back to onActivityResult
     * under REQUEST_PATIENT_CODE.
     */
    @OnClick(R.id.lly_patient)
    public void onViewClicked() {
        Intent intent = new Intent(this, ChoosePatientActivity.class);
        intent.putExtra("patientList", mPatientList);
        startActivityForResult(intent, REQUEST_PATIENT_CODE);
    }

    /**
     * Non-cancelable: the user either goes to add a patient, with a refresh on RESULT_OK, or the
     * activity finishes.
     */
    private void showNoPatientDialog() {
        new AlertDialog(this).builder().setCancelable(false).setTitle("温馨提示").setMsg("当前账户暂无就诊人\n是否确认添加？").setPositiveButton("去添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccessActivity.this, CheckIdCardActivity.class);
                startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    /**
     * Fills the header from mPatient, reloads the door list and makes mPatient the only member
     * flagged as default.
     */
    private void initPatientUI() {
        getData();//获取数据
        // Image type "0" with no image id falls back to a gender avatar: gender "1" gives the male
        // picture, anything else the female one.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else {
            if ("0".equals(mPatient.getImageType())) {
                // Type "0" here means the id is non-empty, because the first branch caught empty
                // ids, so the switch never sees null; e.g. id "5" gives the middle-aged male
                // picture, and an unknown id such as "9" falls back by gender.
                switch (mPatient.getImageId()) {
                    case "1"://软萌BOY
                        ivHead.setImageResource(R.drawable.head_boy);
                        break;
                    case "2"://软萌GIRL
                        ivHead.setImageResource(R.drawable.head_girl);
                        break;
                    case "3"://青年女人
                        ivHead.setImageResource(R.drawable.head_puber_female);
                        break;
                    case "4"://青年男人
                        ivHead.setImageResource(R.drawable.head_puber_male);
                        break;
                    case "5"://中年男人
                        ivHead.setImageResource(R.drawable.head_middle_aged_person_male);
                        break;
                    case "6"://中年女人
                        ivHead.setImageResource(R.drawable.head_middle_aged_person_female);
                        break;
                    case "7"://老年男人
                        ivHead.setImageResource(R.drawable.head_aged_male);
                        break;
                    case "8"://老年女人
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
            } else {
                // Type "1" loads the picture from its URL with Glide; an empty URL or any other
                // type leaves the current image.
                if ("1".equals(mPatient.getImageType())) {
                    if (!TextUtils.isEmpty(mPatient.getImageUrl())) {
                        Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
                    }
                }
            }

        }
        tvName.setText("" + mPatient.getName());
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");
        // Keeps the chooser's list in step: the member with mPatient's userId gets "1" and all
        // others "0".
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    /**
     * The signature is the MD5 of the app code followed by the timestamp string, so a new
     * timestamp always gives a new signature.
     */
    private String signTempToken(String timeStamps) {
        String tempToken = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(tempToken + timeStamps);
        return sig;
    }

    private void showLoading() {
        // Each call replaces the field, so only the newest dialog can be dismissed by hideLoading.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            // Dismiss errors are swallowed so a callback arriving late cannot crash the screen.
            et.getMessage();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("移动门禁");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * One-shot handler: it unregisters and stops the client before checking distance, so later
     * scans never trigger a second door request.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.stop();
                mLocationClient = null;
            }
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
//与医院位置的距离计算
            double distance = getDistance(113.288900, 23.131551, longitude, latitude);
            // Strictly more than 250 m is refused; exactly 250 m still opens. 250 m is about
            // 0.00225 degrees of latitude.
            if (distance > 250) {
                Toast.makeText(AccessActivity.this, "请在医院附近开门禁", Toast.LENGTH_SHORT).show();
            } else {
                // Nothing is sent if no entry was tapped.
                if (modal != null) {
                    openDoor(modal);
                }
            }

        }
    }

    /**
     * 转化为弧度(rad)
     **/
    private static double rad(double d) {
        // Example: 180 degrees gives π, and 0.001 degrees gives about 1.7453e-5.
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两经纬度之间的距离
     *
     * @param lon1 第一点的经度
     * @param lat1 第一点的纬度
     * @param lon2 第二点的经度
     * @param lat2 第二点的纬度
     * @return 返回的距离，单位米，保留四位小数
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        // Haversine on a sphere of radius EARTH_RADIUS. Example: two points 0.001 degrees apart in
        // latitude on one meridian give a = 1.7453e-5 and b = 0, so s = 2·asin(sin(a/2)) = a,
        // times 6378137 gives about 111.3195 m.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Multiplying by 10000, rounding and dividing by 10000.0 keeps four decimals; the division
        // must use a double or the decimals would be lost.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }
}
