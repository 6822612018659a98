/*
 * Shows a patient's outpatient examination and lab items and lets the user filter them by status
 * and group them by fee type or appointment date. onCreate sets up two list adapters, then loads
 * the account's family members. Loading the members picks a patient, which triggers a fetch of
 * that patient's fee items. The fetched items are split once into four cached status buckets.
 * Later tab and order clicks only regroup those cached buckets locally through initTypeUi, with no
 * further network call. The chosen status (mStateType) and grouping (mOrderType) are shared fields
 * that decide which bucket feeds which list.
 */
package com.neusoft.healthcarebao.guidelines.pacslis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.guidelines.pacslis.adapter.ByTimeAdapter;
import com.neusoft.healthcarebao.guidelines.pacslis.adapter.ByTypeAdapter;
import com.neusoft.healthcarebao.guidelines.pacslis.model.ByTimeModel;
import com.neusoft.healthcarebao.guidelines.pacslis.model.ByTypeModel;
import com.neusoft.healthcarebao.guidelines.pacslis.model.GetPasListFeeItemListResp;
import com.neusoft.healthcarebao.guidelines.pacslis.model.PacsLisAppointGuideModel;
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

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class PacsLisGuideLineActivity extends HealthcarebaoActivity {
    @BindView(R.id.ab_title)
    ActionBar abTitle;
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
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_line_all)
    TextView tvLineAll;
    @BindView(R.id.lly_all)
    LinearLayout llyAll;
    @BindView(R.id.tv_wait_appoint)
    TextView tvWaitAppoint;
    @BindView(R.id.tv_line_wait_appoint)
    TextView tvLineWaitAppoint;
    @BindView(R.id.lly_wait_appoint)
    LinearLayout llyWaitAppoint;
    @BindView(R.id.tv_appointed)
    TextView tvAppointed;
    @BindView(R.id.tv_line_appointed)
    TextView tvLineAppointed;
    @BindView(R.id.lly_appointed)
    LinearLayout llyAppointed;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_line_wait_pay)
    TextView tvLineWaitPay;
    @BindView(R.id.lly_wait_pay)
    LinearLayout llyWaitPay;
    @BindView(R.id.tv_register_notice)
    TextView tvRegisterNotice;
    @BindView(R.id.lly_pacslis_notice)
    LinearLayout llyPacslisNotice;
    @BindView(R.id.tv_bar_type)
    TextView tvBarType;
    @BindView(R.id.tv_bar_time)
    TextView tvBarTime;
    @BindView(R.id.select_bar)
    LinearLayout selectBar;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.rly_type)
    RelativeLayout rlyType;
    @BindView(R.id.rcv_list_bytime)
    RecyclerView rcvListBytime;
    @BindView(R.id.rly_time)
    RelativeLayout rlyTime;
    @BindView(R.id.scroll_parent)
    ScrollView scrollParent;

    /**
     * Request codes that tell onActivityResult whether the result came from the patient chooser or
     * from the add-patient flow.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;
    /**
     * Patient whose items are shown; null until getPatientList succeeds, and read by getDatas and
     * initPatientUI without a null check.
     */
    private PatientVO mPatient;
    /**
     * Family members from the server, handed to ChoosePatientActivity; initPatientUI rewrites
     * their default flags so only the current patient is marked "1".
     */
    private ArrayList<PatientVO> mPatientList;

    /**
     * 状态0全部1待预约2已预约3待缴费
     */
    private int mStateType = 0;
    /**
     * 0按类别1按时间
     */
    private int mOrderType = 0;

    private MyProgressDialog progressDialog;

    /**
     * Status buckets filled once per fetch by initHaveDataUi; the same model objects appear in
     * mAllDatas and in at most one of the other three lists.
     */
    private ArrayList<PacsLisAppointGuideModel> mAllDatas;
    private ArrayList<PacsLisAppointGuideModel> mWaitAppointDatas;
    private ArrayList<PacsLisAppointGuideModel> mAppointedDatas;
    private ArrayList<PacsLisAppointGuideModel> mWaitPayDatas;
    /**
     * Has two roles: it first holds the raw server response, then initTypeUi reuses it as the list
     * currently being grouped. That reuse is why mAllDatas keeps its own copy of every item.
     */
    private ArrayList<PacsLisAppointGuideModel> mDatas;
    /**
     * Grouped rows backing the by-type and by-time adapters; the adapters hold these exact list
     * objects, so they are cleared and refilled in place rather than replaced.
     */
    private ArrayList<ByTypeModel> mByTypeDatas;
    private ArrayList<ByTimeModel> mByTimeDatas;
    private ByTypeAdapter mByTypeAdapter;
    private ByTimeAdapter mByTimeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pacs_lis_guide_line);
        // Views must be bound before initView and initActionBar touch them. initView must create
        // the lists before getPatientList's callbacks can write into them.
        ButterKnife.bind(this);
        initActionBar();
        initView();
        getPatientList();
    }

    /**
     * Creates every list and both adapters up front, so the network callbacks and click handlers
     * never meet a null list.
     */
    private void initView() {
        mPatientList = new ArrayList<>();
        mDatas = new ArrayList<>();
        mAllDatas = new ArrayList<>();
        mWaitAppointDatas = new ArrayList<>();
        mAppointedDatas = new ArrayList<>();
        mWaitPayDatas = new ArrayList<>();
        mByTypeDatas = new ArrayList<>();
        mByTimeDatas = new ArrayList<>();

        // The status passed here is the value of mStateType at construction time, which is 0.
        mByTypeAdapter = new ByTypeAdapter(this, mByTypeDatas, mStateType);
        mByTypeAdapter.setOnRecyclerItemClickListener(new ByTypeAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(ByTypeAdapter adapter, int groupPosition, int childPosition) {
                PacsLisAppointGuideModel model = mByTypeDatas.get(groupPosition)
                        .getList().get(childPosition);
                // Only items whose canAppoint is "1" can have their check mark toggled; any other
                // item just shows a short toast. getCanAppoint must be non-null here, otherwise
                // equals throws.
                if (model.getCanAppoint().equals("1")) {
                    if (model.isCheck()) {
                        model.setCheck(false);
                    } else {
                        model.setCheck(true);
                    }
                } else {
                    Toast.makeText(PacsLisGuideLineActivity.this, "暂不能选", Toast.LENGTH_SHORT).show();
                }
                // The whole adapter is refreshed because a group's child rows are not tracked
                // individually.
                mByTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemDetailClicked(ByTypeAdapter adapter, int groupPosition, int childPosition) {
                PacsLisAppointGuideModel model = mByTypeDatas.get(groupPosition)
                        .getList().get(childPosition);
                // Shows the item's attention text rendered as HTML. Prefixing with "" turns a null
                // name or text into the literal text null instead of throwing.
                new AlertDialog(PacsLisGuideLineActivity.this).builder()
                        .setTitle("" + model.getItemName())
                        .setMsg(Html.fromHtml(
                                "" + model.getAttention()))
                        .setMsgGravuty(Gravity.LEFT)
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setHasFixedSize(false);
        // Nested scrolling is off because the list sits inside scrollParent, which does the
        // scrolling for the page.
        rcvList.setNestedScrollingEnabled(false);
        rcvList.setAdapter(mByTypeAdapter);


        mByTimeAdapter = new ByTimeAdapter(this, mByTimeDatas, mStateType);
        mByTimeAdapter.setOnRecyclerItemClickListener(new ByTimeAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(ByTimeAdapter adapter, int groupPosition, int childPosition) {
                PacsLisAppointGuideModel model;
                // Picks the model from mByTypeDatas or mByTimeDatas according to mOrderType, then
                // refreshes the matching adapter in the same way.
                if (mOrderType == 0) {
                    model = mByTypeDatas.get(groupPosition)
                            .getList().get(childPosition);
                } else {
                    model = mByTimeDatas.get(groupPosition)
                            .getList().get(childPosition);
                }
                if (model.getCanAppoint().equals("1")) {
                    if (model.isCheck()) {
                        model.setCheck(false);
                    } else {
                        model.setCheck(true);
                    }
                } else {
                    Toast.makeText(PacsLisGuideLineActivity.this, "暂不能选", Toast.LENGTH_SHORT).show();
                }
                if (mOrderType == 0) {
                    mByTypeAdapter.notifyDataSetChanged();
                } else {
                    mByTimeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemDetailClicked(ByTimeAdapter adapter, int groupPosition, int childPosition) {
                PacsLisAppointGuideModel model = mByTimeDatas.get(groupPosition)
                        .getList().get(childPosition);
                new AlertDialog(PacsLisGuideLineActivity.this).builder()
                        .setTitle("" + model.getItemName())
                        .setMsg(Html.fromHtml(
                                "" + model.getAttention()))
                        .setMsgGravuty(Gravity.LEFT)
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });
        rcvListBytime.setLayoutManager(new LinearLayoutManager(this));
        rcvListBytime.setHasFixedSize(false);
        rcvListBytime.setNestedScrollingEnabled(false);
        rcvListBytime.setAdapter(mByTimeAdapter);
    }


    /**
     * Fetches the current patient's fee items, identified by the hospital index. Every outcome
     * reaches onFinish, which closes the loading dialog that getPatientList or onActivityResult
     * opened.
     */
    private void getDatas() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("patientId", mPatient.getHospitalIndex());
        String url = app.getServerUrl() + "/PacsLisReport/GetPasListFeeItemList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Gson g = new Gson();
                GetPasListFeeItemListResp resp = g.fromJson(
                        response.toString(),
                        GetPasListFeeItemListResp.class);
                // A msgCode of 0 means success; anything else shows the server message with the
                // code appended.
                if (resp.getMsgCode() == 0) {
                    mDatas.clear();
                    // A null data field is treated as an empty list, so the tab counts still
                    // refresh and show 0 in every bucket.
                    if (resp.getData() != null) {
                        mDatas.addAll(resp.getData());
                    }
                    initHaveDataUi();
                } else {
                    Toast.makeText(PacsLisGuideLineActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(PacsLisGuideLineActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the dialog never stays open after this
                // request.
                hideLoading();
            }
        });

    }

    /**
     * Counts and splits mDatas into the status buckets, then draws the list for the current tab
     * and order.
     */
    private void initHaveDataUi() {
        // This total is taken before the split, so it also counts items that fall into none of the
        // other three buckets.
        tvAll.setText("全部(" + mDatas.size() + ")");


        int iWaitAppoint = 0;
        int iAppointed = 0;
        int iWaitPay = 0;
        mAllDatas.clear();
        mWaitAppointDatas.clear();
        mAppointedDatas.clear();
        mWaitPayDatas.clear();
        // Copies the full list before initTypeUi clears mDatas; without this copy the All tab
        // would come up empty.
        mAllDatas.addAll(mDatas);
        for (PacsLisAppointGuideModel model : mDatas) {
            // Checks run in priority order: waiting for appointment (state "0" and canAppoint
            // "1"), then appointed (state "1"), then waiting for payment (payFlag "0"). For
            // example, an item with state "1" and payFlag "0" is counted only as appointed.
            if (!TextUtils.isEmpty(model.getAppointState()) && "0".equals(model.getAppointState())
                    && "1".equals(model.getCanAppoint())) {
                iWaitAppoint = iWaitAppoint + 1;
                mWaitAppointDatas.add(model);
            } else if (!TextUtils.isEmpty(model.getAppointState()) && "1".equals(model.getAppointState())) {
                iAppointed = iAppointed + 1;
                mAppointedDatas.add(model);
            } else if (!TextUtils.isEmpty(model.getPayFlag()) && "0".equals(model.getPayFlag())) {
                iWaitPay = iWaitPay + 1;
                mWaitPayDatas.add(model);
            }
        }

        tvWaitAppoint.setText("待预约(" + iWaitAppoint + ")");
        tvAppointed.setText("已预约(" + iAppointed + ")");
        tvWaitPay.setText("待交费(" + iWaitPay + ")");

        // Keeps the tab and order the user already chose, so a patient switch redraws the same
        // view with the new data.
        initTypeUi(mStateType, mOrderType);
    }

    /**
     * Rebuilds mDatas from the bucket for the given state and shows either the by-type or the
     * by-time container. The selection bar is hidden only in state 1, and that state always groups
     * by type whatever the order is. A state outside 0–3 leaves mDatas empty and the views as they
     * were.
     */
    private void initTypeUi(int state, int order) {
        mDatas.clear();
        if (state == 0) {
            selectBar.setVisibility(View.VISIBLE);
            mDatas.addAll(mAllDatas);
            if (order == 0) {
                rlyType.setVisibility(View.VISIBLE);
                rlyTime.setVisibility(View.GONE);
                byTypeUi(mDatas);
            } else {
                rlyType.setVisibility(View.GONE);
                rlyTime.setVisibility(View.VISIBLE);
                byTimeUi(mDatas);
            }
        } else if (state == 1) {
            selectBar.setVisibility(View.GONE);
            mDatas.addAll(mWaitAppointDatas);
            rlyType.setVisibility(View.VISIBLE);
            rlyTime.setVisibility(View.GONE);
            byTypeUi(mDatas);
        } else if (state == 2) {
            selectBar.setVisibility(View.VISIBLE);
            mDatas.addAll(mAppointedDatas);
            if (order == 0) {
                rlyType.setVisibility(View.VISIBLE);
                rlyTime.setVisibility(View.GONE);
                byTypeUi(mDatas);
            } else {
                rlyType.setVisibility(View.GONE);
                rlyTime.setVisibility(View.VISIBLE);
                byTimeUi(mDatas);
            }
        } else if (state == 3) {
            selectBar.setVisibility(View.VISIBLE);
            mDatas.addAll(mWaitPayDatas);
            if (order == 0) {
                rlyType.setVisibility(View.VISIBLE);
                rlyTime.setVisibility(View.GONE);
                byTypeUi(mDatas);
            } else {
                rlyType.setVisibility(View.GONE);
                rlyTime.setVisibility(View.VISIBLE);
                byTimeUi(mDatas);
            }
        }
    }

    /**
     * Groups items by fee code, keeping groups in order of first appearance. For example, codes X,
     * Y, X produce two groups, and X holds two items. An item with an empty fee code never matches
     * a group, so each such item gets its own group.
     */
    private void byTypeUi(ArrayList<PacsLisAppointGuideModel> list) {
        mByTypeDatas.clear();
        for (PacsLisAppointGuideModel model : list) {
            // Every regroup clears the check marks, so switching a tab or order drops any
            // selection already made.
            model.setCheck(false);//先全部设置为不选
            boolean have = false;
            for (ByTypeModel typeModel : mByTypeDatas) {
                // Stops at the first group with the same code. Codes are unique across groups, so
                // at most one group can match anyway.
                if (!TextUtils.isEmpty(typeModel.getFeeCode()) &&
                        !TextUtils.isEmpty(model.getFeeCode()) &&
                        typeModel.getFeeCode().equals(model.getFeeCode())) {
                    typeModel.getList().add(model);
                    have = true;
                }
                if (have) {
                    break;
                }
            }
            if (!have) {
                ByTypeModel byTypeModel = new ByTypeModel();
                ArrayList<PacsLisAppointGuideModel> pllist = new ArrayList<>();
                pllist.add(model);
                byTypeModel.setList(pllist);
                byTypeModel.setFeeCode(model.getFeeCode());
                // The group title comes from the first item's getMinFeeName; later items with the
                // same code do not change it.
                byTypeModel.setFeeName(model.getMinFeeName());
                mByTypeDatas.add(byTypeModel);
            }
        }
        mByTypeAdapter.notifyDataSetChanged();
        // Scrolls to the top so the newly grouped list is shown from its first group.
        scrollParent.smoothScrollTo(0, 0);
    }

    /**
     * Groups appointable items by the first ten characters of appointTime. Appointable items whose
     * beginTime is "0" go to a "未预约时间" group placed first. Items that are not appointable go to a
     * "无需预约时间" group placed last. Two appointable items whose appointTime share the same first ten
     * characters end up in one group.
     */
    private void byTimeUi(ArrayList<PacsLisAppointGuideModel> list) {
        mByTimeDatas.clear();
        ArrayList<PacsLisAppointGuideModel> canNotList = new ArrayList<>();
        ArrayList<PacsLisAppointGuideModel> noList = new ArrayList<>();
        for (PacsLisAppointGuideModel model : list) {
            model.setCheck(false);//先全部设置为不选
            boolean have = false;
            for (ByTimeModel timeModel : mByTimeDatas) {
                // The inner loop only sets "have" for items routed elsewhere or matched to an
                // existing date group; the actual routing happens after the loop.
                if (!TextUtils.isEmpty(model.getCanAppoint()) &&
                        model.getCanAppoint().equals("1")) {
                    // getBeginTime must be non-null for appointable items, since equals is called
                    // on it both here and after the loop.
                    if (model.getBeginTime().equals("0")) {
                        have = true;
                        continue;
                    }
                    // An appointTime shorter than ten characters never matches a group. Its new
                    // group then gets no date, so later items cannot join it, and each such item
                    // forms its own group.
                    if (!TextUtils.isEmpty(model.getAppointTime()) &&
                            model.getAppointTime().length() >= 10 &&
                            model.getAppointTime().substring(0, 10).equals(timeModel.getAppointDate())) {
                        timeModel.getList().add(model);
                        have = true;
                    }
                } else {
                    // Items that are not appointable are marked so they are not given a date
                    // group; the code after the loop puts them in canNotList.
                    have = true;
                }
            }
            if (!TextUtils.isEmpty(model.getCanAppoint()) &&
                    model.getCanAppoint().equals("1")) {
                // The beginTime check comes before the "have" test, so these items reach only
                // noList, whatever the inner loop found.
                if (model.getBeginTime().equals("0")) {
                    noList.add(model);
                    continue;
                }
                // With no existing group for this date, a new group starts with this item and
                // takes its date from the first ten characters.
                if (!have) {
                    ByTimeModel byTimeModel = new ByTimeModel();
                    ArrayList<PacsLisAppointGuideModel> pllist = new ArrayList<>();
                    pllist.add(model);
                    byTimeModel.setList(pllist);
                    if (!TextUtils.isEmpty(model.getAppointTime()) &&
                            model.getAppointTime().length() >= 10) {
                        byTimeModel.setAppointDate(model.getAppointTime().substring(0, 10));
                    }
                    mByTimeDatas.add(byTimeModel);
                }
            } else {
                canNotList.add(model);
            }
        }
        // Inserted at index 0 after the loop so the group without a time sits above all dated
        // groups.
        if (noList.size() > 0) {
            ByTimeModel modell = new ByTimeModel();
            modell.setList(noList);
            modell.setAppointDate("未预约时间");
            mByTimeDatas.add(0, modell);
        }
        // Appended last so the no-appointment-needed group sits below all dated groups.
        if (canNotList.size() > 0) {
            ByTimeModel modell = new ByTimeModel();
            modell.setList(canNotList);
            modell.setAppointDate("无需预约时间");
            mByTimeDatas.add(modell);
        }
        mByTimeAdapter.notifyDataSetChanged();
        scrollParent.smoothScrollTo(0, 0);
    }

    /**
     * Loads the account's family members, signed with a timestamp and an MD5 sig. It shows the
     * loading dialog in onStart. On the path that finds a patient, the dialog stays open until
     * getDatas finishes; every other path closes it here.
     */
    private void getPatientList() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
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
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(
                        response.toString(),
                        QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    if (mPatientList.size() > 0) {
                        // The loop does not break, so if several members are flagged "1" the last
                        // one wins.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        // mPatient is replaced only when a default exists or it is still null. A
                        // reload after adding a patient therefore keeps the current patient if no
                        // member is flagged.
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        // Continues the chain: initPatientUI starts the fee-item fetch, whose
                        // onFinish closes the loading dialog.
                        initPatientUI();
                    } else {
                        // With no family members there is nothing to show, so the dialog offers to
                        // add one or to leave the screen.
                        showNoPatientDialog();
                        hideLoading();
                    }
                } else {
                    Toast.makeText(PacsLisGuideLineActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                ToastUtil.makeText(PacsLisGuideLineActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Starts the async item fetch first, then fills the header from mPatient while the request is
     * in flight.
     */
    private void initPatientUI() {
        getDatas();
        // Avatar rules: for imageType "0", an empty imageId falls back to a gender default ("1"
        // gets the male image). Ids "1" to "8" pick preset images, and any other id falls back by
        // gender. For imageType "1", a non-empty URL is loaded with Glide. Any other combination
        // leaves the previous image in place.
        if (TextUtils.isEmpty(mPatient.getImageId()) &&
                "0".equals(mPatient.getImageType())) {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                this.ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                this.ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(mPatient.getImageType())) {
            switch (mPatient.getImageId()) {
                case "1":
                    this.ivHead.setImageResource(R.drawable.head_boy);
                    break;
                case "2":
                    this.ivHead.setImageResource(R.drawable.head_girl);
                    break;
                case "3":
                    this.ivHead.setImageResource(R.drawable.head_puber_female);
                    break;
                case "4":
                    this.ivHead.setImageResource(R.drawable.head_puber_male);
                    break;
                case "5":
                    this.ivHead.setImageResource(R.drawable.head_middle_aged_person_male);
                    break;
                case "6":
                    this.ivHead.setImageResource(R.drawable.head_middle_aged_person_female);
                    break;
                case "7":
                    this.ivHead.setImageResource(R.drawable.head_aged_male);
                    break;
                case "8":
                    this.ivHead.setImageResource(R.drawable.head_aged_female);
                    break;
                default:
                    if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                        this.ivHead.setImageResource(R.drawable.head_puber_male);
                    } else {
                        this.ivHead.setImageResource(R.drawable.head_puber_female);
                    }
                    break;
            }
        } else if ("1".equals(mPatient.getImageType()) &&
                !TextUtils.isEmpty(mPatient.getImageUrl())) {
            Glide.with(this)
                    .load(mPatient.getImageUrl())
                    .into(ivHead);
        }
        tvName.setText("" + mPatient.getName());
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");
        // Marks only the current patient as default in the list handed to the chooser. getUserId
        // on mPatient must be non-null.
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    /**
     * Cannot be cancelled, so the user must either start adding a patient or close this screen.
     */
    private void showNoPatientDialog() {
        new AlertDialog(PacsLisGuideLineActivity.this).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PacsLisGuideLineActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser reports a pick with result code 101 and a serialized patient under
        // "patientModel". The dialog opened here is closed by getDatas' onFinish.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                showLoading();
                initPatientUI();
            }
        }
        // After a patient is added, the whole family list is reloaded, which picks a patient and
        // fetches that patient's items.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            getPatientList();
        }
    }

    /**
     * The signature is the MD5 of the app code followed by the timestamp; the same timestamp is
     * sent next to it so the two can be checked together.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(PacsLisGuideLineActivity.this, "请稍候...");
    }

    /**
     * Setting the field to null makes repeated calls do nothing. Any exception thrown while
     * dismissing is swallowed.
     */
    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("门诊检查检验指引单");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.lly_patient, R.id.lly_all, R.id.lly_wait_appoint, R.id.lly_appointed, R.id.lly_wait_pay, R.id.tv_bar_type, R.id.tv_bar_time})
    public void onViewClicked(View view) {
        // The patient row opens the chooser with the current list. Each tab and order button acts
        // only when its value changes, so tapping the active one does not regroup and does not
        // clear the check marks.
        switch (view.getId()) {
            case R.id.lly_patient:
                Intent intent = new Intent(this, ChoosePatientActivity.class);
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
            case R.id.lly_all:
                if (mStateType != 0) {
                    mStateType = 0;
                    changeStateUi();
                }
                break;
            case R.id.lly_wait_appoint:
                if (mStateType != 1) {
                    mStateType = 1;
                    changeStateUi();
                }
                break;
            case R.id.lly_appointed:
                if (mStateType != 2) {
                    mStateType = 2;
                    changeStateUi();
                }
                break;
            case R.id.lly_wait_pay:
                if (mStateType != 3) {
                    mStateType = 3;
                    changeStateUi();
                }
                break;
            case R.id.tv_bar_type:
                if (mOrderType != 0) {
                    mOrderType = 0;
                    changeOrderUi();
                }
                break;
            case R.id.tv_bar_time:
                if (mOrderType != 1) {
                    mOrderType = 1;
                    changeOrderUi();
                }
                break;
        }
    }

    /**
     * Highlights the selected status tab with the theme colour on its text and underline, and sets
     * the other tabs to grey text with white underlines.
     */
    private void changeStateUi() {
        switch (mStateType) {
            case 0:
                tvAll.setTextColor(getResources().getColor(R.color.main_theme));
                tvLineAll.setBackgroundColor(getResources().getColor(R.color.main_theme));
                tvWaitAppoint.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineWaitAppoint.setBackgroundColor(Color.WHITE);
                tvAppointed.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineAppointed.setBackgroundColor(Color.WHITE);
                tvWaitPay.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineWaitPay.setBackgroundColor(Color.WHITE);
                break;
            case 1:
                tvAll.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineAll.setBackgroundColor(Color.WHITE);
                tvWaitAppoint.setTextColor(getResources().getColor(R.color.main_theme));
                tvLineWaitAppoint.setBackgroundColor(getResources().getColor(R.color.main_theme));
                tvAppointed.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineAppointed.setBackgroundColor(Color.WHITE);
                tvWaitPay.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineWaitPay.setBackgroundColor(Color.WHITE);
                break;
            case 2:
                tvAll.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineAll.setBackgroundColor(Color.WHITE);
                tvWaitAppoint.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineWaitAppoint.setBackgroundColor(Color.WHITE);
                tvAppointed.setTextColor(getResources().getColor(R.color.main_theme));
                tvLineAppointed.setBackgroundColor(getResources().getColor(R.color.main_theme));
                tvWaitPay.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineWaitPay.setBackgroundColor(Color.WHITE);
                break;
            case 3:
                tvAll.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineAll.setBackgroundColor(Color.WHITE);
                tvWaitAppoint.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineWaitAppoint.setBackgroundColor(Color.WHITE);
                tvAppointed.setTextColor(getResources().getColor(R.color.txt_color_3));
                tvLineAppointed.setBackgroundColor(Color.WHITE);
                tvWaitPay.setTextColor(getResources().getColor(R.color.main_theme));
                tvLineWaitPay.setBackgroundColor(getResources().getColor(R.color.main_theme));
                break;
        }
        // Regroups from the cached buckets only; no new request is made.
        initTypeUi(mStateType, mOrderType);
    }

    /**
     * Swaps the left and right segment drawables and text colours so the active grouping button
     * looks pressed.
     */
    private void changeOrderUi() {
        switch (mOrderType) {
            case 0:
                tvBarType.setBackgroundResource(R.drawable.news_bar_left_on);
                tvBarTime.setBackgroundResource(R.drawable.news_bar_right_off);
                tvBarType.setTextColor(getResources().getColor(R.color.white));
                tvBarTime.setTextColor(getResources().getColor(R.color.main_theme));
                break;
            case 1:
                tvBarType.setBackgroundResource(R.drawable.news_bar_left_off);
                tvBarTime.setBackgroundResource(R.drawable.news_bar_right_on);
                tvBarType.setTextColor(getResources().getColor(R.color.main_theme));
                tvBarTime.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Redraws with the new order. In state 1 this still shows the by-type list, because
        // initTypeUi ignores the order there.
        initTypeUi(mStateType, mOrderType);
    }
}
