/*
 * Binds the action bar, list and empty-state view fields of FavoriteDoctorListActivity by id and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run, and a missing or wrongly typed view makes construction
 * fail with the field name in the message.
 */
package com.neusoft.healthcarebao.professional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class FavoriteDoctorListActivity_ViewBinding implements Unbinder {
  private FavoriteDoctorListActivity target;

  @UiThread
  public FavoriteDoctorListActivity_ViewBinding(FavoriteDoctorListActivity target) {
    // Uses the whole window content as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteDoctorListActivity_ViewBinding(FavoriteDoctorListActivity target, View source) {
    this.target = target;

    target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteDoctorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the fields again.
    this.target = null;

    target.abTitle = null;
    target.rcvList = null;
    target.llyNone = null;
  }
}
