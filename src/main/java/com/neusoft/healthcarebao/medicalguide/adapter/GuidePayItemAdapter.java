/*
 * Shows each RecipeItem as a row with its sequence number, payment state, invoice and total cost.
 * It serves as the nested list inside GuidePayAdapter rows. The payment state decides the label,
 * its colour and whether the invoice row is visible. The cost goes through getValueOfNumStr to a
 * two-decimal string with a ¥ prefix.
 */
package com.neusoft.healthcarebao.medicalguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.medicalguide.model.RecipeItem;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GuidePayItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder.
     */
    private ArrayList<RecipeItem> mDatas;
    private OnRecyclerItemClickListener listener;

    public GuidePayItemAdapter(Context context, ArrayList<RecipeItem> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_pay_item, parent, false);
        return new GuidePayItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GuidePayItemHolder.
        final GuidePayItemHolder viewHolder = (GuidePayItemHolder)holder;
        RecipeItem model = mDatas.get(position);

        // Concatenating with an empty string turns the sequence value into text before it reaches
        // setText.
        viewHolder.tv_orderId.setText(model.getRecipeSeq()+"");

        // Both branches set the invoice row's visibility, so a recycled holder does not keep the
        // previous row's invoice. Paid rows get the theme colour and the invoice; unpaid rows get
        // the error colour and no invoice row.
        if ("1".equals(model.getStateRecipe())){
            viewHolder.tv_state.setText("已支付");
            viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.main_theme));
            viewHolder.lly_invoice.setVisibility(View.VISIBLE);
            viewHolder.tv_invoice.setText(model.getInvoice());
        } else {
            viewHolder.tv_state.setText("未交费");
            viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.main_error));
            viewHolder.lly_invoice.setVisibility(View.GONE);
        }

        // Example: a total of "36.5" shows "¥ 36.50", a null total shows "¥ 0.00", and unparsable
        // text shows "¥ 0".
        viewHolder.tv_fee.setText("¥ " + getValueOfNumStr(model.getTotCost()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Caches the row's views once per inflated layout, so each bind only sets values.
     */
    private class GuidePayItemHolder extends RecyclerView.ViewHolder {
        TextView tv_orderId;
        TextView tv_state;
        TextView tv_invoice;
        TextView tv_fee;
        TextView tv_line;
        LinearLayout lly_invoice;

        private GuidePayItemHolder(View itemView) {
            super(itemView);
            tv_orderId = (TextView) itemView.findViewById(R.id.tv_orderId);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_invoice = (TextView) itemView.findViewById(R.id.tv_invoice);
            tv_fee = (TextView) itemView.findViewById(R.id.tv_fee);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
            lly_invoice = (LinearLayout) itemView.findViewById(R.id.lly_invoice);
        }
    }

    /**
     * Item点击监听
     */
    public interface OnRecyclerItemClickListener{
        void onItemClicked(GuidePayItemAdapter adapter, int position);
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default locale, with a new
     * formatter per call.
     */
    public static String getDate2String(long time, String pattern){
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    /**
     * 将数值字符串转成两位小数
     */
    private String getValueOfNumStr(String valueOfNumS) {
        // Null gives "0.00", text Float.parseFloat rejects gives "0", and "36.5" gives "36.50".
        float valueOfNum = 0.00f;
        String outStr = "0";
        try {
            if (valueOfNumS == null)
                valueOfNumS = "0";
            valueOfNum = Float.parseFloat(valueOfNumS);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            outStr = decimalFormat.format(valueOfNum);
        } catch (Exception e) {
        }
        return outStr;
    }
}
