/*
 * Lists visit bills in a pull-to-refresh list and opens ExaminaRoomListActivity for a tapped bill,
 * passing its bill id, payment way and own-pay amount. onInit sets the action bar, reads the visit
 * id from the "info" extra, wires the item click, shows a payment notice dialog and posts message
 * 0. onLoadData sets examinaList to a new empty list and asks the factory for the hospital bill
 * service. onHandleMessage builds one row map per bill from examinaList, or a single notice row
 * when it is empty, and binds them with a SimpleAdapter. examinaList is the state shared by
 * loading, display and the click listener.
 */
package com.neusoft.healthcarebao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 就诊项目
 */
public class ExaminaListActivity extends HealthcarebaoNetworkActivity {

	private ActionBar actionBar;
	/**
	 * The click listener treats its positions as one higher than the matching examinaList indexes.
	 */
	private PullRefreshListView examina_listView;
	/**
	 * Read by both onHandleMessage and the click listener, so rows and taps refer to the same
	 * bills.
	 */
	private List<HospitalBillDto> examinaList;
	private List<Map<String, String>> list;
	private SimpleAdapter adapter;
	private String visitId; // 就诊主键id
	/**
	 * Own-pay amount of the last tapped bill, kept as text for the next screen.
	 */
	private String price;
	private LayoutInflater mInflater;
	private Dialog dialog;
	
	@Override
	protected int onGetLayout() {
		return R.layout.examina_list;
	}
	
	private void initBar() {
		
		actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("就诊项目");
		// 设置Home图标事件响应
		actionBar.setHomeAction(new ActionBar.BackAction() {
			
			@Override
			public void performAction(View view) {
				ExaminaListActivity.this.finish();
			}
		});
		
	}

	@Override
	protected void onInit() {
		initBar();
		visitId = getIntent().getStringExtra("info");
		examina_listView = (PullRefreshListView) findViewById(R.id.examina_listView);
		examina_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no bills the only row is the notice row, so taps on it are ignored.
				if (examinaList.size() > 0) {
					Intent intent = new Intent(ExaminaListActivity.this, ExaminaRoomListActivity.class);
					// Position 1 maps to examinaList index 0; the amount is sent as text through
					// toString().
					price = examinaList.get(position - 1).getOwnPayCost().toString();
					intent.putExtra("billRid", examinaList.get(position-1).getBillRid());
					intent.putExtra("paymentWay", examinaList.get(position-1).getOwnPaymentWay());
					intent.putExtra("price", price);
					startActivity(intent);
				}
			}
		});
		
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		// The notice appears as soon as the screen opens, before any bill data is shown.
		showDialog();
		
		setMessage(0);
		
	}
	
	@Override
	protected void onLoadData() throws NetworkException {
		
		// A new list is made on each load, so rows from a previous load do not remain.
		examinaList = new ArrayList<HospitalBillDto>();
		app.getServiceFactory().CreateHospitalBillService();
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		
		// Row maps are rebuilt from scratch on each message.
		list = new ArrayList<Map<String, String>>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.ENGLISH);
		// The empty case adds one row where only "noexamina_room" carries text and the other
		// fields are blank.
		if (examinaList.size() == 0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("examinaRoom", "");
			map.put("noexamina_room", "您没有待交费的项目");
			map.put("examinaName", "");
			map.put("examinaDate", "");
			map.put("examinaFinish", "");
			map.put("examina_line", "");
			list.add(map);
		}
		for (int i = 0; i < examinaList.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			
			
			String simpleDate = "";
			
			if (examinaList != null) {
				// createDateTime must be numeric text in epoch milliseconds; anything else makes
				// Long.parseLong throw NumberFormatException.
				simpleDate = sdf.format(Long.parseLong(examinaList.get(i).getCreateDateTime()));
			}
			
			map.put("examinaRoom", examinaList.get(i).getDepartmentName());				
			map.put("examinaName", examinaList.get(i).getPatientName());
			// Cleared for real bill rows so the empty-list notice stays hidden.
			map.put("noexamina_room", "");														// 没有待交费项目提示信息
			map.put("examinaDate", simpleDate);
			map.put("examinaFinish", examinaList.get(i).getOwnPayCost() + "元");
			map.put("examina_line", "-");
			list.add(map);
		}
		// Keys and view ids are paired by position, e.g. "examinaFinish" fills
		// R.id.examina_finish.
		adapter = new SimpleAdapter(this, list, R.layout.examina_list_item, 
				new String[] {"examinaRoom", "examinaName", "examinaDate", "examinaFinish", "noexamina_room", "examina_line"}, 
				new int[] {R.id.examina_room, R.id.examina_name, R.id.examina_date, R.id.examina_finish, R.id.noexamina_room, R.id.examina_line});
		examina_listView.setAdapter(adapter);	
	}
	
	//显示dialog
	private void showDialog() {
		dialog = new Dialog(this, R.style.new_dialog);
		// Inflated with a null parent; the dialog's own window provides the layout.
		View popupWindow_view = mInflater.inflate(R.layout.activity_dialog, null);
		//设置dialog标题
		TextView dialog_title = (TextView) popupWindow_view.findViewById(R.id.dialog_title);
		dialog_title.setText("支付须知");
		//设置dialog内容
		TextView dialog_content = (TextView) popupWindow_view.findViewById(R.id.dialog_content);
		dialog_content.setText("\r\n公费病人此处收费不能享受公费待遇，医保病人只支持医保统筹病人交费，" +
				"且自付部分不能用医保卡上的钱支付。\r\n当日退诊查费请到综合楼一楼挂号大厅人工窗口办理"
				+ "\r\n"	 + "退诊疗费请到综合楼二楼收费大厅人工窗口办理"
				+"\r\n"   +"需要收费票据者请到综合楼二楼收费大厅人工窗口打印票据。"
				+"\r\n" + "请您保持手机在线，以便及时接收就诊相关信息。");
		dialog.setContentView(popupWindow_view);
		// 获得window窗口
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// 获取屏幕的高和宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeigh = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		// 设置窗口的参数
		lp.gravity = Gravity.CENTER;
		
		// With centre gravity, y moves the dialog down from the centre: on a 1920-pixel-high
		// screen, 1920 / 25 = 76 by integer division, plus 16, gives 92 pixels.
		lp.y = screenHeigh / 25 + 16;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f;
		// The changed layout params only take effect once written back to the window.
		dialogWindow.setAttributes(lp);

		dialog.show();
		
		// The OK button is looked up in the dialog's own content, after show(), and only dismisses
		// the dialog.
		Button btn_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
