/*
 * A bottom-of-screen choice dialog that can only be made through DialogBuilder, because the
 * constructor is private. The builder creates the dialog and inflates its layout at once, addSheet
 * appends items in call order, and create() places the window and shows it. Item listeners are
 * attached as given, so the menu stays open until a listener closes it.
 */
package com.neusoft.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 仿 iOS 的底部选项菜单：若干选项加一个“取消”。用 DialogBuilder 逐项添加，create() 生成并弹出。
 * 点击某项只调用该项的监听，菜单是否关闭由监听自己决定。
 */
public class ActionSheet extends Dialog {

    private ActionSheet(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
    }

    public static class DialogBuilder {
        private final Activity activity;
        private final ActionSheet dialog;
        private final LinearLayout sheetContainer;
        private final TextView cancelView;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
            dialog = new ActionSheet(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.view_action_sheet, null);
            sheetContainer = (LinearLayout) view.findViewById(R.id.action_sheet_items);
            cancelView = (TextView) view.findViewById(R.id.action_sheet_cancel);
            // This default is the only code that closes the menu on cancel; addCancelListener
            // removes it.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
        }

        /**
         * 追加一个选项
         */
        public DialogBuilder addSheet(String text, View.OnClickListener listener) {
            // Inflating with the container as parent but not attached keeps the item's layout
            // params; addView places it after the items added earlier.
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.view_action_sheet_item,
                    sheetContainer, false);
            item.setText(text);
            item.setOnClickListener(listener);
            sheetContainer.addView(item);
            return this;
        }

        /**
         * 替换“取消”的默认动作（关闭菜单）
         */
        public DialogBuilder addCancelListener(View.OnClickListener listener) {
            // The new listener replaces the dismiss completely, so it must close the menu itself
            // if that is wanted.
            cancelView.setOnClickListener(listener);
            return this;
        }

        /**
         * 菜单贴在屏幕底部、与屏幕同宽，弹出后返回
         */
        public ActionSheet create() {
            Window window = dialog.getWindow();
            // Without a window the placement is skipped, but the dialog is still shown.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Only the width is changed; the height stays as the layout gives it.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            // A tap outside closes the menu without calling any listener.
            dialog.setCanceledOnTouchOutside(true);
            // create() shows the dialog each time it is called, so it should be called once per
            // builder.
            dialog.show();
            return dialog;
        }
    }
}
