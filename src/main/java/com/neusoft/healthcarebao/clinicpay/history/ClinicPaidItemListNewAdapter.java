/*
 * A RecyclerView adapter that shows a list of paid clinic records, one row per ClinicPayListDto,
 * with department, doctor and a fee formatted to two decimals. Row decoration depends on position:
 * the first row hides its divider, and only the last row gets a bottom margin. A tap on a row is
 * passed to the registered OnRecyclerViewItemClickListener together with the row's current adapter
 * position.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ClinicPaidItemListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The list given to the constructor is used directly, with no copy. Changes to it show up only
     * after the adapter is notified.
     */
    private ArrayList<ClinicPayListDto> mDatas;


    //Item点击监听
    private OnRecyclerViewItemClickListener listener;

    public ClinicPaidItemListNewAdapter(Context mContext, ArrayList<ClinicPayListDto> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }



    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.clinic_pay_list_body_item, parent, false);
        return new ClinicPaidItemListNewHolder(v);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClinicPayListDto obj = mDatas.get(position);


        ClinicPaidItemListNewHolder itemholder = (ClinicPaidItemListNewHolder) holder;
        itemholder.dept_name.setText(obj.getDeptName());
        itemholder.doctor_name.setText(obj.getDoctorName());
        // A fee of "12.5" is shown as "¥ 12.50".
        itemholder.total_fee.setText("¥ " + getValueOfNumStr(obj.getTotalFee()));
       //设置虚线

        if (position == 0) {
            itemholder.child_divd.setVisibility(View.GONE);
        } else {
            itemholder.child_divd.setVisibility(View.VISIBLE);
        }


        // This is true only for the last row. With 3 items, position 2 gives 2 + 1 == 3.
        if (mDatas.size() == position + 1) {

            // Copying the current params keeps the width and height but gives the row new margins.
            // The else branch resets the margins to zero, so a recycled former last row loses its
            // bottom gap.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemholder.child_lly.getLayoutParams());
            int com1 = mContext.getResources().getDimensionPixelSize(R.dimen.common_margin);
            lp.setMargins(0, 0, 0, com1);
            itemholder.child_lly.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemholder.child_lly.getLayoutParams());
            int com3 = mContext.getResources().getDimensionPixelSize(R.dimen.common_margin);
            lp.setMargins(0, 0, 0, 0);

            itemholder.child_lly.setLayoutParams(lp);
        }



    }

    public int getItemCount() {

        return mDatas.size();
    }

    private class ClinicPaidItemListNewHolder extends RecyclerView.ViewHolder {
        TextView dept_name;
        TextView doctor_name;
        TextView total_fee;
        View child_divd;
        LinearLayout child_lly, child_parent_lly;

        private ClinicPaidItemListNewHolder(View itemView) {
            super(itemView);
            dept_name = (TextView) itemView.findViewById(R.id.dept_name);
            doctor_name = (TextView) itemView.findViewById(R.id.doctor_name);
            total_fee = (TextView) itemView.findViewById(R.id.total_fee);
            child_divd = itemView.findViewById(R.id.child_divd);

            child_lly = (LinearLayout) itemView.findViewById(R.id.child_lly);
            child_parent_lly = (LinearLayout) itemView.findViewById(R.id.child_parent_lly);
            // The click handler is set once per holder, and getAdapterPosition is read at click
            // time, so the position stays correct after the holder is rebound. A listener must be
            // set before any row is clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(ClinicPaidItemListNewAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    //设置item点击监听
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }
    //创建一个item的监听接口
    public interface OnRecyclerViewItemClickListener {
        public void onItemClicked(ClinicPaidItemListNewAdapter adapter, int position);
    }


    /**
     * The long is formatted as epoch milliseconds in the device's default time zone.
     */
    public String getCurDate(long time) {
        //显示时间:
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time_str = df.format(time);
        return time_str;
    }



    /**
     * A null input is treated as "0" and gives "0.00". Text that cannot be parsed as a float is
     * caught and returns "0" with no decimals. DecimalFormat rounds half-even to two places, so
     * "3.456" gives "3.46".
     */
    private String getValueOfNumStr(String numstr) {
        if (numstr == null) {
            numstr = "0";
        }
        String str = "0";
        try {
            float f = Float.parseFloat(numstr);
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(f);
        } catch (Exception e) {
        }
        return str;
    }

}
