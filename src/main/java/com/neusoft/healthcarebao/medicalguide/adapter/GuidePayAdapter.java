/*
 * Binds a list of RecipeModel entries to rows. Each row carries an action label and a nested
 * GuidePayItemAdapter list built from the entry's recipe list. The label depends on
 * getStateRecipe(). A tap anywhere on a row reaches the listener's onItemClicked with this adapter
 * and the row position, so a listener must be set before rows are tapped.
 */
package com.neusoft.healthcarebao.medicalguide.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.medicalguide.model.RecipeModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GuidePayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor and read directly by getItemCount and
     * onBindViewHolder.
     */
    private ArrayList<RecipeModel> mDatas;
    private OnRecyclerItemClickListener listener;

    public GuidePayAdapter(Context context, ArrayList<RecipeModel> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_pay, parent, false);
        return new GuidePayHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GuidePayHolder.
        final GuidePayHolder viewHolder = (GuidePayHolder)holder;
        RecipeModel model = mDatas.get(position);

        // State "1" labels the row as a fee list. Any other value labels it as pay now, including
        // null, because the literal is the receiver of equals.
        if ("1".equals(model.getStateRecipe())){
            viewHolder.tv_todo.setText("费用清单");
        } else {
            viewHolder.tv_todo.setText("立即支付");
        }

        // A fresh nested adapter and layout manager on each bind keep a recycled row from showing
        // another entry's recipes. Nested scrolling is off so the outer list scrolls as one.
        GuidePayItemAdapter mAdapter = new GuidePayItemAdapter(mContext, model.getRecipeList());
        viewHolder.rcv_list.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.rcv_list.setHasFixedSize(true);
        viewHolder.rcv_list.setNestedScrollingEnabled(false);
        viewHolder.rcv_list.setAdapter(mAdapter);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Caches the row's views and sets the click listener on the whole item view once per holder.
     */
    private class GuidePayHolder extends RecyclerView.ViewHolder {
        RecyclerView rcv_list;
        TextView tv_todo;
        LinearLayout lly_todo;

        private GuidePayHolder(View itemView) {
            super(itemView);
            rcv_list = (RecyclerView) itemView.findViewById(R.id.rcv_list);
            tv_todo = (TextView) itemView.findViewById(R.id.tv_todo);
            lly_todo = (LinearLayout) itemView.findViewById(R.id.lly_todo);
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getAdapterPosition() is read at tap time, so the reported position
                            // matches the row's current place in the list.
                            listener.onItemClicked(GuidePayAdapter.this, getAdapterPosition());
                        }
                    }
            );
        }
    }

    /**
     * Item点击监听
     */
    public interface OnRecyclerItemClickListener{
        void onItemClicked(GuidePayAdapter adapter, int position);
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
        // Null gives "0.00", unparsable text gives "0", and a value such as "8" gives "8.00".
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
