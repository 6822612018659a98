/*
 * Connects the activity's view fields to views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view. Both constructors look up each id
 * with findRequiredViewAsType, which fails if the view is missing or of another type. unbind sets
 * every field to null and works only once.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

public class ClinicFeeListActivity_ViewBinding implements Unbinder {
  private ClinicFeeListActivity target;

  @UiThread
  public ClinicFeeListActivity_ViewBinding(ClinicFeeListActivity target) {
    // Uses the decor view so the lookup covers the whole content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClinicFeeListActivity_ViewBinding(ClinicFeeListActivity target, View source) {
    this.target = target;

    // Each description string only names the field in the error raised when its view is missing or
    // of the wrong class.
    target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    target.llyPatient = Utils.findRequiredViewAsType(source, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicFeeListActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.llyPatient = null;
    target.rcvList = null;
    target.swipeRefreshLayout = null;
    target.llyNone = null;
  }
}
