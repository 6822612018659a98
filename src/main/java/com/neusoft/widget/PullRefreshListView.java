/*
 * Adds pull-to-refresh to a ListView by moving the top padding of a header row. onScroll keeps the
 * first visible index. onTouchEvent uses that index to start tracking a drag only when the list is
 * at its top, then turns the drag distance into one of four states. changeHeaderViewByState draws
 * each state. The state field and the header padding are shared by these methods. A refresh ends
 * only when the caller calls onRefreshComplete, and until then drags neither change the state nor
 * move the header.
 */
package com.neusoft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新列表：列表在顶部时下拉露出头部，拉过头部高度后松手即进入刷新状态并回调 OnRefreshListener，
 * 数据加载完后调用 onRefreshComplete() 收起头部。
 * 头部是列表的第一个 header，因此 getAdapter() 返回 HeaderViewListAdapter，点击位置比数据下标大 1。
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * DONE means the header is hidden. PULL_TO_REFRESH means it is pulled less than its height,
     * and RELEASE_TO_REFRESH means it is pulled past its height. REFRESHING lasts until
     * onRefreshComplete.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    /** 手指移动距离与头部露出距离之比 */
    private static final int RATIO = 2;

    private final View headView;
    private final TextView tipsText;
    protected final TextView lastUpdatedText;
    private final ProgressBar progressBar;
    /**
     * The header's natural height, measured once. It is both the hidden offset and the pull
     * distance needed to arm a refresh.
     */
    private final int headContentHeight;

    private int state = DONE;
    /**
     * True while a drag that began with the list at its top is being tracked. startY is where that
     * drag was recorded.
     */
    private boolean isRecorded;
    private int startY;
    private int firstItemIndex;
    private OnRefreshListener refreshListener;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = LayoutInflater.from(context).inflate(R.layout.pull_refresh_header, this, false);
        tipsText = (TextView) headView.findViewById(R.id.pull_refresh_tips);
        lastUpdatedText = (TextView) headView.findViewById(R.id.pull_refresh_time);
        progressBar = (ProgressBar) headView.findViewById(R.id.pull_refresh_progress);
        // The header is measured before it is attached, so its height is already known for the
        // negative padding set next.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headContentHeight = headView.getMeasuredHeight();
        // A negative top padding equal to the header's height pushes the header out of sight while
        // it stays the first list item.
        headView.setPadding(0, -headContentHeight, 0, 0);
        // Added first and marked not selectable, the header takes position 0, so every data
        // position is shifted by one.
        addHeaderView(headView, null, false);
        // The list is its own scroll listener. A later setOnScrollListener call replaces it, and
        // firstItemIndex then stops updating.
        setOnScrollListener(this);
    }

    protected boolean isRefreshing() {
        return state == REFRESHING;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 刷新结束：收起头部并记下更新时间
     */
    public void onRefreshComplete() {
        state = DONE;
        // Uses the device clock at the moment refreshing ends. Locale.CHINA fixes the formatting
        // symbols.
        lastUpdatedText.setText("最近更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        changeHeaderViewByState();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index 0 is the header itself. A value of 0 therefore means the list is scrolled to its
        // top.
        firstItemIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the press lands below the top, nothing is recorded yet. MOVE may record the
                // start later, once the list reaches the top during the same gesture.
                if (firstItemIndex == 0 && !isRecorded) {
                    isRecorded = true;
                    startY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int tempY = (int) event.getY();
                if (!isRecorded && firstItemIndex == 0) {
                    isRecorded = true;
                    startY = tempY;
                }
                // During a refresh, moves change neither the state nor the padding, so the header
                // stays fully open.
                if (state != REFRESHING && isRecorded) {
                    // Worked example: with a header 120 px tall, a 300 px finger move gives pulled
                    // 150, which is at least 120. That sets RELEASE_TO_REFRESH and a padding of
                    // 30. A 100 px move gives 50, which sets PULL_TO_REFRESH and a padding of -70.
                    int pulled = (tempY - startY) / RATIO;
                    if (pulled <= 0) {
                        // Dragging back up past the start hides the header again. The state check
                        // avoids redrawing on every move when the state is already DONE.
                        if (state != DONE) {
                            state = DONE;
                            changeHeaderViewByState();
                        }
                    } else {
                        // Keeps the list pinned at its top, so the drag moves the header instead
                        // of scrolling rows.
                        setSelection(0);
                        state = pulled >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                        changeHeaderViewByState();
                        headView.setPadding(0, pulled - headContentHeight, 0, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both release and cancel end the gesture. Only a pull past the header height
                // starts a refresh, and a shorter pull collapses the header.
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    changeHeaderViewByState();
                    // Even without a listener, the state stays REFRESHING and the header stays
                    // open until onRefreshComplete.
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (state == PULL_TO_REFRESH) {
                    state = DONE;
                    changeHeaderViewByState();
                }
                // Cleared on every release, so the next gesture records a fresh start point.
                isRecorded = false;
                break;
            default:
                break;
        }
        // The event is always passed on, so normal scrolling and clicks keep working during a
        // pull.
        return super.onTouchEvent(event);
    }

    /**
     * Only REFRESHING and DONE set the padding. The two pull states leave the padding to
     * onTouchEvent, which sets it right after this call.
     */
    private void changeHeaderViewByState() {
        switch (state) {
            case PULL_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setText("松开刷新");
                break;
            case REFRESHING:
                // While refreshing, the header is shown at exactly its natural height, however far
                // it was pulled.
                headView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                tipsText.setText("正在刷新...");
                break;
            case DONE:
            default:
                headView.setPadding(0, -headContentHeight, 0, 0);
                progressBar.setVisibility(View.GONE);
                tipsText.setText("下拉刷新");
                break;
        }
    }
}
