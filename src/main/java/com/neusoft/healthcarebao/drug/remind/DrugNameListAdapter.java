/*
 * Renders PillModel rows as a drug name with a check image that reflects each model's isChoose
 * flag. Selection lives in the models, not in the adapter: the click listener changes the flags
 * and calls notifyDataSetChanged, and binding only reads them. The list passed in is kept as is,
 * so the owner refills it in place.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.drug.remind.models.PillModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class DrugNameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<PillModel> mDatas;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;


    public DrugNameListAdapter(Context context, ArrayList<PillModel> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because the RecyclerView
        // adds the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_drug_name, parent, false);
        return new DrugNameListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PillModel model = mDatas.get(position);

        DrugNameListHolder viewHolder = (DrugNameListHolder) holder;

        // The "" prefix turns a null name into the text "null" instead of failing.
        viewHolder.tv_drug_name.setText(""+model.getDrugName());
        // Both branches set an image because a recycled holder keeps its last image; circular02
        // marks the chosen row and circular01 all others.
        if(model.isChoose()){
            viewHolder.iv_check.setImageResource(R.drawable.circular02);
        }else{
            viewHolder.iv_check.setImageResource(R.drawable.circular01);
        }
    }

    /**
     * ViewHolder对象类
     */
    private class DrugNameListHolder extends RecyclerView.ViewHolder {

        TextView tv_drug_name;
        LinearLayout lly_drug_item;
        ImageView iv_check;

        private DrugNameListHolder(View itemView) {
            super(itemView);

            tv_drug_name = (TextView) itemView.findViewById(R.id.tv_drug_name);
            lly_drug_item = (LinearLayout) itemView.findViewById(R.id.lly_drug_item);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);

            // The whole row is clickable. A listener must be set before any click, since it is
            // called without a null check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time so it matches the current data;
                    // RecyclerView reports NO_POSITION (-1) for a row being removed.
                    listener.onItemClicked(DrugNameListAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so any change the owner makes to it must be
        // followed by a notify call.
        return mDatas.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(DrugNameListAdapter adapter, int index);
    }

}
