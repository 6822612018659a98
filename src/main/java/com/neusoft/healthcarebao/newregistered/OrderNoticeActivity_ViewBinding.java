/*
 * Binds OrderNoticeActivity's view fields by id and wires the back area to the activity's
 * onViewClicked. Unlike the other fields, the back view is also kept in this binder so that unbind
 * can remove its listener. unbind clears every field and may be called only once.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.barteksc.pdfviewer.PDFView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class OrderNoticeActivity_ViewBinding implements Unbinder {
    private OrderNoticeActivity target;
    /**
     * Kept only to detach the click listener in unbind; null afterwards.
     */
    private View viewLlyBack;

    @UiThread
    public OrderNoticeActivity_ViewBinding(OrderNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderNoticeActivity_ViewBinding(final OrderNoticeActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View and then cast, so the same view both fills llyBack and
        // receives the listener; the message names both uses in case the id is missing.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        viewLlyBack = view;
        // The debouncing listener drops a repeat tap that arrives before the first has been
        // handled, so one gesture does not run onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llyHome = Utils.findRequiredViewAsType(source, R.id.lly_home, "field 'llyHome'", LinearLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBack = null;
        target.tvTitle = null;
        target.llyHome = null;
        target.tvNotice = null;
        target.pdfView = null;
        target.ivBack = null;
        target.ivHome = null;

        // Removing the listener stops a late click from calling onViewClicked on the released
        // activity.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
