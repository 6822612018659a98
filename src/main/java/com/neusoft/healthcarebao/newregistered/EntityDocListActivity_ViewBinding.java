/*
 * Binds the two views of an EntityDocListActivity and releases them again. The constructors look
 * up the RecyclerView and the empty-list LinearLayout by id and store them in the activity's
 * fields. unbind nulls those fields, so the activity no longer holds the views.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class EntityDocListActivity_ViewBinding implements Unbinder {
  private EntityDocListActivity target;

  @UiThread
  public EntityDocListActivity_ViewBinding(EntityDocListActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntityDocListActivity_ViewBinding(EntityDocListActivity target, View source) {
    this.target = target;

    target.rvDocList = Utils.findRequiredViewAsType(source, R.id.rv_doc_list, "field 'rvDocList'", RecyclerView.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntityDocListActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocList = null;
    target.llyNone = null;
  }
}
