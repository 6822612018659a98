/*
 * Drives a list of date cells from strings whose first ten characters are a yyyy-MM-dd date. Each
 * cell is one seventh of the display width, shows the two-digit day of month and a weekday label
 * worked out through Calendar, and is highlighted when its date equals chooseDay. chooseDay starts
 * as the first entry's date and changes only through setChooseDay, which does not refresh any cell
 * by itself. A tap on a cell passes the adapter and the cell's current position to the listener
 * set through setOnRecyclerViewItemClickListener.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SelectDocTimeWheelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;//上下文
    private LayoutInflater mInflater;
    private ArrayList<String> mTimeWheelDatas;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Date in yyyy-MM-dd form, matched against the first ten characters of each entry; while it is
     * null, no cell is highlighted.
     */
    private String chooseDay;
    private int itemWidth;
    public SelectDocTimeWheelAdapter(Context context, ArrayList<String> mTimeWheelDatas) {
        this.mContext = context;
        this.mTimeWheelDatas = mTimeWheelDatas;
        mInflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Integer division drops the remainder, so a display 1080 pixels wide gives cells of 154
        // pixels.
        itemWidth=wm.getDefaultDisplay().getWidth()/7;
        // With an empty list chooseDay stays null until setChooseDay is called.
        if (mTimeWheelDatas.size()>0){
            chooseDay=mTimeWheelDatas.get(0).substring(0,10);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_doc_time_wheel, parent, false);
        RecyclerView.ViewHolder holder = new SelectDocTimeWheelHolder(v);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each entry must hold at least ten characters, or substring throws; anything after the
        // date part is ignored.
        String time=mTimeWheelDatas.get(position).substring(0,10);
        SelectDocTimeWheelHolder viewHolder=(SelectDocTimeWheelHolder)holder;
        ViewGroup.LayoutParams layoutParams= ((SelectDocTimeWheelHolder) holder).item_time_wheel.getLayoutParams();
        // The width is set on every bind, so it replaces whatever width the item layout declares.
        layoutParams.width=itemWidth;
        ((SelectDocTimeWheelHolder) holder).item_time_wheel.setLayoutParams(layoutParams);
        // Both branches set colour and background because holders are reused, and a cell last
        // bound as the chosen day would otherwise keep its highlight.
        if (chooseDay!=null&&chooseDay.equals(time)){
            ((SelectDocTimeWheelHolder) holder).tv_num.setTextColor(mContext.getResources().getColor(R.color.main_theme));
            ((SelectDocTimeWheelHolder) holder).tv_num.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_time_wheel));
        }else{
            ((SelectDocTimeWheelHolder) holder).tv_num.setTextColor(mContext.getResources().getColor(R.color.txt_color_3));
            ((SelectDocTimeWheelHolder) holder).tv_num.setBackground(null);
        }
        ((SelectDocTimeWheelHolder) holder).tv_num.setText(""+time.substring(8,10));
        String week="";
        // Calendar numbers Sunday as 1 through Saturday as 7, and the cases follow that order; any
        // other value leaves the label empty.
        switch (getWeek(time)){
            case 1:
                week="周日";
                break;
            case 2:
                week="周一";
                break;
            case 3:
                week="周二";
                break;
            case 4:
                week="周三";
                break;
            case 5:
                week="周四";
                break;
            case 6:
                week="周五";
                break;
            case 7:
                week="周六";
                break;
        }
        ((SelectDocTimeWheelHolder) holder).tv_week.setText(week);
    }
    //判断日期是周几
    public int getWeek(String sdate) {
        //再转换为时间
        Date date = strToDate(sdate);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int hour = c.get(Calendar.DAY_OF_WEEK);
        return hour;
    }

    //将短时间格式字符串转换为时间 yyyy-MM-dd
    public Date strToDate(String strDate) {
        // A new formatter with the default locale is built on each call; parse with a
        // ParsePosition returns null, not an exception, when the text does not match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }
    @Override
    public int getItemCount() {
        return mTimeWheelDatas.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(SelectDocTimeWheelAdapter adapter, int position);
    }
    /**
     * Only stores the value; the adapter must be notified of a change afterwards for the cells to
     * repaint with the new highlight.
     */
    public void setChooseDay(String chooseDay){
        this.chooseDay=chooseDay;
    }
    private class SelectDocTimeWheelHolder extends RecyclerView.ViewHolder {
        LinearLayout item_time_wheel;
        TextView tv_week;
        TextView tv_num;


        private SelectDocTimeWheelHolder(View itemView) {
            super(itemView);
            item_time_wheel = (LinearLayout) itemView.findViewById(R.id.item_time_wheel);
            tv_week = (TextView) itemView.findViewById(R.id.tv_week);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            // Attached once per holder; getAdapterPosition is read at tap time, so a reused holder
            // reports its current position, and a listener must already be set because it is
            // called without a null check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(SelectDocTimeWheelAdapter.this, getAdapterPosition());
                }
            });
        }
    }

}
