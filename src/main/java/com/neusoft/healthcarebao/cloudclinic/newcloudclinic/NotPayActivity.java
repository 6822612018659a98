/*
 * Lists a card holder's unpaid appointments and prescriptions in an expandable list and lets the
 * user pick prescriptions from one visit and pay for them. onCreate reads the family member and
 * paymentFlag from the intent and builds the adapter over shared lists. onResume then fetches from
 * one of two endpoints, and pares refills those lists in place so the adapter sees the new rows.
 * getData also groups staff prescriptions by visitUid into employeeList. Group and child clicks
 * edit isChoose flags, CountTotle turns the chosen rows into the m* amount fields and the pay bar,
 * and toPay hands those fields to the payment screen.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.SITrialFeeDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.MyProgressDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every list field is created once and never reassigned, because the adapter keeps these exact
 * references. Refreshing therefore means clearing and refilling the same lists, never replacing
 * them.
 */
public class NotPayActivity extends HealthcarebaoActivity {
	private ExpandableListView eListView;
	private NotPayAdapter adapter;
	private MyProgressDialog progressDialog;
	private ImageView cloud_back;
	private String cardNoId;
	private String cardNo;
	private String patientName;

	/**
	 * Used by getData2 when paymentFlag is "order_not_pay"; the constant on the next line is used
	 * by getData in every other case.
	 */
	private static final String ONLINE_WAITINGPAY_QUERYWAITINGPAYITEMLIST = "WaitingPay/QueryClinicWaitingPayItemList";
	private static final String WAITINGPAY_QUERYWAITINGPAYITEMLIST = "WaitingPay/QueryWaitingPayItemList";

	/**
	 * These five lists are cleared at the start of each pares call and refilled from the matching
	 * sections of the response.
	 */
	private List<NotPayAppointmentInfoListVO> NotPayAppointmentInfoList = new ArrayList<NotPayAppointmentInfoListVO>();
	private List<NotPayCloudClinicAppointInfoListVO> NotPayCloudClinicAppointInfoList = new ArrayList<NotPayCloudClinicAppointInfoListVO>();
	private List<NotPayPrescriptionListVO> NotPayPrescriptionList = new ArrayList<NotPayPrescriptionListVO>();
	private List<NotPayPrescriptionListVO> NotPayCloudClinicPrescription = new ArrayList<NotPayPrescriptionListVO>();
	/**
	 * Staff prescriptions are not given to the adapter directly; getData regroups them into
	 * employeeList, one entry per visitUid.
	 */
	private List<NotPayPrescriptionListVO> NotPayStaffPrescriptionList = new ArrayList<NotPayPrescriptionListVO>();
	/**
	 * isChoose is "1" for selected and "0" or null for not selected, on both a group and its
	 * children. The click handlers below keep selected children inside at most one group.
	 */
	ArrayList<NotPayEmployeeListVO> employeeList = new ArrayList<NotPayEmployeeListVO>();

	private FamilyMemberDto familyMemberDto;

	/**
	 * Both values are computed once, when the activity instance is created, so every request this
	 * instance makes (including the refetch on each onResume) sends the same timestamp and sig
	 * pair.
	 */
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
	String sig = signTempToken(timeStamp);
	private String idCardNo;
	private String hospitalIndex;
	private String paymentFlag;
	private LinearLayout isemployee_lly;
	private TextView isemployee_price, isemployee_pay;

	/**
	 * Written by CountTotle and read by toPay; they stay empty strings until CountTotle has run at
	 * least once.
	 */
	String mTotalAmount = "";
	String mPayAmount = "";
	String mPubAmount = "";
	String mPrescriptionId = "";
	String mVisitUid = "";
	private String caseId;
	/*
	 * sig=md(token+timeStamp)
	 */
	private MyApp myApp;

