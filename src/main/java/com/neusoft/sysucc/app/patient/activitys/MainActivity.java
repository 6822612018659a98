/*
 * Runs the patient app's four-tab main screen, with the home, dynamic, info and mine fragments
 * shown in a ViewPager that only selectTab switches. The fragments are created once in initView
 * and kept in fields, so login results, web-page results, permission results and back presses can
 * be passed straight to the right page. binding is set in initBinding and read by initView and
 * selectTab, so initBinding has to run first. A new intent while the screen is running finishes
 * this instance and starts a fresh one, which rebuilds every tab.
 */
package com.neusoft.sysucc.app.patient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.adapter.ViewPagerFragmentAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityMainBinding;
import com.neusoft.sysucc.app.patient.display.AppInfoUtil;
import com.neusoft.sysucc.app.patient.display.PrefUtil;
import com.neusoft.sysucc.app.patient.fragment.DynamicFragment;
import com.neusoft.sysucc.app.patient.fragment.HomeFragment;
import com.neusoft.sysucc.app.patient.fragment.InfoFragment;
import com.neusoft.sysucc.app.patient.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、动态、资讯、我的四个标签页，页面在不可滑动的ViewPager中切换
 */
public class MainActivity extends BaseActivity {

    /** 登录页返回（LoginActivity.startForResultFromMain） */
    private static final int REQUEST_LOGIN = 1002;
    /** H5页面返回（BaseWebActivity.startWithUrlForResult） */
    private static final int REQUEST_WEB = 9001;
    /** 首页扫码权限（HomeFragment） */
    private static final int PERMISSION_SCAN = 9995;
    /** 我的页面存储权限（MineFragment） */
    private static final int PERMISSION_STORAGE = 100;

    /**
     * Null until initBinding runs; every other method here reads it without a null check.
     */
    private ActivityMainBinding binding;
    /**
     * These are the same instances given to the adapter, kept so result and back-press handlers
     * can call into the pages directly.
     */
    private HomeFragment homeFragment;
    private DynamicFragment dynamicFragment;
    private InfoFragment infoFragment;
    private MineFragment mineFragment;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, such as the application
     * context, because Android needs it to start an activity from outside an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * Set on the layout through setEventListener; each handler passes a fixed pager index from 0
     * to 3, which must match the order the fragments are added in initView.
     */
    public class TabClickHandler {
        public void onHomeTabClick(View view) {
            selectTab(0);
        }

        public void onDynamicTabClick(View view) {
            selectTab(1);
        }

        public void onInfoTabClick(View view) {
            selectTab(2);
        }

        public void onMineTabClick(View view) {
            selectTab(3);
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setEventListener(new TabClickHandler());
    }

    @Override
    protected void initView() {
        // 进入主页即视为已看过协议和引导，下次启动直接进入主页
        PrefUtil.putBoolean(this, "first_in_v" + AppInfoUtil.getVersionName(this), false);

        homeFragment = HomeFragment.newInstance();
        dynamicFragment = DynamicFragment.newInstance();
        infoFragment = InfoFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // The order here fixes the pager positions: home is 0, dynamic 1, info 2 and mine 3.
        // selectTab and the index 2 check in onBackPressed rely on this order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(dynamicFragment);
        fragments.add(infoFragment);
        fragments.add(mineFragment);
        // A limit of 4 keeps every page within four positions of the current one, which covers all
        // four pages, so switching tabs never destroys a fragment that the fields still point to.
        binding.fragmentVp.setOffscreenPageLimit(fragments.size());
        binding.fragmentVp.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        // Opens on the home tab and paints the tab bar to match.
        selectTab(0);
    }

    /**
     * Jumps with no scroll animation, then lights only the tab whose index matches. For example,
     * index 2 gives the info icon its "on" drawable and its label the theme colour, while the
     * other three get "off".
     */
    private void selectTab(int index) {
        binding.fragmentVp.setCurrentItem(index, false);
        int on = ContextCompat.getColor(this, R.color.theme_color);
        int off = ContextCompat.getColor(this, R.color.txt_color_9);
        binding.ivHomeIcon.setImageResource(index == 0 ? R.drawable.main_home_on : R.drawable.main_home_off);
        binding.ivDynamicIcon.setImageResource(index == 1 ? R.drawable.main_dynamic_on : R.drawable.main_dynamic_off);
        binding.ivInformationIcon.setImageResource(index == 2 ? R.drawable.main_info_on : R.drawable.main_info_off);
        binding.ivCenterIcon.setImageResource(index == 3 ? R.drawable.main_center_on : R.drawable.main_center_off);
        binding.tvHome.setTextColor(index == 0 ? on : off);
        binding.tvDynamic.setTextColor(index == 1 ? on : off);
        binding.tvInformation.setTextColor(index == 2 ? on : off);
        binding.tvCenter.setTextColor(index == 3 ? on : off);
    }

    /**
     * 运行中再次启动（注册、退出登录、登录其他账号之后）：重新创建主页，各页面按现在的登录状态显示
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshHome();
    }

    /**
     * 退出登录后刷新首页：重新创建主页，按未登录显示
     */
    public void refreshHome() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no page reloads.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A login refreshes three pages; a web-page result, further down, leaves the mine page as
        // it is.
        if (requestCode == REQUEST_LOGIN) {
            // 登录成功：重新加载就诊人、动态消息和个人中心
            homeFragment.refreshPatientList();
            dynamicFragment.refresh();
            mineFragment.refreshData();
        } else if (requestCode == REQUEST_WEB) {
            // 切换就诊人、绑卡等H5页面提交后重新加载就诊人
            homeFragment.refreshPatientList();
            dynamicFragment.refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows a toast and stops. The scanner opens only when no entry is
        // denied, and an empty grantResults array skips the loop and still opens it.
        if (requestCode == PERMISSION_SCAN) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showToast("请允许相机权限后再扫码");
                    return;
                }
            }
            startActivity(new Intent(this, ScanActivity.class));
        } else if (requestCode == PERMISSION_STORAGE) {
            // The storage result is handed to mineFragment's own handler. Other request codes get
            // only the super call.
            mineFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The check applies only while the info tab (index 2) is shown. If infoFragment.goBack()
        // returns true, the press is used up and the activity stays; otherwise the default back
        // handling runs.
        if (binding.fragmentVp.getCurrentItem() == 2 && infoFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
