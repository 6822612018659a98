/*
 * Feeds an expandable list of unpaid prescriptions for staff proxy dispensing. Each group is a
 * NotPayEmployeeListVO, shown as a header with its visit card number and a chosen or unchosen
 * circle. Each child is one NotPayPrescriptionListVO from that group. The patient name and card
 * numbers come from the constructor and are the same on every row. Taps on headers and on child
 * icons go to the ViewItemClickListener given to setOnViewItemClickListener, and a tap on a
 * child's content opens ClinicPayDetailActivity for that prescription.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.clinicpay.ClinicPayDetailActivity;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.sysucc.app.patient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <pre>
 * 説明：员工代配药未配药的处方listviewの配置
 * <pre>
 * 
 */
public class NotPayEmployeeAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The adapter keeps the caller's list itself, not a copy, and reads it on every count and
	 * bind. Each group's notPayVO must therefore be non-null, and changes the caller makes show
	 * after notifyDataSetChanged.
	 */
	private ArrayList<NotPayEmployeeListVO> mDatas;// 员工代配药未配药数据
	private String mName;// 姓名
	private String mCardId;// 卡ID
	private String mCaseId;// 就诊人ID
	private String mCardNo;// 病历编号或当前卡号

	/**
	 * Must be set through setOnViewItemClickListener before any header or child icon is tapped,
	 * because both click handlers call it directly.
	 */
	ViewItemClickListener clickListener;

	public NotPayEmployeeAdapter(Context c, ArrayList<NotPayEmployeeListVO> datas,
			String name, String cardId, String caseId, String cardNo) {
		this.mInflater = LayoutInflater.from(c);
		this.mContext = c;
		this.mDatas = datas;
		this.mName = name;
		this.mCardId = cardId;
		this.mCaseId = caseId;
		this.mCardNo = cardNo;
	}

	// 获取一级标签个数
	@Override
	public int getGroupCount() {
		return this.mDatas.size();
	}

	// 获取二级标签的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// One child row per prescription in the group, so a group holding 3 prescriptions expands
		// to 3 rows.
		return mDatas.get(groupPosition).getNotPayVO().size();
	}

	// 获取一级标签数据
	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	// 获取二级标签数据
	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return mDatas.get(groupPosition).getNotPayVO().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; for example, the first child of every group gets 0.
		// hasStableIds returns false, so the list does not treat these ids as identities.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup viewGroup) {
		NotPayEmployeeListVO mVO = mDatas.get(groupPosition);
		ViewHolder holder = null;
		// A recycled view arrives with its ViewHolder in the tag, so findViewById runs only when a
		// new row is inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.not_pay_employee_item_header, null);
			holder = new ViewHolder();
			// 选中图标
			holder.iv_headImg = (ImageView) convertView
					.findViewById(R.id.not_pay_employee_header_img);
			// 就诊卡号
			holder.tv_headTxt = (TextView) convertView
					.findViewById(R.id.not_pay_employee_header_vuid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only isChoose "1" shows the chosen circle, and any other value, null included, shows the
		// unchosen one. Both branches set the image so a recycled header never keeps the previous
		// group's icon.
		if ("1".equals(mVO.getIsChoose())) {
			holder.iv_headImg.setImageResource(R.drawable.circular02);
		} else {
			holder.iv_headImg.setImageResource(R.drawable.circular01);
		}
		holder.tv_headTxt.setText(mVO.getVisitUid());
		// The listener is replaced on each bind so it reports the current groupPosition and not
		// the one the recycled view was first bound to.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickListener.onGroupClicked(NotPayEmployeeAdapter.this,
						groupPosition);
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.not_pay_employee_item_body, null);
			holder = new ViewHolder();
			// 选中图标
			holder.lly_img = (LinearLayout) convertView
					.findViewById(R.id.not_pay_employee_body_img_lly);
			holder.iv_headImg = (ImageView) convertView
					.findViewById(R.id.not_pay_employee_body_img);
			// 整个内容
			holder.lly_content = (LinearLayout) convertView
					.findViewById(R.id.not_pay_employee_body_content);
			// 姓名
			holder.tv_patientName = (TextView) convertView
					.findViewById(R.id.tv_patientName);
			// 科室
			holder.tv_deptName = (TextView) convertView
					.findViewById(R.id.tv_deptName);
			// 医生
			holder.tv_docName = (TextView) convertView
					.findViewById(R.id.tv_docName);
			// 日期
			holder.tv_orderTime = (TextView) convertView
					.findViewById(R.id.tv_orderTime);
			// 卡号
			holder.tv_icCardNo = (TextView) convertView
					.findViewById(R.id.tv_icCardNo);
			// 处方号
			holder.tv_regPointId = (TextView) convertView
					.findViewById(R.id.tv_regPointId);
			// 核算金额
			holder.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
			// 公费金额
			holder.tv_pubcost = (TextView) convertView
					.findViewById(R.id.tv_pubcost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NotPayPrescriptionListVO mVO = (NotPayPrescriptionListVO) mDatas
				.get(groupPosition).getNotPayVO().get(childPosition);
		// Same rule as the header: "1" means chosen, and both branches reset the icon on recycled
		// rows.
		if ("1".equals(mVO.getIsChoose())) {
			holder.iv_headImg.setImageResource(R.drawable.circular02);
		} else {
			holder.iv_headImg.setImageResource(R.drawable.circular01);
		}
		// orderDateTime holds epoch milliseconds as a string, and Long.parseLong throws if it is
		// not numeric. For example, "0" shows as "1970-01-01 08:00" on a device set to UTC+8,
		// because SimpleDateFormat uses the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Name and card number come from the constructor, not from the prescription.
		holder.tv_patientName.setText(mName);
		holder.tv_deptName.setText(mVO.getOrderDeptName());
		holder.tv_docName.setText(mVO.getOrderDocName());
		holder.tv_orderTime.setText(sdf.format(new Date(Long.parseLong(mVO
				.getOrderDateTime()))));
		holder.tv_icCardNo.setText(mCardId);
		holder.tv_regPointId.setText(mVO.getId());
		// Amounts are shown as received, prefixed with the yuan sign, so "12.50" becomes "¥12.50".
		holder.tv_cost.setText("¥" + mVO.getTotalCost());
		holder.tv_pubcost.setText("¥" + mVO.getPubCost());
		// Each child has two tap targets: the content area opens the detail screen, and the icon
		// area toggles selection through clickListener.
		holder.lly_content.setOnClickListener(new ClickListener(groupPosition,childPosition));
		holder.lly_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickListener.onChildClicked(NotPayEmployeeAdapter.this,
						groupPosition, childPosition);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false turns off the list's own child selection, so child taps are handled only
		// by the listeners attached in getChildView.
		return false;
	}

	/**
	 * 类描述：点击事件监听器
	 */
	private class ClickListener implements OnClickListener{
        private int groupPosition;
        private int childPosition;
         
        /**
         * Positions are captured at bind time, and the prescription is looked up again on click,
         * so the item opened is whatever sits at those positions in mDatas at that moment.
         */
        public ClickListener (int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }
         
        @Override
        public void onClick(View arg0) {
           NotPayPrescriptionListVO mVO = (NotPayPrescriptionListVO) mDatas
  				.get(groupPosition).getNotPayVO().get(childPosition);
           Intent mIntent = new Intent(mContext,
        		   ClinicPayDetailActivity.class);
           // On this path from is always 0.
           int from = 0;
           // The detail screen receives this DTO under the key "PrescriptionDto". The order time
           // is parsed to a long once for the raw value and once more for DateTimeUtil's text.
           PrescriptionDto mPrescriptionDto = new PrescriptionDto();
           mPrescriptionDto.setOrderDateTime(Long.parseLong(mVO
   					.getOrderDateTime()));
           mPrescriptionDto.setOrderDateTimeText(DateTimeUtil
   					.getDateTimeText(Long.parseLong(mVO
   							.getOrderDateTime())));
           mPrescriptionDto.setPrescriptionId(mVO.getId());
           mPrescriptionDto.setOrderTotalCost(mVO.getTotalCost());
           mPrescriptionDto.setOrderDeptName(mVO.getOrderDeptName());
           mPrescriptionDto.setOrderDocName(mVO.getOrderDocName());
           mPrescriptionDto.setVisitUid(mVO.getVisitUid());
   			Bundle mBundle = new Bundle();
   			mBundle.putSerializable("PrescriptionDto", mPrescriptionDto);
   			mIntent.putExtras(mBundle);
   			// isEmployee, put further down, is the String "true" and not a boolean, so the
   			// receiver must read it as a string extra.
   			mIntent.putExtra("patientName", mName);
   			mIntent.putExtra("from", from);
   			mIntent.putExtra("cloudClinicFlag", mVO.getCloudClinicFlag());
   			// cardNoId carries mCardId while cardNo carries mCardNo.
   			mIntent.putExtra("cardNoId", mCardId);
   			mIntent.putExtra("cardNo", mCardNo);
   			mIntent.putExtra("caseId", mCaseId);
   			mIntent.putExtra("pubCost", mVO.getPubCost());
   			mIntent.putExtra("patientIndexNo", mVO.getPatientIndexNo());
   			mIntent.putExtra("idCardNo", mVO.getIdCardNo());
   		    // 员工代配药标识true
   			mIntent.putExtra("isEmployee", "true");
   			mContext.startActivity(mIntent);
        }
    }

	/**
	 * <pre>
	 * 説明：listview事件处理接口
	 * </pre>
	 * 
	 */
	public interface ViewItemClickListener {

		/**
		 * Called when a header is tapped. The adapter is passed so the handler can change the data
		 * and refresh it.
		 */
		public void onGroupClicked(
				NotPayEmployeeAdapter expandableListAdapter, int groupPosition);

		/**
		 * Called only when a child's icon area is tapped; the content area opens the detail screen
		 * instead.
		 */
		public void onChildClicked(
				NotPayEmployeeAdapter expandableListAdapter, int groupPosition,
				int childPosition);

	}

	/**
	 * Header rows and child rows share this holder. A header fills only iv_headImg and tv_headTxt,
	 * and a child fills the other fields.
	 */
	static class ViewHolder {
		public ImageView iv_headImage;
		public TextView tv_cost;
		public TextView tv_deptName;
		public TextView tv_docName;
		public TextView tv_icCardNo;
		public TextView tv_orderTime;
		public TextView tv_patientName;
		public TextView tv_pubcost;
		public TextView tv_regPointId;
		public TextView tv_headTxt;
		public ImageView iv_headImg;
		// 整个内容部分
		private LinearLayout lly_content;
		// 选中图标部分
		private LinearLayout lly_img;
	}
	
	public void setOnViewItemClickListener(ViewItemClickListener viewItemClickListener) {
		clickListener = viewItemClickListener;
	}

}
