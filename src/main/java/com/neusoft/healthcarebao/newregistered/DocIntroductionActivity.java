/*
 * Shows a doctor's profile (name with department, title, specialty and introduction as HTML, and
 * photo) loaded from the server, and lets a logged-in user follow or unfollow that doctor.
 * onCreate binds the views and reads the docId and deptId extras. It then sends the logged-in or
 * the anonymous profile request, depending on login state. Either response replaces mData and is
 * drawn by initUI, which also sets isGz from the favorite flag. Tapping the follow icon sends an
 * add or remove request based on isGz, or opens LoginActivity for an anonymous user. Every request
 * is signed by signTempToken and shows progressDialog from onStart until onFinish.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.models.ExpertInfoModel;
import com.neusoft.healthcarebao.newregistered.models.GetExpertInfoResp;
import com.neusoft.healthcarebao.newregistered.models.StringCommonResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 医生简介页面
 *
 */
public class DocIntroductionActivity extends HealthcarebaoActivity {
    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name_dept)
    TextView tvNameDept;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_goodat)
    WebView tvGoodat;
    @BindView(R.id.tv_Introduction)
    WebView tvIntroduction;
    @BindView(R.id.iv_gz)
    ImageView ivGz;
    private MyProgressDialog progressDialog;
    /**
     * Both come from the "docId" and "deptId" intent extras and are null when the caller did not
     * supply them.
     */
    private String mDocId, mDeptId;
    /**
     * Starts as an empty model so the follow handlers can call getDeptId before any profile has
     * loaded; a successful profile response replaces it.
     */
    private ExpertInfoModel mData;

    /**
     * Tracks whether the current user follows this doctor. It decides between add and remove on a
     * tap and selects the icon: sc_p when followed, sc_d when not.
     */
    private boolean isGz = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_introduction);
        // Binding must come before initActionBar and initView, because both use bound views.
        ButterKnife.bind(this);
        initActionBar();
        // initView must run before the fetch, because the requests read the mDocId it sets.
        initView();
        // The logged-in request also sends the user's token. The anonymous request sends none.
        if (app.isLogin()) {
            getLoginData();
        } else {
            getNoLoginData();
        }
    }


    /**
     * 初始化数据
     */
    private void initView() {
        mData = new ExpertInfoModel();
        mDocId = getIntent().getStringExtra("docId");
        mDeptId = getIntent().getStringExtra("deptId");
        ivGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-in user can change the follow state. Anyone else is sent to the
                // login screen first.
                if (app.isLogin()) {
                    if (isGz) {
                        removeFavoriteDoctor();
                    } else {
                        addFavoriteDoctor();
                    }
                } else {
                    Intent intent = new Intent(DocIntroductionActivity.this, LoginActivity.class);
                    // onActivityResult never checks this request code or the result code. Any
                    // returning activity triggers a reload.
                    startActivityForResult(intent, 9009);
                }
            }
        });
    }

    /**
     * Reloads the profile whenever an activity returns. After a successful login the page switches
     * to the logged-in request and refreshes the follow state; after a cancelled login the
     * anonymous profile loads again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (app.isLogin()) {
            getLoginData();
        } else {
            getNoLoginData();
        }
    }

    /**
     * 添加关注
     */
    private void addFavoriteDoctor() {
        // The timestamp sent must be the same one that was signed, so both values come from the
        // single timeStamp string.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("appCode", AppUtil.getAppCode());
        params.put("token", app.getToken());
        // Uses the deptId extra when present. Otherwise it uses the department of the loaded
        // profile.
        params.put("deptId", mDeptId != null ? mDeptId : mData.getDeptId());
        params.put("docId", mDocId);
        String url = app.getServerUrl() + "/Expert/AddFavoriteExpert";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                StringCommonResp resp = gson.fromJson(response.toString(), StringCommonResp.class);
                // A msgCode of 0 means success, and only then do isGz and the icon flip. Any other
                // code shows the server message with the code appended; for example, message "失败"
                // with code 2 displays "失败2".
                if (resp.getMsgCode() == 0) {
                    isGz = true;
                    ivGz.setImageResource(R.drawable.sc_p);
                    Toast.makeText(DocIntroductionActivity.this, "已成功关注", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DocIntroductionActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A transport or HTTP failure leaves isGz and the icon unchanged.
                ToastUtil.makeText(DocIntroductionActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so the dialog opened in onStart is
                // always closed.
                hideLoading();
            }
        });
    }

    /**
     * 取消关注
     */
    private void removeFavoriteDoctor() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("appCode", AppUtil.getAppCode());
        params.put("token", app.getToken());
        // Unlike the add request, this one always takes the department from the loaded profile,
        // never from the extra.
        params.put("deptId", mData.getDeptId());
        params.put("docId", mDocId);
        String url = app.getServerUrl() + "/Expert/RemoveFavoriteExpert";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                StringCommonResp resp = gson.fromJson(response.toString(), StringCommonResp.class);
                if (resp.getMsgCode() == 0) {
                    // The icon returns to sc_d only after the server confirms the removal with
                    // code 0.
                    isGz = false;
                    ivGz.setImageResource(R.drawable.sc_d);
                    Toast.makeText(DocIntroductionActivity.this, "已取消关注", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DocIntroductionActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DocIntroductionActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 登录获取数据
     */
    private void getLoginData() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("appCode", AppUtil.getAppCode());
        // The profile endpoints take the id as "doctorId", while the follow endpoints take it as
        // "docId".
        params.put("doctorId", mDocId);
        params.put("token", app.getToken());
        String url = app.getServerUrl() + "/Expert/GetExpertInfoLogin";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                GetExpertInfoResp resp = gson.fromJson(response.toString(), GetExpertInfoResp.class);
                if (resp.getMsgCode() == 0) {
                    // The whole model is replaced, including its favorite flag, and initUI redraws
                    // every field from it.
                    mData = resp.getData();
                    initUI();
                } else {
                    Toast.makeText(DocIntroductionActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DocIntroductionActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 未登录获取数据
     */
    private void getNoLoginData() {
        // Same profile request as getLoginData but without the token, so the result carries no
        // per-user state.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("appCode", AppUtil.getAppCode());
        params.put("doctorId", mDocId);
        String url = app.getServerUrl() + "/Expert/GetExpertInfo";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                GetExpertInfoResp resp = gson.fromJson(response.toString(), GetExpertInfoResp.class);
                if (resp.getMsgCode() == 0) {
                    mData = resp.getData();
                    initUI();
                } else {
                    Toast.makeText(DocIntroductionActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DocIntroductionActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 更新UI
     */
    private void initUI() {
        // Uses string concatenation, so a null part appears as the text "null". For example, name
        // X with department Y displays as "X — Y".
        tvNameDept.setText(mData.getName() + " — " + mData.getDeptName());
        // Prefixing "" turns a null title into the text "null" instead of passing null to setText.
        tvContent.setText("" + mData.getTitle());
        // Specialty and introduction are rendered as HTML in WebViews with UTF-8 encoding and no
        // base URL. An empty or null value shows "暂无" instead.
        if (TextUtils.isEmpty(mData.getSpeciality())) {
            tvGoodat.loadDataWithBaseURL(null, "暂无", "text/html", "utf-8", null);
        } else {
            tvGoodat.loadDataWithBaseURL(null, mData.getSpeciality(), "text/html", "utf-8", null);
        }
        if (TextUtils.isEmpty(mData.getIntro())) {
            tvIntroduction.loadDataWithBaseURL(null, "暂无", "text/html", "utf-8", null);
        } else {
            tvIntroduction.loadDataWithBaseURL(null, mData.getIntro(), "text/html", "utf-8", null);
        }
        // doctor_instead is shown while the photo loads and stays in place if the URL fails to
        // load.
        Glide.with(this)
                .load(mData.getImageUrl())
                .placeholder(R.drawable.doctor_instead)
                .error(R.drawable.doctor_instead)
                .into(ivHead);
        // Only the exact string "1" counts as followed. Null, empty or any other value, such as
        // "0", means not followed.
        if (!TextUtils.isEmpty(mData.getFavoriteFlag())) {
            isGz = "1".equals(mData.getFavoriteFlag());
        } else {
            isGz = false;
        }
        if (isGz) {
            ivGz.setImageResource(R.drawable.sc_p);
        } else {
            ivGz.setImageResource(R.drawable.sc_d);
        }
    }

    /**
     * The signature is the MD5 of the app code followed by the timestamp. For app code C and
     * timestamp T, the hashed input is "CT". The local named token holds the app code, not the
     * user's token.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        // Each call creates a new dialog and overwrites the stored reference.
        progressDialog = MyProgressDialog.show(DocIntroductionActivity.this, "请稍候...");
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // Any exception thrown while dismissing is caught and discarded, so a late onFinish cannot
        // crash the page.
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
     * 初始化actionbar
     */
    private void initActionBar() {
        // The back action in the home position simply finishes this activity.
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("医生简介");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }
}
