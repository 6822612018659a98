/*
 * List adapter over a caller-owned list of refundable prescriptions. It forwards row taps and
 * refund-button taps to an OnRefundItemClickListener. getView reuses rows through a ViewHolder tag
 * and binds every field on each call. getPayStateText is also used by the detail screen to turn a
 * state code into its label.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.cloudclinic.dto.OnlineRefundListVO;
import com.neusoft.sysucc.app.patient.R;

import java.util.List;

/**
 * 网上退费列表：每行一张已缴费的云门诊处方（科室、医生、就诊人、缴费时间、金额、状态）。
 * 点击一行看明细，"申请退费"按钮只在已缴费（payState "1"）的处方上显示。
 * payState："1" 已缴费，"0" 已申请退费，"2" 已退费。
 */
public class OnlineRefundListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<OnlineRefundListVO> list;
	private OnRefundItemClickListener listener;

	/**
	 * The list is kept by reference, so the caller updates it and then calls notifyDataSetChanged.
	 * The listener must be non-null because both click handlers call it unconditionally.
	 */
	public OnlineRefundListAdapter(Context context, List<OnlineRefundListVO> list, OnRefundItemClickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row and cached in the tag. Recycled rows skip the
		// findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_online_refund, parent, false);
			holder.tv_dept_name = (TextView) convertView.findViewById(R.id.tv_dept_name);
			holder.tv_doctor_name = (TextView) convertView.findViewById(R.id.tv_doctor_name);
			holder.tv_patient_name = (TextView) convertView.findViewById(R.id.tv_patient_name);
			holder.tv_pay_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
			holder.tv_total_fee = (TextView) convertView.findViewById(R.id.tv_total_fee);
			holder.tv_pay_state = (TextView) convertView.findViewById(R.id.tv_pay_state);
			holder.btn_refund = (TextView) convertView.findViewById(R.id.btn_refund);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OnlineRefundListVO vo = list.get(position);
		holder.tv_dept_name.setText(vo.getDeptName());
		holder.tv_doctor_name.setText(vo.getDoctorName());
		holder.tv_patient_name.setText(vo.getPatientName());
		holder.tv_pay_time.setText(vo.getPayTime());
		holder.tv_total_fee.setText("¥" + vo.getTotalFee());
		holder.tv_pay_state.setText(getPayStateText(vo.getPayState()));
		// Visibility is set both ways because a recycled row may come from a paid record. For
		// example, a row reused for a state "2" record hides the button again.
		holder.btn_refund.setVisibility("1".equals(vo.getPayState()) ? View.VISIBLE : View.GONE);
		// Listeners are replaced on every bind, so they capture this row's record and position
		// rather than those of the recycled row.
		holder.btn_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRefundBtnClick(vo, position);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRefundItemClick(vo);
			}
		});
		return convertView;
	}

	public static String getPayStateText(String payState) {
		if ("1".equals(payState)) {
			return "已缴费";
		} else if ("0".equals(payState)) {
			return "已申请退费";
		} else if ("2".equals(payState)) {
			return "已退费";
		}
		// null and any code other than the three known ones show as an empty label.
		return "";
	}

	class ViewHolder {
		TextView tv_dept_name;
		TextView tv_doctor_name;
		TextView tv_patient_name;
		TextView tv_pay_time;
		TextView tv_total_fee;
		TextView tv_pay_state;
		TextView btn_refund;
	}

	public interface OnRefundItemClickListener {
		/** 点击一行 */
		void onRefundItemClick(OnlineRefundListVO vo);

		/** 点击该行的"申请退费" */
		void onRefundBtnClick(OnlineRefundListVO vo, int position);
	}
}
