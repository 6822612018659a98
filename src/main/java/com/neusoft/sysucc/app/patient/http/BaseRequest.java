/*
 * Base for request classes. onDestroy does nothing here, and subclasses override it to release
 * work tied to the LifecycleOwner.
 */
package com.neusoft.sysucc.app.patient.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * 所有接口请求的基类；页面销毁时调用 onDestroy，子类在其中取消未完成的订阅。
 */
public class BaseRequest {

    public void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
