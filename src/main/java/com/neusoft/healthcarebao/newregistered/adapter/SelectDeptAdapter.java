/*
 * Binds a caller-owned list of department models to RecyclerView rows. Each row shows the
 * department name and, when the model is flagged as a header, a one-letter heading cut from its
 * pinyin. The list size sets the row count, and a position indexes the same list. Row taps go to
 * the registered listener with the adapter and the row's current position, so the caller can look
 * the model up again in its own list.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.newregistered.models.DeptModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class SelectDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<DeptModel> mDatas;

    private OnRecyclerViewItemClickListener listener;
    private Context mContext;

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(SelectDeptAdapter adapter, int position);
    }

    public SelectDeptAdapter(Context context, ArrayList<DeptModel> datas) {
        mContext = context;
        // The list is kept by reference, not copied, so the caller's later changes show once the
        // caller notifies the RecyclerView.
        mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_select_type, parent, false);
        SelectTypeHolder holder = new SelectTypeHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DeptModel model = mDatas.get(position);

        final SelectTypeHolder viewHolder = (SelectTypeHolder) holder;

        // 处理问题首字母显示
        if (model.isHeader()) {
            // Rows are recycled, so both branches set visibility; without the GONE branch a reused
            // header row would keep its letter on a non-header item.
            viewHolder.tv_head.setVisibility(View.VISIBLE);
            // substring(0, 1) takes the first character, e.g. pinyin "erke" gives "e", so a header
            // model needs a non-empty pinyin.
            viewHolder.tv_head.setText(model.getPinyin().substring(0, 1));
        }
        else {
            viewHolder.tv_head.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(model.getName());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义ViewHolder
     */
    private class SelectTypeHolder extends RecyclerView.ViewHolder {

        TextView tv_head;
        TextView tv_name;
        TextView v_line;

        private SelectTypeHolder(View itemView) {
            super(itemView);
            tv_head = (TextView) itemView.findViewById(R.id.tv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            v_line = (TextView) itemView.findViewById(R.id.v_line);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at tap time, which can differ
                    // from the position it was bound with.
                    listener.onItemClicked(SelectDeptAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Set this before rows can be tapped, because the click handlers call the listener directly.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
