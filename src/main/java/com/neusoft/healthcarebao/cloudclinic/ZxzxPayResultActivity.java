/*
 * Shows a payment-success screen and, when an order item was paid, offers a button to
 * ZxzxCheckPayResultActivity. onInit reads the item, card, visit, patient, result code, title and
 * context bundle from the launching intent and always sets the content text to the fixed success
 * message. It branches on orderItemId: when empty it hides the enter button, otherwise it hides
 * the hint text and pops PickDialog with the paid-prescription notice from the app parameters.
 * onHandleMessage then sets the title and wires the button to forward the visit, card and item
 * fields. onLoadData fetches nothing.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid.ZxzxCheckPayResultActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 支付结果页
 */
public class ZxzxPayResultActivity extends HealthcarebaoNetworkActivity {

	/** 进门诊按钮 */
	private Button btn_enter_clinic_room;

	/** 提交结算按钮 */
	private Button btn_submit_pay;

	/** 就诊编号 */
	private String visitUid = "";

	/** 提交支付返回码 */
	private String payResultCode = "";

	/** 支付结果 */
	private String payResult = "";

	/** 线上或线下标题 */
	private String resultTile = "";

	/** 患者姓名 */
	private String patientName = "";

	/** 卡序号 */
	private String cardId = "";

	/** 执行项目名 */
	private String orderItemName = "";

	/** 执行项目id */
	private String orderItemId = "";

	/** 上下文数据 */
	private Bundle bundle;

	/**
	 * 接口
	 */
	private ICloudClinicService service;

	private TextView tv_result_title;

	private TextView tv_result_content;

	private TextView tv_result_his_hint;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_cloud_clinic_pay_result;
	}

	@Override
	protected void onInit() {

		// Only these two reads are guarded; if one throws, the field keeps its "" default and the
		// catch swallows the exception. A missing extra returns null, which replaces the default.
		try {
			// 执行项目名
			orderItemName = getIntent().getStringExtra("orderItemName");

			// 执行项目id
			orderItemId = getIntent().getStringExtra("orderItemId");
		} catch (Exception e) {

		}

		// 卡序号
		cardId = getIntent().getStringExtra("cardId");

		// 就诊编号
		visitUid = getIntent().getStringExtra("visitUid");

		// Stored from the intent for this page.
		payResultCode = getIntent().getStringExtra("payResultCode");

		// 患者姓名
		patientName = getIntent().getStringExtra("patientName");

		// 上下文参数
		bundle = getIntent().getBundleExtra("contextData");

		// 标题
		resultTile = getIntent().getStringExtra("resultTile");

		btn_enter_clinic_room = (Button) findViewById(R.id.btn_enter_clinic_room);
		tv_result_title = (TextView) findViewById(R.id.tv_result_title);

		tv_result_his_hint = (TextView) findViewById(R.id.tv_result_his_hint);

		// 没有执行项目id时隐藏进门诊按钮，否则隐藏提示并弹出已付处方须知
		if (TextUtils.isEmpty(orderItemId)) {

			btn_enter_clinic_room.setVisibility(View.GONE);

		} else {
			tv_result_his_hint.setVisibility(View.GONE);
			// The dialog text is the paid-prescription notice held in the application's
			// parameters.
			PickDialog pickDialog = new PickDialog(
					this,
					((MyApp) getApplication()).getAppParam()
					.getPaid_recipe_notice());
			pickDialog.show();
		}

		tv_result_content = (TextView) findViewById(R.id.tv_result_content);
		tv_result_content.setText("支付成功");

		/*
		 * 线上或线下挂号提示信息
		 */
		tv_result_his_hint = (TextView) findViewById(R.id.tv_result_his_hint);

		// 初始化actionbar
		initActionBar();

	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

		// 显示页面控件
		iniUi();

	}

	/**
	 * 显示页面控件
	 */

	private void iniUi() {

		// The title is set only once a message is handled, not in onInit.
		tv_result_title.setText(resultTile);

		// Each call replaces the previous listener, so handling several messages still leaves one
		// click action.
		btn_enter_clinic_room.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The visit, card and item values forwarded here are those read in onInit, which
				// may be null when the extras were absent.
				Intent intent = new Intent(ZxzxPayResultActivity.this, ZxzxCheckPayResultActivity.class);

				intent.putExtra("visitUid", visitUid);

				intent.putExtra("cardId", cardId);

				intent.putExtra("orderItemName", orderItemName);

				intent.putExtra("orderItemId", orderItemId);

				startActivity(intent);
			}
		});

	}

	/**
	 * 初始化actionbar
	 */
	private void initActionBar() {

		ActionBar mActionBar = (ActionBar) findViewById(R.id.ab_title);
		mActionBar.setTitle("处方支付结果");
		mActionBar.setShowHome(true);

	}

	/**
	 * Single-button notice dialog; the text given to the constructor is applied when the content
	 * view is built in onCreate, which runs on the first show.
	 */
	class PickDialog extends Dialog {

		private Context context;

		private String report_notice;

		public PickDialog(Context context, String report_notice) {

			// Uses the app's blend_theme_dialog style rather than the default dialog theme.
			super(context, R.style.blend_theme_dialog);

			this.context = context;

			this.report_notice = report_notice;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);

			// Inflated with no parent, so the layout root's own layout parameters are not applied.
			RelativeLayout mContentView = (RelativeLayout) LayoutInflater.from(
					this.context).inflate(R.layout.dialog2, null);

			Button dialog_ok_btn_txt = (Button) mContentView
					.findViewById(R.id.dialog_ok_btn_txt);

			TextView dialog_content_txt = (TextView) mContentView
					.findViewById(R.id.dialog_content_txt);

			dialog_content_txt.setText(report_notice);

			// The OK button only dismisses; it triggers nothing on the activity.
			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dismiss();

				}
			});

			this.setContentView(mContentView);
		}
	}
}
