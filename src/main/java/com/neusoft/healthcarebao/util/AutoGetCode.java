/*
 * On every change notification, queries the inbox for the body of the newest message and takes the
 * first run of four to six digits not bordered by other digits. The text update is posted to the
 * activity's UI thread, because the observer's handler need not run on the main thread.
 */
package com.neusoft.healthcarebao.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信库：收到新短信时取出其中 4 到 6 位的数字验证码，填入输入框。
 * 由调用方用 ContentResolver.registerContentObserver("content://sms/") 注册、在界面销毁时注销。
 */
public class AutoGetCode extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds reject longer numbers: no match is taken from inside 1234567, while "code
     * 4821." yields 4821.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Activity activity;
    private final EditText editText;

    public AutoGetCode(Activity activity, Handler handler, EditText editText) {
        super(handler);
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // Sorted newest first so moveToFirst lands on the latest message. The change
            // notification itself carries no message content.
            cursor = activity.getContentResolver().query(SMS_INBOX, new String[] { "body" }, null, null,
                    "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(0);
                if (body != null) {
                    Matcher matcher = CODE.matcher(body);
                    if (matcher.find()) {
                        final String code = matcher.group(1);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editText.setText(code);
                                // Places the text cursor after the inserted code so further typing
                                // appends to it.
                                editText.setSelection(code.length());
                            }
                        });
                    }
                }
            }
        } catch (SecurityException e) {
            // 没有读短信权限时只能手动输入
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
