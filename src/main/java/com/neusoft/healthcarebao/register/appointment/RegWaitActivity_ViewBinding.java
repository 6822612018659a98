/*
 * Binds RegWaitActivity's back icon and area and its fee and tvSecond texts, and sends taps on the
 * back area to the no-argument onViewClicked().
 */
package com.neusoft.healthcarebao.register.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RegWaitActivity_ViewBinding implements Unbinder {
    private RegWaitActivity target;
    private View viewLlyBack;

    @UiThread
    public RegWaitActivity_ViewBinding(RegWaitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegWaitActivity_ViewBinding(final RegWaitActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        viewLlyBack = view;
        // This handler takes no view, which works only because a single view is wired to it.
        // Adding a second clickable view would need a way to tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegWaitActivity target = this.target;
        // Throws on a second unbind, so the back area's listener is removed exactly once before
        // its reference is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llyBack = null;
        target.tvFee = null;
        target.tvSecond = null;

        // Detaching the listener releases the reference to the activity that the back view holds
        // through the anonymous class.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
