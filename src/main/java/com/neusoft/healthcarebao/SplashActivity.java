/*
 * Keeps the splash screen up while the app gets an access token and the app parameters, then opens
 * the guide or the main frame. onCreate sets up push and analytics, then either reuses a stored
 * token or requests a new one with a signed password grant. Both paths reach processThread. That
 * background thread downloads the app parameters into preferences when the device is online, then
 * posts 1 or -1001 to delyHandler. delyInit holds the screen until SPLASH_DELAY_MILLIS have passed
 * since runtimeStart, and init then picks the next screen.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.AsyncHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.serviceinterface.ICommonService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.CreateUtil;
import com.neusoft.healthcarebao.util.ExampleUtil;
import com.neusoft.healthcarebao.util.MobileDevieceUtil;
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.rsa.RSAEncrypt;
import com.neusoft.healthcarebao.util.rsa.RSASignature;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.GuideActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎页
 */
public class SplashActivity extends HealthcarebaoActivity {
	
	/**
	 * Set by processThread from the connectivity check.
	 */
	private boolean web;

	/**
	 * 停留时间设置
	 */
	private long SPLASH_DELAY_MILLIS = 500;
	
	/**
	 * Formats the request timestamp, which is both sent as a parameter and included in the signed
	 * content.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * runtimeStart is stamped once in onCreate. runtimeEnd is stamped again when the parameter
	 * load ends, so the gap between them is the time the load took.
	 */
	private Calendar runtimeStart = null;
	
	private Calendar runtimeEnd = null;

