/*
 * Displays a list of RecipeRemindModel entries in a RecyclerView, one prescription_remind_item row
 * per entry. The adapter keeps the caller's list itself rather than a copy, so the caller changes
 * that list and then notifies the adapter for rows to update, and getItemCount reads its size on
 * every call. Each bound row shows pharmacy and window in one field, then a number and a state
 * text.
 */
package com.neusoft.healthcarebao.prescription;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.prescription.model.RecipeRemindModel;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class PrescriptionRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<RecipeRemindModel> mDatas;
    private OnRecyclerViewItemClickListener listener;

    public PrescriptionRemindAdapter(Context context, ArrayList<RecipeRemindModel> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView adds the row itself, while parent still
        // supplies the row's layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.prescription_remind_item, parent, false);
        PrescriptionRemindHolder holder = new PrescriptionRemindHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecipeRemindModel vo = mDatas.get(position);
        PrescriptionRemindHolder viewHolder = (PrescriptionRemindHolder)holder;
        // Pharmacy and window are written side by side into the single department field.
        viewHolder.tv_dept.setText(vo.getPharmacy()+vo.getWindow());
        // The string concatenation turns any value into text, so setText receives a CharSequence
        // rather than the int resource-id overload, and a null value shows as the word null.
        viewHolder.tv_num.setText(""+vo.getNumber());
        viewHolder.tv_notes.setText(""+vo.getState_Explain());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's views once per inflated row so each bind only has to set text.
     */
    private class PrescriptionRemindHolder extends RecyclerView.ViewHolder {
        TextView tv_dept,tv_num,tv_notes;
        LinearLayout lly_wait_num;

        private PrescriptionRemindHolder(View itemView) {
            super(itemView);
            tv_dept = (TextView)itemView.findViewById(R.id.tv_dept);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
            tv_notes = (TextView)itemView.findViewById(R.id.tv_notes);
            lly_wait_num = (LinearLayout)itemView.findViewById(R.id.lly_wait_num);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the adapter and the position of the tapped row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(PrescriptionRemindAdapter adapter, int position);
    }
}
