/*
 * Supplies a ViewPager with pages from a caller-owned list of fragments, one page per entry, in
 * list order.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（support 库版本，与当前应用的同名类相同），每页一个 Fragment。
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    //用于保存Fragment的集合对象
    private List<Fragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is stored by reference, not copied. Later changes to it alter getCount, and the
        // pager only notices them after notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
