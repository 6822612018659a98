/*
 * A title bar that inflates its own layout into itself. Every click goes through one onClick,
 * which runs the Action stored as the clicked view's tag. The home slot holds an icon button and a
 * text view, and at most one of them is visible: a getDrawable() of -1 chooses the text.
 * Right-side actions are added in call order.
 */
package com.neusoft.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 页面顶部标题栏：左侧一个主按钮（通常是返回），中间标题，右侧可追加若干动作按钮。
 * 布局中以 com.neusoft.widget.ActionBar（id 一般为 ab_title）使用。
 */
public class ActionBar extends RelativeLayout implements View.OnClickListener {

    private final ImageButton homeButton;
    private final TextView homeText;
    private final TextView titleView;
    private final LinearLayout actionsView;
    /**
     * Kept so that addAction can inflate item layouts later.
     */
    private final LayoutInflater inflater;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // Attaching to this layout makes the bar's children direct children, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.actionbar, this, true);
        // 布局没有指定背景时用主题色
        if (getBackground() == null) {
            setBackgroundResource(R.color.main_theme);
        }
        // The minimum height comes from a dimension resource, so the bar keeps its size even with
        // an empty title.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.actionbar_height));
        homeButton = (ImageButton) findViewById(R.id.actionbar_home_btn);
        homeText = (TextView) findViewById(R.id.actionbar_home_text);
        titleView = (TextView) findViewById(R.id.actionbar_title);
        actionsView = (LinearLayout) findViewById(R.id.actionbar_actions);
        // Both home views share onClick; clicks do nothing until setHomeAction stores an Action
        // tag.
        homeButton.setOnClickListener(this);
        homeText.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resid) {
        titleView.setText(resid);
    }

    /**
     * 是否显示左侧主按钮
     */
    public void setShowHome(boolean show) {
        Action action = (Action) homeButton.getTag();
        // With no Action set, hasText is false, so setShowHome(true) shows the icon button,
        // including one set by setHomeAction(int).
        boolean hasText = action != null && action.getDrawable() == -1;
        homeButton.setVisibility(show && !hasText ? View.VISIBLE : View.GONE);
        homeText.setVisibility(show && hasText ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置左侧主按钮的动作：有图标显示图标，getDrawable() 为 -1 时显示 getText()
     */
    public void setHomeAction(Action action) {
        // The same Action goes on both views, so whichever one is visible runs it.
        homeButton.setTag(action);
        homeText.setTag(action);
        if (action.getDrawable() == -1) {
            homeText.setText(action.getText());
            homeText.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.GONE);
        } else {
            homeButton.setImageResource(action.getDrawable());
            homeButton.setVisibility(View.VISIBLE);
            homeText.setVisibility(View.GONE);
        }
    }

    /**
     * 按资源 id 设置左侧主按钮：0 清除已设置的动作并隐藏按钮；其它值只显示该图标，点击不做任何事
     */
    public void setHomeAction(int drawable) {
        // Clearing the tags makes onClick ignore later taps on either home view.
        homeButton.setTag(null);
        homeText.setTag(null);
        homeText.setVisibility(View.GONE);
        if (drawable == 0) {
            homeButton.setVisibility(View.GONE);
        } else {
            homeButton.setImageResource(drawable);
            homeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 在右侧追加一个动作按钮
     */
    public void addAction(Action action) {
        View view;
        if (action.getDrawable() == -1) {
            // Inflating with the container as parent but not attached gives the item its layout
            // params; addView then attaches it.
            TextView text = (TextView) inflater.inflate(R.layout.actionbar_item_text, actionsView, false);
            text.setText(action.getText());
            view = text;
        } else {
            ImageButton button = (ImageButton) inflater.inflate(R.layout.actionbar_item_image, actionsView, false);
            button.setImageResource(action.getDrawable());
            view = button;
        }
        // The Action tag is what onClick looks for to run this item.
        view.setTag(action);
        view.setOnClickListener(this);
        actionsView.addView(view);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Views without an Action tag, such as home views after setHomeAction(int), are ignored.
        if (tag instanceof Action) {
            ((Action) tag).performAction(view);
        }
    }

    /**
     * 标题栏上的一个动作
     */
    public interface Action {
        /**
         * 图标资源 id；-1 表示没有图标，显示 getText()
         */
        int getDrawable();

        String getText();

        void performAction(View view);
    }

    /**
     * 返回按钮：显示返回图标，点击时做什么由 performAction 决定（一般是 finish()）
     */
    public abstract static class BackAction implements Action {
        @Override
        public int getDrawable() {
            // The back icon is always returned and it is never -1, so a BackAction never shows
            // text.
            return R.drawable.actionbar_back;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * 图标按钮，点击时启动给定的 Intent（可覆盖 performAction 改做别的）
     */
    public static class IntentAction implements Action {
        private final Context context;
        private final Intent intent;
        private final int drawable;

        public IntentAction(Context context, Intent intent, int drawable) {
            this.context = context;
            this.intent = intent;
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public void performAction(View view) {
            // A null intent makes the button do nothing.
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
