/*
 * Turns RecyclerView scroll callbacks into one onLoadMore() call each time the list comes to rest
 * at its end. onScrolled stores the direction of the latest scroll step in a flag.
 * onScrollStateChanged reads that flag only when scrolling goes idle. The result depends on
 * RecyclerView delivering the scroll steps before the idle state change.
 */
package com.neusoft.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表上拉到底时回调 onLoadMore()，用于分页加载下一页。
 * 只在手指向上滑动、列表停下且最后一项（LoadMoreWrapper 的底部项）完全可见时触发。
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Holds the sign of the most recent dy. It keeps its value after scrolling stops, until the
     * next onScrolled call.
     */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Only LinearLayoutManager and its subclasses are checked. With any other layout
            // manager, onLoadMore is never called.
            if (manager instanceof LinearLayoutManager) {
                int lastItemPosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // On an empty list, findLastCompletelyVisibleItemPosition returns -1, and
                // itemCount - 1 is also -1. The itemCount > 0 test keeps that match from firing a
                // load.
                if (itemCount > 0 && lastItemPosition == itemCount - 1) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means the content moved up, that is, the finger swiped upward. A call with
        // dy 0 clears the flag.
        isSlidingUpward = dy > 0;
    }

    /**
     * 加载下一页
     */
    public abstract void onLoadMore();
}
