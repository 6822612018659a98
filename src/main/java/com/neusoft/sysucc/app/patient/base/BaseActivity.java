/*
 * Base for the app's activities. onCreate registers the activity with AppManager, rescales display
 * density so the screen is 360 dp wide, and applies title, status bar and orientation settings. It
 * then calls a fixed chain of subclass hooks, of which only initView is required. The title and
 * status bar flags are read right after onPreCreate, so their setters take effect only when called
 * there. The rotation flag is read after initConfig as well. The class also provides a lazily
 * created loading dialog, toast and soft keyboard helpers, ViewModel lookup and two click listener
 * bases.
 */
package com.neusoft.sysucc.app.patient.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.weight.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * TAG,所有子类都可以使用
     */
    protected final String tag = this.getClass().getSimpleName();

    protected Context context;

    protected abstract void initView();

    protected void loadData() {
    }

    protected void initConfig() {
    }

    protected void initListener() {
    }

    /**
     * 子类的钩子：创建绑定（initBinding/bindViews）在initView之前，观察者在加载数据之前
     */
    protected void initBinding() {
    }

    protected void bindViews() {
    }

    protected void initListeners() {
    }

    protected void initShareObjects() {
    }

    protected void observeLiveData() {
    }

    protected void observeViewModels() {
    }

    protected void observeData() {
    }

    protected void initData() {
    }

    protected void initPageData() {
    }

    private boolean titleVisible = true;

    private boolean statusBarVisible = true;

    private boolean screenRotationAllowed = true;

    protected Bundle intentExtras;

    private ViewModelProvider viewModelProvider;

    private ViewModelProvider activityViewModelProvider;

    private Dialog loadingDialog;

    /**
     * Static and shared by every activity; zero means the system density has not been captured
     * yet.
     */
    private static float baseDensity;

    private static float baseScaledDensity;

    /**
     * 获取Activity所属的Application，尚未关联时抛出异常
     */
    private Application getApplicationOrThrow(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            // Thrown when a ViewModel is requested before the activity is attached to its
            // Application.
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(
                getApplicationOrThrow(activity));
    }

    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(true);
        }
    }

    public static void adaptScreenDensity(@Nullable Activity activity, @Nullable final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the system values and registers the callback. Later calls
        // rescale from those saved originals, never from metrics that were already overwritten.
        if (baseDensity == 0) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    // After a font size change, the base scaled density is refreshed so the next
                    // adapt call carries the new font scale.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // 1080 px gives 3.0, 1440 gives 4.0, and 1000 gives about 2.78.
        float targetDensity = appDisplayMetrics.widthPixels / 360f; // 设置UI宽度为360dp
        // Keeps the user's font scaling. With a system density of 2.75 and a scaledDensity of
        // 3.025, a width of 1080 gives a target of 3.0 and a scaled value of 3.3.
        float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;
        // The density is 160 dpi per unit, so a target of 3.0 gives 480.
        int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's resources hold their own DisplayMetrics, so they are overwritten as well
        // as the application's.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    protected void onPreCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate();
        context = this;
        // This is null when the starting intent carried no extras.
        intentExtras = getIntent().getExtras();

        adaptScreenDensity(this, getApplication());

        // 当每次Activity创建的时候，都将其放入AppManager进行管理
        AppManager.getInstance().pushActivity(this);
        if (!titleVisible) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!statusBarVisible) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        initConfig();

        StatusBarUtil.setImmersive(this, true); // 设置沉浸式
        StatusBarUtil.setTranslucentStatus(this);

        // If dark status bar icons cannot be set, a fixed status bar colour is applied instead.
        if(!StatusBarUtil.trySetDarkStatusBar(this,true)){
            StatusBarUtil.setStatusBarColor(this, 1426063360);
        }

        // true leaves rotation free and false locks the screen to portrait. On API 26 nothing is
        // requested.
        if (Build.VERSION.SDK_INT != 26) {
            if (!screenRotationAllowed) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        // Bindings and views come first so that initView can use them. Listeners and observers are
        // registered next, and loadData runs last, once everything that reacts to data is in
        // place.
        initBinding();
        bindViews();
        initView();
        initListener();
        initListeners();
        initShareObjects();
        observeLiveData();
        observeViewModels();
        observeData();
        initData();
        initPageData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 当每次Activity销毁的时候，销毁AppManager中保存的此Activity
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 显示加载框
     */
    public void showLoading() {

        if (loadingDialog == null) {
            initLoadingDialog();
        }

        // A dialog that is already on screen is hidden and shown again, so repeated calls still
        // leave a single dialog.
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }

        loadingDialog.show();
    }

    /**
     * 显示toast
     */
    protected void showToast(int msgId) {
        ToastUtil.show(BaseActivity.this, msgId);
    }

    /**
     * 显示toast
     */
    protected void showToast(String msg) {
        ToastUtil.show(BaseActivity.this, msg);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {

        // If no dialog exists yet, one is created, but it is not showing, so nothing more happens.
        if (loadingDialog == null) {
            initLoadingDialog();
        }


        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
            // dismiss removes the window, while the same Dialog object stays in loadingDialog for
            // the next showLoading.
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * 隐藏指定View的软件盘
     */
    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v
                    .getWindowToken(), 0);
        }
    }

    /**
     * 显示指定View的软件盘
     */
    public void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is requested only when some view in the window already has focus; v itself
        // need not be that view.
        if (this.getCurrentFocus() != null && imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 设置横竖屏 true --- 可以转屏； false --- 不能转动
     */
    public void setScreenRotationAllowed(boolean allowScreenRoate) {
        this.screenRotationAllowed = allowScreenRoate;
    }

    /**
     * 设置窗口透明度
     *
     * @param bgAlpha 0.0f-1.0f
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // context is set in onCreate, so this works only after onCreate has run.
        WindowManager.LayoutParams lp =  ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //当背景完全透明时，alpha为0.0f
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 设置状态栏是否可见
     */
    public void setStatusBarVisible(boolean showStatusBar) {
        statusBarVisible = showStatusBar;
    }

    /**
     * 设置标题是否可见
     */
    public void setTitleVisible(boolean showTitle) {
        titleVisible = showTitle;
    }

    /**
     * 获取全局的ViewModel对象
     */
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            // Scoped to this activity, so a given class returns the same instance for the
            // activity's whole life, including across configuration changes. createViewModel goes
            // through the same provider.
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    protected <T extends ViewModel> T createViewModel(@NonNull Class<T> modelClass) {
        return getViewModel(modelClass);
    }

    /**
     * 获取Activity的ViewModel
     */
    protected <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityViewModelProvider == null) {
            // Both providers read this activity's ViewModelStore, so a class already created
            // through either one is returned by the other.
            activityViewModelProvider = new ViewModelProvider(this, getViewModelFactory(this));
        }
        return activityViewModelProvider.get(modelClass);
    }

    public abstract class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Passes every click straight through, with no filtering.
            onViewClick(v);
        }

        public abstract void onViewClick(View v);
    }

    public abstract class DebouncedClickListener implements View.OnClickListener {

        private static final int CLICK_INTERVAL = 1000;

        private long lastClickTime;

        public abstract void onDebouncedClick(View v);

        public void onClick(View v) {
            long nowTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first tap always passes. With taps at 0, 400 and
            // 1000 ms after that, the first and third run and the second is dropped.
            if (nowTime - lastClickTime >= CLICK_INTERVAL) {
                lastClickTime = nowTime;
                onDebouncedClick(v);
            }
        }
    }
}
