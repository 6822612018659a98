/*
 * A titled dialog with one text field. Its views are built in onCreate, which Dialog runs the
 * first time the dialog is shown. Confirm and cancel only call the listener given to
 * setClicklistener; cancel closes the dialog on its own only when no listener is set.
 */
package com.neusoft.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 带一个输入框的确认对话框：标题为提示语，确定时把输入内容交给 ClickListenerInterface.doConfirm，
 * 取消时回调 doCancel。对话框何时关闭由调用方决定。
 */
public class EditDialog extends Dialog {

    private final Context context;
    private final String title;
    /**
     * Null until setClicklistener is called; each click reads it at that moment.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String str);

        void doCancel();
    }

    public EditDialog(Context context, String title) {
        super(context, R.style.MyDialogTheme);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the constructor, because the views exist only from this point on.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.edit_dialog_title);
        final EditText etContent = (EditText) view.findViewById(R.id.edit_dialog_content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.edit_dialog_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.edit_dialog_cancel);
        tvTitle.setText(title);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    // The text is trimmed before it is passed on, and confirm does not close the
                    // dialog; with no listener, confirm does nothing.
                    clickListenerInterface.doConfirm(etContent.getText().toString().trim());
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, cancel only calls doCancel, so doCancel must dismiss the dialog
                // if that is wanted.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Can be called before or after show(), because the click handlers look up the listener when
     * they run.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
