/*
 * Shows drug records for one selected family member in a paged list with two tabs, "MZ" (barType
 * 0) and "ZY" (barType 1). onCreate binds the views, wires up the list and then loads the family
 * member list. Once a patient is chosen (the member flagged as default, otherwise the first one),
 * initPatientUI fills in the header and requests page 1 for the current tab. Each tab keeps its
 * own cache and page counter, while mDatas is the one list the adapter renders; it is refilled in
 * place from whichever cache matches barType. Tapping a row opens a web page for that record, and
 * picking another patient clears both caches and reloads.
 */
package com.neusoft.healthcarebao.drug.list;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.list.models.DrugListAdapterModel;
import com.neusoft.healthcarebao.drug.list.models.QueryRegisterInfoListResp;
import com.neusoft.healthcarebao.drug.list.models.RegisterInfoModel;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class DrugListActivity extends HealthcarebaoActivity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which of the two startActivityForResult flows
     * (choosing a patient or adding one) has returned.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;

    @BindView(R.id.tv_drug_outpatient)
    TextView tvDrugOutpatient;
    @BindView(R.id.tv_drug_inpatient)
    TextView tvDrugInpatient;
    @BindView(R.id.drug_bar)
    LinearLayout drugBar;
    @BindView(R.id.rv_drug_list)
    XListView rvDrugList;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.lly_none)
    LinearLayout llyNone;

    /**
     * The selected patient is null until the family list loads. getData, the row click and
     * initPatientUI all dereference it, so they can only run once it has been set.
     */
    private PatientVO mPatient;

    /**
     * Passed whole to the patient chooser; initPatientUI rewrites each entry's default flag.
     */
    private ArrayList<PatientVO> mPatientList;

    /**
     * Per-tab caches of every page fetched so far. Switching tabs copies from these instead of
     * refetching whenever they are non-empty.
     */
    private ArrayList<RegisterInfoModel> mMZDatas;
    private ArrayList<RegisterInfoModel> mZYDatas;
    /**
     * The object the adapter was built around, so its list is always cleared and refilled rather
     * than replaced. fromType "0" or "1" records which tab last filled it.
     */
    private DrugListAdapterModel mDatas;
    private DrugListAdapter mAdapter;

    /**
     * 0 selects the MZ tab and 1 the ZY tab. It decides the request type, the row URL, and which
     * cache and page counter are used.
     */
    private int barType = 0;

    private CloudListViewListener mListListener = null;

    private MyProgressDialog progressDialog;

    /**
     * The last page requested per tab, counting from 1. onLoadMore increments it before fetching;
     * onRefresh and initPatientUI reset it to 1.
     */
    private int mMZIndex = 1;
    private int mZYIndex = 1;
    private DrugListNewAdapter mNewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_list);
        // Binding must come before initView, which uses the bound views. getPatientList comes last
        // because its callback reaches initPatientUI, which needs the adapter and listeners
        // already in place.
        ButterKnife.bind(this);
        initView();
        initActionBar();
        getPatientList();
    }


    /**
     * Starts with empty holders so the adapter and the tab handlers never see null lists before
     * the first response arrives.
     */
    private void initView() {
        mPatientList = new ArrayList<>();

        mMZDatas = new ArrayList<>();
        mZYDatas = new ArrayList<>();
        mDatas = new DrugListAdapterModel();
        mDatas.setFromType("0");
        mDatas.setList(new ArrayList<RegisterInfoModel>());

        mNewAdapter = new DrugListNewAdapter(DrugListActivity.this, mDatas);
        mNewAdapter.setOnRecyclerViewItemClickListener(new DrugListNewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(DrugListNewAdapter adapter, int position) {
                // An out-of-range position or a missing patient ends in a short toast instead of
                // an uncaught exception.
                try {
                    String s = barType == 0 ? "MZ" : "ZY";
                    // The position indexes mDatas, which holds only the current tab's rows. For
                    // example, position 3 on the ZY tab reads the fourth cached ZY record.
                    String registerID = mDatas.getList().get(position).getRegisterID();
                    Intent intent = new Intent(DrugListActivity.this, DrugWebActivity.class);
                    // Both IDs are URI-encoded, so characters such as & or spaces inside them
                    // cannot split the query string.
                    String url = "http://app.hospital.example/APPWeb/Drug/DrugList?type=" + s + "&registerId=" + Uri.encode(registerID) + "&patientId=" + Uri.encode(mPatient.getHospitalIndex());
                    intent.putExtra("url", url);
                    intent.putExtra("title", "药品清单");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(DrugListActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }


        });
        rvDrugList.setAdapter(mNewAdapter);
        // Load-more starts enabled; getData switches it off once a page returns fewer than 10
        // rows.
        rvDrugList.setPullLoadEnable(true);
        mListListener = new CloudListViewListener();
        rvDrugList.setXListViewListener(mListListener);

        tvDrugInpatient.setOnClickListener(this);
        tvDrugOutpatient.setOnClickListener(this);
        llyPatient.setOnClickListener(this);
    }

    /**
     * Requests the account's family members, signed with the app code and a fresh timestamp, then
     * chooses which patient to show.
     */
    private void getPatientList() {
        final String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // The same timeStamp string goes into the signature and into the request, so the server
        // can recompute the signature from the parameters.
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);

        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                // A msgCode of 0 means success. Any other value shows the server message with the
                // code appended.
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    //判断当前用户选中的就诊人userID
                    if (mPatientList.size() > 0) {
                        // The loop keeps the last member flagged "1", so if two members are
                        // flagged, the later one wins. mPatient is not cleared first, so on a
                        // reload where no member is flagged, the previously chosen patient stays
                        // selected.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        // initPatientUI starts the page-1 request for the current tab, whose own
                        // callbacks show and hide the loading dialog.
                        initPatientUI();
                    } else {
                        showNoPatientDialog();
                        // onFinish also calls hideLoading; the second call does nothing because
                        // the dialog reference has already been set to null.
                        hideLoading();
                    }
                } else {
                    Toast.makeText(DrugListActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DrugListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();

            }
        });
    }

    /**
     * A dialog that cannot be cancelled. One button opens the add-patient flow, which reloads the
     * family list when it returns RESULT_OK; the other closes this screen.
     */
    private void showNoPatientDialog() {
        new AlertDialog(this).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DrugListActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DrugListActivity.this.finish();
                    }
                }).show();

    }

    /**
     * Fetches page `index` (10 rows per page) for the given tab. Page 1 replaces both the tab
     * cache and the visible list; later pages append to both. Example: a second ZY page with 4
     * rows grows the list from 10 to 14 and turns load-more off.
     */
    private void getData(final int type, final int index) {

        final String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        if (type == 0) {
            params.put("type", "MZ");
        } else {
            params.put("type", "ZY");
        }
        // Requires mPatient to be set; callers reach this method only after a patient has been
        // chosen.
        params.put("patientId", mPatient.getHospitalIndex());
        params.put("pageIndex", index);
        params.put("pageRowCount", 10);

        String url = app.getServerUrl() + "/Pharmacy/QueryRegisterInfoListNew";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryRegisterInfoListResp resp = g.fromJson(response.toString(), QueryRegisterInfoListResp.class);
                if (resp.getMsgCode() == 0) {
                    if (type == 0) {
                        // If page 1 comes back empty, the visible list is still cleared but
                        // fromType is left as it was, so the empty placeholder is what the user
                        // sees.
                        if (index == 1) {
                            mMZDatas.clear();
                            mDatas.getList().clear();
                            mMZDatas.addAll(resp.getData());
                            if (mMZDatas.size() > 0) {
                                mDatas.getList().addAll(mMZDatas);
                                mDatas.setFromType("0");
                            }
                        } else {
                            mMZDatas.addAll(resp.getData());
                            mDatas.getList().addAll(resp.getData());
                        }
                        // A short page is taken to be the last one. A final page of exactly 10
                        // rows leaves load-more on, and the next pull returns an empty page.
                        if (resp.getData().size() < 10) {
                            rvDrugList.setPullLoadEnable(false);
                        } else {
                            rvDrugList.setPullLoadEnable(true);
                        }
                    } else {
                        if (index == 1) {
                            mZYDatas.clear();
                            mDatas.getList().clear();
                            mZYDatas.addAll(resp.getData());
                            if (mZYDatas.size() > 0) {
                                mDatas.getList().addAll(mZYDatas);
                                mDatas.setFromType("1");
                            }
                        } else {
                            mZYDatas.addAll(resp.getData());
                            mDatas.getList().addAll(resp.getData());
                        }
                        if (resp.getData().size() < 10) {
                            rvDrugList.setPullLoadEnable(false);
                        } else {
                            rvDrugList.setPullLoadEnable(true);
                        }
                    }
                    //更新列表
                    if (mDatas.getList().size() > 0) {
                        rvDrugList.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    } else {
                        rvDrugList.setVisibility(View.GONE);
                        llyNone.setVisibility(View.VISIBLE);
                    }
                    mNewAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(DrugListActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DrugListActivity.this, "获取数据失败").show();
            }

            // Runs after both success and failure. It stops both pull indicators, stamps the
            // refresh time and dismisses the loading dialog.
            @Override
            public void onFinish() {
                //加载完成
                rvDrugList.stopRefresh();
                rvDrugList.stopLoadMore();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                String str = formatter.format(curDate);

                rvDrugList.setRefreshTime(str);
                hideLoading();

            }
        });

    }

    //签名：MD5(appCode + timeStamp)
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }


    @Override
    public void onClick(View view) {
        // Handles the patient header and the two tab buttons; each tab branch acts only when
        // switching away from the other tab, so tapping the active tab does nothing.
        switch (view.getId()) {
            case R.id.lly_patient:
                Intent intent = new Intent(this, ChoosePatientActivity.class);
                // The chooser receives the list whose default flags initPatientUI has already
                // updated.
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
            case R.id.tv_drug_outpatient:
                // Swaps the bar background and the two text colours, then shows the cached MZ
                // rows, or fetches them if none are cached yet.
                if (barType == 1) {
                    rvDrugList.setPullLoadEnable(true);
                    drugBar.setBackgroundResource(R.drawable.segmented_control_l);
                    tvDrugOutpatient.setTextColor(Color.parseColor("#FFFFFF"));
                    tvDrugInpatient.setTextColor(Color.parseColor("#4FB946"));
                    barType = 0;
                    if (mMZDatas.size() > 0) {
                        mDatas.getList().clear();
                        mDatas.getList().addAll(mMZDatas);
                        mDatas.setFromType("0");

                        mNewAdapter.notifyDataSetChanged();
                        rvDrugList.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    } else {
                        // An empty cache means this tab has not loaded for the current patient.
                        // The page fetched is mMZIndex, which initPatientUI resets to 1.
                        getData(barType, mMZIndex);
                    }
                    // Recomputes load-more from the cache size: 7 cached rows turns it off, while
                    // 0 rows or 10 and more leaves it on.
                    if (mMZDatas.size() > 0 && mMZDatas.size() < 10) {
                        rvDrugList.setPullLoadEnable(false);
                    } else {
                        rvDrugList.setPullLoadEnable(true);
                    }
                }
                break;
            case R.id.tv_drug_inpatient:
                // Mirror of the MZ branch for the ZY tab, using mZYDatas and mZYIndex.
                if (barType == 0) {
                    rvDrugList.setPullLoadEnable(true);
                    drugBar.setBackgroundResource(R.drawable.segmented_control_r);
                    tvDrugOutpatient.setTextColor(Color.parseColor("#4FB946"));
                    tvDrugInpatient.setTextColor(Color.parseColor("#FFFFFF"));
                    barType = 1;
                    if (mZYDatas.size() > 0) {
                        mDatas.getList().clear();
                        mDatas.getList().addAll(mZYDatas);
                        mDatas.setFromType("1");

                        mNewAdapter.notifyDataSetChanged();
                        rvDrugList.setVisibility(View.VISIBLE);
                        llyNone.setVisibility(View.GONE);
                    } else {
                        getData(barType, mZYIndex);
                    }
                    if (mZYDatas.size() > 0 && mZYDatas.size() < 10) {
                        rvDrugList.setPullLoadEnable(false);
                    } else {
                        rvDrugList.setPullLoadEnable(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's result is honoured only with resultCode 101. Both caches are cleared so
        // neither tab keeps the previous patient's rows, then initPatientUI reloads page 1.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                mMZDatas.clear();
                mZYDatas.clear();
                initPatientUI();
            }
        }

        // After a patient has been added, reloads the family list so the new member can be
        // selected.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            getPatientList();
        }
    }

    /**
     * Resets both page counters and fetches page 1 for the current tab, then fills in the avatar,
     * name and card fields.
     */
    private void initPatientUI() {
        mZYIndex = 1;
        mMZIndex = 1;
        getData(barType, 1);

        // imageType "0" with no imageId falls back to gender ("1" gives the male picture, anything
        // else the female one). imageType "0" with an id of 1–8 picks a preset, and other ids fall
        // back to gender. imageType "1" with a URL loads the image through Glide; any other
        // combination leaves the image unchanged. Example: type "0" with id "5" shows
        // head_middle_aged_person_male.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {//1男
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(mPatient.getImageType())) {
            // Reached only when imageId is non-empty, so the string switch never receives null.
            switch (mPatient.getImageId()) {
                case "1":
                    ivHead.setImageResource(R.drawable.head_boy);
                    break;
                case "2":
                    ivHead.setImageResource(R.drawable.head_girl);
                    break;
                case "3":
                    ivHead.setImageResource(R.drawable.head_puber_female);
                    break;
                case "4":
                    ivHead.setImageResource(R.drawable.head_puber_male);
                    break;
                case "5":
                    ivHead.setImageResource(R.drawable.head_middle_aged_person_male);
                    break;
                case "6":
                    ivHead.setImageResource(R.drawable.head_middle_aged_person_female);
                    break;
                case "7":
                    ivHead.setImageResource(R.drawable.head_aged_male);
                    break;
                case "8":
                    ivHead.setImageResource(R.drawable.head_aged_female);
                    break;
                default:
                    if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {//1男
                        ivHead.setImageResource(R.drawable.head_puber_male);
                    } else {
                        ivHead.setImageResource(R.drawable.head_puber_female);
                    }
                    break;

            }
        } else if ("1".equals(mPatient.getImageType()) && !TextUtils.isEmpty(mPatient.getImageUrl())) {
            Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
        }
        tvName.setText("" + mPatient.getName());
        // The card line joins the zlk_name string resource with the default hospital card number,
        // and the next line wraps caseId in full-width parentheses.
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");

        //上一次选中修改
        //当前选中修改
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    /**
     * Each call stores a new dialog in progressDialog; hideLoading dismisses only the one
     * currently held.
     */
    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    /**
     * The null check and the reset to null make repeated calls harmless, and any exception from
     * dismiss is swallowed.
     */
    private void hideLoading() {
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    /**
     * Sets the title and a home action that closes the screen.
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("门诊记录");
        actionBar.setShowHome(true);

        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                DrugListActivity.this.finish();
            }
        });
    }

    /**
     * Pull-to-refresh restarts the current tab at page 1 with load-more re-enabled; pull-up
     * advances that tab's counter and fetches the next page.
     */
    class CloudListViewListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            rvDrugList.setPullLoadEnable(true);
            if (barType == 0) {
                mMZIndex = 1;
            } else {
                mZYIndex = 1;
            }
            getData(barType, 1);
        }

        @Override
        public void onLoadMore() {
            if (barType == 0) {
                // The counter is incremented before the request, so it holds the requested page
                // even if that request fails.
                mMZIndex = mMZIndex + 1;
                getData(barType, mMZIndex);
            } else {
                mZYIndex = mZYIndex + 1;
                getData(barType, mZYIndex);
            }
        }

    }

}
