/*
 * Shows DrugDetialModel items in a RecyclerView, one list_item_drug_detail row each, reading the
 * list passed in at construction. Each row shows the drug name and a line with usage, dose and
 * frequency; when notes exist, a label expands or collapses them. The item's isShow flag decides
 * that state. The label's click goes to the registered listener with the adapter position, and
 * DrugListDetailActivity's listener flips the flag and notifies, so the row rebinds.
 */
package com.neusoft.healthcarebao.drug.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.drug.list.models.DrugDetialModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class DrugListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;

    private ArrayList<DrugDetialModel> mDatas;

    private OnRecyclerViewItemClickListener listener;

    public DrugListDetailAdapter(Context context, ArrayList<DrugDetialModel> datas) {
        mContext = context;
        mDatas = datas;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_drug_detail,parent,false);
        return new DrugListDetailHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrugDetialModel model = mDatas.get(position);
        DrugListDetailHolder viewholder = (DrugListDetailHolder)holder;
        viewholder.tv_drug_name.setText(model.getDrugName());
        // For example usage "U", dose once 2, unit "mg" and frequency "F" give 用法:U  用量:次量2mg
        // 频次:F; null parts appear as the word null.
        viewholder.tv_drug_content.setText("用法:"+model.getUsage()+"  用量:次量"+model.getDoseOnce()+model.getDoseUnit()+"  频次:"+model.getFrequencyName());
        // Hides the label when there are no notes; otherwise shows it and fills the content text.
        if(TextUtils.isEmpty(model.getNotes())){
            viewholder.tv_drug_detail.setVisibility(View.GONE);
            viewholder.tv_drug_detail_content.setVisibility(View.GONE);
        }else{
            viewholder.tv_drug_detail.setVisibility(View.VISIBLE);
            viewholder.tv_drug_detail_content.setText(model.getNotes());
        }
        // Runs whether or not there are notes and sets the label text and content visibility: a
        // non-empty flag other than "0" means expanded, matching how the activity toggles it.
        if(!TextUtils.isEmpty(model.getIsShow()) && !"0".equals(model.getIsShow())){
            viewholder.tv_drug_detail.setText("点击收起");
            viewholder.tv_drug_detail_content.setVisibility(View.VISIBLE);
        }else{
            viewholder.tv_drug_detail.setText("点击详情");
            viewholder.tv_drug_detail_content.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so items the activity adds are counted once
        // it notifies.
        return mDatas.size();
    }

    private class DrugListDetailHolder extends RecyclerView.ViewHolder{
        TextView tv_drug_name;
        TextView tv_drug_content;
        TextView tv_drug_detail;
        TextView tv_drug_detail_content;

        private DrugListDetailHolder(View itemView) {
            super(itemView);
            tv_drug_name = (TextView)itemView.findViewById(R.id.tv_drug_name);
            tv_drug_content = (TextView)itemView.findViewById(R.id.tv_drug_content);
            tv_drug_detail = (TextView)itemView.findViewById(R.id.tv_drug_detail);
            tv_drug_detail_content = (TextView)itemView.findViewById(R.id.tv_drug_detail_content);
            // Only the detail label reacts to taps, not the whole row.
            tv_drug_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(DrugListDetailAdapter.this,getAdapterPosition());
                }
            });
        }
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 定义回调接口
     */
    public interface OnRecyclerViewItemClickListener{
        public void onItemClicked(DrugListDetailAdapter adapter,int postion);
    }
}
