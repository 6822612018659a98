/*
 * Connects SelfCheckInActivity's fields to the views in its layout. Taps on the patient row and on
 * the confirm button are both forwarded to the activity's onViewClicked in the same way.
 * Construction must follow setting the content view, since every lookup is required and throws if
 * its view is missing. Unbind clears the fields and the two listeners and can run only once.
 */
package com.neusoft.healthcarebao.selfcheckin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

/**
 * ButterKnife binding of SelfCheckInActivity: finds its @BindView views and wires its @OnClick
 * handlers (DebouncingOnClickListener ignores rapid repeat taps).
 */
public class SelfCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Unbind sets it to null and treats a null value as already unbound.
   */
  private SelfCheckInActivity target;

  /**
   * The binding's own references to the two clickable views, kept so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View llyPatientView;
  private View tvConfirmView;

  @UiThread
  public SelfCheckInActivity_ViewBinding(SelfCheckInActivity target) {
    // Looks views up from the decor view, which covers the whole window and not just the content
    // area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCheckInActivity_ViewBinding(final SelfCheckInActivity target, View source) {
    this.target = target;

    View view;
    // abTitle must be the app's own ActionBar widget type, not the platform action bar. A type
    // mismatch throws here.
    target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
    view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
    target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    llyPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
    target.llyDate = Utils.findRequiredViewAsType(source, R.id.lly_date, "field 'llyDate'", LinearLayout.class);
    // rcvList is only bound here. Its adapter and layout manager are not set by the binding.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    SelfCheckInActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abTitle = null;
    target.llyPatient = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.llyNone = null;
    target.llyDate = null;
    target.rcvList = null;
    target.tvConfirm = null;

    llyPatientView.setOnClickListener(null);
    llyPatientView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
