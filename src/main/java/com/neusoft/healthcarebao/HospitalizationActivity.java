/*
 * Shows one hospital stay's bill summary: settlement time, own advance payment, own cost, balance,
 * medical insurance cost and total cost. It plugs into HealthcarebaoNetworkActivity. onGetLayout
 * supplies the layout, and onInit sets up the back bar, reads the visit identifiers from the
 * Intent extras and finds the text views. onLoadData posts message 1, and onHandleMessage answers
 * it by copying the fields of billDto into the views.
 */
package com.neusoft.healthcarebao;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 住院明细界面
 * 
 *
 */
public class HospitalizationActivity extends HealthcarebaoNetworkActivity{

	private String userid;
	private String VisitId;
	private String HisSettleDate;
	private TextView his_settle_date;//交款时间
	private TextView psersonal_pay;//个人缴款
	private TextView personal_total;//个人消费
	private TextView personal_balance;//个人余额
	private TextView yibaoprice;//医保消费
	private TextView allprice;//总计费用
	private String HisHospitalId;
	/**
	 * Created with the field, so iniUI always has a DTO to read; onLoadData does not replace it.
	 */
	private HospitalBillDto billDto = new HospitalBillDto();

	@Override
	protected int onGetLayout() {
		return R.layout.activity_hospitalization;
	}

	private void initBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("住院明细");
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				HospitalizationActivity.this.finish();
			}
		});
	}

	@Override
	protected void onInit() {
		initBar();
		// Each extra is read by name; an extra the caller did not put in the Intent comes back as
		// null.
		userid = getIntent().getStringExtra("userid");
		VisitId = getIntent().getStringExtra("VisitId");
		HisSettleDate = getIntent().getStringExtra("HisSettleDate");
		HisHospitalId = getIntent().getStringExtra("HisHospitalId");
		his_settle_date = (TextView) findViewById(R.id.his_settle_date);
		psersonal_pay = (TextView) findViewById(R.id.psersonal_pay);
		personal_total = (TextView) findViewById(R.id.personal_total);
		personal_balance = (TextView) findViewById(R.id.personal_balance);
		yibaoprice = (TextView) findViewById(R.id.yibaoprice);
		allprice = (TextView) findViewById(R.id.allprice);
		
	}

	@Override
	protected void onLoadData() throws NetworkException {
		
	
		// Message code 1 is the only one onHandleMessage acts on.
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			iniUI();
		}
	}

	/**
	 * Each text view takes one DTO getter, and the values are shown as the DTO returns them.
	 */
	private void iniUI() {
		his_settle_date.setText(billDto.getHisSettleDateText());
		psersonal_pay.setText(billDto.getOwnAdvanceFee());
		personal_total.setText(billDto.getOwnPayCost());
		personal_balance.setText(billDto.getOwnBalance());
		yibaoprice.setText(billDto.getMedicarePayCost());
		allprice.setText(billDto.getTotalPayCost());
	}

}
