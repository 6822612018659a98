/*
 * Lists one doctor's schedule slots in ascending date order and lets the user book a slot or
 * request an add-on number. onLoadData resolves the department and doctor ids, fetches and sorts
 * the schedule into dataT, and sets isfalse. onHandleMessage then either shows a "no schedule"
 * toast or binds the list. Tapping an open slot copies its fields into the shared
 * RegisterSelectedDto schedule and checks reservability on a background thread. stateHandler then
 * opens SelectExpertRegPointActivity on code 0 or toasts the message. A full slot that allows
 * add-on numbers shows a button that opens a family-member picker, and onActivityResult passes the
 * chosen member and slot id to AddNumberActivity.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.dto.DefaultResponse;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.DocScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* 预约登记日期选择activity
*/
public class SelectExpertDateActivity extends HealthcarebaoNetworkActivity {
	
	//预约登记服务
	private IAppointmentRegistService registService;
	
	/**
	 * Pull-to-refresh list that shows the slots and receives the refresh and row-click listeners.
	 */
	private PullRefreshListView plv_list_view;
	
	/**
	 * Ids resolved in onLoadData and reused by the row click when checking reservability.
	 */
	private String depId;
	private String docId;
	MyAdapter adapter;
	/**
	 * Rebuilt as a new list on every load; the adapter built in iniUI keeps a reference to it.
	 */
	public List<DocScheduleDto> dataT;
	/**
	 * Written by the getState worker thread and read by that same thread right after the call
	 * returns.
	 */
	private DefaultResponse stateData;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity, so
	 * handleMessage runs there and can touch views and start activities.
	 */
	@SuppressLint("HandlerLeak")
	Handler stateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Closes the waiting dialog opened in getState, whichever result arrives.
			hideWaitingDialog();
			// Code 0 from CanReservation moves on to the next booking screen.
			if(msg.what==0){
				Intent intent = new Intent(SelectExpertDateActivity.this,SelectExpertRegPointActivity.class);
				startActivity(intent);
			}else if(msg.what==39){
		        ToastUtil.showToast(SelectExpertDateActivity.this, (String) msg.obj);
			}else{
		        ToastUtil.showToast(SelectExpertDateActivity.this,  (String) msg.obj);
			}
		}
	};
	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	/**
	 * registService must be created here because onLoadData and getState both call it.
	 */
	@Override
	protected void onInit() {
		//标题
		initActionBar();
		
		//ui控件绑定
		newUiView();
		
		//服务实体创建
		registService = app.getServiceFactory().CreateAppointmentRegistService();
	}
	/**
	 * True when the last load produced at least one slot; onHandleMessage uses it to choose
	 * between the toast and binding the list.
	 */
	private boolean isfalse=true;
	@Override
	protected void onLoadData() throws NetworkException {
		Intent intent = getIntent();
		if(!TextUtils.isEmpty(intent.getStringExtra("docId"))&&!TextUtils.isEmpty(intent.getStringExtra("deptId"))){
			depId = intent.getStringExtra("deptId");
			docId = intent.getStringExtra("docId");
			RegisterSelectedDto.getDeptDto().setId(depId);
			RegisterSelectedDto.getDocDto().setId(docId);
		}else{
			depId = RegisterSelectedDto.getDeptDto().getId();
	        docId = RegisterSelectedDto.getDocDto().getId();
		}
		//请求服务端接口
        ResultDto<List<DocScheduleDto>> data = registService.queryDoctorSchedule(depId, docId);
        // Only the return value is used here; a null value leaves dataT empty and isfalse false.
        List<DocScheduleDto> regLists = data.getReturnValue();
        
		//按日期升序排序
		if (regLists != null && !regLists.isEmpty()) {
			// Compares the long dates explicitly, e.g. 100 vs 200 gives -1. Collections.sort is
			// stable, so slots with equal dates keep the server's order.
			Comparator<DocScheduleDto> comp = new Comparator<DocScheduleDto>() {
				@Override
				public int compare(DocScheduleDto lhs, DocScheduleDto rhs) {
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
		// A new list instance is built on each load, so the list behind the shown adapter is
		// never changed off the UI thread; iniUI binds the new rows.
		dataT = new ArrayList<DocScheduleDto>();
		if (regLists != null)
			dataT.addAll(regLists);
		
		// An empty result makes onHandleMessage toast instead of binding, so any previously bound
		// rows stay on screen.
		if(dataT.size()==0){
			isfalse=false;
		}else{
			isfalse = true;
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if(!isfalse){
			Toast.makeText(SelectExpertDateActivity.this, "暂无医生排班", Toast.LENGTH_SHORT).show();
		}else{
			iniUI();
		}
	}

	/**
	 * 控件绑定
	 */
	private void newUiView(){
		//日期列表绑定
		plv_list_view = (PullRefreshListView) findViewById(R.id.plv_list_view);
		// Pull-down delegates reloading to the inherited refreshListView.
		plv_list_view.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
	
			@Override
			public void onRefresh() {
				refreshListView(plv_list_view);
			}
		});
		
		//日期单击事件
		plv_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is read from the adapter the list reports, not from dataT.
				DocScheduleDto dto = (DocScheduleDto) parent.getAdapter().getItem(position);
				
				// -1 stays when the remainder is null or non-numeric, so such slots are treated as
				// open. For example, "abc" gives -1 and proceeds, while "0" is ignored.
				int count = -1;
				try {
					count = Integer.parseInt(dto.getRegRemainder());
				} catch (NumberFormatException e) {
				}
				//号源已挂完时不响应
				if (count != 0) {
					// Stop flag "1" means the doctor is off that day; only a toast is shown.
					if("1".equals(dto.getStopFlag())){
						ToastUtil.makeText(SelectExpertDateActivity.this, "该日期医生已停诊，请选择其他日期或医生").show();
					}else{
						// These fields are stored before getState so the date and schema id passed
						// to it come from this slot.
						RegisterSelectedDto.getScheduleDto().setDate(dto.getDate());
						RegisterSelectedDto.getScheduleDto().setDateShow(dto.getDateShow());
						RegisterSelectedDto.getScheduleDto().setWeek(dto.getWeek());
						RegisterSelectedDto.getScheduleDto().setWeekShow(dto.getWeekShow());
						RegisterSelectedDto.getScheduleDto().setRegFee(dto.getRegFee());
						RegisterSelectedDto.getScheduleDto().setRegLevelName(dto.getRegLevelName());
						RegisterSelectedDto.getScheduleDto().setClinickRoom(dto.getClinicRoom());
						RegisterSelectedDto.getScheduleDto().setSchemaId(dto.getId());
						getState(depId, docId, RegisterSelectedDto.getScheduleDto().getDate(), RegisterSelectedDto.getScheduleDto().getSchemaId());
					}
				}
			}
		});
	}
	/**
	 * 查询该日期是否可预约，结果交给stateHandler处理
	 */
	private void getState(final String depId,final String docId,final long date,final String schemaId){
		showWaitingDialog();
		new Thread(){
			public void run() {
				try {
					stateData = registService.CanReservation(date);
				} catch (NetworkException e) {
					// On failure this posts what -1 with a fixed text and returns, so stateData is
					// not read.
					e.printStackTrace();
					Message err = new Message();
					err.what = -1;
					err.obj = "网络连接失败，请稍后重试";
					stateHandler.sendMessage(err);
					return;
				}
				Message msg = new Message();
				// The server's message code becomes msg.what, so 0 leads to navigation in
				// stateHandler.
				msg.what = stateData.getMsgCode();
				msg.obj =stateData.getMsg();
				stateHandler.sendMessage(msg);
			};
		}.start();
	}
	/**
	 * 日期单击事件
	 * @param listView
	 * @param position
	 */
	private void listViewItemClick(AdapterView<?> listView,int position){
			RegisterSelectedDto.getScheduleDto().setDate(dataT.get(position).getDate());
			RegisterSelectedDto.getScheduleDto().setDateShow(dataT.get(position).getDateShow());
			RegisterSelectedDto.getScheduleDto().setWeek(dataT.get(position).getWeek());
			RegisterSelectedDto.getScheduleDto().setWeekShow(dataT.get(position).getWeekShow());
			RegisterSelectedDto.getScheduleDto().setRegFee(dataT.get(position).getRegFee());
			RegisterSelectedDto.getScheduleDto().setRegLevelName(dataT.get(position).getRegLevelName());
			RegisterSelectedDto.getScheduleDto().setClinickRoom(dataT.get(position).getClinicRoom());
			RegisterSelectedDto.getScheduleDto().setSchemaId(dataT.get(position).getId());
			getState(RegisterSelectedDto.getDeptDto().getId(), RegisterSelectedDto.getDocDto().getId(), RegisterSelectedDto.getScheduleDto().getDate(), RegisterSelectedDto.getScheduleDto().getSchemaId());
	}
	
	/**
	 * 填充listView
	 */
	private void iniUI() {
		// A fresh adapter over the current dataT is set on each successful load.
		adapter = new MyAdapter(this, dataT);
		plv_list_view.setAdapter(adapter);
		
		setEmptyview(plv_list_view);
	}
	
  /**
	 * 设置标题
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.SelectExpertDateActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
	
	/**
	 * Request code for the family-member picker; onActivityResult matches it.
	 */
	private static final int SELECT_ADD_NUMBER = 7777;
	/**
	 * Adapter
	 *
	 */
	class MyAdapter extends BaseAdapter {
		private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		/**
		 * -1 means no add-on button has been tapped on this adapter.
		 */
		public int  selectPostion=-1;//点击加号时记录的位置
		private Context mContext;
		private List<DocScheduleDto> mData;
		private LayoutInflater mInflater;

		public MyAdapter(Context context, List<DocScheduleDto> data) {
			mContext = context;
			mData = data;
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			return mData.size();
		}

		public DocScheduleDto getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		/**
		 * Recycles rows through ViewHolder tags and shows the stop notice or remaining count, fee
		 * and level. The add-on button appears instead of the image for full slots that allow
		 * add-ons.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_item_expert_regisiter_date,null);
				
				viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				viewHolder.tv_reg_week = (TextView) convertView.findViewById(R.id.tv_reg_week);
				viewHolder.tv_reglevel = (TextView) convertView.findViewById(R.id.tv_reglevel);
				viewHolder.tv_reg_amount1  = (TextView) convertView.findViewById(R.id.tv_reg_amount1);
				viewHolder.tv_reg_amount = (TextView) convertView.findViewById(R.id.tv_reg_amount);
				viewHolder.tv_reg_fee = (TextView) convertView.findViewById(R.id.tv_reg_fee);
				viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				viewHolder.add_point = (TextView)convertView.findViewById(R.id.add_point);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			DocScheduleDto dto = getItem(position);
			
			viewHolder.tv_date.setText(dto.getDateShow());
			String week = "";
			// tv_reg_week holds the half-day: noon code "1" is morning, "2" is afternoon, and any
			// other code leaves it blank.
			if("1".equals(dto.getNoonCode())){
				week = "上午";
			}else if("2".equals(dto.getNoonCode())){
				week = "下午";
			}
			viewHolder.tv_reg_week.setText(week);
			
			if("1".equals(dto.getStopFlag())){
				viewHolder.tv_reg_amount1.setText("");
				viewHolder.tv_reg_amount.setText("该日期医生已停诊，请选择其他日期或医生");
			}else{
				viewHolder.tv_reg_amount1.setText("剩余" + dto.getRegRemainder() + "个号");
				viewHolder.tv_reg_amount.setText("");
			}
			
			viewHolder.tv_reg_fee.setText(dto.getRegFee());
			viewHolder.tv_reglevel.setText(dto.getRegLevelName());
			int count = -1;
			try {
				count = Integer.parseInt(dto.getRegRemainder());
			} catch (NumberFormatException e) {
			}
			// The button shows only when the remainder parses to exactly 0 and the add-on flag is
			// "1". For example, "0" with "1" shows it, and "abc" gives -1 and shows the image.
			if (count == 0  && "1".equals(dto.getIsAddRegPoint())){
				// 8 is View.GONE and 0 is View.VISIBLE.
				viewHolder.imageView1.setVisibility(8);
				viewHolder.add_point.setVisibility(0);
				// The listener is set again on every bind because recycled rows carry another
				// position's listener.
				viewHolder.add_point.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SelectFamilyMember.GotoFamilyMember(SelectExpertDateActivity.this, SELECT_ADD_NUMBER);
						// The position is recorded for onActivityResult, which runs after the
						// picker returns.
						selectPostion = position;
					}
				});
			}
			else{
				viewHolder.imageView1.setVisibility(0);
				viewHolder.add_point.setVisibility(8);
			}
			return convertView;
		}

		class ViewHolder {
			TextView tv_date;// 日期
			TextView tv_reg_week;// 上下午
			ImageView imageView1;
			TextView tv_reg_amount;// 停诊提示
			TextView tv_reg_amount1;// 剩下多少个号
			TextView tv_reg_fee; //金额
			TextView tv_reglevel; //挂号级别
			TextView add_point; //加号
		}
		public int getSelectPostion() {
			return selectPostion;
		}
		public void setSelectPostion(int selectPostion) {
			this.selectPostion = selectPostion;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the add-on picker is handled.
		if(requestCode == SELECT_ADD_NUMBER  && resultCode == RESULT_OK){
			//家庭联系人
			Intent i = new Intent();
			FamilyMemberDto member = (FamilyMemberDto) data.getExtras().getSerializable("FamilyMemberDto");
			i.putExtra("member", member);
			// schemaId is added only if a position was recorded on the current adapter. For
			// example, selectPostion 3 sends the id of the fourth row; after a reload the new
			// adapter starts at -1.
			if(adapter != null && adapter.getSelectPostion() != -1)
			i.putExtra("schemaId", adapter.getItem(adapter.getSelectPostion()).getId());
			i.setClass(this, AddNumberActivity.class);
			startActivity(i);
		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
