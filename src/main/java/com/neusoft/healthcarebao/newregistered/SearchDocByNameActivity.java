/*
 * Searches doctors by name and lists the matches. The starting name comes from the intent extra
 * "name" and is put in the search box, and a request to /Register/SearchDocList is sent at once.
 * Each IME search action with non-blank text sends the request again. A successful reply replaces,
 * in place, the list the adapter shares, and an empty result swaps the list for a placeholder.
 * Tapping a doctor opens the schedule screen only when the doctor can be booked online; otherwise
 * a toast is shown.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.neusoft.healthcarebao.newregistered.adapter.SearchDocAdapter;
import com.neusoft.healthcarebao.newregistered.models.SearchDocListResp;
import com.neusoft.healthcarebao.newregistered.models.SearchDocModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class SearchDocByNameActivity extends HealthcarebaoActivity implements View.OnClickListener {

    @BindView(R.id.iv_search_focus)
    LinearLayout ivSearchFocus;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_doc_list)
    RecyclerView rvDocList;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    private MyProgressDialog progressDialog;
    /**
     * Shared by reference with mAdapter, so replies must clear and refill this same list;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<SearchDocModel> mDatas;
    private SearchDocAdapter mAdapter;

    /**
     * Set from the intent and again on each accepted search, but getData reads the edit box, not
     * this field, so the box text is what is sent.
     */
    private String docName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doc_by_name);
        // Binding must come before initActionBar and initView, which use the bound views.
        ButterKnife.bind(this);
        initActionBar();
        initView();
        // Runs after initView because the reply callbacks use mDatas and mAdapter, which initView
        // creates.
        getData();
    }

    private void initView() {
        mDatas = new ArrayList<>();

        // If the extra is absent this is null; setText(null) leaves the box empty, and the first
        // request is then sent with an empty name.
        docName = getIntent().getStringExtra("name");

        etSearch.setText(docName);

        mAdapter = new SearchDocAdapter(SearchDocByNameActivity.this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new SearchDocAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(SearchDocAdapter adapter, int position) {
                // A null or empty is4Online, or "0", means on-site only and only a toast is shown;
                // any other value, e.g. "1", opens DocScheduleActivity with the doctor id and its
                // department id and name.
                if (TextUtils.isEmpty(mDatas.get(position).getIs4Online())||"0".equals(mDatas.get(position).getIs4Online())) {
                    Toast.makeText(SearchDocByNameActivity.this, "该医生仅现场挂号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SearchDocByNameActivity.this, DocScheduleActivity.class);
                    intent.putExtra("docId", mDatas.get(position).getId());
                    intent.putExtra("deptId", mDatas.get(position).getDeptId());
                    intent.putExtra("deptName", mDatas.get(position).getDeptName());
                    startActivity(intent);
                }
            }
        });

        rvDocList.setLayoutManager(new LinearLayoutManager(this));
        rvDocList.setAdapter(mAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //可以根据需要，进行判断的id选择
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0); //强制隐藏键盘
                    String content = etSearch.getText().toString();
                    // Whitespace-only input such as "  " trims to "" and gets a toast with no
                    // request sent.
                    if (TextUtils.isEmpty(content.trim())) {
                        Toast.makeText(SearchDocByNameActivity.this, "请输入搜索的医生姓名", Toast.LENGTH_SHORT).show();
                    } else {
                        // Stored untrimmed; getData trims the box text itself before sending.
                        docName = content;
                        getData();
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
        // The signature is the MD5 of the app code followed directly by this timestamp, so the
        // same timestamp string must be sent alongside it.
        String sig = signTempToken(timeStamp);

        //请求参数
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("name", etSearch.getText().toString().trim());

        String url = app.getServerUrl() + "/Register/SearchDocList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                SearchDocListResp resp = g.fromJson(response.toString(), SearchDocListResp.class);
                // msgCode 0 means success; any other code shows the message with the code
                // appended, e.g. message "x" and code 3 give "x3".
                if (resp.getMsgCode() == 0) {
                    mDatas.clear();
                    mDatas.addAll(resp.getData());
                    mAdapter.notifyDataSetChanged();

                    // An empty result hides the RecyclerView and shows the placeholder; any result
                    // brings the list back and hides the placeholder.
                    if (mDatas != null && mDatas.size() == 0) {
                        rvDocList.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                    } else {
                        rvDocList.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(SearchDocByNameActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(SearchDocByNameActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // Called after both success and failure, so the progress dialog is always
                // dismissed.
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        // App code and timestamp are joined with no separator before hashing.
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        // Each call replaces the stored reference, so hideLoading dismisses only the most recently
        // shown dialog.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            // The reference is cleared after dismissing, so a second call does nothing; any
            // exception thrown while dismissing is caught and dropped.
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
        actionBar.setTitle("医生列表");
        actionBar.setShowHome(true);
        // The home action closes this screen.
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }
}
