/*
 * Supplies a caller-owned list of fragments to a ViewPager by position. destroyItem is overridden
 * to do nothing, so fragments that leave the offscreen range are never detached and keep their
 * views.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

//FragmentPagerAdapter和FragmentStatePagerAdapter是用于ViewPager中的Fragment适配器，分别对应ViewPager中的适配器PagerAdapter。
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    //用于保存Fragment的集合对象
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * 显示数目
     */
    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int arg0) {
        // arg0 runs from 0 to getCount() - 1; anything outside that range throws
        // IndexOutOfBoundsException.
        return fragments.get(arg0);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁Fragment
    }
}
