/*
 * Shows a confirm/cancel dialog styled by MyDialogTheme, built from a title, content and button
 * labels passed in, while the short constructor fills in fixed defaults. The layout is inflated
 * and filled in onCreate and sized to 80% of the screen width. Both buttons report through one
 * ClickListenerInterface that the caller supplies with setClicklistener.
 */
package com.neusoft.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

public class MyDialog extends Dialog {
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String title;
    private String confirmText;
    private String cancelText;
    /**
     * Callback for the two buttons; this class itself never dismisses the dialog, so any closing
     * is left to these methods.
     */
    public interface ClickListenerInterface{
        public void doConfirm();
        public void doCancel();
    }
    private String content;

    public MyDialog(Context context,String title,String content, String confirmText, String cancelText) {
        super(context,R.style.MyDialogTheme);
        this.context = context;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.content = content;
    }
    
    public MyDialog(Context context,String content){
        super(context,R.style.MyDialogTheme);
        this.context = context;
        title = "提示";
        confirmText = "确定";
        cancelText = "取消";
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs before super.onCreate, so the content view is already set when the platform's
        // own creation step runs.
        init();
        super.onCreate(savedInstanceState);
    }

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.my_dialog,null);
        setContentView(view);

        // The title id comes from a different R class than the other ids; all four views must
        // exist in my_dialog, or the setText calls below throw.
        TextView tvTitle = (TextView)view.findViewById(com.lorritec.newask.R.id.title);
        TextView tvConfirm = (TextView)view.findViewById(R.id.confirm);
        TextView tvCancel = (TextView)view.findViewById(R.id.cancel);
        TextView tv_content = (TextView)view.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);
        tv_content.setText(content);

        // A null label hides its button entirely, so passing null for cancelText gives a dialog
        // with only a confirm button.
        if(cancelText==null){
            tvCancel.setVisibility(View.GONE);
        }
        if(confirmText==null){
            tvConfirm.setVisibility(View.GONE);
        }

        // Both buttons use the same listener class, which tells them apart by view id.
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a screen 1080 pixels wide gives a dialog width of 864.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    /**
     * Must be called before the user taps a button, because onClick calls the interface without a
     * null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.confirm:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.cancel:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    };
}
