/*
 * Lists a family member's cloud-clinic prescription payments and lets the user request a refund
 * for one of them. The member arrives as a serialized FamilyMemberDto extra. loadData queries the
 * list by the member's hospital index and refills recordsList, which the adapter shares, so
 * notifying the adapter redraws the rows. Tapping a row opens its detail screen. Tapping its
 * refund button shows a notice popup and records that row, and confirming sends the cancel request
 * for it. Every request carries the session token plus a timestamp and signature computed once for
 * each activity instance.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.dto.OnlineRefundListResponse;
import com.neusoft.healthcarebao.cloudclinic.dto.OnlineRefundListVO;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网上退费Activity
 */
public class OnlineRefundActivity extends HealthcarebaoActivity implements OnlineRefundListAdapter.OnRefundItemClickListener, View.OnClickListener
{

	private PullRefreshListView mListView;
	private RelativeLayout backLayout;
	private LinearLayout lly_none;
	private OnlineRefundListAdapter mAdapter;
	private List<OnlineRefundListVO> recordsList;
	private MyProgressDialog progressDialog;
	private FamilyMemberDto selectMember;
	private OnlineRefundListResponse mResponse;
	private MyApp myApp;
	/**
	 * Captured when the activity object is constructed, so every request from this instance reuses
	 * the same timestamp.
	 */
	String timestamp = String.valueOf(AppUtil.GetTimeStamp());
	/**
	 * Relies on declaration order: timestamp above is already set when this initializer runs.
	 */
	String sig = signTempToken(timestamp);
	/**
	 * Signature is the MD5 of the app code followed by the timestamp text.
	 */
	private String signTempToken(String timeStamp) {
		String code = AppUtil.getAppCode();
		String sig = code + timeStamp;
		String md5Sig = EncryptAndDecrypt.MD5(sig);
		return md5Sig;
	}
	private LinearLayout main_layout;
	/**
	 * Built once in initView and reused for every refund confirmation.
	 */
	private PopupWindow refundFeePop;
	private TextView cancel_btn,confirm_btn;

