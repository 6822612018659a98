/*
 * Shows one refundable prescription handed over by the list screen and loads its examination
 * request forms. onCreate fills the header from the passed record and attaches the adapter to an
 * empty list. loadData then sends a signed GET. On success the shared details list is replaced and
 * the adapter refreshed; failures only show a toast. The progress dialog opens in the request's
 * onStart and closes in its onFinish.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.dto.AppObsReqItemDtoVO;
import com.neusoft.healthcarebao.cloudclinic.dto.OnlineRefundDetailResponse;
import com.neusoft.healthcarebao.cloudclinic.dto.OnlineRefundDetailVO;
import com.neusoft.healthcarebao.cloudclinic.dto.OnlineRefundListVO;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 网上退费明细：一张云门诊处方（extra "OnlineRefundListVO"）的缴费信息，以及它的各检查申请单
 * （开单医生、执行科室、金额、审核状态和所含项目），由 CloudClinic/QueryCloudPrescriptionDetail 查询。
 */
public class OnlineRefundDetailActivity extends HealthcarebaoActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private ListView lv_refund_detail;
	private LinearLayout lly_none;
	private OnlineRefundListVO refundVO;
	/**
	 * Backing list shared with DetailAdapter. It stays the same instance and is refilled in place,
	 * so the adapter picks up new rows after notifyDataSetChanged.
	 */
	private List<OnlineRefundDetailVO> details = new ArrayList<OnlineRefundDetailVO>();
	private DetailAdapter adapter;
	/**
	 * Set by showLoading and nulled by hideLoading. Only the dialog from the most recent call is
	 * tracked.
	 */
	private MyProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_refund_detail);
		// The extra is required. Every header line below and all request parameters read from
		// refundVO, so without it onCreate stops with a NullPointerException.
		refundVO = (OnlineRefundListVO) getIntent().getSerializableExtra("OnlineRefundListVO");

		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(this);
		lv_refund_detail = (ListView) findViewById(R.id.lv_refund_detail);
		lly_none = (LinearLayout) findViewById(R.id.lly_none);

		((TextView) findViewById(R.id.tv_patient_name)).setText(refundVO.getPatientName());
		((TextView) findViewById(R.id.tv_dept_name)).setText(refundVO.getDeptName());
		((TextView) findViewById(R.id.tv_doctor_name)).setText(refundVO.getDoctorName());
		((TextView) findViewById(R.id.tv_pay_time)).setText(refundVO.getPayTime());
		((TextView) findViewById(R.id.tv_total_fee)).setText("¥" + refundVO.getTotalFee());
		((TextView) findViewById(R.id.tv_pay_state)).setText(OnlineRefundListAdapter.getPayStateText(refundVO.getPayState()));

		// The adapter is attached before the request, so the list starts empty and fills later
		// through notifyDataSetChanged.
		adapter = new DetailAdapter();
		lv_refund_detail.setAdapter(adapter);
		loadData();
	}

	/**
	 * sig is the MD5 of the app code concatenated with the timestamp text. loadData passes the
	 * same timestamp string it sends, so the two parameters stay consistent.
	 */
	private String signTempToken(String timeStamp) {
		return EncryptAndDecrypt.MD5(AppUtil.getAppCode() + timeStamp);
	}

	private void loadData() {
		// One timestamp string feeds both the timestamp parameter and the signature. Computing it
		// twice could give two different values.
		String timestamp = String.valueOf(AppUtil.GetTimeStamp());
		RequestParams params = new RequestParams();
		params.put("token", app.getToken());
		params.put("timestamp", timestamp);
		params.put("sig", signTempToken(timestamp));
		// These three identifiers from the passed record select the prescription whose forms are
		// queried.
		params.put("prescriptionId", refundVO.getPrescriptionId());
		params.put("visitUid", refundVO.getVisitUid());
		params.put("patientIndex", refundVO.getPatientIndex());
		// Uses the full address built from app.getServerUrl(), not the client's base-prefixed
		// path.
		PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + "/CloudClinic/QueryCloudPrescriptionDetail", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						showLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						OnlineRefundDetailResponse resp = new OnlineRefundDetailResponse();
						resp.parseJson(response);
						// Only msgCode "0" counts as success. Any other code leaves the current
						// rows unchanged and shows a toast.
						if ("0".equals(resp.getMsgCode())) {
							// Clearing first keeps a repeated load from appending duplicates. A
							// null data list leaves details empty, which shows the placeholder.
							details.clear();
							if (resp.getDatas() != null) {
								details.addAll(resp.getDatas());
							}
							adapter.notifyDataSetChanged();
							// Exactly one of the placeholder and the list is visible: lly_none
							// when there are no forms, the list otherwise.
							lly_none.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
							lv_refund_detail.setVisibility(details.isEmpty() ? View.GONE : View.VISIBLE);
						} else {
							ToastUtil.show(OnlineRefundDetailActivity.this, "查询数据失败");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						ToastUtil.show(OnlineRefundDetailActivity.this, "网络请求失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						ToastUtil.show(OnlineRefundDetailActivity.this, "网络请求失败");
					}

					@Override
					public void onFinish() {
						// Called after both success and failure, so the dialog closes on every
						// outcome.
						hideLoading();
					}
				});
	}

	/**
	 * 申请单审核状态："0" 待审核，"1" 审核通过，"2" 审核未通过；其余照原样显示。
	 */
	private static String getApproveStateText(String approveState) {
		if ("0".equals(approveState)) {
			return "待审核";
		} else if ("1".equals(approveState)) {
			return "审核通过";
		} else if ("2".equals(approveState)) {
			return "审核未通过";
		}
		// Unknown states pass through as their raw text and null becomes an empty string. For
		// example, "3" is shown as "3".
		return approveState == null ? "" : approveState;
	}

	private void showLoading() {
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	private void hideLoading() {
		try {
			// Skips a dialog that was never created or is no longer showing. Any exception from
			// dismiss is logged rather than thrown.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backLayout) {
			finish();
		}
	}

	/**
	 * Renders one row per entry in details, reading the activity's list directly instead of
	 * holding a copy.
	 */
	class DetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return details.size();
		}

		@Override
		public Object getItem(int position) {
			return details.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(OnlineRefundDetailActivity.this);
			// Rows are recycled when convertView is given, so every field below is set again for
			// each position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_refund_detail, parent, false);
			}
			OnlineRefundDetailVO vo = details.get(position);
			((TextView) convertView.findViewById(R.id.tv_req_id)).setText("申请单号：" + vo.getId());
			((TextView) convertView.findViewById(R.id.tv_req_doc)).setText("开单医生：" + vo.getReqDocName());
			((TextView) convertView.findViewById(R.id.tv_exec_dept)).setText("执行科室：" + vo.getExecDeptCode());
			((TextView) convertView.findViewById(R.id.tv_req_fee)).setText("¥" + vo.getTotalFee());
			((TextView) convertView.findViewById(R.id.tv_approve_state)).setText(getApproveStateText(vo.getApproveState()));
			LinearLayout items = (LinearLayout) convertView.findViewById(R.id.lly_items);
			// A recycled row still contains the item views of the form it showed before. Clearing
			// stops items from piling up across reuses.
			items.removeAllViews();
			if (vo.getAppObsReqItemDtoList() != null) {
				for (AppObsReqItemDtoVO item : vo.getAppObsReqItemDtoList()) {
					// Each examination item gets its own inflated row with name and price. A null
					// item list leaves the container empty.
					View row = inflater.inflate(R.layout.list_item_refund_detail_item, items, false);
					((TextView) row.findViewById(R.id.tv_item_name)).setText(item.getObsItemName());
					((TextView) row.findViewById(R.id.tv_item_price)).setText("¥" + item.getPrice());
					items.addView(row);
				}
			}
			return convertView;
		}
	}
}
