/*
 * Pager adapter with a fixed four pages, each a DateGridFragmentNew. The fragment list is built
 * lazily on the first getFragments call, and getItem hands out entries from it by position, so a
 * caller holding getFragments() has the same instances the pager was given.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MonthPagerAdapterNew extends FragmentPagerAdapter {

	private ArrayList<DateGridFragmentNew> fragments;

	public ArrayList<DateGridFragmentNew> getFragments() {
		if (fragments == null) {
			fragments = new ArrayList<DateGridFragmentNew>();
			for (int i = 0; i < getCount(); i++) {
				fragments.add(new DateGridFragmentNew());
			}
		}
		return fragments;
	}

	/**
	 * A replacement list needs at least getCount() entries, or getItem throws for the higher
	 * positions.
	 */
	public void setFragments(ArrayList<DateGridFragmentNew> fragments) {
		this.fragments = fragments;
	}

	public MonthPagerAdapterNew(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		DateGridFragmentNew fragment = getFragments().get(position);
		return fragment;
	}

	@Override
	public int getCount() {
		return 4;
	}
}
