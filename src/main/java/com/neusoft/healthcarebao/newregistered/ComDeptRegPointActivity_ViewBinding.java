/*
 * Wires ComDeptRegPointActivity's four bound views to their layout ids, and clears them again. The
 * one-argument constructor searches the activity's decor view. Each lookup goes through
 * Utils.findRequiredViewAsType, with the field name used in its error text. unbind nulls the same
 * fields and can run only once: it clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class ComDeptRegPointActivity_ViewBinding implements Unbinder {
  private ComDeptRegPointActivity target;

  @UiThread
  public ComDeptRegPointActivity_ViewBinding(ComDeptRegPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComDeptRegPointActivity_ViewBinding(ComDeptRegPointActivity target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rvDayList = Utils.findRequiredViewAsType(source, R.id.rv_day_list, "field 'rvDayList'", RecyclerView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.rvRegPoint = Utils.findRequiredViewAsType(source, R.id.rv_reg_point, "field 'rvRegPoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComDeptRegPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rvDayList = null;
    target.tvDeptName = null;
    target.rvRegPoint = null;
  }
}
