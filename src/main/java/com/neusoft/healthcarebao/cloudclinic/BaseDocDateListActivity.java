/*
 * Lists one doctor's schedule slots from today onward so the user can pick a time. onLoadData
 * takes the doctor from a serialized RegDocDto in the Intent extras or, without one, from the
 * department and doctor held in CloudClinicSelectedDto. It then queries that doctor's schedule
 * with the family member's hospital index. changeData drops past days and labels full-day slots,
 * and onHandleMessage binds the rows. Tapping a slot with places left writes it into the shared
 * schedule and registration point and opens OccupyDoctorActivity; tapping a full slot only shows a
 * toast.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.DocScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择时间Activity
 * */
public class BaseDocDateListActivity extends HealthcarebaoNetworkActivity {
	// 预约挂号Service
	private ICloudClinicService service;
	// 选择时间列表显示
	private PullRefreshListView plv_list_view;
	// 列表显示数据
	private List<Map<String, Object>> listViewData;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		this.initActionBar();
		this.newUiView();
		this.service = app.getServiceFactory().CreateCloudClinicService();
		this.listViewData = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// dto stays null when there are no extras or no RegDocDto entry, which selects the
		// shared-selection branch below.
		RegDocDto dto = null;

		if (bundle != null) {
			dto = (RegDocDto) bundle.getSerializable("RegDocDto");
		}

		String depId;
		String docId;

		if (dto == null) {// 未传入医生时使用已选的科室和医生
			depId = CloudClinicSelectedDto.getDeptDto().getId();
			docId = CloudClinicSelectedDto.getDocDto().getId();
		} else {// 使用传入的医生
			// A passed-in doctor is used only for this query; CloudClinicSelectedDto's doctor
			// entry is not updated from it.
			depId = dto.getDeptId();
			docId = dto.getId();
		}

		// The hospital index comes from the shared family member even when the doctor came from
		// the Intent.
		String hosIndex = CloudClinicSelectedDto.getFamilyMemberDto()
				.getHospitalIndex();
		ResultDto<List<DocScheduleDto>> data = service
				.queryDoctorScheduleWithVip(depId, docId, app.getToken(),
						hosIndex);
		listViewData = changeData(data.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUI();
	}

	/**
	 * 转换Dto数据为适合的数据列表
	 * */
	private List<Map<String, Object>> changeData(
			List<DocScheduleDto> regLists) {
		// This uses the same rule as the date list screen: an entry is skipped only if it lies
		// before now and its DateTimeUtil date text differs from today's, so earlier hours of
		// today remain. With no entries the result is empty.
		Date nowDate = new Date();
		String nowDateStr = DateTimeUtil.getDateText(nowDate.getTime());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (regLists == null || regLists.size() == 0) {
		} else {
			for (DocScheduleDto dto : regLists) {
				Date thisDate = new Date(dto.getDate());
				String thisDateStr = DateTimeUtil.getDateText(dto.getDate());
				if (thisDate.before(nowDate) && !nowDateStr.equals(thisDateStr))// 若日期早于当前日期，则去除
					continue;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("DateShow", dto.getDateShow());
				map.put("WeekShow", dto.getWeekShow());
				map.put("timeRange", dto.getTimeRange());

				// Only the exact string 00:00:00-23:59:59 counts as a full day and shows the
				// all-day label; a range such as 08:00:00-12:00:00 is shown unchanged.
				if ("00:00:00-23:59:59".equals(dto.getTimeRange()))
					map.put("timeRangeT", "全天");
				else
					map.put("timeRangeT", dto.getTimeRange());

				map.put("NoonText", dto.getNoonText());
				map.put("RegRemainder", dto.getRegRemainder());
				map.put("RegFee", dto.getRegFee());
				map.put("RegLevel", dto.getRegLevelName());
				map.put("Dto", dto); // 用于向下层传递不可显示内容
				list.add(map);
			}
		}
		return list;
	}

	/**
	 * 加载控件并注册事件
	 * */
	private void newUiView() {
		// Listeners are attached once here, before any data; clicks read from whichever adapter
		// iniUI sets later.
		plv_list_view = (PullRefreshListView) this
				.findViewById(R.id.plv_list_view);
		plv_list_view.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshListView(plv_list_view);
			}

		});
		plv_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listViewItemClick(parent, position);
			}
		});

	}

	/**
	 * 列表项点击事件
	 * */
	private void listViewItemClick(AdapterView<?> listView, int position) {
		Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
				.getItem(position);
		DocScheduleDto dto = (DocScheduleDto) item.get("Dto");

		// A slot counts as full only when RegRemainder is exactly "0"; then only a toast appears,
		// and nothing is stored or started.
		if (dto.getRegRemainder().equals("0")) {
			ToastUtil.makeText(this, "抱歉，已预约满，无法再预约").show();
		} else {
			Intent intent = new Intent(BaseDocDateListActivity.this,
					OccupyDoctorActivity.class);

			// 记录所选排班信息
			CloudClinicSelectedDto.getScheduleDto().setDate(dto.getDate());
			CloudClinicSelectedDto.getScheduleDto().setDateShow(
					dto.getDateShow());
			CloudClinicSelectedDto.getScheduleDto().setNoonCode(
					dto.getNoonCode());
			CloudClinicSelectedDto.getScheduleDto().setNoonText(
					dto.getNoonText());
			CloudClinicSelectedDto.getScheduleDto().setWeek(dto.getWeek());
			CloudClinicSelectedDto.getScheduleDto()
					.setWeekShow(dto.getWeekShow());
			CloudClinicSelectedDto.getScheduleDto().setRegFee(dto.getRegFee());
			CloudClinicSelectedDto.getScheduleDto().setTimeRange(
					dto.getTimeRange());
			CloudClinicSelectedDto.getScheduleDto().setRegLevelName(
					dto.getRegLevelName());
			CloudClinicSelectedDto.getScheduleDto().setClinickRoom(
					dto.getClinicRoom());

			// The slot's own id becomes the registration point id. All shared fields are set
			// before startActivity because the Intent carries none of them.
			CloudClinicSelectedDto.getRegPointDto().setId(dto.getId());

			startActivity(intent);
		}
	}

	/**
	 * 初始化并显示UI
	 * */
	private void iniUI() {
		// Keys pair with view ids by position, so the timeRangeT text lands in tv_noon, while
		// NoonText and RegLevel are stored but not shown.
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
				R.layout.list_item_cloud_clinic_base_doc_date,// 对应列表项
				new String[] { // 录入内容
				"DateShow", "WeekShow", "RegRemainder", "RegFee", "timeRangeT" },
				// 内容在XML文件中的位置
				new int[] { R.id.tv_date, R.id.tv_reg_week, R.id.tv_reg_amount,
						R.id.tv_reg_fee, R.id.tv_noon });
		plv_list_view.setAdapter(adapter);
	}

	/**
	 * 初始化actionbar如标题等
	 * */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("选择时间");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				BaseDocDateListActivity.this.finish();
			}
		});
	}

}
