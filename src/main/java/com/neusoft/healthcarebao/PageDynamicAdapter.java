/*
 * Fills a RecyclerView with MenuModel entries, choosing between two item layouts by position
 * parity: even positions use the left layout and odd positions the right. Each bound row shows an
 * icon looked up from the page number and the entry's fun code, a title, and a subtitle that is
 * hidden when the notes are empty. A bottom divider is hidden on the final row of entries. A tap
 * on any row is forwarded to the listener registered through setOnRecyclerViewItemClickListener,
 * together with the row's current position.
 */
package com.neusoft.healthcarebao;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.util.PageDynamicIconUtil;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class PageDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean hasLastLine = true;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnRecyclerViewItemClickListener listener;
    private ArrayList<MenuModel> mDatas;
    /**
     * Page number passed to PageDynamicIconUtil along with each entry's fun code, so the same code
     * can map to different icons on different pages.
     */
    private int mPageNum;

    public PageDynamicAdapter(Context ctx, int pageNum, ArrayList<MenuModel> datas) {
        this.mContext = ctx;
        this.mDatas = datas;
        this.mPageNum = pageNum;
        this.mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Only 0 and 1 ever arrive here, because getItemViewType returns nothing else.
        if (viewType == 0) {
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_page_left, parent, false);
        } else if (viewType == 1) {
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_page_right, parent, false);
        }
        return new PageDynamicHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuModel model = mDatas.get(position);
        PageDynamicHolder vh = (PageDynamicHolder) holder;
        vh.iv_icon.setImageResource(PageDynamicIconUtil.getImageByFunCode(mPageNum, model.getFunCode()));
        vh.tv_title.setText("" + model.getFuncName());
        if (TextUtils.isEmpty(model.getFunNotes())) {
            vh.tv_sub_title.setVisibility(View.GONE);
        } else {
            vh.tv_sub_title.setVisibility(View.VISIBLE);
            vh.tv_sub_title.setText("" + model.getFunNotes());
        }
        // Hides the divider on the last row of items. With 6 items, positions 5 and 4 (the final
        // pair) hide it. With 5 items, only position 4 hides it, and position 3 keeps its divider.
        if (position == mDatas.size() - 1) {
            vh.v_bottom_line.setVisibility(View.INVISIBLE);
        } else if (position == mDatas.size() - 2 && mDatas.size() % 2 == 0) {
            vh.v_bottom_line.setVisibility(View.INVISIBLE);
        } else {
            vh.v_bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions get type 0 (left layout) and odd positions get type 1 (right layout); for
        // example, position 3 gives 1.
        return (position % 2 == 0) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(PageDynamicAdapter adapter, int position);
    }

    private class PageDynamicHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_sub_title;
        View v_bottom_line;

        private PageDynamicHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            v_bottom_line = itemView.findViewById(R.id.v_bottom_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reports the holder's position at the moment of the click,
                    // not the position it had when bound, so it stays correct after items shift.
                    listener.onItemClicked(PageDynamicAdapter.this, PageDynamicHolder.this.getAdapterPosition());
                }
            });
        }
    }

}
