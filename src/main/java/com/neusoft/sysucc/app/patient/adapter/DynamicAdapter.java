/*
 * Binds a list of DynamicItemModel entries to RecyclerView rows through data binding.
 * onCreateViewHolder inflates item_dynamic into an ItemDynamicBinding, and onBindViewHolder gives
 * that binding the model at the row's position. Each row's click is passed, with this adapter and
 * the row position, to the listener set through setItemClickListener.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.databinding.ItemDynamicBinding;
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;

import java.util.ArrayList;

public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as given, and getItemCount and onBindViewHolder both read it.
     */
    private ArrayList<DynamicItemModel> items;
    /**
     * The click handler calls it directly, so it must be set before any row is tapped.
     */
    private DynamicItemClickListener itemClickListener;

    public DynamicAdapter(Context context, ArrayList<DynamicItemModel> datas) {
        this.context = context;
        this.items = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener( DynamicItemClickListener listener ) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
        DynamicItemModel itemModel = items.get(i);
        // The layout's own binding expressions show the model's fields, so no view is set by hand
        // here.
        holder.binding.setDynamicItemModel(itemModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated with the parent's context and without attaching, because
        // RecyclerView attaches the root view itself.
        ItemDynamicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_dynamic, viewGroup, false);
        DynamicViewHolder holder = new DynamicViewHolder(binding);
        return holder;
    }

    public interface DynamicItemClickListener {
        void onItemClick(DynamicAdapter adapter, int position);
    }

    private class DynamicViewHolder extends RecyclerView.ViewHolder {

        ItemDynamicBinding binding;

        private DynamicViewHolder(ItemDynamicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition may be NO_POSITION (-1) while a row is being removed.
                    // That value goes to the listener unchanged.
                    itemClickListener.onItemClick(DynamicAdapter.this, getAdapterPosition());
                }
            });
        }
    }
}
