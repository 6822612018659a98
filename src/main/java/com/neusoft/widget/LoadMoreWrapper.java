/*
 * Wraps another RecyclerView adapter and appends exactly one footer row after its items. Every
 * call checks the position or the holder type. It then either handles the footer itself or passes
 * the call to the wrapped adapter, whose positions stay unchanged. setLoadState writes the shared
 * loadState field and rebinds every row, and the footer reads that field each time it is bound.
 */
package com.neusoft.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 给 RecyclerView 的适配器在末尾加一个“加载更多”底部项，按 setLoadState 的状态显示：
 * 1 正在加载，2 加载完成（底部项隐藏），3 没有更多了。原适配器的数据位置不变。
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;

    /**
     * The wrapped adapter must never use this view type. If it did, its rows would be inflated as
     * footers.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter adapter;
    /**
     * Starts as LOADING_COMPLETE, so the footer is hidden until setLoadState is called.
     */
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the wrapped count. With 10 wrapped items, position
        // 10 is the footer and positions 0 to 9 go to the wrapped adapter.
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This branch is chosen by holder class, not by position. It relies on onCreateViewHolder
        // creating a FootViewHolder only for TYPE_FOOTER.
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            switch (loadState) {
                case LOADING:
                    footViewHolder.itemView.setVisibility(View.VISIBLE);
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setText("正在加载...");
                    break;
                case LOADING_END:
                    footViewHolder.itemView.setVisibility(View.VISIBLE);
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setText("没有更多了");
                    break;
                case LOADING_COMPLETE:
                default:
                    // Any unknown state also hides the footer. The row is still an item, because
                    // getItemCount always counts it.
                    footViewHolder.itemView.setVisibility(View.GONE);
                    break;
            }
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is always one more than the wrapped count. An empty wrapped adapter still
        // yields a footer at position 0.
        return adapter.getItemCount() + 1;
    }

    /**
     * 设置底部项状态并刷新列表
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The wrapper registers no observer on the wrapped adapter. Changes to the wrapped data
        // show only after a notify call on this wrapper.
        notifyDataSetChanged();
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView tvLoading;

        FootViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            tvLoading = (TextView) itemView.findViewById(R.id.tv_loading);
        }
    }
}
