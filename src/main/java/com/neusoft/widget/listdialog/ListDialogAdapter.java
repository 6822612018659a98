/*
 * Supplies a list of strings to a ListView, one text row per entry. Recycled rows are reused and
 * only their text is reset. The list is kept as passed rather than copied, so later changes to it
 * show once the adapter is notified.
 */
package com.neusoft.widget.listdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.util.List;

/**
 * ListDialog 的列表适配器：每行一段文字
 */
public class ListDialogAdapter extends BaseAdapter {

    private final List<String> datas;
    private final LayoutInflater inflater;

    public ListDialogAdapter(Context context, List<String> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_dialog_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_dialog_item)).setText(datas.get(position));
        return convertView;
    }
}
