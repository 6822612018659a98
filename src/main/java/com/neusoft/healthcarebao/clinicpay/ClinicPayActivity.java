/*
 * Shows the outpatient prescriptions awaiting payment for one family member and opens a detail
 * screen for the one tapped. onInit reads the member's card id, name and card number from the
 * launching intent and sets up the action bar and list view. onLoadData queries the prescriptions
 * for that card id and flattens them into row maps in listViewData, which onHandleMessage then
 * binds to the pull-refresh list. Each row map keeps the original dto under "Dto", so a tap can
 * pass it on with the patient identity unchanged.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门诊
 */
public class ClinicPayActivity extends HealthcarebaoNetworkActivity {

    private ActionBar actionBar;
    private PullRefreshListView pullListView; // 处方列表
    private IClinicPayService service; // 门诊处方缴费service
    private String cardNoId; // 就诊卡号id
    private String patientName; // 患者姓名
    /**
     * Rows for the adapter, one map per prescription. It starts as an empty list, so binding
     * before a load shows no rows, and onLoadData replaces it wholesale.
     */
    private List<Map<String, Object>> listViewData;// 要显示的处方列表Data
    private String cardNo;
    private FamilyMemberDto familyMemberDto; // 就诊人的Dto

    @Override
    protected int onGetLayout() {
        return R.layout.activity_register_common_pull_list_view;
    }

    @Override
    protected void onInit() {
        initActionBar();
        service = app.getServiceFactory().CreateClinicPayService();

        // Without this extra, cardNoId, patientName and cardNo stay null, and the load query is
        // made with a null card id.
        if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
            familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
            cardNoId = familyMemberDto.getCardNoId();
            patientName = familyMemberDto.getName();
            cardNo = familyMemberDto.getCardNo();
        }

        pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);

        listViewData = new ArrayList<>();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        ResultDto<List<PrescriptionDto>> data = service.queryClinicPayItemList(cardNoId);
        // changeData turns a null or empty return value into an empty list, so the adapter simply
        // gets zero rows.
        listViewData = changeData(data.getReturnValue());
    }

    @Override
    protected void onHandleMessage(Message msg) {
        iniUi();
    }

    private void iniUi() {
        // Only when there is at least one prescription is the back action from initActionBar
        // replaced. The home button then reloads the data instead of closing the screen.
        if ((listViewData != null) && (listViewData.size() > 0) && (actionBar != null)) {
            actionBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.refresh) {

                @Override
                public void performAction(View view) {
                    refreshData();
                }
            });
        }

        // The key and view-id arrays pair by index: PrescriptionId goes to tv_group_id,
        // DateTimeText to tv_datetime, and so on. A key renamed in changeData must be renamed here
        // too.
        SimpleAdapter saImageItems = new SimpleAdapter(this, listViewData,
                R.layout.list_item_clinic_pay,
                new String[] { "PrescriptionId", "DateTimeText", "DeptName", "DocName", "TotalCost" },
                new int[] { R.id.tv_group_id, R.id.tv_datetime, R.id.tv_dept, R.id.tv_doc, R.id.tv_total_fee });

        pullListView.setAdapter(saImageItems);
        setEmptyview(pullListView);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                listViewItemClick(arg0, arg2);

            }
        });

    }

    /**
     * The adapter hands back the map built by changeData. Its "Dto" entry carries the full
     * PrescriptionDto to the detail screen, together with the name and card values read in onInit.
     */
    private void listViewItemClick(AdapterView<?> listView, int position) {

        Map<String, Object> item = (Map<String, Object>) listView.getAdapter().getItem(position);
        Intent intent = new Intent(ClinicPayActivity.this, ClinicPayDetailActivity.class);

        PrescriptionDto dto = (PrescriptionDto) item.get("Dto");

        Bundle bundle = new Bundle();
        bundle.putSerializable("PrescriptionDto", dto);
        intent.putExtras(bundle);
        intent.putExtra("patientName", patientName);
        intent.putExtra("cardNoId", cardNoId);
        intent.putExtra("cardNo", cardNo);

        startActivity(intent);
    }


    private void initActionBar() {
        actionBar = (ActionBar) findViewById(R.id.ab_title);

        // 设置标题
        actionBar.setTitle(R.string.ClinicPayActivity_Title);
        actionBar.setShowHome(true);

        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                finish();

            }
        });

    }

    /**
     * Builds one map per prescription holding the keys the adapter reads plus "Dto". For example,
     * two prescriptions give two maps, and a null or empty input gives a new empty list rather
     * than null.
     */
    private List<Map<String, Object>> changeData(List<PrescriptionDto> regLists) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (regLists == null || regLists.size() == 0) {
            return list;
        }
        for (PrescriptionDto dto : regLists) {

            Map<String, Object> map = new HashMap<>();
            map.put("DateTimeText", dto.getOrderDateTimeText());
            map.put("DeptName", dto.getOrderDeptName());
            map.put("DocName", dto.getOrderDocName());
            map.put("TotalCost", dto.getOrderTotalCost());
            map.put("PrescriptionId", dto.getPrescriptionId());
            map.put("Dto", dto);
            list.add(map);
        }
        return list;
    }

}
