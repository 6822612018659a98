/*
 * Feeds a ViewPager one freshly inflated page per RegModel. The head image and card number come
 * from the model, and the remaining texts come from its RegDto. Pages are created in
 * instantiateItem and removed in destroyItem, with the view itself serving as the page key.
 */
package com.neusoft.healthcarebao.main.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.main.home.model.RegDto;
import com.neusoft.healthcarebao.main.home.model.RegModel;
import com.neusoft.healthcarebao.newappuser.PatientHeadActivity;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 首页在途挂号的分页适配器：每页一条挂号，显示就诊人头像、诊疗卡号、科室诊室、医生、预约时间、
 * 我的序号和当前叫号。
 */
public class HomePagePatientAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The caller's list, held by reference. Outside edits show up only after notifyDataSetChanged,
     * and a size change without that call makes ViewPager throw.
     */
    private ArrayList<RegModel> mDatas;

    public HomePagePatientAdapter(Context context, ArrayList<RegModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the addView call below is what attaches it.
        View view = View.inflate(mContext, R.layout.item_home_page_patient, null);
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
        TextView tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
        TextView tvState = (TextView) view.findViewById(R.id.tv_state);
        TextView tvDept = (TextView) view.findViewById(R.id.tv_dept_name);
        TextView tvDoctor = (TextView) view.findViewById(R.id.tv_doctor_name);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_appoint_time);
        TextView tvResNo = (TextView) view.findViewById(R.id.tv_res_no);
        TextView tvCurrentNo = (TextView) view.findViewById(R.id.tv_current_no);

        RegModel model = mDatas.get(position);
        ivHead.setImageResource(getHeadResource(model.getImageUrl()));
        tvCardNo.setText("诊疗卡号：" + text(model.getCardNo()));
        RegDto dto = model.getRegDto();
        // With no RegDto, only the head and card number are set, and the other texts keep whatever
        // the layout defines.
        if (dto != null) {
            // Only the exact string "0" shows 未报到; null, "1" or anything else shows 已报到.
            tvState.setText("0".equals(dto.getRegState()) ? "未报到" : "已报到");
            String dept = text(dto.getDeptName());
            // The room is appended after a space when present. For example, a null dept with room
            // "A" gives " A", because text() turns null into an empty string.
            if (!TextUtils.isEmpty(dto.getRoomName())) {
                dept = dept + " " + dto.getRoomName();
            }
            tvDept.setText(dept);
            tvDoctor.setText(text(dto.getDoctName()));
            tvTime.setText(text(dto.getAppointTime()));
            tvResNo.setText(text(dto.getResNo()));
            tvCurrentNo.setText(text(dto.getCurrentVisitNo()));
        }
        // The returned view is the key that ViewPager later hands to destroyItem and
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 数据变化后让每页都重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private static String text(String s) {
        // Guards the concatenations above, where a null would otherwise print as "null".
        return s == null ? "" : s;
    }

    /**
     * 头像编号 "1".."8" 对应的内置头像，其它值用默认头像
     */
    private static int getHeadResource(String imageId) {
        int head = PatientHeadActivity.getHeadResource(imageId);
        // A zero from PatientHeadActivity means no match and selects the default portrait.
        return head != 0 ? head : R.drawable.default_portrait;
    }
}
