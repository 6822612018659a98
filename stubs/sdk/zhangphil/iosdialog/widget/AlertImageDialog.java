/* Stand-in for the zhangphil iOS-style dialog library (a customised copy, not served by any registry): the
   result dialog with a success/failure picture above the message. Only the members the app calls. */
package zhangphil.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

public class AlertImageDialog {
    private final Context context;
    private Dialog dialog;
    private ImageView img_result;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertImageDialog(Context context) {
        this.context = context;
    }

    public AlertImageDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        view.findViewById(R.id.txt_title).setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // 结果图片放在消息上方
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, context.getResources().getDisplayMetrics());
        img_result = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        lp.topMargin = size / 3;
        img_result.setVisibility(View.GONE);
        lLayout_bg.addView(img_result, 0, lp);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (width * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertImageDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertImageDialog setShowImage(boolean show) {
        img_result.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AlertImageDialog setSuccess(boolean success) {
        img_result.setImageResource(success ? R.drawable.iosdialog_success : R.drawable.iosdialog_fail);
        return this;
    }

    public AlertImageDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertImageDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText("".equals(text) ? "确定" : text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertImageDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText("".equals(text) ? "取消" : text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            showPosBtn = true;
        }
        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(showNegBtn ? R.drawable.alertdialog_right_selector : R.drawable.alertdialog_single_selector);
        }
        if (showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(showPosBtn ? R.drawable.alertdialog_left_selector : R.drawable.alertdialog_single_selector);
        }
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
