/*
 * Adapts a caller-owned list of InsCardInfoDto into RecyclerView rows, with optional single header
 * and footer views placed around the card rows. getItemCount and getItemViewType both derive the
 * row layout from which of the two views are set: the header takes position 0, the footer the last
 * position, and card rows sit in between, offset by one when a header exists. Each holder checks
 * by identity which view it wraps to decide which child views to look up. Clicks are forwarded to
 * the RecycleItemClickListener, either as a data index for a card or as an add-card request from
 * the footer button.
 */
package com.neusoft.healthcarebao.insurance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.insurance.dto.InsCardInfoDto;
import com.neusoft.sysucc.app.patient.R;

import java.util.List;

public class MedInsuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller and not copied; the caller changes it and must then notify the
     * adapter.
     */
    private List<InsCardInfoDto> mDatas;

    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public MedInsuranceAdapter(Context context, List<InsCardInfoDto> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public View getHeaderView() {
        return mHeaderView;
    }
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0 and is shown as its own row type.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is set first, so the count already includes the footer and this index is its
        // position; e.g. 3 cards and no header give a count of 4 and an insert at 3.
        notifyItemInserted(getItemCount()-1);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            // The header and footer are single view instances, each wrapped directly in a holder
            // rather than inflated per row.
            holder = new MedInsuranceViewHolder(mHeaderView);
            return holder;
        }
        if(mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new MedInsuranceViewHolder(mFooterView);
            return holder;
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.ins_card_item, parent, false);
        holder = new MedInsuranceViewHolder(v);
        return holder;
    }

    class MedInsuranceViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout p_lly;
        private TextView ins_card_type;
        private TextView ins_patient_name;
        private TextView ins_patient_no;
        private TextView ins_patient_insno;
        private Button ins_add_btn;

        public MedInsuranceViewHolder(View itemView) {
            super(itemView);
            // The wrapped view is compared by identity, so the footer layout must contain
            // ins_add_btn and the card layout must contain p_lly and the text views, or the
            // lookups return null.
            if (itemView==mHeaderView) {
                return;
            } else if (itemView==mFooterView) {
                ins_add_btn = (Button) itemView.findViewById(R.id.ins_add_btn);
                ins_add_btn.setOnClickListener(this);
            } else {
                p_lly = (LinearLayout) itemView.findViewById(R.id.p_lly);
                ins_card_type = (TextView) itemView.findViewById(R.id.ins_card_type);
                ins_patient_name = (TextView) itemView.findViewById(R.id.ins_patient_name);
                ins_patient_no = (TextView) itemView.findViewById(R.id.ins_patient_no);
                ins_patient_insno = (TextView) itemView.findViewById(R.id.ins_patient_insno);
                p_lly.setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.p_lly :
                    // With a header set, the mDatas index is one less than the adapter position.
                    listener.onItemClick(mHeaderView == null ? getAdapterPosition() : getAdapterPosition() - 1);
                    break;
                case R.id.ins_add_btn :
                    listener.addCardClick();
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == TYPE_NORMAL) {
            if(holder instanceof MedInsuranceViewHolder) {
                MedInsuranceViewHolder holder1 = (MedInsuranceViewHolder) holder;

                // With a header set, the data index is one less than the position.
                InsCardInfoDto dto = mDatas.get(mHeaderView == null ? position : position - 1);

                holder1.ins_patient_name.setText(dto.getName());

                String idno = dto.getIdNo();
                holder1.ins_patient_no.setText("");
                if (!TextUtils.isEmpty(idno)) {
                    // Keeps the first and last three characters and masks the middle with twelve
                    // asterisks, e.g. "ABCDEFGHIJ" becomes "ABC************HIJ"; a value shorter
                    // than three characters makes substring throw.
                    idno = idno.substring(0,3) + "************" + idno.substring(idno.length()-3,idno.length());
                    // The text is cleared above, so a reused holder shows nothing when idNo is empty.
                    holder1.ins_patient_no.setText(idno);
                }

                String accNo = dto.getAccNo(); //医保卡号
                holder1.ins_patient_insno.setText("");
                if (!TextUtils.isEmpty(accNo)) {
                    // Keeps only the last four characters, e.g. "12345678" shows as "****5678"; a
                    // value shorter than four characters makes substring throw.
                    accNo = accNo.substring(accNo.length()-4, accNo.length());
                    accNo = "****" + accNo;
                    holder1.ins_patient_insno.setText(accNo);
                }

                return;
            }
            return;
        } else if(getItemViewType(position) == TYPE_HEADER) {
            return;
        } else if (getItemViewType(position)==TYPE_FOOTER) {
            return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with both a header and a footer and 2 cards: the count is 4, position 0 is the
        // header, position 3 is the footer, and positions 1 and 2 are cards.
        if(mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // A header takes the first position and a footer the last; every other row is
        // TYPE_NORMAL.
        if(position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if(position == getItemCount()-1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        // Each of the header and footer that is set adds one row to the card count.
        if (mHeaderView == null && mFooterView == null){
            return mDatas.size();
        }else if (mHeaderView == null && mFooterView != null){
            return mDatas.size() + 1;
        }else if (mHeaderView != null && mFooterView == null){
            return mDatas.size() + 1;
        }else {
            return mDatas.size() + 2;
        }
    }



    private RecycleItemClickListener listener;

    /**
     * onItemClick receives an index into the data list, already corrected for the header;
     * addCardClick comes from the footer button.
     */
    public interface RecycleItemClickListener {
        void onItemClick(int postion);
        void addCardClick();
    }

    public void setRecycleItemClickListener(RecycleItemClickListener mRecycleItemClickListener) {
        this.listener = mRecycleItemClickListener;
    }

}
