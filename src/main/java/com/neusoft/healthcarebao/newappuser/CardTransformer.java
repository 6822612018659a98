/*
 * ViewPager calls this for every visible page on each scroll step; position is 0 for the centred
 * page and ±1 for a page one step away.
 */
package com.neusoft.healthcarebao.newappuser;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 就诊卡轮播的翻页效果：当前卡片原大，两侧的卡片按离开中心的距离缩小、变淡，最小 85%。
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping to 1 keeps pages further out at the minimum. At position 0.5 the scale is 0.925
        // and the alpha 0.8; at 1 or beyond they are 0.85 and 0.6.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
