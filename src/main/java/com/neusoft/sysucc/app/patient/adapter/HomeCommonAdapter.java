/*
 * Binds HomeMenuModel entries to rows inflated from item_home_common through
 * ItemHomeCommonBinding. onCreateViewHolder creates the binding and its holder, and
 * onBindViewHolder sets the position's model as the binding's model variable. A tap on a row calls
 * the listener set with setItemClickListener, passing this adapter and the row's adapter position.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.databinding.ItemHomeCommonBinding;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

import java.util.ArrayList;

public class HomeCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as given, and it supplies both the row count and each row's
     * model.
     */
    private ArrayList<HomeMenuModel> items;
    /**
     * Each row's click calls this directly, so it must be set before the rows can be tapped.
     */
    private HomeCommonItemClickListener itemClickListener;

    public HomeCommonAdapter(Context context, ArrayList<HomeMenuModel> datas) {
        this.context = context;
        this.items = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener( HomeCommonItemClickListener listener ) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HomeCommonViewHolder holder = (HomeCommonViewHolder) viewHolder;
        HomeMenuModel itemModel = items.get(i);
        // The layout's binding expressions read this model to fill the row, so no view is set in
        // code.
        holder.binding.setModel(itemModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent's context and not attached, because RecyclerView attaches the
        // root view itself.
        ItemHomeCommonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_home_common, viewGroup, false);
        HomeCommonViewHolder holder = new HomeCommonViewHolder(binding);
        return holder;
    }

    public interface HomeCommonItemClickListener {
        void onItemClick(HomeCommonAdapter adapter, int position);
    }

    private class HomeCommonViewHolder extends RecyclerView.ViewHolder {

        ItemHomeCommonBinding binding;

        private HomeCommonViewHolder(ItemHomeCommonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition may be NO_POSITION (-1) during a removal. The listener
                    // gets that value as is.
                    itemClickListener.onItemClick(HomeCommonAdapter.this, getAdapterPosition());
                }
            });
        }
    }
}
