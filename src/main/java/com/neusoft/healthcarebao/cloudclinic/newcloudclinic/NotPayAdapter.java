/*
 * Feeds an expandable list of one patient's unpaid items: groups 0 to 3 hold offline
 * prescriptions, online prescriptions, appointment registrations and online-clinic appointments,
 * and a fifth group for staff payments appears only when the employee list is non-empty. Each
 * group header shows how many items are pending in its list. Each child row shows department,
 * doctor, time, card and cost. Tapping a row in groups 0 to 3 copies that row's VO into a
 * serializable DTO and starts a detail activity. The staff group hosts a nested list run by
 * NotPayEmployeeAdapter, whose clicks are relayed to the listener given to
 * setOnViewItemClickListener, so that listener must be set before a staff row is clicked.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.clinicpay.ClinicPayDetailActivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicInfoActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoActivity;
import com.neusoft.healthcarebao.util.CloudClinicStateUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.NoonCodeUtil;
import com.neusoft.healthcarebao.util.PayWayUtil;
import com.neusoft.healthcarebao.util.RegisterStateUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.RegHistoryDto;
import com.neusoft.sysucc.app.patient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Group positions are fixed and are tested by number in every method below, so changing the order
 * of groups means editing each of those checks.
 */
public class NotPayAdapter extends BaseExpandableListAdapter {
	/**
	 * The four pending lists back groups 0 to 3. They are kept by reference, not copied, so
	 * changes the caller makes to them show after notifyDataSetChanged.
	 */
	private List<NotPayAppointmentInfoListVO> NotPayAppointmentInfoList;
	private List<NotPayCloudClinicAppointInfoListVO> NotPayCloudClinicAppointInfoList;
	private List<NotPayPrescriptionListVO> NotPayPrescriptionList;
	private List<NotPayPrescriptionListVO> NotPayCloudClinicPrescription;
	/**
	 * Here only its size matters, because a non-empty list adds group 4. The list itself is handed
	 * whole to the nested adapter.
	 */
	private ArrayList<NotPayEmployeeListVO> EmployeeList;
	private LayoutInflater mInflater;
	private Context context;

	/**
	 * Shared formatter that turns the epoch-millisecond strings from the VOs into date, hour and
	 * minute in the device's default time zone.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/** 就诊人姓名 */
	private String name;
	/**
	 * caseId, cardId and cardNo are passed unchanged to the prescription detail screen and to the
	 * nested staff adapter. cardId also fills the card column of prescription rows.
	 */
	private String caseId;
	private String cardId;
	private String cardNo;

	/**
	 * Stores references only. No list may be null, because sizes are later read without checks.
	 */
	public NotPayAdapter(Context context, String caseId, String name, String cardId,
			List<NotPayAppointmentInfoListVO> NotPayAppointmentInfoList,
			List<NotPayCloudClinicAppointInfoListVO> NotPayCloudClinicAppointInfoList,
			List<NotPayPrescriptionListVO> NotPayPrescriptionList,
			List<NotPayPrescriptionListVO> NotPayCloudClinicPrescription, ArrayList<NotPayEmployeeListVO> EmployeeList,
			String cardNo) {
		this.NotPayAppointmentInfoList = NotPayAppointmentInfoList;
		this.NotPayCloudClinicAppointInfoList = NotPayCloudClinicAppointInfoList;
		this.NotPayPrescriptionList = NotPayPrescriptionList;
		this.NotPayCloudClinicPrescription = NotPayCloudClinicPrescription;
		this.EmployeeList = EmployeeList;
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.name = name;
		this.caseId = caseId;
		this.cardId = cardId;
		this.cardNo = cardNo;
	}

