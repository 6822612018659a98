/*
 * Pages through a fixed list of ready-made views, using the older View-based PagerAdapter
 * callbacks that cast the container to ViewPager. When the last page is created, the TextView with
 * id iv_start_weibo gets a click handler. That handler runs setGuided, starts MainActivity and
 * finishes the hosting activity. The state and update hooks are left empty.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private Activity activity;

    public ViewPagerAdapter(List<View> list, Activity ac){
        this.views = list;
        this.activity = ac;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        if(views!=null){
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position), 0);
        if(position == views.size() - 1){
            // The last page's view was added just above, so searching the whole pager finds the
            // button inside it.
            TextView mStartWeiboImageButton = (TextView) container.findViewById(R.id.iv_start_weibo);
            mStartWeiboImageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setGuided();
                    goHome();
                }

            });
        }
        // The page view itself serves as the key, which isViewFromObject compares by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores nothing for this adapter.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
    private void goHome() {
        // 跳转
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing after the start means Back from MainActivity does not return to these pages.
        activity.finish();
    }

    private void setGuided() {

    }
}
