/*
 * Lists doctors from Register/GetRegNoticeDoctors inside a fragment and gates the request on login
 * state. onCreateView settles the Context, binds the views and calls initView. initView builds the
 * adapter over mDatas and shows one of three panels: the list, the empty placeholder or the login
 * prompt. If the app reports a login, getData runs at once; otherwise the login button starts
 * LoginActivity for a result, and onActivityResult fetches the data if the user is now logged in.
 * Replies are applied only while the host activity and this fragment's view are still alive. A
 * tapped row opens DocScheduleActivity with its doctor and department ids.
 */
package com.neusoft.healthcarebao.newregistered;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.RecommendDocAdapter;
import com.neusoft.healthcarebao.newregistered.models.GetRegNoticeDoctorsResp;
import com.neusoft.healthcarebao.newregistered.models.RecommendDocModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The fragment takes a Context in its constructor; the no-argument one lets the framework
 * recreate it, and the Context is then taken from the host activity.
 */
@SuppressLint("ValidFragment")
public class RecommendDocFragment extends Fragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * This handle is returned by ButterKnife.bind in onCreateView and is released in
     * onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    @BindView(R.id.lly_no_login)
    LinearLayout llyNoLogin;

    private RecommendDocAdapter mAdapter;
    private ArrayList<RecommendDocModel> mDatas;
    /**
     * Used only to reach the application object (MyApp) for the login state, token and server URL.
     * It may be the constructor argument or the host activity.
     */
    private Context mContext;
    private MyProgressDialog progressDialog;
    /**
     * This request code ties the login launch in onViewClicked to the check in onActivityResult.
     */
    private static int LOGIN_CODE = 1001;

    /**
     * This is the constructor the framework uses when recreating the fragment; mContext then stays
     * null until onCreateView fills it.
     */
    public RecommendDocFragment() {
    }

    @SuppressLint("ValidFragment")
    public RecommendDocFragment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This fallback makes sure mContext is set before initView and getData cast its
        // application context to MyApp.
        if (mContext == null) {
            mContext = getActivity();
        }
        View layout = inflater.inflate(R.layout.fragment_recommend_doc, container, false);
        // The views are bound before initView, which dereferences rvList, llyNone and llyNoLogin
        // right away.
        unbinder = ButterKnife.bind(this, layout);

        initView();

        return layout;
    }

    private void initView() {
        // The list is shared by the adapter and the click handler and is refilled in place, so
        // positions always index the rows on screen.
        mDatas = new ArrayList<>();
        mAdapter = new RecommendDocAdapter(getActivity(), mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new RecommendDocAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(RecommendDocAdapter adapter, int position) {
                Intent intent = new Intent(getActivity(), DocScheduleActivity.class);
                intent.putExtra("docId", mDatas.get(position).getId());
                intent.putExtra("deptId", mDatas.get(position).getDeptId());
                startActivity(intent);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);

        // Logged in: the empty placeholder shows until the reply replaces it. Not logged in: only
        // the login prompt shows and no request is sent.
        if (((MyApp) mContext.getApplicationContext()).isLogin()) {
            rvList.setVisibility(View.GONE);
            llyNone.setVisibility(View.VISIBLE);
            llyNoLogin.setVisibility(View.GONE);
            //获取数据
            getData();
        } else {
            rvList.setVisibility(View.GONE);
            llyNone.setVisibility(View.GONE);
            llyNoLogin.setVisibility(View.VISIBLE);
        }

    }

    private void getData() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();

        // The signature covers the app code plus this timestamp, and the same timestamp string is
        // sent next to it.
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", ((MyApp) mContext.getApplicationContext()).getToken());

        // The URL is taken from the application's configured server, not from a client base URL.
        String url = ((MyApp) mContext.getApplicationContext()).getServerUrl() + "/Register/GetRegNoticeDoctors";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The reply can arrive after the host activity or this fragment's view has gone;
                // in that case it is dropped so no destroyed views are touched.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && getView() != null) {
                    Gson gson = new Gson();
                    GetRegNoticeDoctorsResp resp = gson.fromJson(response.toString(), GetRegNoticeDoctorsResp.class);
                    // A msgCode of 0 marks success; other codes show the message with the code
                    // appended, e.g. "busy" and 5 give "busy5".
                    if (resp.getMsgCode() == 0) {
                        mDatas.clear();
                        // A non-empty doctor list is copied in and the list is shown. Null data or
                        // an empty list falls to the else branch and shows the placeholder.
                        if (resp.getData() != null && resp.getData().getDoctorList().size() > 0) {
                            mDatas.addAll(resp.getData().getDoctorList());
                            mAdapter.notifyDataSetChanged();
                            llyNoLogin.setVisibility(View.GONE);
                            if (mDatas != null && mDatas.size() == 0) {
                                rvList.setVisibility(View.GONE);
                                llyNone.setVisibility(View.VISIBLE);
                            } else {
                                rvList.setVisibility(View.VISIBLE);
                                llyNone.setVisibility(View.GONE);
                            }
                        } else {
                            // In this case mDatas has already been cleared and the placeholder
                            // replaces both the list and the login prompt.
                            llyNone.setVisibility(View.VISIBLE);
                            llyNoLogin.setVisibility(View.GONE);
                            rvList.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getActivity(), resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Only the host activity is checked here, since the toast touches no views of this
                // fragment.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    ToastUtil.makeText(getActivity(), "获取数据失败").show();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * This is the MD5 of the app code followed by the timestamp; for example, app code C and
     * timestamp 123 give MD5("C123").
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(getActivity(), "请稍候...");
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings drops the references to views that the framework is tearing down.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // The result comes back to this fragment's onActivityResult under LOGIN_CODE.
        startActivityForResult(intent, LOGIN_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; data is refetched whenever the app reports a login after
        // this request returns.
        if (requestCode == LOGIN_CODE && ((MyApp) mContext.getApplicationContext()).isLogin()) {
            getData();
        }
    }
}