	/**
	 * The signature is the MD5 of the app code followed directly by the timestamp string, with no
	 * separator.
	 */
	private String signTempToken(String timeStamp) {
		String token = AppUtil.getAppCode();
		return EncryptAndDecrypt.MD5(token + timeStamp);

	}

	/**
	 * Each call replaces progressDialog, so hideLoading can only dismiss the most recently shown
	 * dialog.
	 */
	private void showLoading() {
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	private void hideLoading() {
		// A failure while dismissing is only logged, so a dialog whose window is already gone does
		// not crash the request callback.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before setData, which calls eListView.setAdapter. initDatas must also
		// run first, because the adapter constructor takes caseId, patientName, cardNoId and
		// cardNo. Data is fetched later in onResume, so the adapter exists before any response
		// arrives.
		setContentView(R.layout.not_pay_activity);
		initViews();
		initDatas();
		setData();
	}

	private void setData() {
		adapter = new NotPayAdapter(this, caseId, patientName, cardNoId,
				NotPayAppointmentInfoList, NotPayCloudClinicAppointInfoList,
				NotPayPrescriptionList, NotPayCloudClinicPrescription,
				employeeList, cardNo);
		adapter.setOnViewItemClickListener(new NotPayAdapter.ViewItemClickListener() {

			@Override
			public void onGroupClicked(NotPayAdapter adapter,
					int groupPosition) {
				// Group tap toggles the whole group. If it was not chosen, it and all its children
				// become "1", and every other group and its children become "0". If it was chosen,
				// only this group and its children are reset to "0".
				String oldState = employeeList.get(groupPosition).getIsChoose();
				if (oldState == null || "0".equals(oldState)) {
					ArrayList<NotPayPrescriptionListVO> list = new ArrayList<NotPayPrescriptionListVO>();
					for (int i = 0; i < employeeList.size(); i++) {
						// A fresh list per group collects the same child objects in their current
						// order. The clear and addAll below put them back unchanged, so the net
						// effect is only the flag updates.
						list = new ArrayList<NotPayPrescriptionListVO>();
						if (i == groupPosition) {
							employeeList.get(i).setIsChoose("1");
							for (NotPayPrescriptionListVO vo : employeeList
									.get(i).getNotPayVO()) {
								vo.setIsChoose("1");
								list.add(vo);
							}
						} else {
							employeeList.get(i).setIsChoose("0");
							for (NotPayPrescriptionListVO vo : employeeList
									.get(i).getNotPayVO()) {
								vo.setIsChoose("0");
								list.add(vo);
							}
						}
						employeeList.get(i).getNotPayVO().clear();
						employeeList.get(i).getNotPayVO().addAll(list);
					}
				} else {
					employeeList.get(groupPosition).setIsChoose("0");
					ArrayList<NotPayPrescriptionListVO> list = new ArrayList<NotPayPrescriptionListVO>();
					for (NotPayPrescriptionListVO vo : employeeList.get(
							groupPosition).getNotPayVO()) {
						vo.setIsChoose("0");
						list.add(vo);
					}
					employeeList.get(groupPosition).getNotPayVO().clear();
					employeeList.get(groupPosition).getNotPayVO().addAll(list);
				}
				// Totals are recomputed for the tapped group alone. That is enough because both
				// branches leave no other group with chosen children.
				adapter.notifyDataSetChanged();
				CountTotle(groupPosition);
			}

			@Override
			public void onChildClicked(NotPayAdapter adapter, int groupPosition,
					int childPosition) {
				// Child tap flips that child's flag. The group then becomes "1" only when every
				// child is "1". For example, with three children of which two are chosen the group
				// stays "0", and choosing the third sets it to "1". An empty child list leaves
				// groupstate true.
				String childOldState = employeeList.get(groupPosition)
						.getNotPayVO().get(childPosition).getIsChoose();
				if (childOldState == null || childOldState.equals("0")) {
					employeeList.get(groupPosition).getNotPayVO()
							.get(childPosition).setIsChoose("1");
				} else {
					employeeList.get(groupPosition).getNotPayVO()
							.get(childPosition).setIsChoose("0");
				}
				boolean groupstate = true;
				for (NotPayPrescriptionListVO vo : employeeList
						.get(groupPosition).getNotPayVO()) {
					if (vo.getIsChoose() == null || "0".equals(vo.getIsChoose())) {
						groupstate = false;
					}
				}
				if (groupstate) {
					employeeList.get(groupPosition).setIsChoose("1");
				} else {
					employeeList.get(groupPosition).setIsChoose("0");
				}
				// All other groups and their children are cleared, so a single payment only ever
				// covers prescriptions from one visit.
				for (int i = 0; i < employeeList.size(); i++) {
					if (i != groupPosition) {
						employeeList.get(i).setIsChoose("0");
						for (int j = 0; j < employeeList.get(i).getNotPayVO()
								.size(); j++) {
							employeeList.get(i).getNotPayVO().get(j)
									.setIsChoose("0");
						}
					}
				}
				adapter.notifyDataSetChanged();
				CountTotle(groupPosition);
			}
		});

		eListView.setAdapter(adapter);
	}

	/**
	 * Sums totalCost, payCost and pubCost of the chosen children of one group as BigDecimal,
	 * skipping empty strings, and joins their ids with commas. Example: chosen ids "11" and "12"
	 * with totalCost "10.50" and "4.5" give mPrescriptionId "11,12" and mTotalAmount "15.00". A
	 * cost string that is not a number makes the BigDecimal constructor throw
	 * NumberFormatException, which is not caught here.
	 */
	private void CountTotle(int groupPosition) {
		BigDecimal totalAmount = new BigDecimal(0);
		BigDecimal payAmount = new BigDecimal(0);
		BigDecimal pubAmount = new BigDecimal(0);
		String prescriptionId = "";
		// mVisitUid takes the tapped group's visit even when none of its children ends up chosen.
		mVisitUid = employeeList.get(groupPosition).getVisitUid();
		for (NotPayPrescriptionListVO vo : employeeList.get(groupPosition)
				.getNotPayVO()) {
			if ((vo.getIsChoose() != null) && vo.getIsChoose().equals("1")) {
				prescriptionId += vo.getId() + ",";
				if (!TextUtils.isEmpty(vo.getTotalCost())) {
					totalAmount = totalAmount.add(new BigDecimal(vo
							.getTotalCost()));
				}
				if (!TextUtils.isEmpty(vo.getPayCost())) {
					payAmount = payAmount.add(new BigDecimal(vo.getPayCost()));
				}
				if (!TextUtils.isEmpty(vo.getPubCost())) {
					pubAmount = pubAmount.add(new BigDecimal(vo.getPubCost()));
				}
			}
		}

		if (TextUtils.isEmpty(prescriptionId)) {
			mPrescriptionId = "";
		} else {
			// Drops the trailing comma left by the loop, so "11,12," becomes "11,12".
			mPrescriptionId = prescriptionId.substring(0,
					prescriptionId.length() - 1);
		}
		mPayAmount = payAmount.toString();
		mPubAmount = pubAmount.toString();

		mTotalAmount = totalAmount.toString();
		// BigDecimal.equals also compares scale. Only a sum still at scale 0, such as no chosen
		// rows or rows costing "0", hides the bar; a sum like "0.00" shows it with that text.
		if (totalAmount.equals(BigDecimal.ZERO)) {
			isemployee_lly.setVisibility(View.GONE);
		} else {
			isemployee_lly.setVisibility(View.VISIBLE);
			isemployee_price.setText(totalAmount.toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("fangming", "paymentFlag : " + paymentFlag);
		// onResume runs on first display and again on every return, for example coming back from
		// the payment screen, so the list is refetched each time.
		if ("order_not_pay".equals(paymentFlag)) {
			getData2();
		} else {
			getData();
			// On this path the pay bar is hidden because the rebuilt employeeList holds fresh rows
			// with no selection.
			isemployee_lly.setVisibility(View.GONE);
		}

	}

	// 员工处方查询
	private void getData() {
		// Both fetches send the same four parameters; only the endpoint path differs.
		RequestParams params = new RequestParams();
		params.put("token", myApp.getToken());
		params.put("sig", sig);
		params.put("timestamp", timeStamp);
		params.put("cardId", cardNoId);
		PalmhostpitalHttpClient.getNoBaseURl(
				myApp.getServerUrl() + "/"
						+ WAITINGPAY_QUERYWAITINGPAYITEMLIST, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						// 显示Loading动画
						showLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {

						try {
							String msgCode = response.getString("msgCode");
							// A msgCode of "0" is treated as success; any other code shows the
							// server's msg text as a toast.
							if ("0".equals(msgCode)) {
								pares(response);
								// pares has just refilled NotPayStaffPrescriptionList, so
								// employeeList is rebuilt from scratch on every successful fetch.
								employeeList.clear();
								if (NotPayStaffPrescriptionList.size() > 0) {
									// Groups staff prescriptions by visitUid, keeping groups in
									// order of first appearance. Prescriptions with visitUids A,
									// B, A give group A holding the first and third, then group B
									// holding the second.
									ArrayList<NotPayEmployeeListVO> evo = new ArrayList<NotPayEmployeeListVO>();
									for (NotPayPrescriptionListVO dto : NotPayStaffPrescriptionList) {
										boolean isHave = false;
										for (int i = 0; i < evo.size(); i++) {
											String euid = evo.get(i)
													.getVisitUid();
											String uid = dto.getVisitUid();
											if (euid.equals(uid)) {
												isHave = true;
											}
										}
										if (isHave) {
											for (NotPayEmployeeListVO vo : evo) {
												if (vo.getVisitUid()
														.equals(dto.getVisitUid())) {
													vo.getNotPayVO().add(dto);
												}
											}
										} else {
											NotPayEmployeeListVO vo = new NotPayEmployeeListVO();
											vo.setVisitUid(dto.getVisitUid());
											ArrayList<NotPayPrescriptionListVO> list = new ArrayList<NotPayPrescriptionListVO>();
											list.add(dto);
											vo.setNotPayVO(list);
											evo.add(vo);
										}
									}
									employeeList.addAll(evo);
								}
								// Every group is expanded after a refresh because group taps are
								// consumed in initViews and cannot expand a collapsed group.
								adapter.notifyDataSetChanged();
								for (int i = 0; i < adapter.getGroupCount(); i++) {
									eListView.expandGroup(i);
								}
							} else {
								ToastUtil.makeText(
										NotPayActivity.this,
										""
												+ response
														.getString("msg"))
										.show();
							}
						} catch (JSONException e) {
							// On a parse error the lists keep whatever pares or the grouping loop
							// had reached, and the adapter is not notified.
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						ToastUtil.makeText(NotPayActivity.this, "获取数据失败")
								.show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						ToastUtil.makeText(NotPayActivity.this, "获取数据失败")
								.show();
					}

					@Override
					public void onFinish() {
						hideLoading();
					}
				});
	}

	/**
	 * Same request as getData against the clinic endpoint. It refreshes only the lists filled by
	 * pares and leaves employeeList as it was. A non-"0" msgCode shows a generic failure toast
	 * instead of the server message.
	 */
	private void getData2() {
		RequestParams params = new RequestParams();
		params.put("token", myApp.getToken());
		params.put("sig", sig);
		params.put("timestamp", timeStamp);
		params.put("cardId", cardNoId);
		PalmhostpitalHttpClient.getNoBaseURl(
				myApp.getServerUrl() + "/" + ONLINE_WAITINGPAY_QUERYWAITINGPAYITEMLIST, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						// 显示Loading动画
						showLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {

						try {
							String msgCode = response.getString("msgCode");
							if ("0".equals(msgCode)) {
								pares(response);

								adapter.notifyDataSetChanged();
								for (int i = 0; i < adapter.getGroupCount(); i++) {
									eListView.expandGroup(i);
								}
							} else {
								ToastUtil
										.makeText(NotPayActivity.this, "获取数据失败")
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						ToastUtil.makeText(NotPayActivity.this, "获取数据失败")
								.show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						ToastUtil.makeText(NotPayActivity.this, "获取数据失败")
								.show();
					}

					@Override
					public void onFinish() {
						hideLoading();
					}
				});
	}

	/**
	 * Clears all five lists first, then walks the appointmentInfo, cloudClinicAppointInfo,
	 * prescription and cloudClinicPrescription sections in that order. getString and getJSONObject
	 * throw JSONException on a missing key; the catch then leaves earlier sections filled and
	 * later ones empty. idCardNo and hospitalIndex on each prescription come from the intent, not
	 * the response.
	 */
	protected void pares(JSONObject response) {
		try {
			NotPayAppointmentInfoList.clear();
			NotPayCloudClinicAppointInfoList.clear();
			NotPayPrescriptionList.clear();
			NotPayCloudClinicPrescription.clear();
			NotPayStaffPrescriptionList.clear();
			JSONObject jSONObject = response.getJSONObject("data");
			JSONObject appointmentInfo = jSONObject
					.getJSONObject("appointmentInfo");
			JSONArray appointmentInfoList = appointmentInfo
					.getJSONArray("appointmentInfoList");
			for (int i = 0; i < appointmentInfoList.length(); i++) {
				JSONObject obj1 = appointmentInfoList.getJSONObject(i);
				NotPayAppointmentInfoListVO notPayAppointmentInfoListVO = new NotPayAppointmentInfoListVO();
				notPayAppointmentInfoListVO
						.setVisitUid(obj1.getString("visitUid"));
				notPayAppointmentInfoListVO
						.setOrderId(obj1.getString("orderId"));
				notPayAppointmentInfoListVO.setRegPointId(obj1
						.getString("regPointId"));
				notPayAppointmentInfoListVO.setDeptName(obj1
						.getString("deptName"));
				notPayAppointmentInfoListVO
						.setDoctId(obj1.getString("doctId"));
				notPayAppointmentInfoListVO
						.setDocName(obj1.getString("docName"));
				notPayAppointmentInfoListVO
						.setIdCardNo(obj1.getString("idCardNo"));
				notPayAppointmentInfoListVO
						.setVisitNo(obj1.getString("visitNo"));
				notPayAppointmentInfoListVO.setVisitTime(obj1
						.getString("visitTime"));
				notPayAppointmentInfoListVO.setCardNo(obj1.getString("cardNo"));
				notPayAppointmentInfoListVO.setCardId(obj1.getString("cardId"));
				notPayAppointmentInfoListVO.setPatientIndexNo(obj1
						.getString("patientIndexNo"));
				notPayAppointmentInfoListVO.setPatientName(obj1
						.getString("patientName"));
				notPayAppointmentInfoListVO.setClinicRoomName(obj1
						.getString("clinicRoomName"));
				notPayAppointmentInfoListVO.setRegTime(obj1
						.getString("regTime"));
				notPayAppointmentInfoListVO
						.setRegFee(obj1.getString("regFee"));
				notPayAppointmentInfoListVO
						.setState(obj1.getString("state"));
				notPayAppointmentInfoListVO.setNoonCode(obj1
						.getString("noonCode"));
				notPayAppointmentInfoListVO
						.setPayWay(obj1.getString("payWay"));
				notPayAppointmentInfoListVO.setPayTime(obj1
						.getString("payTime"));
				notPayAppointmentInfoListVO.setOperDate(obj1
						.getString("operDate"));
				NotPayAppointmentInfoList.add(notPayAppointmentInfoListVO);
			}

			JSONObject cloudClinicAppointInfo = jSONObject
					.getJSONObject("cloudClinicAppointInfo");
			JSONArray cloudClinicAppointInfoList = cloudClinicAppointInfo
					.getJSONArray("cloudClinicAppointInfoList");
			for (int i = 0; i < cloudClinicAppointInfoList.length(); i++) {
				JSONObject obj1 = cloudClinicAppointInfoList.getJSONObject(i);
				NotPayCloudClinicAppointInfoListVO notPayCloudClinicAppointInfoListVO = new NotPayCloudClinicAppointInfoListVO();
				notPayCloudClinicAppointInfoListVO.setVisitUid(obj1
						.getString("visitUid"));
				notPayCloudClinicAppointInfoListVO.setOrderId(obj1
						.getString("orderId"));
				notPayCloudClinicAppointInfoListVO.setRegPointId(obj1
						.getString("regPointId"));
				notPayCloudClinicAppointInfoListVO.setDeptName(obj1
						.getString("deptName"));
				notPayCloudClinicAppointInfoListVO.setDocName(obj1
						.getString("docName"));
				notPayCloudClinicAppointInfoListVO.setDocId(obj1
						.getString("docId"));
				notPayCloudClinicAppointInfoListVO.setCardNo(obj1
						.getString("cardNo"));
				notPayCloudClinicAppointInfoListVO.setCardId(obj1
						.getString("cardId"));
				notPayCloudClinicAppointInfoListVO
						.setPatientIndexNo(obj1.getString("patientIndexNo"));
				notPayCloudClinicAppointInfoListVO.setPatientName(obj1
						.getString("patientName"));
				notPayCloudClinicAppointInfoListVO.setPatientAge(obj1
						.getString("patientAge"));
				notPayCloudClinicAppointInfoListVO.setPatientGender(obj1
						.getString("patientGender"));
				notPayCloudClinicAppointInfoListVO.setClinicRoomName(obj1
						.getString("clinicRoomName"));
				notPayCloudClinicAppointInfoListVO.setRegTime(obj1
						.getString("regTime"));
				notPayCloudClinicAppointInfoListVO.setRegFee(obj1
						.getString("regFee"));
				notPayCloudClinicAppointInfoListVO.setState(obj1
						.getString("state"));
				notPayCloudClinicAppointInfoListVO.setNoonCode(obj1
						.getString("noonCode"));
				notPayCloudClinicAppointInfoListVO
						.setUnreadMessageCout(obj1
								.getString("unreadMessageCout"));
				notPayCloudClinicAppointInfoListVO.setLatestMessage(obj1
						.getString("latestMessage"));
				notPayCloudClinicAppointInfoListVO.setDeviceID(obj1
						.getString("deviceID"));
				notPayCloudClinicAppointInfoListVO.setPayWay(obj1
						.getString("payWay"));
				notPayCloudClinicAppointInfoListVO.setOrderID(obj1
						.getString("orderID"));
				NotPayCloudClinicAppointInfoList
						.add(notPayCloudClinicAppointInfoListVO);
			}

			JSONObject prescription = jSONObject
					.getJSONObject("prescription");
			JSONArray prescriptionList = prescription
					.getJSONArray("prescriptionList");
			for (int i = 0; i < prescriptionList.length(); i++) {
				JSONObject obj1 = prescriptionList.getJSONObject(i);
				// Only the exact value "1" marks a staff prescription; "0", an empty string or any
				// other text goes to the regular list.
				if (!TextUtils.isEmpty(obj1.getString("isEmployeeRecipe"))
						&& "1".equals(obj1.getString("isEmployeeRecipe"))) {// 员工处方
					NotPayPrescriptionListVO notPayPrescriptionListVO = new NotPayPrescriptionListVO();
					notPayPrescriptionListVO.setId(obj1.getString("id"));
					notPayPrescriptionListVO.setVisitUid(obj1
							.getString("visitUid"));
					notPayPrescriptionListVO.setTotalCost(obj1
							.getString("totalCost"));
					notPayPrescriptionListVO.setOrderDeptName(obj1
							.getString("orderDeptName"));
					notPayPrescriptionListVO.setOrderDocName(obj1
							.getString("orderDocName"));
					notPayPrescriptionListVO
							.setOrderDateTime(obj1.getString("orderDateTime"));
					notPayPrescriptionListVO.setCloudClinicFlag(obj1
							.getString("cloudClinicFlag"));
					// payCost and pubCost are read only for staff prescriptions, since CountTotle
					// needs them for the split amounts.
					notPayPrescriptionListVO.setPayCost(obj1
							.getString("payCost"));
					notPayPrescriptionListVO.setPubCost(obj1
							.getString("pubCost"));
					notPayPrescriptionListVO.setIdCardNo(idCardNo);
					notPayPrescriptionListVO.setPatientIndexNo(hospitalIndex);
					NotPayStaffPrescriptionList.add(notPayPrescriptionListVO);
				} else {
					NotPayPrescriptionListVO notPayPrescriptionListVO = new NotPayPrescriptionListVO();
					notPayPrescriptionListVO.setId(obj1.getString("id"));
					notPayPrescriptionListVO.setVisitUid(obj1
							.getString("visitUid"));
					notPayPrescriptionListVO.setTotalCost(obj1
							.getString("totalCost"));
					notPayPrescriptionListVO.setOrderDeptName(obj1
							.getString("orderDeptName"));
					notPayPrescriptionListVO.setOrderDocName(obj1
							.getString("orderDocName"));
					notPayPrescriptionListVO
							.setOrderDateTime(obj1.getString("orderDateTime"));
					notPayPrescriptionListVO.setCloudClinicFlag(obj1
							.getString("cloudClinicFlag"));
					notPayPrescriptionListVO.setIdCardNo(idCardNo);
					notPayPrescriptionListVO.setPatientIndexNo(hospitalIndex);
					NotPayPrescriptionList.add(notPayPrescriptionListVO);
				}
			}

			JSONObject cloudClinicPrescription = jSONObject
					.getJSONObject("cloudClinicPrescription");
			// The cloud clinic section stores its rows under the same "prescriptionList" key, but
			// inside its own object.
			JSONArray cloudClinicPrescriptionList = cloudClinicPrescription
					.getJSONArray("prescriptionList");
			for (int i = 0; i < cloudClinicPrescriptionList.length(); i++) {
				JSONObject obj1 = cloudClinicPrescriptionList.getJSONObject(i);
				NotPayPrescriptionListVO notPayPrescriptionListVO = new NotPayPrescriptionListVO();
				notPayPrescriptionListVO.setId(obj1.getString("id"));
				notPayPrescriptionListVO.setVisitUid(obj1
						.getString("visitUid"));
				notPayPrescriptionListVO.setTotalCost(obj1
						.getString("totalCost"));
				notPayPrescriptionListVO.setOrderDeptName(obj1
						.getString("orderDeptName"));
				notPayPrescriptionListVO.setOrderDocName(obj1
						.getString("orderDocName"));
				notPayPrescriptionListVO.setOrderDateTime(obj1
						.getString("orderDateTime"));
				notPayPrescriptionListVO.setCloudClinicFlag(obj1
						.getString("cloudClinicFlag"));
				notPayPrescriptionListVO.setIdCardNo(idCardNo);
				notPayPrescriptionListVO.setPatientIndexNo(hospitalIndex);
				NotPayCloudClinicPrescription.add(notPayPrescriptionListVO);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The card, patient and index fields stay null when no FamilyMemberDto extra is present, and
	 * paymentFlag then stays null, which sends onResume to getData.
	 */
	private void initDatas() {
		myApp = (MyApp) getApplication();
		if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
			familyMemberDto = (FamilyMemberDto) getIntent()
					.getSerializableExtra("FamilyMemberDto");
			cardNoId = familyMemberDto.getCardNoId();
			patientName = familyMemberDto.getName();
			cardNo = familyMemberDto.getCardNo();
			caseId = familyMemberDto.getCaseId();
			hospitalIndex = familyMemberDto.getHospitalIndex();
			idCardNo = familyMemberDto.getIdCardNo();
		}
		if (getIntent().getStringExtra("paymentFlag") != null) {
			paymentFlag = getIntent().getStringExtra("paymentFlag");
		}
	}

	private void initViews() {
		eListView = (ExpandableListView) findViewById(R.id.not_pay_listview);
		// Returning true consumes group taps, so the list never collapses or expands on a tap.
		// Selection is driven by the adapter's ViewItemClickListener instead.
		eListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						return true;
					}
				});
		cloud_back = (ImageView) findViewById(R.id.cloud_back);
		cloud_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		isemployee_lly = (LinearLayout) findViewById(R.id.isemployee_lly);
		isemployee_price = (TextView) findViewById(R.id.isemployee_price);
		isemployee_pay = (TextView) findViewById(R.id.isemployee_pay);
		isemployee_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toPay();
			}
		});
	}

