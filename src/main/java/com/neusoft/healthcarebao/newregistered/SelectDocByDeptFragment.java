/*
 * Lists the doctors of one department and lets the user open a doctor's schedule. The constructor
 * keeps the dept id and name in the arguments, and onCreateView reads them back, binds the views
 * and starts a signed request at once. The adapter and the empty-state view are set up in initView
 * only after a successful reply fills mData. Tapping a doctor who accepts online booking starts
 * DocScheduleActivity with that doctor's id and department.
 */
package com.neusoft.healthcarebao.newregistered;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.SelectDocByDeptAdapter;
import com.neusoft.healthcarebao.newregistered.models.SearchDocListResp;
import com.neusoft.healthcarebao.newregistered.models.SearchDocModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Takes its dept through the constructor, which also keeps it in the arguments, so that the
 * no-argument constructor the system uses to restore the fragment finds it there.
 */
@SuppressLint("ValidFragment")
public class SelectDocByDeptFragment extends Fragment {
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    @BindView(R.id.rv_doc_list)
    RecyclerView rvDocList;
    private SelectDocByDeptAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Stays null until a successful reply; initView builds the adapter only when it has been set.
     */
    private ArrayList<SearchDocModel> mData;
    private MyProgressDialog progressDialog;
    private String mDeptId;
    private String mDeptName;

    public SelectDocByDeptFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectDocByDeptFragment(String deptId, String deptName) {
        mDeptId = deptId;
        mDeptName = deptName;
        Bundle args = new Bundle();
        args.putString("deptId", deptId);
        args.putString("deptName", deptName);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Both fields are overwritten from the arguments, so a fragment created through the
        // no-argument constructor needs its arguments set first.
        mDeptId = getArguments().getString("deptId");
        mDeptName = getArguments().getString("deptName");
        View layout = inflater.inflate(R.layout.fragment_select_doc_by_dept, container, false);
        unbinder = ButterKnife.bind(this, layout);
        // The list stays without an adapter until the reply arrives, because initView is called
        // only from onSuccess.
        getData();
        return layout;
    }

    /**
     * With a null mData no adapter is built and the list stays visible; an empty list hides it and
     * shows llyNone, and a non-empty list shows the doctors.
     */
    private void initView() {
        if (mData != null) {
            mAdapter = new SelectDocByDeptAdapter(getActivity(), mData);
            mAdapter.setOnRecyclerViewItemClickListener(new SelectDocByDeptAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClicked(SelectDocByDeptAdapter adapter, int position) {
                    // An empty or "0" online flag only shows a toast; any other value opens
                    // DocScheduleActivity, which here gets no chosen date.
                    if (TextUtils.isEmpty(mData.get(position).getIs4Online()) ||
                            "0".equals(mData.get(position).getIs4Online())) {
                        Toast.makeText(getActivity(), "该医生仅现场挂号", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), DocScheduleActivity.class);
                        intent.putExtra("docId", mData.get(position).getId());
                        intent.putExtra("deptId", mData.get(position).getDeptId());
                        intent.putExtra("deptName", mDeptName);
                        startActivity(intent);
                    }
                }
            });
            rvDocList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvDocList.setAdapter(mAdapter);
        }

        if (mData != null && mData.size() == 0) {
            rvDocList.setVisibility(View.GONE);
            llyNone.setVisibility(View.VISIBLE);
        } else {
            rvDocList.setVisibility(View.VISIBLE);
            llyNone.setVisibility(View.GONE);
        }
    }

    private void getData() {
        String timestamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timestamp);

        RequestParams params = new RequestParams();
        // The app code is sent in plain form next to sig, which is the MD5 of that same app code
        // joined with the timestamp.
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timestamp);
        // Only the department id narrows the query, so the reply holds that department's doctors
        // with no date filter.
        params.put("depId", mDeptId);

        String URL = AppUtil.app.getServerUrl() + "/Register/QueryDoctorList";
        PalmhostpitalHttpClient.getNoBaseURl(URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // onDestroyView unbinds the views when the screen is left before the reply
                if (rvDocList == null) {
                    return;
                }
                Gson g = new Gson();
                SearchDocListResp resp = g.fromJson(response.toString(), SearchDocListResp.class);

                if (resp.getMsgCode() == 0) {
                    // The reply's data replaces mData as a new reference, and initView then builds
                    // a new adapter around it.
                    mData = resp.getData();
                    initView();
                } else {
                    // Shows the server message followed directly by its numeric code.
                    Toast.makeText(getActivity(), resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(getActivity(), "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so the rvDocList check in onSuccess detects a reply
        // that arrives after this.
        unbinder.unbind();
    }

    /**
     * 获取签名token
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        // The app code and the timestamp string are joined before hashing, so the same timestamp
        // must also go in the timeStamp parameter.
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        // Called from onStart of the request; the field holds that dialog until hideLoading
        // dismisses it.
        progressDialog = MyProgressDialog.show(getActivity(), "请稍候...");
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Clearing the field makes a later call a no-op, and any exception thrown while
                // dismissing is caught and ignored.
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }
}
