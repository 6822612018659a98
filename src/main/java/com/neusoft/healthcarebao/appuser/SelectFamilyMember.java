/*
 * Routes a family-member request: codes 8888 and 9999 open login only when the user is not logged
 * in, and any other code opens the member picker.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.healthcarebao.MyApp;

public class SelectFamilyMember {
	static public void GotoFamilyMember(Activity activity, int requestCode) {
		if (requestCode == 8888 || requestCode == 9999) {
			MyApp app = (MyApp) activity.getApplication();
			if (!app.isLogin()) {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, requestCode);
			}
		} else {
			Intent intent = new Intent(activity, SelectMemberActivity.class);
			// The code also travels as an extra for the picker to read.
			intent.putExtra("requestCode", requestCode);
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
