/*
 * Looks up the views of a registration-result screen inside a root view and stores them in the
 * fields of a RegResultActivity. It also wires eight of them to the activity's
 * onViewClicked(View): the back area, the pay, confirm and two Blhz buttons, and the Ele, Paper
 * and No rows. Every lookup is required, so a layout that lacks a listed id, or holds a view of
 * another type, makes construction fail with an exception that quotes the field description
 * string. The clickable views are also kept in private fields of this binding so unbind() can
 * detach their listeners later. unbind() may run only once, and afterwards the activity's bound
 * fields are null.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RegResultActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled; unbind() sets this to null, which is how a second
     * unbind() is detected.
     */
    private RegResultActivity target;

    @UiThread
    public RegResultActivity_ViewBinding(RegResultActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegResultActivity_ViewBinding(RegResultActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // A view that is both a field and a click source is found untyped first, cast separately
        // and then remembered, because the same View is needed again in unbind() to remove its
        // listener.
        View view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        viewLlyBack = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has moved
        // on from the current one, so a quick double tap calls onViewClicked once. All eight
        // listeners forward the tapped View, so the activity must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientCaseid = Utils.findRequiredViewAsType(source, R.id.tv_patient_caseid, "field 'tvPatientCaseid'", TextView.class);
        target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
        target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        // The local view variable is reused for each clickable view, and each value is copied into
        // its own viewXxx field before it is overwritten.
        view = Utils.findRequiredView(source, R.id.btn_submit_pay, "field 'btnSubmitPay' and method 'onViewClicked'");
        target.btnSubmitPay = Utils.castView(view, R.id.btn_submit_pay, "field 'btnSubmitPay'", Button.class);
        viewBtnSubmitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_ele, "field 'llyEle' and method 'onViewClicked'");
        target.llyEle = Utils.castView(view, R.id.lly_ele, "field 'llyEle'", LinearLayout.class);
        viewLlyEle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_paper, "field 'llyPaper' and method 'onViewClicked'");
        target.llyPaper = Utils.castView(view, R.id.lly_paper, "field 'llyPaper'", LinearLayout.class);
        viewLlyPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_no, "field 'llyNo' and method 'onViewClicked'");
        target.llyNo = Utils.castView(view, R.id.lly_no, "field 'llyNo'", LinearLayout.class);
        viewLlyNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEle = Utils.findRequiredViewAsType(source, R.id.iv_ele, "field 'ivEle'", ImageView.class);
        target.ivPaper = Utils.findRequiredViewAsType(source, R.id.iv_paper, "field 'ivPaper'", ImageView.class);
        target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
        // This RelativeLayout type, like those of the other parent, level, date and fee rows, must
        // match the layout's real class, or the type check throws.
        target.llyRegisterListParent = Utils.findRequiredViewAsType(source, R.id.lly_register_list_parent, "field 'llyRegisterListParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_blhz_list, "field 'btnBlhzList' and method 'onViewClicked'");
        target.btnBlhzList = Utils.castView(view, R.id.btn_blhz_list, "field 'btnBlhzList'", Button.class);
        viewBtnBlhzList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyBlhzListParent = Utils.findRequiredViewAsType(source, R.id.lly_blhz_list_parent, "field 'llyBlhzListParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_blhz_mail, "field 'btnBlhzMail' and method 'onViewClicked'");
        target.btnBlhzMail = Utils.castView(view, R.id.btn_blhz_mail, "field 'btnBlhzMail'", Button.class);
        viewBtnBlhzMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyBlhzMailParent = Utils.findRequiredViewAsType(source, R.id.lly_blhz_mail_parent, "field 'llyBlhzMailParent'", RelativeLayout.class);
        target.tvPayNotice = Utils.findRequiredViewAsType(source, R.id.tv_pay_notice, "field 'tvPayNotice'", TextView.class);
        target.llyPayNotice = Utils.findRequiredViewAsType(source, R.id.lly_pay_notice, "field 'llyPayNotice'", LinearLayout.class);
        target.llyDocLevel = Utils.findRequiredViewAsType(source, R.id.lly_doc_level, "field 'llyDocLevel'", RelativeLayout.class);
        target.llyDate = Utils.findRequiredViewAsType(source, R.id.lly_date, "field 'llyDate'", RelativeLayout.class);
        target.llyFee = Utils.findRequiredViewAsType(source, R.id.lly_fee, "field 'llyFee'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegResultActivity target = this.target;
        // A second call throws instead of doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so a later call is refused even if one of the
        // steps below throws.
        this.target = null;

        target.ivBack = null;
        target.llyBack = null;
        target.ivResult = null;
        target.tvResultTitle = null;
        target.tvPatientName = null;
        target.tvPatientCaseid = null;
        target.tvDept = null;
        target.tvDoc = null;
        target.tvDate = null;
        target.tvFee = null;
        target.tvLevel = null;
        target.btnSubmitPay = null;
        target.llyEle = null;
        target.llyPaper = null;
        target.llyNo = null;
        target.btnConfirm = null;
        target.ivEle = null;
        target.ivPaper = null;
        target.ivNo = null;
        target.llyRegisterListParent = null;
        target.btnBlhzList = null;
        target.llyBlhzListParent = null;
        target.btnBlhzMail = null;
        target.llyBlhzMailParent = null;
        target.tvPayNotice = null;
        target.llyPayNotice = null;
        target.llyDocLevel = null;
        target.llyDate = null;
        target.llyFee = null;

        // Listeners are detached through the remembered views, since the activity's fields were
        // just set to null; this drops each listener's reference to the activity.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
        viewBtnSubmitPay.setOnClickListener(null);
        viewBtnSubmitPay = null;
        viewLlyEle.setOnClickListener(null);
        viewLlyEle = null;
        viewLlyPaper.setOnClickListener(null);
        viewLlyPaper = null;
        viewLlyNo.setOnClickListener(null);
        viewLlyNo = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewBtnBlhzList.setOnClickListener(null);
        viewBtnBlhzList = null;
        viewBtnBlhzMail.setOnClickListener(null);
        viewBtnBlhzMail = null;
    }

    /**
     * One field per clickable view, assigned in the constructor and nulled in unbind(). unbind()
     * calls setOnClickListener on each of them, so all eight must have been set.
     */
    private View viewLlyBack;
    private View viewBtnSubmitPay;
    private View viewLlyEle;
    private View viewLlyPaper;
    private View viewLlyNo;
    private View viewBtnConfirm;
    private View viewBtnBlhzList;
    private View viewBtnBlhzMail;
}
