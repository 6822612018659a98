/*
 * Lists a family member's inpatient stays and opens one of them on tap. onInit reads the member's
 * card id from the "FamilyMemberDto" extra and prepares the finance service and views. onLoadData
 * queries the stays for that card and stores them in listViewData as maps built by changeData, and
 * onHandleMessage redraws from that field. Because the two handlers share listViewData, a redraw
 * shows whatever the last load stored, and a tap hands the row's original dto plus the card id to
 * the next screen.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFinanceService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.QueryInpatientSpendListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CwxxInPatientListActivity extends HealthcarebaoNetworkActivity{
	private IFinanceService service;
	private List<Map<String, Object>> listViewData;
	private ListView listView;
	private LinearLayout lly_none;
	private ListView lv;
	private String cardId;
	private String name;
	/**
	 * Rebuilds the service and empties listViewData; it is called only on a 2008 result and does
	 * not fetch anything itself.
	 */
	private void newField(){
		service = app.getServiceFactory().CreateFinanceService();
		listViewData = new ArrayList<Map<String, Object>>();
	}
	private void iniUi(){
		// With no rows a short toast appears and the lly_none placeholder takes the list's place.
		if(listViewData.size()==0 || listViewData == null){
			Toast.makeText(this, "暂无住院消费数据", Toast.LENGTH_SHORT).show();
			listView.setVisibility(View.GONE);
			lly_none.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			lly_none.setVisibility(View.GONE);
			// Each key in the from-array is bound to the view id at the same index, so both arrays
			// must change together; hospitalDate and Dto are stored in each row but not shown.
			SimpleAdapter sAdapter = new SimpleAdapter(this, listViewData,
					R.layout.intpaient_item, new String[]{ 
							"inHospitalNum","inTime","outTime","preBalance","totalCost"},
							new int[]{R.id.inpatient_no, R.id.inpatient_intime, R.id.inpatient_outtime,R.id.inpatient_yjj,R.id.inpatient_total});
			listView.setAdapter(sAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// getItem returns the row map built by changeData, whose "Dto" entry is the
					// QueryInpatientSpendListDto for that stay.
					Map<String,Object> m = (Map<String,Object>)listView.getAdapter().getItem(arg2);
					Intent intent = new Intent(CwxxInPatientListActivity.this,MainActivity.class);
					QueryInpatientSpendListDto queryInpatientSpendListDto = (QueryInpatientSpendListDto)m.get("Dto");
					Bundle bundle = new Bundle();
					// The card id travels as a plain extra and the dto inside the bundle;
					// putExtras merges the bundle into the same intent.
					intent.putExtra("cardId", cardId);
					bundle.putSerializable("QueryInpatientSpendListDto", queryInpatientSpendListDto);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});		
		}
	}
	
	private void initActionBar(){
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("住院列表");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction(){
			@Override
			public void performAction(View view) {
				CwxxInPatientListActivity.this.finish();
			}
			
		});
	}
	/**
	 * Copies each dto's fields into a map and keeps the dto itself under "Dto" for the click
	 * handler; null or empty input yields an empty list, never null, so iniUi's size() call always
	 * has a list to read.
	 */
	private List<Map<String,Object>> changeData(List<QueryInpatientSpendListDto> regLists){
		List<Map<String,Object>> data = new ArrayList<Map<String,Object>>();
		if(regLists!=null && regLists.size()!=0){
			for (QueryInpatientSpendListDto regList : regLists) {	
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("preBalance", regList.getPreBalance());
				item.put("totalCost", regList.getTotalCost());
				item.put("inHospitalNum",regList.getInHospitalNum());
				item.put("inTime",regList.getInTime());
				item.put("outTime",regList.getOutTime());
				item.put("hospitalDate", regList.getHospitalDate());
				item.put("Dto", regList);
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
		service = app.getServiceFactory().CreateFinanceService();
		listViewData = new ArrayList<Map<String, Object>>();
		// Without this extra, cardId and name stay null and the query in onLoadData is sent with a
		// null card id.
		FamilyMemberDto familyMemberDto  = (FamilyMemberDto)getIntent().getSerializableExtra("FamilyMemberDto");
		if(familyMemberDto != null && !familyMemberDto.equals("")){
			cardId = familyMemberDto.getCardNoId();
			name = familyMemberDto.getName();
		}
		lly_none = ((LinearLayout) findViewById(R.id.lly_none));
		listView = ((ListView) findViewById(R.id.card_his));
		initActionBar();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2008)
		{
			if (resultCode == RESULT_OK)
			{
				newField();
				initActionBar();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// getReturnValue may be null; changeData then returns an empty list, which iniUi shows as
		// the placeholder.
		ResultDto<List<QueryInpatientSpendListDto>> datas = service.QueryInpatientSpendList(cardId);
			listViewData = changeData(datas.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Every message triggers a full redraw; msg itself is not read.
		iniUi();
	}

}
