/*
 * Turns a list of ReportModel into list rows. getView inflates a row or reuses one through its
 * ViewHolder tag, then fills the four text views. It also attaches a click listener that passes
 * the row's position to the registered OnItemClickListener. The adapter keeps the caller's list
 * object itself, so the caller can change that list and then call notifyDataSetChanged.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.PacsLisReport.dto.ReportModel;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 检查检验报告列表：每行显示报告名称、科室、检查时间和状态，点击一行回调 OnItemClickListener。
 */
public class ReportListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private ArrayList<ReportModel> mDatas;
    private OnItemClickListener listener;

    public ReportListAdapter(Context context, ArrayList<ReportModel> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is also the id, so an id follows the row's place rather than the report.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A reused row already holds its ViewHolder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_report, viewGroup, false);
            holder.tv_report_name = (TextView) convertView.findViewById(R.id.tv_report_name);
            holder.tv_report_dept = (TextView) convertView.findViewById(R.id.tv_report_dept);
            holder.tv_report_date = (TextView) convertView.findViewById(R.id.tv_report_date);
            holder.tv_report_state = (TextView) convertView.findViewById(R.id.tv_report_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportModel model = mDatas.get(i);
        holder.tv_report_name.setText(model.getName());
        // Both branches set visibility, because a reused row may still be GONE from a report that
        // had no department.
        if (TextUtils.isEmpty(model.getDeptName())) {
            holder.tv_report_dept.setVisibility(View.GONE);
        } else {
            holder.tv_report_dept.setVisibility(View.VISIBLE);
            holder.tv_report_dept.setText(model.getDeptName());
        }
        // A checkDate of 0 or less shows an empty date instead of a formatted time; 0 is also what
        // an absent field gives.
        holder.tv_report_date.setText(model.getCheckDate() > 0 ? DateTimeUtil.getDateTimeText(model.getCheckDate()) : "");
        holder.tv_report_state.setText(model.getState() == null ? "" : model.getState());
        // A new listener is set on every bind, so a reused row reports its current position and
        // not the one it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnItemClickListener is given a listener, and again
                // after it is given null.
                if (listener != null) {
                    listener.onItemClicked(ReportListAdapter.this, i);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_report_name;
        TextView tv_report_dept;
        TextView tv_report_date;
        TextView tv_report_state;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(ReportListAdapter adapter, int position);
    }
}
