/*
 * Shows a paged list of news items fetched from the server's QueryAdvisoryInfo endpoint, ten per
 * request. It supports pull-to-refresh, load-more on scroll, and two header tabs that switch the
 * requested type. getDatas is the single fetch path: refresh, scroll and tab taps each adjust
 * mPage or barType first and then call it. Its callbacks append to or replace mDatas, which the
 * adapter shares by reference. Tapping an item opens either a bulletin screen or a web page,
 * depending on the item's type.
 */
package com.neusoft.healthcarebao.main.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.EndlessRecyclerOnScrollListener;
import com.neusoft.widget.LoadMoreWrapper;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @description: 卫生信息列表
 */
public class NewsActivity extends HealthcarebaoActivity {
    @BindView(R.id.tv_bar_left)
    TextView tvBarLeft;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.srl_parent)
    SwipeRefreshLayout srlParent;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    private NewsAdapter mAdapter;
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Shared with NewsAdapter, so adding or clearing here changes what the list shows.
     */
    ArrayList<NewsModel> mDatas;
    /**
     * Set to 1 by the left tab and 2 by the right tab; starts at 2.
     */
    private int barType = 2;//需要请求的资讯类型
    private int mPage = 1;//页码
    /**
     * Cleared when a page comes back with fewer than ten items, which stops further load-more
     * requests.
     */
    private boolean isHave = true;//是否有分页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mDatas = new ArrayList<>();
        mAdapter = new NewsAdapter(this, mDatas);
        mAdapter.setOnRecyclerItemClickListener(new NewsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(NewsAdapter adapter, int position) {
                // Type "1" opens BulletinActivity with the whole model as an extra, so NewsModel
                // has to be Serializable or Parcelable. Any other type opens the item's url in a
                // web view.
                if (mDatas.get(position).getType().equals("1")) {
                    Intent intent = new Intent(NewsActivity.this, BulletinActivity.class);
                    intent.putExtra("model", mDatas.get(position));
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(NewsActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("url",mDatas.get(position).getUrl());
                    intent.putExtra("title", "健康科普");
                    startActivity(intent);
                }
            }
        });
        // The news adapter is wrapped so the list gets a load-more footer; the RecyclerView is
        // given the wrapper, not NewsAdapter directly.
        loadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(loadMoreWrapper);

        srlParent.setColorSchemeColors(getResources().getColor(R.color.main_theme));
        srlParent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the page reset before fetching, so onSuccess treats the
                // response as page 1.
                mDatas.clear();
                loadMoreWrapper.notifyDataSetChanged();
                mPage = 1;
                getDatas();
            }
        });
        rcvList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // Load state 1 is set before requesting the next page. Once isHave is false, no
                // request is made and state 3 is set instead.
                if (isHave) {
                    loadMoreWrapper.setLoadState(1);
                    mPage++;
                    getDatas();
                } else {
                    loadMoreWrapper.setLoadState(3);
                }
            }
        });
        // The first page is requested as soon as the views are set up.
        getDatas();
    }

    private void getDatas() {
        String systemTime = String.valueOf(AppUtil.GetTimeStamp());
        signTempToken(systemTime);

        RequestParams params = new RequestParams();
        // pag is the page number and num the page size; num "10" has to match the < 10 check in
        // onSuccess.
        params.put("type", barType);
        params.put("pag", mPage);
        params.put("num", "10");
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp)this.getApplication()).getServerUrl()+"/IMessage/QueryAdvisoryInfo", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh spinner whether the request succeeded or
                        // failed.
                        srlParent.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // Rolls the page back so the next load-more asks for the same page again;
                        // page 1 is never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                        loadMoreWrapper.setLoadState(2);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Gson g = new Gson();
                        QueryAdvisoryInfoResp resp = g.fromJson(response.toString(), QueryAdvisoryInfoResp.class);
                        // A first-page response replaces the list, which covers both refresh and
                        // tab switches.
                        if (mPage == 1) {
                            mDatas.clear();
                        }
                        //数据请求成功
                        if (resp.getMsgCode() == 0) {
                            mDatas.addAll(resp.getData());
                            // A short page marks the end: 10 items keep isHave true, 7 set it
                            // false.
                            if(resp.getData().size() < 10){
                                isHave = false;
                            }else {
                                isHave = true;
                            }
                            loadMoreWrapper.setLoadState(2);
                            // With no items at all, the list is hidden and the empty view shown.
                            if (mDatas.size() > 0) {
                                srlParent.setVisibility(View.VISIBLE);
                                llyNone.setVisibility(View.GONE);
                            } else {
                                srlParent.setVisibility(View.GONE);
                                llyNone.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A nonzero msgCode shows the server message and rolls the page back,
                            // as on a network failure.
                            Toast.makeText(NewsActivity.this, resp.getMsg() + "", Toast.LENGTH_SHORT).show();
                            if (mPage > 1) {
                                mPage--;
                            }
                            loadMoreWrapper.setLoadState(2);
                        }

                    }
                });
    }

    /**
     * Returns the MD5 of the app code followed by the timestamp string.
     */
    private String signTempToken(String systemTime) {
        String appCode = AppUtil.getAppCode();
        String signStr = appCode + systemTime;
        String rtStr = EncryptAndDecrypt.MD5(signStr);
        return rtStr;
    }


    /**
     * Each tab restyles both buttons, sets barType and resets to page 1. The visibility check uses
     * the items already loaded, before the new request returns.
     */
    @OnClick({R.id.tv_bar_left, R.id.tv_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_left:
                tvBarLeft.setTextColor(getResources().getColor(R.color.white));
                tvBarLeft.setBackgroundResource(R.drawable.news_bar_left_on);
                tvBarRight.setTextColor(getResources().getColor(R.color.main_theme));
                tvBarRight.setBackgroundResource(R.drawable.news_bar_right_off);

                if (mDatas.size() > 0) {
                    srlParent.setVisibility(View.VISIBLE);
                    llyNone.setVisibility(View.GONE);
                } else {
                    srlParent.setVisibility(View.GONE);
                    llyNone.setVisibility(View.VISIBLE);
                }
                barType = 1;
                mPage = 1;
                getDatas();
                break;
            case R.id.tv_bar_right:
                tvBarLeft.setTextColor(getResources().getColor(R.color.main_theme));
                tvBarLeft.setBackgroundResource(R.drawable.news_bar_left_off);
                tvBarRight.setTextColor(getResources().getColor(R.color.white));
                tvBarRight.setBackgroundResource(R.drawable.news_bar_right_on);

                if (mDatas.size() > 0) {
                    srlParent.setVisibility(View.VISIBLE);
                    llyNone.setVisibility(View.GONE);
                } else {
                    srlParent.setVisibility(View.GONE);
                    llyNone.setVisibility(View.VISIBLE);
                }
                barType = 2;
                mPage = 1;
                getDatas();
                break;
        }
    }
}
