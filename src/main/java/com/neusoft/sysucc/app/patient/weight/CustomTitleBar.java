/*
 * Title bar view built from an inflated layout; its four child views are looked up once in the
 * constructor and then driven by the public setters. The constructor applies the styled
 * attributes, reading android:text when titleText is absent and using the theme color when no
 * background is set. It also installs a back click that finishes the hosting Activity, which
 * setLeftIconOnClickListener replaces.
 */
package com.neusoft.sysucc.app.patient.weight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.neusoft.sysucc.app.patient.R;

/**
 * 页面顶部标题栏：左侧返回图标（默认点击关闭所在 Activity）、居中标题、右侧文字和右侧图标。
 * 布局属性（res-auto 命名空间）：titleText（或 android:text）标题，rightText 右侧文字，
 * rightIcon 右侧图标，showBack 是否显示返回图标（默认显示）。未设背景时使用主题色。
 */
public class CustomTitleBar extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvMore;
    private ImageView ivMore;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_titlebar, this);
        ivBack = findViewById(R.id.title_bar_back);
        tvTitle = findViewById(R.id.title_bar_title);
        tvMore = findViewById(R.id.title_bar_right_text);
        ivMore = findViewById(R.id.title_bar_right_icon);

        // Checked after super has applied the XML attributes, so a background set in the layout is
        // kept.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        String title = a.getString(R.styleable.CustomTitleBar_titleText);
        // titleText takes precedence; android:text is read only when titleText is absent.
        if (title == null) {
            title = a.getString(R.styleable.CustomTitleBar_android_text);
        }
        if (title != null) {
            tvTitle.setText(title);
        }
        String rightText = a.getString(R.styleable.CustomTitleBar_rightText);
        if (rightText != null) {
            setRightText(rightText);
            // The right text and right icon are made visible only when their attributes are given;
            // otherwise the inflated layout's visibility stays.
            tvMore.setVisibility(VISIBLE);
        }
        int rightIcon = a.getResourceId(R.styleable.CustomTitleBar_rightIcon, 0);
        if (rightIcon != 0) {
            setRightIconImageResource(rightIcon);
            ivMore.setVisibility(VISIBLE);
        }
        // showBack defaults to true when the attribute is missing.
        ivBack.setVisibility(a.getBoolean(R.styleable.CustomTitleBar_showBack, true) ? VISIBLE : GONE);
        // Recycled after the last read, and the TypedArray must not be used after this.
        a.recycle();

        // 默认返回：关闭所在的 Activity
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time from getContext(), which may be a wrapper around the
                // Activity.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. It returns null when the chain
        // ends without one, and the back click then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvMore.setText(text);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setRightTextVisitable(int visibility) {
        tvMore.setVisibility(visibility);
    }

    public void setRightIconVisitable(int visibility) {
        ivMore.setVisibility(visibility);
    }

    public void setIvBackVisitable(int visibility) {
        ivBack.setVisibility(visibility);
    }

    public void setRightIconImageResource(int resId) {
        ivMore.setImageResource(resId);
    }

    public void setLeftIconImageResource(int resId) {
        ivBack.setImageResource(resId);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        ivMore.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        // Replaces the default finish-the-Activity click set in the constructor.
        ivBack.setOnClickListener(listener);
    }

    /**
     * Gives callers the right TextView for changes no setter covers.
     */
    public TextView getRightTvMore() {
        return tvMore;
    }
}
