/*
 * Shows the appointment results for paid check items. onCreate reads the orderItemId extra, and
 * initData sends it as moOrderMergeStr to the booking query endpoint. On a reply with msgCode "0",
 * pares fills AppointedPrintFormItemList from data.appAppointedPrintFormItemList, changeData turns
 * each item into a TXT1 to TXT5 map, and ImageAdapter1 binds those to pay_item rows. Any other
 * msgCode, or a failed request, shows a failure toast, and the loading dialog opened before the
 * request is closed in onFinish.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.AppExitManager;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ImageAdapter1;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查费用支付结果
 */
public class ZxzxCheckPayResultActivity extends Activity {

	private TextView cloud_back;
	private MyProgressDialog progressDialog;
	private String url = "https://newapp.hospital.example:9012/api/Booking/QueryAppointResult";
	private String moOrderMergeStr;
	/**
	 * Items are only ever added, never cleared before adding, so a second pares call appends to
	 * the existing results.
	 */
	private List<AppointedPrintFormItem> AppointedPrintFormItemList = new ArrayList<AppointedPrintFormItem>();
	private ListView list;

	/**
	 * Keeps the dialog in progressDialog so that hideLoading can dismiss it later.
	 */
	private void showLoading() {
		progressDialog = MyProgressDialog.show(ZxzxCheckPayResultActivity.this,
				"请稍候...");
	}

	/**
	 * Clears the reference after dismissing, so a second call does nothing; any exception from
	 * dismiss is logged instead of thrown.
	 */
	private void hideLoading() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxzx_payresult);
		list = (ListView) findViewById(R.id.list);
		cloud_back = (TextView) findViewById(R.id.cloud_back);
		cloud_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppExitManager.getInstance().exitToFrame(
						ZxzxCheckPayResultActivity.this);
			}
		});
		// The orderItemId extra goes unchanged into the moOrderMergeStr request parameter.
		moOrderMergeStr = getIntent().getStringExtra("orderItemId");
		initData();

	}

	private void initData() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("moOrderMergeStr", moOrderMergeStr);
		PalmhostpitalHttpClient.getNoBaseURl(url, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// Only msgCode "0" counts as success. If msgCode is missing, getString
							// throws, the catch below only prints the trace, and no toast is
							// shown.
							if ("0"
									.equals(response.getString("msgCode"))) {
								// pares must run before changeData, because changeData reads the
								// list that pares fills.
								pares(response);

								List<Map<String, Object>> listViewData = changeData();
								// The keys TXT1 to TXT5 map in order onto txt1 to txt5 in each
								// pay_item row.
								ImageAdapter1 simpleAdapter = new ImageAdapter1(
										ZxzxCheckPayResultActivity.this,
										listViewData, R.layout.pay_item,
										new String[] { "TXT1", "TXT2", "TXT3",
												"TXT4", "TXT5" }, new int[] {
												R.id.txt1, R.id.txt2, R.id.txt3,
												R.id.txt4, R.id.txt5 });
								list.setAdapter(simpleAdapter);
							} else {
								ToastUtil.makeText(
										ZxzxCheckPayResultActivity.this, "获取数据失败")
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						ToastUtil.makeText(ZxzxCheckPayResultActivity.this,
								"获取数据失败").show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						ToastUtil.makeText(ZxzxCheckPayResultActivity.this,
								"获取数据失败").show();
					}

					@Override
					public void onFinish() {
						hideLoading();
					}
				});
	}

	/**
	 * Every key is read with getString, so a missing key throws JSONException and stops the loop:
	 * items parsed before it stay in the list, and the rest are dropped.
	 */
	protected void pares(JSONObject response) {
		try {
			JSONObject data = response.getJSONObject("data");
			JSONArray array = data.getJSONArray("appAppointedPrintFormItemList");
			for (int i = 0; i < array.length(); i++) {
				JSONObject ob = array.getJSONObject(i);
				AppointedPrintFormItem dto = new AppointedPrintFormItem();
				dto.setResGroupName(ob.getString("resGroupName"));
				dto.setResGroupAddress(ob.getString("resGroupAddress"));
				dto.setCounter(ob.getString("counter"));
				dto.setPeriodName(ob.getString("periodName"));
				dto.setAppointDate(ob.getString("appointDate"));
				dto.setStartTime(ob.getString("startTime"));
				dto.setAppointResultItemId(ob.getString("appointResultItemId"));
				dto.setObsType(ob.getString("obsType"));
				dto.setIdReq(ob.getString("idReq"));
				dto.setErrorCode(ob.getString("errorCode"));
				AppointedPrintFormItemList.add(dto);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one map per item. TXT1 to TXT3 get label prefixes, while TXT4 and TXT5 hold the raw
	 * start time and counter; a null field shows as the text null. An empty list gives an empty
	 * result, so the ListView shows no rows.
	 */
	protected List<Map<String, Object>> changeData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (AppointedPrintFormItemList != null
				&& AppointedPrintFormItemList.size() != 0) {
			for (AppointedPrintFormItem dto : AppointedPrintFormItemList) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("TXT1", "项目:" + dto.getResGroupName());
				map.put("TXT2", "位置:" + dto.getResGroupAddress());
				map.put("TXT3", "申请单ID:" + dto.getIdReq());
				map.put("TXT4", dto.getStartTime());
				map.put("TXT5", dto.getCounter());
				list.add(map);
			}
		}
		return list;
	}
}
