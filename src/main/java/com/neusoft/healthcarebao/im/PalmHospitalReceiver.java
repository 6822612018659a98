/*
 * Turns push-service broadcasts into app behaviour. It stores the registration id, and
 * handleMessage handles custom messages and received notifications: it parses the JSON extras,
 * posts a local notification and, when the app is in front, either refreshes an open cloud-clinic
 * or waiting screen by broadcast or shows ReceivedDialog for refund-failure notices.
 * handleOpenNotification picks the screen a tap should open and leaves that Intent in the
 * openIntent field. handleMessage wraps that field in a PendingIntent and the opened-notification
 * branch starts it directly, so handleOpenNotification must run before either reads it. The chosen
 * screen depends on the login state held by the application object and on the "type" and "msgType"
 * keys of the extras.
 */
package com.neusoft.healthcarebao.im;

import com.neusoft.healthcarebao.MyApp;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.SplashActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.CloudClinicChatNewActivity;
import com.neusoft.healthcarebao.mymsg.NoticeDetailActivity;
import com.neusoft.healthcarebao.util.NotificationUtils;
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.healthcarebao.waiting.WaitingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PalmHospitalReceiver extends BroadcastReceiver {
	private static final String TAG = "PalmHospitalReceiver";
	/**
	 * Refresh actions broadcast to in-app screens, carrying the push bundle as extras where one is
	 * attached.
	 */
	public static final String ACTION_REFRESH_WAITQUEUE = "action_refresh_waitqueue";
	public static final String ACTION_REFRESH_DISSCUSSION = "action_refresh_disscussion";
	public static final String ACTION_REFRESH_NOTIFICATION = "action_refresh_notification";
	public static final String ACTION_REFRESH_CLOUD = "action_refresh_cloud";
	/**
	 * Values compared with keys of the push extras: TYPE_CLOUD is checked against msgType,
	 * TYPE_REFUND_FAILED and TYPE_QUEUE_NOTICE against type, and TYPE_ROBOT against either key.
	 */
	public static final String TYPE_HOSPITAL = "Hospital";
	public static final String TYPE_MEDICAL = "MedicalDept";
	public static final String TYPE_ROBOT = "SendNotifyForRobot";
	public static final String TYPE_GROUP = "DiscussGroup";
	public static final String TYPE_CONFERENCE = "AcademicConference";
	public static final String TYPE_CLOUD = "CloudClinic";
	public static final String TYPE_REFUND_FAILED = "SystemFeeFaild";
	public static final String TYPE_QUEUE_NOTICE = "QeueueNotice";
	/**
	 * Opened on first use by isLogin and kept for later calls on this instance.
	 */
	private SharedPreferences preferences = null;
	/**
	 * Target screen chosen by handleOpenNotification and read by its callers right after that
	 * call.
	 */
	private Intent openIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = intent.getAction();
		Log.d(TAG, "[PalmHospitalReceiver] onReceive - " + action + ", extras: " + printBundle(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.e(TAG, "[PalmHospitalReceiver] onReceive - " + action + ", regId: " + regId);
			// Overwrites the stored id each time a registration broadcast arrives.
			SharePrefsUtil.putValue(context,"Reg_ID",regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			Log.d(TAG, "[PalmHospitalReceiver] onReceive - " + action + ", message: " + message);
			// Custom messages and received notifications both go through handleMessage, which
			// posts this app's own notification for them.
			handleMessage(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
			int notificationId = (int) bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			handleMessage(context, bundle);
			Log.d(TAG, "[PalmHospitalReceiver] onReceive - " + action + ", notificationId: " + notificationId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
			Log.d(TAG, "[PalmHospitalReceiver] onReceive - " + action + ", ACTION_NOTIFICATION_OPENED");
		
			// Must run first, because it fills openIntent, which is started just below.
			handleOpenNotification(context, bundle);
			if (openIntent != null) {
				context.startActivity(openIntent);
			}
			

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(action)) {
			Log.d(TAG, "[PalmHospitalReceiver] onReceive - " + action + ", ACTION_RICHPUSH_CALLBACK");
			
		} else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
			Log.d(TAG, "[PalmHospitalReceiver] onReceive - " + action + ", ACTION_CONNECTION_CHANGE");
			
		}
	}

	// 打印所有的intent extra数据
	private String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Builds a local notification from a push bundle and, while the app is in front, may also
	 * refresh an open screen or show ReceivedDialog. Most of the local variables stay as empty
	 * strings unless the extras supply them.
	 */
	private void handleMessage(Context context, Bundle bundle) {

		String title = bundle.getString("cn.jpush.android.TITLE");
		if (TextUtils.isEmpty(title)) {
			// A push without a title is shown under this fixed default title.
			title = "示例健康";
		}
		String content = bundle.getString("cn.jpush.android.MESSAGE");
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		JSONObject extraJson = null;
		Log.e("pushdebug", "handleMessage---title: " + title + ",content: " + content + ",extras:" + extras);

		String msgType = "";
		String type = "";
		String toEmplId = "";
		String fromEmplId = "";
		String discussGroupId = "";
		String cloudClinicId = "";
		String cloudClinicState = "";
		String msgTitle = "";
		String msgTypeName = "";
		String msgContent = "";
		String msgSendDateTime = "";

		try {
			// Extras that are empty or exactly "{}" end the method here, so no notification is
			// posted and no foreground handling happens for them.
			if (TextUtils.isEmpty(extras) || "{}".equals(extras)) {
				return;
			}
			Log.e("json","json========="+extras);
			extraJson = new JSONObject(extras);
			if (extraJson.has("type")) {
				type = extraJson.getString("type");
				// Trimmed so that a value with stray spaces still matches the TYPE_ constants
				// below.
				type = type.trim();
				Log.e("pushdebug", "type: " + type);
			}

			if (extraJson.has("msgType")) {
				msgType = extraJson.getString("msgType");
				Log.e("pushdebug", "msgType: " + msgType);
				// msgType decides which ids are read: DiscussGroup reads discussGroupId,
				// CloudClinic reads cloudClinicId and state, and any other value reads toEmplId
				// and fromEmplId. getString throws when a key is missing, which jumps to the catch
				// and skips the bundle writes below.
				if ("DiscussGroup".equals(msgType)) {
					discussGroupId = extraJson.getString("discussGroupId");
				}else if("CloudClinic".equals(msgType)){
					cloudClinicId = extraJson.getString("cloudClinicId");
					cloudClinicState = extraJson.getString("state");
					Log.e("pushdebug", "cloudClinicId: " + cloudClinicId+",state: "+cloudClinicState);
				}else{
					toEmplId = extraJson.getString("toEmplId");
					fromEmplId = extraJson.getString("fromEmplId");
				}
				
				
			}
			
			// The parsed ids are copied into the push bundle itself, so the refresh broadcasts
			// that attach this bundle carry them. Keys that were not read are written as empty
			// strings.
			bundle.putString("discussGroupId", discussGroupId);
			bundle.putString("msgType", msgType);
			bundle.putString("toEmplId", toEmplId);
			bundle.putString("fromEmplId", fromEmplId);
			bundle.putString("cloudClinicId", cloudClinicId);
			bundle.putString("state", cloudClinicState);

		} catch (JSONException e) {
			// A parse failure is only logged, and the method still goes on to build the
			// notification and choose a target.
			e.printStackTrace();
		}
		
		//设置intent
		handleOpenNotification(context,bundle);
		
		// The notification is posted only when openIntent is non-null after handleOpenNotification
		// has run just above.
		if (openIntent != null) {
			// Request code 0 with FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent
			// and creates a new one, so a tap uses the extras of this latest message.
			PendingIntent contentIntent = PendingIntent.getActivities(context, 0, new Intent[] { openIntent },
					PendingIntent.FLAG_CANCEL_CURRENT);
			NotificationUtils notificationUtils = new NotificationUtils(context);
			notificationUtils.sendNotification(title, content, contentIntent);
		}
		
		// 判断程序是否在前台运行
		if (!isRunningForeground(context)) {
			Log.e("pushdebug", "-----------------后台运行");

		} else {
			Log.e("pushdebug", "-----------------前台运行");
			// Foreground handling needs message text; with empty content, only the notification
			// above is shown.
			if (!TextUtils.isEmpty(content)) {

				Log.e(TAG, "[PalmHospitalReceiver] handleMessage - show alert");

				// 是否当前显示的可视化云诊所
				if (TYPE_CLOUD.equals(msgType)) {
					ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
					// Reads the top activity of the front task. When it is this package's
					// cloud-clinic chat screen, the message goes to that screen by broadcast and
					// the method ends without a dialog.
					ComponentName componentNamea = manager.getRunningTasks(1).get(0).topActivity;
					String pname = componentNamea.getPackageName();
					if (!TextUtils.isEmpty(pname) && pname.equals(context.getPackageName())) {
						if (CloudClinicChatNewActivity.class.getName().equals(componentNamea.getClassName())) {
							// 刷新云诊所
							handleCloudActivity(context, bundle);
							return;
						}
					}
				}
				
				if(TYPE_QUEUE_NOTICE.equals(type)){
					ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
					// Same check for the waiting screen: a queue notice arriving while it is on
					// top triggers a refresh broadcast, and the method ends.
					ComponentName componentNamea = manager.getRunningTasks(1).get(0).topActivity;
					String pname = componentNamea.getPackageName();
					if (!TextUtils.isEmpty(pname) && pname.equals(context.getPackageName())) {
						if (WaitingActivity.class.getName().equals(componentNamea.getClassName())) {
							// 刷新排队界面
							handleWaitQueueActivity(context, bundle);
							return;
						}
					}
				}
				
				//如果是退款失败信息，携带json数据
				if (TYPE_REFUND_FAILED.equals(type)) {
					// extraJson is non-null here, because type can only be non-empty after the
					// extras parsed. A missing "obj" or field throws, and that field and the ones
					// after it keep their empty strings.
					try {
						JSONObject contentObject = extraJson.getJSONObject("obj");

						msgTitle = contentObject.getString("Title");
						msgTypeName = contentObject.getString("TypeName");
						msgContent = contentObject.getString("Content");
						msgSendDateTime = contentObject.getString("SendDateTime");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				if(TYPE_REFUND_FAILED.equals(type)){
					
					Intent di = new Intent();
					di.setClass(context, ReceivedDialog.class);
					// Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
					// SINGLE_TOP reuses an instance already at the top of its task rather than
					// stacking another.
					di.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					di.putExtra(ReceivedDialog.EXTRA_TITLE, title);
					di.putExtra(ReceivedDialog.EXTRA_CONTENT, content);
					// ReceivedDialog checks this msgType before type1, so a refund notice whose
					// msgType is CloudClinic gets the plain one-button dialog.
					di.putExtra(ReceivedDialog.EXTRA_MESSAGE_TYPE, msgType);
					//是否登录
					di.putExtra(ReceivedDialog.EXTRA_HAS_LOGIN, hasLogin(context));
					
					//系统消息判别字段
					di.putExtra("type1", type);
					// These four values feed the view button of the refund dialog, which opens
					// NoticeDetailActivity with them.
					di.putExtra("msgTitle", msgTitle);
					di.putExtra("msgTypeName", msgTypeName);
					di.putExtra("msgContent", msgContent);
					di.putExtra("msgSendDateTime", msgSendDateTime);
					context.startActivity(di);
				}else{
					if(TYPE_CLOUD.equals(msgType)){
						
					}else if(TYPE_QUEUE_NOTICE.equals(type)){
						
					}
				}
			}

		}
	}

	/**
	 * Broadcasts ACTION_REFRESH_CLOUD with the push bundle, including the ids handleMessage copied
	 * into it. setPackage limits delivery to receivers in this app.
	 */
	private void handleCloudActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(ACTION_REFRESH_CLOUD);
		intent.setPackage(context.getPackageName());
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * Same as handleCloudActivity, but sends ACTION_REFRESH_WAITQUEUE for the waiting screen.
	 */
	private void handleWaitQueueActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(ACTION_REFRESH_WAITQUEUE);
		intent.setPackage(context.getPackageName());
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * Broadcasts ACTION_REFRESH_DISSCUSSION with the push bundle and, unlike the two methods
	 * above, names no target package.
	 */
	private void handleDiscussionActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(ACTION_REFRESH_DISSCUSSION);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * Sends ACTION_REFRESH_NOTIFICATION with no extras; the bundle argument is not attached.
	 */
	private void handleNotificationActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(ACTION_REFRESH_NOTIFICATION);

		context.sendBroadcast(intent);
	}
	
	/**
	 * Stores the screen a tap should open in openIntent. A user who is not logged in gets
	 * SplashActivity. For a logged-in user the order is: msgType TYPE_CLOUD, then type
	 * TYPE_REFUND_FAILED, then TYPE_ROBOT in either key, and otherwise the home frame. For
	 * example, {"type":"SystemFeeFaild","msgType":"CloudClinic"} opens AppUiFrameActivity.
	 */
	private void handleOpenNotification(Context context, Bundle bundle){
		String extraStr = bundle.getString("cn.jpush.android.EXTRA");
		
		String extraType = "";
		String messageType = "";
		JSONObject json = null;
		try {
			json = new JSONObject(extraStr);
			// Unlike handleMessage, type is not trimmed here, so it must match the constants
			// exactly.
			if (json.has("type")) {
				extraType = json.getString("type");
			}
			if (json.has("msgType")) {
				messageType = json.getString("msgType");
			}
		} catch (JSONException e) {
			// When parsing fails, both keys stay empty, so a logged-in user falls through to the
			// home frame.
			e.printStackTrace();
		}
		if (hasLogin(context)) {
			if (TYPE_CLOUD.equals(messageType)) {
				// 如果是可视化云诊所
				if (isRunningForeground(context)) {
					// Both branches build the same intent, so a cloud-clinic tap opens the home
					// frame whether or not the app is in front.
					openIntent = new Intent(context, AppUiFrameActivity.class);
					openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				} else {
					openIntent = new Intent(context, AppUiFrameActivity.class);
					openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			} else if (TYPE_REFUND_FAILED.equals(extraType)) {

				String msgTitle = "";
				String msgTypeName = "";
				String msgContent = "";
				String msgSendDateTime = "";

				try {
					// json is non-null here, since extraType is only set after parsing succeeds.
					// Fields read before a missing one keep their values, and the rest stay empty.
					JSONObject contentObject = json.getJSONObject("obj");

					msgTitle = contentObject.getString("Title");
					msgTypeName = contentObject.getString("TypeName");
					msgContent = contentObject.getString("Content");
					msgSendDateTime = contentObject.getString("SendDateTime");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				openIntent = new Intent(context, NoticeDetailActivity.class);
				openIntent.putExtra("msgTitle", msgTitle);
				openIntent.putExtra("msgTypeName", msgTypeName);
				openIntent.putExtra("msgContent", msgContent);
				openIntent.putExtra("msgSendDateTime", msgSendDateTime);
				openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else if (TYPE_ROBOT.equals(messageType) || TYPE_ROBOT.equals(extraType)) {// 机器人
				// 仅在后台运行时跳转到首页
				if (!isRunningForeground(context)) {
					openIntent = new Intent(context, AppUiFrameActivity.class);
					openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}

			} else {
				// 跳转到首页
				openIntent = new Intent(context, AppUiFrameActivity.class);
				openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		} else {
			openIntent = new Intent(context, SplashActivity.class);
			// CLEAR_TOP removes any activities above an existing SplashActivity in its task,
			// bringing the splash back to the top.
			openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	
		
	}

	/**
	 * True when the top activity of the front task belongs to this package and this process is
	 * in the foreground.
	 */
	private boolean isRunningForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		// A missing or empty task list counts as not being in the foreground.
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ComponentName componentNamea = tasks.get(0).topActivity;
		String pname = componentNamea.getPackageName();
		if (!TextUtils.isEmpty(pname) && pname.equals(context.getPackageName())) {
			List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo process : processes) {
					// If this process's pid is not in the list, the loop ends and the method falls
					// through to return false.
					if (process.pid == android.os.Process.myPid()) {
						return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
					}
				}
			}
		}

		return false;
	}

	private boolean hasLogin(Context context) {

		// Only delegates, so both names always give the same answer.
		return isLogin(context);
	}

	public boolean isLogin(Context context) {
		// The preferences are opened once per receiver instance; the login answer below comes from
		// the application object, not from them.
		if (preferences == null) {
			preferences = context.getSharedPreferences("app_info",
					Context.MODE_PRIVATE);
		}
		// one login for both code bases: the shared session, not the flag only the older login screen writes
		return ((MyApp) context.getApplicationContext()).isLogin();
	}

}