	/**
	 * Set by onRefundBtnClick and read by applyRefundFee; they tie the confirmation to the row
	 * whose button was pressed.
	 */
	private OnlineRefundListVO itemVO;
	private int clickPosition;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_refund);

		// loadData dereferences selectMember, so this extra must be present.
		selectMember = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");

		initView();
		// Assigned before loadData, which reads the token and server URL from it.
		myApp = (MyApp) getApplication();
		loadData(false);
	}

	private void initView()
	{
		lly_none = (LinearLayout) findViewById(R.id.lly_none);

		main_layout  = (LinearLayout) findViewById(R.id.main_layout);
		// 返回
		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(this);

		mListView = (PullRefreshListView) findViewById(R.id.online_payment_record_listview);
		recordsList = new ArrayList<OnlineRefundListVO>();
		// The adapter holds this same list instance, so clearing and refilling recordsList later
		// appears after notifyDataSetChanged.
		mAdapter = new OnlineRefundListAdapter(this, recordsList, this);
		mListView.setAdapter(mAdapter);
		mListView.setonRefreshListener(new PullRefreshListView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Passing true makes onFinish end the pull-to-refresh animation.
				loadData(true);
			}
		});

		View popView = LayoutInflater.from(this).inflate(R.layout.popup_refund_fee, null);

		TextView title = (TextView) popView.findViewById(R.id.popup_title);
		title.setText("温馨提示");
		TextView content = (TextView) popView.findViewById(R.id.popup_content);
		content.setText(R.string.online_refund_fee_notice_str);

		((TextView) popView.findViewById(R.id.popup_confirm_btn)).setVisibility(View.GONE);
		((LinearLayout) popView.findViewById(R.id.double_btn_layout)).setVisibility(View.VISIBLE);
		cancel_btn = (TextView) popView.findViewById(R.id.cancel_btn);
		cancel_btn.setOnClickListener(this);
		confirm_btn = (TextView) popView.findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(this);

		// The fourth argument makes the popup focusable; its size is reset to the main layout's
		// each time it is shown.
		refundFeePop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

	}

	private void showRefundFeePopup(){
		// Receives the main layout's screen position, used as offsets when showing the popup.
		int[] xy = new int[2];
		main_layout.getLocationOnScreen(xy);
		refundFeePop.setWidth(main_layout.getWidth());
		refundFeePop.setHeight(main_layout.getHeight());
		refundFeePop.showAtLocation(main_layout, Gravity.CENTER, xy[0], xy[1]);
	}

	private void loadData(final boolean refresh)
	{
		RequestParams params = new RequestParams();
		// A fresh response object is made for each load so results from one call are not mixed
		// into the next.
		mResponse = new OnlineRefundListResponse();

		params.put("token", myApp.getToken());
		params.put("timestamp", timestamp);
		params.put("sig", sig);
		params.put("patientIndex", selectMember.getHospitalIndex());
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/CloudClinic/QueryCloudPrescriptionList", params, new JsonHttpResponseHandler()
		{

			@Override
			public void onStart()
			{
				showLoading();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				mResponse.parseJson(response);
				// The server signals success with msgCode "0".
				if ("0".equals(mResponse.getMsgCode()))
				{

					if ((mResponse.getDatas() != null) && !mResponse.getDatas().isEmpty())
					{
						lly_none.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						// Replaces the rows rather than appending, so a refresh does not duplicate
						// entries.
						recordsList.clear();
						recordsList.addAll(mResponse.getDatas());
						mAdapter.notifyDataSetChanged();


					}
					else
					{
						// 没有数据
						lly_none.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
						// The list is hidden and a placeholder view is shown when the server
						// returns no rows.
						ToastUtil.show(OnlineRefundActivity.this, "没有已预约的数据");
					}

				}
				else
				{

					ToastUtil.show(OnlineRefundActivity.this, "查询数据失败");
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				ToastUtil.show(OnlineRefundActivity.this, "网络请求失败");
			}

			@Override
			public void onFinish()
			{
				hideLoading();
				if (refresh)
				{
					// Only pull-to-refresh loads need the refresh indicator stopped.
					mListView.onRefreshComplete();
				}
			}

		});

	}
	private void applyRefundFee(){
		RequestParams params = new RequestParams();

		params.put("token", myApp.getToken());
		params.put("timestamp", timestamp);
		params.put("sig", sig);
		// The visit uid is sent as clinicCode.
		params.put("clinicCode", itemVO.getVisitUid());
		params.put("invoiceNo", itemVO.getInvoiceNo());
		// The invoice number is sent both as invoiceNo and as billCode.
		params.put("billCode", itemVO.getInvoiceNo());
		params.put("webOrderId", itemVO.getWebOrderID());
		params.put("prescriptionId", itemVO.getPrescriptionId());
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/CloudClinic/OutpatientCancelApply", params, new JsonHttpResponseHandler(){
			
			@Override
			public void onStart(){
				showLoading();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response){
				try {
					if(response.get("msgCode").toString().equals("0")){
						ToastUtil.show(OnlineRefundActivity.this, "申请成功！");
						// Marks the row locally with payState "0" instead of reloading, so
						// clickPosition must still index the same row in recordsList.
						recordsList.get(clickPosition).setPayState("0");
						mAdapter.notifyDataSetChanged();
					}else{
						ToastUtil.show(OnlineRefundActivity.this, "申请失败请重试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				ToastUtil.show(OnlineRefundActivity.this, "网络请求失败");
			}
			
			@Override
			public void onFinish()
			{
				hideLoading();
				// The notice popup closes whether the request succeeded or failed.
				if(refundFeePop.isShowing()){
					refundFeePop.dismiss();
				}
			}
		});
	}
	private void showLoading()
	{
		// Each call creates a new dialog and replaces the stored reference.
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	private void hideLoading()
	{
		try
		{
			if ((progressDialog != null) && progressDialog.isShowing())
			{
				// Clearing the reference makes later hide calls do nothing.
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		catch (Exception et)
		{
			Log.e("", "e" + et);
		}
	}

	@Override
	public void onRefundItemClick(OnlineRefundListVO vo)
	{
		Intent intent = new Intent(this, OnlineRefundDetailActivity.class);
		intent.putExtra("OnlineRefundListVO", vo);
		startActivity(intent);
	}

	@Override
	public void onRefundBtnClick(OnlineRefundListVO vo, int position)
	{
		// The row and position are stored before the user can press confirm, so applyRefundFee
		// always sees the row chosen here.
		showRefundFeePopup();
		itemVO = vo;
		clickPosition = position;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.backLayout)
		{
			finish();
		}else if(v.getId() == R.id.cancel_btn){
			refundFeePop.dismiss();
		}else if(v.getId() == R.id.confirm_btn){
			// Confirm does not close the popup here; the request's onFinish does.
			applyRefundFee();
		}
	}
}
