/*
 * Shows each paid invoice as one expandable row with its dates, amounts, an optional reimbursement
 * block, an e-invoice action and a nested RecyclerView of fee items. getView reuses row views
 * through GroupViewHolder, fills them from mDatas at the given position, and builds a new
 * ClinicPaidItemListNewAdapter on every call. Taps on the group or point areas and on the invoice
 * area go to the OnGroupItemClickListener. A tap on a nested item opens ClinicPaidDetailActivity
 * with that item's dto. The row reads the dto's isOpen flag to show or hide the item list; nothing
 * in this adapter changes that flag.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ClinicPaidListNewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list itself is kept, not a copy, so changes the caller makes appear once the
     * list view is refreshed.
     */
    private ArrayList<GetInvoiceListDto> mDatas;
    /**
     * Set through setOnGroupItemClickListener; it must be set before any group, point or invoice
     * tap reaches a row.
     */
    private OnGroupItemClickListener listener;

    public ClinicPaidListNewAdapter(Context context, ArrayList<GetInvoiceListDto> data) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // A new row is inflated and its views are looked up only when there is no recycled view;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.clinic_pay_list_head, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.pay_time = (TextView) convertView.findViewById(R.id.pay_time);
            groupViewHolder.invoice_no = (TextView) convertView.findViewById(R.id.invoice_no);
            groupViewHolder.tot_cost = (TextView) convertView.findViewById(R.id.tot_cost);
            groupViewHolder.pub_cost = (TextView) convertView.findViewById(R.id.pub_cost);
            groupViewHolder.own_cost = (TextView) convertView.findViewById(R.id.own_cost);
            groupViewHolder.iv_indicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            groupViewHolder.rcv_item_list = (RecyclerView) convertView.findViewById(R.id.rcv_item_list);
            groupViewHolder.tv_invoice_state = (TextView) convertView.findViewById(R.id.tv_invoice_state);
            groupViewHolder.tv_invoice_do = (TextView) convertView.findViewById(R.id.tv_invoice_do);
            groupViewHolder.lly_invoice = (LinearLayout) convertView.findViewById(R.id.lly_invoice);
            groupViewHolder.head_lly = (LinearLayout) convertView.findViewById(R.id.head_lly);
            groupViewHolder.head_second_lly = (LinearLayout) convertView.findViewById(R.id.head_second_lly);
            groupViewHolder.lly_group = (LinearLayout) convertView.findViewById(R.id.lly_group);
            groupViewHolder.lly_point = (LinearLayout) convertView.findViewById(R.id.lly_point);
            groupViewHolder.lly_baoxiao = (LinearLayout) convertView.findViewById(R.id.lly_baoxiao);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.pay_time.setText(mDatas.get(position).getFeeDate() + "");
        groupViewHolder.invoice_no.setText(mDatas.get(position).getInvoiceNO());
        // The reimbursement block is hidden when the public cost is null, empty or exactly "0"; a
        // value such as "0.00" still shows it.
        if (TextUtils.isEmpty(mDatas.get(position).getPubCost()) || "0".equals(mDatas.get(position).getPubCost())) {
            groupViewHolder.lly_baoxiao.setVisibility(View.GONE);
        } else {
            groupViewHolder.lly_baoxiao.setVisibility(View.VISIBLE);
            // These texts are set only when the block is visible, so a recycled row may keep old
            // amounts inside a hidden block.
            groupViewHolder.tot_cost.setText("¥ " + getValueOfNumStr(mDatas.get(position).getTotCost()));
            groupViewHolder.pub_cost.setText("¥ " + getValueOfNumStr(mDatas.get(position).getPubCost()));
        }
        // The amount shown as own cost is own cost plus pay cost; both values must be numbers that
        // BigDecimal accepts.
        BigDecimal b1 = new BigDecimal(mDatas.get(position).getOwnCost());
        BigDecimal b2 = new BigDecimal(mDatas.get(position).getPayCost());
        b1 = b1.add(b2);
        // The sum is rounded half up to two decimals, e.g. 1.005 + 0 shows "1.01", while
        // 1.5 + 2.25 shows "3.75".
        groupViewHolder.own_cost.setText("¥ " + b1.setScale(2, BigDecimal.ROUND_HALF_UP));
        // A null fee list is replaced by an empty list stored on the dto, so the item adapter and
        // the click handler below always get a list.
        if (mDatas.get(position).getClinicPayList() == null) {
            ArrayList<ClinicPayListDto> list = new ArrayList<ClinicPayListDto>();
            mDatas.get(position).setClinicPayList(list);
        }

        ClinicPaidItemListNewAdapter itemAdapter = new ClinicPaidItemListNewAdapter(mContext, mDatas.get(position).getClinicPayList());
        itemAdapter.setOnRecyclerViewItemClickListener(new ClinicPaidItemListNewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(ClinicPaidItemListNewAdapter adapter, int itemPosition) {
                Intent intent = new Intent(mContext, ClinicPaidDetailActivity.class);
                // The item is fetched from mDatas when the tap happens, using the row position
                // captured when the row was bound.
                ClinicPayListDto dto = mDatas.get(position).getClinicPayList().get(itemPosition);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ClinicPaidDto", dto);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        groupViewHolder.rcv_item_list.setLayoutManager(new LinearLayoutManager(mContext));
        groupViewHolder.rcv_item_list.setAdapter(itemAdapter);

        // An open row shows the up arrow and its item list; a closed row shows the down arrow and
        // hides the list.
        if (mDatas.get(position).isOpen()) {
            groupViewHolder.iv_indicator.setBackgroundResource(R.drawable.new_arrow_up);
            groupViewHolder.rcv_item_list.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.iv_indicator.setBackgroundResource(R.drawable.new_arrow_down);
            groupViewHolder.rcv_item_list.setVisibility(View.GONE);
        }


        // With no invoice type the invoice area is hidden. Type "0" offers "apply for e-invoice";
        // any other value offers "view e-invoice"; both show the payment-receipt label.
        if (mDatas.get(position).getInvoiceType() == null) {
            groupViewHolder.lly_invoice.setVisibility(View.GONE);
        } else {
            groupViewHolder.lly_invoice.setVisibility(View.VISIBLE);
            if (mDatas.get(position).getInvoiceType().equals("0")) {
                groupViewHolder.tv_invoice_state.setText("交费凭条");
                groupViewHolder.tv_invoice_do.setText("申请电子票据");
            } else {
                groupViewHolder.tv_invoice_state.setText("交费凭条");
                groupViewHolder.tv_invoice_do.setText("查看电子票据");
            }
        }
        // The click listeners are replaced on every bind, so a recycled row reports its current
        // position. The group area and the point area both report a group click.
        groupViewHolder.lly_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGroupItemClicked(ClinicPaidListNewAdapter.this, position);
            }
        });

        groupViewHolder.lly_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInvoiceClicked(ClinicPaidListNewAdapter.this, position);

            }
        });
        groupViewHolder.lly_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupItemClicked(ClinicPaidListNewAdapter.this, position);
            }
        });

        return convertView;
    }

    /**
     * Formats a millisecond timestamp as year-month-day and 24-hour time, using the default time
     * zone.
     */
    public String getCurDate(long now) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(now);
    }


    /**
     * Caches the views of one row so recycled rows skip findViewById.
     */
    static class GroupViewHolder {
        LinearLayout head_lly;
        LinearLayout head_second_lly;
        TextView pay_time;
        TextView invoice_no;
        TextView tot_cost;
        TextView pub_cost;
        TextView own_cost;
        ImageView iv_indicator;
        RecyclerView rcv_item_list;
        TextView tv_invoice_state;
        TextView tv_invoice_do;
        LinearLayout lly_invoice;
        LinearLayout lly_group;
        LinearLayout lly_point;
        LinearLayout lly_baoxiao;
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback gets this adapter and the row's index into the data list.
     */
    public interface OnGroupItemClickListener {
        void onGroupItemClicked(ClinicPaidListNewAdapter adapter, int position);

        void onInvoiceClicked(ClinicPaidListNewAdapter adapter, int position);
    }

    /**
     * Parses the text as a float and formats it with two decimals: "12.5" gives "12.50", and null
     * is treated as "0", giving "0.00". The formatter uses the default locale's number symbols.
     */
    private String getValueOfNumStr(String str) {
        String result = "0";
        float valueOfNum;
        if (str == null) {
            str = "0";
        }
        try {
            valueOfNum = Float.parseFloat(str);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            result = decimalFormat.format(valueOfNum);
        } catch (Exception e) {
            // unparsable amounts are shown as "0"
        }
        return result;
    }
}
