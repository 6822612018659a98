/*
 * Binds SearchDocModel doctors to search-result rows. Each row shows a head image, the name, level
 * and department, up to two fees, and one combined availability label. Notice lines cover the
 * schedule hint, on-site-only registration and a special schedule. A tap on a row sends the
 * adapter and the row's current position to the listener given to the setter. Because rows are
 * recycled, every bind sets both the text and the visibility of each view it touches.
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
import com.neusoft.healthcarebao.newregistered.models.SearchDocModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * Description:  搜索医生列表的适配器
 */
public class SearchDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context             mContext;
    /**
     * Holds the caller's list by reference; the item count and the bound rows come straight from
     * it.
     */
    private ArrayList<SearchDocModel> mDatas;

    public SearchDocAdapter(Context context, ArrayList<SearchDocModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_doc, parent, false);
        return new SearchDocHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchDocModel       model         = mDatas.get(position);
        SearchDocHolder      viewHolder    = (SearchDocHolder) holder;
        // The doctor_instead drawable shows while the image loads and again if the load fails.
        Glide.with(mContext).load(model.getImageUrl()).placeholder(R.drawable.doctor_instead).error(R.drawable.doctor_instead).into(viewHolder.iv_head);
        viewHolder.tv_name.setText("" + model.getName());
        viewHolder.tv_doc_level.setText("" + model.getRegLevel());
        // The department name fills the goodat view.
        viewHolder.tv_doc_goodat.setText("" + model.getDeptName());
        // With two or more RegInfos, only the first two are shown. When RegInfos is null or empty,
        // no price is shown and the row shows as full.
        if (model.getRegInfos() != null && model.getRegInfos().size() > 1) {//两个价格时
            viewHolder.tv_doc_price1.setText("¥ " + model.getRegInfos().get(0).getRegFee());
            // The second price view is made visible here and hidden in the other branches, so a
            // recycled row never keeps a stale second fee.
            viewHolder.tv_doc_price2.setVisibility(View.VISIBLE);
            viewHolder.tv_doc_price2.setText("¥ " + model.getRegInfos().get(1).getRegFee());
            if (!TextUtils.isEmpty(model.getRegInfos().get(0).getRegRemainder()) && !TextUtils.isEmpty(model.getRegInfos().get(1).getRegRemainder())) {
                int remain1 = Integer.parseInt(model.getRegInfos().get(0).getRegRemainder());
                int remain2 = Integer.parseInt(model.getRegInfos().get(1).getRegRemainder());
                if (remain1+remain2>0){//有一个有号
                    viewHolder.tv_doc_num1.setText("有号");
                    viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_have);
                }else{
                    viewHolder.tv_doc_num1.setText("约满");
                    viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
                }
            } else {
                viewHolder.tv_doc_num1.setText("约满");
                viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
            }
        } else if (model.getRegInfos() != null && !model.getRegInfos().isEmpty()) {//一个价格时
            viewHolder.tv_doc_price1.setText("¥ " + model.getRegInfos().get(0).getRegFee());
            viewHolder.tv_doc_price2.setVisibility(View.GONE);
            // With exactly one RegInfo, the doctor counts as available only if that remainder is
            // non-empty and above zero.
            if (!TextUtils.isEmpty(model.getRegInfos().get(0).getRegRemainder()) && Integer.parseInt(
                    model.getRegInfos().get(0).getRegRemainder()) > 0) {
                viewHolder.tv_doc_num1.setText("有号");
                viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_have);
            } else {
                viewHolder.tv_doc_num1.setText("约满");
                viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
            }
        } else {
            // The first price is cleared so a recycled row does not keep an old fee.
            viewHolder.tv_doc_price1.setText("");
            viewHolder.tv_doc_price2.setVisibility(View.GONE);
            viewHolder.tv_doc_num1.setText("约满");
            viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
        }
        // tv_noon, and tv_none in every branch below, are hidden on each bind and never shown by
        // this adapter.
        viewHolder.tv_noon.setVisibility(View.GONE);
        if (TextUtils.isEmpty(model.getScheduleHint())) {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.GONE);
        } else {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.tv_notice.setText("注:" + model.getScheduleHint());
        }
        // This check runs after the schedule hint, so when Is4Online is "0" the on-site-only text
        // replaces any hint.
        if (!TextUtils.isEmpty(model.getIs4Online()) && "0".equals(model.getIs4Online())) {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.tv_notice.setText("注:仅现场挂号");
        }
        // The special-schedule line depends only on Tk being "1" and appears alongside whatever
        // the notice line shows.
        if (!TextUtils.isEmpty(model.getTk()) && "1".equals(model.getTk())){//特需
            viewHolder.tv_special.setVisibility(View.VISIBLE);
            viewHolder.tv_special.setText("注:当前医生有特需排班");
        }else{
            viewHolder.tv_special.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class SearchDocHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView  tv_name;
        TextView  tv_doc_level;
        TextView  tv_doc_goodat;
        TextView  tv_doc_price1;
        TextView  tv_doc_num1;
        TextView  tv_doc_price2;
        TextView  tv_none;
        TextView  tv_notice;
        TextView  tv_special;
        TextView  tv_noon;

        private SearchDocHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_doc_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_doc_name);
            tv_doc_level = (TextView) itemView.findViewById(R.id.tv_doc_level);
            tv_doc_goodat = (TextView) itemView.findViewById(R.id.tv_doc_goodat);
            tv_doc_price1 = (TextView) itemView.findViewById(R.id.tv_doc_price1);
            tv_doc_num1 = (TextView) itemView.findViewById(R.id.tv_doc_num1);
            tv_doc_price2 = (TextView) itemView.findViewById(R.id.tv_doc_price2);
            tv_none = (TextView) itemView.findViewById(R.id.tv_none);
            tv_notice = (TextView) itemView.findViewById(R.id.tv_notice);
            tv_special = (TextView) itemView.findViewById(R.id.tv_special);
            tv_noon = (TextView) itemView.findViewById(R.id.tv_noon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at tap time, so it follows later
                    // changes to the list.
                    listener.onItemClicked(SearchDocAdapter.this, getAdapterPosition());
                }
            });

        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(SearchDocAdapter adapter, int position);
    }

    /**
     * Read on each tap, so the listener may be set or replaced after the adapter is attached.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
