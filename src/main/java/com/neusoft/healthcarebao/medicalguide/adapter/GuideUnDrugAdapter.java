/*
 * Binds a list of UnDrugItem entries to rows. Each row shows a fee name and a nested
 * GuideUnDrugItemAdapter list of the entry's collection. Rows whose collection is null or empty
 * get no nested adapter. The divider under each row is hidden on the last one. The listener can be
 * stored through the setter, and its interface passes this adapter and a row position.
 */
package com.neusoft.healthcarebao.medicalguide.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.medicalguide.model.UnDrugItem;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GuideUnDrugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor, so later edits to the caller's list appear once the
     * adapter is notified.
     */
    private ArrayList<UnDrugItem> mDatas;
    private OnRecyclerItemClickListener listener;

    public GuideUnDrugAdapter(Context context, ArrayList<UnDrugItem> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_undrug, parent, false);
        return new GuideUnDrugHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GuideUnDrugHolder.
        final GuideUnDrugHolder viewHolder = (GuideUnDrugHolder)holder;
        UnDrugItem model = mDatas.get(position);

        viewHolder.tv_project_type.setText(model.getFeeName());

        // For an empty or null collection the nested list's adapter is cleared, so a recycled holder
        // does not keep the items from its previous row.
        if (model.getUnDrugCollection() != null && model.getUnDrugCollection().size() > 0){
            GuideUnDrugItemAdapter mItemAdapter = new GuideUnDrugItemAdapter(mContext, model.getUnDrugCollection());
            // The layout manager, fixed size and disabled nested scrolling are applied before the
            // adapter, so the inner list lays out inside the outer row and scrolls with it.
            viewHolder.rcv_undrug_list.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder.rcv_undrug_list.setHasFixedSize(true);
            viewHolder.rcv_undrug_list.setNestedScrollingEnabled(false);
            viewHolder.rcv_undrug_list.setAdapter(mItemAdapter);
        } else {
            viewHolder.rcv_undrug_list.setAdapter(null);
        }

        // Example: with three entries, only position 2 hides the divider.
        if (mDatas.size() == position + 1){
            viewHolder.tv_line.setVisibility(View.GONE);
        }
        else {
            viewHolder.tv_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Caches the fee name, nested list and divider views once per inflated layout.
     */
    private class GuideUnDrugHolder extends RecyclerView.ViewHolder {
        TextView tv_project_type;
        RecyclerView rcv_undrug_list;
        TextView tv_line;

        private GuideUnDrugHolder(View itemView) {
            super(itemView);
            tv_project_type = (TextView) itemView.findViewById(R.id.tv_project_type);
            rcv_undrug_list = (RecyclerView) itemView.findViewById(R.id.rcv_undrug_list);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
        }
    }

    /**
     * Item点击监听
     */
    public interface OnRecyclerItemClickListener{
        void onItemClicked(GuideUnDrugAdapter adapter, int position);
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default locale, building a new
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
        // Null gives "0.00", text that cannot be parsed gives "0", and "20" gives "20.00".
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
