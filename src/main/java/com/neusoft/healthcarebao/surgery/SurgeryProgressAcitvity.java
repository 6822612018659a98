/*
 * Shows one surgery and its progress steps from the SurgeryListDto passed in the intent. onInit
 * reads the extras, turns the progress list into adapter rows, works out the minutes between the
 * first and last steps and finds the views. onLoadData fetches nothing, so onHandleMessage only
 * fills the views from what onInit prepared. The refresh action in the action bar calls
 * refreshData from the base activity.
 */
package com.neusoft.healthcarebao.surgery;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ISurgeryProgressService;
import com.neusoft.healthcarebao.zszl.dto.ProgressDto;
import com.neusoft.healthcarebao.zszl.dto.SurgeryDto;
import com.neusoft.healthcarebao.zszl.dto.SurgeryListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurgeryProgressAcitvity extends HealthcarebaoNetworkActivity {
    private ActionBar actionBar;
    private ISurgeryProgressService service;
    private TextView tv_surgery_patient_name;
    private TextView tv_surgery_name;
    private TextView tv_surgery_state;
    private TextView tv_surgery_withTime;
    private TextView tv_surgery_id;
    private TextView tv_surgery_date;
    private TextView tv_surgery_frequency;
    private SurgeryListDto dto;
    private SurgeryDto surgeryDto;
    private String patientName;
    private String cardNoId;
    private List<Map<String, Object>> listViewData;
    private ListView listView;
    private String timeText;
    /**
     * Minutes between the first and last progress entries; stays 0 when that cannot be computed.
     */
    private long time;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_surgery_progress;
    }

    @Override
    protected void onInit() {
        service = app.getServiceFactory().CreateSurgeryProgressService();
        dto = (SurgeryListDto) getIntent().getSerializableExtra("SurgeryListDto");
        // Each row carries only the step name and its time text, the two keys the adapter in iniUi
        // reads.
        listViewData = changeData(dto.getList());
        // Subtracts the last entry's timestamp from the first and divides by 60000 with integer
        // division: 9,000,000 ms minus 3,600,000 ms gives 90 minutes. An empty list throws inside
        // the try, leaving time at 0 and timeText null.
        try {
            // 首末进度之间的分钟数
            time = (dto.getList().get(0).getProgressDateTime() - dto.getList().get(dto.getList().size() - 1).getProgressDateTime()) /
                    (1000 * 60);
            timeText = time + "";
        } catch (Exception e) {
        }
        surgeryDto = new SurgeryDto();
        cardNoId = this.getIntent().getStringExtra("cardNoId");
        patientName = this.getIntent().getStringExtra("patientName");
        listView = (ListView) findViewById(R.id.lv_surgery);
        tv_surgery_patient_name = (TextView) findViewById(R.id.tv_surgery_patient_name);// 患者姓名
        tv_surgery_name = (TextView) findViewById(R.id.tv_surgery_name);// 手术名称
        tv_surgery_state = (TextView) findViewById(R.id.tv_surgery_state);// 手术状态
        tv_surgery_withTime = (TextView) findViewById(R.id.tv_surgery_withTime);// 手术时间
        tv_surgery_id = (TextView) findViewById(R.id.tv_surgery_id);// 手术id
        tv_surgery_date = (TextView) findViewById(R.id.tv_surgery_date);// 手术日期
        tv_surgery_frequency = (TextView) findViewById(R.id.tv_surgery_frequency);// 手术顺序
        // Runs after the text views are looked up and needs ab_title in the layout given by
        // onGetLayout.
        initActionBar();

    }

    @Override
    protected void onSave() throws NetworkException {
        super.onSave();
    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Every message rebuilds the texts and the adapter from the fields set in onInit.
        iniUi();
    }

    private void iniUi() {
        tv_surgery_patient_name.setText(patientName);
        tv_surgery_state.setText(dto.getState());
        // Uses time rather than timeText, so a failed calculation shows "0".
        tv_surgery_withTime.setText(time + "");
        tv_surgery_id.setText(dto.getSurgeryId());
        tv_surgery_date.setText(dto.getStartDateTimeText());
        tv_surgery_name.setText(dto.getOperaName());
        tv_surgery_frequency.setText(dto.getSequence());

        // Runs only when the surgery has at least one progress step and the action bar was set up.
        if (dto != null && dto.getList().size() > 0 && actionBar != null
                ) {

            actionBar.setHomeAction(0);
        }

        // The from keys must match those put by changeData: ProgressName fills tv_surgery_item and
        // ProgressDateTimeText fills tv_surgery_time.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listViewData, R.layout.list_item_surgery_progress,
                new String[]{"ProgressName", "ProgressDateTimeText"}, new int[]{R.id.tv_surgery_item, R.id.tv_surgery_time});
        listView.setAdapter(simpleAdapter);

    }

    private void initActionBar() {
        actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.SurgeryProgressAcitvity_Title);
        actionBar.setShowHome(true);

        // The intent is null, so tapping the refresh icon only calls refreshData.
        actionBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.refresh) {
            @Override
            public void performAction(View view) {
                refreshData();
            }
        });
    }

    private List<Map<String, Object>> changeData(List<ProgressDto> regLists) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        // A null or empty list gives an empty, non-null list, so the adapter never receives null.
        if (regLists != null && regLists.size() != 0) {
            for (ProgressDto regList : regLists) {
                map = new HashMap<String, Object>();
                map.put("ProgressName", regList.getProgressName());
                map.put("ProgressDateTimeText", regList.getProgressDateTimeText());
                data.add(map);
            }
        }
        return data;
    }
}
