/*
 * Lists the items of one hospital bill and pays for it through the Alipay SDK. The intent supplies
 * the total price and the bill id; onLoadData fetches the bill items and the order string for that
 * bill from the hospital bill service, then calls setMessage(1), and onHandleMessage answers what
 * 1 by calling init to fill the list and the total labels. Pressing the pay button hands the
 * stored order string to PayTask on a worker thread, and mHandler receives the result on the UI
 * thread. A resultStatus of 9000 starts a network sync of the payment, whose outcome comes back as
 * message 4 or 5.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.newdto.PaymentWayType;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalBillService;
import com.neusoft.healthcarebao.util.Result;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExaminaRoomListActivity extends HealthcarebaoNetworkActivity {

	private ListView examina_listView;
	private IHospitalBillService svc;
	private LayoutInflater mInflater;
	private SimpleAdapter adapter;
	private String totalStr;
	/**
	 * Starts as an empty string so the equals check in the pay click handler has a value before
	 * onLoadData assigns the order string.
	 */
	private String payInfoStr = "";
	private Button gotoPay;
	private String billRid;
	private String paymentWay;
	/**
	 * Written by the sync worker thread just before it sends message 4, and read only by case 4 of
	 * mHandler.
	 */
	private String returnValue;
	private Dialog dialog;
	private List<HospitalBillDto> billList;
	private TextView tv_total_pay, tv_total_show;
	private ActionBar actionBar;
	/**
	 * Only the pay result uses a named code; the codes 3, 4 and 5 appear as literals in the click
	 * handler and in mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	@Override
	protected int onGetLayout() {
		return R.layout.examinaroom_list;
	}

	private void initBar() {
		actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("交费详情");
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onInit() {
		initBar();
		this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// totalStr is shown as received with "元" appended, and billRid keys both service calls and
		// the payment sync.
		totalStr = this.getIntent().getStringExtra("price");
		billRid = this.getIntent().getStringExtra("billRid");
		paymentWay = this.getIntent().getStringExtra("paymentWay");
		tv_total_pay = (TextView) this.findViewById(R.id.tv_total_pay);
		tv_total_show = (TextView) this.findViewById(R.id.tv_total_show);
		gotoPay = (Button) this.findViewById(R.id.gotoPay);
		gotoPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Copied into a final local so the runnables below can capture the value of
				// payInfoStr at the moment of the tap.
				final String orderInfo = payInfoStr;
				Log.e("", "orderInfo;" + orderInfo);
				// 返回 16003 时提示支付超时
				if (!orderInfo.equals("16003")) {
					// pay blocks until the Alipay screen returns, so it runs on its own thread
					// and hands the result back through mHandler.
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							PayTask alipay = new PayTask(ExaminaRoomListActivity.this);
							String result = alipay.pay(orderInfo, true);

							// The raw result string travels as msg.obj, and case SDK_PAY_FLAG
							// parses it with Result.
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}
					};

					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else {
					// The timeout branch also posts through mHandler from a thread, so case 3
					// shows the text on the UI thread.
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = "支付超时";
							mHandler.sendMessage(msg);
						}
					};

					Thread payThread = new Thread(payRunnable);
					payThread.start();
				}

			}
		});
	}

	private void init() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// Builds one row map per bill item, and the keys must match the from array below. For
		// example, a total of "2" with unit "盒" becomes "2盒", and a price of 3.5 becomes "3.5元".
		for (int i = 0; i < billList.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("medicine_name", billList.get(i).getItemName());
			map.put("medicine_num", billList.get(i).getItemTotal() + billList.get(i).getUnit());
			map.put("medicine_price", billList.get(i).getItemPrice() + "元");
			map.put("medicine_allprice", billList.get(i).getTotalCost() + "元");
			list.add(map);
		}

		// Both labels show the same total passed in the intent, not a sum of the rows.
		tv_total_pay.setText(totalStr + "元");
		tv_total_show.setText(totalStr + "元");
		examina_listView = (ListView) findViewById(R.id.examina_listView);
		// The from and to arrays pair by position, so the first key fills R.id.medicine_name, and
		// so on.
		adapter = new SimpleAdapter(ExaminaRoomListActivity.this, list, R.layout.examinaroom_list_item, new String[] { "medicine_name", "medicine_num", "medicine_price", "medicine_allprice" }, new int[] {
				R.id.medicine_name, R.id.medicine_num, R.id.medicine_price, R.id.medicine_allprice });
		examina_listView.setAdapter(adapter);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		billList = new ArrayList<HospitalBillDto>();
		svc = app.getServiceFactory().CreateHospitalBillService();
		// If this call throws NetworkException, billList keeps the empty list assigned above.
		billList = svc.GetBillItemByBillRid(app.getToken(), billRid);
		// This order string is later passed unchanged to PayTask.pay.
		payInfoStr = svc.GetPaymentInfo(app.getToken(), billRid);
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			init();
		}
	}

	private void showDialog() {
		dialog = new Dialog(ExaminaRoomListActivity.this, R.style.new_dialog);
		View view = mInflater.inflate(R.layout.activity_dialog, null);
		TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
		dialog_title.setText("支付须知");
		TextView dialog_content = (TextView) view.findViewById(R.id.dialog_content);
		dialog_content.setText("\r\n公费病人此处收费不能享受公费待遇，医保病人只支持医保统筹病人交费，且自付部分不能用医保卡上的钱支付。\r\n当日退诊查费请到综合楼一楼挂号大厅人工窗口办理\r\n退诊疗费请到综合楼二楼收费大厅人工窗口办理\r\n需要收费票据者请到综合楼二楼收费大厅人工窗口打印票据。\r\n请您保持手机在线，以便及时接收就诊相关信息。");
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeigh = dm.heightPixels; // 屏幕高度（像素）
		int widthPixels = dm.widthPixels; // 屏幕宽度（像素）
		lp.gravity = Gravity.CENTER;
		// Adds to the centred position a vertical offset that scales with screen height. For
		// example, 1920 px gives 1920 / 25 + 16 = 76 + 16 = 92 px.
		lp.y = screenHeigh / 25 + 16;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		dialog.show();
		// Looked up through the dialog, because the button belongs to the view set as its content
		// at setContentView.
		Button btn_ok = (Button) dialog.findViewById(R.id.dialog_ok);

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Created during field initialisation on the thread that builds the activity, so handleMessage
	 * runs on the UI thread, where toasts and startActivity are allowed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// msg.obj is the result text of pay: resultStatus={...};memo={...};result={...}.
				Result result = new Result((String) msg.obj);
				Log.e("", "交费日志" + result.toString());
				// Only "9000" leads to the sync; any other status is just logged.
				if (result.resultStatus().equals("9000")) {
					// The sync call goes over the network, so it runs on its own thread and
					// reports back through mHandler.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								// The worker sends 4 after a successful call and 5 when the call
								// throws NetworkException.
								returnValue = svc.PaymentSuccessSyncSubsequentTreatment(billRid, PaymentWayType.AlipayClient.value, app.getToken());
								mHandler.sendEmptyMessage(4);
							} catch (NetworkException e1) {
								e1.printStackTrace();
								mHandler.sendEmptyMessage(5);
							}
						}
					}).start();
				}
				break;
			}
			case 4: {
				// A reply containing "null" anywhere counts as still reconciling, so the activity
				// stays open and no navigation happens.
				if (returnValue.contains("null")) {
					Toast.makeText(ExaminaRoomListActivity.this, "对账中。。。请稍后", Toast.LENGTH_LONG).show();
					break;
				}
				Toast.makeText(ExaminaRoomListActivity.this, "支付成功", Toast.LENGTH_LONG).show();
				// On a confirmed sync, the app opens AppUiFrameActivity and closes this screen.
				Intent intent = new Intent(ExaminaRoomListActivity.this, AppUiFrameActivity.class);
				ExaminaRoomListActivity.this.startActivity(intent);
				finish();
				break;
			}
			case 5: {
				Toast.makeText(ExaminaRoomListActivity.this, "网络异常，支付结果同步失败，请稍后查看", Toast.LENGTH_LONG).show();
				break;
			}
			case 3: {
				// The timeout text is wrapped in Result and shown through its toString.
				Result result = new Result((String) msg.obj);
				Toast.makeText(ExaminaRoomListActivity.this, result.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

}
