/*
 * Connects the views of a ClinicPaidListNewAcitivity screen to that activity's fields using
 * ButterKnife, and disconnects them again. The two-argument constructor looks up each view by id
 * under a given root view and stores it, cast to its type, in the matching activity field. The
 * one-argument constructor uses the window's decor view as that root. unbind must be called at
 * most once after binding: it clears the stored target and sets every bound field to null.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

public class ClinicPaidListNewAcitivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null is how a
     * second unbind is detected.
     */
    private ClinicPaidListNewAcitivity target;

    @UiThread
    public ClinicPaidListNewAcitivity_ViewBinding(ClinicPaidListNewAcitivity target) {
        // The decor view is the root of the whole window, so the layout must already be set, or
        // the lookups below will not find their ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClinicPaidListNewAcitivity_ViewBinding(ClinicPaidListNewAcitivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error that is raised when a view with this id is
        // missing or has another type.
        target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
        target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
        target.llyPatient = Utils.findRequiredViewAsType(source, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", PullToRefreshListView.class);
        target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
        target.llyList = Utils.findRequiredViewAsType(source, R.id.lly_list, "field 'llyList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClinicPaidListNewAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call fails at the null check above
        // instead of running twice.
        this.target = null;

        target.abTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvZlk = null;
        target.tvBlh = null;
        target.llyPatient = null;
        target.expandList = null;
        target.llyNone = null;
        target.llyList = null;
    }
}
