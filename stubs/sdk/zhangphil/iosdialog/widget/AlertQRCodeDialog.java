/* Stand-in for the zhangphil iOS-style dialog library (a customised copy, not served by any registry): shows a
   card number with its bar code and QR code pictures (made by the caller) and one close button. Only the
   members the app calls. */
package zhangphil.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

public class AlertQRCodeDialog {
    private final Context context;
    private Dialog dialog;
    private ImageView img_barcode;
    private ImageView img_qrcode;
    private TextView txt_msg;

    public AlertQRCodeDialog(Context context) {
        this.context = context;
    }

    public AlertQRCodeDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        view.findViewById(R.id.txt_title).setVisibility(View.GONE);
        view.findViewById(R.id.btn_neg).setVisibility(View.GONE);
        view.findViewById(R.id.img_line).setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        Button btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setText("关闭");
        btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 条形码在号码上方，二维码在号码下方
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        img_barcode = new ImageView(context);
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barLp.gravity = Gravity.CENTER_HORIZONTAL;
        barLp.topMargin = margin;
        img_barcode.setVisibility(View.GONE);
        lLayout_bg.addView(img_barcode, 0, barLp);
        img_qrcode = new ImageView(context);
        LinearLayout.LayoutParams qrLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        qrLp.gravity = Gravity.CENTER_HORIZONTAL;
        qrLp.bottomMargin = margin;
        img_qrcode.setVisibility(View.GONE);
        lLayout_bg.addView(img_qrcode, 3, qrLp);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (width * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertQRCodeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertQRCodeDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertQRCodeDialog setShowBarCodeImage(Bitmap bitmap) {
        img_barcode.setImageBitmap(bitmap);
        img_barcode.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertQRCodeDialog setShowQRCodeImage(Bitmap bitmap) {
        img_qrcode.setImageBitmap(bitmap);
        img_qrcode.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
