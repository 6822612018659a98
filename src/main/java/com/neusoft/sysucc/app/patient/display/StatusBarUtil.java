/*
 * Adjusts an activity's status bar through window flags and the decor view's system UI visibility
 * bits. setImmersive and trySetDarkStatusBar each read the current bits and change only their own,
 * so calling one does not undo the other; setImmersiveStatusBar relies on this by calling them in
 * turn. Several public methods are plain aliases of trySetDarkStatusBar that drop its result.
 */
package com.neusoft.sysucc.app.patient.display;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置：沉浸（内容延伸到状态栏下）、状态栏颜色、状态栏图标深浅。
 * "dark" 为 true 表示深色图标（适合浅色背景），false 为白色图标。
 */
public class StatusBarUtil {

    /**
     * 沉浸式：内容布局延伸到状态栏下方，状态栏透明；false 时恢复普通布局。
     */
    public static void setImmersive(Activity activity, boolean immersive) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starting from the current bits keeps flags set elsewhere, such as the light-status-bar
        // bit.
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The status bar color takes effect only when the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Only the layout bits are cleared. The status bar color set earlier is left as it
            // was.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 透明状态栏（内容延伸到状态栏下）。
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared first, because while it is set the window ignores the
        // color passed to setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setImmersive(activity, true);
    }

    /**
     * 半透明状态栏开关（系统的 FLAG_TRANSLUCENT_STATUS）。
     */
    public static void setTranslucentStatus(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏图标深浅；Android 6.0 以下系统不支持，返回 false。
     */
    public static boolean trySetDarkStatusBar(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that nothing changes, and
        // the caller gets false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // Setting the light-status-bar bit is what turns the icons dark.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /**
     * Adds the draw-backgrounds flag for the same reason as setImmersive. Layout bits and icon
     * color are left untouched.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Alias of trySetDarkStatusBar with the result discarded, so on systems below API 23 the call
     * does nothing.
     */
    public static void setDarkStatusIcons(Activity activity, boolean dark) {
        trySetDarkStatusBar(activity, dark);
    }

    /**
     * Same behaviour as setDarkStatusIcons.
     */
    public static void setStatusBarStyle(Activity activity, boolean dark) {
        trySetDarkStatusBar(activity, dark);
    }

    /**
     * Same behaviour as setDarkStatusIcons.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        trySetDarkStatusBar(activity, dark);
    }

    /**
     * 浅色模式即浅色状态栏配深色图标。
     */
    public static void setLightMode(Activity activity, boolean light) {
        // light is passed straight through as dark.
        trySetDarkStatusBar(activity, light);
    }

    /**
     * 内容根布局（setContentView 的布局）是否为状态栏留出位置。
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fit) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Before setContentView the content frame has no child, so nothing happens.
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fit);
            // Asks for insets to be dispatched again, so the new fitsSystemWindows value changes
            // the padding now instead of at the next inset change.
            root.requestApplyInsets();
        }
    }

    /**
     * 沉浸式透明状态栏，并按 dark 设置图标深浅。
     */
    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        // The transparent layout comes first and the icon bit second. setImmersive would keep the
        // icon bit either way, because it touches only its own bits.
        setTranslucentStatus(activity);
        trySetDarkStatusBar(activity, dark);
    }
}
