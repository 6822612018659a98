/*
 * Binds SelectDeptFragment's two lists, the department list and the letter index, from its
 * inflated layout through ButterKnife, and nulls them on unbind. SelectDeptFragment creates the
 * binding in onCreateView and unbinds in onDestroyView.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class SelectDeptFragment_ViewBinding implements Unbinder {
  private SelectDeptFragment target;

  @UiThread
  public SelectDeptFragment_ViewBinding(SelectDeptFragment target, View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.rcvChar = Utils.findRequiredViewAsType(source, R.id.rcv_char, "field 'rcvChar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeptFragment target = this.target;
    // A second unbind throws here, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
    target.rcvChar = null;
  }
}
