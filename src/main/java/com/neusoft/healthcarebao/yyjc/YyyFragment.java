/*
 * Shows a patient's booked examination appointments in a pull-to-refresh expandable list with four
 * sections: ultrasound, imaging, endoscopy and other. It also lets the user select up to five
 * records or cancel one. getDate queries the booking service with the patient's hospital index
 * taken from the host YYJCActivity, and on success preDatas splits the records into four lists
 * that SQDAdapter reads by group position. Tapping a row or its checkbox toggles the record's
 * select flag and its place in selectDatas, whose emptiness drives the activity's booking button.
 * A long press opens PickDialog, which posts a cancel request on a worker thread; handler receives
 * the result and reloads the list. Every callback casts getActivity() to YYJCActivity, so the
 * fragment only works inside that activity.
 */
package com.neusoft.healthcarebao.yyjc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.NotPayActivity;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.rsa.RSASignature;
import com.neusoft.healthcarebao.yyjc.wyydto.AppObsReqItemDto;
import com.neusoft.healthcarebao.yyjc.yyydto.AppResultAppAppointedPrintFormDto;
import com.neusoft.healthcarebao.yyjc.yyydto.YyyResponse;
import com.neusoft.healthcarebao.yyjc.yyydto.YyyVO;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办界面(已预约)
 */
public class YyyFragment extends Fragment {
	/**
	 * Created by showLoading and set back to null by hideLoading, so a second hideLoading call
	 * does nothing.
	 */
	private MyProgressDialog progressDialog;
	private PullToRefreshExpandableListView exListView;
	private LinearLayout llyYuyue, llyJiaofei;
	/**
	 * Holds the raw records of the last successful load; the four lists below partition them by
	 * apply classification: csdatas for "1", yxdatas for "2", byjdatas for "3" and otherdatas for
	 * everything else.
	 */
	private List<YyyVO> datas = new ArrayList<YyyVO>();
	private List<YyyVO> yxdatas = new ArrayList<YyyVO>();
	private List<YyyVO> csdatas = new ArrayList<YyyVO>();
	private List<YyyVO> byjdatas = new ArrayList<YyyVO>();
	private List<YyyVO> otherdatas = new ArrayList<YyyVO>();
	/**
	 * Replaced by a new instance on each successful load; the row listeners and PickDialog resolve
	 * positions through whichever instance is current.
	 */
	private SQDAdapter adapter;
	// 查询
	private static final String BOOKING_QUERYREQBYDATE = "Booking/QueryAppointmentReq";
	// 取消预约
	private String cancelYY = "Booking/CancelAppoint";
	// 选中的已预约项
	private List<YyyVO> selectDatas = new ArrayList<YyyVO>();

