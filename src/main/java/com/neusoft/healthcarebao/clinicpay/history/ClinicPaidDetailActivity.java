/*
 * Shows the details of one paid clinic prescription, taken from the ClinicPayListDto passed in the
 * intent under "ClinicPaidDto". onInit looks up the views and reads that record. onLoadData asks
 * the clinic-pay service for the prescription's item lines and turns them into the map list that
 * backs the ListView. onHandleMessage then calls iniUi, which fills the header text from the same
 * record and binds the item list. iniUi reads listViewData, and that field is only set in
 * onLoadData.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionItemDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicPaidDetailActivity extends HealthcarebaoNetworkActivity {
    /**
     * Item rows as maps keyed by the same names that iniUi's SimpleAdapter lists in its from
     * array.
     */
    private List<Map<String, Object>> listViewData;

    private TextView tv_detail_no; // 处方单号
    private TextView tv_detail_cost;
    private TextView tv_detail_date;
    private TextView tv_detail_dep;
    private TextView tv_detail_doctorname;
    private ListView listView;
    private IClinicPayService service;
    /**
     * The record the detail screen belongs to. onLoadData uses it to build the query, and iniUi
     * uses it to fill the header.
     */
    private ClinicPayListDto clinicPaidDto;

    private TextView tv_patient_name;
    private TextView tv_card_no;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_clinic_paid_detail;

    }

    @Override
    protected void onInit() {
        service = app.getServiceFactory().CreateClinicPayService();
        tv_detail_no = (TextView) findViewById(R.id.tv_detail_no);
        tv_detail_cost = (TextView) findViewById(R.id.tv_detail_cost);
        tv_detail_date = (TextView) findViewById(R.id.tv_detail_date);
        tv_detail_dep = (TextView) findViewById(R.id.tv_detail_dep);
        tv_detail_doctorname = (TextView) findViewById(R.id.tv_detail_doctorname);
        tv_patient_name = (TextView) findViewById(R.id.tv_patient_name);
        tv_card_no = (TextView) findViewById(R.id.tv_card_no);
        listView = (ListView) findViewById(R.id.lv_detail);
        // The key must match the one the caller puts the Serializable under; otherwise this field
        // stays null and later reads of it fail.
        clinicPaidDto = (ClinicPayListDto) getIntent().getSerializableExtra("ClinicPaidDto");

        initActionBar();

    }



    @Override
    protected void onLoadData() throws NetworkException {
        // The patient index, visit uid and prescription id of the passed record, plus the session
        // token, pick out the item lines to fetch.
        ResultDto<List<PrescriptionItemDto>> data = service.queryPrescriptionItemList(
                clinicPaidDto.getPatientIndex(),
                clinicPaidDto.getVisitUid(),
                clinicPaidDto.getPrescriptionId(),
                app.getToken()
        );
        listViewData = changeData(data.getReturnValue());
    }

    @Override
    protected void onSave() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {
        iniUi();
    }



    private void iniUi() {
        tv_card_no.setText(clinicPaidDto.getCardId());
        tv_detail_cost.setText(clinicPaidDto.getTotalFee());
        // payTime is parsed as epoch milliseconds. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        tv_detail_date.setText(getCurDate(Long.parseLong(clinicPaidDto.getPayTime())));
        tv_detail_dep.setText(clinicPaidDto.getDeptName());
        tv_detail_doctorname.setText(clinicPaidDto.getDoctorName());
        tv_detail_no.setText(clinicPaidDto.getPrescriptionId());
        tv_patient_name.setText(clinicPaidDto.getPatientName());

        // Each map value is bound by key to the view at the same index, so "ItemName" goes to
        // tv_item_name and "TotalCost" goes to tv_total_fee. A key missing from the map leaves
        // that view empty.
        SimpleAdapter adapter = new SimpleAdapter(
                this, //ctx
                listViewData, //data
                R.layout.list_item_clinic_pay_detail,
                new String[]{"ItemName", "Specification", "Unit", "UnitPrice", "Count", "TotalCost"},  //列名
                new int[]{R.id.tv_item_name, R.id.tv_specification, R.id.tv_unit, R.id.tv_unit_price, R.id.tv_count, R.id.tv_total_fee}); //target view;
        listView.setAdapter(adapter);

    }

    /**
     * DateFormat.format(Object) takes the boxed long as milliseconds since the epoch and renders
     * it in the device's default time zone.
     */
    public String getCurDate(long time) {
        //显示时间:
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time_str = df.format(time);
        return time_str;
    }


    private void initActionBar() {
        final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("门诊交费记录详情");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            public void performAction(View view) {
                finish();
            }
        });
    }


    /**
     * A null or empty input gives an empty list, so the adapter shows no rows instead of getting
     * null. Each DTO becomes one map whose keys must match the from array in iniUi.
     */
    private List<Map<String, Object>> changeData(List<PrescriptionItemDto> regLists) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (regLists != null && !(regLists.size() == 0)) {
            for (PrescriptionItemDto itemDto : regLists) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("ItemName", itemDto.getOrderItemName()); // key值是你自定义的,value是你往控件上放的资源
                map.put("Specification", itemDto.getSpecification());
                map.put("Unit", itemDto.getUnit());
                map.put("UnitPrice", itemDto.getUnitPrice());
                map.put("TotalCost", itemDto.getTotalCost());
                map.put("Count", itemDto.getCount());
                list.add(map);
            }
        }
        return list;
    }
}
