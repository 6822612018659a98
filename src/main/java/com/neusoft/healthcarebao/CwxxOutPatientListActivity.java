/*
 * Lists outpatient charges on a family member's card and opens the detail of a charge on tap.
 * onInit takes the card id from the launching intent's "FamilyMemberDto", binds the list, creates
 * the finance service and also opens the member picker with request 1501. An OK pick replaces
 * cardId and reloads. onLoadData fetches the charges for the current cardId and, when the service
 * returns a list, converts it with changeData into listViewData. onHandleMessage then rebuilds the
 * adapter from that field, and each row keeps its source dto so the click handler can pass it on
 * unchanged.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFinanceService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.QueryOutpatientSpendListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CwxxOutPatientListActivity extends HealthcarebaoNetworkActivity {
    private IFinanceService service;
    private List<Map<String, Object>> listViewData;
    private ListView listView;
    private String cardId;
    private String orderGroupId;

    private void newUiView() {
    }

    private void newField() {
    }

    private void iniUi() {
        // An empty list still gets an adapter below, so after the toast the list is cleared rather
        // than left showing old rows.
        if (listViewData.size() == 0 || listViewData == null) {
            Toast.makeText(this, "暂无诊疗卡消费数据", Toast.LENGTH_SHORT).show();
        }
        // Seven keys bind by position to seven view ids, so changing one array needs the same
        // change in the other; cardId, id, name, patientIndex and visitUid are stored in each row
        // but not shown.
        SimpleAdapter sAdapter = new SimpleAdapter(this, listViewData,
                R.layout.outpaient_item, new String[]{"prescriptionId",
                "payTime", "deptName", "doctorName", "totalFee",

                "patientName", "cardNo"}, new int[]{R.id.tv_group_id, R.id.tv_datetime,
                R.id.tv_dept, R.id.tv_doc, R.id.tv_total_fee,
                R.id.tv_patient_name,
                R.id.tv_card_no});
        listView.setAdapter(sAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // getItem returns the row map built by changeData, so its "Dto" entry holds the
                // QueryOutpatientSpendListDto of the tapped charge.
                Map<String, Object> m = (Map<String, Object>) listView
                        .getAdapter().getItem(arg2);
                Intent intent = new Intent(CwxxOutPatientListActivity.this, CwxxOutpatientListItemActivity.class);
                QueryOutpatientSpendListDto queryOutpatientSpendListDto = (QueryOutpatientSpendListDto) m
                        .get("Dto");
                Bundle bundle = new Bundle();
                // Only the dto goes to the detail screen, under "OutPatientDto"; no separate
                // cardId extra is added here.
                bundle.putSerializable("OutPatientDto",
                        queryOutpatientSpendListDto);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void listViewItemClick(AdapterView<?> arg0, int arg2) {
        Map<String, Object> m = (Map<String, Object>) arg0.getAdapter()
                .getItem(arg2);
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("门诊列表");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                CwxxOutPatientListActivity.this.finish();
            }

        });
    }

    /**
     * Builds one map per charge, taking payTime from the dto's formatted date-time text and
     * keeping the dto under "Dto"; null or empty input yields an empty list.
     */
    private List<Map<String, Object>> changeData(List<QueryOutpatientSpendListDto> regLists) {

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        if ((regLists != null && (regLists.size() != 0))) {
            for (QueryOutpatientSpendListDto outpaientSpendListDto : regLists) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("cardId", outpaientSpendListDto.getCardId());
                item.put("deptName", outpaientSpendListDto.getDeptName());
                item.put("doctorName", outpaientSpendListDto.getDoctorName());
                item.put("id", outpaientSpendListDto.getId());
                item.put("name", outpaientSpendListDto.getName());
                item.put("patientIndex",
                        outpaientSpendListDto.getPatientIndex());
                item.put("patientName",
                        outpaientSpendListDto.getPatientName());
                item.put("payTime",
                        outpaientSpendListDto.getPayDateTimeText());
                item.put("prescriptionId",
                        outpaientSpendListDto.getPrescriptionId());
                item.put("totalFee", outpaientSpendListDto.getTotalFee());
                item.put("visitUid", outpaientSpendListDto.getVisitUid());
                item.put("cardNo", outpaientSpendListDto.getCardNo());
                item.put("Dto", outpaientSpendListDto);
                data.add(item);
            }
        }
        return data;
    }

    @Override
    protected int onGetLayout() {
        return R.layout.card_his;
    }

    @Override
    protected void onInit() {
        // The picker is started but this method carries on at once, so the list first loads for
        // the launching intent's card; a member picked later reloads it (onActivityResult).
        SelectFamilyMember.GotoFamilyMember(this, 1501);
        FamilyMemberDto familyMemberDto = (FamilyMemberDto) getIntent()
                .getSerializableExtra("FamilyMemberDto");
        // The launching intent must carry "FamilyMemberDto", because getCardNoId is called on it
        // without a null check.
        cardId = familyMemberDto.getCardNoId();
        listView = ((ListView) findViewById(R.id.outpatient_list));
        service = app.getServiceFactory().CreateFinanceService();
        listViewData = new ArrayList<Map<String, Object>>();
        initActionBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1501) {
            if (resultCode == RESULT_OK) {
                // Only cardId changes on a new pick; the service and listViewData created in
                // onInit stay in use.
                cardId = ((FamilyMemberDto) data.getSerializableExtra("FamilyMemberDto")).getCardNoId();
                newUiView();
                newField();
                initActionBar();
                // Reloads with the new card so the list matches the picked member.
                refreshData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLoadData() throws NetworkException {
        ResultDto<List<QueryOutpatientSpendListDto>> datas = service.QueryOutpatientSpendList(cardId);
        // A null return value keeps the previous rows and shows a toast; any list, even an empty
        // one, replaces them.
        if (datas.getReturnValue() == null || datas.getReturnValue().equals("")) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        } else {
            listViewData = changeData(datas.getReturnValue());
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        iniUi();
    }

}
