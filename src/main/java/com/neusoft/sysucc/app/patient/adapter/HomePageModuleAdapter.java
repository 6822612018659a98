/*
 * Splits a flat menu list into ViewPager pages of eight and shows each page as a four-column grid
 * backed by its own HomeMenuAdapter. Each adapter works over a sublist of the menu. A tap in a
 * grid reports a page-local index, which is mapped back into the full list before the module
 * listener receives the HomeMenuModel. getCount and instantiateItem use the same ceiling division,
 * so the page count and the slicing always agree.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

import java.util.ArrayList;
import java.util.List;

public class HomePageModuleAdapter extends PagerAdapter {
    private Context context;

    private HomeMenuAdapter currentAdapter;

    private OnModuleClickListener moduleListener;

    private ArrayList<HomeMenuModel> menus;

    public HomePageModuleAdapter(Context con, ArrayList<HomeMenuModel> datas) {
        context = con;
        menus = datas;
    }

    public void setModuleClickListener(OnModuleClickListener listener) {
        moduleListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Ceiling of size / 8: 17 items give 2 + 1 = 3 pages, 16 give 2, and an empty list gives
        // 0.
        return menus.size() % 8 > 0 ? menus.size() / 8 + 1 : menus.size() / 8;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View moduleView = View.inflate(context, R.layout.item_home_page_module, null);
        RecyclerView moduleList = moduleView.findViewById(R.id.rcv_list);
        List<HomeMenuModel> moduleModels = new ArrayList<>();
        int totalNum = menus.size() % 8 > 0 ? menus.size() / 8 + 1 : menus.size() / 8;
        // The last page takes whatever remains. With 17 items, page 2 covers index 16 up to 17,
        // which is one item. Earlier pages take exactly eight.
        if (position + 1 == totalNum) {
            // subList returns a view of menus, not a copy, so the page reads the shared list.
            moduleModels = menus.subList(position * 8, menus.size());
        } else {
            moduleModels = menus.subList(position * 8, (position + 1) * 8);
        }
        // This field is overwritten on every instantiation, so it refers to the most recently
        // built page, which need not be the visible one.
        currentAdapter = new HomeMenuAdapter(context, moduleModels);
        moduleList.setLayoutManager(new GridLayoutManager(context,4));
        moduleList.setAdapter(currentAdapter);
        currentAdapter.setItemClickListener(new HomeMenuAdapter.MenuItemClickListener() {
            @Override
            public void onItemClick(HomeMenuAdapter adapter, int index) {
                // Converts back to the full list. Tapping the third cell (index 2) on page 1
                // yields menus.get(10).
                moduleListener.onModuleClick(HomePageModuleAdapter.this, menus.get(index + position * 8));
            }
        });

        // The pager expects instantiateItem to add the view itself. The returned view is the key
        // that isViewFromObject and destroyItem compare against.
        container.addView(moduleView);
        return moduleView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnModuleClickListener {
        public void onModuleClick(HomePageModuleAdapter adapter, HomeMenuModel menu);
    }
}
