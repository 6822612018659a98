/*
 * Lists the surgeries for one family member's card and opens each one's progress. onInit takes the
 * card id and name from a FamilyMemberDto extra and wires two buttons. onLoadData queries the
 * surgery service and replaces listViewData, and onHandleMessage binds the rows, shows the ICU
 * buttons and installs the item click. The buttons and the item click all read listViewData, and
 * the first row's isICU value decides which letter page and titles are used.
 */
package com.neusoft.healthcarebao.surgery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ISurgeryProgressService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.SurgeryListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurgeryProgressListAcitvity extends HealthcarebaoNetworkActivity {
    private ActionBar actionBar;
    private ISurgeryProgressService service;
    private PullRefreshListView pullListView;
    /**
     * Each row holds the display strings, the raw isICU value and the source SurgeryListDto under
     * "Dto".
     */
    private List<Map<String, Object>> listViewData;
    private FamilyMemberDto familyMemberDto;
    private String cardNoId;
    private String patientName;
    private Button btn2;
    private Button btn1;
    private LinearLayout lyout1;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_register_common_pull_list_view;
    }

    private void initActionBar() {
        actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.SurgeryProgressListAcitvity_Title);
        actionBar.setShowHome(true);

        // Back stays the home action until iniUi finds data and swaps in a refresh action.
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onInit() {
        initActionBar();
        service = app.getServiceFactory().CreateSurgeryProgressService();
        // Without the extra, cardNoId and patientName stay null, and the null card id is passed to
        // the query.
        if (this.getIntent().getSerializableExtra("FamilyMemberDto") != null) {
            familyMemberDto = (FamilyMemberDto) this.getIntent().getSerializableExtra("FamilyMemberDto");
            cardNoId = familyMemberDto.getCardNoId();
            patientName = familyMemberDto.getName();
        }
        pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
        // Both button ids come from the iosdialog library's R class, not the app's R.
        btn1 = (Button) findViewById(zhangphil.iosdialog.R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                Intent intent = new Intent(SurgeryProgressListAcitvity.this, SurgeryProgressDetilActivity.class);
                // Reads isICU from the first row: "1" picks the first ICU zone letter and "2" the
                // second; any other value starts the screen with no url or title extras.
                if ("1".equals(listViewData.get(0).get("isICU"))) {
                    intent.putExtra("title", "致ICU一区（1-18床）患者家属的一封信");
                    intent.putExtra("url", "http://newapp.hospital.example/S3/Guide/ICU1.htm");
                } else if ("2".equals(listViewData.get(0).get("isICU"))) {
                    intent.putExtra("title", "致ICU二区（19-30床）患者家属的一封信");
                    intent.putExtra("url", "http://newapp.hospital.example/S3/Guide/ICU2.htm");
                }

                startActivity(intent);
			}

		});
        btn2 = (Button) findViewById(zhangphil.iosdialog.R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SurgeryProgressListAcitvity.this, SurgeryProgressDetilActivity.class);
                // Both ICU values lead to the same survey page; the check only decides whether the
                // extras are set at all.
                if ("1".equals(listViewData.get(0).get("isICU"))) {
                    intent.putExtra("title", "住院患者对护理工作满意度调查表");
                    intent.putExtra("url", "http://newapp.hospital.example/s3/Guide/RESEARCH.htm");
                } else if ("2".equals(listViewData.get(0).get("isICU"))) {
                    intent.putExtra("title", "住院患者对护理工作满意度调查表");
                    intent.putExtra("url", "http://newapp.hospital.example/s3/Guide/RESEARCH.htm");
                }
                startActivity(intent);
            }
        });
        lyout1 = (LinearLayout) findViewById(R.id.lyout1);
        // Starts as an empty list; onLoadData later replaces it with the loaded rows.
        listViewData = new ArrayList<Map<String, Object>>();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // A NetworkException from the query propagates to the base activity; a null return value
        // becomes an empty list in changeData.
        ResultDto<List<SurgeryListDto>> resultDto = service.querySurgeryProgressList(cardNoId);
        listViewData = changeData(resultDto.getReturnValue());
    }

    @Override
    protected void onHandleMessage(Message msg) {
        iniUi();
    }

    private void iniUi() {
        // With at least one row the back action is replaced by a refresh action; an empty result
        // keeps back.
        if (listViewData != null && listViewData.size() > 0 && actionBar != null) {
            actionBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.refresh) {
                @Override
                public void performAction(View view) {
                    refreshData();
                }
            });
        }
        // Each from key must match a key put by changeData, and the five keys map in order to the
        // five view ids.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listViewData, R.layout.list_item_surgery,
                new String[]{"StartDateTimeText", "OperationRoom", "Sequence",
                        "State", "SurgeryId"},
                new int[]{R.id.tv_datetime, R.id.tv_surgery_room,
                        R.id.tv_surgery_no, R.id.tv_surgery_state,
                        R.id.tv_surgery_id});
        // 首条记录属于ICU时显示对应的说明按钮
        if (listViewData != null && !listViewData.isEmpty() && !"0".equals(listViewData.get(0).get("isICU"))) {
            lyout1.setVisibility(View.VISIBLE);
            if ("1".equals(listViewData.get(0).get("isICU"))) {
                btn1.setText("致ICU一区（1-18床）患者家属的一封信");
                btn2.setText("住院患者对护理工作满意度调查表");
            } else if ("2".equals(listViewData.get(0).get("isICU"))) {
                btn1.setText("致ICU二区（19-30床）患者家属的一封信");
                btn2.setText("住院患者对护理工作满意度调查表");
            }
        } else {
            lyout1.setVisibility(View.GONE);
        }
        pullListView.setAdapter(simpleAdapter);
        // setEmptyview comes from the base activity and is given the list after its adapter is
        // set.
        setEmptyview(pullListView);

        // The click listener is set again each time iniUi runs, replacing the earlier one.
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                listViewItemClick(parent, position);
            }

        });
    }


    /**
     * Takes the row map from the adapter at the clicked position and sends its Dto under the
     * "SurgeryListDto" key, which SurgeryProgressAcitvity reads in onInit, together with cardNoId
     * and patientName.
     */
    private void listViewItemClick(AdapterView<?> parent, int position) {
        @SuppressWarnings("unchecked")
        Map<String, Object> ad = (Map<String, Object>) parent.getAdapter().getItem(position);

        Intent intent = new Intent(this, SurgeryProgressAcitvity.class);
        SurgeryListDto surgeryListDto = (SurgeryListDto) ad.get("Dto");
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("SurgeryListDto", surgeryListDto);
        intent.putExtras(mBundle);
        intent.putExtra("cardNoId", cardNoId);
        intent.putExtra("patientName", patientName);
        startActivity(intent);
    }

    /**
     * A null or empty result gives an empty list. isICU is stored as returned, so only the strings
     * "1" and "2" match the checks elsewhere.
     */
    private List<Map<String, Object>> changeData(List<SurgeryListDto> regLists) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        if (regLists != null && regLists.size() != 0) {
            for (SurgeryListDto regList : regLists) {
                map = new HashMap<String, Object>();
                map.put("OperationRoom", regList.getOperationRoom());
                map.put("Sequence", regList.getSequence());
                map.put("StartDateTimeText", regList.getStartDateTimeText());
                map.put("State", regList.getState());
                map.put("SurgeryId", regList.getSurgeryId());
                map.put("OperaName", regList.getOperaName());
                map.put("isICU", regList.getIsICU());
                map.put("Dto", regList);

                data.add(map);
            }
        }
        return data;
    }
}
