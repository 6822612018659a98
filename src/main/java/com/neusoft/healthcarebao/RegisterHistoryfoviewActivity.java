/*
 * Shows the details of one past registration and lets the user pay or ask for a refund from it.
 * onInit copies the order fields out of the Intent extras and picks the hospital whose name
 * matches. onLoadData then posts message 3, and onHandleMessage answers it with iniUi, which fills
 * the list and sets the action button from processState. The button label decides what pay_onClick
 * does: "交费" stores SAVETYPE_INTERNET in saveTpye and calls save, while "退费" opens the
 * refund-reason screen. Message 1 carries a cancel reply, and on "1" the order id is handed back
 * with result code 80001 and the screen closes.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ButtonFastClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：挂号历史 详情。
 */
public class RegisterHistoryfoviewActivity extends HealthcarebaoNetworkActivity {

	private ListView listview;

	private String doctorName;
	private String deptName;
	private String deptCode;
	private String hospitalCode;
	private String hospitalName;
	private String roomCode;
	private String roomName;
	private String selectedTime;
	private String patientName;
	private String seeDoctorType;
	private String hintRegPay;
	private String regFee;
	private String diagnose;
	private HospitalInfoDto currentHospitalInfoDto;
	private ArrayList<HospitalInfoDto> hospitalList;
	private ArrayList<ConfigDto> internetPayDtos;
	private String selectedDate;
	private Date sysDate;
	private String doctorCode;
	private String processState;
	private String payType;
	private String submitDate;
	private String visitId;
	private String payTotalCost;
	private String payTimeOut;
	private String position;

	/**
	 * Kept from pay_onClick so the handler can re-enable it when a pay attempt yields no payment
	 * options.
	 */
	private View payButton;
	private View cancelButton;
	// 挂号订单号
	private String order_id;

	private String met_nuo_order_id;

	// 保存标识：取消
	private final static int SAVETYPE_CANCEL = 1;
	private final static int SAVETYPE_INTERNET = 0;


