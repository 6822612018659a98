/*
 * Assigns the five view fields of DrugNameListActivity by looking up each id under a root view,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it only works after the content view is set. unbind may run once only.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class DrugNameListActivity_ViewBinding implements Unbinder {
  private DrugNameListActivity target;

  @UiThread
  public DrugNameListActivity_ViewBinding(DrugNameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugNameListActivity_ViewBinding(DrugNameListActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of the wrong class fails here,
    // naming the field in the error.
    target.cloudBack = Utils.findRequiredViewAsType(source, R.id.cloud_back, "field 'cloudBack'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.rcvDrugList = Utils.findRequiredViewAsType(source, R.id.rcv_drug_list, "field 'rcvDrugList'", RecyclerView.class);
    target.etMyself = Utils.findRequiredViewAsType(source, R.id.et_myself, "field 'etMyself'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugNameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so after unbinding the binding keeps nothing of the
    // activity.
    this.target = null;

    target.cloudBack = null;
    target.save = null;
    target.head = null;
    target.rcvDrugList = null;
    target.etMyself = null;
  }
}
