/*
 * Connects seventeen view fields of DocScheduleActivity to the layout. These include a
 * RecyclerView for rv_day_list, an ExpandableListView for ev_regpoint, the doctor header image and
 * texts, and the layouts for the lly_have and rly_none states, as well as back, home and notice
 * parts. Each lookup searches under a root view and requires that the id exists and casts to the
 * field's type. unbind later sets every one of those fields back to null.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class DocScheduleActivity_ViewBinding implements Unbinder {
  private DocScheduleActivity target;

  @UiThread
  public DocScheduleActivity_ViewBinding(DocScheduleActivity target) {
    // With no root given, the activity's decor view is searched. The activity's content view must
    // therefore already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocScheduleActivity_ViewBinding(DocScheduleActivity target, View source) {
    // The target is kept so that unbind can later clear exactly these fields.
    this.target = target;

    // A missing id or a view of another type fails here, and the error message names the quoted
    // field. A layout change therefore has to keep every one of these ids and types.
    target.rvDayList = Utils.findRequiredViewAsType(source, R.id.rv_day_list, "field 'rvDayList'", RecyclerView.class);
    target.llyHead = Utils.findRequiredViewAsType(source, R.id.lly_head, "field 'llyHead'", LinearLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.evRegpoint = Utils.findRequiredViewAsType(source, R.id.ev_regpoint, "field 'evRegpoint'", ExpandableListView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNameDept = Utils.findRequiredViewAsType(source, R.id.tv_name_dept, "field 'tvNameDept'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.llyTimeParent = Utils.findRequiredViewAsType(source, R.id.lly_time_parent, "field 'llyTimeParent'", LinearLayout.class);
    target.llyHave = Utils.findRequiredViewAsType(source, R.id.lly_have, "field 'llyHave'", LinearLayout.class);
    target.rlyNone = Utils.findRequiredViewAsType(source, R.id.rly_none, "field 'rlyNone'", RelativeLayout.class);
    target.llyBack = Utils.findRequiredViewAsType(source, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llyNotice = Utils.findRequiredViewAsType(source, R.id.lly_notice, "field 'llyNotice'", LinearLayout.class);
    target.llyHome = Utils.findRequiredViewAsType(source, R.id.lly_home, "field 'llyHome'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivHeadPoint = Utils.findRequiredViewAsType(source, R.id.iv_head_point, "field 'ivHeadPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocScheduleActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException, so bindings can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added to one list must be
    // added to the other.
    target.rvDayList = null;
    target.llyHead = null;
    target.tvMonth = null;
    target.evRegpoint = null;
    target.ivHead = null;
    target.tvNameDept = null;
    target.tvSpeciality = null;
    target.llyTimeParent = null;
    target.llyHave = null;
    target.rlyNone = null;
    target.llyBack = null;
    target.tvTitle = null;
    target.llyNotice = null;
    target.llyHome = null;
    target.tvNotice = null;
    target.ivHome = null;
    target.ivHeadPoint = null;
  }
}
