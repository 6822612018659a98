/*
 * Cycles a list of strings through a TextSwitcher on the main thread. startAutoScroll posts
 * scrollTask, which advances currentId and sets the next text so the switcher plays its slide
 * animations. scrollTask then reposts itself while scrolling is on and more than one item exists.
 */
package com.neusoft.healthcarebao.main.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 竖向滚动的公告栏：一条一行，停留 textStillTime 毫秒后向上滚出、下一条滚入（动画 animTime 毫秒），循环播放。
 * 点击时把当前条目的下标交给 OnItemClickListener。
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float mTextSize = 15;
    private int mTextColor = Color.parseColor("#333333");
    private long textStillTime = 3000;
    private long animTime = 300;
    private ArrayList<String> textList = new ArrayList<String>();
    /**
     * -1 means nothing has been shown yet; the first run of scrollTask moves it to 0.
     */
    private int currentId = -1;
    private boolean scrolling = false;
    private OnItemClickListener itemClickListener;
    /**
     * Bound to the main looper, so scrollTask runs on the UI thread whichever thread starts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // Wraps around: with three items, currentId 2 becomes 0.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // The period is still time plus animation time, 3000 + 300 = 3300 ms by default. A
            // single item is shown once and not reposted.
            if (scrolling && textList.size() > 1) {
                handler.postDelayed(this, textStillTime + animTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers have already run, so the two views that setFactory creates get the
        // default 15sp size and colour.
        setFactory(this);
        setAnimations();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first scroll, or after setTextList has reset currentId to -1,
                // are ignored.
                if (itemClickListener != null && textList.size() > 0 && currentId >= 0) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
    }

    private void setAnimations() {
        // The incoming view slides up from one own height below into place, and the outgoing view
        // slides from its place to one height above, which gives the upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        // Durations are fixed when the animations are built, which is why setAnimTime rebuilds
        // them.
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(mTextColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        t.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return t;
    }

    /**
     * 设置要轮播的文字，从第一条重新开始
     */
    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        // Neither the shown text nor the timer changes here. If the loop had stopped because the
        // old list held one item, startAutoScroll must be called again.
        currentId = -1;
    }

    /**
     * 文字大小（sp）
     */
    public void setTxtSize(float textSize) {
        mTextSize = textSize;
        // Existing children are resized here, and makeView reads mTextSize for any view it creates
        // later.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * 每条停留的时间（毫秒）
     */
    public void setTextStillTime(long time) {
        // Takes effect at the next repost, not for a delay already scheduled.
        textStillTime = time;
    }

    /**
     * 滚动动画的时间（毫秒）
     */
    public void setAnimTime(long time) {
        animTime = time;
        setAnimations();
    }

    /**
     * 显示第一条并开始循环滚动；再次调用时重新开始
     */
    public void startAutoScroll() {
        // Removing first keeps a repeated call from running two overlapping loops.
        handler.removeCallbacks(scrollTask);
        scrolling = true;
        handler.post(scrollTask);
    }

    /**
     * 停止滚动，停在当前条目
     */
    private void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the loop, and nothing restarts it on reattach, so the owner must call
        // startAutoScroll again.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
