/*
 * Base FragmentActivity for the app's screens. onCreate caches the "app_info" SharedPreferences
 * and the MyApp instance, registers the activity with AppExitManager, sets the window background
 * and a fade transition, and colours the status bar. Subclasses get showWaitingDialog and
 * hideWaitingDialog, which share a single progressDialog field.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class HealthcarebaoActivity extends FragmentActivity {

	private MyProgressDialog progressDialog;
	private boolean isLoadData = true;
	private boolean getsData = true;
	protected MyApp app;
	public SharedPreferences preferences = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.preferences == null) {
			// Mode 0 is Context.MODE_PRIVATE, and the application context is used so that every
			// activity opens the same "app_info" file.
			preferences = getApplicationContext().getSharedPreferences("app_info", 0);
			// 获取 SharedPreferences 对象
		}
		if (this.app == null) {
			this.app = (MyApp) getApplication();
		}
		AppExitManager.getInstance().addActivity(this);

		android.view.View decorView = this.getWindow().getDecorView();
		decorView.setBackgroundResource(R.color.activity_background);
		// 设置 activity 进场时的动画
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		setStatusBarColor(this, R.color.main_theme);// 设置状态栏背景色
	}

	/**
	 * 显示等待窗口
	 */
	protected void showWaitingDialog() {
		this.progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	/**
	 * 隐藏等待窗
	 */
	protected void hideWaitingDialog() {
		// A failed dismiss is only logged. Because the field is cleared after a dismiss, a second
		// call finds it null and does nothing.
		try {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}

	/**
	 * 设置状态栏颜色（Android 5.0 及以上）
	 * 
	 * @param activity
	 * @param colorId
	 */
	public static void setStatusBarColor(Activity activity, int colorId) {
		// Below API 21 this does nothing, so the status bar keeps the system default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// 取消状态栏透明
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 添加Flag把状态栏设为可绘制模式
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// 设置状态栏颜色
			window.setStatusBarColor(activity.getResources().getColor(colorId));
		}

	}

}
