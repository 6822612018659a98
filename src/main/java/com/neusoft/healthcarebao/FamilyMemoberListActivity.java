/*
 * Shows a family-member screen whose only behaviour is its back action. That action returns
 * RESULT_OK with a FamilyMemberDto whose fields are set in code, stored under the key
 * "FamilyMemberDto", and then finishes. The loading, message-handling and save hooks are empty.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.neusoft.healthcarebao.dto.UserInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IUserService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyMemoberListActivity extends HealthcarebaoNetworkActivity {

	private ListView familyMemoberList;
	private String selectUserUserId;
	private IUserService userService;
	private List<UserInfoDto> familyMemberList;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private Map<String, Object> selectUser;
	private int selectedPosition;

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("家庭成员");
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				// The caller reads the DTO back from the result intent's extras under the same
				// "FamilyMemberDto" key.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				FamilyMemberDto dto = new FamilyMemberDto();
				dto.setCardNo("123456789");
				dto.setCardNoId("88888888888888888");
				dto.setId("01999111111111");
				dto.setIdCardType("身份证");
				dto.setName("测试");
				dto.setIdCardNo("2101010101010101010");

				bundle.putSerializable("FamilyMemberDto", dto);
				intent.putExtras(bundle);
				// setResult comes before finish so that the result is delivered to the calling
				// activity.
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	// HealthcarebaoNetworkActivity继承
	@Override
	protected int onGetLayout() {
		return R.layout.activity_familymemober;
	}

	@Override
	protected void onInit() {
		initActionBar();

	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void onSave() throws NetworkException {
	}

}
