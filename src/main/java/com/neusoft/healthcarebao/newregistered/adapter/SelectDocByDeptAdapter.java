/*
 * Renders doctors found under a department, one row per SearchDocModel, using the same row layout
 * as the by-day list. Each doctor carries a list of registration infos. The row shows one or two
 * fees from its first two entries, and a badge that reads available when the remainders of those
 * entries add up to more than zero. The noon label is always hidden, and only whole-row taps are
 * reported, with the adapter and current position. Fees are formatted to two decimals by
 * getValueOfNumStr, which returns "0" on unparseable input.
 */
package com.neusoft.healthcarebao.newregistered.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.healthcarebao.newregistered.models.SearchDocModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelectDocByDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor; the adapter reads it by position and never changes
     * it.
     */
    private ArrayList<SearchDocModel> mDatas;

    private OnRecyclerViewItemClickListener listener;
    private Context mContext;

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(SelectDocByDeptAdapter adapter, int position);
    }

    public SelectDocByDeptAdapter(Context context, ArrayList<SearchDocModel> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_doc, parent, false);
        SelectDocByDeptHolder holder = new SelectDocByDeptHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchDocModel model = mDatas.get(position);

        final SelectDocByDeptHolder viewHolder = (SelectDocByDeptHolder) holder;

        Glide.with(mContext).load(model.getImageUrl()).placeholder(R.drawable.doctor_instead).error(R.drawable.doctor_instead).into(viewHolder.iv_head);
        viewHolder.tv_name.setText(model.getName()+"");
        viewHolder.tv_doc_level.setText(model.getRegLevel()+"");
        if (TextUtils.isEmpty(model.getSpecialty())) {
            viewHolder.tv_doc_goodat.setVisibility(View.GONE);
        } else {
            viewHolder.tv_doc_goodat.setVisibility(View.VISIBLE);
            viewHolder.tv_doc_goodat.setText(model.getSpecialty()+"");
        }

        // With one reg info only get(0) is read; a null or empty list shows the row as full with no
        // price.
        if (model.getRegInfos() != null && model.getRegInfos().size() > 1) {
            // Only entries 0 and 1 are shown and any further entries are ignored; fees "20" and
            // "50" render as "¥ 20.00" and "/¥ 50.00".
            viewHolder.tv_doc_price1.setText("¥ " + getValueOfNumStr(model.getRegInfos().get(0).getRegFee()));
            viewHolder.tv_doc_price2.setVisibility(View.VISIBLE);
            viewHolder.tv_doc_price2.setText("/¥ " + getValueOfNumStr(model.getRegInfos().get(1).getRegFee()));

            // If either remainder is empty the badge shows full and neither value is parsed, even
            // if the other entry still has numbers left.
            if (TextUtils.isEmpty(model.getRegInfos().get(0).getRegRemainder()) || TextUtils.isEmpty(model.getRegInfos().get(1).getRegRemainder())) {
                viewHolder.tv_doc_num1.setText("约满");
               viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
            } else {
                // Parsing happens only once both strings are non-empty; non-numeric text makes
                // parseInt throw.
                int num1 = Integer.parseInt(model.getRegInfos().get(0).getRegRemainder());
                int num2 = Integer.parseInt(model.getRegInfos().get(1).getRegRemainder());
                // The sum decides: remainders 0 and 2 give 2, which is available, while 0 and 0
                // give full. Values are added as is, so -1 and 1 also sum to 0 and show full.
                if ((num1+num2) <= 0) { // 都没号才显示约满
                    viewHolder.tv_doc_num1.setText("约满");
                    viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
                } else {
                    viewHolder.tv_doc_num1.setText("有号");
                    viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_have);
                }
            }
        } else if (model.getRegInfos() != null && !model.getRegInfos().isEmpty()) {
            viewHolder.tv_doc_price1.setText("¥ " + getValueOfNumStr(model.getRegInfos().get(0).getRegFee()));
            viewHolder.tv_doc_price2.setVisibility(View.GONE);
            // Applies the single-fee rule from the by-day list: an empty remainder or a parsed
            // count of 0 or less shows 约满.
            if (TextUtils.isEmpty(model.getRegInfos().get(0).getRegRemainder()) || Integer.parseInt(model.getRegInfos().get(0).getRegRemainder()) <= 0) {
                viewHolder.tv_doc_num1.setText("约满");
                viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
            } else {
                viewHolder.tv_doc_num1.setText("有号");
                viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_have);
            }
        } else {
            // Clearing the first price and hiding the second stops a recycled row from showing the
            // previous doctor's fees.
            viewHolder.tv_doc_price1.setText("");
            viewHolder.tv_doc_price2.setVisibility(View.GONE);
            viewHolder.tv_doc_num1.setText("约满");
            viewHolder.tv_doc_num1.setBackgroundResource(R.drawable.regnum_state_no);
        }

        // This list has no half-day split, so the noon label is hidden on every bind.
        viewHolder.tv_noon.setVisibility(View.GONE);

        if (TextUtils.isEmpty(model.getScheduleHint())) {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.GONE);
        } else {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.tv_notice.setText("注:"+model.getScheduleHint());
        }

        // Placed after the schedule-hint block so the on-site-only note overrides any hint already
        // written into tv_notice.
        if (!TextUtils.isEmpty(model.getIs4Online()) && "0".equals(model.getIs4Online())) {
            viewHolder.tv_none.setVisibility(View.GONE);
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.tv_notice.setText("注:仅现场挂号");
        }

        // Only tk equal to "1" shows the special-schedule note; every other value, null included,
        // hides it.
        if (!TextUtils.isEmpty(model.getTk()) && "1".equals(model.getTk())) {
            viewHolder.tv_special.setVisibility(View.VISIBLE);
            viewHolder.tv_special.setText("注:当前医生有特需排班");
        } else {
            viewHolder.tv_special.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义ViewHolder
     */
    private class SelectDocByDeptHolder extends RecyclerView.ViewHolder {

        ImageView iv_head;
        TextView tv_name;
        TextView tv_doc_level;
        TextView tv_doc_goodat;
        TextView tv_doc_price1;
        TextView tv_doc_num1;
        TextView tv_doc_price2;
        TextView tv_none;
        TextView tv_notice;
        TextView tv_special;
        TextView tv_noon;

        private SelectDocByDeptHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_doc_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_doc_name);
            tv_doc_level = (TextView) itemView.findViewById(R.id.tv_doc_level);
            tv_doc_goodat = (TextView) itemView.findViewById(R.id.tv_doc_goodat);
            tv_doc_price1 = (TextView) itemView.findViewById(R.id.tv_doc_price1);
            tv_doc_num1 = (TextView) itemView.findViewById(R.id.tv_doc_num1);
            tv_doc_price2 = (TextView) itemView.findViewById(R.id.tv_doc_price2);
            tv_none = (TextView) itemView.findViewById(R.id.tv_none);
            tv_notice = (TextView) itemView.findViewById(R.id.tv_notice);
            tv_special = (TextView) itemView.findViewById(R.id.tv_special);
            tv_noon = (TextView) itemView.findViewById(R.id.tv_noon);

            // Only the whole row is wired for clicks, matching an interface that has just
            // onItemClicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(SelectDocByDeptAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Must be set before rows can be tapped, because the row click handler calls the listener
     * directly.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same formatting as the by-day adapter: null becomes "0.00", "35" gives "35.00", and text
     * Float.parseFloat rejects returns "0".
     */
    private String getValueOfNumStr(String numStr) {
        String p = "0";
        try {
            numStr = numStr == null ? "0" : numStr;
            float f = Float.parseFloat(numStr);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");  //构造方法的字符格式这里如果小数不足2位,会以0补足.
            p = decimalFormat.format(f);//format 返回的是字符串
        } catch (Exception ex) {}
        return p;
    }
}
