/*
 * Sets the static context fields of several utility classes to the application context rather than
 * the passed one, so no activity is retained. The cast throws unless the application object is a
 * MyApp.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;

import com.neusoft.healthcarebao.MyApp;

/**
 * 给各工具类的静态上下文赋值；HealthcarebaoNetworkActivity 在其中任一为空时再次调用。
 */
public class CreateUtil {

    public static void Create(Context context) {
        Context appContext = context.getApplicationContext();
        AppUtil.app = (MyApp) appContext;
        AppUtil.myContext = appContext;
        MobileDevieceUtil.CreateMobileDevieceUtil(appContext);
        BitmapUtil.mycontext = appContext;
        ValidateUtil.myContext = appContext;
    }
}
