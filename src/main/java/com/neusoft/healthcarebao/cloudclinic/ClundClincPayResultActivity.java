/*
 * Shows the result screen after a cloud-clinic payment, with fee, date, department and doctor
 * taken from the "contextData" bundle in the launching Intent. Three radio-like rows let the user
 * pick an invoice option; each tap sets invoiceType and swaps the circle images. Confirming shows
 * a notice dialog for the electronic or paper choice and otherwise goes straight on. Every exit to
 * the booking list goes through toCloudRegisterInfoList, which also finishes this activity.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicList2Activity;
import com.neusoft.sysucc.app.patient.R;

import zhangphil.iosdialog.widget.AlertDialog;

public class ClundClincPayResultActivity extends HealthcarebaoActivity{

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_result_title)
	TextView tvResultTitle;
	@BindView(R.id.iv_result)
	ImageView ivResult;
	@BindView(R.id.tv_fee)
	TextView tvFee;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_dept)
	TextView tvDept;
	@BindView(R.id.tv_doc)
	TextView tvDoc;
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
	@BindView(R.id.lly_back)
	LinearLayout llyBack;
	@BindView(R.id.btn_enter_clinic_room)
	Button btnEnterClinicRoom;
	@BindView(R.id.btn_confirm)
	Button btnConfirm;
	private Bundle bundle;
	private String visitUid = "";
	private String payResultCode = "";
	private String payResult = "";
	private String resultTile = "";
	private String patientName = "";
	/**
	 * Stays -1 until a row is tapped; then 0 means electronic, 1 paper and 2 none.
	 */
	private int invoiceType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_clinic_pay_result);
		// bind has to follow setContentView so the annotated views exist when initView fills them.
		ButterKnife.bind(this);
		initView();
	}

	private void initView(){

		// The "payResult" extra is stored in visitUid.
		visitUid = getIntent().getStringExtra("payResult");
		payResultCode = getIntent().getStringExtra("payResultCode");
		patientName = getIntent().getStringExtra("patientName");
		// The Intent has to carry the "contextData" bundle. Missing keys fall back to empty
		// strings, so a bundle with no totalFee shows a blank amount in both fee fields.
		bundle = getIntent().getBundleExtra("contextData");
		resultTile = getIntent().getStringExtra("resultTile");
		String fee = bundle.getString("totalFee", "");
		String date = bundle.getString("regDate","");
		String deptName = bundle.getString("deptName","");
		String docName = bundle.getString("docName","");
		tvDept.setText(deptName);
		tvDoc.setText(docName);
		tvDate.setText(date);
		tvFee.setText(fee);
		tvPayFee.setText(fee);
	}

	@OnClick({R.id.btn_confirm, R.id.lly_back, R.id.lly_ele, R.id.lly_paper, R.id.lly_no, R.id.btn_enter_clinic_room})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_confirm:


				// For the electronic choice, the positive button proceeds. The negative button
				// only closes the dialog, leaving the user here to change the choice.
				if(invoiceType == 0){
					new AlertDialog(this).builder()
							.setMsg("电子票据一经开出，不允许换开纸质票据，如需纸质票据，请直接去1号楼2楼收费处窗口办理，谢谢。").setGravity(Gravity.LEFT)
							.setMsgSize(17)
							.setMsgPadding(7, 21, 7, 21)
							.setBtnTextSize(17)
							.setPositiveButton("确认", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									toCloudRegisterInfoList();
								}
							}).
							setNegativeButton("返回", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).
							show();
				}else if(invoiceType == 1){
					// For the paper choice, there is a single acknowledge button, which proceeds.
					new AlertDialog(this).builder()
							.setMsg("如需门诊医疗收费收据(票据），请前往1号楼二楼或者2号楼一楼收费处10号窗口办理，谢谢。").setGravity(Gravity.LEFT)
							.setMsgSize(17)
							.setMsgPadding(7, 21, 7, 21)
							.setBtnTextSize(17)
							.setPositiveButton("我已阅读", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									toCloudRegisterInfoList();
								}
							}).
							show();
				}else if(invoiceType == 2){
					// No invoice, or no choice made yet (-1), proceeds without a dialog.
					toCloudRegisterInfoList();
				}else {
					toCloudRegisterInfoList();
				}
				break;
			case R.id.btn_enter_clinic_room:
                toCloudRegisterInfoList();
				break;
			case R.id.lly_back:
				onBackPressed();
				break;
			case R.id.lly_ele:
				// circular02 marks the chosen row and circular01 the other two, so exactly one row
				// looks selected.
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
			default:
				break;
		}
	}
	private void toCloudRegisterInfoList(){
		// finish follows startActivity so Back from the booking list does not return to this
		// result screen.
		Intent intent = new Intent(ClundClincPayResultActivity.this, BookingCloudClinicList2Activity.class);
		startActivity(intent);
		finish();
	}


}
