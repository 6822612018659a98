/*
 * Binds a list of ReportItem entries to rows that show the report name and a completion state.
 * State "0" reads as not completed in the error colour, and "1" reads as completed in the theme
 * colour. The listener is held through the setter, and its interface declares both an item
 * callback and a more callback that pass this adapter and a row position.
 */
package com.neusoft.healthcarebao.medicalguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.medicalguide.model.ReportItem;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GuideReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor and read directly by getItemCount and
     * onBindViewHolder.
     */
    private ArrayList<ReportItem> mDatas;
    private OnRecyclerItemClickListener listener;

    public GuideReportAdapter(Context context, ArrayList<ReportItem> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_report, parent, false);
        return new GuideDrugHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's own private
        // GuideDrugHolder, which is a separate class from the one of the same name in
        // GuideDrugAdapter.
        final GuideDrugHolder viewHolder = (GuideDrugHolder)holder;
        ReportItem model = mDatas.get(position);


        viewHolder.tv_report_name.setText(model.getName());

        // The explicit null check here and the literal-first comparison below keep a null state
        // from throwing in either test.
        if (model.getState() != null && model.getState().equals("0")){
            viewHolder.tv_state.setText("未完成");
            viewHolder.tv_state.setTextColor(this.mContext.getResources().getColor(R.color.main_error));
        }
        else  if ("1".equals(model.getState())){
            viewHolder.tv_state.setText("已完成");
            viewHolder.tv_state.setTextColor(this.mContext.getResources().getColor(R.color.main_theme));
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
     * Private holder scoped to this adapter, caching only the report name and state views.
     */
    private class GuideDrugHolder extends RecyclerView.ViewHolder {
        TextView tv_report_name;
        TextView tv_state;

        private GuideDrugHolder(View itemView) {
            super(itemView);
            tv_report_name = (TextView) itemView.findViewById(R.id.tv_report_name);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * Item点击监听
     */
    public interface OnRecyclerItemClickListener{
        void onItemClicked(GuideReportAdapter adapter, int position);
        void onItemMoreClicked(GuideReportAdapter adapter, int position);
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default locale, building a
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
        // Null gives "0.00", unparsable text gives "0", and "1.5" gives "1.50".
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
