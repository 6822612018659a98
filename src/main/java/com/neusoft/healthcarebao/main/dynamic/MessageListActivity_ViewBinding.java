/*
 * Binds MessageListActivity's ten view fields, five of which are clickable rows routed to
 * onViewClicked(View), and undoes them in unbind. The activity must expose those fields and that
 * method to this package, and its window must already contain every id when the binding is built.
 * Clicks pass the tapped view, so the activity has to tell rows apart from that view.
 */
package com.neusoft.healthcarebao.main.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

/**
 * ButterKnife binding for MessageListActivity: looks up the views by id in the decor view, and routes the clicks to onViewClicked.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on the first unbind; a second call sees null and throws.
   */
  private MessageListActivity target;

  /**
   * Five stored views, one per clickable row, kept solely to detach their listeners in unbind.
   */
  private View viewLlyBack;

  private View viewLlyBj;

  private View viewLlyCancel;

  private View viewLlyDelete;

  private View viewLlyAllSelect;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Defaults the search root to the decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    // Shared local reused by all five clickable lookups.
    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_bj, "field 'llyBj' and method 'onViewClicked'");
    target.llyBj = Utils.castView(view, R.id.lly_bj, "field 'llyBj'", LinearLayout.class);
    viewLlyBj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Select-all is bound before cancel here, while the fields are declared the other way round;
    // binding order has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.lly_all_select, "field 'llyAllSelect' and method 'onViewClicked'");
    target.llyAllSelect = Utils.castView(view, R.id.lly_all_select, "field 'llyAllSelect'", LinearLayout.class);
    viewLlyAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_cancel, "field 'llyCancel' and method 'onViewClicked'");
    target.llyCancel = Utils.castView(view, R.id.lly_cancel, "field 'llyCancel'", LinearLayout.class);
    viewLlyCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Five display-only views follow, found with type checks and no listeners; a type mismatch in
    // the layout throws IllegalStateException.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.rlyBottom = Utils.findRequiredViewAsType(source, R.id.rly_bottom, "field 'rlyBottom'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    // Delete is bound last, after the plain views, so if any earlier lookup throws, the delete row
    // never gets a listener.
    view = Utils.findRequiredView(source, R.id.lly_delete, "field 'llyDelete' and method 'onViewClicked'");
    target.llyDelete = Utils.castView(view, R.id.lly_delete, "field 'llyDelete'", LinearLayout.class);
    viewLlyDelete = view;
    // Like the others, this debounced listener forwards the view itself rather than an action
    // code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, then listeners are removed in
    // field-declaration order; neither order matters.
    target.llyBack = null;
    target.llyBj = null;
    target.llyAllSelect = null;
    target.llyCancel = null;
    target.rcvList = null;
    target.rlyBottom = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAllSelect = null;
    target.llyDelete = null;

    // Removing the listeners drops the anonymous objects that capture the activity.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlyBj.setOnClickListener(null);
    viewLlyBj = null;
    viewLlyCancel.setOnClickListener(null);
    viewLlyCancel = null;
    viewLlyDelete.setOnClickListener(null);
    viewLlyDelete = null;
    viewLlyAllSelect.setOnClickListener(null);
    viewLlyAllSelect = null;
  }
}
