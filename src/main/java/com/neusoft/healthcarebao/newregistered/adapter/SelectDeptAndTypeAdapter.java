/*
 * Shows one list of names from a single SelectDeptEntityModel, switching between its dept list and
 * its entity list according to barType. getItemCount and onBindViewHolder both test barType, so
 * the count and the bound names come from the same list. setBarType only stores the value; the
 * caller must notify the RecyclerView for it to rebind against the other list. Row taps report the
 * adapter and current position, and the caller maps that position into whichever list is shown.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.newregistered.models.SelectDeptEntityModel;
import com.neusoft.sysucc.app.patient.R;

public class SelectDeptAndTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private SelectDeptEntityModel mData;
    /**
     * 0 selects getDept(); any other value selects getEntity().
     */
    private int barType = 0; // 0dept, 1entity

    private OnRecyclerViewItemClickListener listener;
    private Context mContext;

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(SelectDeptAndTypeAdapter adapter, int position);
    }

    public SelectDeptAndTypeAdapter(Context context, SelectDeptEntityModel data) {
        mContext = context;
        mData = data;

        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_dept_entity, parent, false);
        SelectDeptAndTypeHolder holder = new SelectDeptAndTypeHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name;
        // Uses the same test as getItemCount, so positions stay inside the shown list: with
        // barType 1 and three entities, positions 0 to 2 index getEntity().
        if (barType == 0) {
            name = mData.getDept().get(position).getName();
        } else {
            name = mData.getEntity().get(position).getName();
        }

        final SelectDeptAndTypeHolder viewHolder = (SelectDeptAndTypeHolder) holder;

        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        viewHolder.tv_name.setText(name+"");
    }

    @Override
    public int getItemCount() {
        return barType == 0 ? mData.getDept().size() : mData.getEntity().size();
    }

    public void setBarType(int t) {
        this.barType = t;
    }

    /**
     * 自定义ViewHolder
     */
    private class SelectDeptAndTypeHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        private SelectDeptAndTypeHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(SelectDeptAndTypeAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
