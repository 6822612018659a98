/*
 * Keeps a process-wide stack of live activities: BaseActivity pushes each one in onCreate and
 * removes it in onDestroy. Callers can then reach the top activity or finish groups of activities.
 * The singleton is created lazily with double-checked locking on a volatile field, and the static
 * stack is created at the same time. The stack itself has no locking and is fed by lifecycle
 * callbacks on the main thread.
 */
package com.neusoft.sysucc.app.patient.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {

    private static Stack<Activity> activities;

    private static volatile AppManager instance;

    private AppManager() {

    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    activities = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * The finally block runs even when the restart throws, so unless barckground is true,
     * System.exit(0) ends the process either way. Any exception is swallowed.
     */
    public void restartApp(Context context, boolean barckground) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
        } catch (Exception e) {
        } finally {
            if (barckground) { // 退居后台后不关闭app

            } else {
                System.exit(0);
            }
        }
    }

    /**
     * 添加指定的Activity对象到Activity栈
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void finishAllActivities() {
        // finish() does not remove an activity from the stack, because removal happens later in
        // its onDestroy. That keeps the fixed size and indexes valid until clear runs.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 指定Activity可以在退出的时候不被关闭
     */
    public void finishAllExceptClass(Class<?> cls) {
        // Scans from the top and finishes every activity whose class is not cls, removing it from
        // the stack. Instances of cls stay on the stack.
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Classes are compared exactly, so subclasses of cls are finished too.
            if (activities.get(i).getClass().equals(cls)) {
                continue;
            } else {
                if (null != activities.get(i)) {
                    activities.get(i).finish();
                }
                activities.remove(i);
            }
        }

    }

    /**
     * 获取当前最顶部的Activity（最后压入栈）
     */
    public Activity currentActivity() {
        // An empty stack yields null rather than throwing.
        if (activities.size() <= 0) {
            return null;
        }
        return activities.lastElement();
    }

    /**
     * 结束栈顶的Activity
     */
    public void finishCurrentActivity() {
        if (activities.size() > 0) {
            Activity activity = activities.lastElement();
            finishActivity(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // When this activity's onDestroy later calls finishActivity again, the remove finds
            // nothing and finish is repeated on an activity that is already finishing.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 从Activity栈中移除指定的Activity对象，但是不结束它
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     *  结束指定类名的Activity
     */
    public void finishActivitiesByClass(Class<?> cls) {
        // The loop walks a copy because finishActivity removes entries from the live stack, which
        // would otherwise throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 从栈顶依次结束Activity，直到栈顶为指定类名的Activity
     */
    public void finishActivitiesAboveClass(Class<?> cls) {
        while (true) {
            // Each pass removes the top entry, so the loop ends. A stack of A, B, C with cls B
            // finishes only C; if no B is present, the whole stack is emptied.
            if (activities.size() == 0 || activities.peek().getClass() == cls) {
                break;
            }
            finishActivity(activities.peek());
        }

    }

}
