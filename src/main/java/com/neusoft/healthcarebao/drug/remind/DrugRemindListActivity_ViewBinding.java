/*
 * Binds `DrugRemindListActivity`'s four annotated view fields by looking up each ID under a root
 * view. The lookup fails with an exception if a view is missing or has the wrong type. `unbind`
 * nulls the fields once, and a second call throws.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class DrugRemindListActivity_ViewBinding implements Unbinder {
  private DrugRemindListActivity target;

  @UiThread
  public DrugRemindListActivity_ViewBinding(DrugRemindListActivity target) {
    // Uses the window's decor view as the root, so `setContentView` must already have run, as it
    // does in `onCreate`.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugRemindListActivity_ViewBinding(DrugRemindListActivity target, View source) {
    this.target = target;

    target.remindSetBack = Utils.findRequiredViewAsType(source, R.id.remind_set_back, "field 'remindSetBack'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.rcvRemindList = Utils.findRequiredViewAsType(source, R.id.rcv_remind_list, "field 'rcvRemindList'", RecyclerView.class);
    target.add = Utils.findRequiredViewAsType(source, com.android.volley.R.id.add, "field 'add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugRemindListActivity target = this.target;
    // Clearing `target` first makes a repeated `unbind` fail here instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindSetBack = null;
    target.head = null;
    target.rcvRemindList = null;
    target.add = null;
  }
}
