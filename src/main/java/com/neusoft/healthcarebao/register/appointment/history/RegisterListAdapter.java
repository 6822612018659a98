/*
 * Fills a RecyclerView with a patient's booking records, one card per RegisterInfoItem, using the
 * item_register_pay_list layout. onCreateViewHolder inflates a card, and RegisterListHolder caches
 * its views and wires every tappable view to the one listener set through
 * setOnRecyclerViewItemClickListener. onBindViewHolder then sets text, colors and visibility from
 * the item's state, department id, pay way and invoice type. It shows a date header only when the
 * date text differs from the item above. getValueOfNumStr formats the fee with two decimals.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.NoonCodeUtil;
import com.neusoft.healthcarebao.util.RegisterStateUtil;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RegisterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The caller's list is kept by reference, not copied. Positions passed to the listener index
     * into it, and getItemCount reads its size on each call.
     */
    private ArrayList<RegisterInfoItem> mDatas;
    /**
     * Bookings in this department get the iv_ewm image and a time label in place of the doctor
     * row. The mailing check further down compares against the same literal.
     */
    private static final String BLHZ_DEPT_ID = "51C1";
    public RegisterListAdapter(Context context, ArrayList<RegisterInfoItem> data) {
        mContext = context;
        mDatas = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because RecyclerView attaches the view
        // itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_register_pay_list, parent, false);
        return new RegisterListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegisterInfoItem model = mDatas.get(position);
        RegisterListHolder viewHolder = (RegisterListHolder)holder;
        // Holders are reused, so the mailing button is reset here first. Only the state 2 branch
        // below turns it back on.
        viewHolder.tv_mailing.setVisibility(View.GONE);

        // The header text is also computed for the previous item, so headers depend on list order.
        // If items 0 and 1 give the same text, item 0 shows the header and item 1 hides it.
        String thisPosition = getRegDateText(model.getRegTime());
        String previousPosition = "";
        if (position != 0) {
            previousPosition = getRegDateText(mDatas.get(position-1).getRegTime());
        }
        //除第一个数据外，若以上一个item时间对比，年月日是否有变化，若无变化则不显示本次year、month，否则便显示
        if (position == 0) {
            viewHolder.lly_date.setVisibility(View.VISIBLE);
            viewHolder.tv_date.setText(thisPosition);
        } else {
            if (thisPosition.equals(previousPosition)) {
                viewHolder.lly_date.setVisibility(View.GONE);
            } else {
                viewHolder.lly_date.setVisibility(View.VISIBLE);
                viewHolder.tv_date.setText(thisPosition);
            }
        }

        viewHolder.tv_patient_name.setText(model.getPatientName());
        viewHolder.tv_cardno.setText(model.getCardNo());

        // For this department, iv_ewm is shown unless the state is 1, 3 or 4, and the doctor row
        // is hidden. Other departments never show iv_ewm.
        if(BLHZ_DEPT_ID.equals(model.getDeptId())){
            viewHolder.iv_ewm.setVisibility(View.VISIBLE);
            viewHolder.tv_doc_time.setText("预约时间");
            viewHolder.tv_doc.setVisibility(View.GONE);
            if (model.getState().equals("4") || model.getState().equals("1") || model.getState().equals("3")){
                viewHolder.iv_ewm.setVisibility(View.GONE);
            }
        }else{
            viewHolder.iv_ewm.setVisibility(View.GONE);
            viewHolder.tv_doc_time.setText("预约医生");
            viewHolder.tv_doc.setVisibility(View.VISIBLE);
        }

        // A clinic room that is empty or the literal text null is left out. Otherwise it is
        // appended in brackets, so dept A with room 3 gives A(3).
        if (TextUtils.isEmpty(model.getClinicRoomName()) || "null".equals(model.getClinicRoomName())) {
            viewHolder.tv_dept.setText(""+model.getDeptName());
        } else {
            viewHolder.tv_dept.setText(model.getDeptName() + "("+model.getClinicRoomName()+")");
        }
        // A missing or blank doctor name shows the 普通号 label instead.
        if (model.getDocName() == null || TextUtils.isEmpty(model.getDocName().trim())) {
            viewHolder.tv_doc.setText("普通号");
        } else {
            viewHolder.tv_doc.setText(""+model.getDocName());
        }
        // A non-empty visit time wins. Otherwise NoonCodeUtil turns the noon code into text. With
        // neither, only a single space is shown.
        if (model.getRegTime() != null) {
            String add = "";
            if (model.getVisitTime()!=null && model.getVisitTime().length() > 0) {
                add = model.getVisitTime();
            } else if (!TextUtils.isEmpty(model.getNoonCode())) {
                add = NoonCodeUtil.getText(model.getNoonCode());
            }
            viewHolder.tv_time.setText(" " + add);
        }

        // The fee is shown with two decimals, so 5 shows as ¥ 5.00. Text that does not parse shows
        // as ¥ 0.
        if (!TextUtils.isEmpty(model.getRegFee())) {
            viewHolder.tv_reg_fee.setText("¥ " + getValueOfNumStr(model.getRegFee()));
        }

        viewHolder.tv_state.setText(" ("+RegisterStateUtil.getText(model.getState())+")");
        // State 1 uses the fixed color #ED5E5E, state 2 the main_theme resource color, and any
        // other state txt_color_9.
        if (model.getState().equals("1")) {
            viewHolder.tv_state.setTextColor(Color.parseColor("#ED5E5E"));
        } else if (model.getState().equals("2")) {
            viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.main_theme));
        } else {
            viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.txt_color_9));
        }

        // In state 2 the action bar offers invoice and refund and hides cancel and pay. The state
        // 1 branch below does the opposite.
        if (model.getState().equals("2")) {
            viewHolder.lly_invoice_parent.setVisibility(View.VISIBLE);
            viewHolder.tv_invoice_do.setVisibility(View.VISIBLE);
            viewHolder.tv_laceholder1.setVisibility(View.VISIBLE);
            viewHolder.tv_laceholder2.setVisibility(View.GONE);
            viewHolder.tv_cancel.setVisibility(View.GONE);
            viewHolder.tv_pay.setVisibility(View.GONE);
            viewHolder.tv_refund.setVisibility(View.VISIBLE);
            //判断是否需要申请电子票据
            if (model.getInvoiceType() != null && model.getInvoiceType().equals("0")) {
                viewHolder.tv_invoice_do.setText("申请电子票据");
            } else {
                viewHolder.tv_invoice_do.setText("查看电子票据");
            }

            //-----【邮寄挂号单】    显示隐藏邮寄申请 START-----
            if(model.getDeptId()!=null && model.getDeptId().equals("51C1")){
                viewHolder.tv_mailing.setVisibility(View.VISIBLE);
                viewHolder.tv_laceholder1.setVisibility(View.GONE);
            }else{
                viewHolder.tv_mailing.setVisibility(View.GONE);
                viewHolder.tv_laceholder1.setVisibility(View.VISIBLE);
            }
            //-----【邮寄挂号单】    显示隐藏邮寄申请 END-----
        } else if(model.getState().equals("1"))  {
            viewHolder.lly_invoice_parent.setVisibility(View.VISIBLE);
            viewHolder.tv_invoice_do.setVisibility(View.GONE);
            viewHolder.tv_laceholder1.setVisibility(View.VISIBLE);
            viewHolder.tv_laceholder2.setVisibility(View.GONE);
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_pay.setVisibility(View.VISIBLE);
            viewHolder.tv_refund.setVisibility(View.GONE);
        }

        //支付方式为6或状态为3、4时隐藏操作栏
        if("6".equals(model.getPayWay()) || model.getState().equals("3") ||model.getState().equals("4")){
            // This runs after both branches, so pay way 6 or state 3 or 4 hides the whole bar even
            // if it was made visible above.
            viewHolder.lly_invoice_parent.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * One receiver handles every tap in every card. It must be set before any card can be tapped,
     * since the click handlers call it directly.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback gets this adapter and the holder's adapter position, which indexes the data
     * list.
     */
    public interface OnRecyclerViewItemClickListener {
        void onCancelClick(RegisterListAdapter adapter, int index);
        void onItemClicked(RegisterListAdapter adapter, int index);
        void onRefundClick(RegisterListAdapter adapter, int index);
        void onPayClick(RegisterListAdapter adapter, int index);
        void onInvoiceClicked(RegisterListAdapter adapter, int index);
        void onMailingClick(RegisterListAdapter adapter, int index);
        void onEWMClick(RegisterListAdapter adapter, int index);
    }

    /**
     * Views are looked up once per inflated card. Click handlers are attached here rather than in
     * onBindViewHolder, so each tap reads the current position through getAdapterPosition when it
     * happens.
     */
    private class RegisterListHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_patient_name, tv_cardno;
        ImageView iv_ewm;
        TextView tv_state, tv_time, tv_dept, tv_doc, tv_reg_fee, tv_doc_time;
        TextView tv_pay, tv_laceholder1, tv_laceholder2, tv_refund, tv_cancel, tv_invoice_do, tv_mailing;
        LinearLayout lly_date, lly_invoice, lly_patient_msg, lly_invoice_parent;
        private RegisterListHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_patient_name = itemView.findViewById(R.id.tv_patient_name);
            tv_cardno = itemView.findViewById(R.id.tv_cardno);
            iv_ewm = itemView.findViewById(R.id.iv_ewm);

            tv_state = itemView.findViewById(R.id.tv_state);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_dept = itemView.findViewById(R.id.tv_dept);
            tv_doc = itemView.findViewById(R.id.tv_doc);
            tv_reg_fee = itemView.findViewById(R.id.tv_reg_fee);
            tv_doc_time = itemView.findViewById(R.id.tv_doc_time);

            tv_pay = itemView.findViewById(R.id.tv_pay);
            tv_laceholder1 = itemView.findViewById(R.id.tv_laceholder1);
            tv_laceholder2 = itemView.findViewById(R.id.tv_laceholder2);
            tv_refund = itemView.findViewById(R.id.tv_refund);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_invoice_do = itemView.findViewById(R.id.tv_invoice_do);
            tv_mailing = itemView.findViewById(R.id.tv_mailing);

            lly_date = itemView.findViewById(R.id.lly_date);
            lly_invoice = itemView.findViewById(R.id.lly_invoice);
            lly_patient_msg = itemView.findViewById(R.id.lly_patient_msg);
            lly_invoice_parent = itemView.findViewById(R.id.lly_invoice_parent);

            // A tap on the card body reports onItemClicked. Taps on the buttons inside report
            // their own callbacks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(RegisterListAdapter.this,getAdapterPosition());
                }
            });
            tv_invoice_do.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInvoiceClicked(RegisterListAdapter.this,getAdapterPosition());
                }
            });
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPayClick(RegisterListAdapter.this,getAdapterPosition());
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick(RegisterListAdapter.this,getAdapterPosition());
                }
            });
            tv_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRefundClick(RegisterListAdapter.this,getAdapterPosition());
                }
            });
            tv_mailing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMailingClick(RegisterListAdapter.this,getAdapterPosition());
                }
            });
            iv_ewm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEWMClick(RegisterListAdapter.this,getAdapterPosition());
                }
            });
        }
    }

    /**
     * Parses m as a float and formats it with two decimals, so 2.5 gives 2.50. Null is treated as
     * 0 and gives 0.00. Text that does not parse is caught and returns the unformatted 0.
     */
    private String getValueOfNumStr(String m) {
        String s = "0";

        try {
            float f = Float.parseFloat(m == null ? "0" : m);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            s = decimalFormat.format(f);
        } catch (Exception e) {

        }
        return s;
    }

    /** The booking time (epoch milliseconds as text) as a date and time; a null time gives "". */
    static String getRegDateText(String regTime) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number, and the
        // exception propagates into onBindViewHolder.
        return regTime == null ? "" : DateTimeUtil.getDateTimeText2(Long.parseLong(regTime));
    }
}
