/*
 * Shows one outpatient prescription, with its header fields, its item list and its total, and then
 * steers the patient into paying for it. onLoadData fetches the items over the network into
 * regLists and listViewData, and any message other than 2 makes onHandleMessage bind them through
 * iniUi. The submit button takes one of two paths. When from is 0 it asks the insurance server
 * about the recipe, and the answer leads either to the unit dialog, to a trial settlement
 * (SITrialFee) or straight to toPay. Otherwise it shows PickDialog, whose OK button calls save();
 * onSave posts a message tagged 2, and that message opens WXPayEntryActivity. A result of 101 on
 * request 10002 closes this screen with the same result.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid.ZxzxDateActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionItemDto;
import com.neusoft.healthcarebao.zszl.dto.SITrialFeeDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Implements the confirm callbacks of the unit, disease and MT-disease dialogs, so the steps
 * chosen inside those dialogs come back to doUnitConfirm, doDiseaseConfirm and doMTDiseaseConfirm.
 */
public class ClinicPayDetailActivity extends HealthcarebaoNetworkActivity implements ChooseUnitDialog.ClickListenerInterface, ChooseDiseaseDialog.ClickListenerInterface, ChooseMTDiseaseDialog.ClickListenerInterface {

	private TextView tv_detail_no;
	private TextView tv_detail_cost;
	private TextView tv_pubcost;
	private TextView tv_cost;
	private TextView tv_detail_date;
	private TextView tv_detail_dep;
	private TextView tv_detail_doctorname;
	private TextView tv_patient_name;
	private TextView tv_card_no;
	private Button btn_detail_submit;
	private ListView listView;
	private IClinicPayService service;
	private String cardNo;
	private String caseId;
	/**
	 * One map per item, keyed ItemName, Specification, Unit, UnitPrice, TotalCost, Count and Flag.
	 * Row index matches the index in regLists, so a click position selects the same item in both
	 * lists.
	 */
	private List<Map<String, Object>> listViewData;
	private String cardNoId;
	private String cloudClinicFlag;
	private String patientName;
	private PrescriptionDto prescription;
	private SimpleAdapter adapter;
	/**
	 * Items from the last successful load. It is only replaced when the service returns a non-null
	 * list, so a failed reload keeps the old items.
	 */
	private List<PrescriptionItemDto> regLists = new ArrayList<PrescriptionItemDto>();
	private ChooseUnitDialog unitDialog;
	private LinearLayout lly_bxje;
	private LinearLayout lly_zje;
	private TextView tishi_txt;
	private String patientIndexNo;
	private String idCardNo;
	private MyProgressDialog progressDialog;
	private ChooseDiseaseDialog diseaseDialog;
	private ChooseMTDiseaseDialog mtDiseaseDialog;
	/**
	 * When non-empty, iniUi shows the total and this reimbursed amount in two rows instead of the
	 * single cost line.
	 */
	private String pubCost;
	/**
	 * Read from the intent with default 0. A value of 0 enables the appointment-time click and the
	 * insurance check on submit; any other value uses the notice dialog instead.
	 */
	private int from;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_clinic_pay_detail;
	}

	@Override
	protected void onInit() {
		service = app.getServiceFactory().CreateClinicPayService();
		tv_detail_no = (TextView) findViewById(R.id.tv_detail_no);
		tv_detail_cost = (TextView) findViewById(R.id.tv_detail_cost);
		tv_pubcost = (TextView) findViewById(R.id.tv_pubcost);
		lly_bxje = (LinearLayout) findViewById(R.id.lly_bxje);
		lly_zje = (LinearLayout) findViewById(R.id.lly_zje);
		tv_cost = (TextView) findViewById(R.id.tv_cost);
		tishi_txt = (TextView) findViewById(R.id.tishi_txt);
		tv_detail_date = (TextView) findViewById(R.id.tv_detail_date);
		tv_detail_dep = (TextView) findViewById(R.id.tv_detail_dep);
		tv_detail_doctorname = (TextView) findViewById(R.id.tv_detail_doctorname);
		tv_patient_name = (TextView) findViewById(R.id.tv_patient_name);
		tv_card_no = (TextView) findViewById(R.id.tv_card_no);

		btn_detail_submit = (Button) findViewById(R.id.btn_detail_submit);
		listView = (ListView) findViewById(R.id.lv_detail);
		// Clicks only act for cloud-clinic prescriptions (flag "1") with from 0. The row position
		// is passed along so that onActivityResult can write the chosen time back into the same
		// row.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if ("1".equals(cloudClinicFlag)) {
					if (from == 0) {
						Intent intent = new Intent(ClinicPayDetailActivity.this, ZxzxDateActivity.class);
						PrescriptionItemDto itemDto = regLists.get(position);
						intent.putExtra("orderItemId", itemDto.getOrderItemId());
						intent.putExtra("cardNoId", cardNoId);
						intent.putExtra("execDeptName", regLists.get(position).getExecDeptName());
						intent.putExtra("totalFee", regLists.get(position).getTotalCost());
						intent.putExtra("orderItemName", regLists.get(position).getOrderItemName());
						intent.putExtra("position", position);
						startActivityForResult(intent, 101);
					}
				}
			}
		});
		cardNo = getIntent().getStringExtra("cardNo");
		caseId = getIntent().getStringExtra("caseId");
		from = getIntent().getIntExtra("from", 0);
		pubCost = getIntent().getStringExtra("pubCost");
		// The tip is visible on every entry; a tap on it hides it for the rest of this screen's
		// life.
		tishi_txt.setVisibility(View.VISIBLE);
		
		tishi_txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tishi_txt.setVisibility(View.GONE);
			}
		});
		
		cardNoId = getIntent().getStringExtra("cardNoId");
		cloudClinicFlag = getIntent().getStringExtra("cloudClinicFlag");
		patientName = getIntent().getStringExtra("patientName");
		prescription = (PrescriptionDto) getIntent().getSerializableExtra("PrescriptionDto");
		patientIndexNo = getIntent().getStringExtra("patientIndexNo");
		idCardNo = getIntent().getStringExtra("idCardNo");

		initActionBar();

		// Created once and reused. QuerySIRecipeState shows it again for states "0" and "5", so
		// its clickable flags and notice stay set from earlier calls.
		unitDialog = new ChooseUnitDialog(this);
		unitDialog.setConfirmlistener(this);
		
		// Only the exact string "true" hides the submit button; a missing or any other value
		// leaves it visible.
		String isEmployee = getIntent().getStringExtra("isEmployee");
		if (!TextUtils.isEmpty(isEmployee)) {
			if ("true".equals(isEmployee)) {
				btn_detail_submit.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Checked for any request code. It relies on iniUi having already built listViewData and
		// adapter. The position defaults to 0, and Flag becomes name, date and time joined by
		// spaces, e.g. "A", "B", "C" gives "A B C".
		if (resultCode == 1001) {
			int position = data.getIntExtra("position", 0);

			listViewData.get(position).put("Flag", data.getStringExtra("name") + " " + data.getStringExtra("date") + " " + data.getStringExtra("time"));

			adapter.notifyDataSetChanged();
		}
		// Request 10002 is used both by toPay and by the special-disease picture screen; a 101
		// from either is passed on to this screen's caller.
		if (requestCode == 10002) {
			if (resultCode == 101) {
				setResult(101);
				finish();
			}
		}

	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Runs as the base class's network load. The prescription from the intent must be present,
		// since its visit uid and prescription id form the query together with cardNoId and the
		// token.
		ResultDto<List<PrescriptionItemDto>> data = service.queryPrescriptionItemList(cardNoId, prescription.getVisitUid(), prescription.getPrescriptionId(),
				app.getToken());
		if (data != null) {
			if (data.getReturnValue() != null) {
				regLists.clear();
				regLists.addAll(data.getReturnValue());
			}
		}

		// changeData turns a null result into an empty list, so the adapter never receives null.
		listViewData = changeData(data != null ? data.getReturnValue() : null);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Tag 2 only comes from onSave. The submitted order's return value, as a string, becomes
		// the orderId for the payment screen.
		if (msg.what == 2) {
			ResultDto dto = (ResultDto) msg.obj;
			Intent intent = new Intent(this, WXPayEntryActivity.class);
			intent.putExtra("orderId", dto.getReturnValue().toString());
			intent.putExtra("title", "门诊支付");
			intent.putExtra("totalFee", prescription.getOrderTotalCost());
			intent.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.clinicpay.PayResultActivity");
			Bundle bundle = new Bundle();
			bundle.putSerializable("contextData", prescription);
			intent.putExtra("patientName", patientName);
			intent.putExtra("prescriptionId", prescription.getPrescriptionId());
			intent.putExtra("cardNoId", cardNoId);
			intent.putExtra("cloudClinicFlag", cloudClinicFlag);
			intent.putExtra("cardNo", cardNo);

			intent.putExtra("contextData", bundle);
			intent.putExtra("orderItemName", "门诊支付");
			// Payment deadline is the app's system time plus 24*3600*1000 = 86,400,000 ms, one day
			// later.
			intent.putExtra("timeLimited", app.getAppParam().getSystemTime() + 24 * 3600 * 1000);
			intent.putExtra("pet_notice_flag", true);
			intent.putExtra("patientIndexNo", patientIndexNo);
			intent.putExtra("idCardNo", idCardNo);
			startActivity(intent);
		} else {
			iniUi();
		}
	}

	private void iniUi() {
		tv_card_no.setText(cardNo);
		// TextUtils.isEmpty treats both null and "" as no reimbursement, so only the single total
		// line is shown.
		if (TextUtils.isEmpty(pubCost)) {
			tv_detail_cost.setText("¥" + prescription.getOrderTotalCost());
			tv_detail_cost.setVisibility(View.VISIBLE);
			lly_bxje.setVisibility(View.GONE);
			lly_zje.setVisibility(View.GONE);
		} else {
			tv_cost.setText("¥" + prescription.getOrderTotalCost());
			tv_pubcost.setText("¥" + pubCost);
			tv_detail_cost.setVisibility(View.GONE);
			lly_bxje.setVisibility(View.VISIBLE);
			lly_zje.setVisibility(View.VISIBLE);
		}

		tv_detail_date.setText(prescription.getOrderDateTimeText());
		tv_detail_dep.setText(prescription.getOrderDeptName());
		tv_detail_doctorname.setText(prescription.getOrderDocName());
		tv_detail_no.setText(prescription.getPrescriptionId());
		tv_patient_name.setText(patientName);
		// The two cloud-clinic layouts also bind Flag to time_txt; the plain layout leaves Flag
		// unused.
		if ("1".equals(cloudClinicFlag)) {
			if (from == 0) {
				adapter = new SimpleAdapter(this, listViewData, R.layout.list_item_clinic_pay_detail2, new String[] { "ItemName", "Specification", "Unit", "UnitPrice", "Count",
						"TotalCost", "Flag" }, new int[] { R.id.tv_item_name, R.id.tv_specification, R.id.tv_unit, R.id.tv_unit_price, R.id.tv_count, R.id.tv_total_fee,
						R.id.time_txt });
			} else {
				adapter = new SimpleAdapter(this, listViewData, R.layout.list_item_clinic_pay_detail3, new String[] { "ItemName", "Specification", "Unit", "UnitPrice", "Count",
						"TotalCost", "Flag" }, new int[] { R.id.tv_item_name, R.id.tv_specification, R.id.tv_unit, R.id.tv_unit_price, R.id.tv_count, R.id.tv_total_fee,
						R.id.time_txt });
			}
		} else {
			adapter = new SimpleAdapter(this, listViewData, R.layout.list_item_clinic_pay_detail,
					new String[] { "ItemName", "Specification", "Unit", "UnitPrice", "Count", "TotalCost" }, new int[] { R.id.tv_item_name, R.id.tv_specification, R.id.tv_unit,
							R.id.tv_unit_price, R.id.tv_count, R.id.tv_total_fee });
		}
		listView.setAdapter(adapter);

		// Set on every iniUi call, so each call replaces the previous listener.
		btn_detail_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// from 0 goes through the insurance state check first; any other value only shows
				// the notice, whose OK button calls save().
				if (from == 0) {

					QuerySIRecipeState();

				} else {

					PickDialog pickDialog = new PickDialog(ClinicPayDetailActivity.this, "在线交费后，如有检查项目，请务必同时保存好医生打印的检查汇总指引单，"
							+ "并于检查当天随身携带。");
					pickDialog.show();
				}
			}

		});
	}

	@Override
	public void doUnitConfirm(int type) {

		// Type 1 pays with no trial settlement. The pub cost is "0" and both pay and total cost
		// equal the order total, so the patient pays everything.
		if (type == 1) {
			unitDialog.dismiss();
			SITrialFeeDto vo = new SITrialFeeDto();
			vo.setExtOrderNo("");
			vo.setPayCost(prescription.getOrderTotalCost());
			vo.setPubCost("0");
			vo.setTotCost(prescription.getOrderTotalCost());
			toPay(vo);
		} else if (type == 2) {

			unitDialog.dismiss();
			// Type 2 asks for a trial settlement with pact code "3" and no illness type.
			SITrialFee(prescription.getOrderTotalCost(), "3", "");

		} else if (type == 3) {

			unitDialog.dismiss();
			// Type 3 needs an illness chosen first; doDiseaseConfirm then runs the trial with pact
			// code "4".
			diseaseDialog = new ChooseDiseaseDialog(this);
			diseaseDialog.setDiseaseConfirmlistener(this);
			diseaseDialog.show();
			diseaseDialog.setCanceledOnTouchOutside(false);

			Window window = diseaseDialog.getWindow();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			// Sizes come from the default display, e.g. a 1080x1920 screen gives a dialog 864 wide
			// and 1344 high.
			p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
			p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
			window.setAttributes(p);
		} else if (type == 4) {

			unitDialog.dismiss();
			// Type 4 leads through doMTDiseaseConfirm to ClinicSpecialPicActivity rather than to a
			// trial settlement.
			mtDiseaseDialog = new ChooseMTDiseaseDialog(this);
			mtDiseaseDialog.setMTDiseaseConfirmlistener(this);
			mtDiseaseDialog.show();
			mtDiseaseDialog.setCanceledOnTouchOutside(false);

			Window window = mtDiseaseDialog.getWindow();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
			p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
			window.setAttributes(p);
		}

	}

	@Override
	public void doDiseaseConfirm(String value, String name) {

		// An empty value or name keeps the dialog open and only shows a prompt; both are required
		// before the trial is run.
		if (TextUtils.isEmpty(value) || TextUtils.isEmpty(name)) {

			Toast.makeText(this, "-请选择-", Toast.LENGTH_SHORT).show();

		} else {
			diseaseDialog.dismiss();
			SITrialFee(prescription.getOrderTotalCost(), "4", value);
		}
	}

	@Override
	public void doMTDiseaseConfirm(String value, String name) {

		if (TextUtils.isEmpty(value) || TextUtils.isEmpty(name)) {

			Toast.makeText(this, "-请选择-", Toast.LENGTH_SHORT).show();

		} else {

			// The prescription, caseId and the chosen illness value and name go to the picture
			// screen. It is started for 10002, so a 101 result closes this screen too.
			mtDiseaseDialog.dismiss();

			Intent intent = new Intent(this, ClinicSpecialPicActivity.class);
			intent.putExtra("prescription", prescription);
			intent.putExtra("caseId", caseId);
			intent.putExtra("value", value);
			intent.putExtra("name", name);
			startActivityForResult(intent, 10002);

		}

	}

	@Override
	protected void onSave() throws NetworkException {
		// Submits by card id and prescription id and always posts the result, null included, as
		// message 2 for onHandleMessage.
		ResultDto<String> dto = service.submitClinicPay(cardNoId, prescription.getPrescriptionId());
		Message message = new Message();
		message.what = 2;
		message.obj = dto;
		setMessage(message);

	}

	/**
	 * 标题栏设定
	 */
	private void initActionBar() {

		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.ClinicPayActivity_Title);
		actionBar.setShowHome(true);

		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});

	}

	/**
	 * The parameter shadows the field of the same name. Every row starts with the prompt text in
	 * Flag, which a chosen appointment later overwrites.
	 */
	private List<Map<String, Object>> changeData(List<PrescriptionItemDto> regLists) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (regLists != null && regLists.size() != 0) {
			for (PrescriptionItemDto dto : regLists) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("ItemName", dto.getOrderItemName());
				map.put("Specification", dto.getSpecification());
				map.put("Unit", dto.getUnit());
				map.put("UnitPrice", dto.getUnitPrice());
				map.put("TotalCost", dto.getTotalCost());
				map.put("Count", dto.getCount());
				map.put("Flag", "请选择预约时间");
				list.add(map);
			}
		}

		return list;
	}

	/**
	 * 查询收费项目状态
	 */
	private void QuerySIRecipeState() {

		// The signature is the MD5 of the app code followed by the timestamp, while the token
		// parameter sent is the user token from app.getToken().
		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		String token = AppUtil.getAppCode();
		String sig = EncryptAndDecrypt.MD5(token + timeStamp);

		RequestParams params = new RequestParams();
		params.put("sig", sig);
		params.put(("timestamp"), timeStamp);
		params.put("token", app.getToken());
		params.put("patientNo", patientIndexNo);
		params.put("clinicId", prescription.getVisitUid());
		params.put("recipeNo", prescription.getPrescriptionId());

		PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + "/Insurance/QuerySIRecipeState", params, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {

				// 请求开始时执行
				showWaitingDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				Gson g = new Gson();
				QuerySIRecipeStateResp data = g.fromJson(response.toString(), QuerySIRecipeStateResp.class);
				// msgCode 0 means the query itself succeeded; any other code only shows the
				// server's message.
				if (data.getMsgCode() == 0) {

					final QuerySIRecipeStateDto dto = data.getData();
					// An isPay of "0" blocks payment and shows isPayMsg; any other value goes on
					// to the state switch.
					if (dto.getIsPay().equals("0")) {
						// 不能支付
						Toast.makeText(ClinicPayDetailActivity.this, "" + dto.getIsPayMsg(), Toast.LENGTH_SHORT).show();
					} else {

						// State "0" opens the unit dialog. "1" pays at once with the server's
						// amounts. "2" and "3" only show the message. "4" runs a trial with pact
						// code "201" and the server's illness type. "5" asks to resubmit, and
						// unknown states do nothing.
						switch (dto.getState()) {

						case "0":

							unitDialog.show();
							unitDialog.setCanceledOnTouchOutside(false);
							// All four choices are clickable only for patient type "2" or "GY";
							// every other type disables all four.
							if ("2".equals(dto.getPatienttype()) || "GY".equals(dto.getPatienttype())) {
								unitDialog.setType1Clickable(true);
								unitDialog.setType2Clickable(true);
								unitDialog.setType3Clickable(true);
								unitDialog.setType4Clickable(true);
							} else {
								unitDialog.setType1Clickable(false);
								unitDialog.setType2Clickable(false);
								unitDialog.setType3Clickable(false);
								unitDialog.setType4Clickable(false);
							}
							// Appending "" turns a null patient type into the string "null" before
							// it is sent.
							QueryMedInsuranceTips(dto.getPatienttype() + "");

							Window window = unitDialog.getWindow();
							WindowManager m = getWindowManager();
							Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
							WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

							// Only the width is changed here; the height stays as the dialog's
							// layout sets it.
							p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
							window.setAttributes(p);
							break;
						case "1":

							SITrialFeeDto vo = new SITrialFeeDto();
							vo.setExtOrderNo(dto.getExtOrderNo());
							vo.setPayCost(dto.getPayCost());
							vo.setPubCost(dto.getPubCost());
							vo.setTotCost(dto.getTotCost());
							toPay(vo);
							break;

						case "2":
							Toast.makeText(ClinicPayDetailActivity.this, dto.getMessage(), Toast.LENGTH_SHORT).show();
							break;

						case "3":

							Toast.makeText(ClinicPayDetailActivity.this, dto.getMessage(), Toast.LENGTH_SHORT).show();
							break;

						case "4":
							SITrialFee(dto.getTotCost(), "201", dto.getIllType());
							break;

						case "5": // 重新提交

							// The resubmit path reopens the unit dialog without resetting
							// clickability or fetching tips, so it shows whatever an earlier state
							// "0" set.
							AlertDialog dialog = new AlertDialog(ClinicPayDetailActivity.this).builder().setTitle("重新提交?").setMsg(dto.getMessage())
									.setPositiveButton("去提交", new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											unitDialog.show();
											unitDialog.setCanceledOnTouchOutside(false);
											Window window = unitDialog.getWindow();
											WindowManager m = getWindowManager();
											Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
											WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

											p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
											window.setAttributes(p);
										}
									}).setNegativeButton("取消", new View.OnClickListener() {
										@Override
										public void onClick(View v) {

										}
									});
							dialog.show();

							break;

						default:
							break;
						}

					}
				} else {
					Toast.makeText(ClinicPayDetailActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
				}

			}

			// Failures show nothing; onFinish still hides the waiting dialog.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

			}

			@Override
			public void onFinish() {
				hideWaitingDialog();
			}
		});
	}

	/**
	 * 查询有无报销提示信息
	 */
	private void QueryMedInsuranceTips(String patientType) {

		// Asks for a reimbursement tip for the patient type that state "0" received.
		RequestParams params = new RequestParams();
		params.put("patienttypeid", patientType);

		PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + "/Common/QueryMedInsuranceTips", params, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {

				// 请求开始时执行
				showWaitingDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				Gson g = new Gson();
				ComResp data = g.fromJson(response.toString(), ComResp.class);
				if (data.getMsgCode() == 0) {

					if (unitDialog != null) {

						// An empty tip hides the notice area of the unit dialog; a non-empty one
						// shows that text.
						if (TextUtils.isEmpty(data.getData())) {
							unitDialog.setNoticeVisible(false);
						} else {
							unitDialog.setNoticeVisible(true);
							unitDialog.setNotice(data.getData());
						}
					}
				} else {
					Toast.makeText(ClinicPayDetailActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

			}

			@Override
			public void onFinish() {
				hideWaitingDialog();
			}
		});
	}

	/**
	 * 试算预结算
	 */
	private void SITrialFee(String totCost, String pactCode, String illType) {

		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		String token = AppUtil.getAppCode();
		String sig = EncryptAndDecrypt.MD5(token + timeStamp);

		// Token, timestamp and signature go in the query string here, with the key "timeStamp",
		// while the fields below go in the POST body.
		String url = "/Insurance/SITrialFee?token=" + app.getToken() + "&timeStamp=" + timeStamp + "&sig=" + sig;

		RequestParams params = new RequestParams();
		params.put("PatNo", patientIndexNo);
		params.put("ClinicID", prescription.getVisitUid());
		params.put("RecipeNo", prescription.getPrescriptionId());
		params.put("TotCost", totCost);
		// Pact codes used in this class are "3" for type 2, "4" for the disease dialog and "201"
		// for recipe state "4".
		params.put("PactCode", pactCode);
		params.put("illType", illType);
		params.put("InsuranceCard", "");
		params.put("SpecialCmt", "");

		PalmhostpitalHttpClient.postNoBaseUrl(this, app.getServerUrl() + url, params, new BaseJsonHttpResponseHandler<SITrialFeeResp>() {

			@Override
			public void onStart() {

				showLoading();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SITrialFeeResp response) {

				// The loading dialog is hidden in both onSuccess and onFailure, because onFinish
				// only calls the superclass.
				hideLoading();
				if (response.getMsgCode() == 0) {

					// A success code without data is shown as a message instead of opening
					// payment.
					if (response.getData() != null) {
						SITrialFeeDto dto = response.getData();

						toPay(dto);
					} else {
						Toast.makeText(ClinicPayDetailActivity.this, "返回信息有误", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ClinicPayDetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SITrialFeeResp errorResponse) {

				hideLoading();
			}

			@Override
			protected SITrialFeeResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

				// Parsed with Jackson rather than Gson; only the first value read from the raw
				// text is used.
				return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData), SITrialFeeResp.class).next();
			}

			@Override
			public void onFinish() {

				// 必须要执行的方法
				super.onFinish();
			}
		});
	}

	private void showLoading() {
		// Replaces the reference without closing an earlier dialog, so hideLoading only dismisses
		// the latest one.
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	private void hideLoading() {
		try {
			// Dismisses only a dialog that is still showing and then clears the reference, so a
			// second call does nothing. Errors from dismiss are logged, not thrown.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}

	/**
	 * Sends the same extras as the message-2 path, without an orderId, and adds the trial result,
	 * miFlag true, the prescription and caseId. It is started for 10002 so that a 101 result
	 * closes this screen.
	 */
	private void toPay(SITrialFeeDto dto) {
		Intent intent = new Intent(this, WXPayEntryActivity.class);
		intent.putExtra("title", "门诊支付");
		intent.putExtra("totalFee", prescription.getOrderTotalCost());
		intent.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.clinicpay.PayResultActivity");
		Bundle bundle = new Bundle();
		bundle.putSerializable("contextData", prescription);
		intent.putExtra("patientName", patientName);
		intent.putExtra("prescriptionId", prescription.getPrescriptionId());
		intent.putExtra("cardNoId", cardNoId);
		intent.putExtra("cloudClinicFlag", cloudClinicFlag);
		intent.putExtra("cardNo", cardNo);
		intent.putExtra("contextData", bundle);
		intent.putExtra("orderItemName", "门诊支付");
		intent.putExtra("timeLimited", app.getAppParam().getSystemTime() + 24 * 3600 * 1000);
		intent.putExtra("pet_notice_flag", true);
		intent.putExtra("patientIndexNo", patientIndexNo);
		intent.putExtra("idCardNo", idCardNo);

		intent.putExtra("sITrialFee", dto);
		intent.putExtra("miFlag", true);
		intent.putExtra("prescription", prescription);
		intent.putExtra("caseId", caseId);
		startActivityForResult(intent, 10002);
	}

	/**
	 * Shows a notice in the dialog7 layout. Its OK button dismisses the dialog and then calls the
	 * enclosing activity's save().
	 */
	class PickDialog extends Dialog {

		private Context context;
		private String report_notice;

		public PickDialog(Context context, String report_notice) {
			super(context, R.style.dialog);
			this.context = context;
			this.report_notice = report_notice;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Inflated from the context given to the constructor, with no parent, and set as the
			// whole content once findViewById and the texts are done.
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog7, null);

			Button dialog_ok_btn_txt = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
			TextView dialog_content_txt = (TextView) layout.findViewById(R.id.dialog_content_txt);
			TextView dialog_title_txt = (TextView) layout.findViewById(R.id.dialog_title_txt);
			dialog_title_txt.setText("温馨提示");
			dialog_content_txt.setText(report_notice);

			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					dismiss();
					save();
				}
			});

			setContentView(layout);
		}

	}

}
