/*
 * Shows the summary of one inpatient stay and a list of its billing dates, all taken from a
 * QueryInpatientSpendListDto passed in the launching Intent. The header text views are filled from
 * the DTO's fields. The list uses a SimpleAdapter over the DTO's hospitalDate list of row maps. A
 * tap opens CwxxInpatientListItemActivity, forwarding the cardId extra together with values from
 * the tapped row's map.
 */
package com.neusoft.healthcarebao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.zszl.dto.QueryInpatientSpendListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity{
		private ListView lv;
		private String name;
		private TextView inpatient_no;
		private TextView inpatient_intime,inpatient_outtime,inpatient_yjj,inpatient_total;
		private String cardId;
		private List<Map<String, Object>> listViewData;
		private QueryInpatientSpendListDto queryInpatientSpendListDto;
		private ListView listView;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.intpaient_list_item);
			// This extra must be present, because the lines below read its fields directly.
			queryInpatientSpendListDto = (QueryInpatientSpendListDto)getIntent().getSerializableExtra("QueryInpatientSpendListDto");
			//住院号
			inpatient_no = (TextView)findViewById(R.id.inpatient_no);
			//入院日期
			inpatient_intime = (TextView)findViewById(R.id.inpatient_intime);
			inpatient_outtime = (TextView)findViewById(R.id.inpatient_outtime);
			//预收款
			inpatient_yjj = (TextView)findViewById(R.id.inpatient_yjj);
			inpatient_total = (TextView)findViewById(R.id.inpatient_total);
			inpatient_no.setText(queryInpatientSpendListDto.inHospitalNum);
			inpatient_intime.setText(queryInpatientSpendListDto.inTime);
			inpatient_outtime.setText(queryInpatientSpendListDto.outTime);
			inpatient_yjj.setText(queryInpatientSpendListDto.preBalance);
			inpatient_total.setText(queryInpatientSpendListDto.totalCost);
			
			//标题栏
			ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
			actionBar.setTitle("住院一日清单列表");
			actionBar.setShowHome(true);
			// Back finishes this activity and returns to whichever screen started it.
			actionBar.setHomeAction(new ActionBar.BackAction() {

				@Override
				public void performAction(View view) {
					MainActivity.this.finish();
				}
			});
			//获取cardId
			cardId =getIntent().getStringExtra("cardId");
			listView = (ListView) findViewById(R.id.in_his);
		
			// Only the "hospitalDate" key of each row map is displayed, in in_his_time. Other keys
			// in the map, such as "Dto" and "paraTime", are read only when the row is clicked.
			SimpleAdapter adapter = new SimpleAdapter(
					this,
					queryInpatientSpendListDto.hospitalDate,
					R.layout.in_his_item,
					new String[] {
							"hospitalDate"
					},
					new int[]{
							R.id.in_his_time
							});
			
			listView.setAdapter(adapter);
			   listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				   
				   @SuppressWarnings("unchecked")
				@Override
				   public void onItemClick(AdapterView<?> arg0, View arg1,
						   int arg2, long arg3) {
					   Map<String, Object> ad;
					   // The item is the row's map from the hospitalDate list. The same object is
					   // read twice, the second time cast to HashMap<String, String>, so each row
					   // must be a HashMap.
					   ad = (Map<String, Object>)listView.getItemAtPosition(arg2);//获取被点击行中的Map对象
					   HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(arg2);//获取被点击行中的Map对象
					  Intent intent = new Intent(MainActivity.this,
								CwxxInpatientListItemActivity.class);
					  // Map.get returns null when the row has no "Dto" entry, and that null is
					  // forwarded as the extra.
					  QueryInpatientSpendListDto dto=(QueryInpatientSpendListDto)ad.get("Dto");
					  Bundle bundle = new Bundle();
					  String hospitalDate=map.get("hospitalDate");
					  // paraTime is forwarded under the different key "inhospitalDate".
					  String paraTime=map.get("paraTime");
					  intent.putExtra("cardId",cardId);
					  intent.putExtra("hospitalDate", hospitalDate);
					  intent.putExtra("inhospitalDate",paraTime);
					  bundle.putSerializable("QueryInpatientSpendListDto", dto);
					  intent.putExtras(bundle);
					  MainActivity.this.startActivity(intent);
				   }
				   
				   });
			
		}

		
		
}
