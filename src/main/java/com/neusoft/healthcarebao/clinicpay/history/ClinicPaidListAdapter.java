/*
 * Shows paid clinic invoices in an expandable list, one group per invoice record and one child row
 * per clinic payment inside it. getGroupView and getChildView fill inflated rows through view
 * holders stored as view tags. getGroupView also records the indicator icon and the two header
 * layouts of each group in SparseArrays keyed by group position. The public set*State methods then
 * look those views up to restyle a group on expand or collapse, so they need getGroupView to have
 * run for that position first.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ClinicPaidListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show through these
     * getters.
     */
    private ArrayList<GetInvoiceListDto> mDatas;
    /**
     * Views keyed by group position, filled on each getGroupView call and read by the set*State
     * methods.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<ImageView>();
    private SparseArray<LinearLayout> mHeads = new SparseArray<LinearLayout>();
    private SparseArray<LinearLayout> mHeadSeconds = new SparseArray<LinearLayout>();
    /**
     * Read by setLastChildState.
     */
    private SparseArray<LinearLayout> mChildLast = new SparseArray<LinearLayout>();

    public ClinicPaidListAdapter(Context context, ArrayList<GetInvoiceListDto> data) {
        super();
        this.mContext = context;
        this.mDatas = data;
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's clinic pay list must be non-null, because its size is the child count.
        return mDatas.get(groupPosition).getClinicPayList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getClinicPayList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // When no recycled row is passed in, inflate one and cache its subviews in a holder set as
        // the tag, so a later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.clinic_pay_list_head, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.pay_time = (TextView) convertView
                    .findViewById(R.id.pay_time);
            groupViewHolder.invoice_no = (TextView) convertView
                    .findViewById(R.id.invoice_no);
            groupViewHolder.tot_cost = (TextView) convertView
                    .findViewById(R.id.tot_cost);
            groupViewHolder.pub_cost = (TextView) convertView
                    .findViewById(R.id.pub_cost);
            groupViewHolder.own_cost = (TextView) convertView
                    .findViewById(R.id.own_cost);
            groupViewHolder.iv_indicator = (ImageView) convertView
                    .findViewById(R.id.iv_indicator);
            groupViewHolder.head_lly = (LinearLayout) convertView
                    .findViewById(R.id.head_lly);
            groupViewHolder.head_second_lly = (LinearLayout) convertView
                    .findViewById(R.id.head_second_lly);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns any fee date value into text, including a null,
        // which shows as "null".
        groupViewHolder.pay_time.setText(mDatas.get(groupPosition).getFeeDate() + "");
        groupViewHolder.invoice_no
                .setText(mDatas.get(groupPosition).getInvoiceNO());
        groupViewHolder.tot_cost.setText("¥"
                + mDatas.get(groupPosition).getTotCost());
        groupViewHolder.pub_cost.setText("¥"
                + mDatas.get(groupPosition).getPubCost());
        // Own cost and pay cost are added as BigDecimal so the shown amount has no binary
        // rounding: own 12.5 plus pay 3 shows as ¥15.5.
        BigDecimal ownCost = new BigDecimal(mDatas.get(groupPosition)
                .getOwnCost());
        BigDecimal payCost = new BigDecimal(mDatas.get(groupPosition)
                .getPayCost());
        ownCost = ownCost.add(payCost);
        groupViewHolder.own_cost.setText("¥" + ownCost);
        // Each view is stored under this position before its setter runs, because every setter
        // reads its view back from the map.
        mIndicators.put(groupPosition, groupViewHolder.iv_indicator);
        setIndicatorState(groupPosition, isExpanded);
        mHeads.put(groupPosition, groupViewHolder.head_lly);
        setHeadState(groupPosition, isExpanded);
        mHeadSeconds.put(groupPosition, groupViewHolder.head_second_lly);
        setHeadSecondState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.clinic_pay_list_body_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.pay_time = (TextView) convertView
                    .findViewById(R.id.pay_time);
            childViewHolder.dept_name = (TextView) convertView
                    .findViewById(R.id.dept_name);
            childViewHolder.doctor_name = (TextView) convertView
                    .findViewById(R.id.doctor_name);
            childViewHolder.total_fee = (TextView) convertView
                    .findViewById(R.id.total_fee);
            childViewHolder.child_divd = convertView.findViewById(R.id.child_divd);
            childViewHolder.child_lly = (LinearLayout) convertView
                    .findViewById(R.id.child_lly);
            childViewHolder.child_parent_lly = (LinearLayout) convertView.findViewById(R.id.child_parent_lly);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The pay time is parsed as epoch milliseconds, so a non-numeric value throws
        // NumberFormatException here.
        childViewHolder.pay_time
                .setText(getCurDate(Long.parseLong(mDatas.get(groupPosition)
                        .getClinicPayList().get(childPosition).getPayTime())));
        childViewHolder.dept_name.setText(mDatas.get(groupPosition)
                .getClinicPayList().get(childPosition).getDeptName());
        childViewHolder.doctor_name.setText(mDatas.get(groupPosition)
                .getClinicPayList().get(childPosition).getDoctorName());
        childViewHolder.total_fee.setText("¥"
                + mDatas.get(groupPosition).getClinicPayList()
                .get(childPosition).getTotalFee());

        // The first child hides its divider, so dividers only appear between payment rows.
        if (childPosition == 0) {
            childViewHolder.child_divd.setVisibility(View.GONE);
        } else {
            childViewHolder.child_divd.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据列表的展开、闭合状态设置指示器图标
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        // An up arrow marks an expanded group and a down arrow a collapsed one.
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(
                    R.drawable.new_arrow_up);
        } else {
            mIndicators.get(groupPosition).setImageResource(
                    R.drawable.new_arrow_down);
        }
    }

    /**
     * 根据列表的展开、闭合状态设置头部底部内边距
     */
    public void setHeadState(int groupPosition, boolean isExpanded) {
        // An expanded header has no bottom padding, while a collapsed one gets common_margin
        // pixels below it.
        if (isExpanded) {
            mHeads.get(groupPosition).setPadding(
                    0, 0, 0, 0);
        } else {
            mHeads.get(groupPosition).setPadding(
                    0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.common_margin));
        }
    }

    /**
     * 根据列表的展开、闭合状态设置第二行背景
     */
    public void setHeadSecondState(int groupPosition, boolean isExpanded) {
        // The second header row swaps between two background drawables according to the group
        // state.
        if (isExpanded) {
            mHeadSeconds.get(groupPosition).setBackgroundResource(
                    R.drawable.paid_list_head_item1);
        } else {
            mHeadSeconds.get(groupPosition).setBackgroundResource(
                    R.drawable.paid_list_head_item);
        }
    }

    /**
     * 根据列表的展开、闭合状态设置尾部底部内边距
     */
    public void setLastChildState(int groupPosition, boolean isExpanded) {
        // Uses the same padding rule as setHeadState, zero when expanded and common_margin when
        // collapsed, on the layout stored for this group in mChildLast.
        if (isExpanded) {
            mChildLast.get(groupPosition).setPadding(
                    0, 0, 0, 0);
        } else {
            mChildLast.get(groupPosition).setPadding(
                    0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.common_margin));
        }
    }

    /**
     * Caches the group row's subviews, found once at inflation time.
     */
    static class GroupViewHolder {
        TextView pay_time;
        TextView invoice_no;
        TextView tot_cost;
        TextView pub_cost;
        TextView own_cost;
        ImageView iv_indicator;
        LinearLayout head_lly;
        LinearLayout head_second_lly;
    }

    /**
     * Caches the child row's subviews, found once at inflation time.
     */
    static class ChildViewHolder {
        TextView pay_time;
        TextView dept_name;
        TextView doctor_name;
        TextView total_fee;
        TextView child_last_divi;
        View child_divd;
        LinearLayout child_lly;
        LinearLayout child_parent_lly;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, so 0 gives "1970-01-01
     * 00:00:00" only where that zone is UTC. A new formatter is built on each call, so no
     * formatter instance is shared between calls.
     */
    public String getCurDate(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(time);
    }

}
