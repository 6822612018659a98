/*
 * Lists appointment groups, one row per date, and each row holds its own nested list built by
 * ByTimeItemAdapter from that group's items. Clicks inside a nested list go to a single listener
 * along with both the group position and the item position. The stateType given to the constructor
 * is passed unchanged to every nested adapter.
 */
package com.neusoft.healthcarebao.guidelines.pacslis.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.guidelines.pacslis.model.ByTimeModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ByTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private ArrayList<ByTimeModel> mDatas;
	private OnRecyclerItemClickListener listener;//点击事件的监听
	/**
	 * Display mode handed to each ByTimeItemAdapter. This adapter does not read it in any other
	 * way.
	 */
	private int mStateType = 0;

	public ByTimeAdapter(Context context, ArrayList<ByTimeModel> datas, int stateType) {
		mContext = context;
		mDatas = datas;
		mStateType = stateType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_pacslis_time_group, parent, false);
		return new ByTimeHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ByTimeHolder viewHolder = (ByTimeHolder) holder;
		ByTimeModel model = mDatas.get(position);

		viewHolder.tv_group_name.setText(model.getAppointDate());
		
		// A new item adapter is created on every bind, so the nested list always shows the group's
		// current list and no nested adapter state survives rebinding.
		ByTimeItemAdapter itemAdapter = new ByTimeItemAdapter(mContext, model.getList(), mStateType);
		//点击事件的监听
		itemAdapter.setOnRecyclerItemClickListener(new ByTimeItemAdapter.OnRecyclerItemClickListener() {
			@Override
			public void onItemClicked(ByTimeItemAdapter by, int position1) {
				// position is the group index captured when this row was bound. A listener must be
				// set before any click, because it is called without a null check.
				listener.onItemClicked(ByTimeAdapter.this, position, position1);
			}

			public void onItemDetailClicked(ByTimeItemAdapter by, int position1) {
				listener.onItemDetailClicked(ByTimeAdapter.this, position, position1);
			}
		});
		
		// Nested scrolling is off so the inner list does not scroll on its own inside the outer
		// list.
		viewHolder.rcv_list.setLayoutManager(new LinearLayoutManager(mContext));
		viewHolder.rcv_list.setHasFixedSize(true);
		viewHolder.rcv_list.setNestedScrollingEnabled(false);
		viewHolder.rcv_list.setAdapter(itemAdapter);
	}
	
	@Override
	public int getItemCount() {
		return mDatas.size();
	}


	private class ByTimeHolder extends RecyclerView.ViewHolder {
		TextView tv_group_name;
		RecyclerView rcv_list;

		private ByTimeHolder(View itemView) {
			super(itemView);

			tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
			rcv_list = (RecyclerView) itemView.findViewById(R.id.rcv_list);
		}
	}

	//设置回调接口
	public interface OnRecyclerItemClickListener {
		/**
		 * position is the group index and position2 is the item index within that group's list.
		 */
		void onItemClicked(ByTimeAdapter adapter, int position, int position2);

		void onItemDetailClicked(ByTimeAdapter adapter, int position, int position2);
	}

	public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Formats epoch milliseconds with the given pattern in the default locale. An invalid pattern
	 * makes SimpleDateFormat throw IllegalArgumentException.
	 */
	public static String getDate2String(long timeStamp, String format) {
		Date d = new Date(timeStamp);
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		return sdf.format(d);
	}
	/**
	 * Returns the number with two decimals: "3.5" gives "3.50", and null is treated as "0", giving
	 * "0.00". Text that fails to parse returns "0" with no decimals, because the exception is
	 * swallowed.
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