	/**
	 * Sends the values last produced by CountTotle to the payment screen. The amounts travel in an
	 * SITrialFeeDto, total, public and self-paid, and the prescription ids and visit in a
	 * PrescriptionDto. That PrescriptionDto is attached once as the "prescription" extra and again
	 * inside a Bundle under "contextData".
	 */
	private void toPay() {
		Intent intent = new Intent(this, WXPayEntryActivity.class);
		intent.putExtra("title", "门诊支付");// 界面标题
		intent.putExtra("totalFee", mTotalAmount);// 支付的金额
		intent.putExtra("callBackActivityFullName",
				"com.neusoft.healthcarebao.clinicpay.PayResultActivity");
		// 反全类名
		intent.putExtra("patientName", patientName);// 就诊人姓名
		intent.putExtra("prescriptionId", mPrescriptionId);// 处方单id
		intent.putExtra("cardNoId", cardNoId);// 卡id
		intent.putExtra("cloudClinicFlag", "");
		intent.putExtra("cardNo", cardNo);// 卡号
		intent.putExtra("orderItemName", "门诊支付");// title
		// The payment time limit is the app's system time plus 86400000.
		intent.putExtra("timeLimited", app.getAppParam().getSystemTime()
				+ 86400000L);// 支付时限,支付有效时间
		intent.putExtra("pet_notice_flag", false);
		intent.putExtra("patientIndexNo", hospitalIndex);// 门诊号
		intent.putExtra("idCardNo", idCardNo);// 身份证号
		intent.putExtra("miFlag", true);

		SITrialFeeDto dto = new SITrialFeeDto();
		dto.setTotCost(mTotalAmount);// 总金额
		dto.setPubCost(mPubAmount);// 公费支付金额
		dto.setPayCost(mPayAmount);// 自费金额
		dto.setExtOrderNo("zgjf");
		intent.putExtra("sITrialFee", dto);
		PrescriptionDto pdto = new PrescriptionDto();
		pdto.setPrescriptionId(mPrescriptionId);
		pdto.setOrderTotalCost(mTotalAmount);
		pdto.setVisitUid(mVisitUid);
		intent.putExtra("prescription", pdto);
		Bundle bundle = new Bundle();
		bundle.putSerializable("contextData", pdto);
		intent.putExtra("contextData", bundle);
		intent.putExtra("caseId", caseId);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// The result code 1 is set before the superclass teardown runs.
		setResult(1);
		super.onDestroy();
	}

}
