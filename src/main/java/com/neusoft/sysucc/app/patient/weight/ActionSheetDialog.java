/*
 * Builds a bottom action sheet in two stages. builder() inflates the layout, wires the cancel
 * button and creates the full-width Dialog anchored at the bottom. The setters dereference those
 * views and that dialog, so they work only after builder() has run. addSheetItem only queues
 * items, and show() turns the queue into rows, rebuilding the content each time it runs.
 */
package com.neusoft.sysucc.app.patient.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的选项列表：可选标题、若干选项和“取消”。点选项先关闭再回调；
 * “取消”按钮与返回键、点外部一样走 OnCancelListener。
 */
public class ActionSheetDialog {

    private final Context context;
    private final Display display;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout contentLayout;
    /**
     * Kept in insertion order; a row's list index is the value passed to its click callback, so
     * the first item added reports 0.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is captured once here; builder uses its width as the sheet's minimum width.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // The minimum width keeps the sheet as wide as the display even if the layout's own width
        // is smaller.
        view.setMinimumWidth(display.getWidth());
        titleView = view.findViewById(R.id.actionsheet_title);
        contentLayout = view.findViewById(R.id.actionsheet_content);
        TextView cancelView = view.findViewById(R.id.actionsheet_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() invokes any registered OnCancelListener, which dismiss() would not.
                dialog.cancel();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window is pinned to the bottom-left with zero offsets and match-parent width, so the
        // sheet spans the bottom edge of the screen.
        window.setGravity(Gravity.START | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    /**
     * Not chainable, so it comes last in a call chain; like the other setters it needs builder()
     * to have run first.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void show() {
        // Rows are cleared first, so calling show() again does not duplicate items.
        contentLayout.removeAllViews();
        // Each row is 48 dp high, for example 144 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        for (int i = 0; i < sheetItems.size(); i++) {
            final int which = i;
            final SheetItem item = sheetItems.get(i);
            // A 1 px divider goes above every row but the first, and above the first too when a
            // title is set, which separates the title from the options.
            if (i > 0 || !TextUtils.isEmpty(titleView.getText())) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.main_theme_line));
                contentLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, item.color.colorRes));
            textView.setBackgroundResource(R.drawable.actionsheet_item_selector);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed rather than cancelled, so choosing an item never
                    // triggers the OnCancelListener.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            contentLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        dialog.show();
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            // A null color falls back to Green, the enum's only value.
            this.color = color == null ? SheetItemColor.Green : color;
            this.listener = listener;
        }
    }

    public enum SheetItemColor {
        Green(R.color.actionsheet_green);

        /**
         * A color resource id, resolved through ContextCompat each time show() builds a row.
         */
        final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
