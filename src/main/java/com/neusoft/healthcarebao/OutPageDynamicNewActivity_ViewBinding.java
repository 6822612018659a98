/*
 * ButterKnife view binding for OutPageDynamicNewActivity. The constructor writes the title
 * TextView and the item RecyclerView into the activity's fields, and unbind sets them back to
 * null. It must be bound once, after the layout is set, and unbound at most once.
 */
package com.neusoft.healthcarebao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

/**
 * Binds the activity's view fields to views found by id in the given root view. unbind clears them
 * again.
 */
public class OutPageDynamicNewActivity_ViewBinding implements Unbinder {
  private OutPageDynamicNewActivity target;

  @UiThread
  public OutPageDynamicNewActivity_ViewBinding(OutPageDynamicNewActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutPageDynamicNewActivity_ViewBinding(OutPageDynamicNewActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name only labels
    // that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rcvItemList = Utils.findRequiredViewAsType(source, R.id.rcv_item_list, "field 'rcvItemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutPageDynamicNewActivity target = this.target;
    // Only a second unbind gets here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rcvItemList = null;
  }
}
