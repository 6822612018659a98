/*
 * Base for message screens that turns message broadcasts into calls on the subclass. onCreate
 * builds the parent's screen, fills data and then views, and then registers a receiver that stays
 * live until onDestroy. Each matching broadcast's XML extra is parsed into a Message2Dto and, when
 * parsing yields one, passed to onMessageReceived on the main thread, where receivers registered
 * without a Handler run.
 */
package com.neusoft.healthcarebao.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.PersonalCenterActivity;
import com.neusoft.healthcarebao.service.NetworkException;

/**
 * 消息页面的基类：不走网络加载；界面建好后先 onInitData() 再 onInitViews()，
 * 并在页面存在期间接收推送转来的消息广播（PersonalCenterActivity.MESSAGE_RECEIVED_ACTION，
 * 附带 XML 消息），解析后交给 onMessageReceived。
 */
public abstract class BaseMessageActivity extends HealthcarebaoNetworkActivity {

    /**
     * Non-null exactly while the receiver is registered; the null check in onDestroy relies on
     * this to avoid unregistering twice.
     */
    private MessageReceiver mMessageReceiver;

    /**
     * 准备数据和适配器
     */
    protected abstract void onInitData();

    /**
     * 用数据刷新界面
     */
    protected abstract void onInitViews();

    /**
     * 收到一条推送消息
     */
    protected abstract void onMessageReceived(Message2Dto message);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data comes first because onInitViews renders what onInitData prepared. The receiver is
        // registered after both, so no message can arrive before the views exist.
        onInitData();
        onInitViews();
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(PersonalCenterActivity.MESSAGE_RECEIVED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            // 只收本应用发出的广播
            registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMessageReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isLoadData() {
        return false;
    }

    @Override
    protected void onLoadData() throws NetworkException {
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PersonalCenterActivity.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(PersonalCenterActivity.KEY_MESSAGE);
                // The extra may be absent, and Message2Dto decides what that parses to; a null
                // result is dropped silently.
                Message2Dto dto = Message2Dto.parseFromXml(message);
                if (dto != null) {
                    onMessageReceived(dto);
                }
            }
        }
    }
}
