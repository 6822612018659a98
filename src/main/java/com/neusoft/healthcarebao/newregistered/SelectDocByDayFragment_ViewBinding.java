/*
 * ButterKnife binding for SelectDocByDayFragment: the constructor looks up each annotated view in
 * the inflated layout and assigns it to the fragment field, and unbind nulls those fields again.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class SelectDocByDayFragment_ViewBinding implements Unbinder {
  private SelectDocByDayFragment target;

  @UiThread
  public SelectDocByDayFragment_ViewBinding(SelectDocByDayFragment target, View source) {
    // Kept so that unbind knows which fragment to clear; it is set to null once unbinding is done.
    this.target = target;

    // Each lookup is required and must match the given type, so a layout without one of these ids,
    // or with a view of another type, fails at bind time.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rvDayList = Utils.findRequiredViewAsType(source, R.id.rv_day_list, "field 'rvDayList'", RecyclerView.class);
    target.comPrice = Utils.findRequiredViewAsType(source, R.id.com_price, "field 'comPrice'", TextView.class);
    target.comNum = Utils.findRequiredViewAsType(source, R.id.com_num, "field 'comNum'", TextView.class);
    target.rvDocList = Utils.findRequiredViewAsType(source, R.id.rv_doc_list, "field 'rvDocList'", RecyclerView.class);
    target.llyZhuanjiaHead = Utils.findRequiredViewAsType(source, R.id.lly_zhuanjia_head, "field 'llyZhuanjiaHead'", LinearLayout.class);
    target.llyCommon = Utils.findRequiredViewAsType(source, R.id.lly_common, "field 'llyCommon'", LinearLayout.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tvNotice1'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tv_notice2, "field 'tvNotice2'", TextView.class);
    target.llyTimeParent = Utils.findRequiredViewAsType(source, R.id.lly_time_parent, "field 'llyTimeParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDocByDayFragment target = this.target;
    // A second unbind call is rejected because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rvDayList = null;
    target.comPrice = null;
    target.comNum = null;
    target.rvDocList = null;
    target.llyZhuanjiaHead = null;
    target.llyCommon = null;
    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.llyTimeParent = null;
  }
}
