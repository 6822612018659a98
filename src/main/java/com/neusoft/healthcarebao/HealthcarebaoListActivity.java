package com.neusoft.healthcarebao;

import android.app.ListActivity;
import android.os.Bundle;

/**
 * 统一退出程序的 ListActivity 父类
 * 
 */
public class HealthcarebaoListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 把当前 Activity 加入到 Activity 管理器中,以便于在全局退出程序的时候集中处理。
		AppExitManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
	}

}
