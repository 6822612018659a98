/*
 * Shows a patient's already-booked inspection appointments, fetched from the server for the card
 * passed in the intent, in a two-group expandable list. onCreate wires the views and calls
 * getDate. A successful response is copied into datas, and preDatas splits it into csdatas and
 * yxdatas, which SQDAdapter reads directly. Selection lives both on each YyyVO's select flag and
 * in selectDatas, capped at three, and both are reset on every successful reload. Pull to refresh
 * reruns the same query.
 */
package com.neusoft.healthcarebao.appuser;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.yyjc.wyydto.AppObsReqItemDto;
import com.neusoft.healthcarebao.yyjc.wyydto.AppResourceGroupDto;
import com.neusoft.healthcarebao.yyjc.yyydto.AppResultAppAppointedPrintFormDto;
import com.neusoft.healthcarebao.yyjc.yyydto.YyyResponse;
import com.neusoft.healthcarebao.yyjc.yyydto.YyyVO;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 预约检查列表
 *
 */
public class YYJCListActivity extends HealthcarebaoActivity{

	/**
	 * Pull-to-refresh wrapper; the ExpandableListView itself is reached through
	 * getRefreshableView().
	 */
	private PullToRefreshExpandableListView exListView;
	private SQDAdapter adapter;
	/**
	 * Full result of the latest non-empty successful query; cleared and refilled on each one.
	 */
	private List<YyyVO> datas = new ArrayList<YyyVO>();
	/**
	 * 本次查到的影像数据
	 * */
	private List<YyyVO> yxdatas = new ArrayList<YyyVO>();
	 /**
	 * 本次查到的超声数据
	 * */
	private List<YyyVO> csdatas = new ArrayList<YyyVO>();

