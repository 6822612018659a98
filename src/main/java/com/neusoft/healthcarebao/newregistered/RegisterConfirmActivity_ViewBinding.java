/*
 * Looks up the registration confirmation screen's patient, doctor, level, fee, time, department,
 * notice and avatar views and stores them in RegisterConfirmActivity's fields, then nulls them on
 * unbind. No click listeners are attached here, so unbind has only fields to clear and no views to
 * keep. The fifteen lookups all run in the constructor, and the first one that fails stops the
 * rest.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.neusoft.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RegisterConfirmActivity_ViewBinding implements Unbinder {
    private RegisterConfirmActivity target;

    @UiThread
    public RegisterConfirmActivity_ViewBinding(RegisterConfirmActivity target) {
        // Uses the window decor view as the search root, so call this after setContentView or the
        // required ids will not resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterConfirmActivity_ViewBinding(final RegisterConfirmActivity target, View source) {
        this.target = target;

        // Each lookup is required and type-checked. A missing id, or a view of a different class,
        // throws IllegalStateException naming the field, so the layout and the field types must
        // change together.
        target.llyPatient = Utils.findRequiredViewAsType(source, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
        target.llyLevel = Utils.findRequiredViewAsType(source, R.id.lly_level, "field 'llyLevel'", LinearLayout.class);
        target.llyDoc = Utils.findRequiredViewAsType(source, R.id.lly_doc, "field 'llyDoc'", LinearLayout.class);
        target.cbNotice = Utils.findRequiredViewAsType(source, R.id.cb_notice, "field 'cbNotice'", CheckBox.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
        target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The view under iv_head must be the custom CircleImageView (or a subclass); a plain
        // ImageView there would fail the typed lookup.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterConfirmActivity target = this.target;
        // target is read into a local and the field cleared before the views are nulled, so a
        // repeated call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. When adding a binding, add a
        // matching line, or the activity keeps a stale view after unbind.
        target.llyPatient = null;
        target.btnConfirm = null;
        target.tvDoctor = null;
        target.tvLevel = null;
        target.tvFee = null;
        target.tvTime = null;
        target.tvDept = null;
        target.llyLevel = null;
        target.llyDoc = null;
        target.cbNotice = null;
        target.tvNotice = null;
        target.tvBlh = null;
        target.tvZlk = null;
        target.tvName = null;
        target.ivHead = null;
    }
}
