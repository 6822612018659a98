/*
 * Binds the nine view fields of PrescriptionRemindActivity to views found by resource id inside a
 * source view, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view, so the activity's content view must already be set when it runs.
 * Each lookup is required and typed, so a missing id or a view of the wrong class makes
 * construction fail with the field name in the message. The binding keeps its target until unbind,
 * which may be called once.
 */
package com.neusoft.healthcarebao.prescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

public class PrescriptionRemindActivity_ViewBinding implements Unbinder {
  private PrescriptionRemindActivity target;

  @UiThread
  public PrescriptionRemindActivity_ViewBinding(PrescriptionRemindActivity target) {
    // Delegates with the whole window content as the search root, so ids anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionRemindActivity_ViewBinding(PrescriptionRemindActivity target, View source) {
    this.target = target;

    target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    target.llyPatient = Utils.findRequiredViewAsType(source, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    target.rcvPrescriptionList = Utils.findRequiredViewAsType(source, R.id.rcv_prescription_list, "field 'rcvPrescriptionList'", RecyclerView.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
    target.contentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'contentScrollview'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above instead of clearing
    // the fields twice.
    this.target = null;

    // Dropping the view references means the activity no longer holds its views through these
    // fields once unbound.
    target.abTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.llyPatient = null;
    target.rcvPrescriptionList = null;
    target.llyNone = null;
    target.contentScrollview = null;
  }
}
