/*
 * Lists EntityModel items by name and shows an index letter above items flagged as headers, taking
 * the first character of their pinyin. Ordering and header flags come from the list as given; the
 * adapter neither sorts nor decides which items start a group. Taps go to the registered listener
 * with the holder's adapter position.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.newregistered.models.EntityModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class SelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;//上下文
    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes the caller makes to the list show up once the adapter is
     * notified.
     */
    private ArrayList<EntityModel> mDatas;
    private OnRecyclerViewItemClickListener listener;


    public SelectTypeAdapter(Context context, ArrayList<EntityModel> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_select_type, parent, false);
        RecyclerView.ViewHolder holder = new SelectTypeHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EntityModel entityModel=mDatas.get(position);
        SelectTypeHolder viewHolder=(SelectTypeHolder)holder;
        // Header items must have a non-empty pinyin, or substring throws.
        if (entityModel.isHeader()){
            viewHolder.tv_head.setVisibility(View.VISIBLE);
            viewHolder.tv_head.setText(entityModel.getPinyin().substring(0,1));
        }else{
            // GONE rather than INVISIBLE, so a reused holder keeps no space for a header it showed
            // before.
            viewHolder.tv_head.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(entityModel.getName());
    }



    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(SelectTypeAdapter adapter, int position);
    }

    private class SelectTypeHolder extends RecyclerView.ViewHolder {
        TextView tv_head;
        TextView tv_name;
        TextView v_line;
        private SelectTypeHolder(View itemView) {
            super(itemView);
            tv_head = (TextView) itemView.findViewById(R.id.tv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            v_line = (TextView) itemView.findViewById(R.id.v_line);
            // Set once per holder; the listener must be set before the first tap, since it is
            // called without a null check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(SelectTypeAdapter.this, getAdapterPosition());
                }
            });
        }
    }
}
