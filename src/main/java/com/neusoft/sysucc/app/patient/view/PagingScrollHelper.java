/*
 * Wraps a single PagerSnapHelper, and setUpRecyclerView attaches it, so one helper instance serves
 * one RecyclerView at a time.
 */
package com.neusoft.sysucc.app.patient.view;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让横向 RecyclerView 按整页滑动，松手后停在某一项上。
 */
public class PagingScrollHelper {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public void setUpRecyclerView(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
    }
}
