/*
 * Binds each door entry to an item_access row showing patient name, department and admission
 * number. Rows read the list owned by AccessActivity, so any change there only appears after the
 * activity notifies this adapter. Only a tap on a row's picture is passed on, as the list
 * position, to the registered listener.
 */
package com.neusoft.healthcarebao.access;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class AccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private ArrayList<AccessModal> mDatas;


    /**
     * Keeps the caller's list instead of copying it, so the caller must mutate it in place and
     * then notify.
     */
    public AccessAdapter(Context mContext, ArrayList<AccessModal> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_access, parent, false);
        return new AccessHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccessModal modal = mDatas.get(position);
        AccessHolder vh = (AccessHolder) holder;
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        vh.tv_name.setText("" + modal.getPatName());
        vh.tv_inhosp_dept.setText("" + modal.getDept_Name());
        vh.tv_inhosp_no.setText("" + modal.getZyNo());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class AccessHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        TextView tv_name;
        TextView tv_inhosp_dept;
        TextView tv_inhosp_no;

        private AccessHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_inhosp_no = (TextView) itemView.findViewById(R.id.tv_inhosp_no);
            tv_inhosp_dept = (TextView) itemView.findViewById(R.id.tv_inhosp_dept);

            // Only the picture is clickable, not the whole row; the listener must be set first,
            // which AccessActivity does before attaching the adapter.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows rows that moved after
                    // binding.
                    listener.onItemClicked(AccessAdapter.this, getAdapterPosition());
                }
            });
        }
    }


    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        public void onItemClicked(AccessAdapter adapter, int position);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
