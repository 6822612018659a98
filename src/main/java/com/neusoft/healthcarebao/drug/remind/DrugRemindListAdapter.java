/*
 * Renders reminder rows from a list owned by the caller. Each row shows the drug name, frequency,
 * begin–end date range and optional notes. Clicks on a row's edit area and long presses on the row
 * are forwarded with the current adapter position to a single listener, which must be set before
 * any row is clicked.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.drug.remind.models.QueryPPRInfoModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class DrugRemindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<QueryPPRInfoModel> mDatas;

    public DrugRemindListAdapter(Context context, ArrayList<QueryPPRInfoModel> datas) {
        mContext = context;
        // Stored by reference, so the owner's changes to the list appear after it calls a notify
        // method.
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout params come from the
        // RecyclerView and the RecyclerView itself attaches the view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_drug_remind, parent, false);
        final DrugRemindListHolder holder = new DrugRemindListHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QueryPPRInfoModel model = mDatas.get(position);
        DrugRemindListHolder viewHolder = (DrugRemindListHolder) holder;
        viewHolder.tv_drug_name.setText(""+model.getPillName());
        viewHolder.tv_pinci.setText(""+model.getFrequencyName());
        // Shows only the first 10 characters of each time; both times must be non-null and at
        // least that long, or binding throws.
        viewHolder.tv_time.setText(model.getBeginTime().substring(0,10) + " --- " + model.getEndTime().substring(0,10));
        if (TextUtils.isEmpty(model.getNotes())) {
            // Both branches set visibility because holders are recycled. INVISIBLE keeps the
            // remark's space, so rows stay the same height.
            viewHolder.tv_remark.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText("备注:" + model.getNotes());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Null until `setOnRecyclerViewItemClickListener` is called; the holder's click handlers call
     * it without a check.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * Item点击事件
         *
         * @param adapter
         * @param position
         */
        void onItemClicked(DrugRemindListAdapter adapter, int position);

        /**
         * 编辑按钮事件
         *
         * @param adapter
         * @param position
         */
        void onEditClicked(DrugRemindListAdapter adapter, int position);

        /**
         * 长按事件
         *
         * @param adapter
         * @param position
         */
        void onItemLongClicked(DrugRemindListAdapter adapter, int position);
    }

    //-----------------------------------------------------------------------------------------------
    // ViewHolder
    //-------------------------------------------------------------------------------------------------
    private class DrugRemindListHolder extends RecyclerView.ViewHolder {
        TextView tv_drug_name;
        TextView tv_pinci;
        TextView tv_time;
        TextView tv_remark;
        LinearLayout lly_edit;

        private DrugRemindListHolder(final View itemView) {
            super(itemView);
            tv_drug_name = (TextView) itemView.findViewById(R.id.tv_drug_name);
            tv_pinci = (TextView) itemView.findViewById(R.id.tv_pinci);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            lly_edit = (LinearLayout) itemView.findViewById(R.id.lly_edit);

            lly_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after list changes. It can be `NO_POSITION` (-1) during a
                    // pending layout update.
                    listener.onEditClicked(DrugRemindListAdapter.this, getAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClicked(DrugRemindListAdapter.this, getAdapterPosition());
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // event may still run.
                    return false;
                }
            });
        }
    }
}
