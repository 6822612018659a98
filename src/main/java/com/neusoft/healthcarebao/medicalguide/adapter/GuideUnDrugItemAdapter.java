/*
 * Binds a list of ClinicGuidUnDrugModel entries to RecyclerView rows inflated from
 * item_guide_undrug_item. Each row shows an item name and an execution-state label. The adapter
 * keeps the caller's list by reference, so getItemCount and onBindViewHolder read whatever that
 * list holds when the RecyclerView asks, and a caller that changes the list must notify the
 * adapter. A click listener can be stored, and two formatting helpers for dates and numbers sit
 * alongside.
 */
package com.neusoft.healthcarebao.medicalguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.medicalguide.model.ClinicGuidUnDrugModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GuideUnDrugItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 上下文*/
    private Context mContext;

    /** list数据*/
    private List<ClinicGuidUnDrugModel> mDatas;

    /** 项目点击事件*/
    private OnRecyclerItemClickListener listener;

   /*
    * 方法名称 :GuideUnDrugItemAdapter()
    * 功能描述 :构造函数
    */
    public GuideUnDrugItemAdapter(Context mContext, List<ClinicGuidUnDrugModel> mDatas) {
        super();
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

   /*
    * 方法名称 :onCreateViewHolder()
    * 功能描述 :创建视图holder设置布局文件
    */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's root layout params resolve against it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_undrug_item, parent, false);
        return new GuideDrugItemHolder(v);
    }

   /*
    * 方法名称 :onBindViewHolder()
    * 功能描述 :holder绑定显示项目数据
    * 参数说明 :[holder, position]
    */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates GuideDrugItemHolder for every
        // viewType.
        GuideDrugItemHolder viewHolder = (GuideDrugItemHolder) holder;
        final ClinicGuidUnDrugModel model = mDatas.get(position);
        //设置项目名称
        viewHolder.tv_undrug_name.setText(model.getUnDrugName() +"");
        //设置项目状态
        if("1".equals(model.getConfirmState())){
            // Comparing against the literal keeps a null confirm state from throwing. A value of
            // "1" shows the executed label in the theme colour.
            viewHolder.tv_undrug_state.setText("(已执行)");
            viewHolder.tv_undrug_state.setTextColor(mContext.getResources().getColor(R.color.main_theme));
        }else if("0".equals(model.getConfirmState())){
            // A value of "0" shows the pending label in the error colour. Any other value,
            // including null, sets neither text nor colour, so a recycled row keeps the label it
            // showed before.
            viewHolder.tv_undrug_state.setText("(未执行)");
            viewHolder.tv_undrug_state.setTextColor(mContext.getResources().getColor(R.color.main_error));
        }
    }

   /*
    * 方法名称 :getItemCount()
    * 功能描述 :返回展示项目的总数
    */
    @Override
    public int getItemCount() {
        // Reads the constructor's list live, so a null list throws here.
        return mDatas.size();
    }

   /*
    * 方法名称 :GuideDrugItemHolder()
    * 功能描述 :list中的item布局文件的初始化
    * 参数说明 :[itemView]
    */
    private class GuideDrugItemHolder extends RecyclerView.ViewHolder {

        /** 项目名称*/
        TextView tv_undrug_name;

        /** 状态名称*/
        TextView tv_undrug_state;

        //初始化
        private GuideDrugItemHolder(View itemView) {
            super(itemView);
            // Both labels are looked up once per inflated row, so binding does no view searches.
            tv_undrug_name =(TextView)itemView.findViewById(R.id.tv_undrug_name);
            tv_undrug_state=(TextView)itemView.findViewById(R.id.tv_undrug_state);
        }
    }

   /*
    * 方法名称 :setOnRecyclerItemClickListener()
    * 功能描述 :list下面item点击事件
    * 参数说明 :[listener]
    */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

   /*
    * 方法名称 :getDate2String()
    * 功能描述 :按指定格式把毫秒时间转换为字符串
    * 参数说明 :[time, pattern]
    */
    public static String getDate2String(long time, String pattern) {
        Date date = new Date(time);
        // Formats epoch milliseconds with the given pattern, the device locale and the default
        // time zone; for example, 0 with "yyyy-MM-dd" gives 1970-01-01 in a UTC zone. A new
        // formatter per call avoids sharing a SimpleDateFormat between callers.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

   /*
    * 方法名称 :getValueOfNumStr()
    * 功能描述 :把数字字符串格式化为两位小数，无法解析时返回"0"
    * 参数说明 :[num]
    */
    private String getValueOfNumStr(String num) {
        String s = "0";
        try {
            // Null is read as "0". "3.456" gives "3.46" and "5" gives "5.00", but a non-numeric
            // string makes parseFloat throw, and the catch leaves s as plain "0" rather than
            // "0.00".
            float f = Float.parseFloat(num == null ? "0" : num);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            s = decimalFormat.format(f);
        } catch (Exception e) {}
        return s;
    }

    /** 点击事件*/
    public interface OnRecyclerItemClickListener{
        void onItemClicked(GuideDrugAdapter adapter, int position);
    }

}
