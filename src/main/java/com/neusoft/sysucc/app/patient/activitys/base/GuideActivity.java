/*
 * First-run guide that shows three inflated pages in a ViewPager, with a row of dots below them
 * that tracks the current page. initView builds the pages, sets up the adapter and creates one dot
 * per page, with the first dot selected. The activity is its own page listener: when a page is
 * selected, the matching dot is selected and the row is hidden on the last page. SkipClickHandler
 * is bound to the layout and opens MainActivity, finishing the guide so back does not return to
 * it.
 */
package com.neusoft.sysucc.app.patient.activitys.base;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.adapter.ViewPagerAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityGuideBinding;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerAdapter adapter;
    /**
     * Page order here sets both the pager order and the number of dots.
     */
    private List<View> pages = new ArrayList<>();

    /**
     * Holds one dot per page, indexed by page position, and is filled in initView.
     */
    private ImageView[] indicators;

    public class SkipClickHandler {

        public void onEnterClick(View view) {
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing keeps the guide out of the back stack.
            GuideActivity.this.finish();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    private ActivityGuideBinding binding;

    @Override
    protected void observeLiveData() {

    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales dp by densityDpi/160; for example, 12 dp at 480 dpi gives 12 × 3 = 36 px,
        // rounded.
        int px = Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        binding.setEventListener(new SkipClickHandler());
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View pageTwo = inflater.inflate(R.layout.what_new_two, null);
        View pageThree = inflater.inflate(R.layout.what_new_three, null);
        View pageFour = inflater.inflate(R.layout.what_new_four, null);

        pages.add(pageTwo);
        pages.add(pageThree);
        pages.add(pageFour);

        // Any exception from building or setting the adapter is swallowed, which leaves the pager
        // without an adapter while the dots are still built.
        try {
            adapter = new ViewPagerAdapter(pages, this);
            binding.viewPager.setAdapter(adapter);
        } catch (Exception e) {

        }
        binding.viewPager.addOnPageChangeListener(this);
        // One LayoutParams object is shared by every dot: 12 dp square, with margins given in raw
        // pixels rather than dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(12), dpToPx(12));
        params.setMargins(10, 0, 10, 0);

        // Sized from pages so that the dot count always matches the page count.
        indicators = new ImageView[pages.size()];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.myselect);
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            indicators[i] = imageView;
            binding.dotLayout.addView(imageView);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicators.length; i++) {
            // the last page hides the indicator dots
            if (position == indicators.length - 1) {
                binding.dotLayout.setVisibility(View.GONE);
            } else {
                binding.dotLayout.setVisibility(View.VISIBLE);
                if (position == i) {
                    indicators[i].setSelected(true);
                } else {
                    indicators[i].setSelected(false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initPageData() {

    }
}
