/*
 * Turns the invoice list into rows that show the date, invoice number and amount, and reports row
 * taps to one registered listener. It keeps the caller's list by reference, so rows the activity
 * adds appear after a notify. Each row holder sends its own tap together with the row's current
 * adapter position.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClinicFeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnRecyclerViewItemClickListener listener;

    private Context mContext;
    /**
     * The same list object the caller passed in; the adapter only reads it.
     */
    private List<GetInvoiceListDto> mData;

    public ClinicFeeListAdapter(Context context, ArrayList<GetInvoiceListDto> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_clinic_fee_list, parent, false);
        return new ClinicFeeListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetInvoiceListDto model = mData.get(position);
        ClinicFeeListHolder viewHolder=(ClinicFeeListHolder)holder;
        // Shows the first 10 characters of feeDate. A null or shorter value leaves whatever text
        // the recycled view already held.
        if(model.getFeeDate()!=null && model.getFeeDate().length()>=10){
            viewHolder.tv_date.setText(model.getFeeDate().substring(0,10));
        }
        viewHolder.tv_no.setText(model.getInvoiceNO());
        // Builds the amount from getTotCost and rounds it half up to 2 places, for example 12.5
        // becomes "¥12.50" and 1.005 becomes "¥1.01".
        BigDecimal totalCost=new BigDecimal(model.getTotCost());
        viewHolder.tv_fee.setText("¥"+totalCost.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public int getItemCount() {
        // Counts only data rows.
        return mData.size();
    }

    // 添加点击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(ClinicFeeListAdapter adapter, int position);
    }

    /**
     * Only one listener is kept; setting another replaces the previous one.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    private class ClinicFeeListHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView tv_date;
        TextView tv_no;
        TextView tv_fee;

        private ClinicFeeListHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_fee = itemView.findViewById(R.id.tv_fee);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps made before a listener is set are ignored. The position is read with
            // getAdapterPosition at the moment of the tap.
            if (listener != null) {
                listener.onItemClicked(ClinicFeeListAdapter.this, getAdapterPosition());
            }
        }
    }



    /**
     * Holds the footer's progress bar, loading text and end-of-list layout, looked up by id.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {

        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            llEnd = itemView.findViewById(R.id.ll_end);
        }
    }

}
