/*
 * Shows a list of DiseaseDto rows in a RecyclerView, drawing each row's name and, when its chosen
 * flag is set, a highlight text color and a visible check icon. The adapter keeps the list it is
 * given rather than a copy, so a caller that flips the flags and then calls notifyDataSetChanged
 * sees the rows redrawn. Row taps pass through the holder to an optional listener, together with
 * the tapped position. The adapter itself never changes the selection.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseDiseaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private LayoutInflater inflater;

    private List<DiseaseDto> mData;

    public ChooseDiseaseAdapter(Context context, ArrayList<DiseaseDto> data) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_for_medins_disease_item, parent, false);
        ChooseDiseaseHolder holder = new ChooseDiseaseHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches set the text color and the icon visibility because a recycled holder still
        // carries whatever state its previous row left.
        DiseaseDto diseaseDto = mData.get(position);
        ChooseDiseaseHolder viewHolder = (ChooseDiseaseHolder) holder;
        viewHolder.tvName.setText(diseaseDto.getName());
        if (diseaseDto.isChoose()) {
            viewHolder.tvName.setTextColor(Color.parseColor("#4FB946"));
            viewHolder.ivGou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setTextColor(Color.parseColor("#333333"));
            viewHolder.ivGou.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class ChooseDiseaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivGou;
        TextView tvName;

        private ChooseDiseaseHolder(View itemView) {
            super(itemView);
            ivGou = (ImageView) itemView.findViewById(R.id.gou);
            tvName = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap that arrives before any listener is set is ignored.
            if (listener != null) {
                // getAdapterPosition gives the row's position in the adapter at the moment of the
                // tap, not the position captured at bind time.
                listener.onItemClicked(ChooseDiseaseAdapter.this, getAdapterPosition());
            }
        }
    }

    // define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(ChooseDiseaseAdapter adapter, int position);
    }

    private OnRecyclerViewItemClickListener listener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

}
