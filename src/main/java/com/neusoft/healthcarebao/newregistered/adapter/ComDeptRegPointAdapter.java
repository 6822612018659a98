/*
 * Shows one row per ComRegPointModel with its timestemp, its remainder count and a shared fee. The
 * fee string is given once at construction and formatted to two decimals on every bind. A row tap
 * passes its adapter position to the registered listener. The data list is the caller's instance,
 * so the caller must notify after changing it.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.newregistered.models.ComRegPointModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ComDeptRegPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<ComRegPointModel> mDatas;
    private Context mContext;
    private OnRecyclerViewItemClickListener listener;
    /**
     * The same fee appears on every row. Since it is fixed at construction, a different fee needs
     * a new adapter.
     */
    private String mRegFee;

    public ComDeptRegPointAdapter(Context context, ArrayList<ComRegPointModel> data, String regFee) {
        this.mContext = context;
        this.mDatas = data;
        mInflater = LayoutInflater.from(context);
        mRegFee = regFee;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.list_item_com_regpoint, parent, false);
        return new ComDeptRegPointHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComRegPointModel model = mDatas.get(position);
        // The cast holds because onCreateViewHolder only creates ComDeptRegPointHolder.
        ComDeptRegPointHolder viewHolder = (ComDeptRegPointHolder) holder;

        // Appending an empty string turns the value into text, so setText never receives it as a
        // resource id.
        viewHolder.tv_timestemp.setText(model.getTimestemp() + "");
        viewHolder.tv_remainder.setText("余号: " + model.getRemainder());
        // Example: a fee of "12.5" shows as ¥ 12.50, and a null fee shows as ¥ 0.00.
        viewHolder.tv_regFee.setText("¥ " + getValueOfNumStr(mRegFee));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class ComDeptRegPointHolder extends RecyclerView.ViewHolder {
        TextView tv_timestemp;
        TextView tv_remainder;
        TextView tv_regFee;

        private ComDeptRegPointHolder(View itemView) {
            super(itemView);
            tv_timestemp = (TextView) itemView.findViewById(R.id.tv_timestemp);
            tv_remainder = (TextView) itemView.findViewById(R.id.tv_remainder);
            tv_regFee = (TextView) itemView.findViewById(R.id.tv_regFee);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so it must be set before rows
                    // can be tapped.
                    listener.onItemClicked(ComDeptRegPointAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(ComDeptRegPointAdapter adapter, int position);
    }


    /**
     * A null input is treated as "0" and gives "0.00". A parsable number is formatted with exactly
     * two decimals, so "7" gives "7.00". If parsing fails, the exception is swallowed and the
     * initial "0" is returned, without decimals.
     */
    private String getValueOfNumStr(String numStr) {
        float mony = 0.0f;
        DecimalFormat decimalFormat;
        String returnmony = "0";
        try {
            if (numStr == null) {
                numStr = "0";
            }
            mony = Float.parseFloat(numStr);
            decimalFormat = new DecimalFormat("0.00");
            returnmony = decimalFormat.format(mony);
        } catch (Exception e) {
        }
        return returnmony;
    }
}
