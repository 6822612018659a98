/*
 * Adapter that lists one day's reminders, with drug name and frequency, dose time and a colour
 * icon for the dose's state. It reads the list given to its constructor, so the owner edits that
 * list and calls notifyDataSetChanged rather than passing new data. Row clicks are forwarded with
 * their position to the listener set through setOnRecyclerViewItemClickListener.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.drug.remind.models.InfoForCalendar;
import com.neusoft.sysucc.app.patient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 用药提醒
 **/

public class DrugRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<InfoForCalendar> mDatas;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private Context mContext;

    /**
     * The list is kept by reference; changes the caller makes appear after the next notify.
     */
    public DrugRemindAdapter(Context context, ArrayList<InfoForCalendar> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 创建 item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_drug_calendar, parent, false);
        DrugRemindHolder holder = new DrugRemindHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoForCalendar model = mDatas.get(position);
        DrugRemindHolder viewholder = (DrugRemindHolder) holder;
        viewholder.tv_drug_name_pinci.setText(model.getPillName() + " " + model.getFrequencyName());
        // Same states as the calendar marks: yellow while the dose time is ahead, red once past
        // and untaken, green once past and taken. An IsTaken other than empty, "0" or "1" sets no
        // image.
        if (System.currentTimeMillis() < getTime(model.getcDate() + " " + model.getSubTime())) {
            viewholder.iv_color.setImageResource(R.drawable.drug_yellow);
        } else {
            if (TextUtils.isEmpty(model.getIsTaken()) || "0".equals(model.getIsTaken())) {
                viewholder.iv_color.setImageResource(R.drawable.drug_red);
            } else if (!TextUtils.isEmpty(model.getIsTaken()) && "1".equals(model.getIsTaken())) {
                viewholder.iv_color.setImageResource(R.drawable.drug_green);
            }
        }
        viewholder.tv_time.setText("" + model.getSubTime());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 将时间字符串转换为毫秒
     */
    public static long getTime(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = 0;
        try {
            Date d = sdf.parse(user_time);
            l = d.getTime();
        } catch (ParseException e) {
        }
        return l;
    }

    private class DrugRemindHolder extends RecyclerView.ViewHolder {

        TextView tv_drug_name_pinci;
        ImageView iv_color;
        TextView tv_time;

        private DrugRemindHolder(View itemView) {
            super(itemView);
            tv_drug_name_pinci = itemView.findViewById(R.id.tv_drug_name_pinci);
            iv_color = itemView.findViewById(R.id.iv_color);
            tv_time = itemView.findViewById(R.id.tv_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so it must be set before rows
                    // can be clicked. The position is read at click time so it matches the current
                    // data.
                    listener.onItemClicked(DrugRemindAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(DrugRemindAdapter adapter, int position);
    }

}
