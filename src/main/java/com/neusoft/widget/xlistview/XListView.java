/*
 * Extends the pull-to-refresh list with a footer that loads the next page. Refresh events come
 * through the parent's OnRefreshListener, which setXListViewListener adapts. A load-more starts
 * either from a footer click or from the list coming to rest with the footer as its last visible
 * row. Both paths go through startLoadMore, where pullLoadEnable and loadingMore block repeated or
 * unwanted loads until stopLoadMore or disabling resets them.
 */
package com.neusoft.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.PullRefreshListView;

/**
 * 下拉刷新、上拉加载更多的列表：下拉刷新沿用 PullRefreshListView（IXListViewListener.onRefresh，
 * 加载完调用 stopRefresh()）；打开上拉加载（setPullLoadEnable(true)）后，滑到底部或点底部的"查看更多"
 * 即加载下一页（onLoadMore），加载完调用 stopLoadMore()。头部是第一个 header、底部是 footer，
 * 所以点击位置比数据下标大 1。
 */
public class XListView extends PullRefreshListView {

    /**
     * onRefresh is relayed from a pull refresh, and onLoadMore is called from startLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final View footView;
    private final TextView footHint;
    private final ProgressBar footProgress;

    private IXListViewListener listener;
    private boolean pullLoadEnable;
    /**
     * True from startLoadMore until stopLoadMore. It blocks repeated triggers from clicks and
     * scrolling. Disabling load-more also clears it.
     */
    private boolean loadingMore;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        footHint = (TextView) footView.findViewById(R.id.xlistview_footer_hint);
        footProgress = (ProgressBar) footView.findViewById(R.id.xlistview_footer_progress);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is not selectable and always comes after every data row.
        addFooterView(footView, null, false);
        // Load-more starts switched off, with the footer hidden.
        setPullLoadEnable(false);
    }

    public void setXListViewListener(final IXListViewListener listener) {
        this.listener = listener;
        // The wrapper calls the given listener directly, so a pull refresh needs a non-null
        // listener here.
        setonRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * 打开或关闭上拉加载；关闭时底部隐藏。
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            footView.setVisibility(View.VISIBLE);
            footHint.setVisibility(View.VISIBLE);
            // Enabling again while a load is still running keeps showing the loading text and
            // progress.
            footHint.setText(loadingMore ? "正在加载..." : "查看更多");
            footProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        } else {
            // Disabling drops the running load. A later stopLoadMore then does nothing, and the
            // next enable shows the idle hint.
            loadingMore = false;
            footView.setVisibility(View.GONE);
            footHint.setVisibility(View.GONE);
            footProgress.setVisibility(View.GONE);
        }
    }

    /** 刷新结束：收起头部 */
    public void stopRefresh() {
        onRefreshComplete();
    }

    /** 加载更多结束：底部回到"查看更多" */
    public void stopLoadMore() {
        // Does nothing when no load is running, so repeated calls are harmless.
        if (loadingMore) {
            loadingMore = false;
            footProgress.setVisibility(View.GONE);
            footHint.setText("查看更多");
        }
    }

    /** 头部显示的最近更新时间 */
    public void setRefreshTime(String time) {
        // onRefreshComplete, which stopRefresh calls, overwrites this text with the current time.
        // To keep a given time, call this after stopRefresh.
        lastUpdatedText.setText("最近更新：" + time);
    }

    private void startLoadMore() {
        // A load cannot start while load-more is off, while a load is already running, or while a
        // pull refresh is running.
        if (!pullLoadEnable || loadingMore || isRefreshing()) {
            return;
        }
        loadingMore = true;
        footProgress.setVisibility(View.VISIBLE);
        footHint.setText("正在加载...");
        // The loading state is set even without a listener, so the footer stays in loading until
        // stopLoadMore or disabling.
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * getCount includes the header and the footer. With no data rows, the count is 2, which is not
     * more than 1 + 1, so an empty list never loads by itself. Otherwise the last check is true
     * when the footer is the last visible position.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部（最后一行是 footer）时自动加载下一页
        if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }
}
