/*
 * Binds the action bar, patient list and add button of SelectPatientActivity to its fields; no
 * listeners are registered, so unbind only nulls the fields.
 */
package com.neusoft.healthcarebao.newappuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class SelectPatientActivity_ViewBinding implements Unbinder {
  private SelectPatientActivity target;

  @UiThread
  public SelectPatientActivity_ViewBinding(SelectPatientActivity target) {
    // Defaults the search root to the window's decor view, which needs the content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPatientActivity_ViewBinding(SelectPatientActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field
    // in the message.
    target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
    target.rvPatientList = Utils.findRequiredViewAsType(source, R.id.rv_patient_list, "field 'rvPatientList'", RecyclerView.class);
    target.btnAddMemober = Utils.findRequiredViewAsType(source, R.id.btn_add_memober, "field 'btnAddMemober'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPatientActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abTitle = null;
    target.rvPatientList = null;
    target.btnAddMemober = null;
  }
}
