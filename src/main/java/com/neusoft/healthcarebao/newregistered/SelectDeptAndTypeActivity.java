/*
 * Main registration entry screen. It loads the department list and the registration-type list in
 * one request to /Register/QueryRegisiterWayList and stores both in a single model shared with the
 * adapter. The segmented bar sets barType, where 0 is department and 1 is type; this picks both
 * the list the adapter shows and the screen a tap opens. When the list request ends, the
 * registration notice is fetched and shown in a dialog unless the "isReadNotice" preference is
 * true, and the dialog's buttons write that preference. Non-blank text entered with the search
 * action opens the name search screen.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.neusoft.healthcarebao.newregistered.adapter.SelectDeptAndTypeAdapter;
import com.neusoft.healthcarebao.newregistered.models.DeptModel;
import com.neusoft.healthcarebao.newregistered.models.EntityModel;
import com.neusoft.healthcarebao.newregistered.models.GetRegNoticeResp;
import com.neusoft.healthcarebao.newregistered.models.QueryRegisiterWayListResp;
import com.neusoft.healthcarebao.newregistered.models.SelectDeptEntityModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class SelectDeptAndTypeActivity extends HealthcarebaoActivity implements View.OnClickListener {
    @BindView(R.id.iv_search_focus)
    LinearLayout ivSearchFocus;
    @BindView(R.id.iv_search)
    LinearLayout ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_bar_dept)
    TextView tvBarDept;
    @BindView(R.id.tv_bar_type)
    TextView tvBarType;
    @BindView(R.id.notice)
    ImageView notice;
    @BindView(R.id.select_bar)
    LinearLayout selectBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_doc)
    TextView tvDoc;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;

    private MyProgressDialog progressDialog;

    /**
     * One object holds both lists and is shared with mAdapter; replies replace the lists inside
     * it, so the adapter's reference stays valid.
     */
    private SelectDeptEntityModel mData;
    private SelectDeptAndTypeAdapter mAdapter;

    /**
     * Must match the adapter's own bar type, which is set through setBarType each time this
     * changes, or taps would index the wrong list.
     */
    private int barType = 0;        //0:科室，1:号种
    /**
     * Cached notice text, null until a non-empty notice arrives; the notice icon reuses it instead
     * of fetching again.
     */
    private String mNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dept_and_type);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        mData = new SelectDeptEntityModel();
        // Both lists start empty so the adapter can render, and taps can index, before the reply
        // arrives.
        mData.setDept(new ArrayList<DeptModel>());
        mData.setEntity(new ArrayList<EntityModel>());

        tvBarType.setOnClickListener(this);
        tvBarDept.setOnClickListener(this);
        notice.setOnClickListener(this);
        // The recommended-doctor entry is visible only to a logged-in user.
        if(app.isLogin()){
            tvDoc.setVisibility(View.VISIBLE);
        }else{
            tvDoc.setVisibility(View.GONE);
        }
        llyBack.setOnClickListener(this);

        // Focus shows one search icon layout and hides the other; losing focus swaps them back.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ivSearchFocus.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.GONE);
                } else {
                    ivSearchFocus.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        mAdapter = new SelectDeptAndTypeAdapter(SelectDeptAndTypeActivity.this, mData);
        mAdapter.setOnRecyclerViewItemClickListener(new SelectDeptAndTypeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(SelectDeptAndTypeAdapter adapter, int position) {
                Intent intent;
                // position indexes the list that matches barType: departments open
                // SelectDocByDayActivity with deptId and deptName, while types open
                // EntityDocListActivity with only the type's name.
                if (barType == 0) {
                    DeptModel deptModel = mData.getDept().get(position);
                    intent = new Intent(SelectDeptAndTypeActivity.this, SelectDocByDayActivity.class);
                    intent.putExtra("deptId", deptModel.getId());
                    intent.putExtra("deptName", deptModel.getName());
                } else {
                    intent = new Intent(SelectDeptAndTypeActivity.this, EntityDocListActivity.class);
                    intent.putExtra("entityName", mData.getEntity().get(position).getName());
                }
                startActivity(intent);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //可以根据需要，进行判断的id选择
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0); //强制隐藏键盘
                    String content = etSearch.getText().toString();
                    // Blank or whitespace-only text gets a toast; otherwise the untrimmed text is
                    // passed as "name", and the search screen trims it before sending.
                    if (TextUtils.isEmpty(content.trim())) {
                        Toast.makeText(SelectDeptAndTypeActivity.this, "请输入搜索的医生姓名", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(SelectDeptAndTypeActivity.this, SearchDocByNameActivity.class);
                        intent.putExtra("name", content);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void getData() {
        //公共参数
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // Signed the same way as every request here: MD5 of app code plus timestamp, with the
        // timestamp also sent.
        String sig = signTempToken(timeStamp);

        //请求参数
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);

        String url = app.getServerUrl() + "/Register/QueryRegisiterWayList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryRegisiterWayListResp resp = g.fromJson(response.toString(), QueryRegisiterWayListResp.class);
                if (resp.getMsgCode() == 0) {
                    // Both lists are replaced together from one reply, so the department and type
                    // views always come from the same response.
                    mData.setDept(resp.getData().getDept());
                    mData.setEntity(resp.getData().getEntity());

                    // The adapter keeps the view that barType and the segment bar show, so a tab
                    // chosen before the reply came back stays in step.
                    mAdapter.setBarType(barType);
                    mAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(SelectDeptAndTypeActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(SelectDeptAndTypeActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
                // Runs after success or failure, so the notice check follows every list load; once
                // "isReadNotice" is true, no automatic fetch happens.
                if (!preferences.getBoolean("isReadNotice", false)) {
                    getNotice();
                }
            }
        });
    }

    /**
     * Fetches the notice text, caches it in mNotice and shows the dialog; an empty notice shows
     * nothing and leaves mNotice unchanged.
     */
    private void getNotice() {
        //公共参数
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        //请求参数
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);

        String url = app.getServerUrl() + "/Register/GetRegNotice";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetRegNoticeResp resp = g.fromJson(response.toString(), GetRegNoticeResp.class);
                if (resp.getMsgCode() == 0) {
                    if (!TextUtils.isEmpty(resp.getData())) {
                        // The loading dialog is dismissed before the notice dialog opens; the
                        // later hideLoading in onFinish then finds no dialog and does nothing.
                        hideLoading();
                        mNotice = resp.getData();
                        showNotice();
                    }
                } else {
                    Toast.makeText(SelectDeptAndTypeActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(SelectDeptAndTypeActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.notice:
                // With a cached notice the dialog opens directly; otherwise it is fetched, and it
                // appears only if the server returns non-empty text.
                if (TextUtils.isEmpty(mNotice)) {
                    getNotice();
                } else {
                    showNotice();
                }
                break;
            case R.id.tv_bar_dept://科室挂号
                // Each tab acts only when switching away from the other, so a repeat tap is
                // ignored; the background drawable and the white and green text colours swap
                // together with barType.
                if (barType == 1) {
                    selectBar.setBackgroundResource(R.drawable.segmented_control_l);
                    tvBarDept.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBarType.setTextColor(Color.parseColor("#4FB946"));

                    barType = 0;
                    mAdapter.setBarType(barType);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_bar_type://号种挂号
                if (barType == 0) {
                    selectBar.setBackgroundResource(R.drawable.segmented_control_r);
                    tvBarDept.setTextColor(Color.parseColor("#4FB946"));
                    tvBarType.setTextColor(Color.parseColor("#FFFFFF"));

                    barType = 1;
                    mAdapter.setBarType(barType);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_doc:
                Intent intent = new Intent(this, RecommendDocActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showNotice() {
        // Skips the dialog while the activity is finishing, since its window may already be going
        // away.
        if (!isFinishing()) {
            new AlertDialog(SelectDeptAndTypeActivity.this).builder().setTitle("挂号须知").setMsgGravuty(Gravity.LEFT).setMsg("" + mNotice)
                    .setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "我知道了" writes false, so the notice comes up again after the next
                            // list load; "不再提醒" writes true and stops the automatic fetch, though
                            // the notice icon still shows it.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("isReadNotice", false);
                            editor.commit();
                        }
                    }).setNegativeButton("不再提醒", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isReadNotice", true);
                    editor.commit();
                }
            }).show();
        }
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the search results, clears the search box.
        etSearch.setText("");
    }
}
