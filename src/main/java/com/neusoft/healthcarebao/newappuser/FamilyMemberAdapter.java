/*
 * Binds a list of PatientVO family members to RecyclerView rows built from
 * list_item_family_member, showing avatar, relationship label, sex and age, name, case id,
 * hospital card number and a default-patient marker. onCreateViewHolder builds each row, and its
 * holder looks up the views once and wires the click and long-click handlers. onBindViewHolder
 * then fills those views from the list entry at the bound position. Both kinds of tap go to the
 * one listener given to setOnRecyclerViewItemClickListener, which must be set before a row is
 * tapped.
 */
package com.neusoft.healthcarebao.newappuser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.util.IdCardUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

import java.util.ArrayList;

/**
 * Its signatures use the generic ViewHolder type, and binding casts to FamilyMemberHolder, so
 * every holder must come from this adapter's onCreateViewHolder.
 */
public class FamilyMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list is kept by reference, so item count and binding follow whatever that
     * list holds, and listener positions index into it.
     */
    private ArrayList<PatientVO> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The row handlers call this directly for both click kinds, so it must be set before rows can
     * be tapped.
     */
    private OnRecyclerViewItemClickListener listener;

    //创建自己的ViewHolder子类，继承RecyclerView.ViewHolder
    private class FamilyMemberHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;
        TextView tv_name;
        TextView tv_relationship;
        TextView tv_idcard;
        TextView tv_cardno;
        TextView tv_info;
        ImageView iv_default;

        /**
         * Views are looked up once per holder, so binding a recycled row does not search the view
         * tree again.
         */
        private FamilyMemberHolder(View itemView) {
            super(itemView);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_relationship = (TextView) itemView.findViewById(R.id.tv_relationship);
            tv_idcard = (TextView) itemView.findViewById(R.id.tv_idcard);
            tv_cardno = (TextView) itemView.findViewById(R.id.tv_cardno);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            iv_default=(ImageView) itemView.findViewById(R.id.iv_default);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current adapter position, which can be
                    // RecyclerView.NO_POSITION (-1) while the adapter is being changed.
                    listener.onItemClicked(FamilyMemberAdapter.this, getAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClicked(FamilyMemberAdapter.this, getAdapterPosition());
                    // Returning false leaves the long press unconsumed, so Android can also
                    // deliver a normal click when the finger lifts and the listener may get both
                    // calls.
                    return false;
                }
            });
        }

    }


    public FamilyMemberAdapter(Context context, ArrayList<PatientVO> data) {
        mContext = context;
        mDatas = data;

        mInflater = LayoutInflater.from(context);
    }


    //列表点击监听器
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(FamilyMemberAdapter adapter, int position);

        void onItemLongClicked(FamilyMemberAdapter adapter, int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_family_member, parent, false);
        FamilyMemberHolder holder = new FamilyMemberHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PatientVO vo = mDatas.get(i);
        FamilyMemberHolder holder = (FamilyMemberHolder) viewHolder;

        // With imageType "0" a built-in drawable is chosen: for example, an empty imageId with
        // gender "1" gives head_puber_male, and imageId "7" gives head_aged_male. Other types load
        // a URL only when the type is exactly "1".
        if (vo.getImageType() != null && vo.getImageType().equals("0")) {
            //图像是默认头像

            if (TextUtils.isEmpty(vo.getImageId())) {
                //图像代码为空时候，需要按照男女显示不同的默认头像
                if (!TextUtils.isEmpty(vo.getGender())) {
                    if ("1".equals(vo.getGender())) {
                        holder.iv_head.setImageResource(R.drawable.head_puber_male);
                    } else {
                        holder.iv_head.setImageResource(R.drawable.head_puber_female);
                    }
                } else {
                    holder.iv_head.setImageResource(R.drawable.head_puber_female);
                }

            } else {
                //图像代码不为空时候
                switch (vo.getImageId()) {
                    case "1":
                        holder.iv_head.setImageResource(R.drawable.head_boy);
                        break;
                    case "2":
                        holder.iv_head.setImageResource(R.drawable.head_girl);
                        break;
                    case "3":
                        holder.iv_head.setImageResource(R.drawable.head_puber_female);
                        break;
                    case "4":
                        holder.iv_head.setImageResource(R.drawable.head_puber_male);
                        break;
                    case "5":
                        holder.iv_head.setImageResource(R.drawable.head_middle_aged_person_male);
                        break;
                    case "6":
                        holder.iv_head.setImageResource(R.drawable.head_middle_aged_person_female);
                        break;
                    case "7":
                        holder.iv_head.setImageResource(R.drawable.head_aged_male);
                        break;
                    case "8":
                        holder.iv_head.setImageResource(R.drawable.head_aged_female);
                        break;
                    default:
                        if (!TextUtils.isEmpty(vo.getGender())) {
                            if ("1".equals(vo.getGender())) {
                                holder.iv_head.setImageResource(R.drawable.head_puber_male);
                            } else {
                                holder.iv_head.setImageResource(R.drawable.head_puber_female);
                            }
                        } else {
                            holder.iv_head.setImageResource(R.drawable.head_puber_female);
                        }
                        break;
                }
            }

        } else {
            //图像是用户自定义头像
            if (!TextUtils.isEmpty(vo.getImageUrl()) && "1".equals(vo.getImageType())) {
                Glide.with(mContext).load(vo.getImageUrl()).into(holder.iv_head);
            }
        }


        // An empty code shows the unknown label, and codes not listed in the switch set no text at
        // all.
        if (TextUtils.isEmpty(vo.getRelationshipCode())) {
            holder.tv_relationship.setText("未知");
        } else {
            switch (vo.getRelationshipCode()) {
                case "1":
                    holder.tv_relationship.setText("本人");
                    break;
                case "11":
                    holder.tv_relationship.setText("丈夫");
                    break;
                case "12":
                    holder.tv_relationship.setText("妻子");
                    break;
                case "20":
                    holder.tv_relationship.setText("儿子");
                    break;
                case "30":
                    holder.tv_relationship.setText("女儿");
                    break;
                case "50":
                    holder.tv_relationship.setText("父亲");
                    break;
                case "52":
                    holder.tv_relationship.setText("母亲");
                    break;
                case "53":
                    holder.tv_relationship.setText("公公");
                    break;
                case "54":
                    holder.tv_relationship.setText("婆婆");
                    break;
                case "55":
                    holder.tv_relationship.setText("岳父");
                    break;
                case "56":
                    holder.tv_relationship.setText("岳母");
                    break;
                case "70":
                    holder.tv_relationship.setText("兄弟姐妹");
                    break;
                case "80":
                    holder.tv_relationship.setText("其他");
                    break;
            }
        }


        // Gender "1" gives the male label and any other non-empty value the female label. An empty
        // gender leaves sex empty.
        String sex = "";
        if (!TextUtils.isEmpty(vo.getGender())) {
            if (vo.getGender().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
        }

        // Age comes from the identity number, and only a positive age is shown. For example, sex
        // "男" with age 35 gives "男  35岁", while age 0 gives just "男".
        int age = IdCardUtil.getAgeByIDNumber(vo.getIdCard());
        if (age > 0) {
            holder.tv_info.setText(sex + "  " + age + "岁");
        } else {
            holder.tv_info.setText("" + sex);
        }

        holder.tv_name.setText(vo.getName());
        // The view named for the id card is filled with the case id, not the identity number.
        holder.tv_idcard.setText(vo.getCaseId());
        holder.tv_cardno.setText(vo.getDefaultHospitalCardNo());

        // The marker shows only when defaultPatient is exactly "1". Both other branches hide it
        // explicitly, so a recycled row never keeps an earlier marker.
        if (!TextUtils.isEmpty(vo.getDefaultPatient())) {
            if ("1".equals(vo.getDefaultPatient())) {
                holder.iv_default.setVisibility(View.VISIBLE);
            } else {
                holder.iv_default.setVisibility(View.GONE);
            }
        } else {
            holder.iv_default.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Replaces any earlier listener, and one listener serves all rows.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener refreshListener) {
        this.listener = refreshListener;
    }

}
