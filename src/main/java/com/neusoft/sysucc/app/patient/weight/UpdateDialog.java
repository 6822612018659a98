/*
 * Builds a modal dialog announcing an app update, with a version label, scrollable release notes,
 * cancel and update actions, and a progress bar for the download. create (or builder) must run
 * first, because it inflates the views every other method uses; setters return this for chaining.
 * During a download, setDownloading or showLoading swaps the button row for the progress row and
 * setProgress moves the bar. setForce makes the dialog non-cancelable and hides the cancel action.
 */
package com.neusoft.sysucc.app.patient.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

public class UpdateDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout rootLayout;
    private Display display;

    private TextView versionView;

    private TextView contentView;

    private TextView cancelView;
    private TextView updateView;

    private LinearLayout btnLayout;

    private LinearLayout loadingLayout;

    private NumberProgressBar progressBar;

    public UpdateDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 转换dip为px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds by adding 0.5 before truncating, e.g. 16dp at density 1.5 gives 24.5, which
        // truncates to 24.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inflated with a null parent, so the root width is set afterwards to 0.75 of the display
     * width, e.g. 810 on a 1080-pixel display. The movement method lets long release notes scroll
     * inside the text view.
     */
    public UpdateDialog create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog_update, null);

        rootLayout = view.findViewById(R.id.lLayout_bg);
        versionView = view.findViewById(R.id.tv_version);
        contentView = view.findViewById(R.id.tv_update_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        updateView = view.findViewById(R.id.tv_update);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        btnLayout = view.findViewById(R.id.lly_btn);
        loadingLayout = view.findViewById(R.id.lly_bar);
        progressBar = view.findViewById(R.id.download_pb);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(layoutParams);

        return this;
    }

    public void dismiss() {
        // Does nothing when create has not run yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reads dialog directly, so create must have run.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void reset() {
    }

    public void setProgress(int i) {
        progressBar.setProgress(i);
    }

    /**
     * Neither click wrapper dismisses the dialog; the caller's listener decides whether to close
     * it, start a download or ignore the tap.
     */
    public UpdateDialog setCancelClickListener(final View.OnClickListener listener) {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public UpdateDialog setCancelHidden(boolean hidden) {
        if (hidden) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The two rows are exclusive: exactly one of them is visible after each call.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            loadingLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
        }
    }

    public UpdateDialog setUpdateClickListener(final View.OnClickListener listener) {
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public UpdateDialog setContent(String msg) {

        // Null or empty notes fall back to a default message.
        if (TextUtils.isEmpty(msg)) {
            contentView.setText("有新的优化版本，快来更新吧！");
        } else {
            contentView.setText(msg);
        }

        return this;
    }


    public UpdateDialog setVersion(String version) {
        // Adds a "V" prefix, e.g. "2.1.0" shows as V2.1.0; null or empty shows a generic label
        // instead.
        if (TextUtils.isEmpty(version)) {
            versionView.setText("新版本");
        } else {
            versionView.setText("V" + version);
        }
        return this;
    }


    /**
     * reset has an empty body, so this only displays the dialog.
     */
    public void show() {
        reset();
        dialog.show();
    }

    public UpdateDialog builder() {
        return create();
    }

    public UpdateDialog setVersionName(String versionName) {
        return setVersion(versionName);
    }

    public UpdateDialog setVersionDetail(String detail) {
        return setContent(detail);
    }

    public UpdateDialog setCancelListener(View.OnClickListener listener) {
        return setCancelClickListener(listener);
    }

    public UpdateDialog setUpdateListener(View.OnClickListener listener) {
        return setUpdateClickListener(listener);
    }

    /**
     * 强制更新：不显示取消按钮，返回键和点外部也不能关闭。
     */
    public UpdateDialog setForce(boolean force) {
        // Needs create first. Passing false makes the dialog cancelable again and shows the cancel
        // view.
        dialog.setCancelable(!force);
        return setCancelHidden(force);
    }

    public void setDownloading(boolean downloading) {
        showLoading(downloading);
    }
}
