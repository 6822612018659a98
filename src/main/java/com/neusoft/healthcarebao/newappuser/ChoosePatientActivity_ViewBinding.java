/*
 * Connects ChoosePatientActivity's rvPatient field to the R.id.rv_patient view and clears it again
 * on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws if that id is missing or its view is not a RecyclerView.
 */
package com.neusoft.healthcarebao.newappuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class ChoosePatientActivity_ViewBinding implements Unbinder {
  private ChoosePatientActivity target;

  @UiThread
  public ChoosePatientActivity_ViewBinding(ChoosePatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePatientActivity_ViewBinding(ChoosePatientActivity target, View source) {
    this.target = target;

    target.rvPatient = Utils.findRequiredViewAsType(source, R.id.rv_patient, "field 'rvPatient'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePatientActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPatient = null;
  }
}
