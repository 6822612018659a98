/*
 * Renders one day's doctor schedules, one row per DoctScheduleModel. Each row has a photo loaded
 * by Glide, the name, level, specialty, fee, a full/available badge, notices, a special-schedule
 * note and a morning or afternoon label. Rows are recycled, so most views get their visibility set
 * on every bind to drop the previous doctor's state. Taps on the row and on the add-point view
 * reach the listener through separate callbacks, each with the adapter and current position. Fees
 * pass through getValueOfNumStr, which gives two decimals or "0" on bad input.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.healthcarebao.newregistered.models.DoctScheduleModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelectDocByDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<DoctScheduleModel> mDoctScheduleDatas;

    private OnRecyclerViewItemClickListener listener;
    private Context mContext;

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(SelectDocByDayAdapter adapter, int position);
        void onAddPointClicked(SelectDocByDayAdapter adapter, int position);
    }

    public SelectDocByDayAdapter(Context context, ArrayList<DoctScheduleModel> datas) {
        mContext = context;
        mDoctScheduleDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_doc, parent, false);
        SelectDocByDayHolder holder = new SelectDocByDayHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DoctScheduleModel model = mDoctScheduleDatas.get(position);

        final SelectDocByDayHolder viewHolder = (SelectDocByDayHolder) holder;

        // The same default doctor image covers both loading (placeholder) and a failed load
        // (error).
        Glide.with(mContext).load(model.getImageUrl()).placeholder(R.drawable.doctor_instead).error(R.drawable.doctor_instead).into(viewHolder.iv_head);
        viewHolder.tv_name.setText(model.getName()+"");
        viewHolder.tv_doc_level.setText(model.getRegLevel()+"");

        // An empty or null specialty hides the view; otherwise it is shown and filled, so a
        // recycled row never keeps a stale specialty.
        if (TextUtils.isEmpty(model.getSpecialty())) {
            viewHolder.tv_doc_goodat.setVisibility(View.GONE);
        } else {
            viewHolder.tv_doc_goodat.setVisibility(View.VISIBLE);
            viewHolder.tv_doc_goodat.setText(model.getSpecialty()+"");
        }

        viewHolder.tv_doc_price1.setText("¥ " + getValueOfNumStr(model.getRegFee()));
        // An empty remainder counts as full without parsing; otherwise the parsed count decides,
        // e.g. "3" shows 有号 and "0" or "-1" shows 约满. parseInt throws NumberFormatException on
        // non-numeric text.
        if (TextUtils.isEmpty(model.getRegRemainder()) || Integer.parseInt(model.getRegRemainder()) <= 0) {
            viewHolder.tv_doc_num1.setText("约满");
            viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
        } else {
            viewHolder.tv_doc_num1.setText("有号");
            viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_have);
        }

        // Each schedule row carries a single fee, so the second price view is hidden on every
        // bind.
        viewHolder.tv_doc_price2.setVisibility(View.GONE);

        // A non-empty schedule hint goes into tv_notice with the "注:" prefix. tv_none is hidden in
        // both branches.
        if (TextUtils.isEmpty(model.getScheduleHint())) {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.GONE);
        } else {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.tv_notice.setText("注:"+model.getScheduleHint());
        }

        // Runs after the hint block, so an is4Online of "0" replaces any hint text in tv_notice
        // with the on-site-only note.
        if (!TextUtils.isEmpty(model.getIs4Online()) && "0".equals(model.getIs4Online())) {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.tv_notice.setText("注:仅现场挂号");
        }

        // Only tk equal to "1" shows the special-schedule note; null, empty or any other value
        // hides it.
        if (!TextUtils.isEmpty(model.getTk()) && "1".equals(model.getTk())) {
            viewHolder.tv_special.setVisibility(View.VISIBLE);
            viewHolder.tv_special.setText("注:当前医生有特需排班");
        } else {
            viewHolder.tv_special.setVisibility(View.GONE);
        }

        if ("0".equals(model.getRegRemainder()) && "1".equals(model.getIsAddRegPoint())) { // 0 剩余号源 1 是否保留加号
            viewHolder.tv_add_point.setVisibility(View.GONE);
        } else {
            viewHolder.tv_add_point.setVisibility(View.GONE);
        }

        // noonCode "1" maps to 上午 and any other non-empty code to 下午; an empty code leaves
        // tv_noon's text unchanged.
        if (!TextUtils.isEmpty(model.getNoonCode())) {
            String noon = "";
            noon = "1".equals(model.getNoonCode()) ? "上午" : "下午";
            viewHolder.tv_noon.setText(noon+"");
        }
    }

    @Override
    public int getItemCount() {
        return mDoctScheduleDatas.size();
    }

    /**
     * 自定义ViewHolder
     */
    private class SelectDocByDayHolder extends RecyclerView.ViewHolder {

        ImageView iv_head;
        TextView tv_name;
        TextView tv_doc_level;
        TextView tv_add_point;
        TextView tv_doc_goodat;
        TextView tv_doc_price1;
        TextView tv_doc_num1;
        TextView tv_doc_price2;
        TextView tv_none;
        TextView tv_notice;
        TextView tv_special;
        TextView tv_noon;

        private SelectDocByDayHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_doc_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_doc_name);
            tv_doc_level = (TextView) itemView.findViewById(R.id.tv_doc_level);
            tv_add_point = (TextView) itemView.findViewById(R.id.tv_add_point);
            tv_doc_goodat = (TextView) itemView.findViewById(R.id.tv_doc_goodat);
            tv_doc_price1 = (TextView) itemView.findViewById(R.id.tv_doc_price1);
            tv_doc_num1 = (TextView) itemView.findViewById(R.id.tv_doc_num1);
            tv_doc_price2 = (TextView) itemView.findViewById(R.id.tv_doc_price2);
            tv_none = (TextView) itemView.findViewById(R.id.tv_none);
            tv_notice = (TextView) itemView.findViewById(R.id.tv_notice);
            tv_special = (TextView) itemView.findViewById(R.id.tv_special);
            tv_noon = (TextView) itemView.findViewById(R.id.tv_noon);

            // The add-point view has its own listener, so a tap on it goes to onAddPointClicked
            // rather than to the row's onItemClicked.
            tv_add_point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddPointClicked(SelectDocByDayAdapter.this, getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(SelectDocByDayAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Formats numStr with exactly two decimals. null is treated as "0" and gives "0.00", "12"
     * gives "12.00" and "7.5" gives "7.50". Text that Float.parseFloat rejects throws inside the
     * try, so p keeps "0", not "0.00".
     */
    private String getValueOfNumStr(String numStr) {
        String p = "0";
        try {
            numStr = numStr == null ? "0" : numStr;
            float f = Float.parseFloat(numStr);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");  //构造方法的字符格式这里如果小数不足2位,会以0补足.
            p = decimalFormat.format(f);//format 返回的是字符串
        } catch (Exception ex) {}
        return p;
    }
}
