/*
 * Shows a list of HomeMenuModel entries as RecyclerView rows using data binding.
 * onCreateViewHolder inflates item_home_com_new into an ItemHomeComNewBinding, and
 * onBindViewHolder gives it the model at the row's position through setHomeMenuModel. Row clicks
 * go to the listener set by setItemClickListener, together with this adapter and the row's adapter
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
import com.neusoft.sysucc.app.patient.databinding.ItemHomeComNewBinding;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

import java.util.ArrayList;

public class HomeComNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as given, and it decides both the row count and what each row
     * binds.
     */
    private ArrayList<HomeMenuModel> items;
    /**
     * Called directly from each row's click handler, so it must be set before the user taps a row.
     */
    private HomeComNewItemClickListener itemClickListener;

    public HomeComNewAdapter(Context context, ArrayList<HomeMenuModel> datas) {
        this.context = context;
        this.items = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener( HomeComNewItemClickListener listener ) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HomeComNewViewHolder holder = (HomeComNewViewHolder) viewHolder;
        HomeMenuModel homeMenuModel = items.get(i);
        // The item_home_com_new layout's binding expressions show the model's fields.
        holder.binding.setHomeMenuModel(homeMenuModel);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the root view to the
        // list itself.
        ItemHomeComNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_home_com_new, viewGroup, false);
        HomeComNewViewHolder holder = new HomeComNewViewHolder(binding);
        return holder;
    }

    public interface HomeComNewItemClickListener {
        void onItemClick(HomeComNewAdapter adapter, int position);
    }

    private class HomeComNewViewHolder extends RecyclerView.ViewHolder {

        ItemHomeComNewBinding binding;

        private HomeComNewViewHolder(ItemHomeComNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported position can be NO_POSITION (-1) if the row is being removed
                    // when tapped.
                    itemClickListener.onItemClick(HomeComNewAdapter.this, getAdapterPosition());
                }
            });
        }
    }
}
