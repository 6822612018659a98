/*
 * Lists card transactions for the family member passed in the FamilyMemberDto extra. onInit takes
 * the card number id from that dto, finds the views, creates the finance service and starts with
 * an empty list; onLoadData asks the service for the card's trade list and converts each record
 * into a map; onHandleMessage then builds the list from those maps or, when there are none, shows
 * the empty layout and a toast. The title bar's back action finishes the activity.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFinanceService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.QueryCardTradeListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CwxxCardInfo extends HealthcarebaoNetworkActivity {
	
	
	
	private IFinanceService service;
	
	private ListView listView;
	
	/**
	 * Holds the converted rows; onLoadData replaces it and iniUi reads it, each map keyed the same
	 * way as the adapter's from array.
	 */
	private List<Map<String, Object>> listViewData;
	
	private LinearLayout lly_none;
	
	private String cardId;
	
	private TextView total;
	
	
	private void newUiView(){
	}
	
	private void newField(){
	
	}

	//初始化界面
	private void iniUi() {
		// An empty result lands here, including a null list from the service, because changeData
		// turns null into an empty list.
		if (listViewData.size() == 0 || listViewData == null) {
			lly_none.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			
			Toast toast = Toast.makeText(this, "暂无诊疗卡消费数据", Toast.LENGTH_SHORT);
			toast.show();
		}else{
			lly_none.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			// The five keys pair in order with the five view ids, for example totalCost fills
			// card_his_jine and vancancy fills card_his_yue.
			SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
					R.layout.card_his_item1, new String[] { "tradeName","totalCost", "tradeTime", "vancancy", "tradeTimeInfo" }, new int[] {
							R.id.card_his_state,R.id.card_his_jine, R.id.card_his_time, R.id.card_his_yue, R.id.card_his_time_info });
			listView.setAdapter(adapter);
		}
		
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position,
	                    long id) {
	            }
	        });
	}
	
	/**
	 * 取出点击的明细项
	 * 
	 * @param it
	 * @param index
	 */
	private void listViewItemClick(AdapterView<?> it, int index) {
		
		Map<String,Object> map=(Map<String, Object>) it.getAdapter().getItem(index);//强制转换
	}
	
	//标题公用方法
	private void initActionBar() {
		ActionBar ab = (ActionBar) findViewById(R.id.ab_title);
		ab.setTitle("卡消费信息");
		ab.setShowHome(true);
		ab.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				CwxxCardInfo.this.finish();
			}
		});
	}
	
	/**
	 * Copies each QueryCardTradeListDto into a map under the keys iniUi binds, plus the whole dto
	 * under Dto, which the adapter does not display. Null or empty input gives back an empty list,
	 * never null.
	 */
	private List<Map<String, Object>> changeData(List<QueryCardTradeListDto> regLists) {

		List<Map<String, Object>> listMaps = new ArrayList<Map<String, Object>>();

		if (regLists == null || regLists.size() == 0) {
			
		}else{
			for (QueryCardTradeListDto reg : regLists) {

				Map<String, Object> mapRegInfo = new HashMap<String, Object>();

				mapRegInfo.put("totalCost", reg.getTotalCost());
				mapRegInfo.put("tradeName", reg.getTradeName());
				mapRegInfo.put("tradeTime", reg.getTradeTimeTest());
				mapRegInfo.put("vancancy", reg.getVancancy());
				mapRegInfo.put("tradeTimeInfo", reg.getTradeTimeTestInfo());
				mapRegInfo.put("Dto", reg);
				listMaps.add(mapRegInfo);
			}
		}

		return listMaps;
	}

	@Override
	protected int onGetLayout() {

		return R.layout.card_his;
	}

	@Override
	protected void onInit() {
       // getCardNoId is called on the dto with no null check, so the FamilyMemberDto extra has to
       // be present.
       FamilyMemberDto familyMemberDto =  (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
       
       cardId = familyMemberDto.getCardNoId();
		
		listView = (ListView) findViewById(R.id.card_his);
        
        lly_none = (LinearLayout) findViewById(R.id.lly_none);
		// Created here so onLoadData can use it; app is inherited from the base activity.
		service = app.getServiceFactory().CreateFinanceService();
		
		// Starting with an empty list keeps listViewData non-null until onLoadData replaces it.
		listViewData = new ArrayList<Map<String, Object>>();
		
		initActionBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 2030 is handled, and it just reapplies the
		// title bar; cardId and the list are left as they are.
		if (requestCode == 2030 && resultCode == RESULT_OK) {
			initActionBar();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The raw list from getReturnValue is converted straight away, so iniUi only ever deals
		// with maps.
		ResultDto<List<QueryCardTradeListDto>> datas = service.GetCardInfo(cardId);
        listViewData = changeData(datas.getReturnValue());//转换格式
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}
}
