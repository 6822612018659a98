/*
 * Shows the entries of a DrugListAdapterModel's list in a RecyclerView, one list_item_drug row
 * each. Each bind reads the model's fromType and shows either a single time plus department, or an
 * in-time and out-time pair plus department. The holder finds its seven text views once and sends
 * row taps, with the current adapter position, to the listener set through
 * setOnRecyclerViewItemClickListener. The count and the rows are read from the model's list on
 * every call, so changes to that list appear after a notify call.
 */
package com.neusoft.healthcarebao.drug.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.drug.list.models.DrugListAdapterModel;
import com.neusoft.healthcarebao.drug.list.models.RegisterInfoModel;
import com.neusoft.sysucc.app.patient.R;

public class DrugListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;

    private DrugListAdapterModel mDatas;

    private OnRecyclerViewItemClickListener listener;

    public DrugListAdapter(Context context, DrugListAdapterModel datas) {
        mContext = context;
        mDatas = datas;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_drug,parent,false);
        return new DrugListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Elements of the model's list are cast to RegisterInfoModel, so the list must hold only
        // that type or binding throws ClassCastException.
        RegisterInfoModel model = (RegisterInfoModel)mDatas.getList().get(position);
        String fromType = mDatas.getFromType();
        DrugListHolder viewHolder = (DrugListHolder)holder;
        //0门急诊，1住院
        if("0".equals(fromType)){
            // Concatenating with an empty string turns any value into text, so a null date or
            // department shows as the word null rather than throwing.
            viewHolder.tv_time_content.setText(""+model.getInDate());
            viewHolder.tv_dept.setText(""+model.getDeptName());
            // Both branches set the visibility of all six time views because holders are reused: a
            // row last bound in the other mode would otherwise keep its old visible fields.
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_time_content.setVisibility(View.VISIBLE);
            viewHolder.tv_in_time.setVisibility(View.GONE);
            viewHolder.tv_in_time_content.setVisibility(View.GONE);
            viewHolder.tv_out_time.setVisibility(View.GONE);
            viewHolder.tv_out_time_content.setVisibility(View.GONE);
        }else{
            viewHolder.tv_in_time_content.setText(""+model.getInDate());
            viewHolder.tv_out_time_content.setText(""+model.getOutDate());
            viewHolder.tv_dept.setText(""+model.getDeptName());
            viewHolder.tv_time.setVisibility(View.GONE);
            viewHolder.tv_time_content.setVisibility(View.GONE);
            viewHolder.tv_in_time.setVisibility(View.VISIBLE);
            viewHolder.tv_in_time_content.setVisibility(View.VISIBLE);
            viewHolder.tv_out_time.setVisibility(View.VISIBLE);
            viewHolder.tv_out_time_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; the list itself must not be null.
        return mDatas.getList().size();
    }

    private class DrugListHolder extends RecyclerView.ViewHolder{
        TextView tv_time;
        TextView tv_time_content;
        TextView tv_in_time;
        TextView tv_in_time_content;
        TextView tv_out_time;
        TextView tv_out_time_content;
        TextView tv_dept;

        private DrugListHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_time_content = (TextView) itemView.findViewById(R.id.tv_time_content);
            tv_dept = (TextView) itemView.findViewById(R.id.tv_dept);
            tv_in_time = (TextView) itemView.findViewById(R.id.tv_in_time);
            tv_in_time_content = (TextView) itemView.findViewById(R.id.tv_in_time_content);
            tv_out_time = (TextView) itemView.findViewById(R.id.tv_out_time);
            tv_out_time_content = (TextView) itemView.findViewById(R.id.tv_out_time_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reports the row's position at click time rather than the
                    // index it was bound with, so the listener gets the current index into the
                    // model's list.
                    listener.onItemClicked(DrugListAdapter.this,getAdapterPosition());
                }
            });
        }
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    /**
     * 定义回调接口
     */
    public interface OnRecyclerViewItemClickListener{
        public void onItemClicked(DrugListAdapter adapter, int postion);
    }
}
