/*
 * Activity whose only job is to show a push message as a dialog. onCreate reads the title, text,
 * login flag and type keys from the launching Intent and then calls showDialog, which makes
 * onCreateDialog build the matching AlertDialog. A user who is not logged in sees a login prompt.
 * A logged-in user sees a dialog chosen by the message type, whose view button opens either the
 * notice detail or the notice list. Every button and cancel finishes the activity, so it closes
 * together with its dialog.
 */
package com.neusoft.healthcarebao.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.neusoft.healthcarebao.mymsg.NoticeActivity;
import com.neusoft.healthcarebao.mymsg.NoticeDetailActivity;

/**
 * 以对话框形式展示推送消息的activity
 */
public class ReceivedDialog extends Activity {

	private static final String TAG = "ReceivedDialog";

	// Intent中包括了 标题 内容
	public static final String EXTRA_TITLE = "tile";
	/**
	 * Extra keys that PalmHospitalReceiver fills when it starts this activity.
	 */
	public static final String EXTRA_CONTENT = "content";
	// 是否已经登录
	public static final String EXTRA_HAS_LOGIN = "login";
	// 扩展字段中关于消息类型的字段
	public static final String EXTRA_MESSAGE_TYPE = "type";

	// 弹出消息对话框的ID
	private static final int DIALOG_SHOW_MESSAGE = 1;
	// 弹出非登录状态的提示态
	private static final int DIALOG_NON_LOGIN = 2;

	/**
	 * Filled from the Intent in onCreate before showDialog runs, because onCreateDialog reads
	 * them.
	 */
	private boolean hasLogin = false;
	private String title = null;
	private String message = null;
	private String type = null;

	// 系统消息相关属性
	String msgTitle = "";
	/**
	 * These stay empty unless type1 is SystemFeeFaild; the view button forwards them to
	 * NoticeDetailActivity.
	 */
	String msgTypeName = "";
	String msgContent = "";
	String msgSendDateTime = "";
	// 区别系统消息的type
	String type1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 从Intent中取出该activity所需要用到的数据
		hasLogin = getIntent().getExtras().getBoolean(EXTRA_HAS_LOGIN, false);
		// The default "新的消息" applies only when the key is absent or null; an empty title is kept
		// as it is.
		title = getIntent().getExtras().getString(EXTRA_TITLE, "新的消息");
		message = getIntent().getExtras().getString(EXTRA_CONTENT,
				"");
		type = getIntent().getExtras().getString(EXTRA_MESSAGE_TYPE,
				"");
		type1 = getIntent().getExtras().getString("type1",
				"");
		if ("SystemFeeFaild".equals(type1)) {
			msgTitle = getIntent().getExtras().getString("msgTitle", "");
			msgTypeName = getIntent().getExtras().getString("msgTypeName", "");
			msgContent = getIntent().getExtras().getString("msgContent", "");
			msgSendDateTime = getIntent().getExtras().getString(
					"msgSendDateTime", "");
		}

		if (hasLogin) {
			// showDialog calls onCreateDialog once per id and reuses the dialog it returns, so the
			// Intent data has to be read before this call.
			showDialog(DIALOG_SHOW_MESSAGE);
		} else {
			showDialog(DIALOG_NON_LOGIN);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DIALOG_SHOW_MESSAGE:
			// type is checked before type1, so a CloudClinic message type takes priority over
			// SystemFeeFaild or QeueueNotice in type1 and gets the single-button dialog.
			if (type.equals("CloudClinic")) {
				// 可视化云诊所消息
				dialog = new AlertDialog.Builder(this)
						.setTitle(title)
						.setMessage(message)
						// 加一个确定按钮
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								})
						// 点击提示框外的位置收回
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										finish();
									}
								}).create();
			}  else if ("SystemFeeFaild"
					.equals(type1)) {
				// 退款申请公告提示
				dialog = new AlertDialog.Builder(this)
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton("查看",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Passes on the four notice fields read in onCreate, using
										// the same extra names PalmHospitalReceiver puts on its
										// own NoticeDetailActivity intent.
										Intent intent = new Intent(
												ReceivedDialog.this,
												NoticeDetailActivity.class);
										intent.putExtra("msgTitle", msgTitle);
										intent.putExtra("msgTypeName",
												msgTypeName);
										intent.putExtra("msgContent",
												msgContent);
										intent.putExtra("msgSendDateTime",
												msgSendDateTime);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
										dialog.dismiss();
										finish();
									}
								})
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								})
						// 点击提示框外的位置收回
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										finish();
									}
								}).create();
			} else if ("QeueueNotice".equals(type1)) {
				// 排队中心
				dialog = new AlertDialog.Builder(this)
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton("查看",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Opens the notice list rather than a detail page, and
										// passes no extras.
										Intent intent = new Intent(
												ReceivedDialog.this,
												NoticeActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
										dialog.dismiss();
										finish();
									}
								})
						// 加一个确定按钮
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								})
						// 点击提示框外的位置收回
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										finish();
									}
								}).create();
			} else {
				// Any other type has no dialog: the activity closes and this case returns null.
				finish();
			}
			break;
		// Shown when the launching Intent says the user is not logged in; a login prompt replaces
		// the message text.
		case DIALOG_NON_LOGIN:
			// 还没有登录 不允许去接收信息
			dialog = new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage("请登录后查看消息！")
					// 点击确定 关闭提示
					.setNeutralButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							})
					// 点击提示框外的位置收回
					.setOnCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									finish();
								}
							}).create();
			break;
		default:
			break;
		}

		// Null for an unknown id or for the type that has no dialog.
		return dialog;
	}
}
