/*
 * Shows each CharModel's charName as one row of list_item_char. A tap passes the row's adapter
 * position to a registered listener. The data list is the caller's own instance, read on each
 * bind, so the caller must notify after changing it.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.newregistered.models.CharModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class CharAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * Not copied: items the owner adds to this list appear after a notify call.
     */
    private ArrayList<CharModel> mDatas;
    private Context mContext;
    private OnRecyclerViewItemClickListener listener;

    public CharAdapter(Context context, ArrayList<CharModel> data) {
        this.mContext = context;
        this.mDatas = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflation is attached to the parent only for its layout parameters; the RecyclerView
        // adds the row itself.
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.list_item_char, parent, false);
        return new CharHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CharModel model = mDatas.get(position);
        // The cast holds because onCreateViewHolder only ever creates CharHolder.
        CharHolder viewHolder = (CharHolder) holder;
        viewHolder.tv_char.setText(model.getCharName());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class CharHolder extends RecyclerView.ViewHolder {
        TextView tv_char;

        private CharHolder(View itemView) {
            super(itemView);
            tv_char = (TextView) itemView.findViewById(R.id.tv_char);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // getAdapterPosition reflects the holder's current position rather than the
                    // one it was bound at. The listener is called without a null check, so it must
                    // be set before any row can be tapped.
                    listener.onItemClicked(CharAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(CharAdapter adapter, int position);
    }

}
