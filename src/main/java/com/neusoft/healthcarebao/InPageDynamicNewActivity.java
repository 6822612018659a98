/*
 * Shows the "住院服务" page as a two-column grid of menu entries and opens whichever entry is tapped.
 * onCreate binds the views, then initView builds the adapter over the shared list mDatas. getMenu
 * then fills that list from a JSON string cached in preferences under "menu", or from the server's
 * QueryAppModelNew endpoint when that string is empty. Both paths show the funTab3 list only when
 * msgCode is 0. The tapped entry is kept in model so that onActivityResult can continue navigation
 * for it.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.dto.MenuResp;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.PageDynamicIconUtil;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class InPageDynamicNewActivity extends HealthcarebaoActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rcv_item_list)
    RecyclerView rcvItemList;
    /**
     * The same list instance is handed to the adapter. It is refilled in place with clear/addAll
     * plus notifyDataSetChanged, because replacing it would leave the adapter showing the old
     * list.
     */
    private ArrayList<MenuModel> mDatas;
    private PageDynamicAdapter mAdapter;
    /**
     * The entry tapped last. It is null until the first tap, and onActivityResult reuses it.
     */
    private MenuModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_page_dynamic_new);
        ButterKnife.bind(this);
        // initView must run before getMenu, because getMenu writes into mDatas and notifies
        // mAdapter.
        initView();
        getMenu();
    }

    private void initView() {
        titleText.setText("住院服务");
        mDatas = new ArrayList<MenuModel>();
        mAdapter = new PageDynamicAdapter(this, 3, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new PageDynamicAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(PageDynamicAdapter adapter, int position) {
                model = mDatas.get(position);
                // A direct tap passes null in place of a result Intent. onActivityResult passes
                // the returned Intent instead.
                PageDynamicIconUtil.toActivityByCode(InPageDynamicNewActivity.this, app.isLogin(), null, model);
            }
        });
        rcvItemList.setLayoutManager(new GridLayoutManager(this, 2));
        rcvItemList.setAdapter(mAdapter);
    }
    private void getMenu() {
        // A non-empty cached menu wins, so the server is queried only when nothing is cached.
        String param = preferences.getString("menu", "");
        if (!TextUtils.isEmpty(param)) {
            Gson g = new Gson();
            MenuResp data = g.fromJson(param, MenuResp.class);
            if (data.getMsgCode() == 0) {
                mDatas.clear();
                mDatas.addAll(data.getData().getFunTab3());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            getMenuConfig();
        }
    }

    /**
     * 获取菜单配置
     */
    private void getMenuConfig() {
        // The signature is the MD5 of the app code followed by the timestamp. The same timestamp
        // is sent alongside it, while the token parameter carries app.getToken() rather than the
        // app code.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());

        // The full URL is built from the configured server URL, so no base URL is prepended.
        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl()+"/Common/QueryAppModelNew", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                MenuResp data = g.fromJson(response.toString(), MenuResp.class);
                if (data.getMsgCode() == 0) {
                    mDatas.clear();
                    // The list is already cleared, so a response with no data or no funTab3 leaves
                    // an empty grid.
                    if (data.getData() != null && data.getData().getFunTab3() != null) {
                        mDatas.addAll(data.getData().getFunTab3());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero msgCode keeps the previous entries and shows a toast with the
                    // message and code appended, e.g. "菜单获取失败:" + msg + 3.
                    Toast.makeText(InPageDynamicNewActivity.this, "菜单获取失败:" + data.getMsg() + data.getMsgCode(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {

            // Integer division selects the request range. For example, 1005 gives 1 and re-runs
            // navigation without data, while 2003 gives 2 and passes the returned Intent. Other
            // ranges, and any non-OK result, do nothing.
            int from = requestCode / 1000;
            if (from == 1) {
                PageDynamicIconUtil.toActivityByCode(InPageDynamicNewActivity.this, app.isLogin(), null, model);
            }
            if (from == 2) {
                PageDynamicIconUtil.toActivityByCode(InPageDynamicNewActivity.this, app.isLogin(), data, model);
            }
        }
    }

}
