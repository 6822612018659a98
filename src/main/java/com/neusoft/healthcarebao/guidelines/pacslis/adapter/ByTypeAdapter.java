/*
 * Shows one group row per ByTypeModel, with its title taken from the fee name. Each row holds a
 * nested vertical RecyclerView driven by its own ByTypeItemAdapter over that group's item list.
 * Taps in an inner row reach this adapter's listener as a (group position, item position) pair.
 * The stateType given to the constructor is never read here; it is only handed on to every inner
 * adapter.
 */
package com.neusoft.healthcarebao.guidelines.pacslis.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.guidelines.pacslis.model.ByTypeModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ByTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<ByTypeModel> mDatas;
    /**
     * Set this before any inner row can be tapped, since both forwarding callbacks in
     * onBindViewHolder call it directly.
     */
    private OnRecyclerItemClickListener listener;
    /**
     * Passed unchanged to each ByTypeItemAdapter, where the value 3 hides the check column.
     */
    private int mStateType = 0;

    public interface OnRecyclerItemClickListener {
        void onItemClicked(ByTypeAdapter adapter, int groupPosition, int childPosition);
        void onItemDetailClicked(ByTypeAdapter adapter, int groupPosition, int childPosition);
    }
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public ByTypeAdapter(Context context, ArrayList<ByTypeModel> datas, int stateType) {
        mContext = context;
        mDatas = datas;
        mStateType = stateType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guide_pacslis_group, parent, false);
        return new ByTypeHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ByTypeHolder viewHolder = (ByTypeHolder)holder;
        final ByTypeModel model = mDatas.get(position);

        // Removes every occurrence of the character 费 from the fee name, so a name ending in that
        // character loses it in the header.
        viewHolder.tv_group.setText(model.getFeeName().replaceAll("费",""));

        // A new inner adapter is built on every bind, so a recycled holder's nested list is
        // replaced with the new group's items. The bind-time position is captured so inner clicks
        // report the group this holder was bound for.
        final ByTypeItemAdapter itemAdapter = new ByTypeItemAdapter(mContext, model.getList(), mStateType);
        itemAdapter.setOnRecyclerItemClickListener(new ByTypeItemAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(ByTypeItemAdapter subAdapter, int pos) {
                listener.onItemClicked(ByTypeAdapter.this,position,pos);
            }

            @Override
            public void onItemDetailClicked(ByTypeItemAdapter subAdapter, int pos) {
                listener.onItemDetailClicked(ByTypeAdapter.this,position,pos);
            }
        });
        // Nested scrolling is turned off so the outer list does the scrolling, and fixed size
        // tells the inner list that adapter changes do not resize it.
        viewHolder.rcv_list.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.rcv_list.setHasFixedSize(true);
        viewHolder.rcv_list.setNestedScrollingEnabled(false);
        viewHolder.rcv_list.setAdapter(itemAdapter);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class ByTypeHolder extends RecyclerView.ViewHolder {
        TextView tv_group;
        RecyclerView rcv_list;
        private ByTypeHolder(View itemView) {
            super(itemView);
            tv_group = itemView.findViewById(R.id.tv_group);
            rcv_list = itemView.findViewById(R.id.rcv_list);
        }
    }

    /**
     * Formats a millisecond epoch timestamp with the given SimpleDateFormat pattern in the
     * device's default locale and time zone.
     */
    public static String getDate2String(long timeStamp, String format) {
        Date d = new Date(timeStamp);
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        return sf.format(d);
    }
    /**
     * Parses the value as a float and formats it with two decimals, so "3.5" gives "3.50". A null
     * value is treated as "0", which gives "0.00". Text that does not parse, such as "abc", throws
     * inside the try, and the method returns the initial "0".
     */
    private String getValueOfNumStr(String value) {
        String valueStr = "0";
        try {
            float actvalue = Float.parseFloat(value==null?"0":value);
            java.text.DecimalFormat myformat = new java.text.DecimalFormat("0.00");
            valueStr = myformat.format(actvalue);
        } catch (Exception e) {
        }
        return valueStr;
    }
}
