/*
 * Binds a list of EntityDocModel doctors to RecyclerView rows, one row per entry. Each row shows a
 * head image loaded through Glide, the name, department and registration level, and an intro when
 * there is one. A tap on a row sends the adapter and the row's current position to the
 * OnRecyclerViewItemClickListener given to the setter, and that field is read at tap time.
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
import com.neusoft.healthcarebao.newregistered.models.EntityDocModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 实体医生列表适配器
 */
public class EntityDocListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context             mContext;
    /**
     * Holds the caller's list by reference; the item count and the bound rows come straight from
     * it.
     */
    private ArrayList<EntityDocModel> mDatas;
    private LayoutInflater mInflater;

    public EntityDocListAdapter(Context context, ArrayList<EntityDocModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder looks up its views and attaches its click handler once, so binding only
        // fills in data.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_entity_doc, parent, false);
        return new EntityDocListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntityDocModel model = mDatas.get(position);
        EntityDocListHolder viewHolder = (EntityDocListHolder) holder;
        // The doctor_instead drawable shows while the image loads and again if the load fails.
        Glide.with(mContext).load(model.getUrl()).placeholder(R.drawable.doctor_instead).error(R.drawable.doctor_instead).into(viewHolder.iv_doc_head);
        // Concatenating with "" turns any value into text for setText, including null, which
        // appears as the word null.
        viewHolder.tv_doc_name.setText("" + model.getDoctorName());
        viewHolder.tv_doc_dept.setText("" + model.getDeptName());
        viewHolder.tv_reglevel.setText(""+model.getRegLevel());
        // A null or empty intro hides its view; both branches set visibility because a recycled
        // row may be in the other state.
        if (TextUtils.isEmpty(model.getIntro())) {
            viewHolder.tv_intro.setVisibility(View.GONE);
        } else {
            viewHolder.tv_intro.setVisibility(View.VISIBLE);
            viewHolder.tv_intro.setText("" + model.getIntro());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class EntityDocListHolder extends RecyclerView.ViewHolder {
        ImageView iv_doc_head;
        TextView  tv_doc_name;
        TextView tv_reglevel;
        TextView  tv_doc_dept;
        TextView  tv_intro;

        private EntityDocListHolder(View itemView) {
            super(itemView);
            iv_doc_head = (ImageView) itemView.findViewById(R.id.iv_doc_head);
            tv_doc_name = (TextView) itemView.findViewById(R.id.tv_doc_name);
            tv_doc_dept = (TextView) itemView.findViewById(R.id.tv_doc_dept);
            tv_reglevel = (TextView) itemView.findViewById(R.id.tv_reglevel);
            tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at tap time rather than bind
                    // time, so it follows later inserts and removals.
                    listener.onItemClicked(EntityDocListAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(EntityDocListAdapter adapter, int position);
    }

    /**
     * Read on each tap, so the listener may be set or replaced after the adapter is attached.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
