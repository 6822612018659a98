/*
 * Supplies the home page's main menu list. Each MenuModel becomes a row with an icon found by
 * drawable name, a title, a subtitle and an optional recommend badge, and only the first three
 * models are shown. Row taps go to the listener set through setOnRecyclerItemClickListener, along
 * with the row position.
 */
package com.neusoft.healthcarebao.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.sysucc.app.patient.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomePageMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MenuModel> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnRecyclerItemClickListener listener;

    public HomePageMainAdapter(Context context, ArrayList<MenuModel> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item_home_page_main, parent, false);
        return new HomePageMainHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePageMainHolder viewHolder = (HomePageMainHolder) holder;
        MenuModel model = mDatas.get(position);
        // The icon name is turned into a drawable id at bind time through getResourceId.
        viewHolder.iv_head.setImageResource(getResourceId(model.getFunImg()));
        viewHolder.tv_title.setText(model.getFuncName());
        viewHolder.tv_sub_title.setText(model.getFunNotes());
        // The badge shows only when isRecommend is exactly "1"; the else branch is needed because
        // a recycled holder may still show the badge from an earlier row.
        if (model.getIsRecommend() != null && model.getIsRecommend().equals("1")) {
            viewHolder.iv_recommend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_recommend.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Caps the row count at three: five models give 3 rows, two models give 2.
        return mDatas.size()<=3?mDatas.size():3;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClicked(HomePageMainAdapter adapter, int position);
    }

    private class HomePageMainHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_title, tv_sub_title;
        ImageView iv_recommend;

        private HomePageMainHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            iv_recommend = (ImageView) itemView.findViewById(R.id.iv_recommend);
            // The click listener is set once per holder and reads getAdapterPosition at click
            // time, so it reports the row's current position after recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(HomePageMainAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Looks up a public static field with the given name on R.drawable by reflection and parses
     * its value as the id; any failure, such as an unknown or null name, gives 0.
     */
    public int getResourceId(String name) {
        int resid = 0;
        try {
            Field field = R.drawable.class.getField(name);
            resid = Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
            resid = 0;
        }
        return resid;
    }
}
