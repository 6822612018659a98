/*
 * Reads device facts through the static myContext, which CreateMobileDevieceUtil must set before
 * the other methods are called. A null context is handled differently by each method.
 * getIsConnected and getScreenWidth catch the resulting exception and return false or 0.
 * getScreenHeight and getMyUUID check for null and return 0 or "1". getMobileNumber has no check.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.UUID;

public class MobileDevieceUtil {
	public static Context myContext;

	public static boolean getIsConnected() {
		boolean bln = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) myContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				// Reports connected only when an active network exists and it reports both
				// isConnected and the CONNECTED state.
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						bln = true;
					}
				}
			}
		} catch (Exception e) {
		}
		return bln;
	};

	public static void CreateMobileDevieceUtil(Context c) {
		myContext = c;
	}

	// 取得用户手机号码
	public static String getMobileNumber() {
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) myContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getLine1Number();
	}

	// 取得用户手机屏幕宽度
	public static int getScreenWidth() {
		int width = 0;
		if (width == 0) {
			try {
				WindowManager wm = (WindowManager) myContext
						.getApplicationContext().getSystemService(
								Context.WINDOW_SERVICE);
				width = wm.getDefaultDisplay().getWidth(); // 得到宽度
			} catch (Exception e) {
			}
		}
		return width;
	}

	// 取得用户手机屏幕高度
	public static int getScreenHeight() {
		int height = 0;
		if (myContext == null)
			return height;
		if (height == 0) {
			WindowManager wm = (WindowManager) myContext
					.getApplicationContext().getSystemService(
							Context.WINDOW_SERVICE);
			height = wm.getDefaultDisplay().getHeight(); // 得到高度
		}
		return height;
	}

	// 获取UUID
	public static String getMyUUID() {
		String myUUID = "1";
		if (myContext == null)
			return myUUID;
		TelephonyManager tm = (TelephonyManager) myContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// String concatenation turns a null result into the text "null", so hashCode is never
		// called on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ Settings.Secure.getString(myContext
						.getContentResolver(),
						Settings.Secure.ANDROID_ID);
		// The ANDROID_ID hash forms the high 64 bits. The low 64 bits combine the device id hash,
		// shifted up 32 bits, with the SIM serial hash. The same three inputs always give the same
		// string.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		myUUID = deviceUuid.toString();
		return myUUID;
	}

}