	/**
	 * 获取已预约接口
	 */
	private static final String BOOKING_QUERYREQBYDATE = "Booking/QueryAppointmentReqInspectionRecord";
	public ImageView cloud_back;
	/**
	 * Set by showLoading and nulled by hideLoading after dismissing, so later hides do nothing.
	 */
	private MyProgressDialog progressDialog;
	/**
	 * Empty-state view, shown in place of the list when the query returns no records.
	 */
	private LinearLayout lly_none;
	/**就诊卡信息*/
	public FamilyMemberDto familyMemberDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yyjc_list);
		// The extra is read only when present; getDate reads familyMemberDto's hospital index, so
		// callers are expected to supply it.
		if(getIntent().getSerializableExtra("FamilyMemberDto")!=null){
			familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
		}
		cloud_back = (ImageView) findViewById(R.id.cloud_back);
		cloud_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		exListView = (PullToRefreshExpandableListView) findViewById(R.id.exListView);
		// hide the group indicator.
		exListView.getRefreshableView().setGroupIndicator(null);
			// set on refresh listener.
		exListView.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
					// Re-issues the query; onFinish ends the refresh indicator.
					getDate();
				}
			});
		exListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Returning false leaves child clicks to default handling; since isChildSelectable
				// is false, rows react through their own click listener instead.
				return false;
			}
		});
		exListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes group clicks so groups cannot be collapsed; together
				// with the expandGroup calls after loading, both groups stay open.
				return true;
			}
		});
		lly_none = (LinearLayout) findViewById(R.id.lly_none);
		// The dialog is shown only for the first load; pull refreshes rely on the list's own
		// indicator, and hideLoading tolerates a null dialog.
		showLoading();
		getDate();
	}

	/**
	 * 获取已选择的预约数据
	 */
	public List<YyyVO> getSelectDatas() {
		// Returns the same list the row click handlers add to and remove from, not a copy.
		return selectDatas;
	}

	private void showLoading() {
		progressDialog = MyProgressDialog.show(YYJCListActivity.this, "请稍候...");
	}

	private void hideLoading() {
		try {
			// The null and showing checks let onFinish call this after every request, even when no
			// dialog was opened.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}

	//领用人就诊卡数字id的属性名
    private static final String HOSPITALINDEX = "patientId";
	/**
	 * Sends patientId set to the card's hospital index; the response is handled asynchronously by
	 * the handler below.
	 */
	private void getDate() {
		RequestParams rq = new RequestParams();
		rq.put(HOSPITALINDEX, familyMemberDto.getHospitalIndex());
		PalmhostpitalHttpClient.getyyjc(BOOKING_QUERYREQBYDATE,rq, new BaseJsonHttpResponseHandler<YyyResponse>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess( int statusCode, Header[] headers, String rawJsonResponse, YyyResponse response) {
				// Only msgCode "0" counts as success; any other code just shows a toast and leaves
				// the current list untouched.
				if ("0".equals(response.getMsgCode())) {
					// On an empty result the empty state is shown and the method returns early, so
					// the previous datas, selections and adapter are kept.
					if (response.getDatas()==null||response.getDatas().isEmpty()) {
						lly_none.setVisibility(View.VISIBLE);
						exListView.setVisibility(View.GONE);
						ToastUtil.show(YYJCListActivity.this,"没有已预约的数据");
						return;
					}
					lly_none.setVisibility(View.GONE);
					exListView.setVisibility(View.VISIBLE);
					datas.clear();
					// Selections are dropped because the old VO objects are replaced by new ones
					// from the response.
					selectDatas.clear();
					datas.addAll(response.getDatas());

					//分组预处理
					preDatas(datas);
					int size = yxdatas.size()+csdatas.size();
					 // A fresh adapter is set on each load rather than notifying the old one.
					 adapter = new SQDAdapter();
					 ((ExpandableListView)exListView.getRefreshableView()).setAdapter(adapter);
					 // Bound 2 matches getGroupCount; both groups are expanded after every load.
					 for (int i = 0; i < 2; i++) {
							((ExpandableListView)exListView.getRefreshableView()).expandGroup(i);
					 }
				}else{
					ToastUtil.show(YYJCListActivity.this,"查询数据失败");
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData, YyyResponse errorResponse) {
				ToastUtil.show(YYJCListActivity.this,"查询数据失败");
			}

			@Override
			protected YyyResponse parseResponse( String rawJsonData, boolean isFailure) throws Throwable {
				// Parses the raw body with Jackson and returns the first YyyResponse value in it;
				// the base handler calls this for failure bodies as well.
				return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData), YyyResponse.class).next();
			}

			@Override
			public void onFinish() {
				// Runs after success or failure, so the dialog and the refresh indicator are
				// always ended.
				hideLoading();
				exListView.onRefreshComplete();
			};
		});

	}


	/**
	 * 数据预处理
	 *
	 * @param allDatas
	 */
	protected void preDatas(List<YyyVO> allDatas) {
		// Cleared first so a refresh does not duplicate entries.
		yxdatas.clear();
		csdatas.clear();
		for (YyyVO yyyVO : allDatas) {
			
			// Only the first resource group decides the bucket; the list must hold at least one
			// element.
			String execDeptCode =  yyyVO.getAppResourceGroupDtos().get(0).getExecDeptCode();
			//超声
			if ("10018".equals(execDeptCode)) {
				csdatas.add(yyyVO);
			}else if("10014".equals(execDeptCode)||"10011".equals(execDeptCode)){//影像
				yxdatas.add(yyyVO);
			}
			
		}
	}


	  /**
	 * 根据付款状态返回对应的中文付款状态
	 * @param payState
	 */
	public  String getStates(String payState) {
		// Maps "1" to unpaid, "2" to paid, "3" to cancelled; any other value, including null, also
		// yields unpaid.
		return  "1".equals(payState)? "未交费":"2".equals(payState)?"已交费" :"3".equals(payState)?"已取消":"未交费";
	}

		/**
		 * Group 0 is backed by csdatas and group 1 by yxdatas, read live from the activity, so
		 * preDatas must run before the adapter is set.
		 */
		class SQDAdapter extends BaseExpandableListAdapter {
		    public SQDAdapter() {
			}
			@Override
			public int getGroupCount() {
				return 2;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return groupPosition==0?csdatas.size():yxdatas.size();
			}

			@Override
			public String getGroup(int groupPosition) {
				return groupPosition==0?"超声预约":"影像预约";
			}

			@Override
			public YyyVO getChild(int groupPosition, int childPosition) {
				return groupPosition==0?csdatas.get(childPosition):yxdatas.get(childPosition);
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				// Child ids are only positions within a group and repeat across groups;
				// hasStableIds returns false accordingly.
				return childPosition;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,	View convertView, ViewGroup parent) {
				ViewHolder holder;
				// View holder pattern: child views are looked up once per inflated row and reused
				// through the tag.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(YYJCListActivity.this).inflate(R.layout.jcyy_wyy_group, null);
					holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.txt1.setText(getGroup(groupPosition));
				return convertView;
			}
			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return false;
			}

			@Override
			public View getChildView(final int groupPosition, final int childPosition,	boolean isLastChild, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(YYJCListActivity.this).inflate(R.layout.jcyy_yyy_child, null);
					holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
					holder.txt2 = (TextView) convertView.findViewById(R.id.txt2);
					holder.txt3 = (TextView) convertView.findViewById(R.id.txt3);
					holder.txt4 = (TextView) convertView.findViewById(R.id.txt4);
					holder.txt5 = (TextView) convertView.findViewById(R.id.txt5);
					holder.txt6 = (TextView) convertView.findViewById(R.id.txt6);
					holder.txt7 = (TextView) convertView.findViewById(R.id.txt7);
					holder.txt8 = (TextView) convertView.findViewById(R.id.txt8);
					holder.txt10 = (TextView) convertView.findViewById(R.id.txt10);
					holder.txt15 = (TextView) convertView.findViewById(R.id.txt15);
					holder.txt16 = (TextView) convertView.findViewById(R.id.txt16);
					holder.counter = (TextView) convertView.findViewById(R.id.counter);
					holder.checkbox_wyy = (CheckBox) convertView.findViewById(R.id.checkbox_wyy);
					holder.xm_lyout = (LinearLayout) convertView.findViewById(R.id.xm_lyout);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Recycled rows carry another child's state, so the checked state is restored from
				// the VO each bind.
				holder.checkbox_wyy.setChecked(getChild(groupPosition, childPosition).isSelect());
				holder.checkbox_wyy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						YyyVO yyyVO = getChild(groupPosition, childPosition);
						// With three already selected, tapping an unselected item only shows a
						// toast; tapping a selected item always deselects it.
						if (selectDatas.size()==3&&!yyyVO.isSelect()) {
							ToastUtil.show(YYJCListActivity.this,"每次最多同时预约三个申请单");
							yyyVO.setSelect(false);
						}else{
							if (yyyVO.isSelect()) {
								selectDatas.remove(yyyVO);
								yyyVO.setSelect(false);
							}else{
								selectDatas.add(yyyVO);
								yyyVO.setSelect(true);
							}
						}
						// Redraws all rows so check states match the updated flags.
						adapter.notifyDataSetChanged();
					}
				});

				 List<AppObsReqItemDto> appObsReqItemDtos =getChild(groupPosition, childPosition).getAppObsReqItems();
				 StringBuffer strXm = new StringBuffer();
				 int size = appObsReqItemDtos.size();
				 // A recycled row still holds the previous child's item views, so they are removed
				 // before adding this child's items.
				 holder.xm_lyout.removeAllViews();
				 double price = 0;
				 for (int i = 0; i < size; i++) {
					 View view   =  LayoutInflater.from(YYJCListActivity.this).inflate(R.layout.jcyy_yyy_child_child, null);
					TextView xm_txt = (TextView) view.findViewById(R.id.xm_txt);
					TextView dj_txt = (TextView) view.findViewById(R.id.dj_txt);
					 TextView states_txt  = (TextView) view.findViewById(R.id.states_txt);
					xm_txt.setText(appObsReqItemDtos.get(i).getObsItemName());
					 states_txt.setText(getStates(appObsReqItemDtos.get(i).getPayState()));
					// Each price string is parsed as a double and summed; for items priced "12.5"
					// and "30" the rows read 12.5元 and 30.0元 and txt8 reads 42.5元. A non-numeric
					// price throws NumberFormatException.
					double _price = Double.parseDouble(appObsReqItemDtos.get(i).getPrice());
					 price+=_price;
					dj_txt.setText(String.valueOf(_price)+"元");
					holder.xm_lyout.addView(view);
				}
				// Remaining change count arrives as a string; above zero the appointment is shown
				// as changeable together with the "剩N次变更" label.
				int count = Integer.valueOf(getChild(groupPosition, childPosition).getAppOutpatientObsReqDto().getAppointChangedSurplusNum());
				// The checkbox is always hidden, so selection happens only through the row click
				// listener.
				holder.checkbox_wyy.setVisibility(View.GONE);
				if (count>0) {
					holder.txt15.setText("可变更预约");
					holder.txt16.setVisibility(View.VISIBLE);
				}else{
					holder.txt16.setVisibility(View.GONE);
					holder.txt15.setText("不可变更预约");
				}
				holder.txt16.setText("剩"+count+"次变更");
				holder.txt2.setText(getChild(groupPosition, childPosition).getAppOutpatientObsReqDto().getMoOrder());
				holder.txt3.setText(getChild(groupPosition, childPosition).getAppOutpatientObsReqDto().getReqDocName());
				holder.txt4.setText(getChild(groupPosition, childPosition).getAppObsReqItems().get(0).getObsItemName());
				String startTime = null;
				String endTime = null;
				AppResultAppAppointedPrintFormDto appResultAppAppointedPrintFormDto = getChild(groupPosition, childPosition).getAppResultAppAppointedPrintFormDto();
				// When the start time contains the appointment date, that date text is removed to
				// leave only the time part; when it does not, startTime stays null.
				if (appResultAppAppointedPrintFormDto.getStartTime().contains(appResultAppAppointedPrintFormDto.getAppointDate())) {
					startTime = appResultAppAppointedPrintFormDto.getStartTime().replace(appResultAppAppointedPrintFormDto.getAppointDate(), "");
				}
				if (appResultAppAppointedPrintFormDto.getEndTime().contains(appResultAppAppointedPrintFormDto.getAppointDate())) {
					endTime = appResultAppAppointedPrintFormDto.getEndTime().replace(appResultAppAppointedPrintFormDto.getAppointDate(), "");
				}
			    holder.counter.setText(appResultAppAppointedPrintFormDto.getCounter());
				holder.txt5.setText(appResultAppAppointedPrintFormDto.getAppointDate());
				holder.txt10.setText(startTime+"~"+endTime);
				holder.txt6.setText(getChild(groupPosition, childPosition).getAppResourceGroupDtos().get(0).getAddress());
				holder.txt7.setText(getChild(groupPosition, childPosition).getAppObsReqItems().get(0).getIdReq());
				holder.txt8.setText(String.valueOf(price)+"元");

				// Rows toggle selection only when changes remain, using the same three-item cap as
				// the checkbox handler.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (count>0) {
							YyyVO yyyVO = getChild(groupPosition, childPosition);
							if (selectDatas.size()==3&&!yyyVO.isSelect()) {
								ToastUtil.show(YYJCListActivity.this,"每次最多同时预约三个申请单");
								yyyVO.setSelect(false);
							}else{
								if (yyyVO.isSelect()) {
									selectDatas.remove(yyyVO);
									yyyVO.setSelect(false);
								}else{
									selectDatas.add(yyyVO);
									yyyVO.setSelect(true);
								}
							}
							adapter.notifyDataSetChanged();
						}
					}
				});
				return convertView;
			}
			/**
			 * Holds the looked-up child views of one row; group rows use only txt1.
			 */
			class ViewHolder {
				TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt10,txt15,txt16,counter;
				CheckBox checkbox_wyy;
				LinearLayout xm_lyout;
			}

		}

 	/***
	 * 已选择的预约数据
	 */
	private List<YyyVO> selectDatas = new ArrayList<YyyVO>();
}
