/*
 * Shows the outpatient service menu as a two-column grid of tappable items. onCreate binds views,
 * initView wires the adapter to the shared list mDatas, and getMenu fills that list from a menu
 * JSON cached in preferences, or from the server when nothing is cached. A tap stores the chosen
 * item in the model field and hands it to PageDynamicIconUtil.toActivityByCode. onActivityResult
 * reuses that stored model, so it depends on a tap having happened first.
 */
package com.neusoft.healthcarebao;

import android.app.Activity;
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

public class OutPageDynamicNewActivity extends HealthcarebaoActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rcv_item_list)
    RecyclerView rcvItemList;
    private PageDynamicAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so it is always refilled in place with
     * clear and addAll, never replaced.
     */
    private ArrayList<MenuModel> mDatas;

    /**
     * The last tapped menu item; it stays null until the first tap and is read again in
     * onActivityResult.
     */
    private MenuModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_page_dynamic_new);
        // Must run before initView, because titleText and rcvItemList are null until they are
        // bound.
        ButterKnife.bind(this);
        initView();
        getMenu();
    }

    private void initView() {
        titleText.setText("门诊服务");

        mDatas = new ArrayList<>();
        mAdapter = new PageDynamicAdapter(this, 2, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new PageDynamicAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(PageDynamicAdapter adapter, int position) {
                // position indexes mDatas directly, which relies on the adapter showing mDatas in
                // the same order.
                model = mDatas.get(position);
                PageDynamicIconUtil.toActivityByCode(OutPageDynamicNewActivity.this,app.isLogin(),null,model);
            }
        });
        // Two spans, so items fill left to right in two columns.
        rcvItemList.setLayoutManager(new GridLayoutManager(this, 2));
        rcvItemList.setAdapter(mAdapter);
    }

    private void getMenu() {
        // The empty default makes a missing key take the network branch below.
        String menu = preferences.getString("menu", "");
        if (!TextUtils.isEmpty(menu)) {
            Gson g1 = new Gson();
            MenuResp data = g1.fromJson(menu, MenuResp.class);
            // A cached response with a non-zero msgCode shows nothing and triggers no fetch, so
            // the grid stays empty.
            if (data.getMsgCode() == 0) {
                mDatas.clear();
                // Only the getFunTab2 section of the menu response is shown on this page.
                mDatas.addAll(data.getData().getFunTab2());
                mAdapter.notifyDataSetChanged();
            }
        }else{
            // The fetched menu is shown but is not written back to preferences here, so the next
            // visit fetches again.
            getMenuConfig();
        }



    }
    private void getMenuConfig() {
        // Signature = MD5 of app code followed by timestamp; for code "A1" and timestamp "1700"
        // the hashed text is "A1700".
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String code = AppUtil.getAppCode();
        String PubicKey = code + timeStamp;
        String sig = EncryptAndDecrypt.MD5(PubicKey);

        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());

        // The URL is already absolute, which is why the client's no-base-URL request is used.
        String surl = app.getServerUrl() + "/Common/QueryAppModelNew";
        PalmhostpitalHttpClient.getNoBaseURl(surl, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, JSONObject jo) {
                        Gson g = new Gson();
                        MenuResp data = g.fromJson(jo.toString(), MenuResp.class);
                        if (data.getMsgCode() == 0) {
                            mDatas.clear();

                            if (data.getData() != null) {
                                mDatas.addAll(data.getData().getFunTab2());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(OutPageDynamicNewActivity.this, "菜单获取失败:" + data.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Shows both the server message and its code, joined with no
                            // separator.
                            Toast.makeText(OutPageDynamicNewActivity.this, "菜单获取失败:" + data.getMsg() + data.getMsgCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network failures are silent; the grid keeps whatever it already showed.
                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, Throwable error, JSONObject jo) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Integer division keeps only the thousands part: requestCode 1005 gives 1, which
            // reopens the item without data; 2003 gives 2, which passes the returned Intent along;
            // 999 gives 0, which does nothing.
            int resultCodeout = requestCode / 1000;
            if (resultCodeout == 1) {
                PageDynamicIconUtil.toActivityByCode(this,app.isLogin(),null,model);

            }
            if (resultCodeout == 2) {
                PageDynamicIconUtil.toActivityByCode(this,app.isLogin(),data,model);
            }
        }
    }
}
