/*
 * Renders the appointment items of one date group: a check area, item name, appointment time,
 * place, cost, payment state, remaining change count and notes. Row colors and texts depend on
 * string flags of each model, namely canAppoint, appointState and payFlag, each compared to "1" or
 * "0". Taps on a whole row and taps on the notes detail view go to one listener with the item's
 * current adapter position. The stateType given to the constructor decides whether the check
 * column is shown.
 */
package com.neusoft.healthcarebao.guidelines.pacslis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.guidelines.pacslis.model.PacsLisAppointGuideModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ByTimeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private ArrayList<PacsLisAppointGuideModel> mDatas;
	private OnRecyclerItemClickListener listener;//点击事件的监听
	/**
	 * When this is 3, rows hide the check column and use a different right-side background; any
	 * other value shows the column.
	 */
	private int mStateType = 0;

	public ByTimeItemAdapter(Context context, ArrayList<PacsLisAppointGuideModel> datas, int stateType) {
		mContext = context;
		mDatas = datas;
		mStateType = stateType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_pacslis_time, parent, false);
		return new ByTimeItemHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ByTimeItemHolder viewHolder = (ByTimeItemHolder) holder;
		PacsLisAppointGuideModel model = mDatas.get(position);

		// canAppoint, appointState and payFlag are compared by calling equals on them, so each
		// must be non-null. Only items that can be booked get the colored check column and a
		// selectable icon. canAppoint "1" with appointState "1" gives orange, "1" with any other
		// state gives green, and any other canAppoint gives gray with the disabled icon.
		if(model.getCanAppoint().equals("1")) {
			if (model.getAppointState().equals("1")) {
				viewHolder.rly_check.setBackgroundResource(R.drawable.check_orange_left);
			} else {
				viewHolder.rly_check.setBackgroundResource(R.drawable.check_green_left);
			}

			// isCheck drives the on/off icon; this adapter only reads the flag.
			if (model.isCheck()) {
				viewHolder.iv_check.setImageResource(R.drawable.new_on_choice);
			} else {
				viewHolder.iv_check.setImageResource(R.drawable.new_off_choice);
			}
		}else{
			viewHolder.rly_check.setBackgroundResource(R.drawable.check_gray_left);
			viewHolder.iv_check.setImageResource(R.drawable.new_no_choice);
		}
		
		viewHolder.tv_project_name.setText(model.getItemName());
		// The text under the name is the booked time when the item is booked, a not-booked notice
		// otherwise, or an on-site-check notice when no booking is needed. Only the booked case
		// uses the normal text color.
		if(model.getCanAppoint().equals("1")) {
			if (model.getAppointState().equals("1")) {
				viewHolder.tv_appoint_time.setText(model.getAppointTime());
				viewHolder.tv_appoint_time.setTextColor(mContext.getResources().getColor(R.color.txt_color_3));
			} else {
				viewHolder.tv_appoint_time.setText("未预约");
				viewHolder.tv_appoint_time.setTextColor(mContext.getResources().getColor(R.color.main_error));
			}
		}else{
			viewHolder.tv_appoint_time.setText("无需预约，现场检查");
			viewHolder.tv_appoint_time.setTextColor(mContext.getResources().getColor(R.color.main_error));
		}

		// The address falls back to the executing department name when it is null or empty.
		if(TextUtils.isEmpty(model.getAddress())) {
			viewHolder.tv_location.setText(model.getExecDeptName());
		} else {
			viewHolder.tv_location.setText(model.getAddress());
		}
		viewHolder.tv_fee.setText("¥ " + String.valueOf(model.getTotCost()));
		
		// Only payFlag "0" shows unpaid; any other value shows paid.
		if (model.getPayFlag().equals("0")) {
			viewHolder.tv_state.setText("(未交费)");
		} else {
			viewHolder.tv_state.setText("(已交费)");
		}

		//更改次数  只有已预约的才可以更改
		if (model.getAppointState().equals("1")) {
			viewHolder.lly_change_count.setVisibility(View.VISIBLE);

			viewHolder.tv_change_count.setText(model.getCanAppointNum());
		} else {
			viewHolder.lly_change_count.setVisibility(View.GONE);
		}

		// The detail view is hidden when there is no attention text, so it can be tapped only when
		// some exists.
		if (TextUtils.isEmpty(model.getAttention())) {
			viewHolder.tv_notice.setText("暂无");
			viewHolder.tv_notice_detail.setVisibility(View.GONE);
		} else {
			viewHolder.tv_notice.setText("" + model.getAttention());
			viewHolder.tv_notice_detail.setVisibility(View.VISIBLE);
		}
		
		// Both branches set visibility and background because holders are reused, and a reused row
		// must not keep the previous row's look.
		if(mStateType == 3) {
			viewHolder.rly_check.setVisibility(View.GONE);
			viewHolder.lly_right.setBackgroundResource(R.drawable.pacslis_left_right);
		} else {
			viewHolder.rly_check.setVisibility(View.VISIBLE);
			viewHolder.lly_right.setBackgroundResource(R.drawable.pacslis_right);
		}
	}
	
	@Override
	public int getItemCount() {
		return mDatas.size();
	}


	private class ByTimeItemHolder extends RecyclerView.ViewHolder {
		RelativeLayout rly_check;
		ImageView iv_check;
		TextView tv_project_name;
		TextView tv_appoint_time;
		TextView tv_location;
		TextView tv_fee;
		TextView tv_state;
		LinearLayout lly_change_count;
		TextView tv_change_count;
		TextView tv_notice;
		TextView tv_notice_detail;
		LinearLayout lly_right;

		private ByTimeItemHolder(View itemView) {
			super(itemView);

			iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
			tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
			tv_appoint_time = (TextView) itemView.findViewById(R.id.tv_appoint_time);
			tv_location = (TextView) itemView.findViewById(R.id.tv_location);
			tv_fee = (TextView) itemView.findViewById(R.id.tv_fee);
			tv_state = (TextView) itemView.findViewById(R.id.tv_state);
			tv_change_count = (TextView) itemView.findViewById(R.id.tv_change_count);
			tv_notice = (TextView) itemView.findViewById(R.id.tv_notice);
			tv_notice_detail = (TextView) itemView.findViewById(R.id.tv_notice_detail);
			rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
			lly_right = (LinearLayout) itemView.findViewById(R.id.lly_right);
			lly_change_count = (LinearLayout) itemView.findViewById(R.id.lly_change_count);

			// Listeners are attached once per holder and read getAdapterPosition at click time, so
			// they follow the row as items move. That position can be RecyclerView.NO_POSITION
			// while the layout changes, and a listener must already be set.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClicked(ByTimeItemAdapter.this, getAdapterPosition());
				}
			});

			tv_notice_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemDetailClicked(ByTimeItemAdapter.this, getAdapterPosition());
				}
			});
		}
	}

	//设置回调接口
	public interface OnRecyclerItemClickListener {
		/**
		 * position is the item's index within this adapter's list.
		 */
		void onItemClicked(ByTimeItemAdapter adapter, int position);

		void onItemDetailClicked(ByTimeItemAdapter adapter, int position);
	}

	public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Formats epoch milliseconds with the given pattern in the default locale.
	 */
	public static String getDate2String(long timeStamp, String format) {
		Date d = new Date(timeStamp);
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		return sdf.format(d);
	}
	/**
	 * Formats to two decimals: "12" gives "12.00", null gives "0.00", and unparseable text gives
	 * "0".
	 */
	private String getValueOfNumStr(String numStr) {
		String value = "0";
		try {
			float num = Float.parseFloat(numStr != null ? numStr : "0");
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			value = decimalFormat.format(num);
		} catch (Exception ex) {
		}
		return value;
	}
}