	/**
	 * Returns the field itself rather than a copy, so a caller sees later toggles and the clear
	 * done on each reload.
	 */
	public List<YyyVO> getSelectDatas() {
		return selectDatas;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout holds both a booking bar and a payment bar; this screen hides the first and
		// shows the second.
		View view = inflater.inflate(R.layout.yyjc_wyy, null);
		exListView = (PullToRefreshExpandableListView) view
				.findViewById(R.id.exListView);
		// Passing null removes the default expand arrow from the group headers.
		exListView.getRefreshableView().setGroupIndicator(null);
		exListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {
						// Pull-down reloads everything from the server; onFinish in getDate ends
						// the refresh animation.
						getDate();
					}
				});
		exListView.getRefreshableView().setOnChildClickListener(
				new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Returning false leaves child clicks to default handling; row taps are
						// actually handled by listeners that getChildView sets on each row view.
						return false;
					}
				});
		exListView.getRefreshableView().setOnGroupClickListener(
				new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returning true consumes group clicks, so the user cannot collapse a
						// section; the sections stay open after each load expands them.
						return true;
					}
				});
		// The dialog shown here is closed by onFinish of the request that getDate starts.
		showLoading();
		getDate();

		llyYuyue = (LinearLayout) view.findViewById(R.id.lly_yuyue);
		llyJiaofei = (LinearLayout) view.findViewById(R.id.lly_jiaofei);
		llyYuyue.setVisibility(View.GONE);
		llyJiaofei.setVisibility(View.VISIBLE);
		// Opens the unpaid-orders screen for the current family member; the request code 10002
		// goes to the activity, because the activity starts it.
		llyJiaofei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(YyyFragment.this.getActivity(),
						NotPayActivity.class);
				intent.putExtra("paymentFlag", "order_not_pay");
				intent.putExtra("FamilyMemberDto",
						((YYJCActivity) (YyyFragment.this.getActivity())).familyMemberDto);
				YyyFragment.this.getActivity().startActivityForResult(intent,
						10002);
			}
		});

		return view;
	}

	private void showLoading() {
		progressDialog = MyProgressDialog.show(this.getActivity(), "请稍候...");
	}

	/**
	 * Any exception from dismissing is logged and swallowed, so onFinish and the handler still run
	 * their later steps.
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

	/**
	 * 获取数据
	 */
	private void getDate() {
		// The request needs the activity's family member, so nothing is sent while the fragment is
		// detached or the activity is closing.
		if (getActivity() == null||getActivity().isFinishing()) {
			return;
		}
		Log.e("fangming", "获取已预约数据~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		RequestParams rq = new RequestParams();
		rq.put("patientId",
				((YYJCActivity) getActivity()).familyMemberDto
						.getHospitalIndex());

		PalmhostpitalHttpClient.getyyjc(BOOKING_QUERYREQBYDATE, rq,
				new BaseJsonHttpResponseHandler<YyyResponse>() {

					@Override
					public void onStart() {
					}

					@Override
					protected YyyResponse parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						// Jackson reads the first YysResponse value from the raw body; this runs
						// for failed responses too, since isFailure is not checked.
						ObjectMapper objectMapper = new ObjectMapper();
						JsonFactory factory = new JsonFactory();
						JsonParser parser = factory.createParser(rawJsonData);
						MappingIterator<YyyResponse> mappingIterator = objectMapper
								.readValues(parser, YyyResponse.class);
						return mappingIterator.next();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, YyyResponse response) {
						// Only a msgCode of "0" counts as success; any other code shows the
						// failure toast and leaves the current list on screen.
						if ("0".equals(response.getMsgCode())) {
							// The response arrives asynchronously, so the activity is checked
							// again before it is touched.
							if (YyyFragment.this.getActivity() == null||YyyFragment.this.getActivity().isFinishing()) {
								return;
							}
							// All lists and the selection are emptied before refilling; because
							// the adapter gets fresh records, earlier selections are dropped and
							// the booking button is disabled to match.
							datas.clear();
							yxdatas.clear();
							csdatas.clear();
							byjdatas.clear();
							otherdatas.clear();
							selectDatas.clear();
							((YYJCActivity) YyyFragment.this.getActivity())
									.setYYBtnState(false);
							if (null != response.getDatas()
									&& !response.getDatas().isEmpty()) {
								datas.addAll(response.getDatas());
								preDatas(datas);
							}
							// Each record lands in exactly one list, so this equals the number of
							// returned records; for example 2 ultrasound, 1 imaging, 0 endoscopy
							// and 3 other give the tab title "已预约(6个)".
							int count = yxdatas.size() + csdatas.size()
									+ byjdatas.size() + otherdatas.size();
							((YYJCActivity) (YyyFragment.this.getActivity()))
									.setCount(1, "已预约" + "(" + count + "个" + ")");
							adapter = new SQDAdapter();
							((ExpandableListView) exListView
									.getRefreshableView())
									.setAdapter(adapter);
							// Expands all four groups, matching getGroupCount, including empty
							// ones, whose headers still show.
							for (int i = 0; i < 4; i++) {
								((ExpandableListView) exListView
										.getRefreshableView()).expandGroup(i);
							}

						} else {
							ToastUtil.show(YyyFragment.this.getActivity(),
									"查询数据失败");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							YyyResponse errorResponse) {
						ToastUtil.show(YyyFragment.this.getActivity(),
								"查询数据失败");

					}

					// Runs after success and after failure, so the dialog and the pull-to-refresh
					// indicator are always closed.
					@Override
					public void onFinish() {
						hideLoading();
						exListView.onRefreshComplete();
					}
				});
	}

	/**
	 * Appends to the category lists without clearing them, so the caller must clear them first; a
	 * null or unknown classification goes to otherdatas.
	 */
	protected void preDatas(List<YyyVO> list) {
		for (YyyVO yyyVO : list) {
			yyyVO.getAppResourceGroupDtos().get(0).getExecDeptCode();
			String applyClassification = yyyVO.getAppOutpatientObsReqDto()
					.getApplyClassification();
			// 1超声 2影像 3内镜
			if ("1".equals(applyClassification)) {
				csdatas.add(yyyVO);
			} else if ("2".equals(applyClassification)) {
				yxdatas.add(yyyVO);
			} else if ("3".equals(applyClassification)) {
				byjdatas.add(yyyVO);
			} else {
				otherdatas.add(yyyVO);
			}
		}
	}

	/**
	 * Exposes a fixed four groups: position 0 is ultrasound, 1 imaging, 2 endoscopy, and 3 or any
	 * higher position maps to the other list.
	 */
	class SQDAdapter extends BaseExpandableListAdapter {
		public SQDAdapter() {
		}

		@Override
		public int getGroupCount() {
			return 4;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			int result = 0;
			if (groupPosition == 0) {
				result = csdatas.size();
			} else if (groupPosition == 1) {
				result = yxdatas.size();
			} else if (groupPosition == 2) {
				result = byjdatas.size();
			} else {
				result = otherdatas.size();
			}
			return result;
		}

		@Override
		public String getGroup(int groupPosition) {
			String name = null;
			if (groupPosition == 0) {
				name = "超声预约";
			} else if (groupPosition == 1) {
				name = "影像预约";
			} else if (groupPosition == 2) {
				name = "内镜预约";
			} else {
				name = "其他";
			}
			return name;
		}

		@Override
		public YyyVO getChild(int groupPosition, int childPosition) {
			if (groupPosition == 0) {
				return csdatas.get(childPosition);
			} else if (groupPosition == 1) {
				return yxdatas.get(childPosition);
			} else if (groupPosition == 2) {
				return byjdatas.get(childPosition);
			}
			return otherdatas.get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * IDs are plain positions, which change on reload, which is why hasStableIds reports
		 * false.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and looks up the header text view only for a new view; recycled views reuse
			// the holder stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(YyyFragment.this.getActivity())
						.inflate(R.layout.jcyy_wyy_group, null);
				holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txt1.setText(getGroup(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(YyyFragment.this.getActivity())
						.inflate(R.layout.jcyy_yyy_child, null);
				holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
				holder.txt2 = (TextView) convertView.findViewById(R.id.txt2);
				holder.txt3 = (TextView) convertView.findViewById(R.id.txt3);
				holder.txt4 = (TextView) convertView.findViewById(R.id.txt4);
				holder.txt5 = (TextView) convertView.findViewById(R.id.txt5);
				holder.txt6 = (TextView) convertView.findViewById(R.id.txt6);
				holder.counter = (TextView) convertView.findViewById(R.id.counter);
				holder.txt7 = (TextView) convertView.findViewById(R.id.txt7);
				holder.txt8 = (TextView) convertView.findViewById(R.id.txt8);
				holder.txt10 = (TextView) convertView.findViewById(R.id.txt10);
				holder.txt15 = (TextView) convertView.findViewById(R.id.txt15);
				holder.txt16 = (TextView) convertView.findViewById(R.id.txt16);
				holder.checkbox_wyy = (CheckBox) convertView
						.findViewById(R.id.checkbox_wyy);
				holder.xm_lyout = (LinearLayout) convertView
						.findViewById(R.id.xm_lyout);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The checkbox state comes from the record's select flag, not the view, because a
			// recycled view may still show a previous record's state.
			holder.checkbox_wyy.setChecked(getChild(groupPosition,
					childPosition).isSelect());

			// The listener is set again on each bind, so it captures the positions of the record
			// the view now shows.
			holder.checkbox_wyy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					YyyVO yyyVO = getChild(groupPosition, childPosition);
					// Caps the selection at five: with five selected, tapping a sixth unselected
					// record only shows a toast, while deselecting any of the five still works.
					if (selectDatas.size() == 5 && !yyyVO.isSelect()) {
						ToastUtil.show(YyyFragment.this.getActivity(),
								"每次最多同时预约5个申请单");
						yyyVO.setSelect(false);
					} else {
						if (yyyVO.isSelect()) {
							selectDatas.remove(yyyVO);
							yyyVO.setSelect(false);
						} else {
							selectDatas.add(yyyVO);
							yyyVO.setSelect(true);
						}
						// The activity's booking button is enabled exactly when at least one
						// record is selected.
						if (selectDatas.isEmpty()) {
							((YYJCActivity) YyyFragment.this.getActivity())
									.setYYBtnState(false);
						} else {
							((YYJCActivity) YyyFragment.this.getActivity())
									.setYYBtnState(true);
						}
					}
					// Redraws all rows so the checkbox reflects the toggled flag.
					adapter.notifyDataSetChanged();
				}
			});

			List<AppObsReqItemDto> appObsReqItemDtos = getChild(groupPosition,
					childPosition).getAppObsReqItems();
			StringBuffer sb = new StringBuffer();
			int len = appObsReqItemDtos.size();

			// A recycled row may still hold the item views of another record, so they are removed
			// before the items are added again.
			holder.xm_lyout.removeAllViews();
			double price = 0;
			// The total is summed with BigDecimal from the price strings so decimal amounts add
			// exactly; for example "120.50" and "80.00" give ¥200.50 in txt8.
			BigDecimal sum = new BigDecimal(0);
			for (int i = 0; i < len; i++) {
				View view = LayoutInflater.from(YyyFragment.this.getActivity())
						.inflate(R.layout.jcyy_yyy_child_child, null);
				TextView xm_txt = (TextView) view.findViewById(R.id.xm_txt);
				TextView dj_txt = (TextView) view.findViewById(R.id.dj_txt);
				TextView states_txt = (TextView) view
						.findViewById(R.id.states_txt);
				xm_txt.setText(appObsReqItemDtos.get(i).getObsItemName());
				states_txt.setText(getStates(appObsReqItemDtos.get(i)
						.getPayState()));
				BigDecimal bgp = new BigDecimal(
						appObsReqItemDtos.get(i).getPrice());
				sum = sum.add(bgp);
				// The per-item label uses the double value, so a price of "80.00" is shown as
				// ¥80.0; a price that is not a number makes both conversions throw.
				double _price = Double.parseDouble(appObsReqItemDtos.get(i)
						.getPrice());
				price += _price;
				dj_txt.setText("¥" + String.valueOf(_price));
				holder.xm_lyout.addView(view);
			}
			String appointChangedSurplusNum = getChild(groupPosition,
					childPosition).getAppOutpatientObsReqDto()
					.getAppointChangedSurplusNum();
			// 变更剩余次数
			int hh = Integer.valueOf(appointChangedSurplusNum);
			// With changes left, the checkbox and the remaining-count label show; otherwise the
			// checkbox becomes invisible, keeping its space, and the label is hidden.
			if (hh > 0) {
				holder.checkbox_wyy.setVisibility(View.VISIBLE);
				holder.txt15.setText("可变更预约");
				holder.txt16.setVisibility(View.VISIBLE);
			} else {
				holder.checkbox_wyy.setVisibility(View.INVISIBLE);
				holder.txt16.setVisibility(View.GONE);
				holder.txt15.setText("不可变更预约");
			}
			holder.txt16.setText("剩" + hh + "次变更");

			holder.txt2.setText(getChild(groupPosition, childPosition)
					.getAppOutpatientObsReqDto().getMoOrder());
			holder.txt3.setText(getChild(groupPosition, childPosition)
					.getAppOutpatientObsReqDto().getReqDocName());
			holder.txt4.setText(getChild(groupPosition, childPosition)
					.getAppObsReqItems().get(0).getObsItemName());

			String startTime = null;
			String endTime = null;
			AppResultAppAppointedPrintFormDto appResultAppAppointedPrintFormDto = getChild(
					groupPosition, childPosition)
					.getAppResultAppAppointedPrintFormDto();
			// Removes the appointment date from the start and end strings to show only the time;
			// if getAppointDate() is D and getStartTime() is D followed by " 08:30", the label
			// gets " 08:30". A time that does not contain the date leaves its variable null.
			if (appResultAppAppointedPrintFormDto.getStartTime().contains(
					appResultAppAppointedPrintFormDto.getAppointDate())) {
				startTime = appResultAppAppointedPrintFormDto
						.getStartTime()
						.replace(
								appResultAppAppointedPrintFormDto
										.getAppointDate(), "");
			}
			if (appResultAppAppointedPrintFormDto.getEndTime().contains(
					appResultAppAppointedPrintFormDto.getAppointDate())) {
				endTime = appResultAppAppointedPrintFormDto.getEndTime()
						.replace(
								appResultAppAppointedPrintFormDto
										.getAppointDate(), "");
			}
			holder.txt5.setText(""
					+ appResultAppAppointedPrintFormDto.getAppointDate());
			holder.txt10.setText("" + startTime + "~" + endTime);
			holder.txt6.setText(getChild(groupPosition, childPosition)
					.getAppResourceGroupDtos().get(0).getAddress());
			holder.counter.setText(getChild(groupPosition, childPosition)
					.getAppResultAppAppointedPrintFormDto().getCounter());
			holder.txt7.setText(getChild(groupPosition, childPosition)
					.getAppObsReqItems().get(0).getIdReq());
			holder.txt8.setText("¥" + sum);

			// A long press opens the cancel dialog for this record; returning false leaves the
			// long press unconsumed.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					new PickDialog(YyyFragment.this.getActivity(),
							groupPosition, childPosition).show();
					return false;
				}
			});
			// A row tap performs the same toggle as the checkbox, but only when changes remain,
			// matching the checkbox being hidden otherwise.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (hh > 0) {
						YyyVO yyyVO = getChild(groupPosition, childPosition);
						if (selectDatas.size() == 5 && !yyyVO.isSelect()) {
							ToastUtil.show(YyyFragment.this.getActivity(),
									"每次最多同时预约5个申请单");
							yyyVO.setSelect(false);
						} else {
							if (yyyVO.isSelect()) {
								selectDatas.remove(yyyVO);
								yyyVO.setSelect(false);
							} else {
								selectDatas.add(yyyVO);
								yyyVO.setSelect(true);
							}
							if (selectDatas.isEmpty()) {
								((YYJCActivity) YyyFragment.this.getActivity())
										.setYYBtnState(false);
							} else {
								((YYJCActivity) YyyFragment.this.getActivity())
										.setYYBtnState(true);
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
			});

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Rows are not selectable through the list; all interaction goes through the listeners
			// set on each row view.
			return false;
		}

		/**
		 * Caches the looked-up child views in a row's tag, so rebinding skips findViewById.
		 */
		class ViewHolder {
			TextView txt1, txt2, txt3, txt4, txt5, txt6, counter, txt7, txt8,
					txt10, txt15, txt16;
			CheckBox checkbox_wyy;
			LinearLayout xm_lyout;
		}
	}

	/**
	 * Confirms the cancellation of one appointment; the record is found again through adapter from
	 * the stored group and child positions, both when the dialog is built and when the user
	 * confirms.
	 */
	class PickDialog extends Dialog {
		private Context context;
		private int groupPosition, childPosition;

		public PickDialog(Context context, int groupPosition, int childPosition) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		private Intent data;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.dialog6, null);
			Button dialog_ok_btn_txt = (Button) layout
					.findViewById(R.id.dialog_ok_btn_txt);
			Button dialog_cancel_btn_txt = (Button) layout
					.findViewById(R.id.dialog_cancel_btn_txt);
			TextView dialog_content_txt = (TextView) layout
					.findViewById(R.id.dialog_content_txt);
			TextView dialog_title_txt = (TextView) layout
					.findViewById(R.id.dialog_title_txt);
			dialog_ok_btn_txt.setText("是");
			dialog_cancel_btn_txt.setText("否");
			dialog_title_txt.setText("取消预约");

			// Uses the same remaining change count as the row: above zero, a yes/no pair is
			// offered, otherwise only one button remains and it just dismisses the dialog.
			String appointChangedSurplusNum = adapter.getChild(groupPosition,
					childPosition).getAppOutpatientObsReqDto()
					.getAppointChangedSurplusNum();

			int hh = Integer.valueOf(appointChangedSurplusNum);

			if (hh > 0) {
				dialog_cancel_btn_txt.setText("否");
				dialog_ok_btn_txt.setVisibility(View.VISIBLE);
				dialog_content_txt
						.setText("温馨提示：请慎重取消预约！请遵照医嘱，合理安排检查时间。每个项目有5次变更机会，取消预约会消耗一次变更机会。是否确定取消?");
			} else {
				dialog_cancel_btn_txt.setText("确认");
				dialog_ok_btn_txt.setVisibility(View.GONE);
				dialog_content_txt
						.setText("该项目已超过规定的变更次数，请拨打服务台电话或来院进行人工变更或退费!");
			}

			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					PickDialog.this.dismiss();
					// The request body is a JSON array holding one object with the first item's
					// request ID and the appointment date.
					final JSONArray array = new JSONArray();
					JSONObject obj;
					try {
						obj = new JSONObject();
						obj.put("ReqId", adapter
								.getChild(groupPosition, childPosition)
								.getAppObsReqItems().get(0).getIdReq());
						obj.put("AppAppointedDate", adapter.getChild(
								groupPosition, childPosition)
								.getAppResultAppAppointedPrintFormDto()
								.getAppointDate());
						array.put(obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// This dialog is closed by the handler on either message 2 or message 3.
					showLoading();
					// Android does not allow network calls on the main thread, so the post runs on
					// a new thread and reports back through handler.
					new Thread() {
						public void run() {
							HttpPostYY("https://app.clinic.example:9012/api/" + cancelYY, array);
						}
					}.start();
				}
			});
			dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					PickDialog.this.dismiss();
				}
			});
			setContentView(layout);
		}
	}

	/**
	 * 取消预约
	 */
	private void HttpPostYY(String uri, JSONArray obj) {
		// Runs on the worker thread; the response body is sent to handler as message 2, and any
		// exception as message 3, whatever the HTTP status.
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(RetrofitUtils.applyServerSetting(uri));

			httppost.addHeader("Authorization", "Bearer "
					+ MyApp.access_token);
			httppost.addHeader("UserName", "user@clinic.example");
			String TimeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());
			httppost.addHeader("TimeStamp", TimeStamp);
			// nextInt(100) gives 0 to 99, so the random number is 1 to 100.
			String RandomNum = String.valueOf(new SecureRandom().nextInt(100) + 1);
			httppost.addHeader("RandomNum", RandomNum);
			// The signed text is the user name, access token, timestamp and random number, each in
			// quotes and joined with "|", followed by a fifth quoted field; these are the same
			// values sent in the headers above.
			String content = "\"user@clinic.example\"" + "|" + "\""
					+ MyApp.access_token + "\"" + "|" + "\"" + TimeStamp + "\"" + "|" + "\""
					+ RandomNum + "\"" + "|" + "\"\"";
			String Sign = RSASignature.sign(content, MyApp.privatekey);
			httppost.addHeader("Sign", Sign);

			httppost.addHeader("Content-Type", "application/json");
			httppost.addHeader("User-Agent", "imgfornote");
			Log.e("json", "yyobj==========" + obj.toString());
			// The JSON array is sent as the request body, encoded as UTF-8.
			httppost.setEntity(new StringEntity(obj.toString(),
					"utf-8"));
			HttpResponse response = httpclient.execute(httppost);
			int statusCode = response.getStatusLine().getStatusCode();
			String rev = EntityUtils.toString(response.getEntity());
			Log.e("json", "yy----------" + rev);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = rev;
			handler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			handler.sendEmptyMessage(3);
		} catch (IOException e) {
			handler.sendEmptyMessage(3);
		} catch (Exception e) {
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Handles the cancel results on the thread whose looper it was created with: 2 carries the
	 * server's JSON body, 3 means the request failed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				hideLoading();
				// The dialog is hidden first, so it closes even when the activity is already gone.
				if (getActivity() == null || getActivity().isFinishing()) {
					break;
				}
				String yyData = (String) msg.obj;
				try {
					JSONObject obj = new JSONObject(yyData);
					// On success the list reloads with the refresh indicator showing and the
					// activity refreshes its unbooked data; otherwise the server's msg text is
					// shown.
					if ("0".equals(obj.getString("msgCode"))) {
						exListView.setRefreshing(true);
						getDate();
						((YYJCActivity) getActivity()).refreshWyyData();
					} else {
						Toast.makeText(getActivity(), obj.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				hideLoading();
				if (getActivity() == null || getActivity().isFinishing()) {
					break;
				}
				Toast.makeText(getActivity(), "取消预约失败",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Maps pay state codes to labels: "1" unpaid, "2" paid, "3" cancelled; null or any other code
	 * also shows as unpaid.
	 */
	public String getStates(String string) {
		// 支付状态
		// #1 未交费 2 已交费 3 已取消
		String data = "1".equals(string) ? "未交费" : "2".equals(string) ? "已交费"
				: "3".equals(string) ? "已取消" : "未交费";
		return data;
	}

	/**
	 * Public reload for the host activity; it shows the pull-to-refresh indicator instead of the
	 * loading dialog.
	 */
	public void refreshData() {
		exListView.setRefreshing(true);
		getDate();
	}
}
