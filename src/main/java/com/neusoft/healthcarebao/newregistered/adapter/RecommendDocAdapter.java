/*
 * Binds a list of RecommendDocModel doctors to RecyclerView rows, each showing a head image loaded
 * through Glide, the doctor's name and department. A tap on a row sends the adapter and the row's
 * current position to the OnRecyclerViewItemClickListener set through the setter, and the field is
 * read only at tap time.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.healthcarebao.newregistered.models.RecommendDocModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 推荐医生列表适配器
 */
public class RecommendDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context             mContext;
    /**
     * Holds the caller's list by reference; the item count and the bound rows come straight from
     * it.
     */
    private ArrayList<RecommendDocModel> mDatas;
    private LayoutInflater mInflater;

    public RecommendDocAdapter(Context context, ArrayList<RecommendDocModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder looks up its three views and attaches its click handler once, when it is
        // created.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_recommend_doc, parent, false);
        return new RecommendDocHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendDocModel model = mDatas.get(position);
        RecommendDocHolder viewHolder = (RecommendDocHolder) holder;
        // The doctor_instead drawable shows while the image loads and again if the load fails.
        Glide.with(mContext).load(model.getImageUrl()).placeholder(R.drawable.doctor_instead).error(R.drawable.doctor_instead).into(viewHolder.iv_doc_head);
        // Concatenating with "" turns any value, including null, into text for setText.
        viewHolder.tv_doc_name.setText("" + model.getName());
        viewHolder.tv_doc_dept.setText("" + model.getDeptName());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class RecommendDocHolder extends RecyclerView.ViewHolder {
        ImageView iv_doc_head;
        TextView  tv_doc_name;
        TextView  tv_doc_dept;

        private RecommendDocHolder(View itemView) {
            super(itemView);
            iv_doc_head = (ImageView) itemView.findViewById(R.id.iv_doc_head);
            tv_doc_name = (TextView) itemView.findViewById(R.id.tv_doc_name);
            tv_doc_dept = (TextView) itemView.findViewById(R.id.tv_doc_dept);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at tap time, so it follows later
                    // changes to the list.
                    listener.onItemClicked(RecommendDocAdapter.this, getAdapterPosition());
                }
            });

        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(RecommendDocAdapter adapter, int position);
    }

    /**
     * Read on each tap, so it may be set after the adapter is attached.
     */
    private OnRecyclerViewItemClickListener listener;
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