	/**
	 * Receives the delayed message re-sent by delyInit, stamps the end time and goes on to init,
	 * which finishes this activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			runtimeEnd = Calendar.getInstance();
			init(msg);

		}
	};
	
	/**
	 * Created on the main thread, so the results posted by the background thread are handled on
	 * the UI thread.
	 */
	private Handler delyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			delyInit(msg);
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Signs the text "user|password|timestamp|random" with a private key loaded from a file, then
	 * posts the grant fields and the signature to the token endpoint. If loading the key or
	 * signing throws, Sign stays null and the request is still sent.
	 */
	private void getToken() {
		final String TimeStamp = sdf.format(new Date());
		String grant_type = "password";
		String username = "app-user@mail.example";
		String Password = "PASSWORD_PLACEHOLDER";
		// nextInt(100) gives 0 to 99, so RandomNum ranges from 1 to 100.
		String RandomNum = String.valueOf(new Random().nextInt(100) + 1);
		String content = username + "|" + Password + "|" + TimeStamp + "|" + RandomNum;
		String Sign = null;
		try {
			MyApp.privatekey = RSAEncrypt.loadPrivateKeyByFile(this);
			Sign = RSASignature.sign(content, MyApp.privatekey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 封装请求参数
		RequestParams params = new RequestParams();
		params.put("grant_type", grant_type);
		params.put("username", username);
		params.put("Password", Password);
		params.put("TimeStamp", TimeStamp);
		params.put("RandomNum", RandomNum);
		params.put("Sign", Sign);

		// 获取accessToken
		AsyncHttpClient client = new AsyncHttpClient();

		client.post("https://app.hospital.example:9032/Token",
				params, new JsonHttpResponseHandler() {

					@Override
					public void onStart() {
						// called before request is started
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							MyApp.access_token = response.getString("access_token");
							long expires_in = response.getLong("expires_in");
							SharePrefsUtil.putValue(SplashActivity.this, "Token", MyApp.access_token);
							// expires_in is in seconds and is stored as an absolute time in epoch
							// milliseconds. For example, 86400 is stored as now + 86,400,000.
							SharePrefsUtil.putValue(SplashActivity.this, "Token_Expires_In", System.currentTimeMillis() + 1000 * expires_in);
							SharePrefsUtil.putValue(SplashActivity.this, "Token_Private_Key", MyApp.privatekey);
							// Startup continues after a parsed token; on a JSON error the
							// splash stays on screen.
							processThread();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// When the token request fails, startup still continues without a new
						// token.
						ToastUtil.show(SplashActivity.this, "获取token失败");
						processThread();
					}

					@Override
					public void onFinish() {
						// called when request is finished
					}
				});
	}

	// 激光推送
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	private void goHome() {
		Intent intent = new Intent(SplashActivity.this, AppUiFrameActivity.class);
		startActivity(intent);
		finish();
	}

	private void goGuide() {
		Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
		startActivity(intent);
		finish();
	}
	
	private void delyInit(Message msg) {
		// ts is the part of the minimum display time still left. A load of 200 ms gives ts 300, so
		// the message is re-sent to handler after 300 ms. A load of 800 ms gives ts -300, so init
		// runs at once.
		long timespan = runtimeEnd.getTimeInMillis() - runtimeStart.getTimeInMillis();
		long ts = SPLASH_DELAY_MILLIS - timespan;
		// 判断是否超过初始
		if (ts > 0) {
			// 如果小 设置消息延迟 发送
			handler.sendEmptyMessageDelayed(msg.what, ts);
		} else {
			// 延迟已经过去 直接初始 下一步
			init(msg);
		}
	}
	
	/**
	 * 检测是否首次进入
	 */

	private void init(Message msg) {
		// -1001 means the device was offline or the parameter load failed. The toast is shown, but
		// navigation still goes ahead.
		if (msg.what == -1001) {
			ToastUtil.makeText(SplashActivity.this, R.string.network_timeout_error).show();
		}
		// The key includes the version code, so a version with no stored flag defaults to true and
		// opens the guide.
		boolean isFirstIn = preferences.getBoolean("isFirstIn_v" + AppUtil.getAppVersionCode(), true);

		if (!isFirstIn) {
			goHome();
		} else {
			((MyApp) this.getApplication()).setLogin(false);
			goGuide();
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		CreateUtil.Create(getApplicationContext());
		
		// Both stamps start out equal. On the offline path runtimeEnd is never updated, so
		// delyInit waits close to the full delay.
		runtimeStart = Calendar.getInstance();
		runtimeEnd = Calendar.getInstance();

		// 激光推送
		// 获取IMEI号
		String udid = ExampleUtil.getImei(getApplicationContext(), "");
		if (null != udid) {
			Log.i("JPush-IMEI: ", udid);
		}
		
		String appKey = ExampleUtil.getAppKey(getApplicationContext());
		if (null == appKey) {
			appKey = "AppKey异常";
		}
		
		Log.i("JPush-AppKey: ", appKey);
		String packageName = getPackageName();
		Log.i("JPush-PackageName: ", packageName);
		String versionName = ExampleUtil.GetVersion(getApplicationContext());
		Log.i("JPush-Version: ", versionName);
		
		// 初始化sdk
		JPushInterface.init(getApplicationContext());
		
		//调试模式关闭（上线时，设为 false）
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setScenarioType(this,MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		//token
		String token = "";
		long expires_in = 0;
		token = SharePrefsUtil.getValue(this, "Token", "");
		// With no stored expiry the value stays 0.
		expires_in = SharePrefsUtil.getValue(this, "Token_Expires_In", expires_in);
		if(TextUtils.isEmpty(token)) {
			getToken();
		} else if(System.currentTimeMillis() > (expires_in - 12*60*60*1000)) { //如果token在12个小时内有效，重新获取token
			getToken();
		} else {
			MyApp.access_token = token;
			try {
				processThread();
			} catch (Exception e) {
				Toast.makeText(this, R.string.hint_app_erro, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void processThread() {
		Thread webserviceThread = new Thread() {
			@Override
			public void run() {
				web = MobileDevieceUtil.getIsConnected();
				if (web) {
					ICommonService commonService = app.getServiceFactory().CreateCommonService();

					int appConfigVersion = 0;
					try {
						// Always asks for parameters from config version 0. The reply is wrapped
						// as {"data":...} and committed under app_param.
						ResultDto<String> result = commonService.GetAppParams(appConfigVersion);

						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("app_param", "{\"data\":" + result.getReturnValue() + "}");
						editor.commit();
						
						runtimeEnd = Calendar.getInstance();
						// 1 means the parameters were stored. It carries no toast in init.
						delyHandler.sendEmptyMessage(1);
					} catch (Exception e) {
						runtimeEnd = Calendar.getInstance();
						delyHandler.sendEmptyMessage(-1001);
					}
				} else {
					delyHandler.sendEmptyMessage(-1001);
				}
			}
		};
		webserviceThread.start();
	}
}
