/*
 * Connects HomePageActivity's view fields and click handler to the views in its layout, and later
 * disconnects them. The constructor looks up each view by id and stores it in the matching target
 * field, and for eight clickable views it installs a debouncing listener that forwards to
 * target.onViewClicked. Those eight views are also kept in the view2131... fields so unbind can
 * remove their listeners. unbind clears every target field and listener and may run only once per
 * binding; a second call throws.
 */
package com.neusoft.healthcarebao.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release its views by calling unbind.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks a binding that was already
     * released.
     */
    private HomePageActivity target;

    /**
     * Each of these eight fields keeps one clickable view, so unbind can still detach that view's
     * listener after the matching target field has been nulled.
     */
    private View view2131231668;
    private View view2131232749;
    private View view2131232612;
    private View view2131232527;
    private View view2131232448;
    private View view2131232095;
    private View view2131231456;
    private View view2131232751;

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity target) {
        // Binds against the window's decor view, so the lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that names the quoted field if the id is
        // absent or the view has another type, so a layout change shows up here rather than as a
        // null field later.
        target.rcvHomeMain = Utils.findRequiredViewAsType(source, R.id.rcv_home_main, "field 'rcvHomeMain'", RecyclerView.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvPatientChange = Utils.findRequiredViewAsType(source, R.id.tv_patient_change, "field 'tvPatientChange'", TextView.class);
        target.llyHavePatients = Utils.findRequiredViewAsType(source, R.id.lly_have_patients, "field 'llyHavePatients'", LinearLayout.class);
        target.tvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
        target.llyNoPatients = Utils.findRequiredViewAsType(source, R.id.lly_no_patients, "field 'llyNoPatients'", LinearLayout.class);
        target.ivGonggao = Utils.findRequiredViewAsType(source, R.id.iv_gonggao, "field 'ivGonggao'", ImageView.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // tvGonggao is bound as VerticalTextview, a view type from this package.
        target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tvGonggao'", VerticalTextview.class);
        target.vpPatients = Utils.findRequiredViewAsType(source, R.id.vp_patients, "field 'vpPatients'", ViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dotLayout'", LinearLayout.class);

        // Each clickable view follows one pattern: find the view, cast it into its field, keep it
        // in a view2131... field, then attach a listener. The local view variable is reused for
        // each of them.
        View view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
        target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
        view2131231668 = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one that is still
        // being handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same onViewClicked and pass the clicked view, so
                // the activity can tell the sources apart.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClicked'");
        target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
        view2131232749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_outpatient, "field 'tvOutpatient' and method 'onViewClicked'");
        target.tvOutpatient = Utils.castView(view, R.id.tv_outpatient, "field 'tvOutpatient'", TextView.class);
        view2131232612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_hospitalization, "field 'tvHospitalization' and method 'onViewClicked'");
        target.tvHospitalization = Utils.castView(view, R.id.tv_hospitalization, "field 'tvHospitalization'", TextView.class);
        view2131232527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tvComprehensive' and method 'onViewClicked'");
        target.tvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
        view2131232448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views are bound without a click listener.
        target.vpModules = Utils.findRequiredViewAsType(source, R.id.vp_modules, "field 'vpModules'", ViewPager.class);
        target.dotModulesLayout = Utils.findRequiredViewAsType(source, R.id.dot_modules_layout, "field 'dotModulesLayout'", LinearLayout.class);
        target.llyModules = Utils.findRequiredViewAsType(source, R.id.lly_modules, "field 'llyModules'", LinearLayout.class);
        target.llyGonggao = Utils.findRequiredViewAsType(source, R.id.lly_gonggao, "field 'llyGonggao'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.rly_default_patient, "field 'rlyDefaultPatient' and method 'onViewClicked'");
        target.rlyDefaultPatient = Utils.castView(view, R.id.rly_default_patient, "field 'rlyDefaultPatient'", RelativeLayout.class);
        view2131232095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        view2131231456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_user_help, "field 'tvUserHelp' and method 'onViewClicked'");
        target.tvUserHelp = Utils.castView(view, R.id.tv_user_help, "field 'tvUserHelp'", TextView.class);
        view2131232751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llyPactname = Utils.findRequiredViewAsType(source, R.id.lly_pactname, "field 'llyPactname'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the rest of the method can still
        // null its view fields.
        HomePageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity's views be released even if the activity object
        // outlives them.
        target.rcvHomeMain = null;
        target.ivCard = null;
        target.tvName = null;
        target.tvPayType = null;
        target.ivQrcode = null;
        target.tvPatientChange = null;
        target.llyHavePatients = null;
        target.tvBindCard = null;
        target.llyNoPatients = null;
        target.ivGonggao = null;
        target.vLine = null;
        target.tvGonggao = null;
        target.vpPatients = null;
        target.dotLayout = null;
        target.llyPatient = null;
        target.tvUse = null;
        target.tvOutpatient = null;
        target.tvHospitalization = null;
        target.tvComprehensive = null;
        target.vpModules = null;
        target.dotModulesLayout = null;
        target.llyModules = null;
        target.llyGonggao = null;
        target.rlyDefaultPatient = null;
        target.ivScan = null;
        target.tvUserHelp = null;
        target.llyPactname = null;

        // Listeners are removed from the kept views so they no longer reach the activity through
        // target, and then the kept references are dropped.
        view2131231668.setOnClickListener(null);
        view2131231668 = null;
        view2131232749.setOnClickListener(null);
        view2131232749 = null;
        view2131232612.setOnClickListener(null);
        view2131232612 = null;
        view2131232527.setOnClickListener(null);
        view2131232527 = null;
        view2131232448.setOnClickListener(null);
        view2131232448 = null;
        view2131232095.setOnClickListener(null);
        view2131232095 = null;
        view2131231456.setOnClickListener(null);
        view2131231456 = null;
        view2131232751.setOnClickListener(null);
        view2131232751 = null;
    }
}
