/*
 * Shows the latest clinic, inpatient and cloud-clinic message for a logged-in user. On each resume
 * it rebuilds the cached MessageModel from SPUtils, reading the JSON stored under
 * "dynamic_message" only when the stored "previous_timestamp" is positive, and then redraws. A
 * pull-to-refresh asks the server for messages, sending that timestamp, and puts each non-empty
 * new list ahead of the cached one. It then saves the merged model and the server's new timestamp
 * and redraws. initList and the merge both read mCacheData, so getCacheDatas must run first;
 * tapping a category opens MessageListActivity with at most 100 cached items.
 */
package com.neusoft.healthcarebao.main.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.SPUtils;
import com.neusoft.sysucc.app.patient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

public class DynamicActivity extends HealthcarebaoActivity {

    @BindView(R.id.iv_clinic)
    ImageView ivClinic;
    @BindView(R.id.tv_clinic_content)
    TextView tvClinicContent;
    @BindView(R.id.tv_clinic_date)
    TextView tvClinicDate;
    @BindView(R.id.rly_clinic)
    RelativeLayout rlyClinic;
    @BindView(R.id.iv_inhospital)
    ImageView ivInhospital;
    @BindView(R.id.tv_inhospital_content)
    TextView tvInhospitalContent;
    @BindView(R.id.tv_inhospital_date)
    TextView tvInhospitalDate;
    @BindView(R.id.rly_inhospital)
    RelativeLayout rlyInhospital;
    @BindView(R.id.iv_cloud)
    ImageView ivCloud;
    @BindView(R.id.tv_cloud_content)
    TextView tvCloudContent;
    @BindView(R.id.tv_cloud_date)
    TextView tvCloudDate;
    @BindView(R.id.rly_cloud)
    RelativeLayout rlyCloud;
    /**
     * Latest parsed server payload; after a merge its lists can be the very list objects that
     * mCacheData holds.
     */
    private MessageModel mData;
    /**
     * Merged message set that initList, the merge and the click handlers read; rebuilt by
     * getCacheDatas on each resume.
     */
    private MessageModel mCacheData;
    @BindView(R.id.srl_parent)
    SwipeRefreshLayout srlParent;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    /**
     * Timestamp from the previous successful fetch, reloaded from SPUtils before each refresh and
     * sent as timestamp2; 0 means none is stored.
     */
    private long previousTimestamp = 0;//消息刷新时戳

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mData = new MessageModel();
        // 设置下拉进度的颜色
        srlParent.setColorSchemeColors(getResources().getColor(R.color.main_theme));
        // 下拉刷新
        srlParent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reread from storage, not taken from the field, because each successful fetch
                // writes the server's new value there.
                previousTimestamp = (Long) SPUtils.get(DynamicActivity.this, "previous_timestamp", 0L);
                getMessageDatas();
            }
        });
    }

    /**
     * Shows a category row only when its cached list is non-empty, filling it from item 0, which
     * comes from the newest fetch that had entries because new items go ahead of old ones. If no
     * row is shown, the refresh layout is hidden and the empty-state layout is shown in its place.
     */
    public void initList() {
        boolean has = false;
        if (mCacheData.getClinicRemind() == null || mCacheData.getClinicRemind().size() == 0) {//门诊消息
            rlyClinic.setVisibility(View.GONE);
        } else {
            has = true;
            rlyClinic.setVisibility(View.VISIBLE);
            MessageItem data = mCacheData.getClinicRemind().get(0);
            // Prefixing "" turns a null content into the text "null" rather than passing null to
            // setText.
            tvClinicContent.setText("" + data.getContent());
            tvClinicDate.setText(getDateToString(data.getSendDateTime(), "yyyy-MM-dd"));
        }

        if (mCacheData.getInpatientRemind() == null || mCacheData.getInpatientRemind().size() == 0) {//住院消息
            rlyInhospital.setVisibility(View.GONE);
        } else {
            has = true;
            rlyInhospital.setVisibility(View.VISIBLE);
            MessageItem data = mCacheData.getInpatientRemind().get(0);
            tvInhospitalContent.setText("" + data.getContent());
            tvInhospitalDate.setText(getDateToString(data.getSendDateTime(), "yyyy-MM-dd"));
        }

        if (mCacheData.getCloudRemind() == null || mCacheData.getCloudRemind().size() == 0) {//云门诊消息
            rlyCloud.setVisibility(View.GONE);
        } else {
            has = true;
            rlyCloud.setVisibility(View.VISIBLE);
            MessageItem data = mCacheData.getCloudRemind().get(0);
            tvCloudContent.setText("" + data.getContent());
            tvCloudDate.setText(getDateToString(data.getSendDateTime(), "yyyy-MM-dd"));
        }

        if (has) {
            srlParent.setVisibility(View.VISIBLE);
            llyNone.setVisibility(View.GONE);
        } else {
            srlParent.setVisibility(View.GONE);
            llyNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取消息列表
     */
    private void getMessageDatas(){
        // The request carries the current timestamp together with the signature computed from it,
        // the login token, and the stored previous timestamp.
        String stmp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(stmp);
        RequestParams params = new RequestParams();
        params.put("token", this.app.getToken());
        params.put("sig", sig);
        params.put("timestamp", stmp);
        params.put("timestamp2", previousTimestamp);

        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/IMessage/QueryMessageNew", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                QueryMessageNewResp msg = gson.fromJson(response.toString(), QueryMessageNewResp.class);
                // Only msgCode 0 is treated as success; any other code shows the server's msg in a
                // toast and leaves the cache and stored timestamp unchanged.
                if (msg.getMsgCode() == 0) {
                    // Saved before merging, so the next refresh sends this server-provided value
                    // as timestamp2.
                    SPUtils.put(DynamicActivity.this, "previous_timestamp", msg.getData().getTimestemp());
                    mData = msg.getData();

                    // Cached items are appended after the new ones in mData's list, so newer items
                    // come first. For example, 3 new and 98 cached give a list of 101. The cached
                    // list is then cleared and either replaced by that list (100 or fewer items)
                    // or refilled by copying each of its items (more than 100), so both branches
                    // keep every item. When the cache has no list yet, the new list is taken as
                    // is.
                    if (mData.getClinicRemind() != null && mData.getClinicRemind().size()>0){//门诊数据
                        if (mCacheData.getClinicRemind() == null){
                            mCacheData.setClinicRemind(mData.getClinicRemind());
                        }else {
                            mData.getClinicRemind().addAll(mCacheData.getClinicRemind());
                            mCacheData.getClinicRemind().clear();

                            if (mData == null || mData.getClinicRemind().size() <= 100){
                                mCacheData.setClinicRemind(mData.getClinicRemind());
                            } else {
                                for (int i = 0; i < mData.getClinicRemind().size(); i++) {
                                    mCacheData.getClinicRemind().add(mData.getClinicRemind().get(i));
                                }
                            }
                        }
                    }
                    // Same merge as for clinic messages, applied to the inpatient lists.
                    if (mData.getInpatientRemind() != null && mData.getInpatientRemind().size()>0){//住院数据
                        if (mCacheData.getInpatientRemind() == null){
                            mCacheData.setInpatientRemind(mData.getInpatientRemind());
                        }else {
                            mData.getInpatientRemind().addAll(mCacheData.getInpatientRemind());
                            mCacheData.getInpatientRemind().clear();

                            if (mData == null || mData.getInpatientRemind().size() <= 100){
                                mCacheData.setInpatientRemind(mData.getInpatientRemind());
                            } else {
                                for (int i = 0; i < mData.getInpatientRemind().size(); i++) {
                                    mCacheData.getInpatientRemind().add(mData.getInpatientRemind().get(i));
                                }
                            }
                        }
                    }
                    // Same merge again, applied to the cloud-clinic lists.
                    if (mData.getCloudRemind() != null && mData.getCloudRemind().size()>0){//云就诊
                        if (mCacheData.getCloudRemind() == null){
                            mCacheData.setCloudRemind(mData.getCloudRemind());
                        }else {
                            mData.getCloudRemind().addAll(mCacheData.getCloudRemind());
                            mCacheData.getCloudRemind().clear();

                            if (mData == null || mData.getCloudRemind().size() <= 100){
                                mCacheData.setCloudRemind(mData.getCloudRemind());
                            } else {
                                for (int i = 0; i < mData.getCloudRemind().size(); i++) {
                                    mCacheData.getCloudRemind().add(mData.getCloudRemind().get(i));
                                }
                            }
                        }
                    }
                    // The whole merged model is saved as JSON so that getCacheDatas can restore it
                    // on the next resume.
                    SPUtils.put(DynamicActivity.this, "dynamic_message", gson.toJson(mCacheData));//保存消息本地

                    initList();
                } else {
                    Toast.makeText(DynamicActivity.this, msg.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Clears the pull-to-refresh spinner that was shown when the user pulled.
                srlParent.setRefreshing(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable lastThrowable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, lastThrowable, errorResponse);
            }
        });
    }

    /**
     * The signature is the MD5 of the app code followed directly by the timestamp string, with no
     * separator between them.
     */
    private String signTempToken(String timestamp) {
        String code = AppUtil.getAppCode();
        String sign = code + timestamp;
        sign = EncryptAndDecrypt.MD5(sign);
        return sign;
    }

    /**
     * 毫秒时间转换为指定格式String
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Each row opens MessageListActivity with a head type: "01" for clinic, "02" for inpatient,
     * "03" for cloud. When a cached list exists, it also passes the first 100 items, which are the
     * newest given the merge order. A list of 100 or fewer is passed as is, for example 40 items
     * go unchanged. With no cached list, no "data" extra is added.
     */
    @OnClick({R.id.rly_clinic, R.id.rly_inhospital, R.id.rly_cloud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_clinic:
                Intent intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("headType", "01");
                if (mCacheData != null && mCacheData.getClinicRemind() != null){
                    if (mCacheData.getClinicRemind().size() > 100){
                        ArrayList<MessageItem> list = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            list.add(mCacheData.getClinicRemind().get(i));
                        }
                        intent.putExtra("data", list);
                    }else {
                        intent.putExtra("data", mCacheData.getClinicRemind());
                    }
                }
                startActivity(intent);
                break;
            case R.id.rly_cloud:
                Intent cloudIntent = new Intent(this, MessageListActivity.class);
                cloudIntent.putExtra("headType", "03");
                if (mCacheData != null && mCacheData.getCloudRemind() != null){
                    if (mCacheData.getCloudRemind().size() > 100){
                        ArrayList<MessageItem> list = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            list.add(mCacheData.getCloudRemind().get(i));
                        }
                        cloudIntent.putExtra("data", list);
                    }else {
                        cloudIntent.putExtra("data", mCacheData.getCloudRemind());
                    }
                }
                startActivity(cloudIntent);
                break;
            case R.id.rly_inhospital:
                Intent inhospIntent = new Intent(this, MessageListActivity.class);
                inhospIntent.putExtra("headType", "02");
                if (mCacheData != null && mCacheData.getInpatientRemind() != null){
                    if (mCacheData.getInpatientRemind().size() > 100){
                        ArrayList<MessageItem> list = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            list.add(mCacheData.getInpatientRemind().get(i));
                        }
                        inhospIntent.putExtra("data", list);
                    }else {
                        inhospIntent.putExtra("data", mCacheData.getInpatientRemind());
                    }
                }
                startActivity(inhospIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已登录时加载本地消息
        if (app.isLogin()) {
            getCacheDatas();
            initList();
        }
    }

    /** 获取本地消息数据*/
    private void getCacheDatas(){
        // Starts as an empty model, so initList sees null lists and shows the empty state when
        // nothing is stored.
        mCacheData = new MessageModel();
        previousTimestamp = (Long) SPUtils.get(this, "previous_timestamp", 0L);
        // A stored timestamp of 0 means no successful fetch has been saved, so leftover cached
        // JSON is removed instead of loaded.
        if (previousTimestamp > 0){
            Gson gson = new Gson();
            String str = SPUtils.get(this,"dynamic_message","").toString();
            // Empty text, or the literal "null" that Gson writes for a null model, leaves the
            // empty model in place.
            if (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase())){
                return;
            }
            mCacheData = gson.fromJson(str, MessageModel.class);
        }else {
            SPUtils.remove(this,"dynamic_message");
        }
    }
    /** 毫秒时间转为时间格式*/
    public String getCurrentTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(time);
        String time1 = sdf.format(date);
        return time1;
    }

    /** 秒数转换为时间格式*/
    public String getCurrentTime2(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(time * 1000);
        String time1 = sdf.format(date);
        return time1;
    }
}
