/*
 * Shows a captcha image with a text input and three text buttons inside an Android Dialog.
 * builder() or build() must run first, because it inflates the layout and creates the dialog that
 * every other method uses. Callers then attach listeners, pass each image from the server to
 * setImage, and call show(). Confirm only calls its listener, so the caller closes the dialog.
 * Cancel always dismisses after its listener. Each new image clears the input, so the typed code
 * always belongs to the picture on screen.
 */
package com.neusoft.sysucc.app.patient.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.display.BitmapCodec;

/**
 * 图形验证码输入框：显示服务器返回的 Base64 图片，点击图片或“换一张”时回调刷新；
 * 确定只回调（由调用方校验输入后自行 dismiss），取消回调后关闭。
 * 两组同义方法：builder/setOnRefreshClickListener/setOnConfirmClickListener/setOnCancelClickListener/
 * getInputCode/setImage 与 build/setAskAgainListener/setPositiveListener/setNegativeListener/getCode/setCodeImage。
 */
public class VerifyCodeDialog {

    private final Context context;
    private final Display display;
    /**
     * Null until builder() runs; isShowing() and dismiss() allow for that, but show() and the
     * listener setters need builder() to have been called first.
     */
    private Dialog dialog;
    private ImageView codeImage;
    private EditText codeInput;
    private TextView refreshView;
    private TextView cancelView;
    private TextView confirmView;

    public VerifyCodeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is read once here, and builder() uses its width to size the dialog.
        display = windowManager.getDefaultDisplay();
    }

    public VerifyCodeDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_verify_code, null);
        LinearLayout root = view.findViewById(R.id.verify_code_root);
        codeImage = view.findViewById(R.id.verify_code_image);
        codeInput = view.findViewById(R.id.verify_code_input);
        refreshView = view.findViewById(R.id.verify_code_refresh);
        cancelView = view.findViewById(R.id.verify_code_cancel);
        confirmView = view.findViewById(R.id.verify_code_confirm);
        // The default cancel action only closes the dialog; setOnCancelClickListener replaces this
        // listener completely.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Taps outside the dialog do not close it, so a half-typed code is not lost by a stray
        // touch.
        dialog.setCanceledOnTouchOutside(false);
        // The root is 80% of the screen width, truncated by the int cast: a 1080 px wide display
        // gives 864 px, and 1081 px gives 864.8, which becomes 864.
        root.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public VerifyCodeDialog build() {
        return builder();
    }

    public VerifyCodeDialog setOnRefreshClickListener(final View.OnClickListener listener) {
        // The same listener goes on the image and on the refresh text, so tapping either one asks
        // for a new code.
        codeImage.setOnClickListener(listener);
        refreshView.setOnClickListener(listener);
        return this;
    }

    public VerifyCodeDialog setAskAgainListener(View.OnClickListener listener) {
        return setOnRefreshClickListener(listener);
    }

    public VerifyCodeDialog setOnConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
        return this;
    }

    public VerifyCodeDialog setPositiveListener(View.OnClickListener listener) {
        return setOnConfirmClickListener(listener);
    }

    public VerifyCodeDialog setOnCancelClickListener(final View.OnClickListener listener) {
        // The listener must not be null. It runs before dismiss(), so it can still read
        // getInputCode().
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public VerifyCodeDialog setNegativeListener(View.OnClickListener listener) {
        return setOnCancelClickListener(listener);
    }

    public String getInputCode() {
        // Leading and trailing spaces are trimmed; an empty field gives an empty string.
        return codeInput.getText().toString().trim();
    }

    public String getCode() {
        return getInputCode();
    }

    /**
     * 换上新的验证码图片并清空已输入的内容；可带 "data:image/...;base64," 前缀。
     */
    public void setImage(String base64) {
        // Null is treated as an empty string, so the prefix search below never throws.
        String data = base64 == null ? "" : base64;
        // Despite its name, the index points at the start of "base64,", not at the comma. For
        // "data:image/png;base64,AAAA" it is 15, so substring(22) keeps "AAAA"; a string with no
        // prefix is passed on unchanged.
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        Bitmap bitmap = BitmapCodec.decodeBase64ToBitmap(data);
        codeImage.setImageBitmap(bitmap);
        // The input is cleared, so a code typed for the previous image is never sent with the new
        // one.
        codeInput.setText("");
    }

    public void setCodeImage(String base64) {
        setImage(base64);
    }

    public boolean isShowing() {
        // Returns false before builder() has created the dialog.
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
