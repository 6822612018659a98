/*
 * Shows cloud clinic bookings in a RecyclerView, one cloud_pay_list row per QueryRegListNewItem.
 * onCreateViewHolder inflates a row, and its holder looks up the views and wires two click
 * handlers. onBindViewHolder fills the row from the item at that position and decides whether the
 * electronic invoice area shows. Both clicks go to the single listener given to
 * setOnRecyclerViewItemClickListener, which must be set before a row can be tapped.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.util.CloudClinicStateUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.NoonCodeUtil;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 云门诊预约数据
 * */
public class BookingCloudClinicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * This is the caller's list itself, not a copy. The adapter reads it on each bind and for
	 * getItemCount, so changes need a notify call before they show.
	 */
	private ArrayList<QueryRegListNewItem> mDatas;
	private OnRecyclerViewItemClickListener listener;

	public BookingCloudClinicAdapter(Context context, ArrayList<QueryRegListNewItem> datas) {
		this.mContext = context;
		this.mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Both callbacks receive the adapter and the row's position at click time, so the receiver can
	 * read the item from its own list.
	 */
	public interface OnRecyclerViewItemClickListener{
		void onItemClicked(BookingCloudClinicAdapter adapter, int position);
		void onInvoiceClicked(BookingCloudClinicAdapter adapter, int position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.cloud_pay_list, parent, false);
		return new BookingCloudClinicHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		QueryRegListNewItem model = mDatas.get(position);
		BookingCloudClinicHolder viewHolder = (BookingCloudClinicHolder) holder;
		viewHolder.tv_patient_name.setText(model.getPatientName());
		viewHolder.tv_cardno.setText(model.getCardNo());
		// Name and card number are filled but then hidden, so they never show in this list.
		viewHolder.tv_patient_name.setVisibility(View.GONE);
		viewHolder.tv_cardno.setVisibility(View.GONE);
		// regTime must be a decimal number string, or Long.parseLong throws. The date text and the
		// noon code text are joined with no separator.
		if(model.getRegTime() != null) {
			String time = DateTimeUtil.getDateText(Long.parseLong(model.getRegTime())) + NoonCodeUtil.getText(model.getNoonCode());
			viewHolder.tv_time.setText(time);
		}
		viewHolder.tv_state.setText(CloudClinicStateUtil.getText(model.getState()));
		viewHolder.tv_dept.setText(model.getDeptName());
		viewHolder.tv_doc.setText(model.getDocName());
		// The invoice area shows only when invoiceType is set and state is "5" or "2". For
		// example, state "2" with invoiceType "1" shows "查看电子票据", while state "3" hides the area
		// whatever invoiceType is.
		if(model.getInvoiceType()!=null&&(model.getState().equals("5") || model.getState().equals("2"))){
			viewHolder.lly_invoice_parent.setVisibility(View.VISIBLE);
			// "0" gets the apply label, and any other non-null value gets the view label.
			if(model.getInvoiceType().equals("0")){
				viewHolder.tv_invoice_do.setText("申请电子票据");
			}else{
				viewHolder.tv_invoice_do.setText("查看电子票据");
			}
		}else{
			viewHolder.lly_invoice_parent.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	/**
	 * 云门诊预约挂号数据显示
	 * */
	private class BookingCloudClinicHolder extends RecyclerView.ViewHolder {
		TextView tv_patient_name;
		TextView tv_cardno;
		TextView tv_state;
		TextView tv_time;
		TextView tv_dept;
		TextView tv_doc;
		LinearLayout lly_invoice;
		LinearLayout lly_patient_msg;
		TextView tv_invoice_do;
		LinearLayout lly_invoice_parent;

		private BookingCloudClinicHolder(View itemView) {
			super(itemView);
			tv_patient_name = itemView.findViewById(R.id.tv_patient_name);
			tv_cardno = itemView.findViewById(R.id.tv_cardno);
			tv_state = itemView.findViewById(R.id.tv_state);
			tv_time = itemView.findViewById(R.id.tv_time);
			tv_dept = itemView.findViewById(R.id.tv_dept);
			tv_doc = itemView.findViewById(R.id.tv_doc);
			lly_invoice = itemView.findViewById(R.id.lly_invoice);
			lly_patient_msg = itemView.findViewById(R.id.lly_patient_msg);
			tv_invoice_do = itemView.findViewById(R.id.tv_invoice_do);
			lly_invoice_parent = itemView.findViewById(R.id.lly_invoice_parent);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// getAdapterPosition is read at click time, so the position matches the
					// adapter even if items moved after binding.
					listener.onItemClicked(BookingCloudClinicAdapter.this, getAdapterPosition());
				}
			});
			lly_invoice_parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onInvoiceClicked(BookingCloudClinicAdapter.this, getAdapterPosition());
				}
			});
		}
	}

	/**
	 * This replaces any earlier listener. Holders read the field at click time, so setting it
	 * after rows exist still takes effect.
	 */
	public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.listener = listener;
	}

}
