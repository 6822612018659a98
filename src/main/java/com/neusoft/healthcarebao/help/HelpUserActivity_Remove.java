/*
 * Lists help entries as image-and-title rows and lets the user drill down through nested sublists.
 * Without a "list" extra, the top level is fetched from the hospital manager service. Otherwise
 * the sublist passed in by the parent screen is shown under the passed title. onLoadData turns the
 * entries into row maps in listViewData, and iniUi, run from onHandleMessage, binds them to the
 * list.
 */
package com.neusoft.healthcarebao.help;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalManagerService;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.zszl.dto.HelpDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpUserActivity_Remove extends HealthcarebaoNetworkActivity {
	
	private List<Map<String, Object>> listViewData;//listView图片和title
	private ListView pullListView;
	/** 上级页面传入的帮助子列表*/
	private ArrayList list2;
	private String title;
	private IHospitalManagerService service;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_help_user;
	}

	@Override
	protected void onInit() {
		// Used only when no sublist was passed in, that is, on the top-level screen.
		service = app.getServiceFactory().CreateHospitalManagerService();
		pullListView = (ListView) findViewById(R.id.plv_list_view);
		listViewData = new ArrayList<Map<String,Object>>();
		Bundle bundle = getIntent().getExtras();
		// Without extras list2 stays null, which marks this screen as the top level in onLoadData
		// and initActionBar.
		if(bundle!=null){
			list2 = bundle.getParcelableArrayList("list");
			title = getIntent().getStringExtra("title");
		}
		initActionBar();
	}
	 
	@Override
	protected void onLoadData() throws NetworkException {
		List<HelpDto> list = new ArrayList<HelpDto>();
		if(null == list2){
			ResultDto<List<HelpDto>> result = service.GetHelp();
			// A null return value is tolerated because changeData returns an empty list for null
			// or empty input.
			list = result.getReturnValue();
		}else{
			list = list2;
		}
		listViewData = changeData(list);
	}
	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}
	private void  iniUi(){
		// Binds the "ImageUrl" and "Title" map keys to the image and title views of each row; the
		// empty view from setEmptyview covers an empty list.
		ImageAdapter imageAdapter = new ImageAdapter(this,
				listViewData, R.layout.list_item_help_user, new String[] {
						"ImageUrl", "Title"}, new int[] {
						R.id.iv_image, R.id.tv_title});
		pullListView.setAdapter(imageAdapter);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HelpUserActivity_Remove.this.listViewItemClick(parent, position);
			}
		});
		setEmptyview(pullListView);
	}
	
	private void listViewItemClick(AdapterView<?> listView, int position) {
		// The "Dto" key is put by changeData so the click handler gets the whole entry back.
		HelpDto dto = (HelpDto)((Map<String, Object>)listView.getAdapter().getItem(position)).get("Dto");
		// Entries with an image and at most one subitem open the help page with a url and title;
		// others open this same activity with the sublist under "list".
		if(!dto.getImageUrl().equals("")&&(dto.getSubList()==null||dto.getSubList().size()<=1)){//有图片且没有多个子项
			// For example, an entry with an image URL and a one-item sublist opens the web page,
			// while one with a blank image URL or two subitems opens another list level.
			Intent intent = new Intent(this,HelpUserActivity.class);
			 intent.putExtra("url", dto.getUrl());
			 intent.putExtra("title", dto.getTitle());
			startActivity(intent);
		}else{
			Intent intent = new Intent(this,HelpUserActivity_Remove.class);
			 Bundle bundle = new Bundle();
			 bundle.putParcelableArrayList("list", (ArrayList) dto.getSubList());
			 intent.putExtras(bundle);
			 intent.putExtra("title", dto.getTitle());
			 startActivity(intent);
		}
	}
	/** 初始化返回按钮及标题 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
		// The top level keeps the action bar's default home action; nested levels close themselves
		// to return to the parent list.
		if(null ==list2){
			actionBar.setTitle(R.string.HelpUserActivity_Title);
		}else{
			actionBar.setTitle(title);
			actionBar.setHomeAction(new ActionBar.BackAction() {
				@Override
				public void performAction(View view) {
					HelpUserActivity_Remove.this.finish();
				}
			});
		}
		actionBar.setShowHome(true);
	}
	/**
	 * Builds one map per entry with title, image, URL and the entry itself; the loop variable name
	 * does not reflect its type.
	 */
	private List<Map<String, Object>> changeData(List<HelpDto> regLists) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		if (regLists == null || regLists.size() == 0)
			return data;
		for (HelpDto ageRangeDto : regLists) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Title", ageRangeDto.getTitle());
			// The "ImageUrl" key holds what BitmapUtil.getBitmap returns for the URL, not the URL
			// string.
			map.put("ImageUrl", BitmapUtil.getBitmap(ageRangeDto.getImageUrl()));
			map.put("Url", ageRangeDto.getUrl());
			map.put("Dto", ageRangeDto);
			data.add(map);
		}
		return data;
	}
}
