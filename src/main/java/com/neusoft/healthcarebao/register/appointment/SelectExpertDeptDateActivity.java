/*
 * Shows a department's schedule dates and opens that day's expert list for the date picked.
 * onLoadData reads the department from the shared RegisterSelectedDto and queries its schedule.
 * When the result code is 0, it sorts the rows by date and converts them to maps, then hands the
 * code to onHandleMessage through setMessage. Past days are dropped and onsite-only dates are
 * labelled and not clickable. Picking a date stores it in the shared schedule dto and starts
 * SelectOneDayExpertActivity.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.zszl.dto.DeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 预约登记专家选择日期activity
*/
public class SelectExpertDeptDateActivity extends HealthcarebaoNetworkActivity{

	//预约登记服务
	private IAppointmentRegistService registService;
	
	//绑定UI
	private PullRefreshListView pullListView;
	
	/**
	 * Row maps built by changeData; "DateShow", "WeekShow" and "RegRemainder" are displayed, and
	 * "Is4Online" and "Dto" are read on click.
	 */
	private List<Map<String, Object>> listViewData;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		
		//标题信息
		initActionBar();
		
		//初始化控件信息
		newUiView();
		
		//服务实体初始化
		registService = app.getServiceFactory().CreateAppointmentRegistService();
		
		//列表数据初始化
		listViewData = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// 获取数据
		String depId = RegisterSelectedDto.getDeptDto().getId();
		
		//请求服务端服务
		ResultDto<List<DeptScheduleDto>> list = registService.queryDeptSchedule(depId);
		
		//服务端返回信息处理
		Message msg = new Message();
		// The service code travels in msg.what; on failure the text from getRd goes in msg.obj,
		// but onHandleMessage only acts on 0.
		msg.what = list.getRn();
		if (list.getRn() == 0) {// 数据正常返回
			List<DeptScheduleDto> regLists = list.getReturnValue();
			// 日期排序
			if (regLists != null && !regLists.isEmpty()) {
				// Explicit comparison of long dates; the stable sort keeps server order for equal
				// dates.
				Comparator<DeptScheduleDto> comp = new Comparator<DeptScheduleDto>() {
					@Override
					public int compare(DeptScheduleDto lhs, DeptScheduleDto rhs) {
						int res = 0;
						if (lhs.getDate() < rhs.getDate()) {
							res = -1;
						} else if (lhs.getDate() == rhs.getDate()) {
							res = 0;
						} else if (lhs.getDate() > rhs.getDate()) {
							res = 1;
						}
						return res;
					}
				};
				Collections.sort(regLists, comp);
			}
			
			listViewData = changeData(regLists);
		} else {// 数据异常返回
			msg.obj = list.getRd();
		}
		setMessage(msg);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 0) {
			iniUI();
		} 
	}

	/**
	 * 解析数据
	 * @param regLists
	 * @return
	 */
	private List<Map<String, Object>> changeData(List<DeptScheduleDto> regLists){
		Date nowDate = new Date();
		String nowDateStr = DateTimeUtil.getDateText(nowDate.getTime());
		
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		
		if (regLists != null && regLists.size() != 0)
		{
			for (DeptScheduleDto dto : regLists)
			{
				Date theDate = new Date(dto.getDate());
				String theDateStr = DateTimeUtil.getDateText(dto.getDate());
				if (theDate.before(nowDate) && !nowDateStr.equals(theDateStr))// 删除当天之前的日期
					continue;
				
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Date", dto.getDate());//日期
				map.put("DateShow", dto.getDateShow());//日期格式化
				map.put("Week", dto.getWeek());//星期
				map.put("WeekShow", dto.getWeekShow());//上下午
				map.put("Is4Online", dto.getIs4Online());
				
				// "0" replaces the count with an onsite-only label; the raw flag is stored above
				// so the click handler can refuse the date.
				if ("0".equals(dto.getIs4Online()))
					map.put("RegRemainder", "仅现场挂号");
				else
					map.put("RegRemainder", "剩余" + dto.getRegRemainder() + "个号");
				
				// The original dto is kept so the click handler can copy its date fields.
				map.put("Dto", dto);//日期排班dto
				
				list.add(map);
			}
		}
		
		return list;
	}

	/**
	 * 控件绑定
	 */
	private void newUiView(){
		//日期listview绑定
		pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
		// Pull-down delegates reloading to the inherited refreshListView.
		pullListView.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
		
			@Override
			public void onRefresh() {
				refreshListView(pullListView);
			}
		});
		
		//日期点击事件
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					listViewItemClick(arg0,position);
				}
		});
	}
	
	/**
	 * 日期单击事件
	 * @param listView
	 * @param position
	 */
	private void listViewItemClick(AdapterView<?> listView,int position){
		// SimpleAdapter returns the row map at position.
		Map<String, Object> ad = (Map<String, Object>) listView.getAdapter().getItem(position);
		// Only "0" is blocked; a missing flag is null, which does not equal "0", so that date
		// stays clickable.
		if (!"0".equals(ad.get("Is4Online")))// 仅现场挂号的日期不提供在线预约
		{
			DeptScheduleDto dto = (DeptScheduleDto) ad.get("Dto");
			Intent intent = new Intent(this, SelectOneDayExpertActivity.class);
			
			//在全局变量中记录选择的日期
			RegisterSelectedDto.getScheduleDto().setDate(dto.getDate());
			RegisterSelectedDto.getScheduleDto().setDateShow(dto.getDateShow());
			RegisterSelectedDto.getScheduleDto().setWeek(dto.getWeek());
			RegisterSelectedDto.getScheduleDto().setWeekShow(dto.getWeekShow());
			
			//当日排班列表展示
			startActivity(intent);
		}
	}
	
	/**
	 * 填充listView
	 */
	private void iniUI() {
		// Binds three map keys to three TextViews in order; the other keys ride along unbound.
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData, R.layout.list_item_expert_dept_regisiter_date,
				new String[] { "DateShow", "WeekShow", "RegRemainder" }, new int[] { R.id.tv_date, R.id.tv_reg_week, R.id.tv_reg_amount });
		pullListView.setAdapter(adapter);
		
		setEmptyview(pullListView);
	}
	
    /**
	 * 设置标题
	 */
	private void initActionBar() {
		// Title bar whose back action closes this screen.
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.RegisterSelectDateActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
}
