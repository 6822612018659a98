/*
 * Lists a department's schedule dates from today onward so the user can pick a day. onInit finds
 * the views and creates the cloud clinic service. onLoadData then queries the schedule of the
 * department held in the shared CloudClinicSelectedDto and turns it into row maps, and
 * onHandleMessage binds those rows to the pull-to-refresh list. Tapping a row copies that day's
 * schedule fields into CloudClinicSelectedDto and opens BaseDateDocListActivity, which reads the
 * date from there.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.DeptScheduleDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseDateDateListActivity extends HealthcarebaoNetworkActivity {
	// 预约挂号Service
	private ICloudClinicService service;
	// 选择日期列表显示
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
		// The service must exist before onLoadData runs its query, and the row list starts empty
		// so the field is never null before data arrives.
		this.service = app.getServiceFactory().CreateCloudClinicService();
		this.listViewData = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The department comes from the shared CloudClinicSelectedDto, not from Intent extras.
		String depId = CloudClinicSelectedDto.getDeptDto().getId();
		ResultDto<List<DeptScheduleDto>> data = service.queryDeptSchedule(
				depId, app.getToken());
		// Each load replaces the row list rather than adding to it.
		listViewData = changeData(data.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUI();
	}

	/**
	 * Converts schedule entries to adapter rows and keeps today and later days. An entry is
	 * dropped only when it is before the current instant and its DateTimeUtil date text differs
	 * from today's. For example, with now at 10:00, an entry stamped 00:00 today is earlier but
	 * has the same text, so it stays, while yesterday's entry is removed. A null or empty input
	 * gives an empty list.
	 */
	private List<Map<String, Object>> changeData(List<DeptScheduleDto> regLists) {
		Date nowDate = new Date();
		String nowDateStr = DateTimeUtil.getDateText(nowDate.getTime());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (regLists == null || regLists.size() == 0) {
		} else {
			for (DeptScheduleDto dto : regLists) {

				Date thisDate = new Date(dto.getDate());
				String thisDateStr = DateTimeUtil.getDateText(dto.getDate());

				if (thisDate.before(nowDate) && !nowDateStr.equals(thisDateStr))
					continue;

				Map<String, Object> map = new HashMap<String, Object>();
				// iniUI binds only DateShow, WeekShow and RegRemainder; the raw Date and Week
				// values just travel along in the map.
				map.put("Date", dto.getDate());
				map.put("DateShow", dto.getDateShow());
				map.put("Week", dto.getWeek());
				map.put("WeekShow", dto.getWeekShow());
				map.put("RegRemainder", dto.getRegRemainder());
				map.put("Dto", dto); // 用于向下层传递不可显示内容
				list.add(map);
			}
		}
		return list;
	}

	/**
	 * 初始化控件
	 * */
	private void newUiView() {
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
	 * 日期列表点击事件
	 * */
	private void listViewItemClick(AdapterView<?> listView, int position) {
		// The adapter's items are the maps built by changeData, so this cast and the later Dto
		// lookup hold.
		Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
				.getItem(position);

		Intent intent = new Intent(BaseDateDateListActivity.this,
				BaseDateDocListActivity.class);
		DeptScheduleDto dto = (DeptScheduleDto) item.get("Dto");

		// 得到选择的日期详细信息
		CloudClinicSelectedDto.getScheduleDto().setDate(dto.getDate());
		CloudClinicSelectedDto.getScheduleDto().setDateShow(dto.getDateShow());
		CloudClinicSelectedDto.getScheduleDto().setWeek(dto.getWeek());
		CloudClinicSelectedDto.getScheduleDto().setWeekShow(dto.getWeekShow());
		CloudClinicSelectedDto.getScheduleDto().setId(dto.getId());

		// The activity starts only after the shared schedule is filled, because the doctor screen
		// reads the date from it rather than from the Intent.
		startActivity(intent);
	}

	/**
	 * 数据加载后更新界面
	 * */
	private void iniUI() {
		// Keys and view ids pair by position: DateShow goes to tv_date, WeekShow to tv_reg_week
		// and RegRemainder to tv_reg_amount.
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
				R.layout.list_item_cloud_clinic_base_date_date, new String[] { // 录入内容
						"DateShow", "WeekShow", "RegRemainder" },// 内容在XML文件中的位置
				new int[] { R.id.tv_date, R.id.tv_reg_week, R.id.tv_reg_amount });
		plv_list_view.setAdapter(adapter);
	}

	/**
	 * 初始化actionbar如标题等
	 * */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("选择日期");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				BaseDateDateListActivity.this.finish();
			}
		});
	}

}
