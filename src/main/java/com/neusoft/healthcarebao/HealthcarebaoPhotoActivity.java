/*
 * Base for photo-taking screens built on TakePhotoActivity. onCreate opens the app_info
 * preferences, fetches the application object and registers the activity with AppExitManager. It
 * then applies the window background, a fade transition and the theme status-bar colour.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jph.takephoto.app.TakePhotoActivity;
import com.neusoft.sysucc.app.patient.R;

/**
 * @ClassName: HealthcarebaoPhotoActivity 
 * @Description: 基类
 */
@TargetApi(12) 
public class HealthcarebaoPhotoActivity extends TakePhotoActivity {
	
	protected MyApp app;
	private boolean isLoadData = true;
	private boolean getsData = true;
	public SharedPreferences preferences = null;
	 
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Preferences and app are filled only while still null, so values set before onCreate are
		// kept.
		if (preferences == null) {
			preferences = getApplicationContext().getSharedPreferences("app_info", Context.MODE_PRIVATE);
		}
		
		if (app ==null) {
			//通过上下文获取app对象 
			app = (MyApp)getApplication();
		}
		
		AppExitManager.getInstance().addActivity(this);
		
		//设置窗口背景
		getWindow().getDecorView().setBackgroundResource(R.color.activity_background);
		//设置动画切换
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		setStatusBarColor(this,R.color.main_theme);//设置状态栏的颜色
	}
	
	/**
	 * Acts only on Android 5.0 (API 21) and later; on older versions the status bar keeps its
	 * default. The translucent flag is cleared and system-bar drawing is enabled, because
	 * setStatusBarColor has no effect without them.
	 */
	public static void setStatusBarColor(Activity activity, int statusColor){
		if (Build.VERSION.SDK_INT >= 21) {//起码得版本5.0
		    Window window = activity.getWindow();
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        
		    window.setStatusBarColor(activity.getResources().getColor(statusColor));
		}
	}
	
	
	
	
}
