/*
 * Lazily created singleton that tracks and closes open activities through the shared list from
 * MyApp.getActivityList(). addActivity leaves the frame, home, personal, outpatient, inpatient and
 * user centre screens out of that list, but remembers the frame separately so exit() can finish it
 * too. The other methods find activities by class name, finish selected ones, or clear the list
 * and return to the frame screen. Every method skips the list work when the list is null.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.neusoft.healthcarebao.appuser.UserCenterActivity;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;

import java.util.Iterator;

/**
 * 退出APPmanager
 * 
 */
public class AppExitManager  extends Application {

	/**
	 * Holds the single instance, which getInstance creates on first use with no locking.
	 */
	private static  AppExitManager instance;

	private AppUiFrameActivity appFrame;

	private AppExitManager() {
	}

	/**
	 * Returns the first live match by fully qualified class name, or null. getActivity below also
	 * accepts activities that are already finishing.
	 */
	public Activity getNoFinishedActivity(String activityName) {
		if (MyApp.getActivityList() != null) {
			for (Activity a : MyApp.getActivityList()) {
				if (!a.isFinishing() && a.getClass().getName().equals(activityName)) {
					return a;
				}
			}
		}

		return null;
	}

	public Activity getActivity(String activityName) {
		if (MyApp.getActivityList() != null) {
			for (Activity a : MyApp.getActivityList()) {
				if (a.getClass().getName().equals(activityName)) {
					return a;
				}
			}
		}

		return null;
	}

	public static AppExitManager getInstance() {
		if (instance == null) {
			instance = new AppExitManager();
		}

		return instance;
	}

	/**
	 * 框架及主页类的Activity不加入列表
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		String frameClass = AppUiFrameActivity.class.getName();
		String homeClass = HomePageDynamicActivity.class.getName();
		String personClass = PersonalCenterActivity.class.getName();
		String outClass = OutPageDynamicActivity.class.getName();
		String inClass = InPageDynamicActivity.class.getName();
        String userCenterClass = UserCenterActivity.class.getName();

		// The names are concatenated and tested with contains, so any class whose full name is a
		// substring of this joined string is also left out.
		String classes = frameClass + homeClass + personClass + outClass + inClass+userCenterClass;

		if (activity != null) {
			if (frameClass.equals(activity.getClass().getName())) {
				// The frame is kept here rather than in the list, so exit() can still finish it.
				appFrame = (AppUiFrameActivity) activity;

			}

			if (!classes.contains(activity.getClass().getName())) {
				if (MyApp.getActivityList()!= null) {
					MyApp.getActivityList().add(activity);
				}
			}
		}
	}

	/**
	 * 关闭指定的Activity
	 */
	public void closeActity(String[] activityName) {
		for (String name : activityName) {
			if (MyApp.getActivityList() != null) {
				for (Activity ac : MyApp.getActivityList()) {
					if (ac.isFinishing() == false) {
						if (ac.getClass().getName().equals(name)) {
							ac.finish();
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike the array overload, this one finishes every live activity except those of the given
	 * class.
	 */
	public void closeActity(String activity) {
		String activityName = activity;
		if (MyApp.getActivityList() != null) {
			for (Activity ac : MyApp.getActivityList()) {
				if (ac.isFinishing() == false) {
					if (ac.getClass().getName().equals(activityName) == false) {
						ac.finish();
					}
				}
			}
		}
	}

	/**
	 * 关闭除noColse外的Activity
	 * 
	 * @param isColseApp
	 */
	public void exit(boolean isColseApp, Activity ac, String noColse) {
		if (MyApp.getActivityList() != null) {
			for (Activity activity : MyApp.getActivityList()) {

				if (activity.isFinishing() == false) {
					if (activity.getClass().getName().equals(noColse) == false) {
						activity.finish();
					}
				}
			}
		}

		if (isColseApp) {
			// System.exit(0) ends the process after the finishes have been requested.
			System.exit(0);
		}
	}

	public void exit() {
		if (MyApp.getActivityList() != null) {
			for (Activity activity : MyApp.getActivityList()) {
				activity.finish();
			}
		}
		
		if(appFrame != null) {
			appFrame.finish();
		}
	}
	/**
	 * 退出到主页
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi") public void exitToFrame(Context context) {
		if (MyApp.getActivityList() != null) {
			// Clearing only drops the references; the activities themselves are not finished here.
			MyApp.getActivityList().clear();
		}

		//在此将挂号和云门诊存储静态对象清空
		RegisterSelectedDto.Clear();
		CloudClinicSelectedDto.Clear();

		Intent intent=new Intent(context, AppUiFrameActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 重启App
	 */
	public void ResetApp(Context context) {
		if (MyApp.getActivityList() != null) {
			for (Activity activity : MyApp.getActivityList()) {
				if (activity.isFinishing() == false) {
					activity.finish();
				}
			}
		}
	}
}
