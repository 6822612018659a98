/*
 * Binds a list of HomeMenuModel items into RecyclerView rows through data binding, one row per
 * entry. The list is held by reference, so the caller owns it and rows read it when they are
 * bound. A tap on a row's root view is passed to the single registered MenuItemClickListener with
 * the row's adapter position. The click handler calls that listener directly, so it must be set
 * before any row can be tapped.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.databinding.ItemHomeMenuBinding;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MenuItemClickListener itemListener;
    private List<HomeMenuModel> menuItems;
    private Context context;
    private LayoutInflater inflater;

    public HomeMenuAdapter(Context con, List<HomeMenuModel> datas) {
        context = con;
        menuItems = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HomeMenuModel menuModel = menuItems.get(i);
        // The cast holds because onCreateViewHolder only ever creates MenuViewHolder instances.
        MenuViewHolder holder = (MenuViewHolder) viewHolder;
        holder.binding.setModel(menuModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView attaches the row itself.
        ItemHomeMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_home_menu, viewGroup, false);
        return new MenuViewHolder(binding);
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder {

        ItemHomeMenuBinding binding;

        private MenuViewHolder(ItemHomeMenuBinding bind) {
            super(bind.getRoot());
            binding = bind;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the position stays correct after
                    // items shift, rather than being fixed at bind time.
                    itemListener.onItemClick(HomeMenuAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public interface MenuItemClickListener {
        public void onItemClick(HomeMenuAdapter adapter, int position);
    }
}
