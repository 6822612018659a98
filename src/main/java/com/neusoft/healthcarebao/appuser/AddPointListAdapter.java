/*
 * Binds AddPointItem rows into list_view_add_point views for a RecyclerView. It reads from the
 * list it was given, so changes the owner makes to that list in place show after a notify. Each
 * holder reports taps to the single listener set through setOnRecyclerViewItemClickListener and
 * passes the row position.
 */
package com.neusoft.healthcarebao.appuser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.List;

public class AddPointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed, not a copy, so getItemCount and the binding
     * read it live.
     */
    private List<AddPointItem> mData;
    private Context mContext;

    private OnRecyclerViewItemClickListener listener;

    // 定义一个接口对象
    public interface OnRecyclerViewItemClickListener
    {
        void onItemClicked(AddPointListAdapter adapter, int position);
    }

    public AddPointListAdapter(Context context, ArrayList<AddPointItem> data) {
        mContext = context;
        mData = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_view_add_point, parent, false);
        return new AddPointListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddPointItem dto = mData.get(position);
        // The cast holds because onCreateViewHolder only ever creates an AddPointListHolder.
        AddPointListHolder viewHolder = (AddPointListHolder) holder;
        viewHolder.add_patient_name.setText(dto.getName());
        viewHolder.add_dept_name.setText(dto.getDept_Name());
        viewHolder.add_doc_name.setText(dto.getDoct_Name());
        viewHolder.add_patient_cardno.setText(dto.getIc_CardNo());
        viewHolder.add_time.setText(dto.getApply_Time());
        viewHolder.add_state.setText(dto.getStatus());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class AddPointListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView add_patient_name, add_patient_cardno, add_doc_name, add_dept_name, add_time, add_state;

        private AddPointListHolder(View itemView) {
            super(itemView);
            add_patient_name=(TextView)itemView.findViewById(R.id.add_patient_name);
            add_patient_cardno=(TextView)itemView.findViewById(R.id.add_patient_cardno);
            add_doc_name=(TextView)itemView.findViewById(R.id.add_doc_name);
            add_dept_name=(TextView)itemView.findViewById(R.id.add_dept_name);
            add_time=(TextView)itemView.findViewById(R.id.add_time);
            add_state=(TextView)itemView.findViewById(R.id.add_state);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's position at the moment of the tap. The listener
            // is called with no null check, so it must be set before any row can be tapped.
            listener.onItemClicked(AddPointListAdapter.this,getAdapterPosition());
        }
    }

    /**
     * 给条目设置监听器
     * @param listener
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
