/*
 * Shows the result of a clinic payment and lets the user pick an invoice option before leaving the
 * screen. onCreate inflates the layout, binds views through the generated binding, and then calls
 * initView, which copies intent extras and the serialized prescription into the text views.
 * Clicking one of the three option rows sets invoiceType and redraws their icons. The confirm
 * button shows a notice dialog for the electronic or paper choice; otherwise it goes straight to
 * ClinicPaidListNewAcitivity, which replaces this screen.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.clinicpay.history.ClinicPaidListNewAcitivity;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.sysucc.app.patient.R;

import java.text.SimpleDateFormat;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 门诊缴费 缴费结果
 */
public class PayResultActivity extends HealthcarebaoActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.lly_back)
	LinearLayout llyBack;
	@BindView(R.id.iv_result)
	ImageView ivResult;
	@BindView(R.id.tv_result_title)
	TextView tvResultTitle;
	@BindView(R.id.tv_patient_name)
	TextView tvPatientName;
	@BindView(R.id.tv_cardno)
	TextView tvCardno;
	@BindView(R.id.tv_chufang_no)
	TextView tvChufangNo;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_pay_fee)
	TextView tvPayFee;
	@BindView(R.id.iv_ele)
	ImageView ivEle;
	@BindView(R.id.lly_ele)
	LinearLayout llyEle;
	@BindView(R.id.iv_paper)
	ImageView ivPaper;
	@BindView(R.id.lly_paper)
	LinearLayout llyPaper;
	@BindView(R.id.iv_no)
	ImageView ivNo;
	@BindView(R.id.lly_no)
	LinearLayout llyNo;
	@BindView(R.id.btn_confirm)
	Button btnConfirm;
	@BindView(R.id.scrollView1)
	ScrollView scrollView1;
	// 本次支付的处方
	private PrescriptionDto prescription;
	// 卡号
	private String cardNo;
	// 就诊号
	private String visitUid = "";
	// 支付结果状态码
	private String payResultCode ="";
	/**
	 * Filled from the "payResult" extra in initView; a missing extra leaves it null, not the empty
	 * default.
	 */
	private String payResult = "";
	private String resultTile = "";
	private String patientName;
	// 缴费时间
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

	/**
	 * 是否开电子发票 0 电子发票  1 纸质发票  2  不开
	 */
	private int invoiceType = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because the binding looks up every
		// field's view in this content view.
		setContentView(R.layout.activity_pay_result);
		ButterKnife.bind(this);
		// Runs after bind because it writes into the bound text views, which are null until then.
		initView();
	}

	/**
	 * The text views are filled only when a "contextData" bundle is present. Inside that bundle
	 * the prescription sits under the same key. Joining each value to "" turns a missing extra
	 * into the text "null" instead of passing null to setText.
	 */
	private void initView() {
		visitUid = getIntent().getStringExtra("visitUid");
		payResultCode = getIntent().getStringExtra("payResultCode");
		payResult = getIntent().getStringExtra("payResult");
		resultTile = getIntent().getStringExtra("resultTile");
		Bundle bundle = getIntent().getBundleExtra("contextData");
		if(bundle !=null){
			prescription = (PrescriptionDto)bundle.getSerializable("contextData");
			cardNo = getIntent().getStringExtra("cardNo");
            patientName = getIntent().getStringExtra("patientName");
			tvPatientName.setText(""+patientName);
			tvCardno.setText(""+cardNo);
			tvChufangNo.setText(""+prescription.getPrescriptionId());
			tvDate.setText(""+ prescription.getOrderDateTimeText());
			tvPayFee.setText(""+ prescription.getOrderTotalCost());
		}
	}

	/**
	 * The three option rows act as a radio group. Each sets invoiceType (0 electronic, 1 paper, 2
	 * none) and shows circular02 on its own icon and circular01 on the other two. For example,
	 * tapping lly_paper gives invoiceType 1, with only ivPaper drawn as circular02.
	 */
	@OnClick({R.id.lly_back, R.id.lly_ele, R.id.lly_paper, R.id.lly_no, R.id.btn_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.lly_back:
				onBackPressed();
				break;
			case R.id.lly_ele:
				invoiceType = 0;
				ivEle.setImageResource(R.drawable.circular02);
				ivPaper.setImageResource(R.drawable.circular01);
				ivNo.setImageResource(R.drawable.circular01);

				break;
			case R.id.lly_paper:
				invoiceType = 1;
				ivEle.setImageResource(R.drawable.circular01);
				ivPaper.setImageResource(R.drawable.circular02);
				ivNo.setImageResource(R.drawable.circular01);
				break;
			case R.id.lly_no:
				invoiceType = 2;
				ivEle.setImageResource(R.drawable.circular01);
				ivPaper.setImageResource(R.drawable.circular01);
				ivNo.setImageResource(R.drawable.circular02);
				break;
			case R.id.btn_confirm:
				// Only the electronic and paper choices show a dialog. For those, leaving the
				// screen waits on the dialog's positive button.
				if( invoiceType == 0 ){
					// 电子票据提示弹窗：点返回，回到结果页面，点确认，跳到已缴页面
					new AlertDialog(this).builder()
							.setMsg("电子票据一经开出，不允许换开纸质票据，如需纸质票据，请直接去1号楼2楼收费处窗口办理，谢谢。")
							.setGravity(Gravity.LEFT)
							.setMsgSize(17)
							.setMsgPadding(7, 21, 7, 21).setBtnTextSize(17)
							.setPositiveButton("确认", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									toClinicPaidList();
								}
							})
							.setNegativeButton("返回", new View.OnClickListener() {
								// The "返回" button runs no code, so the user stays on this result
								// page.
								@Override
								public void onClick(View v) {
								}
							})
							.show();
				}else if(invoiceType == 1 ){
					// 纸质票据提示弹窗：点我已阅读，直接跳到已缴费页面
					new AlertDialog(this).builder()
							.setMsg("如需门诊医疗收费收据(票据），请前往1号楼二楼或者2号楼一楼收费处10号窗口办理，谢谢。")
							.setGravity(Gravity.LEFT)
							.setMsgSize(17)
							.setMsgPadding(7, 21, 7, 21).setBtnTextSize(17)
							.setPositiveButton("我已阅读", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									toClinicPaidList();
								}
							}).show();
				}else if( invoiceType == 2){// 不开票
					// The 2 case and the -1 default (no row tapped yet) both skip any dialog.
					toClinicPaidList();
				}else{
					// 没有选发票，直接跳转到已缴费页面
					toClinicPaidList();
				}
				break;
		}
	}

	/**
	 * Finishing after startActivity takes this page off the back stack, so Back from the paid list
	 * does not come back to the payment result.
	 */
	private void toClinicPaidList(){
		Intent intent = new Intent(this, ClinicPaidListNewAcitivity.class);
		this.startActivity(intent);
		this.finish();
	}
}
