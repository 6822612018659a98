/*
 * Shows FrequencyItemModel rows in a RecyclerView, each with a count name, a content text and a
 * divider line. The adapter keeps the list it is given, not a copy, so the caller's changes show
 * after a notify call. Row clicks go to one registered listener with the row's adapter position.
 * setLastLine decides whether the final row hides its divider.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.drug.remind.models.FrequencyItemModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class DrugFrequencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<FrequencyItemModel> mDatas;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Defaults to true, so every row, the last included, shows its divider until
     * setLastLine(false) is called.
     */
    private boolean hasLastLine = true;

    public DrugFrequencyAdapter(Context context, ArrayList<FrequencyItemModel> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because the RecyclerView
        // adds the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_drug_frequency, parent, false);
        return new DrugFrequencyHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FrequencyItemModel model = mDatas.get(position);

        DrugFrequencyHolder viewHolder = (DrugFrequencyHolder) holder;
        // Concatenating with "" turns any return value into text, so a null shows as the word
        // "null" rather than failing.
        viewHolder.item_num.setText("" + model.getCountName());
        viewHolder.item_content.setText("" + model.getCountContent());

        // Example: with 3 items and hasLastLine false, only position 2 hides its line. The else
        // branch resets VISIBLE because a recycled holder may still carry GONE from an earlier
        // bind.
        if(position==mDatas.size()-1&&!hasLastLine){
            viewHolder.v_line.setVisibility(View.GONE);
        }else{
            viewHolder.v_line.setVisibility(View.VISIBLE);
        }


    }

    /**
     * ViewHolder对象类
     */
    private class DrugFrequencyHolder extends RecyclerView.ViewHolder {

        TextView item_num;
        TextView item_content;
        View v_line;

        private DrugFrequencyHolder(View itemView) {
            super(itemView);

            item_num = (TextView) itemView.findViewById(R.id.item_num);
            item_content = (TextView) itemView.findViewById(R.id.item_content);
            v_line = itemView.findViewById(R.id.v_line);

            // A listener must be set before any row is clicked, because it is called without a
            // null check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                                        public void onClick(View view) {
                    // The position is read at click time so it matches the current data;
                    // RecyclerView reports NO_POSITION (-1) for a row that is being removed.
                    listener.onItemClicked(DrugFrequencyAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(DrugFrequencyAdapter adapter, int index);
    }


    /**
     * 设置最后一条分割线
     *
     * @param isHave
     */
    public void setLastLine(boolean isHave) {
        // hasLastLine is read only in onBindViewHolder, so rows already on screen change only when
        // they are rebound, for example after notifyDataSetChanged.
        hasLastLine = isHave;
    }


}
