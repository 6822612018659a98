/* Stand-in for the zhangphil iOS-style dialog library (a customised copy the app carried, not served by any
   registry): a centred dialog with title, scrollable message and one or two buttons, built over
   android.app.Dialog with the app's view_alertdialog layout. Only the members the app calls. */
package zhangphil.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.view.MyScrollView;

public class AlertDialog {
    private final Context context;
    private final Display display;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private MyScrollView scroll_msg;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    // false: 确定按钮要等消息读到底才可用（须知、同意书）
    private boolean positiveable = true;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);
        scroll_msg = (MyScrollView) view.findViewById(R.id.scroll_msg);
        scroll_msg.setOnScrollChangeListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollToBottom() {
                setPositiveable(true);
            }

            @Override
            public void onScrollToTop() {
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setMsg(Spanned msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setMsgGravuty(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }

    public AlertDialog setGravity(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }

    public AlertDialog setMsgSize(int size) {
        txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** 单位 dp */
    public AlertDialog setMsgPadding(int left, int top, int right, int bottom) {
        txt_msg.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    public AlertDialog setBtnTextSize(int size) {
        btn_pos.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        btn_neg.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /** false 时确定按钮先置灰，消息滚动到底后才可点 */
    public AlertDialog setPositiveable(boolean able) {
        positiveable = able;
        btn_pos.setTextColor(context.getResources().getColor(able ? R.color.actionsheet_green : R.color.actionsheet_9));
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText("".equals(text) ? "确定" : text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library's dialog has no such gate: there a click always runs the listener
                // and then dismisses. Here, while positiveable is false, a click only shows a
                // toast, skips the listener and leaves the dialog open. The button stays clickable
                // the whole time, since setPositiveable only changes its text color.
                if (!positiveable) {
                    Toast.makeText(context, "请认真阅读完须知", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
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

    private void setLayout() {
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
        if (!positiveable) {
            // 消息不用滚动就能读完时，确定按钮直接可用
            scroll_msg.post(new Runnable() {
                @Override
                public void run() {
                    if (!scroll_msg.canScrollVertically(1)) {
                        setPositiveable(true);
                    }
                }
            });
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
