/*
 * Connects AddConfirmActivity's view fields to the views of its layout and later disconnects them.
 * A constructor looks up each view by id inside a source view and assigns it to the matching field
 * of the target, and unbind sets every field back to null. These calls must come in that order,
 * once each, because calling unbind on an instance that is already unbound throws.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.neusoft.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class AddConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards, which marks the bindings as cleared.
     */
    private AddConfirmActivity target;

    @UiThread
    public AddConfirmActivity_ViewBinding(AddConfirmActivity target) {
        // With no source given, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddConfirmActivity_ViewBinding(final AddConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the layout
        // or the view has another type, so no field is left null after construction.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
        target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.llyPatient = Utils.findRequiredViewAsType(source, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
        target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
        target.llyDoc = Utils.findRequiredViewAsType(source, R.id.lly_doc, "field 'llyDoc'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddConfirmActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to these views.
        target.ivHead = null;
        target.tvName = null;
        target.tvZlk = null;
        target.tvBlh = null;
        target.tvDoctor = null;
        target.tvLevel = null;
        target.tvFee = null;
        target.tvTime = null;
        target.btnConfirm = null;
        target.llyPatient = null;
        target.tvDept = null;
        target.llyDoc = null;
    }
}
