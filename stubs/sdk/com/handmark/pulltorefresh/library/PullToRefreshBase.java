/* Stand-in for the handmark PullToRefresh library (com.handmark.pulltorefresh.library, not served
   by any registry): only the members the code calls. A vertical LinearLayout holding a header
   label, the refreshable view and a footer label. Pulling down at the top of the view (or up at
   its end) past the label's height and letting go shows the refreshing label and calls the
   refresh listener; onRefreshComplete() hides the label again. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view can be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The pulled distance is the finger's distance divided by this. */
    private static final float FRICTION = 2.0f;
    private static final int LABEL_HEIGHT_DP = 48;

    private final T refreshableView;
    private final Label header;
    private final Label footer;
    private final int touchSlop;
    private final int labelHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float initialY;
    private Label pulled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        labelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LABEL_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        header = new Label(context, "下拉刷新", "正在刷新...", "松开刷新");
        footer = new Label(context, "上拉加载", "加载中", "松开加载");
        refreshableView = createRefreshableView(context);
        addView(header.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the wrapped view. Called from the constructor. */
    protected abstract T createRefreshableView(Context context);

    /** True when the wrapped view shows its first content at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last content at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) header.setPullLabel(pullLabel);
                if (includeEnd) footer.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) header.setRefreshingLabel(refreshingLabel);
                if (includeEnd) footer.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) header.setReleaseLabel(releaseLabel);
                if (includeEnd) footer.setReleaseLabel(releaseLabel);
            }
        };
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Shows the header's refreshing label; the caller does the loading itself. */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            refreshing = true;
            header.showRefreshing();
        }
    }

    /** Ends a refresh: the labels are hidden again. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulled = null;
        header.hide();
        footer.hide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Unlike the library, a running refresh here lets the wrapped view take the touches and
        // scroll; by default the library intercepts moves while refreshing, so the content stays
        // still.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                pulled = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    pulled = header;
                } else if (-dy > touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    pulled = footer;
                }
                break;
            default:
                break;
        }
        return pulled != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulled == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        float distance = (ev.getY() - initialY) / FRICTION;
        if (pulled == footer) {
            distance = -distance;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pulled.showPull(Math.max(0, (int) distance), distance >= labelHeight);
                return true;
            case MotionEvent.ACTION_UP:
                // Here a release past the label enters refreshing even when no listener is set;
                // the library refreshes only when one of the two listeners is set.
                if (distance >= labelHeight) {
                    refreshing = true;
                    pulled.showRefreshing();
                    callRefreshListener(pulled == header);
                } else {
                    pulled.hide();
                    pulled = null;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulled.hide();
                pulled = null;
                return true;
            default:
                return true;
        }
    }

    private void callRefreshListener(boolean fromStart) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** The header or footer: one text line whose height follows the pull. */
    private final class Label {
        final TextView view;
        CharSequence pullLabel;
        CharSequence refreshingLabel;
        CharSequence releaseLabel;

        Label(Context context, CharSequence pull, CharSequence refreshing, CharSequence release) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xFF666666);
            view.setVisibility(GONE);
            pullLabel = pull;
            refreshingLabel = refreshing;
            releaseLabel = release;
        }

        void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
            if (refreshing && view.getVisibility() == VISIBLE) view.setText(label);
        }

        void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        void showPull(int height, boolean farEnough) {
            view.setText(farEnough ? releaseLabel : pullLabel);
            setHeight(height);
        }

        void showRefreshing() {
            view.setText(refreshingLabel);
            setHeight(labelHeight);
        }

        void hide() {
            setHeight(0);
        }

        private void setHeight(int height) {
            view.getLayoutParams().height = height;
            view.setVisibility(height > 0 ? VISIBLE : GONE);
            view.requestLayout();
        }
    }
}
