/*
 * Shows one category of dynamic messages passed in through the launching Intent and lets the user
 * open or delete them. initView reads the "headType" and "data" extras, sets the title and wires a
 * MessageAdapter whose item clicks either toggle a checkbox in edit mode or open a related screen
 * in normal mode. The state field, which is also pushed to the adapter through setState, decides
 * which of those two paths a click takes. Deleting removes the checked items from mDatas, returns
 * to normal mode and writes the list back into the Gson-encoded MessageModel stored under the
 * "dynamic_message" preference key, in the slot chosen by headType.
 */
package com.neusoft.healthcarebao.main.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.PacsLisReport.ReportListNewActivity;
import com.neusoft.healthcarebao.PerFeeWebViewActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.clinicpay.history.ClinicPaidListNewAcitivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicListActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterDetailActivity;
import com.neusoft.healthcarebao.util.SPUtils;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.Iterator;

import zhangphil.iosdialog.widget.AlertDialog;

public class MessageListActivity extends HealthcarebaoActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.lly_bj)
    LinearLayout llyBj;
    @BindView(R.id.lly_all_select)
    LinearLayout llyAllSelect;
    @BindView(R.id.lly_cancel)
    LinearLayout llyCancel;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.rly_bottom)
    RelativeLayout rlyBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.lly_delete)
    LinearLayout llyDelete;

    /**
     * Category code from the Intent: "01", "02" and "03" choose the title in initView and the
     * cache slot in deleteMessage, while any other value matches neither and leaves both
     * untouched.
     */
    private String headType;
    private int state = 0;//0 默认 1编辑
    private ArrayList<MessageItem> mDatas;
    private MessageAdapter mAdapter;
    /**
     * Flipped only by the select-all button; tapping single items does not change it.
     */
    private boolean allSelect = false;

    /**
     * Rebuilt on each delete from the stored JSON, so it holds the three category lists as last
     * saved plus this screen's updated list.
     */
    private MessageModel mCacheData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headType = getIntent().getStringExtra("headType");
        // Without the "data" extra, mDatas falls back to an empty list, so the adapter and the
        // loops over mDatas below always get a non-null list.
        if (getIntent().getSerializableExtra("data") != null) {
            mDatas = (ArrayList<MessageItem>) getIntent().getSerializableExtra("data");
        }
        if (mDatas != null) {
            Log.e("lsh","list_size "+mDatas.size());

        } else {
            mDatas = new ArrayList<>();
        }

        switch (headType) {
            case "01":
                tvTitle.setText("门诊动态");
                break;
            case "02":
                tvTitle.setText("住院动态");
                break;
            case "03":
                tvTitle.setText("云诊室动态");
                break;
        }

        mAdapter = new MessageAdapter(this, mDatas);
        mAdapter.setOnRecyclerItemClickListener(new MessageAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(MessageAdapter adapter, int position, int type) {
                // In edit mode a tap only flips the item's checked flag and redraws; no screen is
                // opened.
                if (state == 1) {  // 编辑状态
                    if (mDatas.get(position).isChecked()) {
                        mDatas.get(position).setChecked(false);
                    } else {
                        mDatas.get(position).setChecked(true);
                    }
                    mAdapter.notifyDataSetChanged();
                } else { // 非编辑状态
                    MessageItem item = mDatas.get(position);
                    Intent intent = null;
                    // The type reported by the adapter picks the target screen: 1 opens the
                    // registration detail with the item's patient index and reg point id, 4 and 5
                    // share the paid clinic list, 11 and 12 share the cloud clinic booking list,
                    // and unknown types do nothing.
                    switch (type) {
                        case 1:  //挂号信息
                            intent = new Intent(MessageListActivity.this, RegisterDetailActivity.class);
                            intent.putExtra("patientId", item.getPatientIndex());
                            intent.putExtra("schemaId", item.getRegPointId());
                            MessageListActivity.this.startActivity(intent);
                            break;
                        case 4:  //待缴费
                        case 5:  //已缴费
                            intent = new Intent(MessageListActivity.this, ClinicPaidListNewAcitivity.class);
                            MessageListActivity.this.startActivity(intent);
                            break;
                        case 6:  //PACSLIS报告
                            intent = new Intent(MessageListActivity.this, ReportListNewActivity.class);
                            MessageListActivity.this.startActivity(intent);
                            break;
                        case 11:  //云诊室退费
                        case 12:  //云诊室提醒
                            intent = new Intent(MessageListActivity.this, BookingCloudClinicListActivity.class);
                            MessageListActivity.this.startActivity(intent);
                            break;
                        case 8:  //预交金进账
                            intent = new Intent(MessageListActivity.this, PerFeeWebViewActivity.class);
                            intent.putExtra("title", "预交金");
                            MessageListActivity.this.startActivity(intent);
                            break;
                        case 9:  //就诊卡绑定
                            // Card binding goes through the family member selector with the code
                            // 2008 instead of an Intent built here.
                            SelectFamilyMember.GotoFamilyMember(MessageListActivity.this, 2008);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mAdapter);

    }

    /**
     * Activity ResultCode
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are acted on only when the called screen returned RESULT_OK and the user is
        // logged in; the request code and data are then handed unchanged to
        // CallFunctionControl.CallActivity.
        if (resultCode == RESULT_OK) {
            /**
             * 登录了返回
             */
            if (app.isLogin()) {
                CallFunctionControl call = new CallFunctionControl(this);
                call.CallActivity(requestCode, data);
            }
        }
    }

    @OnClick({R.id.lly_back, R.id.lly_bj, R.id.lly_cancel, R.id.lly_delete, R.id.lly_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.lly_bj:
                // Entering edit mode swaps the edit button for cancel, shows the bottom bar and
                // pushes state 1 to the adapter, so item clicks toggle selection instead of
                // opening screens.
                llyBj.setVisibility(View.GONE);
                llyCancel.setVisibility(View.VISIBLE);
                rlyBottom.setVisibility(View.VISIBLE);
                state = 1;
                mAdapter.setState(state);
                break;
            case R.id.lly_cancel:
                // Cancelling reverses the edit-mode switch; checked flags set so far stay on the
                // items and allSelect is not reset.
                llyBj.setVisibility(View.VISIBLE);
                llyCancel.setVisibility(View.GONE);
                rlyBottom.setVisibility(View.GONE);
                state = 0;
                mAdapter.setState(state);
                break;
            case R.id.lly_all_select:
                // Select-all toggles allSelect, sets every item's checked flag to the new value
                // and swaps the icon between circular01 when nothing is selected and circular02
                // when all are.
                if (allSelect) {  // 取消全选
                    allSelect = false;
                    for (MessageItem item : mDatas) {
                        item.setChecked(false);
                    }
                    ivAllSelect.setBackgroundResource(R.drawable.circular01);
                } else { // 全选
                    allSelect = true;
                    for (MessageItem item : mDatas) {
                        item.setChecked(true);
                    }
                    ivAllSelect.setBackgroundResource(R.drawable.circular02);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.lly_delete:
                // The confirm dialog is built non-cancelable; only its positive button calls
                // deleteMessage.
                new AlertDialog(this).builder().setCancelable(false).setTitle("温馨提示")
                        .setMsg("是否确认删除？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteMessage();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the dialog closes itself; the screen stays in edit mode
                    }
                }).show();
                break;
        }
    }

    /**
     * Removes checked items, resets the screen to normal mode and saves the shortened list.
     * Removal goes through the Iterator because removing from mDatas inside a for-each loop would
     * throw ConcurrentModificationException. If nothing is checked, the list stays the same but
     * the success toast and the save still happen.
     */
    private void deleteMessage() {
        Iterator<MessageItem> it = mDatas.iterator();
        while (it.hasNext()) {
            if (it.next().isChecked()) {
                it.remove();
            }
        }
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

        llyBj.setVisibility(View.VISIBLE);
        llyCancel.setVisibility(View.GONE);
        rlyBottom.setVisibility(View.GONE);
        state = 0;
        mAdapter.setState(state);

        // 读取原有缓存，更新
        mCacheData = new MessageModel();
        Gson gson = new Gson();
        String cacheStr = SPUtils.get(this, "dynamic_message", "").toString();
        if (!TextUtils.isEmpty(cacheStr) && !"null".equals(cacheStr.toLowerCase())) {//返回数据有值
            mCacheData = gson.fromJson(cacheStr, MessageModel.class);
        }
        // 缓存数据，分类存储
        switch (headType) {
            case "01":
                mCacheData.setClinicRemind(mDatas);
                break;
            case "02":
                mCacheData.setInpatientRemind(mDatas);
                break;
            case "03":
                mCacheData.setCloudRemind(mDatas);
                break;
            default:
                break;

        }
        // The whole model is stored back as JSON under the same key it was read from.
        SPUtils.put(this, "dynamic_message", gson.toJson(mCacheData));
    }
}
