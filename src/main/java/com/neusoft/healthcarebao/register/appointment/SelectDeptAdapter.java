/*
 * Lists department entries as tappable rows in a RecyclerView and draws a name in fake bold when
 * its flag is "1". Each tap is passed as an adapter position to the single listener set from
 * outside. The adapter holds the caller's list itself, so the caller edits that list and then
 * calls notifyDataSetChanged to redraw.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.zszl.dto.DeptDto;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class SelectDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * This is the same list object the caller passed in, so the caller's later edits appear after
     * a notify call.
     */
    private ArrayList<DeptDto> mDatas;
    private RecycleItemClickListener listener;

    public SelectDeptAdapter(Context mContext,ArrayList<DeptDto> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.register_common_list_item_title_with_arrow,parent,false);
        return new SelectDeptViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeptDto dto = mDatas.get(position);
        SelectDeptViewHolder viewHolder = (SelectDeptViewHolder) holder;
        viewHolder.name.setText(dto.getName());

        // Both branches set the weight on purpose: a recycled holder keeps the previous row's
        // paint, so a plain row could otherwise stay bold. A null flag counts as not bold.
        if ("1".equals(dto.getIsBold())) {
            setTextBold(viewHolder.name, true);
        } else {
            setTextBold(viewHolder.name, false);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Registers itself as the click handler of the whole row, so a tap anywhere on the row reaches
     * onClick.
     */
    class SelectDeptViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView name;
        public SelectDeptViewHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens, not when the row was bound, so it
            // matches the row as it is now laid out.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public void setRecycleItemClickListener(RecycleItemClickListener mRecycleItemClickListener) {
        listener = mRecycleItemClickListener;
    }

    public interface RecycleItemClickListener{
        public void onItemClick(int position);
    }
    /**
     * Applies synthetic bold through the view's Paint instead of changing the typeface. A null
     * view or null paint does nothing, and any error thrown is swallowed.
     */
    public void setTextBold(TextView textView, boolean isBold) {
        try {
            if (textView != null) {
                Paint paint = textView.getPaint();
                if (paint != null) {
                    paint.setFakeBoldText(isBold);
                }
            }
        } catch (Throwable e) {

        }
    }
}
