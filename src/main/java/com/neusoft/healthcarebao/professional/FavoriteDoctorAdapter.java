/*
 * Shows a list of FavoriteDoctor entries in a RecyclerView, one list_item_favorite_doctor row
 * each, and reports row taps to a listener set from outside. The list is the caller's own
 * instance, so the owning screen updates it in place and then calls notifyDataSetChanged. Each
 * bind loads the photo through Glide, fills name, department and title, and hides the introduction
 * line when the speciality is empty. setOnRecyclerViewItemClickListener must be called before rows
 * can be tapped, because the tap handler calls the listener directly.
 */
package com.neusoft.healthcarebao.professional;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.healthcarebao.professional.model.FavoriteDoctor;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 关注的医生列表adapter
 */
public class FavoriteDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<FavoriteDoctor> mDatas;
    private OnRecyclerViewItemClickListener listener;

    public FavoriteDoctorAdapter(Context context, ArrayList<FavoriteDoctor> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_favorite_doctor, parent, false);
        FavoriteDoctorHolder holder = new FavoriteDoctorHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteDoctor model = mDatas.get(position);
        FavoriteDoctorHolder viewHolder = (FavoriteDoctorHolder)holder;
        // The doctor_instead drawable is shown both while the photo loads and when the load fails.
        Glide.with(mContext).load(model.getImageUrl()).placeholder(R.drawable.doctor_instead).error(R.drawable.doctor_instead).into(viewHolder.iv_doc_head);
        viewHolder.tv_doc_name.setText(""+model.getName());
        viewHolder.tv_doc_dept.setText(""+model.getDeptName());
        viewHolder.tv_reglevel.setText(""+model.getTitle());
        // Visibility is set in both branches because a recycled row keeps the state of the doctor
        // it showed last; TextUtils.isEmpty treats both null and an empty speciality as empty,
        // hiding the line.
        if (TextUtils.isEmpty(model.getSpeciality())){
            viewHolder.tv_intro.setVisibility(View.GONE);
        }else {
            viewHolder.tv_intro.setVisibility(View.VISIBLE);
            viewHolder.tv_intro.setText(""+model.getSpeciality());
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class FavoriteDoctorHolder extends RecyclerView.ViewHolder {
        ImageView iv_doc_head;
        TextView tv_doc_name,tv_doc_dept,tv_reglevel,tv_intro;

        private FavoriteDoctorHolder(View itemView) {
            super(itemView);
            iv_doc_head = (ImageView)itemView.findViewById(R.id.iv_doc_head);
            tv_doc_name = (TextView)itemView.findViewById(R.id.tv_doc_name);
            tv_doc_dept = (TextView)itemView.findViewById(R.id.tv_doc_dept);
            tv_reglevel = (TextView)itemView.findViewById(R.id.tv_reglevel);
            tv_intro = (TextView)itemView.findViewById(R.id.tv_intro);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at tap time rather than the one
                    // it was bound with, so the listener indexes the list as it is now.
                    listener.onItemClicked(FavoriteDoctorAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owning screen; position indexes the list that was passed to the
     * constructor.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(FavoriteDoctorAdapter adapter, int position);
    }
}