	@Override
	public int getGroupCount() {
		// Four fixed groups, plus the staff group when employees exist. Two employees give 5
		// groups and an empty list gives 4, so position 4 is never requested then.
		return EmployeeList.size() > 0 ? 5 : 4;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Any group outside 0..4 reports zero children.
		int size = 0;

		switch (groupPosition) {
			case 0:
				size = NotPayPrescriptionList.size();
				break;
			case 1:
				size = NotPayCloudClinicPrescription.size();
				break;
			case 2:
				size = NotPayAppointmentInfoList.size();
				break;
			case 3:
				size = NotPayCloudClinicAppointInfoList.size();
				break;
			case 4:
				// The staff group always has exactly one child row, which holds the entire nested
				// list.
				size = 1;
				break;
			default:
				break;
		}

		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {

		// Groups have no backing object, so the position itself, boxed as an Integer, serves as
		// the group.
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// For group 4 this returns the whole employee list rather than one element, and any other
		// position outside 0..4 gives null.
		return groupPosition == 2 ? NotPayAppointmentInfoList.get(childPosition) :
				groupPosition == 3 ? NotPayCloudClinicAppointInfoList.get(childPosition) :
						groupPosition == 0 ? NotPayPrescriptionList.get(childPosition) :
								groupPosition == 1 ? NotPayCloudClinicPrescription.get(childPosition) :
										groupPosition == 4 ? EmployeeList : null;
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Child ids are unique only within a group, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Only header views are recycled through the holder stored in the view tag.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.not_pay_activity_item_group, null);
			holder = new ViewHolder();
			holder.tv_headTxt = (TextView) convertView.findViewById(R.id.txt1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With 3 appointments, group 2 reads 预约挂号共3项待支付. Only the count varies, so the header must
		// be rebuilt each time the lists change.
		if (groupPosition == 2) {
			holder.tv_headTxt.setText("预约挂号共" + NotPayAppointmentInfoList.size() + "项待支付");
		} else if (groupPosition == 3) {
			holder.tv_headTxt.setText("网上就诊共" + NotPayCloudClinicAppointInfoList.size() + "项待支付");
		} else if (groupPosition == 0) {
			holder.tv_headTxt.setText("门诊处方(线下)共" + NotPayPrescriptionList.size() + "项待支付");
		} else if (groupPosition == 1) {
			holder.tv_headTxt.setText("门诊处方(线上)共" + NotPayCloudClinicPrescription.size() + "项待支付");
		} else if (groupPosition == 4) {
			holder.tv_headTxt.setText("保健科职工交费");
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so each child gets fresh views
		// and a fresh click listener.
		switch (groupPosition) {
			case 0:
			case 1:
			case 2:
			case 3:
				convertView = mInflater.inflate(R.layout.not_pay_activity_item, null);
				ViewHolder holder = new ViewHolder();
				holder.iv_headImage = (ImageView) convertView.findViewById(R.id.iv_headImage);
				holder.tv_patientName = (TextView) convertView.findViewById(R.id.tv_patientName);
				holder.tv_deptName = (TextView) convertView.findViewById(R.id.tv_deptName);
				holder.tv_docName = (TextView) convertView.findViewById(R.id.tv_docName);
				holder.tv_orderTime = (TextView) convertView.findViewById(R.id.tv_orderTime);
				holder.tv_icCardNo = (TextView) convertView.findViewById(R.id.tv_icCardNo);
				holder.tv_regPointId = (TextView) convertView.findViewById(R.id.tv_regPointId);
				holder.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);

				if (groupPosition == 2) {
					NotPayAppointmentInfoListVO NotPayAppointmentInfoListVO = NotPayAppointmentInfoList.get(
							childPosition);
					holder.tv_patientName.setText(name);
					holder.tv_deptName.setText(NotPayAppointmentInfoListVO.getDeptName());
					holder.tv_docName.setText(NotPayAppointmentInfoListVO.getDocName());
					// regTime must be decimal epoch milliseconds, since Long.parseLong throws on
					// any other text. The visit time string is appended after the formatted date.
					holder.tv_orderTime.setText(
							sdf.format(new Date(Long.parseLong(NotPayAppointmentInfoListVO.getRegTime()))) + " "
									+ NotPayAppointmentInfoListVO.getVisitTime());
					holder.tv_icCardNo.setText(NotPayAppointmentInfoListVO.getCardId());
					// The fee string is shown as given, prefixed with a yuan sign: a regFee of
					// "10" shows as ¥10.
					holder.tv_cost.setText("¥" + NotPayAppointmentInfoListVO.getRegFee());
				} else if (groupPosition == 3) {
					NotPayCloudClinicAppointInfoListVO NotPayCloudClinicAppointInfoListVO =
							NotPayCloudClinicAppointInfoList.get(
							childPosition);
					holder.tv_patientName.setText(name);
					holder.tv_deptName.setText(NotPayCloudClinicAppointInfoListVO.getDeptName());
					holder.tv_docName.setText(NotPayCloudClinicAppointInfoListVO.getDocName());
					// Online-clinic rows show only the formatted regTime, with no visit time
					// appended.
					holder.tv_orderTime.setText(
							sdf.format(new Date(Long.parseLong(NotPayCloudClinicAppointInfoListVO.getRegTime()))));
					holder.tv_icCardNo.setText(NotPayCloudClinicAppointInfoListVO.getCardId());
					holder.tv_cost.setText("¥" + NotPayCloudClinicAppointInfoListVO.getRegFee());
				} else if (groupPosition == 0) {
					NotPayPrescriptionListVO NotPayPrescriptionListVO = NotPayPrescriptionList.get(childPosition);

					holder.tv_patientName.setText(name);
					holder.tv_deptName.setText(NotPayPrescriptionListVO.getOrderDeptName());
					holder.tv_docName.setText(NotPayPrescriptionListVO.getOrderDocName());
					holder.tv_orderTime.setText(
							sdf.format(new Date(Long.parseLong(NotPayPrescriptionListVO.getOrderDateTime()))));
					// Prescription rows take the card from the adapter's cardId rather than from
					// the item. They put the prescription id in the regPointId view.
					holder.tv_icCardNo.setText(cardId);
					holder.tv_regPointId.setText(NotPayPrescriptionListVO.getId());
					holder.tv_cost.setText("¥" + NotPayPrescriptionListVO.getTotalCost());
				} else if (groupPosition == 1) {
					NotPayPrescriptionListVO NotPayPrescriptionListVO = NotPayCloudClinicPrescription.get(childPosition);

					holder.tv_patientName.setText(name);
					holder.tv_deptName.setText(NotPayPrescriptionListVO.getOrderDeptName());
					holder.tv_docName.setText(NotPayPrescriptionListVO.getOrderDocName());
					holder.tv_orderTime.setText(
							sdf.format(new Date(Long.parseLong(NotPayPrescriptionListVO.getOrderDateTime()))));
					holder.tv_icCardNo.setText(cardId);
					holder.tv_regPointId.setText(NotPayPrescriptionListVO.getId());
					holder.tv_cost.setText("¥" + NotPayPrescriptionListVO.getTotalCost());
				}

				// The listener captures both positions at bind time. Because rows are rebuilt on
				// every bind, those positions stay current.
				convertView.setOnClickListener(new ClickListener(groupPosition, childPosition));
				break;
			case 4:
				convertView = mInflater.inflate(R.layout.not_pay_activity_employee_item, null);
				ViewHolder holder1 = new ViewHolder();
				holder1.expandableListView = (CustomExpandableListView) convertView.findViewById(
						R.id.not_pay_employee_elv);

				// A new nested adapter is built on each bind and receives the same patient
				// identifiers as the detail screens.
				final NotPayEmployeeAdapter adapter = new NotPayEmployeeAdapter(context, EmployeeList, name, cardId, caseId, cardNo);
				// Nested clicks are relayed with the nested adapter's own positions, not this
				// adapter's, and this adapter is passed as the source.
				adapter.setOnViewItemClickListener(new NotPayEmployeeAdapter.ViewItemClickListener() {
					@Override
					public void onGroupClicked(NotPayEmployeeAdapter daycareeAttentionAdapter, int groupPosition) {
						clickListener.onGroupClicked(NotPayAdapter.this, groupPosition);
					}

					@Override
					public void onChildClicked(NotPayEmployeeAdapter daycareeAttentionAdapter, int groupPosition, int childPosition) {
						clickListener.onChildClicked(NotPayAdapter.this, groupPosition, childPosition);
					}
				});
				holder1.expandableListView.setAdapter(adapter);
				// All nested groups are expanded up front, so their rows are visible without a
				// tap.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					holder1.expandableListView.expandGroup(i);
				}

				// Returning true consumes the group click, which stops the user from collapsing
				// the nested groups.
				holder1.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						return true;
					}
				});
				// The view returned is the nested list itself, not the root of the layout inflated
				// above.
				convertView = holder1.expandableListView;
				break;
			default:
				break;
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Children report as not selectable. Taps are handled by the listener attached to each row
		// when it is bound.
		return false;
	}

	/**
	 * Header views keep one holder in their tag. Child views fill a new holder on each bind and
	 * never store it.
	 */
	static class ViewHolder {
		public TextView tv_headTxt;
		public ImageView iv_headImage;
		public TextView tv_patientName;
		public TextView tv_deptName;
		public TextView tv_docName;
		public TextView tv_orderTime;
		public TextView tv_icCardNo;
		public TextView tv_regPointId;
		public TextView tv_cost;
		public CustomExpandableListView expandableListView;
	}

	/** 条目上的点击监听器的接口 */
	public interface ViewItemClickListener {
		void onGroupClicked(NotPayAdapter notPayAdapter, int groupPosition);

		void onChildClicked(NotPayAdapter notPayAdapter, int groupPosition, int childPosition);
	}

	/**
	 * Stays null until the setter is called, and only the staff group's callbacks read it.
	 */
	ViewItemClickListener clickListener;

	/** 设置点击监听的方法 */
	public void setOnViewItemClickListener(ViewItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Rebuilds the tapped item into the DTO its detail screen expects and starts that screen from
	 * the adapter's context.
	 */
	private class ClickListener implements View.OnClickListener {
		private int groupPosition;
		private int childPosition;

		public ClickListener(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View v) {
			if (groupPosition == 0 || groupPosition == 1 || groupPosition == 4) {//处方详情
				Intent intent = new Intent(context, ClinicPayDetailActivity.class);
				PrescriptionDto prescription = new PrescriptionDto();
				// from is 0 for offline prescriptions and 1 for online ones, and it is sent to the
				// detail screen as an extra.
				int from = 0;
				NotPayPrescriptionListVO NotPayPrescriptionListVO;
				if (groupPosition == 0) {
					from = 0;
					NotPayPrescriptionListVO = NotPayPrescriptionList.get(childPosition);
				} else {
					from = 1;
					NotPayPrescriptionListVO = NotPayCloudClinicPrescription.get(childPosition);
				}
				// orderDateTime is parsed twice, once to store the raw millis and once to build
				// the display text. Both parses need a numeric string.
				prescription.setOrderDateTime(Long.parseLong(NotPayPrescriptionListVO.getOrderDateTime()));
				prescription.setOrderDateTimeText(
						DateTimeUtil.getDateTimeText(Long.parseLong(NotPayPrescriptionListVO.getOrderDateTime())));
				prescription.setPrescriptionId(NotPayPrescriptionListVO.getId());
				prescription.setOrderTotalCost(NotPayPrescriptionListVO.getTotalCost());
				prescription.setOrderDeptName(NotPayPrescriptionListVO.getOrderDeptName());
				prescription.setOrderDocName(NotPayPrescriptionListVO.getOrderDocName());
				prescription.setVisitUid(NotPayPrescriptionListVO.getVisitUid());
				Bundle bundle = new Bundle();
				bundle.putSerializable("PrescriptionDto", prescription);
				intent.putExtras(bundle);
				intent.putExtra("patientName", name);
				intent.putExtra("from", from);
				intent.putExtra("cloudClinicFlag", NotPayPrescriptionListVO.getCloudClinicFlag());
				intent.putExtra("cardNoId", cardId);
				intent.putExtra("cardNo", cardNo);
				intent.putExtra("caseId", caseId);
				intent.putExtra("patientIndexNo", NotPayPrescriptionListVO.getPatientIndexNo());
				intent.putExtra("idCardNo", NotPayPrescriptionListVO.getIdCardNo());
				// Passed as the string "false", not a boolean, for every prescription opened from
				// here.
				intent.putExtra("isEmployee", "false");

				context.startActivity(intent);
			} else if (groupPosition == 2) {//挂号信息
				RegHistoryDto regHistoryDto = new RegHistoryDto();
				NotPayAppointmentInfoListVO NotPayAppointmentInfoListVO = NotPayAppointmentInfoList.get(
						childPosition);

				regHistoryDto.setVisitUid(NotPayAppointmentInfoListVO.getVisitUid());
				regHistoryDto.setRegPointId(NotPayAppointmentInfoListVO.getRegPointId());
				regHistoryDto.setIdCardNo(NotPayAppointmentInfoListVO.getIdCardNo());
				regHistoryDto.setIdCardNoTypeText("身份证");
				regHistoryDto.setIdCardNoType("0");
				// A literal "null" string in the data becomes an empty visit number.
				regHistoryDto.setVisitNo(NotPayAppointmentInfoListVO.getVisitNo().equals("null") ? "" : NotPayAppointmentInfoListVO.getVisitNo());
				regHistoryDto.setPatientIndexNo(NotPayAppointmentInfoListVO.getPatientIndexNo());
				regHistoryDto.setClinicRoomName(NotPayAppointmentInfoListVO.getClinicRoomName());
				regHistoryDto.setRegFee(NotPayAppointmentInfoListVO.getRegFee());
				regHistoryDto.setNoonCode(NotPayAppointmentInfoListVO.getNoonCode());
				regHistoryDto.setNoonCodeText(NoonCodeUtil.getText(NotPayAppointmentInfoListVO.getNoonCode()));
				regHistoryDto.setPayWay(NotPayAppointmentInfoListVO.getPayWay());
				regHistoryDto.setPayWayText(PayWayUtil.getText(NotPayAppointmentInfoListVO.getPayWay()));
				// State "1" overrides the pay way with "-1" and empty text. The same override is
				// applied again after the state fields are set.
				if (NotPayAppointmentInfoListVO.getState().equals("1")) {
					regHistoryDto.setPayWay("-1");
					regHistoryDto.setPayWayText("");
				}
				regHistoryDto.setPayTime(Long.parseLong(NotPayAppointmentInfoListVO.getPayTime()));
				// A payTime of "0" means no payment: the raw 0 is still stored, but the text is
				// left empty.
				if ("0".equals(NotPayAppointmentInfoListVO.getPayTime())) {
					regHistoryDto.setPayTimeText("");
				} else {
					regHistoryDto.setPayTimeText(
							DateTimeUtil.getDateTimeText(Long.parseLong(NotPayAppointmentInfoListVO.getPayTime())));
				}
				regHistoryDto.setOrderId(NotPayAppointmentInfoListVO.getOrderId());
				regHistoryDto.setDeptName(NotPayAppointmentInfoListVO.getDeptName());
				regHistoryDto.setDocName(NotPayAppointmentInfoListVO.getDocName());
				regHistoryDto.setCardNo(NotPayAppointmentInfoListVO.getCardNo());
				regHistoryDto.setCardNoId(NotPayAppointmentInfoListVO.getCardId());
				regHistoryDto.setPatientName(NotPayAppointmentInfoListVO.getPatientName());
				// Uses the same date-plus-visit-time text as the row, so the detail screen shows
				// what the list showed.
				regHistoryDto.setRegTimeText(
						sdf.format(new Date(Long.parseLong(NotPayAppointmentInfoListVO.getRegTime()))) + " "
								+ NotPayAppointmentInfoListVO.getVisitTime());
				regHistoryDto.setState(NotPayAppointmentInfoListVO.getState());
				regHistoryDto.setStateText(RegisterStateUtil.getText(NotPayAppointmentInfoListVO.getState()));
				if (NotPayAppointmentInfoListVO.getState().equals("1")) {
					regHistoryDto.setPayWay("-1");
					regHistoryDto.setPayWayText("");
				}
				regHistoryDto.setOperDate(NotPayAppointmentInfoListVO.getOperDate());

				Intent intent = new Intent(context, RegisterInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("RegHistoryDto", regHistoryDto);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if (groupPosition == 3) {
				CloudClinicDto cloudDto = new CloudClinicDto();
				NotPayCloudClinicAppointInfoListVO NotPayCloudClinicAppointInfoListVO =
						NotPayCloudClinicAppointInfoList
						.get(childPosition);

				// The department id is sent blank, and only the name identifies the department.
				cloudDto.setDeptId("");
				cloudDto.setDocId(NotPayCloudClinicAppointInfoListVO.getDocId());
				cloudDto.setDeptName(NotPayCloudClinicAppointInfoListVO.getDeptName());
				cloudDto.setDocName(NotPayCloudClinicAppointInfoListVO.getDocName());
				cloudDto.setCardNo(NotPayCloudClinicAppointInfoListVO.getCardId());
				cloudDto.setPatientName(NotPayCloudClinicAppointInfoListVO.getPatientName());
				cloudDto.setRegTime(Long.parseLong(NotPayCloudClinicAppointInfoListVO.getRegTime()));
				cloudDto.setRegTimeText(
						DateTimeUtil.getDateText(Long.parseLong(NotPayCloudClinicAppointInfoListVO.getRegTime())));
				cloudDto.setNoonCode(NotPayCloudClinicAppointInfoListVO.getNoonCode());
				cloudDto.setNoonText(NoonCodeUtil.getText(NotPayCloudClinicAppointInfoListVO.getNoonCode()));
				cloudDto.setState(NotPayCloudClinicAppointInfoListVO.getState());
				cloudDto.setStateText(CloudClinicStateUtil.getText(NotPayCloudClinicAppointInfoListVO.getState()));
				// "0" or an empty/null pay way maps to 诊疗卡 and "1" maps to 支付宝. Any other value
				// leaves payWay unset on the DTO.
				if (!TextUtils.isEmpty(NotPayCloudClinicAppointInfoListVO.getPayWay())) {
					if (NotPayCloudClinicAppointInfoListVO.getPayWay().equals("0")) {
						cloudDto.setPayWay("诊疗卡");
					} else if (NotPayCloudClinicAppointInfoListVO.getPayWay().equals("1")) {
						cloudDto.setPayWay("支付宝");
					}
				} else {
					cloudDto.setPayWay("诊疗卡");//==0
				}
				cloudDto.setPayFee(NotPayCloudClinicAppointInfoListVO.getRegFee());
				cloudDto.setVisitUid(NotPayCloudClinicAppointInfoListVO.getVisitUid());
				cloudDto.setCardId(NotPayCloudClinicAppointInfoListVO.getCardId());
				cloudDto.setRegPointId(NotPayCloudClinicAppointInfoListVO.getRegPointId());
				cloudDto.setPatientIndexNo(NotPayCloudClinicAppointInfoListVO.getPatientIndexNo());
				// Every group 3 row opens the booking detail screen with only the DTO as an extra,
				// unlike the prescription branch.
				Intent intent = new Intent(context, BookingCloudClinicInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("CloudClinicDto", cloudDto);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}
	}
}
