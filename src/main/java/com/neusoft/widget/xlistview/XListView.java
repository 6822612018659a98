package com.neusoft.widget.xlistview;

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

/**
 * 下拉刷新、上拉加载更多的列表。
 * 列表在顶部时下拉露出头部，拉过头部高度后松手即刷新（IXListViewListener.onRefresh），加载完调用 stopRefresh()；
 * 打开上拉加载（setPullLoadEnable(true)）后，滑到底部或点底部的"查看更多"即加载下一页（onLoadMore），
 * 加载完调用 stopLoadMore()。头部是第一个 header、底部是 footer，所以点击位置比数据下标大 1。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    /** 手指移动距离与头部露出距离之比 */
    private static final int RATIO = 2;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final View headView;
    private final TextView tipsText;
    private final TextView lastUpdatedText;
    private final ProgressBar headProgress;
    private final int headContentHeight;

    private final View footView;
    private final TextView footHint;
    private final ProgressBar footProgress;

    private IXListViewListener listener;
    private int state = DONE;
    private boolean isRecorded;
    private int startY;
    private int firstItemIndex;
    private boolean pullLoadEnable;
    private boolean loadingMore;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headView = inflater.inflate(R.layout.pull_refresh_header, this, false);
        tipsText = (TextView) headView.findViewById(R.id.pull_refresh_tips);
        lastUpdatedText = (TextView) headView.findViewById(R.id.pull_refresh_time);
        headProgress = (ProgressBar) headView.findViewById(R.id.pull_refresh_progress);
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headContentHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -headContentHeight, 0, 0);
        addHeaderView(headView, null, false);

        footView = inflater.inflate(R.layout.xlistview_footer, this, false);
        footHint = (TextView) footView.findViewById(R.id.xlistview_footer_hint);
        footProgress = (ProgressBar) footView.findViewById(R.id.xlistview_footer_progress);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footView, null, false);
        setPullLoadEnable(false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 打开或关闭上拉加载；关闭时底部隐藏。
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            footView.setVisibility(View.VISIBLE);
            footHint.setVisibility(View.VISIBLE);
            footHint.setText(loadingMore ? "正在加载..." : "查看更多");
            footProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        } else {
            loadingMore = false;
            footView.setVisibility(View.GONE);
            footHint.setVisibility(View.GONE);
            footProgress.setVisibility(View.GONE);
        }
    }

    /** 刷新结束：收起头部 */
    public void stopRefresh() {
        if (state != DONE) {
            state = DONE;
            changeHeaderViewByState();
        }
    }

    /** 加载更多结束：底部回到"查看更多" */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footProgress.setVisibility(View.GONE);
            footHint.setText("查看更多");
        }
    }

    /** 头部显示的最近更新时间 */
    public void setRefreshTime(String time) {
        lastUpdatedText.setText("最近更新：" + time);
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loadingMore || state == REFRESHING) {
            return;
        }
        loadingMore = true;
        footProgress.setVisibility(View.VISIBLE);
        footHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItemIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部（最后一行是 footer）时自动加载下一页
        if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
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
                if (state != REFRESHING && isRecorded) {
                    int pulled = (tempY - startY) / RATIO;
                    if (pulled <= 0) {
                        if (state != DONE) {
                            state = DONE;
                            changeHeaderViewByState();
                        }
                    } else {
                        setSelection(0);
                        state = pulled >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                        changeHeaderViewByState();
                        headView.setPadding(0, pulled - headContentHeight, 0, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    changeHeaderViewByState();
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (state == PULL_TO_REFRESH) {
                    state = DONE;
                    changeHeaderViewByState();
                }
                isRecorded = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void changeHeaderViewByState() {
        switch (state) {
            case PULL_TO_REFRESH:
                headProgress.setVisibility(View.GONE);
                tipsText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                headProgress.setVisibility(View.GONE);
                tipsText.setText("松开刷新");
                break;
            case REFRESHING:
                headView.setPadding(0, 0, 0, 0);
                headProgress.setVisibility(View.VISIBLE);
                tipsText.setText("正在刷新...");
                break;
            case DONE:
            default:
                headView.setPadding(0, -headContentHeight, 0, 0);
                headProgress.setVisibility(View.GONE);
                tipsText.setText("下拉刷新");
                break;
        }
    }
}
