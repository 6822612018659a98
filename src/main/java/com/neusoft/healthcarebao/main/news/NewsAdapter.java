/*
 * Adapts a caller-owned list of NewsModel to RecyclerView rows. Each row inflates item_news and
 * binds the title, a type label and the date, and taps are forwarded with the adapter and current
 * position to one optional listener. The list is held by reference, so the caller changes it and
 * then notifies the adapter.
 */
package com.neusoft.healthcarebao.main.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 公告资讯列表适配器：每条显示标题和发布日期，点击交给 OnRecyclerItemClickListener。
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<NewsModel> mDatas;
    private OnRecyclerItemClickListener listener;

    public NewsAdapter(Context context, ArrayList<NewsModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_news, viewGroup, false);
        return new NewsHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsHolder viewHolder = (NewsHolder) holder;
        NewsModel model = mDatas.get(position);
        viewHolder.tv_title.setText(model.getTitle());
        viewHolder.tv_date.setText(model.getPublishDate() == null ? "" : model.getPublishDate());
        // Only type "1" shows as 公告; any other value, including null, shows 健康科普.
        viewHolder.tv_type.setText("1".equals(model.getType()) ? "公告" : "健康科普");
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly
        // here.
        return mDatas.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    private class NewsHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_type;
        TextView tv_date;

        private NewsHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come before a listener is set are ignored.
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so it follows inserts and
                        // removes made since binding; it can be RecyclerView.NO_POSITION (-1)
                        // while a layout change is pending.
                        listener.onItemClicked(NewsAdapter.this, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClicked(NewsAdapter adapter, int position);
    }
}
