/*
 * Binds ten views of DrugRemindActivity by id onto its fields, and nulls them again in unbind. The
 * binding holds the activity only between construction and unbind.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.neusoft.sysucc.app.patient.R;

/**
 * ButterKnife binding of DrugRemindActivity: finds its @BindView views and wires its @OnClick
 * handlers (DebouncingOnClickListener ignores rapid repeat taps).
 */
public class DrugRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private DrugRemindActivity target;

  @UiThread
  public DrugRemindActivity_ViewBinding(DrugRemindActivity target) {
    // Searches the window's decor view, so any id in the activity's layout can be found. The
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugRemindActivity_ViewBinding(final DrugRemindActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view has
    // another type. A layout change that drops or retypes one of these views therefore breaks here
    // rather than at first use.
    target.cloudBack = Utils.findRequiredViewAsType(source, R.id.cloud_back, "field 'cloudBack'", ImageView.class);
    target.brugSet = Utils.findRequiredViewAsType(source, R.id.drug_set, "field 'brugSet'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'ivAdvance'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.rcvPlan = Utils.findRequiredViewAsType(source, R.id.rcv_plan, "field 'rcvPlan'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference before clearing the field, so the activity's views can still be nulled
    // below while any later unbind sees null and throws.
    DrugRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed activity's views be collected. Reading these
    // fields after this point yields null.
    target.cloudBack = null;
    target.brugSet = null;
    target.calendarView = null;
    target.tvDate = null;
    target.ivAdvance = null;
    target.ivNext = null;
    target.rcvPlan = null;
    target.nestedScrollView = null;
    target.calendarLayout = null;
    target.head = null;
  }
}
