/*
 * Binds the views of the medical guide screen to fields of a MedicalGuideActivity with
 * ButterKnife, and releases them again. The constructor looks up each view by its R.id under a
 * root view, casts it to the field's type and stores it on the activity. Twelve of the views also
 * get a debouncing click listener that forwards to the activity's single onViewClicked method, and
 * those views are kept in this object's own fields as well. unbind reverses all of it: it drops
 * the activity reference, nulls every field the constructor set and detaches the twelve listeners.
 * Binding must happen after the layout exists, and unbind may run only once per binding.
 */
package com.neusoft.healthcarebao.medicalguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

/**
 * Holds the bound activity and the clickable views from construction until unbind; one instance
 * serves exactly one binding.
 */
public class MedicalGuideActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value here is what marks
     * the binding as already released.
     */
    private MedicalGuideActivity target;

    /**
     * Each viewNNN field keeps one clickable view so that unbind can remove its listener. The
     * listener captures the activity, so a listener left attached would keep the activity
     * reachable for as long as the view lives.
     */
    private View view2131231684;
    private View view2131231731;
    private View view2131231599;
    private View view2131231650;
    private View view2131231745;
    private View view2131231679;
    private View view2131231617;
    private View view2131231723;
    private View view2131231690;
    private View view2131231688;
    private View view2131231604;
    private View view2131231740;

    /**
     * Convenience entry for an activity that searches the whole window. It works only once the
     * activity's content view has been set; before that, the required lookups find nothing and
     * fail.
     */
    @UiThread
    public MedicalGuideActivity_ViewBinding(MedicalGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main binding path. source is the root under which every id is looked up, and target is the
     * object whose fields receive the views.
     */
    @UiThread
    public MedicalGuideActivity_ViewBinding(final MedicalGuideActivity target, View source) {
        // Stored before any lookup so that unbind can reach the target later. If a lookup below
        // throws, the constructor stops there, and the fields assigned up to that point stay set
        // on the activity.
        this.target = target;

        // Reused scratch variable. Each clickable view is found once, then both cast into its
        // field and kept uncast for listener removal.
        View view;
        // findRequiredViewAsType throws, with the quoted field text in its message, when the id is
        // absent or the view is not of the given class. A layout change that drops or retypes one
        // of these ids therefore breaks binding at screen start, rather than surfacing later as a
        // null.
        target.tvUpLine = Utils.findRequiredViewAsType(source, R.id.tv_up_line, "field 'tvUpLine'", TextView.class);
        target.llyRegInfoLeft = Utils.findRequiredViewAsType(source, R.id.lly_regInfo_left, "field 'llyRegInfoLeft'", LinearLayout.class);
        target.registerHospitalName = Utils.findRequiredViewAsType(source, R.id.register_hospital_name, "field 'registerHospitalName'", TextView.class);
        target.registerDeptnameLocation = Utils.findRequiredViewAsType(source, R.id.register_deptname_location, "field 'registerDeptnameLocation'", TextView.class);
        target.registerDocname = Utils.findRequiredViewAsType(source, R.id.register_docname, "field 'registerDocname'", TextView.class);
        target.registerTime = Utils.findRequiredViewAsType(source, R.id.register_time, "field 'registerTime'", TextView.class);
        target.registerSeeno = Utils.findRequiredViewAsType(source, R.id.register_seeno, "field 'registerSeeno'", TextView.class);
        // Clickable views are fetched first with plain findRequiredView because the same View
        // object is needed twice: cast for the field, and kept as is for the listener. The message
        // text names both uses.
        view = Utils.findRequiredView(source, R.id.lly_register_detail, "field 'llyRegisterDetail' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout, so a different layout class under
        // this id fails here rather than in the activity.
        target.llyRegisterDetail = Utils.castView(view, R.id.lly_register_detail, "field 'llyRegisterDetail'", LinearLayout.class);
        // Kept so that unbind can clear this listener.
        view2131231684 = view;
        // DebouncingOnClickListener drops a rapid repeat click before it reaches doClick, so a
        // quick double tap does not run the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view ends in this same onViewClicked call, so the passed view is
                // the only thing that tells the handler which one was tapped. target is final so
                // that this inner class can capture it.
                target.onViewClicked(p0);
            }
        });
        // The wait step repeats the register step's pattern of up line, icon, down line and left
        // and right columns. Its left column is a RelativeLayout, whereas the register left column
        // is a LinearLayout, so each field type must follow its own layout.
        target.tvWaitUpLine = Utils.findRequiredViewAsType(source, R.id.tv_wait_up_line, "field 'tvWaitUpLine'", TextView.class);
        target.ivWait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'ivWait'", ImageView.class);
        // Down lines are looked up untyped with no cast, so any view class under this id is
        // accepted.
        target.tvWaitDownLine = Utils.findRequiredView(source, R.id.tv_wait_down_line, "field 'tvWaitDownLine'");
        target.llyWaitLeft = Utils.findRequiredViewAsType(source, R.id.lly_wait_left, "field 'llyWaitLeft'", RelativeLayout.class);
        target.waitDeptnameLocation = Utils.findRequiredViewAsType(source, R.id.wait_deptname_location, "field 'waitDeptnameLocation'", TextView.class);
        target.waitPatientNum = Utils.findRequiredViewAsType(source, R.id.wait_patient_num, "field 'waitPatientNum'", TextView.class);
        target.waitNowNum = Utils.findRequiredViewAsType(source, R.id.wait_now_num, "field 'waitNowNum'", TextView.class);
        target.waitNum = Utils.findRequiredViewAsType(source, R.id.wait_num, "field 'waitNum'", TextView.class);
        // Second clickable row, wired like the register detail row: the field is cast, the raw
        // view is kept, and a debouncing listener is attached.
        view = Utils.findRequiredView(source, R.id.lly_wait, "field 'llyWait' and method 'onViewClicked'");
        target.llyWait = Utils.castView(view, R.id.lly_wait, "field 'llyWait'", LinearLayout.class);
        view2131231731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Check-in step, with the same up line, icon, down line and left column shape as the wait
        // step, plus a state text and a content text.
        target.tvCheckinUpLine = Utils.findRequiredViewAsType(source, R.id.tv_checkin_up_line, "field 'tvCheckinUpLine'", TextView.class);
        target.ivCheckin = Utils.findRequiredViewAsType(source, R.id.iv_checkin, "field 'ivCheckin'", ImageView.class);
        target.tvCheckinDownLine = Utils.findRequiredView(source, R.id.tv_checkin_down_line, "field 'tvCheckinDownLine'");
        target.llyCheckinLeft = Utils.findRequiredViewAsType(source, R.id.lly_checkin_left, "field 'llyCheckinLeft'", RelativeLayout.class);
        target.checkinState = Utils.findRequiredViewAsType(source, R.id.checkin_state, "field 'checkinState'", TextView.class);
        target.checkinContent = Utils.findRequiredViewAsType(source, R.id.checkin_content, "field 'checkinContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_checkin, "field 'llyCheckin' and method 'onViewClicked'");
        target.llyCheckin = Utils.castView(view, R.id.lly_checkin, "field 'llyCheckin'", LinearLayout.class);
        view2131231599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The register right column and notice views are bound for display only; no listener is
        // attached to them.
        target.llyRegisterRight = Utils.findRequiredViewAsType(source, R.id.lly_register_right, "field 'llyRegisterRight'", LinearLayout.class);
        target.tvRegisterNotice = Utils.findRequiredViewAsType(source, R.id.tv_register_notice, "field 'tvRegisterNotice'", TextView.class);
        target.llyRegisterNotice = Utils.findRequiredViewAsType(source, R.id.lly_register_notice, "field 'llyRegisterNotice'", LinearLayout.class);
        // lly_lydh and lly_yndh are two separate clickable entries, each with its own field and
        // its own listener, and both end in onViewClicked.
        view = Utils.findRequiredView(source, R.id.lly_lydh, "field 'llyLydh' and method 'onViewClicked'");
        target.llyLydh = Utils.castView(view, R.id.lly_lydh, "field 'llyLydh'", LinearLayout.class);
        view2131231650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_yndh, "field 'llyYndh' and method 'onViewClicked'");
        target.llyYndh = Utils.castView(view, R.id.lly_yndh, "field 'llyYndh'", LinearLayout.class);
        view2131231745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Header section. The action bar and the round head image come from the project's own
        // widget package, so the layout must declare these ids with exactly those classes.
        target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
        target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
        // The QR code entry is the only clickable view in the patient card; the name and the other
        // text views beside it only display.
        view = Utils.findRequiredView(source, R.id.lly_qrcode, "field 'llyQrcode' and method 'onViewClicked'");
        target.llyQrcode = Utils.castView(view, R.id.lly_qrcode, "field 'llyQrcode'", LinearLayout.class);
        view2131231679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Icon and parent containers for the wait and check-in steps are bound without listeners,
        // next to the register icon and the right columns.
        target.llyPatient = Utils.findRequiredViewAsType(source, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
        target.llyWaitIcon = Utils.findRequiredViewAsType(source, R.id.lly_wait_icon, "field 'llyWaitIcon'", RelativeLayout.class);
        target.llyWaitParent = Utils.findRequiredViewAsType(source, R.id.lly_wait_parent, "field 'llyWaitParent'", LinearLayout.class);
        target.llyCheckinIcon = Utils.findRequiredViewAsType(source, R.id.lly_checkin_icon, "field 'llyCheckinIcon'", RelativeLayout.class);
        target.llyCheckinParent = Utils.findRequiredViewAsType(source, R.id.lly_checkin_parent, "field 'llyCheckinParent'", LinearLayout.class);
        target.ivRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'ivRegister'", ImageView.class);
        target.llyWaitRight = Utils.findRequiredViewAsType(source, R.id.lly_wait_right, "field 'llyWaitRight'", LinearLayout.class);
        target.llyCheckinRight = Utils.findRequiredViewAsType(source, R.id.lly_checkin_right, "field 'llyCheckinRight'", LinearLayout.class);
        // Pay step. Unlike register, wait and check-in, it carries a RecyclerView list, and no pay
        // view gets a click listener here.
        target.tvPayUpLine = Utils.findRequiredViewAsType(source, R.id.tv_pay_up_line, "field 'tvPayUpLine'", TextView.class);
        target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
        target.llyPayIcon = Utils.findRequiredViewAsType(source, R.id.lly_pay_icon, "field 'llyPayIcon'", RelativeLayout.class);
        target.tvPayDownLine = Utils.findRequiredView(source, R.id.tv_pay_down_line, "field 'tvPayDownLine'");
        target.llyPayLeft = Utils.findRequiredViewAsType(source, R.id.lly_pay_left, "field 'llyPayLeft'", RelativeLayout.class);
        // Only the view reference is bound; this class sets no adapter or layout manager on the
        // list.
        target.rcvPayList = Utils.findRequiredViewAsType(source, R.id.rcv_pay_list, "field 'rcvPayList'", RecyclerView.class);
        target.llyPayRight = Utils.findRequiredViewAsType(source, R.id.lly_pay_right, "field 'llyPayRight'", LinearLayout.class);
        target.llyPayParent = Utils.findRequiredViewAsType(source, R.id.lly_pay_parent, "field 'llyPayParent'", LinearLayout.class);
        // Drug, undrug and report steps share one shape: up line, icon, icon container, untyped
        // down line, left column, RecyclerView list, a clickable row, right column, notice text
        // and notice container, and parent.
        target.tvDrugUpLine = Utils.findRequiredViewAsType(source, R.id.tv_drug_up_line, "field 'tvDrugUpLine'", TextView.class);
        target.ivDrug = Utils.findRequiredViewAsType(source, R.id.iv_drug, "field 'ivDrug'", ImageView.class);
        target.llyDrugIcon = Utils.findRequiredViewAsType(source, R.id.lly_drug_icon, "field 'llyDrugIcon'", RelativeLayout.class);
        target.tvDrugDownLine = Utils.findRequiredView(source, R.id.tv_drug_down_line, "field 'tvDrugDownLine'");
        target.llyDrugLeft = Utils.findRequiredViewAsType(source, R.id.lly_drug_left, "field 'llyDrugLeft'", RelativeLayout.class);
        target.rcvDrugList = Utils.findRequiredViewAsType(source, R.id.rcv_drug_list, "field 'rcvDrugList'", RecyclerView.class);
        // Clickable drug row. Its field is a LinearLayout, while the icon and left containers
        // around it are RelativeLayouts.
        view = Utils.findRequiredView(source, R.id.lly_drug, "field 'llyDrug' and method 'onViewClicked'");
        target.llyDrug = Utils.castView(view, R.id.lly_drug, "field 'llyDrug'", LinearLayout.class);
        view2131231617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyDrugRight = Utils.findRequiredViewAsType(source, R.id.lly_drug_right, "field 'llyDrugRight'", LinearLayout.class);
        target.tvDrugNotice = Utils.findRequiredViewAsType(source, R.id.tv_drug_notice, "field 'tvDrugNotice'", TextView.class);
        target.llyDrugNotice = Utils.findRequiredViewAsType(source, R.id.lly_drug_notice, "field 'llyDrugNotice'", LinearLayout.class);
        target.llyDrugParent = Utils.findRequiredViewAsType(source, R.id.lly_drug_parent, "field 'llyDrugParent'", LinearLayout.class);
        // Pay notice views are looked up here, after the drug block, and cleared at the matching
        // spot in unbind. The lookup order matters only for which missing id gets reported first.
        target.tvPayNotice = Utils.findRequiredViewAsType(source, R.id.tv_pay_notice, "field 'tvPayNotice'", TextView.class);
        target.llyPayNotice = Utils.findRequiredViewAsType(source, R.id.lly_pay_notice, "field 'llyPayNotice'", LinearLayout.class);
        // Undrug step, bound in the same order and with the same classes as the drug step.
        target.tvUndrugUpLine = Utils.findRequiredViewAsType(source, R.id.tv_undrug_up_line, "field 'tvUndrugUpLine'", TextView.class);
        target.ivUndrug = Utils.findRequiredViewAsType(source, R.id.iv_undrug, "field 'ivUndrug'", ImageView.class);
        target.llyUndrugIcon = Utils.findRequiredViewAsType(source, R.id.lly_undrug_icon, "field 'llyUndrugIcon'", RelativeLayout.class);
        target.tvUndrugDownLine = Utils.findRequiredView(source, R.id.tv_undrug_down_line, "field 'tvUndrugDownLine'");
        target.llyUndrugLeft = Utils.findRequiredViewAsType(source, R.id.lly_undrug_left, "field 'llyUndrugLeft'", RelativeLayout.class);
        target.rcvUndrugList = Utils.findRequiredViewAsType(source, R.id.rcv_undrug_list, "field 'rcvUndrugList'", RecyclerView.class);
        // Clickable undrug row, wired like the drug row.
        view = Utils.findRequiredView(source, R.id.lly_undrug, "field 'llyUndrug' and method 'onViewClicked'");
        target.llyUndrug = Utils.castView(view, R.id.lly_undrug, "field 'llyUndrug'", LinearLayout.class);
        view2131231723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyUndrugRight = Utils.findRequiredViewAsType(source, R.id.lly_undrug_right, "field 'llyUndrugRight'", LinearLayout.class);
        target.tvUndrugNotice = Utils.findRequiredViewAsType(source, R.id.tv_undrug_notice, "field 'tvUndrugNotice'", TextView.class);
        target.llyUndrugNotice = Utils.findRequiredViewAsType(source, R.id.lly_undrug_notice, "field 'llyUndrugNotice'", LinearLayout.class);
        target.llyUndrugParent = Utils.findRequiredViewAsType(source, R.id.lly_undrug_parent, "field 'llyUndrugParent'", LinearLayout.class);
        // Report step, again following the drug step's shape.
        target.tvReportUpLine = Utils.findRequiredViewAsType(source, R.id.tv_report_up_line, "field 'tvReportUpLine'", TextView.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
        target.llyReportIcon = Utils.findRequiredViewAsType(source, R.id.lly_report_icon, "field 'llyReportIcon'", RelativeLayout.class);
        target.tvReportDownLine = Utils.findRequiredView(source, R.id.tv_report_down_line, "field 'tvReportDownLine'");
        target.llyReportLeft = Utils.findRequiredViewAsType(source, R.id.lly_report_left, "field 'llyReportLeft'", RelativeLayout.class);
        target.rcvReportList = Utils.findRequiredViewAsType(source, R.id.rcv_report_list, "field 'rcvReportList'", RecyclerView.class);
        // Clickable report row, wired like the drug and undrug rows.
        view = Utils.findRequiredView(source, R.id.lly_report, "field 'llyReport' and method 'onViewClicked'");
        target.llyReport = Utils.castView(view, R.id.lly_report, "field 'llyReport'", LinearLayout.class);
        view2131231690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyReportRight = Utils.findRequiredViewAsType(source, R.id.lly_report_right, "field 'llyReportRight'", LinearLayout.class);
        target.tvReportNotice = Utils.findRequiredViewAsType(source, R.id.tv_report_notice, "field 'tvReportNotice'", TextView.class);
        target.llyReportNotice = Utils.findRequiredViewAsType(source, R.id.lly_report_notice, "field 'llyReportNotice'", LinearLayout.class);
        target.llyReportParent = Utils.findRequiredViewAsType(source, R.id.lly_report_parent, "field 'llyReportParent'", LinearLayout.class);
        // The register, check-in and wait point rows are clickable and sit beside their
        // hide-content containers and point icons. All three route to onViewClicked like the other
        // rows.
        view = Utils.findRequiredView(source, R.id.lly_register_point, "field 'llyRegisterPoint' and method 'onViewClicked'");
        target.llyRegisterPoint = Utils.castView(view, R.id.lly_register_point, "field 'llyRegisterPoint'", LinearLayout.class);
        view2131231688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The hide-content containers are bound for display only; nothing here changes their
        // visibility.
        target.llyRegisterHideContent = Utils.findRequiredViewAsType(source, R.id.lly_register_hide_content, "field 'llyRegisterHideContent'", LinearLayout.class);
        target.llyCheckinHideContent = Utils.findRequiredViewAsType(source, R.id.lly_checkin_hide_content, "field 'llyCheckinHideContent'", LinearLayout.class);
        // Clickable check-in point row. Its listener is kept in its own field for removal, like
        // the others.
        view = Utils.findRequiredView(source, R.id.lly_checkin_point, "field 'llyCheckinPoint' and method 'onViewClicked'");
        target.llyCheckinPoint = Utils.castView(view, R.id.lly_checkin_point, "field 'llyCheckinPoint'", LinearLayout.class);
        view2131231604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Point icons for check-in and register, bound as ImageView with no listener.
        target.ivCheckinPoint = Utils.findRequiredViewAsType(source, R.id.iv_checkin_point, "field 'ivCheckinPoint'", ImageView.class);
        target.ivRegisterPoint = Utils.findRequiredViewAsType(source, R.id.iv_register_point, "field 'ivRegisterPoint'", ImageView.class);
        target.llyWaitHideContent = Utils.findRequiredViewAsType(source, R.id.lly_wait_hide_content, "field 'llyWaitHideContent'", LinearLayout.class);
        target.ivWaitPoint = Utils.findRequiredViewAsType(source, R.id.iv_wait_point, "field 'ivWaitPoint'", ImageView.class);
        // Wait point row, the last of the twelve clickable views.
        view = Utils.findRequiredView(source, R.id.lly_wait_point, "field 'llyWaitPoint' and method 'onViewClicked'");
        target.llyWaitPoint = Utils.castView(view, R.id.lly_wait_point, "field 'llyWaitPoint'", LinearLayout.class);
        view2131231740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Drug and pay point views are bound for display only.
        target.ivDrugPoint = Utils.findRequiredViewAsType(source, R.id.iv_drug_point, "field 'ivDrugPoint'", ImageView.class);
        target.llyDrugPoint = Utils.findRequiredViewAsType(source, R.id.lly_drug_point, "field 'llyDrugPoint'", LinearLayout.class);
        target.ivPayPoint = Utils.findRequiredViewAsType(source, R.id.iv_pay_point, "field 'ivPayPoint'", ImageView.class);
        target.llyPayPoint = Utils.findRequiredViewAsType(source, R.id.lly_pay_point, "field 'llyPayPoint'", LinearLayout.class);
        // The ScrollView is bound last; nothing in this class sets its scroll position.
        target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local before the field is cleared, so that the nulling below can still
        // reach the activity.
        MedicalGuideActivity target = this.target;
        // A second unbind finds the field already null and throws, so each binding must be paired
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so a repeat call is detected even if a later step
        // throws.
        this.target = null;

        // Each view field set in the constructor is nulled here, so the activity no longer holds
        // the views once unbound. This list must match the constructor's, or a field would keep
        // its view after unbind.
        target.tvUpLine = null;
        target.llyRegInfoLeft = null;
        target.registerHospitalName = null;
        target.registerDeptnameLocation = null;
        target.registerDocname = null;
        target.registerTime = null;
        target.registerSeeno = null;
        target.llyRegisterDetail = null;
        target.tvWaitUpLine = null;
        target.ivWait = null;
        target.tvWaitDownLine = null;
        target.llyWaitLeft = null;
        target.waitDeptnameLocation = null;
        target.waitPatientNum = null;
        target.waitNowNum = null;
        target.waitNum = null;
        target.llyWait = null;
        target.tvCheckinUpLine = null;
        target.ivCheckin = null;
        target.tvCheckinDownLine = null;
        target.llyCheckinLeft = null;
        target.checkinState = null;
        target.checkinContent = null;
        target.llyCheckin = null;
        target.llyRegisterRight = null;
        target.tvRegisterNotice = null;
        target.llyRegisterNotice = null;
        target.llyLydh = null;
        target.llyYndh = null;
        target.abTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvBlh = null;
        target.tvZlk = null;
        target.llyQrcode = null;
        target.llyPatient = null;
        target.llyWaitIcon = null;
        target.llyWaitParent = null;
        target.llyCheckinIcon = null;
        target.llyCheckinParent = null;
        target.ivRegister = null;
        target.llyWaitRight = null;
        target.llyCheckinRight = null;
        target.tvPayUpLine = null;
        target.ivPay = null;
        target.llyPayIcon = null;
        target.tvPayDownLine = null;
        target.llyPayLeft = null;
        target.rcvPayList = null;
        target.llyPayRight = null;
        target.llyPayParent = null;
        target.tvDrugUpLine = null;
        target.ivDrug = null;
        target.llyDrugIcon = null;
        target.tvDrugDownLine = null;
        target.llyDrugLeft = null;
        target.rcvDrugList = null;
        target.llyDrug = null;
        target.llyDrugRight = null;
        target.tvDrugNotice = null;
        target.llyDrugNotice = null;
        target.llyDrugParent = null;
        target.tvPayNotice = null;
        target.llyPayNotice = null;
        target.tvUndrugUpLine = null;
        target.ivUndrug = null;
        target.llyUndrugIcon = null;
        target.tvUndrugDownLine = null;
        target.llyUndrugLeft = null;
        target.rcvUndrugList = null;
        target.llyUndrug = null;
        target.llyUndrugRight = null;
        target.tvUndrugNotice = null;
        target.llyUndrugNotice = null;
        target.llyUndrugParent = null;
        target.tvReportUpLine = null;
        target.ivReport = null;
        target.llyReportIcon = null;
        target.tvReportDownLine = null;
        target.llyReportLeft = null;
        target.rcvReportList = null;
        target.llyReport = null;
        target.llyReportRight = null;
        target.tvReportNotice = null;
        target.llyReportNotice = null;
        target.llyReportParent = null;
        target.llyRegisterPoint = null;
        target.llyRegisterHideContent = null;
        target.llyCheckinHideContent = null;
        target.llyCheckinPoint = null;
        target.ivCheckinPoint = null;
        target.ivRegisterPoint = null;
        target.llyWaitHideContent = null;
        target.ivWaitPoint = null;
        target.llyWaitPoint = null;
        target.ivDrugPoint = null;
        target.llyDrugPoint = null;
        target.ivPayPoint = null;
        target.llyPayPoint = null;
        target.svParent = null;

        // Removing each listener breaks the link from the view, through the anonymous listener, to
        // the activity; the kept view reference is then dropped as well.
        view2131231684.setOnClickListener(null);
        view2131231684 = null;
        view2131231731.setOnClickListener(null);
        view2131231731 = null;
        view2131231599.setOnClickListener(null);
        view2131231599 = null;
        view2131231650.setOnClickListener(null);
        view2131231650 = null;
        view2131231745.setOnClickListener(null);
        view2131231745 = null;
        view2131231679.setOnClickListener(null);
        view2131231679 = null;
        view2131231617.setOnClickListener(null);
        view2131231617 = null;
        view2131231723.setOnClickListener(null);
        view2131231723 = null;
        view2131231690.setOnClickListener(null);
        view2131231690 = null;
        view2131231688.setOnClickListener(null);
        view2131231688 = null;
        view2131231604.setOnClickListener(null);
        view2131231604 = null;
        view2131231740.setOnClickListener(null);
        // After this last release the binding holds no views, and because target stays null, any
        // later unbind throws.
        view2131231740 = null;
    }
}
