/*
 * Runs the registration entry screen: a three-page ViewPager of department, registration type and
 * recommended doctor fragments, a matching tab bar, a doctor-name search box and a registration
 * notice dialog. Both page swipes and tab taps end in initBarSelect, which moves the pager and
 * recolours the three labels and underlines. Because of that, the order of pages built in
 * initFragmetList must match the indices 0, 1 and 2 used there. Unless the "isReadNotice"
 * preference is true, the notice is fetched at start, cached in mNotice and shown in an alert
 * whose two buttons write that preference back. A progress dialog covers the request from onStart
 * to onFinish.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.ViewPagerFragmentAdapter;
import com.neusoft.healthcarebao.newregistered.models.GetRegNoticeResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class SelectDeptTypeActivity extends HealthcarebaoActivity {
    private static int LOGIN_CODE = 1001;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    LinearLayout ivSearch;
    @BindView(R.id.iv_search_focus)
    LinearLayout ivSearchFocus;
    @BindView(R.id.v_dept)
    View vDept;
    @BindView(R.id.v_type)
    View vType;
    @BindView(R.id.v_recommend)
    View vRecommend;
    @BindView(R.id.lly_search)
    LinearLayout llySearch;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.vp_fragment)
    ViewPager mViewPager;
    FragmentManager mFragmentManager;
    /**
     * Holds the three page fragments in tab order; initFragmetList fills it before the adapter
     * receives it.
     */
    List<Fragment> mFragmentList = new ArrayList<Fragment>();

    ViewPagerFragmentAdapter mViewPagerFragmentAdapter;

    /**
     * Current loading dialog; showLoading overwrites it and hideLoading resets it to null after
     * dismissing.
     */
    private MyProgressDialog progressDialog;
    /**
     * Notice text from the last successful GetRegNotice call, null until then; the notice tab
     * checks it to decide between fetching and reshowing.
     */
    private String mNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dept_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The list must be filled before the adapter is built two lines below, since the adapter
        // is handed this list.
        initFragmetList();
        mFragmentManager = getSupportFragmentManager();
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(mFragmentManager, mFragmentList);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
                initBarSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        mViewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(2);
        // The flag is set to true only by the dialog's "不再提醒" button and counts as false when
        // absent, so a first visit always fetches and shows the notice.
        if (!preferences.getBoolean("isReadNotice", false)) {//没勾选 不再提醒的时候 才弹
            getNotice();
        }
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps the two search icon layouts: the focused variant while typing, the plain
                // one otherwise.
                if (hasFocus) {
                    ivSearchFocus.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.GONE);
                } else {
                    ivSearchFocus.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the keyboard's search action is handled and consumed with true; any other
                // action returns false, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ret = true;
                    //搜索
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the input is checked, so it also closes when
                    // the empty-input toast appears.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String content = etSearch.getText().toString();
                    // The blank check uses trimmed text, so "   " is rejected with a toast, while
                    // " Li " passes and is sent untrimmed as the "name" extra.
                    if (TextUtils.isEmpty(content.trim())) {
                        Toast.makeText(SelectDeptTypeActivity.this, "请输入搜索的医生姓名", Toast.LENGTH_SHORT).show();
                    } else {
                        //跳转搜索医生名的界面
                        Intent intent = new Intent(SelectDeptTypeActivity.this, SearchDocByNameActivity.class);
                        intent.putExtra("name", content);
                        startActivity(intent);
                    }
                }
                return ret;
            }
        });

    }

    @OnClick({R.id.lly_back, 2131231699, R.id.tv_dept, R.id.tv_type, R.id.tv_recommend, R.id.tv_notice})
    public void onViewClicked(View view) {
        // Each tab maps to the pager index of its fragment: department 0, type 1, recommended
        // doctors 2.
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;

            case R.id.tv_dept:
                initBarSelect(0);
                break;

            case R.id.tv_type:
                initBarSelect(1);
                break;

            case R.id.tv_recommend:
                initBarSelect(2);
                break;

            case R.id.tv_notice:
                // Unlike the start-up path, this ignores isReadNotice, so the user can always
                // reopen the notice; a fetch opens the dialog itself on success.
                if (TextUtils.isEmpty(mNotice)) {//没数据 则去拉取
                    getNotice();
                } else {
                    showNotice();
                }
                break;


        }
    }

    private void initBarSelect(int type) {
        // This also fires onPageSelected, which calls back into this method. The nested call asks
        // for the page that is already current, so the pager does not dispatch again and the
        // recolouring just runs twice.
        mViewPager.setCurrentItem(type);
        // Exactly one label gets main_theme text and a main_theme underline, and the other two
        // revert to txt_color_6 and white; any other value matches no case and changes no colours.
        switch (type) {
            case 0: //科室
                tvDept.setTextColor(getResources().getColor(R.color.main_theme));
                tvType.setTextColor(getResources().getColor(R.color.txt_color_6));
                tvRecommend.setTextColor(getResources().getColor(R.color.txt_color_6));
                vDept.setBackgroundResource(R.color.main_theme);
                vType.setBackgroundResource(R.color.white);
                vRecommend.setBackgroundResource(R.color.white);
                break;

            case 1://挂号类型
                tvDept.setTextColor(getResources().getColor(R.color.txt_color_6));
                tvType.setTextColor(getResources().getColor(R.color.main_theme));
                tvRecommend.setTextColor(getResources().getColor(R.color.txt_color_6));
                vDept.setBackgroundResource(R.color.white);
                vType.setBackgroundResource(R.color.main_theme);
                vRecommend.setBackgroundResource(R.color.white);
                break;

            case 2://推荐医生
                tvDept.setTextColor(getResources().getColor(R.color.txt_color_6));
                tvType.setTextColor(getResources().getColor(R.color.txt_color_6));
                tvRecommend.setTextColor(getResources().getColor(R.color.main_theme));
                vDept.setBackgroundResource(R.color.white);
                vType.setBackgroundResource(R.color.white);
                vRecommend.setBackgroundResource(R.color.main_theme);
                break;

        }
    }

    /**
     * The add order fixes the page positions (department 0, type 1, recommended doctors 2) that
     * initBarSelect and the tab click handler depend on; each fragment receives this activity.
     */
    public void initFragmetList() {
        Fragment dept = new SelectDeptFragment(this);  //科室
        Fragment type = new SelectTypeFragment(this); //类型
        Fragment doc = new RecommendDocFragment(this); //推荐医生
        mFragmentList.add(dept);
        mFragmentList.add(type);
        mFragmentList.add(doc);
    }

    //获取注意事项
    private void getNotice() {
        // The same timeStamp string feeds the signature and is sent as a parameter, so both must
        // come from this one variable.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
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
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Gson g = new Gson();
                GetRegNoticeResp resp = g.fromJson(response.toString(), GetRegNoticeResp.class);
                // A msgCode of 0 means success, but the dialog opens only for non-empty data; a
                // success with blank data shows nothing, and onFinish just closes the loader.
                if (resp.getMsgCode() == 0) {
                    if (!TextUtils.isEmpty(resp.getData())) {

                        // The loader is closed before the alert opens; the later hideLoading in
                        // onFinish then finds a null reference and does nothing.
                        hideLoading();
                        mNotice = resp.getData();
                        //弹出须知
                        showNotice();

                    }

                } else {
                    // On a server error the message and the numeric code are joined into one
                    // toast, so message "失败" with code 3 reads "失败3".
                    Toast.makeText(SelectDeptTypeActivity.this, resp.getMsg() + resp.getMsgCode(),
                            Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(SelectDeptTypeActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the loader closes on every path,
                // including error codes and empty data.
                hideLoading();
            }
        });
    }

    //注意事项
    private void showNotice() {
        // The response can arrive after the screen has started closing, and showing a dialog on a
        // finishing activity fails, so the dialog is skipped then.
        if (!SelectDeptTypeActivity.this.isFinishing()) {
            new AlertDialog(SelectDeptTypeActivity.this).builder()
                    .setTitle("挂号须知")
                    .setMsgGravuty(Gravity.LEFT)
                    .setMsg("" + mNotice)
                    .setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = preferences.edit();
                            // Acknowledging keeps the flag false, so the notice is fetched and
                            // shown again on the next visit.
                            editor.putBoolean("isReadNotice", false);
                            editor.commit();
                        }
                    })
                    .setNegativeButton("不再提醒", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = preferences.edit();
                            // Setting true makes initView skip getNotice on later visits, though
                            // the notice tab still fetches it on demand.
                            editor.putBoolean("isReadNotice", true);
                            editor.commit();
                        }
                    })
                    .show();
        }
    }

    /**
     * The signature is the MD5 of the app code followed by the timestamp string: app code "A" and
     * timestamp "100" hash the text "A100".
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        // Called from the request's onStart, so the dialog is up while the call is in flight.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Dismiss errors are swallowed, and the reference is cleared only when the dialog was
        // showing, so repeated calls do nothing.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }
}
