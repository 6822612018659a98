/*
 * RecyclerView adapter for the personal-centre menu list, with one item_center_menu row per
 * CenterMenuModel. It keeps the caller's ArrayList by reference, so later edits need a notify call
 * from the caller. Each view holder binds its model through data binding and makes the whole row
 * clickable. A tap reports this adapter and the row's current position to the registered
 * OnItemClickListener.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.databinding.ItemCenterMenuBinding;
import com.neusoft.sysucc.app.patient.model.CenterMenuModel;

import java.util.ArrayList;

/**
 * 个人中心模块菜单列表
 */
public class CenterMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CenterMenuModel> menus;
    private LayoutInflater inflater;
    private CenterMenuAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CenterMenuAdapter adapter, int position);
    }

    /**
     * Must be called before the first tap on a row, since the row click handler invokes the
     * listener directly.
     */
    public void setListener(CenterMenuAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public CenterMenuAdapter(Context context, ArrayList<CenterMenuModel> datas) {
        this.context = context;
        menus = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor, so that list must be
        // non-null.
        return menus.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CenterMenuModel model = menus.get(position);
        // The cast is sound because onCreateViewHolder only ever returns CenterMenuViewHolder.
        CenterMenuViewHolder viewHolder = (CenterMenuViewHolder) holder;
        viewHolder.binding.setCenterMenuModel(model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving RecyclerView to
        // attach the row.
        ItemCenterMenuBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_center_menu,parent,false);
        return new CenterMenuAdapter.CenterMenuViewHolder(binding);
    }

    private class CenterMenuViewHolder extends RecyclerView.ViewHolder {
        ItemCenterMenuBinding binding;

        private CenterMenuViewHolder(ItemCenterMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row root is the click target. getAdapterPosition is read when the tap
            // happens, so it follows later list changes and may be NO_POSITION (-1) during a
            // pending layout.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(outerAdapter(),getAdapterPosition());
                }
            });
        }
        
        /**
         * Lets the anonymous listener pass the enclosing adapter, since this inside it refers to
         * the listener.
         */
        final CenterMenuAdapter outerAdapter() {
            return CenterMenuAdapter.this;
        }
    }

}
