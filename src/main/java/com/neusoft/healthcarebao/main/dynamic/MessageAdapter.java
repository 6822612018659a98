/*
 * Turns a list of MessageItem notices into message cards in a RecyclerView, each card drawn from
 * one of several layouts. getItemViewType reads an item's subType code and maps it to a view type
 * number. onCreateViewHolder inflates the matching layout and wraps it in a holder that looks up
 * its child views once. onBindViewHolder asks getItemViewType again for the same position, casts
 * the holder and fills it from the item. The state field, changed through setState, decides for
 * every card whether the selection circle is shown, and a tap on any card goes to the listener
 * given to setOnRecyclerItemClickListener.
 */
package com.neusoft.healthcarebao.main.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter with one holder class per card kind. View types 1 to 12 come from
 * getItemViewType and each inflates its own layout. Type 10 reuses MessageHolder9, and any other
 * number falls back to the type-11 layout and holder.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for the card layouts.
     */
    private Context mContext;
    /**
     * The list passed to the constructor, kept by reference. Both the item count and every bind
     * read it directly. Whoever changes it must call one of RecyclerView's notify methods before
     * the next layout, or the count and the rows will disagree with what is drawn.
     */
    private List<MessageItem> mDatas;
    /**
     * Receives card taps and stays null until setOnRecyclerItemClickListener is called. Each
     * holder's click handler calls it directly, so it must be set before any card can be tapped.
     */
    private MessageAdapter.OnRecyclerItemClickListener listener;
    /**
     * Selection mode flag, read on every bind. Only the value 1 shows the check circle, and 0 or
     * any other number hides it. Change it through setState so that the visible rows are rebound.
     */
    private int state = 0;//0是正常，1是选择状态

    /**
     * Stores the context and the list reference only. No layout work happens until RecyclerView
     * asks for holders.
     */
    public MessageAdapter(Context context, List<MessageItem> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Called by RecyclerView once per new holder, with a number from getItemViewType. Each branch
     * inflates message_typeN into parent without attaching it, because RecyclerView attaches the
     * view itself, and wraps it in the holder whose fields match that layout. Because the chain
     * ends in an else, a holder is always returned. Any number not listed, including the 0 that
     * getItemViewType gives for an unknown subType, builds a type-11 card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;
        if (viewType == 1) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type1, parent, false);
            holder = new MessageHolder1(v);
        } else if (viewType == 2) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type2, parent, false);
            holder = new MessageHolder2(v);
        } else if (viewType == 3) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type3, parent, false);
            holder = new MessageHolder3(v);
        } else if (viewType == 4) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type4, parent, false);
            holder = new MessageHolder4(v);
        } else if (viewType == 5) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type5, parent, false);
            holder = new MessageHolder5(v);
        } else if (viewType == 6) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type6, parent, false);
            holder = new MessageHolder6(v);
        } else if (viewType == 7) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type7, parent, false);
            holder = new MessageHolder7(v);
        } else if (viewType == 8) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type8, parent, false);
            holder = new MessageHolder8(v);
        } else if (viewType == 9) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type9, parent, false);
            holder = new MessageHolder9(v);
        } else if (viewType == 10) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type10, parent, false);
            // Type 10 inflates its own layout but wraps it in MessageHolder9. message_type10
            // therefore has to carry every view id that MessageHolder9 looks up, and
            // onBindViewHolder fills types 9 and 10 through the same case.
            holder = new MessageHolder9(v);
        } else if (viewType == 11) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type11, parent, false);
            holder = new MessageHolder11(v);
        } else if (viewType == 12) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type12, parent, false);
            holder = new MessageHolder12(v);
        } else {
            // Fallback for any unlisted view type number. The 0 returned for an unknown subType
            // lands here.
            v = LayoutInflater.from(mContext).inflate(R.layout.message_type11, parent, false);
            holder = new MessageHolder11(v);
        }
        return holder;
    }

    /**
     * Fills a new or recycled holder for one position. The type is computed again from the item.
     * It matches the number onCreateViewHolder received for this holder because both come from
     * getItemViewType, so each cast below fits. Every case follows one order: selection circle,
     * send date, subtype name, the notice text picked by notice code, the source icon, then the
     * type's own fields. Type 0 has no case, so an item with an unknown subType gets a type-11
     * card whose views are not set here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                MessageHolder1 viewHolder1 = (MessageHolder1) holder;
                // The item is fetched by the same position that chose the type above, so its
                // subType is one of the codes mapped to 1.
                MessageItem model = mDatas.get(position);
                // Both branches set visibility, and the checked branch sets a background either
                // way. Holders are reused across positions, so leaving either untouched would
                // carry the previous row's circle. For example, with state 1 and isChecked false
                // the row shows the circle drawn with circular01.
                if (state == 1) {
                    viewHolder1.rly_check.setVisibility(View.VISIBLE);
                    if (model.isChecked()) {
                        viewHolder1.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder1.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder1.rly_check.setVisibility(View.GONE);
                }
                viewHolder1.tv_type.setText(model.getSubTypeName());
                // sendDateTime is read as a millisecond timestamp and shown as year-month-day
                // only, in the device's default time zone.
                viewHolder1.tv_date.setText(getDate2String(model.getSendDateTime(), "yyyy-MM-dd"));
                // Picks the sentence shown under the subtype name from the notice code. A code
                // without a case sets nothing, so tv_sub_type keeps the text it already had.
                switch (model.getNoticeType()) {
                    case "010001":
                        viewHolder1.tv_sub_type.setText("预约号源成功通知");
                        break;
                    case "010101":
                        viewHolder1.tv_sub_type.setText("您已成功预约挂号。");
                        break;
                    case "010201":
                        viewHolder1.tv_sub_type.setText("您已成功取消预约挂号。");
                        break;
                    case "010202":
                        // Passed through Html.fromHtml so that the span markup is parsed into
                        // styled text rather than printed as tags.
                        viewHolder1.tv_sub_type.setText(Html.fromHtml("您的预约挂号，<span style='color:red;'>30</span>分钟内未支付,系统已自动取消。"));
                        break;
                    case "010203":
                        viewHolder1.tv_sub_type.setText("您的预约挂号出号失败,系统已自动撤销。");
                        break;
                    case "010301":
                        // The value from getSeeDate is spliced between the span tags, so it is
                        // parsed as HTML along with the markup around it.
                        viewHolder1.tv_sub_type.setText(Html.fromHtml("温馨提示：您已预约<span style='color:red;'>" + model.getSeeDate() + "</span>的门诊，请按时来院就诊。"));
                        break;
                }
                // Every type-1 card uses the same icon whatever its notice code.
                viewHolder1.iv_type.setImageResource(R.drawable.new_message_mzdt);
                viewHolder1.tv_patient_name.setText(model.getPatientName());
                viewHolder1.tv_dept_name.setText(model.getDeptName());
                // A null, empty or blank-only doctor name, such as "  ", which trims to "", shows
                // the fixed label instead of an empty field.
                if (model.getDoctName() == null || model.getDoctName().trim().equals("")) {
                    viewHolder1.tv_doctor_name.setText("普通号");
                } else {
                    viewHolder1.tv_doctor_name.setText(model.getDoctName());
                }
                // The fee string is normalised to two decimals by getValueOfNumStr. "50" becomes
                // "¥ 50.00", a null fee becomes "¥ 0.00" and an unparsable fee becomes "¥ 0".
                viewHolder1.tv_price.setText("¥ " + getValueOfNumStr(model.getFee()));
                viewHolder1.tv_date_time.setText(model.getSeeDate());

                // TextUtils.isEmpty treats null and a zero-length string as empty, so a remark
                // made only of spaces still shows the notice block. Concatenating with "" makes
                // the remark a String for setText.
                if (TextUtils.isEmpty(model.getRemark())) {
                    viewHolder1.lly_notice.setVisibility(View.GONE);
                } else {
                    viewHolder1.lly_notice.setVisibility(View.VISIBLE);
                    viewHolder1.tv_remark.setText("" + model.getRemark());
                }
                break;
            case 2:
                // Only one notice code has text for this card, and the department name is placed
                // inside the red span of that HTML sentence.
                MessageHolder2 viewHolder2 = (MessageHolder2) holder;
                MessageItem model2 = mDatas.get(position);
                if (state == 1) {
                    viewHolder2.rly_check.setVisibility(View.VISIBLE);
                    if (model2.isChecked()) {
                        viewHolder2.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder2.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder2.rly_check.setVisibility(View.GONE);
                }
                viewHolder2.tv_date.setText(getDate2String(model2.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder2.tv_type.setText(model2.getSubTypeName());
                switch (model2.getNoticeType()) {
                    case "010401":
                        viewHolder2.tv_sub_type.setText(Html.fromHtml("温馨提示：当前<span style='color:red;'>" + model2.getDeptName() + "</span>候诊排队情况"));
                        break;
                }
                viewHolder2.iv_type.setImageResource(R.drawable.new_message_mzdt);
                viewHolder2.tv_patient_name.setText(model2.getPatientName());
                // The wait and queue fields are cleared and the detail block hidden on every bind.
                // No item data goes into them, and setting them each time keeps a reused holder
                // from showing anything left in them.
                viewHolder2.tv_wait_num.setText("");
                viewHolder2.tv_queue_num.setText("");
                viewHolder2.lly_detail.setVisibility(View.GONE);
                if (TextUtils.isEmpty(model2.getRemark())) {
                    viewHolder2.lly_notice.setVisibility(View.GONE);
                } else {
                    viewHolder2.lly_notice.setVisibility(View.VISIBLE);
                    viewHolder2.tv_remark.setText("" + model2.getRemark());
                }
                break;
            case 3:
                // Type-3 card, with one recognised notice code and a fixed, plain-text sentence.
                MessageHolder3 viewHolder3 = (MessageHolder3) holder;
                MessageItem model3 = mDatas.get(position);
                if (state == 1) {
                    viewHolder3.rly_check.setVisibility(View.VISIBLE);
                    if (model3.isChecked()) {
                        viewHolder3.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder3.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder3.rly_check.setVisibility(View.GONE);
                }
                viewHolder3.tv_date.setText(getDate2String(model3.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder3.tv_type.setText(model3.getSubTypeName());
                switch (model3.getNoticeType()) {
                    case "010501":
                        viewHolder3.tv_sub_type.setText("您有一笔门诊费等待付款");
                        break;
                }
                viewHolder3.iv_type.setImageResource(R.drawable.new_message_mzdt);
                viewHolder3.tv_patient_name.setText(model3.getPatientName());
                // As with type 2, fee type and fee are blanked and the detail block hidden rather
                // than filled from the item. The remark block is still driven by getRemark below.
                viewHolder3.tv_fee_type.setText("");
                viewHolder3.tv_fee.setText("");
                viewHolder3.lly_detail.setVisibility(View.GONE);
                if (TextUtils.isEmpty(model3.getRemark())) {
                    viewHolder3.lly_notice.setVisibility(View.GONE);
                } else {
                    viewHolder3.lly_notice.setVisibility(View.VISIBLE);
                    viewHolder3.tv_remark.setText("" + model3.getRemark());
                }
                break;
            case 4:
                // MessageHolder4 has no remark block, so this case sets no notice visibility, and
                // it shows the detail block instead.
                MessageHolder4 viewHolder4 = (MessageHolder4) holder;
                MessageItem model4 = mDatas.get(position);
                if (state == 1) {
                    viewHolder4.rly_check.setVisibility(View.VISIBLE);
                    if (model4.isChecked()) {
                        viewHolder4.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder4.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder4.rly_check.setVisibility(View.GONE);
                }
                viewHolder4.tv_date.setText(getDate2String(model4.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder4.tv_type.setText(model4.getSubTypeName());
                switch (model4.getNoticeType()) {
                    case "010601":
                        viewHolder4.tv_sub_type.setText("您已经成功缴纳门诊费用。请根据导诊单指引到相应科室取药/检查。");
                        break;
                }
                viewHolder4.iv_type.setImageResource(R.drawable.new_message_mzdt);
                viewHolder4.tv_patient_name.setText(model4.getPatientName());
                viewHolder4.tv_dept_name.setText(model4.getDeptName());
                viewHolder4.tv_doctor_name.setText(model4.getDoctName());
                // Unlike types 1, 11 and 12, the fee is printed as received, without
                // getValueOfNumStr. "12.5" shows as "¥ 12.5", and a null fee as "¥ null", because
                // string concatenation turns a null reference into that text.
                viewHolder4.tv_price.setText("¥ " + model4.getFee());
                // The time shown on this card comes from getPayDate, not from getSeeDate as on
                // types 1, 11 and 12.
                viewHolder4.tv_date_time.setText(model4.getPayDate());
                // Set visible on every bind, so the block does not depend on the visibility
                // declared in the layout.
                viewHolder4.lly_detail.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Type-5 card, bound like type 4 but with an order number in place of the time
                // field. The fee is again not reformatted.
                MessageHolder5 viewHolder5 = (MessageHolder5) holder;
                MessageItem model5 = mDatas.get(position);
                if (state == 1) {
                    viewHolder5.rly_check.setVisibility(View.VISIBLE);
                    if (model5.isChecked()) {
                        viewHolder5.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder5.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder5.rly_check.setVisibility(View.GONE);
                }
                viewHolder5.tv_date.setText(getDate2String(model5.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder5.tv_type.setText(model5.getSubTypeName());
                switch (model5.getNoticeType()) {
                    case "010701":
                        viewHolder5.tv_sub_type.setText("您有一笔交费交易失败，系统将自动退款到原支付账号，预计1-3个工作日到账。");
                        break;
                }
                viewHolder5.iv_type.setImageResource(R.drawable.new_message_mzdt);
                viewHolder5.tv_patient_name.setText(model5.getPatientName());
                viewHolder5.tv_dept_name.setText(model5.getDeptName());
                viewHolder5.tv_doctor_name.setText(model5.getDoctName());
                viewHolder5.tv_price.setText("¥ " + model5.getFee());
                // The item's order id fills the order field unchanged.
                viewHolder5.tv_order_no.setText(model5.getOrderId());
                viewHolder5.lly_detail.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Type-6 card, which shows an item name and an item date, both taken straight from
                // the item without formatting.
                MessageHolder6 viewHolder6 = (MessageHolder6) holder;
                MessageItem model6 = mDatas.get(position);
                if (state == 1) {
                    viewHolder6.rly_check.setVisibility(View.VISIBLE);
                    if (model6.isChecked()) {
                        viewHolder6.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder6.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder6.rly_check.setVisibility(View.GONE);
                }
                viewHolder6.tv_date.setText(getDate2String(model6.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder6.tv_type.setText(model6.getSubTypeName());
                switch (model6.getNoticeType()) {
                    case "010801":
                        viewHolder6.tv_sub_type.setText("您的检查检验报告已完成，内容如下。");
                        break;
                }
                viewHolder6.iv_type.setImageResource(R.drawable.new_message_mzdt);
                viewHolder6.tv_patient_name.setText(model6.getPatientName());
                viewHolder6.tv_project_name.setText(model6.getItemName());
                // The date field comes from getItemdate, a separate getter from the send date
                // shown at the top of the card.
                viewHolder6.tv_date_time.setText(model6.getItemdate());
                viewHolder6.lly_detail.setVisibility(View.VISIBLE);
                break;
            case 7:
                // Types 7 covers two subType codes and two notice codes. This card has no patient
                // name field, and only the operation date is filled from the item.
                MessageHolder7 viewHolder7 = (MessageHolder7) holder;
                MessageItem model7 = mDatas.get(position);
                if (state == 1) {
                    viewHolder7.rly_check.setVisibility(View.VISIBLE);
                    if (model7.isChecked()) {
                        viewHolder7.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder7.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder7.rly_check.setVisibility(View.GONE);
                }
                viewHolder7.tv_date.setText(getDate2String(model7.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder7.tv_type.setText(model7.getSubTypeName());
                switch (model7.getNoticeType()) {
                    case "010901":
                        viewHolder7.tv_sub_type.setText("您已充值成功！");
                        break;
                    case "011001":
                        viewHolder7.tv_sub_type.setText("您的就诊卡充值失败。");
                        break;
                }
                viewHolder7.iv_type.setImageResource(R.drawable.new_message_mzdt);
                // Card number, fee and order fields are blanked and the detail block hidden, so
                // these holder fields show no item data on any bind.
                viewHolder7.tv_card_no.setText("");
                viewHolder7.tv_fee.setText("");
                viewHolder7.tv_order_no.setText("");
                viewHolder7.tv_date_time.setText(model7.getOperDate());
                viewHolder7.lly_detail.setVisibility(View.GONE);
                break;
            case 8:
                // Type-8 card, which uses new_message_zydt like types 9 and 10, in place of the
                // new_message_mzdt icon of types 1 to 7.
                MessageHolder8 viewHolder8 = (MessageHolder8) holder;
                MessageItem model8 = mDatas.get(position);
                if (state == 1) {
                    viewHolder8.rly_check.setVisibility(View.VISIBLE);
                    if (model8.isChecked()) {
                        viewHolder8.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder8.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder8.rly_check.setVisibility(View.GONE);
                }
                viewHolder8.tv_date.setText(getDate2String(model8.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder8.tv_type.setText(model8.getSubTypeName());
                switch (model8.getNoticeType()) {
                    case "020101":
                        viewHolder8.tv_sub_type.setText("您的住院押金已不足，为了不影响您的继续治疗，请及时交费。");
                        break;
                }
                viewHolder8.iv_type.setImageResource(R.drawable.new_message_zydt);
                // Each value is concatenated with "" so that the value, whatever its type, becomes
                // a String for setText. A null reference would print as the text "null".
                viewHolder8.tv_patient_name.setText("" + model8.getPatientName());
                viewHolder8.tv_inhospital_no.setText("" + model8.getClinicCode());
                viewHolder8.tv_balance.setText("" + model8.getBalance());
                viewHolder8.lly_detail.setVisibility(View.VISIBLE);
                break;
            // Types 9 and 10 fall through to one case. onCreateViewHolder gave both a
            // MessageHolder9, so the cast holds for either, and the two differ only in the layout
            // that was inflated.
            case 9:
            case 10:
                MessageHolder9 viewHolder9 = (MessageHolder9) holder;
                MessageItem model9 = mDatas.get(position);
                if (state == 1) {
                    viewHolder9.rly_check.setVisibility(View.VISIBLE);
                    if (model9.isChecked()) {
                        viewHolder9.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder9.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder9.rly_check.setVisibility(View.GONE);
                }
                viewHolder9.tv_date.setText(getDate2String(model9.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder9.tv_type.setText(model9.getSubTypeName());
                switch (model9.getNoticeType()) {
                    case "020201":
                        viewHolder9.tv_sub_type.setText("您已经成功缴纳住院费用。");
                        break;
                }
                viewHolder9.iv_type.setImageResource(R.drawable.new_message_zydt);
                viewHolder9.tv_patient_name.setText("" + model9.getPatientName());
                viewHolder9.tv_inhospital_no.setText("" + model9.getClinicCode());
                // The fee is shown here without the ¥ prefix and without two-decimal formatting.
                viewHolder9.tv_fee.setText("" + model9.getFee());
                viewHolder9.tv_date_time.setText("" + model9.getSeeDate());
                viewHolder9.tv_order_no.setText("" + model9.getOrderId());
                viewHolder9.lly_detail.setVisibility(View.VISIBLE);
                break;
            case 11:
                // Seven notice codes share this card. "030001" and "030101" set the same sentence,
                // and a code without a case leaves tv_sub_type as it was.
                MessageHolder11 viewHolder11 = (MessageHolder11) holder;
                MessageItem model11 = mDatas.get(position);
                if (state == 1) {
                    viewHolder11.rly_check.setVisibility(View.VISIBLE);
                    if (model11.isChecked()) {
                        viewHolder11.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder11.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder11.rly_check.setVisibility(View.GONE);
                }
                viewHolder11.tv_date.setText(getDate2String(model11.getSendDateTime(), "yyyy-MM-dd"));
                viewHolder11.tv_type.setText(model11.getSubTypeName());
                switch (model11.getNoticeType()) {
                    case "030001":
                        viewHolder11.tv_sub_type.setText("您已成功预约在线复诊服务，请按时进入云诊室候诊。");
                        break;
                    case "030101":
                        viewHolder11.tv_sub_type.setText("您已成功预约在线复诊服务，请按时进入云诊室候诊。");
                        break;
                    case "030201":
                        viewHolder11.tv_sub_type.setText("您已成功取消在线复诊预约。");
                        break;
                    case "030202":
                        viewHolder11.tv_sub_type.setText("您的在线复诊预约30分钟内未支付,系统已自动取消。");
                        break;
                    case "030203":
                        viewHolder11.tv_sub_type.setText("您的在线复诊预约失败,系统已自动撤销。");
                        break;
                    case "030204":
                        viewHolder11.tv_sub_type.setText("医生临时停诊，预约费用将自动退回您支付账户，给您带来的不便敬请谅解。");
                        break;
                    case "030301":
                        viewHolder11.tv_sub_type.setText("您预约的在线复诊服务即将开始，请您提前进入云诊室候诊。");
                        break;
                }
                // Types 11 and 12 share the new_message_yzsdt icon.
                viewHolder11.iv_type.setImageResource(R.drawable.new_message_yzsdt);
                viewHolder11.tv_patient_name.setText("" + model11.getPatientName());
                viewHolder11.tv_dept_name.setText("" + model11.getDeptName());
                viewHolder11.tv_doctor_name.setText("" + model11.getDoctName());
                // The fee goes through getValueOfNumStr, so "80" shows as "¥ 80.00" while the
                // other fields are concatenated raw.
                viewHolder11.tv_price.setText("¥ " + getValueOfNumStr(model11.getFee()));
                viewHolder11.tv_date_time.setText("" + model11.getSeeDate());
                viewHolder11.lly_detail.setVisibility(View.VISIBLE);
                break;
            case 12:
                // Type 12 recognises only "030001", which type 11 also lists with different text.
                // Which sentence appears depends on the subType, since that alone picks the card
                // type: "0300" gives 12 and "0301" gives 11.
                MessageHolder12 viewHolder12 = (MessageHolder12) holder;
                MessageItem model12 = mDatas.get(position);
                if (state == 1) {
                    viewHolder12.rly_check.setVisibility(View.VISIBLE);
                    if (model12.isChecked()) {
                        viewHolder12.iv_check.setBackgroundResource(R.drawable.circular02);
                    } else {
                        viewHolder12.iv_check.setBackgroundResource(R.drawable.circular01);
                    }
                } else {
                    viewHolder12.rly_check.setVisibility(View.GONE);
                }
                viewHolder12.tv_type.setText(model12.getSubTypeName());
                viewHolder12.tv_date.setText(getDate2String(model12.getSendDateTime(), "yyyy-MM-dd"));
                switch (model12.getNoticeType()) {
                    case "030001":
                        viewHolder12.tv_sub_type.setText("您已成功预约请在一小时内完成云诊室挂号费支付，否则系统自动取消该预约。");
                        break;
                }
                viewHolder12.iv_type.setImageResource(R.drawable.new_message_yzsdt);
                viewHolder12.tv_patient_name.setText(model12.getPatientName());
                viewHolder12.tv_dept_name.setText(model12.getDeptName());
                viewHolder12.tv_doctor_name.setText(model12.getDoctName());
                viewHolder12.tv_price.setText("¥ " + getValueOfNumStr(model12.getFee()));
                // This case never sets lly_detail visibility and has no remark handling, so the
                // detail block stays as the layout declares it.
                viewHolder12.tv_date_time.setText(model12.getSeeDate());
                break;
        }
    }

    /**
     * The count is read from the shared list each time, so RecyclerView learns of added or removed
     * items only through a notify call.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Maps an item's subType code to a view type. Several codes can share one card: "0102" gives 1
     * and "0110" gives 7, while "0203" gives 10 and any code not listed gives 0.
     * onCreateViewHolder and onBindViewHolder both depend on this exact mapping. A new code
     * therefore needs a case here, a layout branch in onCreateViewHolder and a case in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        String type = mDatas.get(position).getSubType();
        switch (type) {
            case "0100":
            case "0101":
            case "0102":
            case "0103":
            case "0111":
                return 1;
            case "0104":
                return 2;
            case "0105":
                return 3;
            case "0106":
                return 4;
            case "0107":
                return 5;
            case "0108":
                return 6;
            case "0109":
            case "0110":
                return 7;
            case "0201":
                return 8;
            case "0202":
                return 9;
            case "0203":
                return 10;
            case "0301":
            case "0302":
            case "0303":
                return 11;
            case "0300":
                return 12;
            default:
                // 0 has no layout branch of its own and no bind case, so these items fall to the
                // type-11 layout in onCreateViewHolder.
                return 0;
        }
    }

    /**
     * Replaces any earlier listener, since only one is held. Holders read the field at tap time,
     * so a listener set after the cards are built still receives their taps.
     */
    public void setOnRecyclerItemClickListener(MessageAdapter.OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a card tap. position comes from getAdapterPosition, which RecyclerView reports
     * as NO_POSITION (-1) while the holder has no settled position. type is the number hard-coded
     * in the tapped holder class, so type-10 cards report 9 and fallback cards report 11.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClicked(MessageAdapter adapter, int position, int type);
    }

    /*
     * 将时间戳转换为时间
     */
    public static String getDate2String(long time, String form) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between calls.
        // time is read as milliseconds since the epoch and formatted with the given pattern in the
        // default locale and default time zone. For example, time 0 formats as the epoch day under
        // UTC but as the day before in any zone west of UTC. The only pattern passed in this file
        // is "yyyy-MM-dd".
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(form, Locale.getDefault());
        String time3 = simpleDateFormat.format(date);
        return time3;
    }

    /**
     * Formats a numeric string with exactly two decimals for display. null is first replaced by
     * "0", giving "0.00". "7" gives "7.00" and "12.5" gives "12.50". A string that
     * Float.parseFloat rejects, such as "abc", throws inside the try, and the method then returns
     * the initial "0" without decimals. DecimalFormat follows the default locale, so the decimal
     * separator may not be a dot.
     */
    private String getValueOfNumStr(String num) {
        // Stays the return value when parsing or formatting throws.
        String value = "0";
        try {
            float valueFloat = Float.parseFloat(num == null ? "0" : num);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数，不足的补0，保留两位小数
            value = decimalFormat.format(valueFloat);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Holds the views of a message_type1 card, found once when the holder is made so that each
     * bind only sets values. Every type-1 item uses this holder whatever its notice code.
     */
    private class MessageHolder1 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        /**
         * Shows the item's subtype name.
         */
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_dept_name;//就诊科室名称
        TextView tv_doctor_name;//就诊医生名称
        TextView tv_price;//费用
        TextView tv_date_time;//就诊日期
        TextView tv_detail;//查看详情旁边的
        TextView tv_remark;//备注
        /**
         * Detail block, whose visibility the type-1 bind never changes.
         */
        RelativeLayout lly_detail;
        /**
         * Remark block, hidden when the item's remark is null or empty.
         */
        LinearLayout lly_notice;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        /**
         * Container of the selection circle, visible only while state is 1.
         */
        RelativeLayout rly_check;

        /**
         * Each found view is cast to the class its field declares, so message_type1 must use those
         * view classes for these ids or the cast fails when the holder is built.
         */
        private MessageHolder1(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_dept_name = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);
            lly_notice = (LinearLayout) itemView.findViewById(R.id.lly_notice);

            // The handler passes the holder's current adapter position, not the one it was bound
            // with, together with the fixed type 1.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 1);
                }
            });
        }
    }

    /**
     * Holder for message_type2 cards. The bind for type 2 always clears tv_wait_num and
     * tv_queue_num and hides the detail block.
     */
    private class MessageHolder2 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_wait_num;
        TextView tv_queue_num;
        TextView tv_detail;//查看详情旁边的
        TextView tv_remark;//备注
        RelativeLayout lly_detail;
        LinearLayout lly_notice;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Looks up the type-2 views once. As in every holder here, the click handler reports type
         * 2 with the current adapter position.
         */
        private MessageHolder2(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_wait_num = (TextView) itemView.findViewById(R.id.tv_wait_num);
            tv_queue_num = (TextView) itemView.findViewById(R.id.tv_queue_num);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);
            lly_notice = (LinearLayout) itemView.findViewById(R.id.lly_notice);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 2);
                }
            });
        }
    }

    /**
     * Holder for message_type3 cards. tv_fee_type and tv_fee are set to empty text on every bind.
     */
    private class MessageHolder3 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_fee_type;
        TextView tv_fee;
        TextView tv_detail;//查看详情旁边的
        TextView tv_remark;//备注
        RelativeLayout lly_detail;
        LinearLayout lly_notice;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-3 holder. The order of the lookups has no effect, because each lookup
         * only reads the inflated view tree.
         */
        private MessageHolder3(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_fee_type = (TextView) itemView.findViewById(R.id.tv_fee_type);
            tv_fee = (TextView) itemView.findViewById(R.id.tv_fee);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            lly_notice = (LinearLayout) itemView.findViewById(R.id.lly_notice);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 3);
                }
            });
        }
    }

    /**
     * Holder for message_type4 cards, without a remark block. The bind sets the date field from
     * getPayDate.
     */
    private class MessageHolder4 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_dept_name;//就诊科室名称
        TextView tv_doctor_name;//就诊医生名称
        TextView tv_price;//费用
        TextView tv_date_time;
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-4 holder and wires taps to report type 4.
         */
        private MessageHolder4(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_dept_name = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 4);
                }
            });
        }
    }

    /**
     * Holder for message_type5 cards, which add an order number field to the department, doctor
     * and price fields.
     */
    private class MessageHolder5 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_dept_name;//就诊科室名称
        TextView tv_doctor_name;//就诊医生名称
        TextView tv_price;//费用
        TextView tv_order_no;//订单号
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-5 holder and wires taps to report type 5.
         */
        private MessageHolder5(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_dept_name = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 5);
                }
            });
        }
    }

    /**
     * Holder for message_type6 cards, with a project name and a date field filled from the item.
     */
    private class MessageHolder6 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_project_name;//项目名称
        TextView tv_date_time;//发生日期
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-6 holder and wires taps to report type 6.
         */
        private MessageHolder6(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 6);
                }
            });
        }
    }

    /**
     * Holder for message_type7 cards, used for both subType codes mapped to 7. Only tv_date_time
     * receives item data among its detail fields.
     */
    private class MessageHolder7 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_card_no;//就诊卡卡号
        TextView tv_fee;//充值金额
        TextView tv_order_no;//订单号
        TextView tv_date_time;//充值日期
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-7 holder and wires taps to report type 7.
         */
        private MessageHolder7(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_card_no = (TextView) itemView.findViewById(R.id.tv_card_no);
            tv_fee = (TextView) itemView.findViewById(R.id.tv_fee);
            tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 7);
                }
            });
        }
    }

    /**
     * Holder for message_type8 cards, showing clinic code and balance as plain concatenated text.
     */
    private class MessageHolder8 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_inhospital_no;//住院号
        TextView tv_balance;//余额
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-8 holder and wires taps to report type 8.
         */
        private MessageHolder8(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_inhospital_no = (TextView) itemView.findViewById(R.id.tv_inhospital_no);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 8);
                }
            });
        }
    }

    /**
     * Holder shared by message_type9 and message_type10 cards. Both layouts must provide every id
     * looked up below.
     */
    private class MessageHolder9 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_inhospital_no;//住院号
        TextView tv_fee;//费用
        TextView tv_date_time;//缴纳时间
        TextView tv_order_no;//订单号
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the holder for either layout. The click handler always reports 9, so a listener
         * cannot tell type 9 from type 10 by this argument.
         */
        private MessageHolder9(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_inhospital_no = (TextView) itemView.findViewById(R.id.tv_inhospital_no);
            tv_fee = (TextView) itemView.findViewById(R.id.tv_fee);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 9);
                }
            });
        }
    }

    /**
     * Holder for message_type11 cards, also used for the fallback view type of unknown subTypes.
     */
    private class MessageHolder11 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_dept_name;//就诊科室名称
        TextView tv_doctor_name;//就诊医生名称
        TextView tv_price;//费用
        TextView tv_date_time;//就诊日期
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-11 holder. Taps report type 11 both for real type-11 cards and for
         * fallback cards.
         */
        private MessageHolder11(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_dept_name = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 11);
                }
            });
        }
    }

    /**
     * Holder for message_type12 cards. Its bind never touches lly_detail, so that block keeps the
     * layout's visibility.
     */
    private class MessageHolder12 extends RecyclerView.ViewHolder {
        TextView tv_date;//接收日期
        TextView tv_type;
        TextView tv_sub_type;//子类型名称
        TextView tv_patient_name;//就诊人名称
        TextView tv_dept_name;//就诊科室名称
        TextView tv_doctor_name;//就诊医生名称
        TextView tv_price;//费用
        TextView tv_date_time;//就诊日期
        TextView tv_detail;//查看详情旁边的
        RelativeLayout lly_detail;
        ImageView iv_type;//消息来源类型图片
        ImageView iv_check;//选中情况
        RelativeLayout rly_check;

        /**
         * Builds the type-12 holder and wires taps to report type 12.
         */
        private MessageHolder12(View itemView) {
            super(itemView);
            rly_check = (RelativeLayout) itemView.findViewById(R.id.rly_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_dept_name = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            lly_detail = (RelativeLayout) itemView.findViewById(R.id.lly_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(MessageAdapter.this, getAdapterPosition(), 12);
                }
            });
        }
    }

    /**
     * Stores the mode and calls notifyDataSetChanged, so every visible card is rebound and shows
     * or hides its circle. Item checked flags are not changed here and are only read during
     * binding. Pass 1 to show the circles; any other value hides them.
     */
    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }
}
