/*
 * Builds and shows a modal dialog with an optional title, message and up to two buttons, all taken
 * from one inflated layout. create (or builder) must run first, because it inflates the views that
 * every setter writes to. The setters record which parts were supplied in the has* flags and
 * return this for chaining. show then applies those flags in setupViews just before the dialog
 * appears, picking defaults and button backgrounds. The message sits in a scroll view whose
 * scroll-to-bottom event turns on posBtnEnabled, and the two-argument setPosButton runs its
 * listener only while that flag is true.
 */
package com.neusoft.sysucc.app.patient.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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

public class CustomAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView msgView;
    private Button posBtn;
    private Button negBtn;
    /**
     * Default display from the window service, used to size the content as a fraction of the
     * screen width in pixels.
     */
    private Display display;
    private MyScrollView scrollView;

    /**
     * The four has* flags are set by the matching setters and read only by setupViews at show
     * time; nothing resets them to false, so a reused instance keeps earlier choices.
     */
    private boolean hasTitle = false;// 是否有标题
    private boolean hasMsg = false;// 是否有消息内容
    private boolean hasPosBtn = false;// 是否有确定按钮
    private boolean hasNegBtn = false;// 是否有取消按钮

    /**
     * Read by the click handler that the two-argument setPosButton installs; it starts true, so
     * that button works until setPosBtnEnabled(false) or enablePosBtn(false) turns it off.
     */
    private boolean posBtnEnabled = true;// 确定按钮是否可用

    private ImageView lineView;// 中间分割线

    /**
     * Only captures the context and display; no views exist until create is called.
     */
    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Runs at show time, so it sees every flag set since create. With neither title nor message it
     * shows a default title. With no buttons it shows the confirm button alone, with a default
     * label and a click that only dismisses. Two buttons get left and right backgrounds plus the
     * divider; a single button gets the single background.
     */
    private void setupViews() {
        // 设置默认标题
        if (!hasTitle && !hasMsg) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        // 显示标题
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        // 显示消息内容
        if (hasMsg) {
            msgView.setVisibility(View.VISIBLE);
        }
        // This default click listener cannot overwrite a caller's listener, because the branch
        // runs only when no positive or negative setter was called.
        if (!hasPosBtn && !hasNegBtn) {
            posBtn.setText("确定");
            posBtn.setVisibility(View.VISIBLE);
            posBtn.setBackgroundResource(R.drawable.alertdialog_single_selector);
            posBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (hasPosBtn && hasNegBtn) {
            posBtn.setVisibility(View.VISIBLE);
            posBtn.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negBtn.setVisibility(View.VISIBLE);
            negBtn.setBackgroundResource(R.drawable.alertdialog_left_selector);
            lineView.setVisibility(View.VISIBLE);
        }

        if (hasPosBtn && !hasNegBtn) {
            posBtn.setVisibility(View.VISIBLE);
            posBtn.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!hasPosBtn && hasNegBtn) {
            negBtn.setVisibility(View.VISIBLE);
            negBtn.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * Only stores the flag; unlike enablePosBtn it does not change the button's text color.
     */
    public CustomAlertDialog setPosBtnEnabled(boolean enabled) {
        posBtnEnabled = enabled;
        return this;
    }

    /**
     * Marks the title as present even for an empty string, which stops setupViews from showing the
     * default title.
     */
    public CustomAlertDialog setTitle(String title) {
        hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Width is the given fraction of the display width, e.g. 0.9 on a 1080-pixel display gives
     * 972. It needs create first and overrides the 0.75 width that create sets.
     */
    public CustomAlertDialog setWidthPercent(double w) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * w), LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);
        return this;
    }

    /**
     * Layout decisions are made here rather than in the setters, so the order of setter calls does
     * not change which views appear.
     */
    public void show() {
        setupViews();
        dialog.show();
    }

    /**
     * The layout is inflated with a null parent, so layout params are set explicitly afterwards.
     * Every optional view starts GONE so that setupViews reveals only the ones in use.
     */
    public CustomAlertDialog create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);

        contentLayout = view.findViewById(R.id.lLayout_bg);
        titleView = view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        msgView = view.findViewById(R.id.txt_msg);
        msgView.setVisibility(View.GONE);
        negBtn = view.findViewById(R.id.btn_neg);
        negBtn.setVisibility(View.GONE);
        posBtn = view.findViewById(R.id.btn_pos);
        posBtn.setVisibility(View.GONE);

        lineView = view.findViewById(R.id.img_line);
        lineView.setVisibility(View.GONE);

        scrollView = view.findViewById(R.id.scroll_msg);
        // Reaching the bottom of the message enables and recolors the confirm button; scrolling
        // back to the top leaves it enabled.
        scrollView.setOnScrollChangeListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollToBottom() {
                enablePosBtn(true);
            }

            @Override
            public void onScrollToTop() {

            }
        });

        // Content width is fixed at three quarters of the display width, e.g. 810 px on a
        // 1080-pixel screen.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(layoutParams);

        return this;
    }

    public boolean isPosBtnEnabled() {
        return posBtnEnabled;
    }

    /**
     * Sets the gate flag and shows its state through the text color: actionsheet_green when
     * enabled, actionsheet_9 when not.
     */
    public void enablePosBtn(boolean ablePosBtn) {
        posBtnEnabled = ablePosBtn;
        if (ablePosBtn) {
            posBtn.setTextColor(context.getResources().getColor(R.color.actionsheet_green));
        } else {
            posBtn.setTextColor(context.getResources().getColor(R.color.actionsheet_9));
        }
    }

    /**
     * Sizes are in dip, so they scale with screen density. Both buttons are resized whether or not
     * they end up visible.
     */
    public CustomAlertDialog setBtnTextSize(int size) {
        posBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        negBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /**
     * Passes through to the Dialog, which decides whether the back key can close it.
     */
    public CustomAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CustomAlertDialog setMsgGravity(int gravity) {
        msgView.setGravity(gravity);
        return this;
    }

    /**
     * Marks the message as present and keeps the spans, so clickable parts still work once
     * applyMsgStyle has been called.
     */
    public CustomAlertDialog setMsg(Spanned msg) {
        hasMsg = true;
        if ("".equals(msg)) {
            msgView.setText("内容");
        } else {
            msgView.setText(msg);
        }
        return this;
    }

    /**
     * Marks the message as present; an empty string is replaced by a placeholder label instead of
     * leaving the area blank.
     */
    public CustomAlertDialog setMsg(String msg) {
        hasMsg = true;
        if ("".equals(msg)) {
            msgView.setText("内容");
        } else {
            msgView.setText(msg);
        }
        return this;
    }

    public CustomAlertDialog setMsgClickListener(View.OnClickListener listener) {
        msgView.setOnClickListener(listener);
        return this;
    }

    /**
     * Same effect as setMsgGravity.
     */
    public CustomAlertDialog setMsgGravityType(int gravityType) {
        msgView.setGravity(gravityType);
        return this;
    }

    /**
     * Marks the message as present even with no text, so the message area is shown; heights of
     * zero or less are ignored. The value is in dp, e.g. 100 at density 3 becomes 300 px.
     */
    public CustomAlertDialog setMsgMinHeight(float msgMinHeight) {
        hasMsg = true;
        if (msgMinHeight > 0) {
            msgView.setMinHeight(dpToPx(context, msgMinHeight));
        }
        return this;
    }

    public CustomAlertDialog setMsgMovementMethod() {
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * Values are raw pixels, not dp; use dpToPx to convert them.
     */
    public CustomAlertDialog setMsgPadding(int left, int top, int right,
                                           int bottom) {
        msgView.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Unlike the float overload, this does not mark the message as present and applies any size,
     * including zero.
     */
    public CustomAlertDialog setMsgTextSize(int size) {
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /**
     * Marks the message as present; a size of zero or less keeps the current size.
     */
    public CustomAlertDialog setMsgTextSize(float size) {
        hasMsg = true;
        if (size > 0) {
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        return this;
    }

    /**
     * The int color is a color resource id and is applied only when positive. An empty label
     * becomes the default cancel text. The listener runs before the dismiss, so it must not be
     * null.
     */
    public CustomAlertDialog setNegButton(String text, int color,
                                          final View.OnClickListener listener) {
        hasNegBtn = true;
        if ("".equals(text)) {
            negBtn.setText("取消");
        } else {
            negBtn.setText(text);
        }

        if (color > 0) {
            negBtn.setTextColor(context.getResources().getColor(color));
        }
        negBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Always applies the txt_color_6 resource as the text color.
     */
    public CustomAlertDialog setNegButton(String text,
                                          final View.OnClickListener listener) {
        hasNegBtn = true;
        if ("".equals(text)) {
            negBtn.setText("取消");
        } else {
            negBtn.setText(text);
        }
        negBtn.setTextColor(context.getResources().getColor(R.color.txt_color_6));
        negBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * The color string goes through Color.parseColor, e.g. "#FF0000"; null or empty leaves the
     * current color, and a malformed string throws IllegalArgumentException.
     */
    public CustomAlertDialog setNegButton(String text, String color,
                                          final View.OnClickListener listener) {
        hasNegBtn = true;
        if ("".equals(text)) {
            negBtn.setText("取消");
        } else {
            negBtn.setText(text);
        }

        if (!TextUtils.isEmpty(color)) {
            negBtn.setTextColor(Color.parseColor(color));
        }
        negBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Resource-id color handling as in the int setNegButton. This listener runs whatever the value
     * of posBtnEnabled.
     */
    public CustomAlertDialog setPosButton(String text, int color,
                                          final View.OnClickListener listener) {
        hasPosBtn = true;
        if ("".equals(text)) {
            posBtn.setText("确定");
        } else {
            posBtn.setText(text);
        }

        if (color > 0) {
            posBtn.setTextColor(context.getResources().getColor(color));
        }
        posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * The only positive setter that checks posBtnEnabled. While it is false, a tap shows a toast
     * and keeps the dialog open, so the scroll-to-bottom listener from create is what lets the
     * user proceed.
     */
    public CustomAlertDialog setPosButton(String text,
                                          final View.OnClickListener listener) {
        hasPosBtn = true;
        if ("".equals(text)) {
            posBtn.setText("确定");
        } else {
            posBtn.setText(text);
        }
        negBtn.setTextColor(context.getResources().getColor(R.color.actionsheet_6));
        posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posBtnEnabled) {
                    listener.onClick(v);
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "请认真阅读完须知", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return this;
    }

    /**
     * Same string-color handling as the string setNegButton, with no posBtnEnabled check.
     */
    public CustomAlertDialog setPosButton(String text, String color,
                                          final View.OnClickListener listener) {
        hasPosBtn = true;
        if ("".equals(text)) {
            posBtn.setText("确定");
        } else {
            posBtn.setText(text);
        }

        if (!TextUtils.isEmpty(color)) {
            posBtn.setTextColor(Color.parseColor(color));
        }
        posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Alias of create; one of the two must run before any setter.
     */
    public CustomAlertDialog builder() {
        return create();
    }

    public CustomAlertDialog setWidthRatio(double w) {
        return setWidthPercent(w);
    }

    public CustomAlertDialog setWidthScale(double w) {
        return setWidthPercent(w);
    }

    public CustomAlertDialog setMessage(String msg) {
        return setMsg(msg);
    }

    public CustomAlertDialog setSpannableMsg(SpannableString msg) {
        return setMsg(msg);
    }

    /**
     * 让消息中的可点击文字（ClickableSpan）响应点击。
     */
    public CustomAlertDialog applyMsgStyle() {
        return setMsgMovementMethod();
    }

    /**
     * Routes to the gated positive setter, so posBtnEnabled applies.
     */
    public CustomAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setPosButton(text, listener);
    }

    /**
     * Routes to the resource-color variant, which ignores posBtnEnabled.
     */
    public CustomAlertDialog setPositiveButtonWithColor(String text, int color, View.OnClickListener listener) {
        return setPosButton(text, color, listener);
    }

    public CustomAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setNegButton(text, listener);
    }

    public CustomAlertDialog setNegativeButton(String text, String color, View.OnClickListener listener) {
        return setNegButton(text, color, listener);
    }

    public CustomAlertDialog setNegativeButtonWithColor(String text, int color, View.OnClickListener listener) {
        return setNegButton(text, color, listener);
    }
}
