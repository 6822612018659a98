/*
 * Shows a swipeable full-screen pager over the image URLs passed in the intent, with one
 * PhotoFragment per URL, and opens on the page whose URL equals currentUrl.
 */
package com.neusoft.sysucc.app.patient.activitys.chat;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.adapter.ViewPagerFragmentAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityCloudImageSwitcherBinding;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.fragment.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class CloudImageSwitcherActivity extends BaseActivity {
    FragmentManager fragmentManager;
    ViewPagerFragmentAdapter adapter;
    private ArrayList<String> urls;
    private ActivityCloudImageSwitcherBinding binding;
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Appends to fragments in urls order, so pager positions equal list indices; it must run only
     * once per activity.
     */
    private void loadFragments(){
        for(String url : urls){
            PhotoFragment fragment = PhotoFragment.newInstance(url);
            fragments.add(fragment);
        }
    }
    public static void start(Context context,ArrayList<String> urls,String currentUrl){
        Intent intent = new Intent(context,CloudImageSwitcherActivity.class);
        intent.putExtra("urls",urls);
        intent.putExtra("currentUrl",currentUrl);
        context.startActivity(intent);
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Any exception during setup is swallowed, leaving the screen as far as it got; a null
        // urls list leaves the pager without an adapter.
        try {
            StatusBarUtil.setLightMode(this, false);
        urls = getIntent().getStringArrayListExtra("urls");
        String currentUrl = getIntent().getStringExtra("currentUrl");
        if(urls == null){
            return;
        }
        loadFragments();
        fragmentManager = getSupportFragmentManager();
        adapter = new ViewPagerFragmentAdapter(fragmentManager, fragments);
        binding.viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(1);
        // Scans every entry, so with duplicate URLs the last match becomes current; with no match
        // the pager stays on its first page.
        for(int i = 0;i<urls.size();i++){
            if (urls.get(i).equals(currentUrl)){
                binding.viewPager.setCurrentItem(i);
            }
        }
        } catch (Exception e) {

        }
    }

    @Override
    protected void bindViews() {
        // Must run before initView, which uses binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cloud_image_switcher);
    }
    @Override
    protected void observeData() {

    }
}
