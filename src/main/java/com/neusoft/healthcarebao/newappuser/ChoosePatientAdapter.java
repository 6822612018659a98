/*
 * Adapts a list of PatientVO to grid cells, each showing an avatar, a name and a marker that is
 * visible only for the default patient. With imageType "0", the avatar is a bundled drawable
 * chosen by imageId or, failing that, by gender. With imageType "1" and a non-empty imageUrl,
 * Glide loads a remote picture. Taps are passed, with the holder's adapter position, to the single
 * listener given to setOnRecyclerViewItemClickListener, which must be set before any cell can be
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
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

import java.util.ArrayList;

public class ChoosePatientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference, so it is the caller's own list that getItemCount and
     * onBindViewHolder read on each call.
     */
    private ArrayList<PatientVO> mDatas;
    private LayoutInflater mInflater;//创建布局渲染器,将布局文件转为view

    public ChoosePatientAdapter(Context context, ArrayList<PatientVO> datas) {
        mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //填充视图
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_choose_family, parent, false);
        //传进ViewHolder构造函数中
        return new ChoosePatientHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {//绑定数据

        PatientVO vo = mDatas.get(position);
        // The cast holds because onCreateViewHolder only ever returns ChoosePatientHolder.
        ChoosePatientHolder viewHolder = (ChoosePatientHolder) holder;

        // With imageType "0", an empty imageId picks the avatar by gender: "1" gives male,
        // anything else, null included, gives female.
        if (TextUtils.isEmpty(vo.getImageId()) &&
                "0".equals(vo.getImageType())) {
            if (!TextUtils.isEmpty(vo.getGender())&&"1".equals(vo.getGender())) {
                viewHolder.iv_head.setImageResource(R.drawable.head_puber_male);
            } else {
                viewHolder.iv_head.setImageResource(R.drawable.head_puber_female);
            }
        } else if ("0".equals(vo.getImageType())) {
            // For example, imageId "5" gives the middle-aged male drawable; any id outside "1" to
            // "8" falls back to the gender rule.
            switch (vo.getImageId()) {
                case "1":
                    viewHolder.iv_head.setImageResource(R.drawable.head_boy);
                    break;
                case "2":
                    viewHolder.iv_head.setImageResource(R.drawable.head_girl);
                    break;
                case "3":
                    viewHolder.iv_head.setImageResource(R.drawable.head_puber_female);
                    break;
                case "4":
                    viewHolder.iv_head.setImageResource(R.drawable.head_puber_male);
                    break;
                case "5":
                    viewHolder.iv_head.setImageResource(R.drawable.head_middle_aged_person_male);
                    break;
                case "6":
                    viewHolder.iv_head.setImageResource(R.drawable.head_middle_aged_person_female);
                    break;
                case "7":
                    viewHolder.iv_head.setImageResource(R.drawable.head_aged_male);
                    break;
                case "8":
                    viewHolder.iv_head.setImageResource(R.drawable.head_aged_female);
                    break;
                default:
                    if (!TextUtils.isEmpty(vo.getGender())&&"1".equals(vo.getGender())) {
                        viewHolder.iv_head.setImageResource(R.drawable.head_puber_male);
                    } else {
                        viewHolder.iv_head.setImageResource(R.drawable.head_puber_female);
                    }
                    break;
            }
        } else if ("1".equals(vo.getImageType()) && !TextUtils.isEmpty(vo.getImageUrl())) {
            Glide.with(mContext)
                    .load(vo.getImageUrl())
                    .into(viewHolder.iv_head);
        }

        // The marker shows only when defaultPatient is "1"; visibility is set both ways because
        // holders are reused for other patients.
        if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
            viewHolder.iv_default.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_default.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        viewHolder.tv_name.setText("" + vo.getName());

    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null; ChoosePatientActivity substitutes an empty list
        // when none is passed.
        return mDatas.size();
    }


    /**
     * Finds its three views once, at creation, so binding only has to set their content.
     */
    private class ChoosePatientHolder extends RecyclerView.ViewHolder {
        ImageView iv_default;
        CircleImageView iv_head;
        TextView tv_name;

        private ChoosePatientHolder(final View itemView) {
            super(itemView);
            iv_default = itemView.findViewById(R.id.iv_default);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the holder's position at the time of the tap, not
                    // the position it had when it was created.
                    listener.onItemClicked(ChoosePatientAdapter.this,getAdapterPosition());
                }
            });
        }

    }

    /**
     * Single receiver of taps; the setter replaces it rather than adding another.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(ChoosePatientAdapter adapter, int position);
    }

}
