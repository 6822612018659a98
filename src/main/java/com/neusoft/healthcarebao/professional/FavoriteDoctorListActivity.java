/*
 * Lists the doctors the user follows, fetched from the server, and opens a detail screen for the
 * tapped one. onCreate binds views, sets up the action bar and the adapter, then starts the first
 * load. loadData runs again whenever the detail screen returns RESULT_OK, so changes made there
 * show in the list. Each load signs a timestamp, sends it with the user token, refills mDatas in
 * place and switches between the list and an empty-state view, with a progress dialog shown from
 * onStart and hidden from onFinish.
 */
package com.neusoft.healthcarebao.professional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.professional.model.FavoriteDoctor;
import com.neusoft.healthcarebao.professional.model.FavoriteDoctorResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class FavoriteDoctorListActivity extends HealthcarebaoActivity{
    @BindView(R.id.ab_title)
    ActionBar abTitle;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    private MyProgressDialog progressDialog;
    private FavoriteDoctorAdapter mAdapter;
    /**
     * The same list instance is shared with mAdapter, so loads must change its contents rather
     * than assign a new list.
     */
    private ArrayList<FavoriteDoctor> mDatas;
    /**
     * Request code that ties onActivityResult to the detail screen started from initView.
     */
    private static final int DETAIL_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_doctor_list);
        // Must follow setContentView so the annotated fields are found in the layout, and precede
        // initView, which uses rcvList.
        ButterKnife.bind(this);
        initActionBar();
        initView();
        loadData();
    }

    private void initView() {
        mDatas = new ArrayList<>();
        mAdapter = new FavoriteDoctorAdapter(this,mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new FavoriteDoctorAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(FavoriteDoctorAdapter adapter, int position) {
                Intent intent = new Intent(FavoriteDoctorListActivity.this,FavoritedDocActivity.class);
                // The position indexes the same mDatas list the adapter shows; the cast requires
                // FavoriteDoctor to be Serializable for it to travel under the doctorDetail key.
                intent.putExtra("doctorDetail",(Serializable) mDatas.get(position));
                startActivityForResult(intent,DETAIL_CODE);
            }
        });

        rcvList.setLayoutManager(new LinearLayoutManager(this));

        rcvList.setAdapter(mAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads; a return with any other result
        // leaves the list as it is.
        if (requestCode == DETAIL_CODE && resultCode == RESULT_OK){
            loadData();
        }
    }


    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("关注的医生");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    private void loadData() {
        // The same timestamp string goes into the signature and into the request, so the two
        // always match.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = this.signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig",sig);
        params.put("timeStamp",timeStamp);

        String url = app.getServerUrl()+"/Expert/QueryFavoriteExpertList";
        PalmhostpitalHttpClient.getNoBaseURl(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                showLoading();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                // Parses the whole JSON object into FavoriteDoctorResp; msgCode 0 takes the
                // success path, any other code shows the server message followed by that code.
                FavoriteDoctorResp resp = g.fromJson(response.toString(), FavoriteDoctorResp.class);
                if(resp.getMsgCode() == 0){
                    // Clearing and refilling the shared list, then notifying, keeps the adapter
                    // pointed at the same instance it was built with.
                    mDatas.clear();
                    mDatas.addAll(resp.getData());
                    mAdapter.notifyDataSetChanged();
                    // mDatas is set in initView and only refilled, so the size alone picks the
                    // view: e.g. three doctors returned show the list, zero show llyNone.
                    if (mDatas !=null && mDatas.size()>0){
                        rcvList.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    }else {
                        rcvList.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                    }
                }else {
                    Toast.makeText(FavoriteDoctorListActivity.this,resp.getMsg()+resp.getMsgCode(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request only shows a toast; the previous list and its visibility stay
                // unchanged.
                ToastUtil.makeText(FavoriteDoctorListActivity.this,"获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // Pairs with showLoading in onStart to close the dialog opened for this request.
                hideLoading();
            }
        });
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Any exception from dismiss is caught here so it does not propagate out of the response
        // callback.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    /**
     * 对密钥参数和timestamp参数进行签名
     * @param timeStamp 时间戳
     */
    private String signTempToken(String timeStamp) {
        // The signature is the MD5 of the app code followed by the timestamp, e.g. code C and time
        // 123 hash the string C123.
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token+timeStamp);
    }
}
