/*
 * Lets the user choose how to book: experts by date, experts by doctor, or common registration.
 * Each choice stores a new RegTypeDto in RegisterSelectedDto and then opens the matching screen.
 * The expert choices use id "1" and the common choice uses id "0". An optional notice comes from
 * the intent extras and is shown only when its flag is "1". Nothing is loaded from the network, so
 * onLoadData and onHandleMessage do no work.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.RegTypeDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class SelectRegLevelActivity extends HealthcarebaoNetworkActivity {
	/**
	 * The three clickable rows: expert by date, expert by doctor, and common registration.
	 */
	private View vdate,vdoc,vcommon;
	private TextView tv_com_notice;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_register_level;
	}

	@Override
	protected void onInit() {
		initActionBar();
		// Both extras are optional. When the flag is absent or not "1", textView5 keeps the
		// visibility set in the layout.
		String normalNoticeFlag = this.getIntent().getStringExtra("normalNoticeFlag");
		String normalNoticeText = this.getIntent().getStringExtra("normalNoticeText");
		TextView textView5 = (TextView) this.findViewById(R.id.textView5);
		if("1".equals(normalNoticeFlag)){
			textView5.setVisibility(View.VISIBLE);
			textView5.setText(""+normalNoticeText);
		}
		vdate = findViewById(R.id.ll_expert_date);
		vdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectRegLevelActivity.this,SelectExpertDeptDateActivity.class);
				RegTypeDto regTypeDto = new RegTypeDto();
				regTypeDto.setId("1");
				regTypeDto.setName("专家号");
				// The registration type is stored before the screen starts, so the later booking
				// screens read the right type from RegisterSelectedDto.
				RegisterSelectedDto.setRegTypeDto(regTypeDto);
				startActivity(intent);
			}
		});
		vdoc = findViewById(R.id.ll_expert_doc);
		vdoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing the expert-by-doctor row opens the department's doctor list, where the
				// chosen DocDto is stored in turn.
				Intent intent = new Intent(SelectRegLevelActivity.this,SelectExpertInDeptActivity.class);
				RegTypeDto regTypeDto = new RegTypeDto();
				regTypeDto.setId("1");
				regTypeDto.setName("专家号");
				RegisterSelectedDto.setRegTypeDto(regTypeDto);
				startActivity(intent);
			}
		});
		
		vcommon = findViewById(R.id.ll_expert_common);
		vcommon.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SelectRegLevelActivity.this,SelectCommonDeptDateActivity.class);
				RegTypeDto regTypeDto = new RegTypeDto();
				// Id "0" with the name 普通号 marks a common booking; both expert rows use id "1".
				regTypeDto.setId("0");
				regTypeDto.setName("普通号");
				RegisterSelectedDto.setRegTypeDto(regTypeDto);
				startActivity(intent);
			}
		});
	}

	/**
	 * This screen makes no network call, so nothing is loaded here.
	 */
	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	/**
	 * 
	 * 定制ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.SelectRegLevelActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectRegLevelActivity.this.finish();
			}
		});
	}

}