	/**
	 * Chooses the branch in onSave. pay_onClick sets it to SAVETYPE_INTERNET and the cancel button
	 * sets it to SAVETYPE_CANCEL, each just before calling save.
	 */
	private int saveTpye;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_subscribeinfoview;
	}

	@Override
	protected void onInit() {
		listview = (ListView) findViewById(R.id.subscribeinfo_listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listItemClick(position, id);
			}
		});
		// 获取医生代码
		doctorCode = getIntent().getStringExtra("doctorCode");
		// 获取状态
		processState = getIntent().getStringExtra("processState");
		// 获取医生名称
		doctorName = getIntent().getStringExtra("doctorName");
		// 获取科室代码
		deptCode = getIntent().getStringExtra("deptCode");
		// 获取诊室名称
		roomName = getIntent().getStringExtra("roomName");
		// 获取医院代码
		hospitalCode = getIntent().getStringExtra("hospitalCode");
		// 获取医院名称
		hospitalName = getIntent().getStringExtra("hospitalName");
		// 科室名称
		deptName = getIntent().getStringExtra("deptName");
		// 获取就诊人姓名
		patientName = getIntent().getStringExtra("patientName");
		// 获取诊疗类型
		seeDoctorType = getIntent().getStringExtra("seeDoctorType");
		// 挂号订单号
		order_id = getIntent().getStringExtra("order_id");
		met_nuo_order_id = getIntent().getStringExtra("met_nuo_order_id");
		// 获取挂号费
		regFee = getIntent().getStringExtra("regFee");
		// diagnose 诊断
		diagnose = getIntent().getStringExtra("diagnose");
		// 诊室代码
		roomCode = getIntent().getStringExtra("roomCode");

		// 支付类型
		payType = getIntent().getStringExtra("payType");

		// 支付总金额
		payTotalCost = getIntent().getStringExtra("PayTotalCost");

		// 就诊时间
		submitDate = getIntent().getStringExtra("submitDate");
		// 就诊卡卡号
		visitId = getIntent().getStringExtra("VisitId");

		// The hospital list extra is optional, and the first entry whose name equals hospitalName
		// wins. When the extra is absent or nothing matches, currentHospitalInfoDto stays null and
		// the first row falls back to the app name.
		Serializable hospitalListExtra = getIntent().getSerializableExtra(
				"hospitalList");
		if (hospitalListExtra != null) {
			hospitalList = (ArrayList<HospitalInfoDto>) hospitalListExtra;
			if (!(hospitalList == null)) {
				for (HospitalInfoDto dto : hospitalList) {
					if (dto.getHospitalName().equals(hospitalName)) {
						currentHospitalInfoDto = dto;
						break;
					}
				}
			}
		}
		// 获取预约日期
		selectedTime = getIntent().getStringExtra("selectedTime");
		app = (MyApp) getApplication();
		initActionBar();
	}

	/**
	 * Runs from the handler on message 3, so it runs after onLoadData. processState must be null
	 * or an integer string, or Integer.parseInt throws; null counts as status 0.
	 */
	private void iniUi() {
		SimpleAdapter ap = new SimpleAdapter(this, getPersonalData(),
				R.layout.list_item_title_with_arrow, new String[] { "tv_title",
						"iv_arrow" }, new int[] { R.id.tv_title, R.id.iv_arrow });
		listview.setAdapter(ap);
		int status = 0;
		if (processState != null) {
			status = Integer.parseInt(processState);
		}
		Button btn = (Button) findViewById(R.id.subscribeinfoviewactivity_btnSubmit);
		Button returnReg = (Button) findViewById(R.id.subscribeinfoviewactivity_cancelreg_submit);
		View button_layout = findViewById(R.id.subscribeinfoviewactivity_returnreg_button_layout);
		// Both branches hide the cancel button, so it is always gone and the bar's visibility
		// below depends on btn alone.
		if (status == 0) {
			returnReg.setVisibility(View.GONE);
		} else {
			returnReg.setVisibility(View.GONE);
		}
		String hinttext = "";
		// Statuses 0 and 6, and any value not listed, show "交费"; 1, 3 and 7 show "退费"; -1, 2, 4, 5
		// and 8 to 11 hide the button. For example, processState "3" gives "退费", and "12" falls to
		// default and gives "交费".
		switch (status) {
		case -1:
			hinttext = "hide";
			break;
		case 0:
			hinttext = "交费";
			break;
		case 1:
			hinttext = "退费";
			break;
		case 2:
			hinttext = "hide";
			break;
		case 3:
			hinttext = "退费";
			break;
		case 4:
			hinttext = "hide";
			break;
		case 5:
			hinttext = "hide";
			break;
		case 6:
			hinttext = "交费";
			break;
		case 7:
			hinttext = "退费";
			break;
		case 8:
			hinttext = "hide";
			break;
		case 9:
			hinttext = "hide";
			break;
		case 10:
			hinttext = "hide";
			break;
		case 11:
			hinttext = "hide";
			break;
		default:
			hinttext = "交费";
			break;
		}
		if (hinttext.equals("hide")) {
			btn.setVisibility(View.GONE);
		} else if (getString(R.string.app_ispayment).equals("true")) {
			button_layout.setVisibility(View.VISIBLE);
			btn.setText(hinttext);
		}

		// Hides the whole button bar when neither button shows, for example for status 2.
		if (returnReg.getVisibility() == View.GONE
				&& btn.getVisibility() == View.GONE) {
			button_layout.setVisibility(View.GONE);
		}

	}

	/**
	 * Branches on the label iniUi set, so these text compares must match the switch strings
	 * exactly. A fast repeat tap returns before anything else.
	 */
	public void pay_onClick(View v) {
		// 防止快速点击事件
		if (ButtonFastClick.isFastDoubleClick()) {
			return;
		}
		payButton = v;
		Button btn = (Button) findViewById(R.id.subscribeinfoviewactivity_btnSubmit);
		if (btn.getText().toString().equals("交费")) {
			saveTpye = SAVETYPE_INTERNET;
			save();
		} else if (btn.getText().toString().equals("退费")) {
			Intent i = new Intent(RegisterHistoryfoviewActivity.this,
					SelectreturnpayreasonActivity.class);
			i.putExtra("reg_pay_order_id", order_id);
			// The refund-reason screen gets the order id under reg_pay_order_id and is started
			// with request code 8000.
			startActivityForResult(i, 8000);
		}
	}

	private void initActionBar() {
		ActionBar ab = (ActionBar) RegisterHistoryfoviewActivity.this
				.findViewById(R.id.ab_title);
		ab.setTitle("挂号信息一览");
		ab.setShowHome(true);
		ab.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});

	}

	/**
	 * Builds the eight list rows in a fixed order, so row 0 is the hospital and listItemClick
	 * positions follow this order. Only the hospital row gets the arrow image, and only when a
	 * hospital was matched.
	 */
	private List<Map<String, Object>> getPersonalData() {
		List<Map<String, Object>> ll = new ArrayList<Map<String, Object>>();
		Map<String, Object> item;

		item = new HashMap<String, Object>();
		if (!(currentHospitalInfoDto == null)) {
			item.put("tv_title", currentHospitalInfoDto.getHospitalName());
			item.put("iv_arrow", R.drawable.common_left);
		} else {
			item.put("tv_title", getString(com.lorritec.newask.R.string.app_name));
		}
		ll.add(item);

		item = new HashMap<String, Object>();
		item.put("tv_title", "科室：" + deptName);
		ll.add(item);
		item = new HashMap<String, Object>();
		// Compares roomName with the text "null" to cover an extra that held that word. A missing
		// extra would throw here, so roomName must be present.
		if (!roomName.equals("null")) {
			item.put("tv_title", "诊室：" + roomName);
		} else {
			item.put("tv_title", "诊室：");
		}
		ll.add(item);

		item = new HashMap<String, Object>();
		// Shows the label alone when position is null or the text "null".
		if (position != null && !position.equals("null")) {
			item.put("tv_title", "诊室位置：" + position);
		} else {
			item.put("tv_title", "诊室位置：");
		}
		ll.add(item);

		item = new HashMap<String, Object>();
		// Unlike roomName, visitId is checked for null first, and both null and "null" show "无".
		if (!(visitId == null) && !visitId.equals("null")) {
			item.put("tv_title", "诊断卡号：" + visitId);
		} else {
			item.put("tv_title", "诊断卡号：无");
		}
		ll.add(item);

		item = new HashMap<String, Object>();
		item.put("tv_title", "医生：" + doctorName);
		ll.add(item);
		item = new HashMap<String, Object>();
		item.put("tv_title", "就诊时间：\n" + submitDate);
		ll.add(item);

		item = new HashMap<String, Object>();
		item.put("tv_title", "看诊人：" + patientName);
		ll.add(item);
		return ll;
	}

	private void listItemClick(int position, long id) {
		switch (position) {
		case 0:
			if (!(currentHospitalInfoDto == null)) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 取消
	 * 
	 * @param v
	 */
	public void subscribeinfoviewactivity_cancelreg_submit_onClick(View v) {
		if (ButtonFastClick.isFastDoubleClick()) {
			return;
		}
		saveTpye = SAVETYPE_CANCEL;
		save();
	}

	@Override
	protected void onSave() throws NetworkException {
		// Takes the handler message from the base class. Only SAVETYPE_INTERNET sets what, to 0,
		// which the handler reads as the pay reply; for SAVETYPE_CANCEL the message is posted with
		// whatever what it came with.
		Message m = getHandlerMessage();
		switch (saveTpye) {
		case SAVETYPE_CANCEL:
			break;
		case SAVETYPE_INTERNET:
			m.what = 0;
			break;
		}
		setMessage(m);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onLoadData() throws NetworkException {
		if (roomCode == null || roomCode.isEmpty() || roomCode.equals("null")) {
		}
		// Always posts 3, whatever roomCode holds, so iniUi builds the list on the handler side.
		setMessage(3);
	}

	@Override
	protected void onHandleMessage(Message m) {
		switch (m.what) {
		case 1:
			String temp0 = "";
			if (m.obj != null) {
				temp0 = m.obj.toString();
			}
			// A reply of "1" means the cancel went through; a null obj becomes "" and counts as
			// failure. Result code 80001 hands order_id back to the caller.
			if (temp0.equals("1")) {
				Toast.makeText(RegisterHistoryfoviewActivity.this,
						R.string.hint_cancel_reg_success, Toast.LENGTH_SHORT)
						.show();
				Intent i = new Intent(RegisterHistoryfoviewActivity.this,
						RegisterHistoryActivity.class);
				i.putExtra("order_id", order_id);
				setResult(80001, i);
				finish();
			} else {
				// A reply containing "发生错误" gets a fixed message instead of the raw reply text.
				if (temp0.contains("发生错误")) {
					Toast.makeText(RegisterHistoryfoviewActivity.this,
							"取消失败，原因:2131624208", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(RegisterHistoryfoviewActivity.this,
							"取消失败，原因:" + temp0, Toast.LENGTH_LONG).show();
				}
				if (cancelButton != null) {
					cancelButton.setEnabled(true);
				}
			}
			break;
		case 3:
			iniUi();// 初始化ui显示
			break;
		case 0:
			// With no payment options in internetPayDtos, the pay button is made tappable again.
			if (internetPayDtos == null || internetPayDtos.size() == 0) {
				if (payButton != null)
					payButton.setEnabled(true);
				break;
			}
			break;
		// Message 2 and any unknown code both show the generic server error.
		case 2:
			Toast.makeText(RegisterHistoryfoviewActivity.this,
					R.string.hint_server_erro, Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(RegisterHistoryfoviewActivity.this,
					R.string.hint_server_erro, Toast.LENGTH_LONG).show();
			break;
		}
	}

}
