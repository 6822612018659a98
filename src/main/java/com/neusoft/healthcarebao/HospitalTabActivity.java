/*
 * A RelativeLayout tab that shows a hospital's introduction, a website link, a tappable phone
 * number and transport text from a HospitalInfoDto. initTab shows a waiting box, inflates the
 * layout and starts a worker thread that fetches the department list through the app's service
 * factory into deptlist. It fills the text views straight away, without waiting for that thread.
 * When the fetch ends, the handler sets the isIni flag and hides the waiting box, and isInited
 * reports that flag to the tab host.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDeptService;
import com.neusoft.healthcarebao.util.WaitingUtil;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * activity_hospitaltab 界面的概述
 * 
 * 
 */
@SuppressLint("Instantiatable")
public class HospitalTabActivity extends RelativeLayout implements ITabControl {

	private LinearLayout mView = null;
	private LayoutInflater mInflater = null;
	/**
	 * Set only by the handler, after the worker thread's fetch returns or fails; until then
	 * isInited reports false.
	 */
	public boolean isIni = false;

	private HospitalInfoDto mHospitalDto = null;
	
	private TextView mTvHospital;
	private TextView mTvWeb;
	private TextView mTvPhone;
	private TextView mTvBus;

	// 收到消息时标记已初始化并关闭等待框
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HospitalTabActivity.this.isIni = true;
			HospitalTabActivity.this.waiting.hideWaiting();
		}
	};
	

	/**
	 * Must be called before initTab, because initView and the worker thread both read this DTO;
	 * with no DTO the tab shows "暂无信息" and fetches no departments.
	 */
	public void setHospitalDto(HospitalInfoDto dto) {
		mHospitalDto = dto;

	}

	private Context mContext;

	public HospitalTabActivity(Context context) {
		super(context);
		mContext = context;
		// Kept for getDeptData, which needs the app's service factory.
		app=(MyApp) getContext().getApplicationContext();
	}

	/**
	 * The layout is inflated with no parent and then added to this view, so findViewById on this
	 * layout reaches the inflated children.
	 */
	private void load() {
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = (LinearLayout) mInflater.inflate(
				R.layout.activity_hospitaltab, null);
		this.addView(mView);

		mTvHospital = (TextView) findViewById(R.id.hospitalTab_tvintro);
		mTvWeb = (TextView) findViewById(R.id.hospitalTab_tvWeb);
		mTvPhone = (TextView) findViewById(R.id.hospitalTab_tvPhone);
		mTvBus = (TextView) findViewById(R.id.hospitalTab_tvAddress);
	}

	private void initView() {
		
		if (mHospitalDto != null) {

			String htmlWeb = "<a href=\"http://" + mHospitalDto.getWeb() + "\">"
					+ mHospitalDto.getWeb() + "</a>";
			mTvWeb.setText(Html.fromHtml(htmlWeb));
			mTvWeb.setMovementMethod(LinkMovementMethod
					.getInstance());

			SpannableString spanText = new SpannableString(
					mHospitalDto.getPhone());
			// The tel link covers the whole phone string. A null phone fails earlier when the
			// SpannableString is built.
			spanText.setSpan(
					new URLSpan("tel:" + mHospitalDto.getPhone()), 0,
					spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 添加点击事件
			mTvPhone.setText(spanText);
			mTvPhone.setMovementMethod(LinkMovementMethod
					.getInstance());
			
			mTvHospital.setText(mHospitalDto.getRemark());
			// ScrollingMovementMethod lets a long introduction scroll inside its text view.
			mTvHospital.setMovementMethod(ScrollingMovementMethod
					.getInstance());
			mTvBus.setText(mHospitalDto.getBus());
		}
		else{
			// Without a DTO, every field is blanked and the introduction shows a placeholder.
			mTvWeb.setText("");
			mTvPhone.setText("");
			mTvBus.setText("");
			mTvHospital.setText("暂无信息");
		}
	}

	private void initAction() {

		
	}

	private MyApp app;
	private WaitingUtil waiting;

	/**
	 * The department service call runs on a worker thread; the handler then marks the tab
	 * initialised and hides the waiting box. Calling it twice adds the layout a second time.
	 */
	private void processThread() {

		// The waiting box appears before inflation and stays up until the handler hides it.
		waiting = new WaitingUtil(getContext());
		waiting.showWaiting(true);

		load();
		// Only the department fetch runs off the main thread. The empty message is sent whether
		// the fetch succeeds or not, so the waiting box always closes.
		new Thread() {
			public void run() {
				getDeptData();
				handler.sendEmptyMessage(0);
			}
		}.start();
		// This runs right after the thread starts; it reads only the DTO, not the department list.
		initView();
		initAction();
		
		addExpandableListView();

	}

	@Override
	public void initTab() {
		processThread();
	}

	@Override
	public boolean isInited() {
		
		return isIni;
	}

	private void addExpandableListView() {

	}

	private void showDept() {

	}

	private List<Map<String, Object>> deptlist;

	/**
	 * Runs on the worker thread. It builds one map per department with the keys "ItemName" and
	 * "deptCode", stores the list in deptlist and returns it. A NetworkException or a missing DTO
	 * leaves the list empty.
	 */
	private List<Map<String, Object>> getDeptData() {
		
		IDeptService svc=app.getServiceFactory().CreateDeptService();
		List<ViewDeptInfoDto> listData=null;
		try {
			if (mHospitalDto != null) {
				listData = svc.getAllDepts(mHospitalDto.getHisHospitalId());
			}
		} catch (NetworkException e) {
		}
		deptlist = new ArrayList<Map<String, Object>>();
		// This first map is never added to the list; each department gets its own new map in the
		// loop.
		Map<String, Object> map = new HashMap<String, Object>();
		if (listData != null) {
			for (ViewDeptInfoDto dto : listData) {
				map = new HashMap<String, Object>();
				map.put("ItemName", dto.getDeptName());
				map.put("deptCode", dto.getDeptCode());
				deptlist.add(map);
			}
		}

		return deptlist;
	}

	
}
