/*
 * Shows the entries of a DrugListAdapterModel's list through a BaseAdapter for list views, using
 * the same list_item_drug row and the same fromType rule as DrugListAdapter. getView inflates a
 * row only when no recycled view is given, caches its seven text views in a holder kept as the
 * view's tag, and then fills them for the requested position. Each call also sets a fresh click
 * listener that passes this adapter and the bound position to the listener set through
 * setOnRecyclerViewItemClickListener.
 */
package com.neusoft.healthcarebao.drug.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.drug.list.models.DrugListAdapterModel;
import com.neusoft.healthcarebao.drug.list.models.RegisterInfoModel;
import com.neusoft.sysucc.app.patient.R;

public class DrugListNewAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    private DrugListAdapterModel mDatas;

    private OnRecyclerViewItemClickListener listener;

    public DrugListNewAdapter(Context context, DrugListAdapterModel datas) {
        mContext = context;
        mDatas = datas;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.getList().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw list element; callers must cast it, as getView does.
        return mDatas.getList().get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The position itself serves as the row id, so ids follow positions.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        DrugListNewHolder mHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are looked up once.
        if(convertView == null){
            mHolder = new DrugListNewHolder();
            convertView = mInflater.inflate(R.layout.list_item_drug,null);
            mHolder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            mHolder.tv_time_content = (TextView)convertView.findViewById(R.id.tv_time_content);
            mHolder.tv_dept = (TextView)convertView.findViewById(R.id.tv_dept);
            mHolder.tv_in_time = (TextView)convertView.findViewById(R.id.tv_in_time);
            mHolder.tv_in_time_content = (TextView)convertView.findViewById(R.id.tv_in_time_content);
            mHolder.tv_out_time = (TextView)convertView.findViewById(R.id.tv_out_time);
            mHolder.tv_out_time_content = (TextView)convertView.findViewById(R.id.tv_out_time_content);
            // Storing the holder as the tag lets reused rows skip the view lookups.
            convertView.setTag(mHolder);
        }else{
            mHolder = (DrugListNewHolder)convertView.getTag();
        }
        // Elements must be RegisterInfoModel, or this cast throws.
        RegisterInfoModel model = (RegisterInfoModel)mDatas.getList().get(i);

        String fromType = mDatas.getFromType();
        //0门急诊，1住院
        if("0".equals(fromType)){
            mHolder.tv_time_content.setText(""+model.getInDate());
            mHolder.tv_dept.setText(""+model.getDeptName());
            mHolder.tv_time.setVisibility(View.VISIBLE);
            mHolder.tv_time_content.setVisibility(View.VISIBLE);
            mHolder.tv_in_time.setVisibility(View.GONE);
            mHolder.tv_in_time_content.setVisibility(View.GONE);
            mHolder.tv_out_time.setVisibility(View.GONE);
            mHolder.tv_out_time_content.setVisibility(View.GONE);
        }else{
            mHolder.tv_in_time_content.setText(""+model.getInDate());
            mHolder.tv_out_time_content.setText(""+model.getOutDate());
            mHolder.tv_dept.setText(""+model.getDeptName());
            mHolder.tv_time.setVisibility(View.GONE);
            mHolder.tv_time_content.setVisibility(View.GONE);
            mHolder.tv_in_time.setVisibility(View.VISIBLE);
            mHolder.tv_in_time_content.setVisibility(View.VISIBLE);
            mHolder.tv_out_time.setVisibility(View.VISIBLE);
            mHolder.tv_out_time_content.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind and captures i, so a reused row reports the
        // position it was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(DrugListNewAdapter.this,i);
            }
        });

        return convertView;
    }

    private class DrugListNewHolder{
        TextView tv_time;
        TextView tv_time_content;
        TextView tv_in_time;
        TextView tv_in_time_content;
        TextView tv_out_time;
        TextView tv_out_time_content;
        TextView tv_dept;
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        // Only one listener is kept; a later call replaces it.
        this.listener = listener;
    }

    /**
     * 定义回调接口
     */
    public interface OnRecyclerViewItemClickListener{
        public void onItemClicked(DrugListNewAdapter adapter, int postion);
    }
}
