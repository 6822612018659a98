/*
 * Binds one PacsLisAppointGuideModel per row. The canAppoint and appointState flags choose the
 * check column's background and icon and the appointment text. The row also shows the location,
 * the fee with its paid or unpaid flag, an optional change count and the attention notice. Every
 * visual property is set in both branches of each decision, so a recycled holder never keeps the
 * previous row's state. The holder sends whole-row taps and notice-detail taps to the listener
 * with the row's adapter position.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ByTypeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<PacsLisAppointGuideModel> mDatas;
    private OnRecyclerItemClickListener listener;
    /**
     * The value 3 hides the check column and switches the right panel to a different background;
     * any other value shows both as normal.
     */
    private int mStateType = 0;

    public interface OnRecyclerItemClickListener {
        void onItemClicked(ByTypeItemAdapter adapter, int position);
        void onItemDetailClicked(ByTypeItemAdapter adapter, int position);
    }
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public ByTypeItemAdapter(Context context, ArrayList<PacsLisAppointGuideModel> datas, int stateType) {
        mContext = context;
        mDatas = datas;
        mStateType = stateType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_pacslis_type, parent, false);
        return new ByTypeItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ByTypeItemHolder viewHolder = (ByTypeItemHolder)holder;
        final PacsLisAppointGuideModel model = mDatas.get(position);

        // getCanAppoint, getAppointState and getPayFlag must return non-null strings, since equals
        // is called on each. Only "1" counts as true. With canAppoint "1" and appointState "0",
        // the row gets the green background and a selected or unselected icon from isCheck(). Any
        // canAppoint value other than "1" gives the gray background and the no-choice icon,
        // whatever the check state is.
        if (model.getCanAppoint().equals("1")) {
            if (model.getAppointState().equals("1")) {
                // 已预约
                viewHolder.rly_check.setBackgroundResource(R.drawable.check_orange_left);
            } else {
                // 未预约
                viewHolder.rly_check.setBackgroundResource(R.drawable.check_green_left);
            }
            if (model.isCheck()) {
                viewHolder.iv_check.setImageResource(R.drawable.new_on_choice);
            } else {
                viewHolder.iv_check.setImageResource(R.drawable.new_off_choice);
            }
        } else {
            // 无需预约，现场检查
            viewHolder.rly_check.setBackgroundResource(R.drawable.check_gray_left);
            viewHolder.iv_check.setImageResource(R.drawable.new_no_choice);
        }

        viewHolder.tv_project_name.setText(model.getItemName());
        // The same two flags choose the text. If the row can be booked and is booked, it shows the
        // appointment time in the normal colour. If it can be booked but is not, it shows the
        // not-booked label in the error colour. Otherwise it shows the on-site label, also in the
        // error colour.
        if (model.getCanAppoint().equals("1")) {
            if (model.getAppointState().equals("1")) {
                // 已预约
                viewHolder.tv_appoint_time.setText(model.getAppointTime());
                viewHolder.tv_appoint_time.setTextColor(mContext.getResources().getColor(R.color.txt_color_3));
            } else {
                // 未预约
                viewHolder.tv_appoint_time.setText("未预约");
                viewHolder.tv_appoint_time.setTextColor(mContext.getResources().getColor(R.color.main_error));
            }
        } else {
            // 无需预约，现场检查
            viewHolder.tv_appoint_time.setText("无需预约，现场检查");
            viewHolder.tv_appoint_time.setTextColor(mContext.getResources().getColor(R.color.main_error));
        }

        // An address that is null or empty falls back to the executing department's name.
        if (TextUtils.isEmpty(model.getAddress())) {
            viewHolder.tv_location.setText(model.getExecDeptName());
        } else {
            viewHolder.tv_location.setText(model.getAddress());
        }
        // The total cost is shown as returned, with no number formatting. Any pay flag other than
        // "0", including an empty string, shows the paid label.
        viewHolder.tv_fee.setText("¥ " + model.getTotCost());
        if (model.getPayFlag().equals("0"))
            viewHolder.tv_state.setText("(未交费)");
        else
            viewHolder.tv_state.setText("(已交费)");

        // This depends only on appointState, so a row that cannot be booked but has appointState
        // "1" still shows the change count.
        if (model.getAppointState().equals("1")) {
            // 已预约
            viewHolder.lly_change_count.setVisibility(View.VISIBLE);
            viewHolder.tv_change_count.setText(model.getCanAppointNum());
        } else {
            // 未预约
            viewHolder.lly_change_count.setVisibility(View.GONE);
        }

        // tv_notice_detail
        if (TextUtils.isEmpty(model.getAttention())) {
            // With no attention text, a placeholder is shown and the detail link is hidden, so
            // detail taps can only come from rows that have a notice.
            viewHolder.tv_notice.setText("暂无");
            viewHolder.tv_notice_detail.setVisibility(View.GONE);
        } else {
            viewHolder.tv_notice.setText("" + model.getAttention());
            viewHolder.tv_notice_detail.setVisibility(View.VISIBLE);
        }

        if (mStateType == 3) {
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

    private class ByTypeItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_check;
        TextView tv_project_name;
        TextView tv_appoint_time;
        TextView tv_location;
        TextView tv_fee;
        TextView tv_state;
        TextView tv_change_count;
        TextView tv_notice;
        TextView tv_notice_detail;
        RelativeLayout rly_check;
        LinearLayout lly_right;
        LinearLayout lly_change_count;
        private ByTypeItemHolder(View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_appoint_time = itemView.findViewById(R.id.tv_appoint_time);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_fee = itemView.findViewById(R.id.tv_fee);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_change_count = itemView.findViewById(R.id.tv_change_count);
            tv_notice = itemView.findViewById(R.id.tv_notice);
            tv_notice_detail = itemView.findViewById(R.id.tv_notice_detail);
            rly_check = itemView.findViewById(R.id.rly_check);
            lly_right = itemView.findViewById(R.id.lly_right);
            lly_change_count = itemView.findViewById(R.id.lly_change_count);
            // The position is read at tap time with getAdapterPosition(), not captured at bind
            // time, so it follows the row's current place in the adapter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(ByTypeItemAdapter.this,getAdapterPosition());
                }
            });
            // The detail link has its own click listener, so tapping it consumes the click and
            // reports a detail click rather than a row click.
            tv_notice_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemDetailClicked(ByTypeItemAdapter.this,getAdapterPosition());
                }
            });
        }
    }

    /**
     * Formats a millisecond epoch timestamp with the given pattern in the device's default locale
     * and time zone.
     */
    public static String getDate2String(long timeStamp, String format) {
        Date d = new Date(timeStamp);
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        return sf.format(d);
    }
    /**
     * Returns the value with two decimals, so "12" gives "12.00". A null value gives "0.00", and
     * unparseable text returns "0".
     */
    private String getValueOfNumStr(String value) {
        String valueStr = "0";
        try {
            float actvalue = Float.parseFloat(value==null?"0":value);
            java.text.DecimalFormat myformat = new java.text.DecimalFormat("0.00");
            valueStr = myformat.format(actvalue);
        } catch (Exception e) {
        }
        return valueStr;
    }
}
