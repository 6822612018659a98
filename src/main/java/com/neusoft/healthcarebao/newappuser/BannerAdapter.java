/*
 * Feeds a ViewPager from a caller-owned list. Each page is inflated fresh in instantiateItem,
 * added to the container and returned as its own key, and destroyItem removes it again.
 */
package com.neusoft.healthcarebao.newappuser;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.newappuser.models.GetPatientCardInfoItem;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 绑卡页的就诊卡轮播：每页一张证件号关联的就诊卡，显示卡号和预留手机号（中间四位隐去）。
 */
public class BannerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<GetPatientCardInfoItem> mDatas;

    public BannerAdapter(Context context, ArrayList<GetPatientCardInfoItem> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // The list passed in must not be null, because its size is read directly.
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_card_banner, null);
        TextView tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        GetPatientCardInfoItem item = mDatas.get(position);
        tvCardNo.setText(item.getIcCardNo());
        String phone = item.getPhoneNo();
        // Only 11-character numbers are masked: "13812345678" becomes "138****5678", which is the
        // first three characters, four stars, and everything from index 7 on. A number of any
        // other length is shown in full.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        // A null or empty phone shows the no-number text instead of a label with nothing after it.
        tvPhone.setText(TextUtils.isEmpty(phone) ? "未预留手机号" : "预留手机号：" + phone);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    /**
     * 列表换了以后每页都重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
