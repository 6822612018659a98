/*
 * Shows one row per ClinicGuidDrugModel as the drug name, " X " and the quantity. It serves as the
 * nested list in GuideDrugAdapter rows. Because any List is accepted, the data may be a subList
 * view of a larger list.
 */
package com.neusoft.healthcarebao.medicalguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.medicalguide.model.ClinicGuidDrugModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GuideDrugItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows, which lets a group with a null drug
     * collection bind an empty list.
     */
    private List<ClinicGuidDrugModel> mDatas;
    private OnRecyclerItemClickListener listener;

    public GuideDrugItemAdapter(Context context, List<ClinicGuidDrugModel> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_drug_item, parent, false);
        return new GuideDrugItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GuideDrugItemHolder.
        final GuideDrugItemHolder viewHolder = (GuideDrugItemHolder)holder;
        ClinicGuidDrugModel model = mDatas.get(position);

        // Example: a quantity of 2 makes the row read the drug name followed by " X 2".
        viewHolder.tv_drug_name.setText(model.getDrugName() + " X " + model.getQty());

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

    private class GuideDrugItemHolder extends RecyclerView.ViewHolder {
        TextView tv_drug_name;

        private GuideDrugItemHolder(View itemView) {
            super(itemView);
            tv_drug_name = (TextView) itemView.findViewById(R.id.tv_drug_name);
        }
    }

    /**
     * Item点击监听
     */
    public interface OnRecyclerItemClickListener{
        void onItemClicked(GuideDrugAdapter adapter, int position);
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
        // Returns "0.00" for null, "0" for text that cannot be parsed, and two decimals otherwise,
        // such as "3" giving "3.00".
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
