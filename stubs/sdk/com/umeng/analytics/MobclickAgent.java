/* Stand-in for Umeng analytics (com.umeng.analytics, an analytics service). The served
 * com.umeng.umsdk:common AAR ships classes without the stack maps a JVM verifier needs, so it
 * cannot load here; this keeps the settings the code makes and sends nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static boolean debugMode;
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }
}
