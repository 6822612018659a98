/*
 * RecyclerView adapter that shows one item_app_version row per AppVersionModel in the caller's
 * list. The adapter holds that list by reference, so changes appear only after the caller notifies
 * the adapter. Each view holder binds its model through data binding. A tap on the row's header
 * layout is passed to the registered OnItemClickListener with this adapter and the holder's
 * position.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.databinding.ItemAppVersionBinding;
import com.neusoft.sysucc.app.patient.model.AppVersionModel;

import java.util.List;

public class AppVersionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AppVersionModel> datas;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(AppVersionAdapter adapter, int position);
    }

    /**
     * Must be set before any header is tapped, because the click handler calls it directly.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AppVersionAdapter(Context context, List<AppVersionModel> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, which must be
        // non-null.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppVersionModel model = datas.get(position);
        // The cast always holds because onCreateViewHolder creates only AppVersionViewHolder.
        AppVersionViewHolder viewHolder = (AppVersionViewHolder) holder;
        viewHolder.binding.setVersionModel(model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemAppVersionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_app_version,parent,false);
        return new AppVersionViewHolder(binding);
    }

    private class AppVersionViewHolder extends RecyclerView.ViewHolder {
        ItemAppVersionBinding binding;

        private AppVersionViewHolder(ItemAppVersionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only headerLayout responds to taps. The position is read at click time, so it
            // reflects later inserts or removals, and it can be NO_POSITION (-1) while a layout is
            // pending.
            binding.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(outerAdapter(), getAdapterPosition());
                }
            });
        }

        /**
         * Gives the anonymous click listener the enclosing adapter, which it cannot reach as this.
         */
        final AppVersionAdapter outerAdapter() {
            return AppVersionAdapter.this;
        }
    }




}
