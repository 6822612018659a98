/*
 * Wires the views of SelectDeptAndTypeActivity's layout into the activity's fields through
 * ButterKnife, and clears them again on unbind. The constructor looks up each view by resource id
 * and casts it to the type of its field. unbind must then be called exactly once: after it, the
 * activity's view fields are null and a second call fails.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class SelectDeptAndTypeActivity_ViewBinding implements Unbinder {
  private SelectDeptAndTypeActivity target;

  @UiThread
  public SelectDeptAndTypeActivity_ViewBinding(SelectDeptAndTypeActivity target) {
    // With no explicit root given, lookups run against the window's decor view, so the activity's
    // content view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeptAndTypeActivity_ViewBinding(SelectDeptAndTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // ivSearch and ivSearchFocus are bound as LinearLayout, so their fields must accept that type.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvBarDept = Utils.findRequiredViewAsType(source, R.id.tv_bar_dept, "field 'tvBarDept'", TextView.class);
    target.tvBarType = Utils.findRequiredViewAsType(source, R.id.tv_bar_type, "field 'tvBarType'", TextView.class);
    target.selectBar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'selectBar'", LinearLayout.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivSearchFocus = Utils.findRequiredViewAsType(source, R.id.iv_search_focus, "field 'ivSearchFocus'", LinearLayout.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    target.llyBack = Utils.findRequiredViewAsType(source, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeptAndTypeActivity target = this.target;
    // A repeat call lands here, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.tvBarDept = null;
    target.tvBarType = null;
    target.selectBar = null;
    target.notice = null;
    target.rvList = null;
    target.ivSearchFocus = null;
    target.tvDoc = null;
    target.llyBack = null;
  }
}
