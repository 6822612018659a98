/*
 * Binds menu items into grid cells that show each item's name and an icon looked up by name among
 * the app's drawable resources. Each cell's click is forwarded to the registered
 * OnRecyclerItemClickListener with the cell's current adapter position, which
 * HomePageModuleAdapter turns back into a full-list index.
 */
package com.neusoft.healthcarebao.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.sysucc.app.patient.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @description: 首页模块加载数据适配器
 */
public class ModuleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MenuModel> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerItemClickListener listener;

    public ModuleItemAdapter(Context context, List<MenuModel> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_module, viewGroup, false);
        ModuleItemHolder holder = new ModuleItemHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModuleItemHolder viewHolder = (ModuleItemHolder) holder;
        MenuModel model = mDatas.get(position);
        viewHolder.tv_title.setText(model.getFuncName());
        // The icon id comes from a reflective lookup; an unknown or missing image name yields 0.
        viewHolder.iv_head.setImageResource(getResourceId(model.getFunImg()));
        // Visibility follows the title, not the image: a blank name hides the icon while keeping
        // its space, since INVISIBLE still takes layout room.
        if(TextUtils.isEmpty(model.getFuncName())){
            viewHolder.iv_head.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_head.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    private class ModuleItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_title;
        ImageView iv_recommend;

        private ModuleItemHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_recommend = itemView.findViewById(R.id.iv_recommend);
            // One listener per holder, set when the holder is created. It reads the position at
            // click time, so it stays correct after the holder is rebound to another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(ModuleItemAdapter.this, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Finds the public static field named imgName on R.drawable and reads its value as the id. Any
     * failure, such as no matching field or a null name, is caught and 0 is returned.
     */
    public int getResourceId(String imgName) {
        int rId = 0;
        try {
            Field field = R.drawable.class.getField(imgName);
            rId = Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {

        }
        return rId;
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClicked(ModuleItemAdapter adapter, int position);
    }
}
