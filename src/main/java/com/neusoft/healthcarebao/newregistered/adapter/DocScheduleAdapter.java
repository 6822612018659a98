/*
 * Feeds an expandable list of one day's registration options. Each group is a
 * QueryOneDayRegPointModel that shows its level, a stop label and an add-point icon. Each child is
 * one RegPointModel slot that shows its time range, remaining count and fee. A tap on the
 * add-point icon goes out through OnAddPointClickListener with the group position. setCanReg
 * switches every slot between its remaining-count display and a not-open display, then redraws the
 * list. Slot times are built by timeStamp2Date and fees by getValueOfNumStr.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.newregistered.models.QueryOneDayRegPointModel;
import com.neusoft.healthcarebao.newregistered.models.RegPointModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 挂号价格列表的适配器
 */
public class DocScheduleAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes appear after a
     * notify call.
     */
    private ArrayList<QueryOneDayRegPointModel> mDatas;
    private OnAddPointClickListener listener;
    /**
     * Starts true, so slots show their remaining counts until setCanReg(false) is called.
     */
    private boolean isCanReg = true;

    public DocScheduleAdapter(Context context, ArrayList<QueryOneDayRegPointModel> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    //GroupView的个数
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose slot list is null reports zero children.
        return mDatas.get(i).getRegPointList() == null ? 0 : mDatas.get(i).getRegPointList().size();
    }

    @Override
    public Object getGroup(int i) {
        return mDatas.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mDatas.get(i).getRegPointList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions: group i has id i, and a child's id is its index within its own
        // group.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // A recycled row keeps its holder in its tag, so findViewById runs only when a new view is
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_reg_point_head, viewGroup, false);
            holder = new GroupViewHolder();
            holder.rp_head_level = (TextView) convertView.findViewById(R.id.rp_head_level);
            holder.rp_head_add_point = (ImageView) convertView.findViewById(R.id.rp_head_add_point);
            holder.tv_stop = (TextView) convertView.findViewById(R.id.tv_stop);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.rp_head_level.setText("" + mDatas.get(groupPosition).getRegLevel());
        // The add-point icon shows only when the group's flag is "1" and every slot's remainder is
        // exactly the string "0". An empty slot list leaves isZero true, so it also shows the
        // icon, while a null remainder counts as not zero. Example: remainders "0","0" show the
        // icon and "0","2" hide it. Every branch sets visibility because the row may be reused
        // from another group.
        if (mDatas.get(groupPosition).getIsAddRegPoint() != null && "1".equals(mDatas.get(groupPosition).getIsAddRegPoint())) {
            boolean isZero = true;
            if (mDatas.get(groupPosition).getRegPointList() != null) {
                for (RegPointModel regPointModel : mDatas.get(groupPosition).getRegPointList()) {
                    if (!"0".equals(regPointModel.getRegRemainder())) {
                        isZero = false;
                        break;
                    }
                }
                if (isZero) {
                    holder.rp_head_add_point.setVisibility(View.VISIBLE);
                } else {
                    holder.rp_head_add_point.setVisibility(View.GONE);
                }
            } else {
                holder.rp_head_add_point.setVisibility(View.GONE);
            }
        } else {
            holder.rp_head_add_point.setVisibility(View.GONE);
        }
        // The listener field is read when the icon is clicked, so a listener set after binding is
        // still used, and the captured groupPosition is the one this row was bound to.
        holder.rp_head_add_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddPointClicked(DocScheduleAdapter.this, groupPosition);
            }
        });
        // Only a stop flag of "1" shows the stop label; an empty or other value hides it so a
        // reused row drops an old label.
        if (!TextUtils.isEmpty(mDatas.get(groupPosition).getStopFlag()) && ("1").equals(mDatas.get(groupPosition).getStopFlag())){
            holder.tv_stop.setVisibility(View.VISIBLE);
        }else{
            holder.tv_stop.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_reg_point_body, viewGroup, false);
            holder = new ChildViewHolder();
            holder.rp_body_time = (TextView) convertView.findViewById(R.id.rp_body_time);
            holder.rp_body_num = (TextView) convertView.findViewById(R.id.rp_body_num);
            holder.rp_body_price = (TextView) convertView.findViewById(R.id.rp_body_price);
            holder.rp_body_point = (ImageView) convertView.findViewById(R.id.rp_body_point);
            holder.lly_body = (LinearLayout) convertView.findViewById(R.id.lly_body);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        RegPointModel regPointModel = (RegPointModel) mDatas.get(i).getRegPointList().get(i1);
        // The slot's start time and interval become an "HH:mm-HH:mm" range.
        holder.rp_body_time.setText(timeStamp2Date(regPointModel.getStartTime(), regPointModel.getInterval()));
        // When registration is closed, every slot shows "未开放" whatever its remainder. Otherwise a
        // null or non-positive remainder shows "约满", and a positive one shows its count.
        if (isCanReg) {
            // Each branch sets the label, drawable, icon and all three colours because a recycled
            // row may still carry the other state's styling.
            if (regPointModel.getRegRemainder() == null || Integer.parseInt(regPointModel.getRegRemainder()) <= 0) {
                holder.rp_body_num.setText("约满");
                holder.rp_body_num.setBackgroundResource(R.drawable.regnum_state_no);
                holder.rp_body_point.setVisibility(View.INVISIBLE);
                holder.rp_body_time.setTextColor(Color.parseColor("#999999"));
                holder.rp_body_price.setTextColor(Color.parseColor("#999999"));
                holder.lly_body.setBackgroundColor(Color.parseColor("#F5F5F5"));
            } else {
                holder.rp_body_num.setText("余号: " + regPointModel.getRegRemainder());
                holder.rp_body_num.setBackgroundResource(R.drawable.regnum_state_have);
                holder.rp_body_point.setVisibility(View.VISIBLE);
                holder.rp_body_time.setTextColor(mContext.getResources().getColor(R.color.main_theme));
                holder.rp_body_price.setTextColor(Color.parseColor("#FC9E2D"));
                holder.lly_body.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            holder.rp_body_num.setText("未开放");
            holder.rp_body_num.setBackgroundResource(R.drawable.regnum_state_stop);
            holder.rp_body_point.setVisibility(View.INVISIBLE);
            holder.rp_body_time.setTextColor(Color.parseColor("#999999"));
            holder.rp_body_price.setTextColor(Color.parseColor("#999999"));
            holder.lly_body.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        // The fee is shown in both the open and the closed state, e.g. "15" becomes "¥ 15.00".
        holder.rp_body_price.setText("¥ " + getValueOfNumStr(regPointModel.getRegFee()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    static class ChildViewHolder {
        TextView rp_body_time;
        TextView rp_body_num;
        TextView rp_body_price;
        ImageView rp_body_point;
        LinearLayout lly_body;
    }

    static class GroupViewHolder {
        TextView rp_head_level;
        ImageView rp_head_add_point;
        TextView tv_stop;
    }

    /**
     * 将时间戳转化为时间
     */
    public static String timeStamp2Date(String timestampString, String gapTime) {
        // Reads a start time in epoch milliseconds and a length in minutes, and returns
        // "HH:mm-HH:mm" in the device's default time zone. Example: gapTime "30" gives 30*60*1000
        // = 1,800,000 ms, so a start at 09:00 yields "09:00-09:30", and a start at 23:45 wraps to
        // "23:45-00:15".
        String date = null;
        try {
            // 如果想转化成自己想要的 时间格式可以在这里进行格式化
            Long timestamp         = Long.parseLong(timestampString);
            Long timeIntervalValue = Long.parseLong(gapTime) * 60 * 1000;
            //用SimpleDateFormat函数进行格式化时间，调用format函数进行格式化
            SimpleDateFormat sdf   = new SimpleDateFormat("HH:mm");
            // Formatting, parsing back and formatting again gives the same HH:mm text; only the
            // date part is dropped along the way.
            Date             d1    = sdf.parse(sdf.format(timestamp));
            String           date1 = sdf.format(d1);
            Date             d2    = sdf.parse(sdf.format(timestamp + timeIntervalValue));
            String           date2 = sdf.format(d2);
            return date1 + "-" + date2;
        } catch (ParseException e) {
            // When parsing fails, the stack trace is printed and the method returns null.
            e.printStackTrace();
        }

        return date;
    }

    public interface OnAddPointClickListener {
        void onAddPointClicked(DocScheduleAdapter adapter, int position);
    }

    /**
     * Stores the listener that receives add-point icon taps with the group position.
     */
    public void setOnAddPointClickListener(OnAddPointClickListener listener) {
        this.listener = listener;
    }

    /**
     * 不可挂号改变
     */
    public void setCanReg(boolean canReg) {
        // The flag changes every child row, so the whole list is redrawn.
        isCanReg = canReg;
        notifyDataSetChanged();
    }

    private String getValueOfNumStr(String numStr) {
        // Formats a fee to two decimals: null becomes "0.00" and "12.5" becomes "12.50", while
        // text that fails to parse leaves the default "0" without decimals.
        String value = "0";
        try {
            numStr = (numStr == null) ? "0" : numStr;
            float num = Float.parseFloat(numStr);
            DecimalFormat df = new DecimalFormat("0.00");
            value = df.format(num);
        } catch (Exception e) {
        }

        return value;
    }
}
