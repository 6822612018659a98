/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): screen units. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

public class ScreenUtil {

    /** dp 换算为像素（按系统 DisplayMetrics 的 density，四舍五入）。 */
    public static int getPxByDp(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
