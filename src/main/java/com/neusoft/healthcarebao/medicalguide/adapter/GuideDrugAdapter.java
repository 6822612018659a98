/*
 * Binds a list of DrugItem groups to rows. Each row shows a name, a dispensing state, a window
 * name and a nested GuideDrugItemAdapter list of the group's drugs. When a group has more than
 * three drugs, the nested list shows only the first three unless isShowAll() is true, and a toggle
 * row with an up or down arrow appears. A tap on that toggle goes to the listener's
 * onItemMoreClicked with this adapter and the row position, so a listener must be set before the
 * toggle is tapped. This adapter reads isShowAll() but does not set it.
 */
package com.neusoft.healthcarebao.medicalguide.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.medicalguide.model.DrugItem;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GuideDrugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor, so rows reflect later edits to the caller's list
     * once the adapter is notified.
     */
    private ArrayList<DrugItem> mDatas;
    private OnRecyclerItemClickListener listener;

    public GuideDrugAdapter(Context context, ArrayList<DrugItem> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_drug, parent, false);
        return new GuideDrugHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GuideDrugHolder.
        final GuideDrugHolder viewHolder = (GuideDrugHolder)holder;
        DrugItem model = mDatas.get(position);


        viewHolder.tv_dept.setText(model.getName());

        // State "0" shows the not-dispensed label in the error colour, and "1" shows the dispensed
        // label in the theme colour.
        if (model.getSendState().equals("0")){
            viewHolder.tv_state.setText("未发药");
            viewHolder.tv_state.setTextColor(this.mContext.getResources().getColor(R.color.main_error));
        }
        else  if (model.getSendState().equals("1")){
            viewHolder.tv_state.setText("已发药");
            viewHolder.tv_state.setTextColor(this.mContext.getResources().getColor(R.color.main_theme));
        }

        viewHolder.tv_room_location.setText(model.getWindowName());

        GuideDrugItemAdapter mItemAdapter;
        // Example: five drugs with isShowAll() false bind subList(0, 3), a view of items 0 to 2,
        // with a down arrow. Exactly three drugs hide the toggle and show all three.
        if (model.getDrugCollection() != null && model.getDrugCollection().size() > 3){
            viewHolder.lly_point.setVisibility(View.VISIBLE);
            if (model.isShowAll()){
                mItemAdapter = new GuideDrugItemAdapter(mContext, model.getDrugCollection());
                viewHolder.iv_point.setImageResource(R.drawable.new_arrow_up);
            }
            else {
                mItemAdapter = new GuideDrugItemAdapter(mContext, model.getDrugCollection().subList(0, 3));
                viewHolder.iv_point.setImageResource(R.drawable.new_arrow_down);
            }
        }
        else {
            viewHolder.lly_point.setVisibility(View.GONE);
            mItemAdapter = new GuideDrugItemAdapter(mContext, model.getDrugCollection());
        }
        // A new layout manager and nested adapter are set on each bind, so a recycled holder shows
        // this row's drugs. Nested scrolling is off so the outer list scrolls as one.
        viewHolder.rcv_drug_list.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.rcv_drug_list.setHasFixedSize(true);
        viewHolder.rcv_drug_list.setNestedScrollingEnabled(false);
        viewHolder.rcv_drug_list.setAdapter(mItemAdapter);

        // Hides the divider under the last row: with four groups, only position 3 loses it.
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
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    private class GuideDrugHolder extends RecyclerView.ViewHolder {
        TextView tv_dept;
        TextView tv_state;
        TextView tv_room_location;
        RecyclerView rcv_drug_list;
        LinearLayout lly_point;
        ImageView iv_point;
        TextView tv_line;

        private GuideDrugHolder(View itemView) {
            super(itemView);
            tv_dept = (TextView) itemView.findViewById(R.id.tv_dept);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_room_location = (TextView) itemView.findViewById(R.id.tv_room_location);
            rcv_drug_list = (RecyclerView) itemView.findViewById(R.id.rcv_drug_list);
            lly_point = (LinearLayout) itemView.findViewById(R.id.lly_point);
            iv_point = (ImageView) itemView.findViewById(R.id.iv_point);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
            // Registered once per holder. getAdapterPosition() resolves the row at tap time, so
            // the reported position follows rows that moved after binding.
            lly_point.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onItemMoreClicked(GuideDrugAdapter.this, getAdapterPosition());
                        }
                    }
            );
        }
    }

    /**
     * Item点击监听
     */
    public interface OnRecyclerItemClickListener{
        void onItemClicked(GuideDrugAdapter adapter, int position);
        /**
         * Called from the toggle row with this adapter and the tapped position.
         */
        void onItemMoreClicked(GuideDrugAdapter adapter, int position);
    }

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern in the default locale,
     * building a new formatter on each call.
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
        // Null input is read as "0" and gives "0.00". Text that Float.parseFloat rejects is caught
        // and returns the initial "0" with no decimals. Example: "12.5" gives "12.50", with the
        // decimal separator taken from the default locale.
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
