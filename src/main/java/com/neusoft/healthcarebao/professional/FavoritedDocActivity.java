/*
 * Shows one favorited doctor, passed in the "doctorDetail" intent extra, and lets the user book
 * from the doctor's schedule or toggle the favorite on the server. initView fills the header once
 * from the FavoriteDoctor after the views are bound, and onViewClicked routes taps to navigation,
 * a notice, or one of two requests. Both requests sign a timestamp with signTempToken and send it
 * with the session token. Each shows a waiting dialog while it runs and, when the reply's msgCode
 * is 0, flips hasFavorite and the follow icon and label. hasFavorite is the state the click
 * handler and the callbacks share, and it decides which request the next tap sends.
 */
package com.neusoft.healthcarebao.professional;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.BaseVO;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.DocScheduleActivity;
import com.neusoft.healthcarebao.professional.model.FavoriteDoctor;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @Description 收藏的医生详情页
 *
 */
public class FavoritedDocActivity extends HealthcarebaoActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.lly_head)
    LinearLayout llyHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lly_register)
    LinearLayout llyRegister;
    @BindView(R.id.lly_online)
    LinearLayout llyOnline;
    @BindView(R.id.iv_case)
    ImageView ivCase;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.lly_case)
    LinearLayout llyCase;


    /**
     * Doctor read from the launching intent. Every later click and request reads its ids from it,
     * so initView has to run before any click.
     */
    private FavoriteDoctor mDoctor;
    /**
     * Starts true because the page opens for a doctor already favorited. Only the success
     * callbacks change it, never the tap itself, so a failed or rejected request leaves the toggle
     * where it was.
     */
    private boolean hasFavorite = true;//是否收藏医生

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_doctor);
        // ButterKnife fills the @BindView fields from the layout just set and wires onViewClicked,
        // so this call must follow setContentView and come before initView, which uses those
        // views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The extra is cast to FavoriteDoctor, so the caller has to put a FavoriteDoctor under
        // "doctorDetail". Each line below dereferences it.
        mDoctor = ((FavoriteDoctor) getIntent().getSerializableExtra("doctorDetail"));

        // A null or empty image URL shows the bundled placeholder. Otherwise Glide loads the URL
        // into the round head view.
        if (TextUtils.isEmpty(mDoctor.getImageUrl())) {
            ivHead.setImageResource(R.drawable.doctor_instead);
        } else {
            Glide.with(this).load(mDoctor.getImageUrl()).into(ivHead);
        }

        // Prefixing "" turns the value into a String for setText, so a null name or department
        // shows as the text "null".
        tvName.setText("" + mDoctor.getName());
        tvDept.setText("" + mDoctor.getDeptName());
        // The intro is parsed as HTML so its markup renders as styled text rather than raw tags.
        Spanned msg = Html.fromHtml("" + mDoctor.getIntro());
        tvContent.setText(msg);
    }

    @OnClick({R.id.lly_back, R.id.lly_register, R.id.lly_online, R.id.lly_case})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
            // Passes the doctor id, department id and department name to the schedule screen for
            // registration.
            case R.id.lly_register:
                Intent docScheduleIntent = new Intent(this, DocScheduleActivity.class);
                docScheduleIntent.putExtra("docId",mDoctor.getId());
                docScheduleIntent.putExtra("deptId",mDoctor.getDeptId());
                docScheduleIntent.putExtra("deptName",mDoctor.getDeptName());
                startActivity(docScheduleIntent);
                break;
            case R.id.lly_online:
                // No online consultation is started from here. The toast only points the user to
                // the home page module.
                Toast.makeText(this, "请从首页在线复诊模块进入", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lly_case:
                // The current favorite state picks the request: favorited sends remove, otherwise
                // add. Repeated taps before a reply send the same request again, since the flag
                // changes only on success.
                if (hasFavorite) {
                    removeFavoriteDoctor();
                } else {
                    addFavoriteDoctor();
                }
                break;
        }
    }

    /**
     * Request signature: the MD5 of the app code with the timestamp appended. For a timestamp
     * "123", the hashed input is the app code followed by "123". The same timestamp string is also
     * sent as a parameter, so both must come from one value.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    //关注医生
    private void addFavoriteDoctor() {
        // The timestamp is taken once and reused for both the signature and the timeStamp
        // parameter, so the two always agree.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("docId", mDoctor.getId());
        params.put("deptId", mDoctor.getDeptId());
        // The URL is built from app.getServerUrl() rather than a base URL. Add also sends deptId;
        // remove does not.
        PalmhostpitalHttpClient.getNoBaseURl( app.getServerUrl() + "/Expert/AddFavoriteExpert", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                // The JSON reply is mapped onto BaseVO. msgCode 0 means success; any other code
                // shows the server's message and leaves state unchanged.
                BaseVO resp = gson.fromJson(response.toString(), BaseVO.class);
                if (resp.getMsgCode() == 0) {
                    // Success switches the icon and label to followed and makes the next tap send
                    // a remove.
                    hasFavorite = true;
                    ivCase.setImageResource(R.drawable.doctor_detail_ygz);
                    tvCase.setText("已关注");
                } else {
                    Toast.makeText(FavoritedDocActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                // The waiting dialog opens when the request starts and is hidden again in
                // onFinish.
                showWaitingDialog();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    //取消关注医生
    private void removeFavoriteDoctor() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("docId", mDoctor.getId());
        PalmhostpitalHttpClient.getNoBaseURl( app.getServerUrl() + "/Expert/RemoveFavoriteExpert", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                BaseVO resp = gson.fromJson(response.toString(), BaseVO.class);
                if (resp.getMsgCode() == 0) {
                    // On success the page switches to the not-followed icon and label. RESULT_OK
                    // tells the caller this doctor left the favorites, and a later successful add
                    // does not reset that result.
                    hasFavorite = false;
                    ivCase.setImageResource(R.drawable.doctor_detail_wgz);
                    tvCase.setText("未关注");
                    setResult(RESULT_OK);
                } else {
                    Toast.makeText(FavoritedDocActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

}
