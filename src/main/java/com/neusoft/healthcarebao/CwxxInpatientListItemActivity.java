/*
 * Shows the fee items charged to an inpatient on one day, together with their summed cost. onInit
 * takes cardId, hospitalDate and inhospitalDate from the launching intent, binds the views and
 * creates the finance service. onLoadData asks for the items of that card and day and converts
 * them with changeData, formatting each cost to two decimals through getValueOfNumStr.
 * onHandleMessage then draws the list, the date header and the total, or a placeholder when there
 * are no items.
 */
package com.neusoft.healthcarebao;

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
import com.neusoft.healthcarebao.zszl.dto.QueryInpatientFeeItemListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryInpatientSpendListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CwxxInpatientListItemActivity extends HealthcarebaoNetworkActivity{
	private IFinanceService service;
	private List<Map<String, Object>> listViewData;
	private ListView listView;
	private LinearLayout llyNone;
	private QueryInpatientSpendListDto queryInpatientSpendListDto;
	private LinearLayout bar;
	private String hospitalDate;
	private String inhospitalDate;
	private TextView total;
	private TextView time;
	private String cardId;
	private void newField(){
		service = app.getServiceFactory().CreateFinanceService();
		listViewData = new ArrayList<Map<String, Object>>();
		
	}
	private void iniUi(){
		if(listViewData.size()==0 || listViewData == null){
			Toast.makeText(this, "暂无住院消费数据", Toast.LENGTH_SHORT).show();
			llyNone.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			llyNone.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// The bar holding the date and total is made visible only when there are rows; the
			// empty branch leaves it as the layout sets it.
			bar.setVisibility(View.VISIBLE);
			time.setText(hospitalDate);
			double tmpTotal = 0;
			// Sums the already formatted totalCost strings and skips any value that cannot be
			// parsed, so "12.50", "3.00" and "abc" add up to 15.5.
			for (int i = 0; i < listViewData.size(); i++) {
				try {
					tmpTotal += Double.valueOf(listViewData.get(i).get("totalCost").toString());
				} catch (Exception e) {
				}
				
			}
			
			// Rounds the sum to two decimals for display, so 15.5 is shown as "15.50".
			total.setText(String.format("%.2f", tmpTotal));
			SimpleAdapter sAdapter = new SimpleAdapter(this, listViewData,
					R.layout.list_item_in_pay_detail, new String[]{ 
							"orderItemName","count","totalCost","unit","deptName"},
							new int[]{R.id.tv_item_name, R.id.tv_count, R.id.tv_total_fee,R.id.tv_specification,R.id.tv_item_bq});
			listView.setAdapter(sAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			}
                   
    		}); 
		}
	}
	
	private void initActionBar(){
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("住院一日清单明细");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction(){
			@Override
			public void performAction(View view) {
				CwxxInpatientListItemActivity.this.finish();
			}
			
		});
	}
	
	private List<Map<String,Object>> changeData(List<QueryInpatientFeeItemListDto> regLists){
		List<Map<String,Object>> data = new ArrayList<Map<String,Object>>();
		if((regLists != null && (regLists.size() != 0))){
			for (QueryInpatientFeeItemListDto regList : regLists) {		
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("count", regList.getCount());
				// The grade is appended in parentheses after two spaces, so name "X" and grade "B"
				// give "X  (B)"; a null grade prints as the text "null".
				item.put("orderItemName", regList.getOrderItemName() + "  (" + regList.getItemGrade() +")");
				item.put("deptName",regList.getDeptName());
				item.put("totalCost",getValueOfNumStr(regList.getTotalCost()));
				// Both a null unit and the literal text "null" become an empty string, so the
				// specification view shows blank rather than that word.
				if (regList.getUnit() != null)
				{
					if (regList.getUnit().equals("null"))
					{
						item.put("unit","");
					}
					else
					{
						item.put("unit",regList.getUnit());
					}					
				}
				else
				{
					item.put("unit","");
				}
				item.put("itemGrade",regList.getItemGrade());
				item.put("Dto",regList);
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
		cardId = getIntent().getStringExtra("cardId");
		hospitalDate = getIntent().getStringExtra("hospitalDate");
		inhospitalDate = getIntent().getStringExtra("inhospitalDate");
		listView = ((ListView) findViewById(R.id.card_his));
		llyNone = (LinearLayout)findViewById(R.id.lly_none);
		listViewData = new ArrayList<Map<String, Object>>();
		bar = (LinearLayout)findViewById(R.id.bar);
		time = ((TextView) findViewById(com.lorritec.newask.R.id.time));
		total = ((TextView) findViewById(R.id.total));
		// Creates the service used by onLoadData; it also swaps the empty list assigned just above
		// for another empty one.
		newField();
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// inhospitalDate selects the day queried; hospitalDate is used only for the header text.
		ResultDto<List<QueryInpatientFeeItemListDto>> datas = service.QueryInpatientFeeItemList(cardId, inhospitalDate);
		// Rows are replaced, not merged; a null return value gives an empty list.
		listViewData = changeData(datas.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}
	
	/**
	 * Formats a numeric string to two decimals: null is read as "0" and gives "0.00", "3.456"
	 * gives "3.46", and text that Float.parseFloat rejects leaves the default "0" with no
	 * decimals.
	 */
	private String getValueOfNumStr(String number){
		 String balance = "0";
		    DecimalFormat df;
		    try {
		      if (number == null)
		        number = "0";
		      float tempValue = Float.parseFloat(number);

		      df = new DecimalFormat("0.00");
		      balance = df.format(tempValue);
		    }catch(Exception e){

		    }

		    return balance;
	}

}
