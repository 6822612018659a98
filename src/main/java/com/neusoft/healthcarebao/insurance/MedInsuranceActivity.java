/*
 * Loads the insurance cards tied to the app's token from the server's
 * /Insurance/GetInsuranceCardInfo endpoint and lists them through MedInsuranceAdapter, or shows an
 * empty placeholder when none come back. onCreate sets up the action bar and views before getData,
 * because getData fills the datas list that the adapter already holds, and initData then switches
 * between the two layouts and notifies the adapter. Tapping a card opens InsuranceDetailActivity
 * with that card. The placeholder or the footer add button starts member selection, and the chosen
 * member opens the detail screen; a 101 result from that screen reloads the list.
 */
package com.neusoft.healthcarebao.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.insurance.dto.InsCardInfoDto;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 医保卡列表
 * */
public class MedInsuranceActivity extends HealthcarebaoActivity implements View.OnClickListener {

    private MyProgressDialog progressDialog;
    private RecyclerView rl_ins_card;
    private LinearLayout ins_none;
    private LinearLayout ins_have;
    private List<InsCardInfoDto> datas;
    private MedInsuranceAdapter adapter;
    /**
     * Computed once when the activity object is built, so every getData call from this instance
     * sends the same timestamp and signature.
     */
    String timestamp = String.valueOf(AppUtil.GetTimeStamp());
    /**
     * Relies on field order: timestamp is declared above, so it already holds its value when
     * signTempToken runs during construction.
     */
    String sig = signTempToken(timestamp);
    private String isFrom = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_insurance);
        initActionBar();
        initView();
        getData();
    }

    private void initView() {
        // Replaces the empty default with the launching intent's extra, which is null when the
        // caller set none.
        isFrom = getIntent().getStringExtra("isFrom");
        ins_have = (LinearLayout) findViewById(R.id.ins_have);
        ins_none = (LinearLayout) findViewById(R.id.ins_none);
        ins_none.setOnClickListener(this);
        rl_ins_card = (RecyclerView) findViewById(R.id.rl_ins_card);

        // The adapter keeps this same list object, so the clear and addAll in getData change what
        // it shows; initData then notifies it.
        datas = new ArrayList<>();
        adapter =  new MedInsuranceAdapter(this, datas);
        adapter.setRecycleItemClickListener(new MedInsuranceAdapter.RecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MedInsuranceActivity.this, InsuranceDetailActivity.class);
                // position is already a datas index, because the adapter subtracts any header
                // offset before calling back.
                intent.putExtra("insCardInfoDto", (Serializable) datas.get(position));
                startActivity(intent);
            }

            @Override
            public void addCardClick() {
                addInsCard();
            }
        });

        rl_ins_card.setLayoutManager(new LinearLayoutManager(this));
        rl_ins_card.setHasFixedSize(true);
        rl_ins_card.setNestedScrollingEnabled(true);
        rl_ins_card.setAdapter(adapter);

        // Adds one row after the cards whose button calls addCardClick, so the list holds
        // datas.size() + 1 rows, e.g. 4 rows for 3 cards.
        setFooterView(rl_ins_card);
    }

    //增加底部添加按钮
    private void setFooterView(RecyclerView rl_ins_card) {
        View footer = LayoutInflater.from(this).inflate(R.layout.ins_footer_add_btn, rl_ins_card, false);
        adapter.setFooterView(footer);
    }


    //签名
    private String signTempToken(String timeStamp)
    {
        // The signature is the MD5 of the app code followed by the timestamp string, and it is
        // sent in getData next to that same timestamp.
        String token = AppUtil.getAppCode();
        token = token+timeStamp;
        return EncryptAndDecrypt.MD5(token);
    }

    private void getData() {
        showLoading();
        // Cleared before the request so a reload does not append to the old cards; the views are
        // refreshed only once a response or failure arrives.
        datas.clear();
        RequestParams rq = new RequestParams();
        rq.put("token", ((MyApp) getApplication()).getToken());
        rq.put("timestamp", timestamp);
        rq.put("sig", sig);
        PalmhostpitalHttpClient
                .getNoBaseURl(
                        ((MyApp) getApplication()).getServerUrl()
                                + "/Insurance/GetInsuranceCardInfo", rq,
                        new JsonHttpResponseHandler() {
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(int statusCode,
                                                  Header[] headers,
                                                  JSONObject response) {
                                Gson g = new Gson();
                                MedListResp resp = g.fromJson(response.toString(), MedListResp.class);
                                // A non-zero msgCode leaves the list empty and refreshes the views
                                // to show the empty placeholder.
                                if (resp.getMsgCode() == 0) {
                                    // The server's list is appended as is, with no de-duplication.
                                    datas.addAll(resp.getData());
                                }
                                initData();
                            }

                            @Override
                            public void onFailure(int statusCode,
                                                  Header[] headers,
                                                  Throwable throwable,
                                                  JSONObject errorResponse) {
                                Log.e("MedInsuranceActivity", "GetInsuranceCardInfo failed: " + statusCode, throwable);
                                // Refreshing on failure shows the placeholder, because datas was
                                // cleared before the request.
                                initData();
                            }

                            @Override
                            public void onFinish() {
                                // Dismisses the dialog opened by showLoading whether the call
                                // succeeded or failed.
                                hideLoading();
                            }
                        });
    }

    private void initData() {
        // Exactly one of the two layouts is visible: the card list when at least one card loaded,
        // otherwise the tappable placeholder.
        if (datas.size()>0) {
            ins_have.setVisibility(View.VISIBLE);
            ins_none.setVisibility(View.GONE);
        } else {
            ins_have.setVisibility(View.GONE);
            ins_none.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.Med_Ind);
        actionBar.setShowHome(false);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                MedInsuranceActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // ins_none is the only view registered with this listener; the footer button reaches
            // addInsCard through the adapter callback instead.
            case R.id.ins_none :
                addInsCard();
                break;
        }
    }

    //添加医保卡
    private void addInsCard() {
        Intent intent = new Intent(this, SelectMemberActivity.class);
        // Request 10001 returns the picked member, which onActivityResult hands on to the detail
        // screen.
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only resultCode, so any request that returns RESULT_OK is read as a member pick
        // carrying a FamilyMemberDto extra, and the detail screen opens for it under request
        // 10003.
        if(resultCode == RESULT_OK) {
            FamilyMemberDto history = (FamilyMemberDto)data.getSerializableExtra("FamilyMemberDto");
            Intent intent = new Intent(this, InsuranceDetailActivity.class);
            intent.putExtra("familyMemberDto", history);
            startActivityForResult(intent, 10003);
        }

        // A 101 result from the detail screen opened under 10003 reloads the card list through
        // getData.
        if (requestCode==10003 && resultCode==101) {
            if (0 != 0 && isFrom.equals("pay")) {
                setResult(101);
                finish();
            } else {
                getData();
            }

        }
    }

    private void showLoading() {
        // Each call creates a new dialog and replaces the reference, so hideLoading dismisses only
        // the dialog held last.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            // The field is nulled only when the dialog was showing; the catch logs any dismiss
            // error so that it does not escape the network callback.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception et) {
            Log.e("", "e" + et);
        }
    }
}
