/*
 * Splits a flat menu list into ViewPager pages of up to eight items each. Each page shows its
 * slice in a four-column RecyclerView grid driven by ModuleItemAdapter. getCount and
 * instantiateItem use the same ceiling division, so the last page holds the remainder. A tap
 * inside a page reports an index local to that page, which is mapped back to the item in the full
 * list and passed to the listener set through setOnItemClickListener.
 */
package com.neusoft.healthcarebao.main.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 首页模块ViewPager加载数据适配器
 */
public class HomePageModuleAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<MenuModel> mDatas;
    /**
     * Reassigned on every instantiateItem call, so it only points at the adapter of the most
     * recently built page.
     */
    private ModuleItemAdapter mAdapter;
    private OnItemClickListener listener;

    public HomePageModuleAdapter(Context context, ArrayList<MenuModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // Ceiling of size / 8: 19 items give 2 full pages plus 1 for the remainder, so 3 pages; 16
        // items give exactly 2; an empty list gives 0.
        return mDatas.size() % 8 > 0 ? mDatas.size() / 8 + 1 : mDatas.size() / 8;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_home_page_module_old, null);
        RecyclerView rcvList = view.findViewById(R.id.rcv_list);
        List<MenuModel> dataList = new ArrayList<>();
        int count = mDatas.size() % 8 > 0 ? mDatas.size() / 8 + 1 : mDatas.size() / 8;
        // The last page takes the remainder, e.g. page 2 of 19 items is subList(16, 19); every
        // other page takes eight. Both are subList views over mDatas, not copies.
        if ((position + 1) == count) {
            dataList = mDatas.subList(position * 8, mDatas.size());
        } else {
            dataList = mDatas.subList(position * 8, (position + 1) * 8);
        }

        mAdapter = new ModuleItemAdapter(mContext, dataList);
        rcvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcvList.setAdapter(mAdapter);

        mAdapter.setOnRecyclerItemClickListener(new ModuleItemAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(ModuleItemAdapter adapter, int position1) {
                // Converts the page-local index back to the full list: page 1, cell 3 maps to
                // mDatas index 11.
                listener.onItemClicked(HomePageModuleAdapter.this, mDatas.get(position * 8 + position1));
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClicked(HomePageModuleAdapter adapter, MenuModel model);
    }
}
