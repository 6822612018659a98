/*
 * Payment screen for an appointment. onInit reads the fee fields and order ids from the launching
 * Intent and shows them, while onLoadData asks the registration service for order info keyed by
 * reg_pay_order_id and keeps it in returnValue. The pay button hands that string to the Alipay
 * PayTask on a worker thread, or reports a timeout when the string equals "16003". Results come
 * back to mHandler: a 9000 status starts a background sync whose outcome arrives as message 4 or
 * 5.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.Result;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 支付部分
 * 
 */

public class AlipayActivity extends HealthcarebaoNetworkActivity {
	private IAppointmentRegistService registService;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	Button alipay_button;
	private String payType;
	private String payTotlaCost ;
	private String inspectFee;
	private String regFee;
	private String diagnose;
	private String reg_pay_order_id;
	private String met_nuo_order_id;
	private String selectedDate;
	/**
	 * Starts empty. onLoadData fills it with the order info used by the pay button, and the
	 * payment sync later overwrites it with the reply that message 4 checks.
	 */
	private String returnValue="";  //订单信息或服务端返回值

	@Override
	protected int onGetLayout() {
		return R.layout.activity_alipay;
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("付费");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	/**
	 *
	 * call alipay sdk pay. 调用SDK支付
	 *
	 */
	@Override
	protected void onInit() {
		initActionBar();  //initActionBar method
		// 获取参数

		app = (MyApp) this.getApplication();
		registService = app.getServiceFactory().CreateAppointmentRegistService();
		payType = this.getIntent().getStringExtra("PayType");
		payTotlaCost = this.getIntent().getStringExtra("PayTotlaCost");
		inspectFee = this.getIntent().getStringExtra("isPect");
		regFee = this.getIntent().getStringExtra("regFee");
		diagnose = this.getIntent().getStringExtra("diagnose");  //诊断
		reg_pay_order_id=this.getIntent().getStringExtra("reg_pay_order_id");
		//做UI界面的展示
		TextView pay_total_cost = (TextView) this.findViewById(R.id.pay_total_cost);
		Log.e("", "payTotlaCost" + payTotlaCost);
		// A literal "null" string is shown as 0元. The extra must be present, since equals is
		// called on it.
		if(!payTotlaCost.equals("null")) {
			pay_total_cost.setText(payTotlaCost + "元");
		}
		else {
			pay_total_cost.setText("0元");
		}
		TextView registerfee = (TextView) this.findViewById(R.id.registerfee);  //显示
		registerfee.setText(regFee + "元");
		TextView ispect = (TextView) this.findViewById(R.id.ispect);  //显示
		ispect.setText(diagnose + "元");
		TextView diagfee = (TextView) this.findViewById(R.id.diagfee);  //显示
		if(!inspectFee.equals("null")) {
			diagfee.setText(inspectFee);
		}
		else {
			diagfee.setText("0元");
		}
		met_nuo_order_id=this.getIntent().getStringExtra("met_nuo_order_id");
		selectedDate= this.getIntent().getStringExtra("selectedDate"); //预约日期

		alipay_button=(Button)findViewById(R.id.alipay_button);
		alipay_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Read at click time, so the pay button uses whatever onLoadData last stored.
				String orderInfo = returnValue;
				Log.e("", "orderInfo;" + orderInfo);
				// "16003" 表示号源超时
				if(!orderInfo.equals("16003")) {
					// Copied into a final local so the anonymous Runnable can capture it.
					final String orderInfo1 = orderInfo;
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							PayTask alipay = new PayTask(AlipayActivity.this);

							// pay blocks until the payment UI closes, which is why it runs on a
							// separate thread and reports back through mHandler.
							String result = alipay.pay(orderInfo1, true);
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}
					};
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				}else {
					// The timeout branch also posts through mHandler from a thread, so both
					// branches report as messages; what 3 carries the text to show.
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = "挂号超时，请重新挂号";
							mHandler.sendMessage(msg);
						}
					};

					Thread payThread = new Thread(payRunnable);
					payThread.start();
				}
			}


		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		try {
			// A NetworkException is caught and only logged, so returnValue keeps its previous
			// value, which is empty at first.
			returnValue =registService.submitOrderAndGetTn(reg_pay_order_id);
		} catch (NetworkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built with the no-argument Handler while the activity is constructed, so handleMessage runs
	 * on that thread's looper. This lets it show toasts and start activities for messages posted
	 * from the worker threads.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// Result parses the raw PayTask string. Only resultStatus 9000 goes on to the
					// sync; any other status ends here with no feedback.
					@SuppressWarnings("unchecked")
					Result result=new Result((String) msg.obj);
					Log.e("","交费日志"+result.toString());
					// 9000 表示支付成功
					if(result.resultStatus().equals("9000")) {
						// The sync call goes over the network, so it runs on its own thread and
						// reports back through mHandler.
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									returnValue = registService.paymentSuccessSyncSubsequentTreatment(reg_pay_order_id);
									Log.e("","returnValue/paymentSuccessSyncSubsequentTreatment"+returnValue);
									mHandler.sendEmptyMessage(4);
								} catch (NetworkException e) {
									e.printStackTrace();
									mHandler.sendEmptyMessage(5);
								}
							}
						}).start();
					}
					break;
				}
				case 4: {
					// Any "null" inside the sync reply, including a reply of just "null", is shown
					// as still reconciling. Otherwise the user is told to collect the number on
					// selectedDate and is sent to AppUiFrameActivity.
					if (returnValue.contains("null")) {
						Toast.makeText(AlipayActivity.this, "对账中。。。请稍后", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(AlipayActivity.this, "请在" + selectedDate + "，凭看诊人的身份证或户口本到收费处取号", Toast.LENGTH_LONG).show();
						Intent itent = new Intent(AlipayActivity.this, AppUiFrameActivity.class);
						startActivity(itent);
					}
					break;
				}
				case 5: {
					Toast.makeText(AlipayActivity.this, "网络异常，支付结果同步失败，请稍后查看", Toast.LENGTH_LONG).show();
					break;
				}
				case 3: {

					// The timeout text is wrapped in Result and shown through its toString.
					Result result=new Result((String) msg.obj);
					Toast.makeText(AlipayActivity.this, result.toString(), Toast.LENGTH_SHORT).show();

					break;
				}
				default:
					break;
			}
		};
	};

	/**
	 * Left empty because this screen routes its results through mHandler.
	 */
	@Override
	protected void onHandleMessage(Message msg) {

	}
}
