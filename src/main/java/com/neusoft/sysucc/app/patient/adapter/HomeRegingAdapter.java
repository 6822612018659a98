/*
 * Shows the patient's appointments as RecyclerView rows, each labelled with how many days remain
 * before the visit. The count comes from the model's see time in epoch milliseconds, measured
 * against the start of today in the device's default time zone. Each row has a root tap plus four
 * guide areas. Each tap goes to a different method of one RegingItemClickListener, along with the
 * row's current adapter position. The list is held by reference and owned by the caller. The
 * listener is called without a check, so it must be set before rows can be tapped.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.databinding.ItemHomeRegingBinding;
import com.neusoft.sysucc.app.patient.model.RegingModel;

import java.util.ArrayList;
import java.util.TimeZone;

public class HomeRegingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RegingItemClickListener itemListener;
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<RegingModel> regings;

    public HomeRegingAdapter(Context con, ArrayList<RegingModel> datas) {
        context = con;
        regings = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(RegingItemClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return regings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RegingModel regingModel = regings.get(i);
        RegingViewHolder holder = (RegingViewHolder) viewHolder;
        // Shifts the current time by the zone's offset, including daylight saving, floors it to a
        // whole day, then shifts back, so the result is today's local midnight.
        long now = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getOffset(now);
        // With an offset of 28,800,000 ms and a local time of 01:00, adding the offset makes the
        // division drop just that one hour. Subtracting the offset afterwards turns local midnight
        // back into an epoch value.
        long beginTime = (now + offset) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - offset;
        // getSeeTime must be a decimal string of epoch milliseconds; otherwise Long.parseLong
        // throws while the row binds.
        long diff = Long.parseLong(regingModel.getSeeTime()) - beginTime;
        // Any see time before tomorrow's local midnight gets the today label, and that includes
        // past times, where diff is negative.
        if (diff < 24 * 60 * 60 * 1000) {
            holder.binding.daysView.setText("今日就诊");
        } else {
            // Integer division floors the count. A visit at 09:00 two days after today gives diff
            // = 2 days + 9 hours, which shows 2.
            holder.binding.daysView.setText(diff / (24 * 60 * 60 * 1000) + "天后就诊");
        }
        holder.binding.setModel(regingModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemHomeRegingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_home_reging, viewGroup, false);
        return new RegingViewHolder(binding);
    }

    private class RegingViewHolder extends RecyclerView.ViewHolder {

        ItemHomeRegingBinding binding;

        private RegingViewHolder(ItemHomeRegingBinding bind) {
            super(bind.getRoot());
            binding = bind;
            // Listeners are attached once per holder rather than on every bind, which is why each
            // handler asks for the position at tap time.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row outside the guide areas reports onEmptyClick.
                    itemListener.onEmptyClick(HomeRegingAdapter.this, getAdapterPosition());
                }
            });
            // Dept guide opens the map search, hospital guide the come-to-hospital guide, register
            // guide the visit guide line.
            binding.hospitalGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onComeHospClick(HomeRegingAdapter.this, getAdapterPosition());
                }
            });
            binding.deptGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onSearchClick(HomeRegingAdapter.this, getAdapterPosition());
                }
            });
            binding.selfCheckinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onSelfCheckInClick(HomeRegingAdapter.this, getAdapterPosition());
                }
            });
            binding.registerGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onGuideLineClick(HomeRegingAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Every method receives the adapter and the position, and the receiver looks up the
     * RegingModel itself.
     */
    public interface RegingItemClickListener {
        public void onEmptyClick(HomeRegingAdapter adapter, int position);

        public void onSearchClick(HomeRegingAdapter adapter, int position);

        public void onComeHospClick(HomeRegingAdapter adapter, int position);

        public void onSelfCheckInClick(HomeRegingAdapter adapter, int position);

        public void onGuideLineClick(HomeRegingAdapter adapter, int position);
    }
}
