/*
 * Binds RegErrorActivity's header, state icon and texts, and cancel and repay buttons, and routes
 * taps on the back area and both buttons to onViewClicked(View), which gets the tapped view. Each
 * clickable view is kept privately so unbind can detach its listener after nulling the activity's
 * nine fields. unbind works once only.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RegErrorActivity_ViewBinding implements Unbinder {
    private RegErrorActivity target;
    /**
     * These private references to the three clickable views exist only so unbind can remove their
     * listeners.
     */
    private View viewLlyBack;
    private View viewBtnRepay;
    private View viewBtnCancel;

    @UiThread
    public RegErrorActivity_ViewBinding(RegErrorActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegErrorActivity_ViewBinding(final RegErrorActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup yields both the field and the listener's view. The description names both, so
        // a missing id reports the field and the handler together.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        viewLlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tvStateTitle'", TextView.class);
        target.tvStateSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_sub_title, "field 'tvStateSubTitle'", TextView.class);
        // Cancel and repay share one handler that receives p0, so the two buttons can be told
        // apart only by the passed view's id.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_repay, "field 'btnRepay' and method 'onViewClicked'");
        target.btnRepay = Utils.castView(view, R.id.btn_repay, "field 'btnRepay'", Button.class);
        viewBtnRepay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegErrorActivity target = this.target;
        // Without this guard, a second call would reach the nulled viewLlyBack and throw a
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llyBack = null;
        target.ivState = null;
        target.tvState = null;
        target.tvStateTitle = null;
        target.tvStateSubTitle = null;
        target.btnCancel = null;
        target.btnRepay = null;

        // Listeners are cleared after the fields are nulled. This order works because the private
        // view fields still hold the views.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;

        viewBtnRepay.setOnClickListener(null);
        viewBtnRepay = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
