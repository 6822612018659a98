/*
 * Base for tab screens: it registers with AppExitManager before super.onCreate, then sets app and
 * opens the same app_info preferences file used by the photo base class.
 */
package com.neusoft.healthcarebao;

import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * @ClassName: HealthcarebaoTabActivity 
 * @Description: 基类
 */
public class HealthcarebaoTabActivity extends TabActivity {
	
	public MyApp app;
	public SharedPreferences preferences = null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState){
		//加入管理
		AppExitManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);	
		//通过上下文获取app对象 
		app=(MyApp) this.getApplication();
		
		if (preferences == null) {
			preferences = getApplicationContext().getSharedPreferences("app_info", Context.MODE_PRIVATE);
		}	
	}
}
