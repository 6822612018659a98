/*
 * Binds the views of RegisterDetailActivity's layout into the activity's fields, routes taps on
 * seven clickable rows to the activity's single onViewClicked handler, and undoes both on unbind.
 * The constructor looks up each view by resource id in the source view. A lookup fails at once if
 * a view is absent or has the wrong type. The binding also keeps its own reference to every
 * clickable view, so unbind can detach the listeners after the activity's fields are cleared.
 * Construction must come after the activity's content is set, and unbind may run only once.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RegisterDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the binding as already cleared.
     */
    private RegisterDetailActivity target;
    /**
     * Clickable views are kept apart from the activity's fields so their listeners can still be
     * removed in unbind after those fields are nulled.
     */
    private View viewLlyBack;
    private View viewLlyCancel;
    private View viewLlyCancelFee;
    private View viewLlyLydh;
    private View viewLlyYndh;
    private View viewLlyPay;
    private View viewLlyZcyy;

    @UiThread
    public RegisterDetailActivity_ViewBinding(RegisterDetailActivity target) {
        // Uses the window's decor view as the lookup root, so every id may sit anywhere in the
        // activity's window. The content must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterDetailActivity_ViewBinding(final RegisterDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not an ImageView. The quoted text names the
        // field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Each clickable row is found once as a plain View and then cast for the field, so the
        // same instance gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        viewLlyBack = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so one quick double tap cannot start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven clickable rows call this one handler. The activity tells them apart by
                // the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCardno = Utils.findRequiredViewAsType(source, R.id.tv_cardno, "field 'tvCardno'", TextView.class);
        target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
        target.llyLocation = Utils.findRequiredViewAsType(source, R.id.lly_location, "field 'llyLocation'", RelativeLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvWaitNo = Utils.findRequiredViewAsType(source, R.id.tv_wait_no, "field 'tvWaitNo'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_pay, "field 'llyPay' and method 'onViewClicked'");
        target.llyPay = Utils.castView(view, R.id.lly_pay, "field 'llyPay'", LinearLayout.class);
        viewLlyPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_cancel, "field 'llyCancel' and method 'onViewClicked'");
        target.llyCancel = Utils.castView(view, R.id.lly_cancel, "field 'llyCancel'", LinearLayout.class);
        viewLlyCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_cancel_fee, "field 'llyCancelFee' and method 'onViewClicked'");
        target.llyCancelFee = Utils.castView(view, R.id.lly_cancel_fee, "field 'llyCancelFee'", LinearLayout.class);
        viewLlyCancelFee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_lydh, "field 'llyLydh' and method 'onViewClicked'");
        target.llyLydh = Utils.castView(view, R.id.lly_lydh, "field 'llyLydh'", LinearLayout.class);
        viewLlyLydh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_yndh, "field 'llyYndh' and method 'onViewClicked'");
        target.llyYndh = Utils.castView(view, R.id.lly_yndh, "field 'llyYndh'", LinearLayout.class);
        viewLlyYndh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyRegInfo = Utils.findRequiredViewAsType(source, R.id.lly_reg_info, "field 'llyRegInfo'", LinearLayout.class);
        target.llyMoreInfo = Utils.findRequiredViewAsType(source, R.id.lly_more_info, "field 'llyMoreInfo'", LinearLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_zcyy, "field 'llyZcyy' and method 'onViewClicked'");
        target.llyZcyy = Utils.castView(view, R.id.lly_zcyy, "field 'llyZcyy'", LinearLayout.class);
        viewLlyZcyy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCardPatno = Utils.findRequiredViewAsType(source, R.id.tv_card_patno, "field 'tvCardPatno'", TextView.class);
        target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    }

    /**
     * Clears the activity's view fields so the views can be released, then detaches the seven
     * click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegisterDetailActivity target = this.target;
        // Stops a second unbind, which would otherwise dereference the click-view fields already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding counts as cleared even if a later step
        // fails.
        this.target = null;

        target.ivBack = null;
        target.llyBack = null;
        target.ivState = null;
        target.tvName = null;
        target.tvCardno = null;
        target.tvDept = null;
        target.llyLocation = null;
        target.tvLocation = null;
        target.tvDoctorName = null;
        target.tvPayWay = null;
        target.tvOrderTime = null;
        target.tvPayTime = null;
        target.tvWaitNo = null;
        target.tvOrderNo = null;
        target.llyPay = null;
        target.llyCancel = null;
        target.llyCancelFee = null;
        target.tvFee = null;
        target.llyLydh = null;
        target.llyYndh = null;
        target.llyRegInfo = null;
        target.llyMoreInfo = null;
        target.tvNotice = null;
        target.llyZcyy = null;
        target.tvCardPatno = null;
        target.ivBarCode = null;

        // Listeners are removed through the kept references, because the activity's fields are
        // already null at this point.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;

        viewLlyCancel.setOnClickListener(null);
        viewLlyCancel = null;

        viewLlyCancelFee.setOnClickListener(null);
        viewLlyCancelFee = null;

        viewLlyLydh.setOnClickListener(null);
        viewLlyLydh = null;

        viewLlyYndh.setOnClickListener(null);
        viewLlyYndh = null;

        viewLlyPay.setOnClickListener(null);
        viewLlyPay = null;

        viewLlyZcyy.setOnClickListener(null);
        viewLlyZcyy = null;
    }
}
