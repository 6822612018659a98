/*
 * Created by ButterKnife.bind on a NewsActivity. It writes the five view fields straight into the
 * activity and keeps the two clickable views so their listeners can be removed later; unbind
 * reverses every assignment.
 */
package com.neusoft.healthcarebao.main.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

/**
 * ButterKnife binding for NewsActivity: looks up the views by id in the decor view, and routes the clicks to onViewClicked.
 */
public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View viewTvBarLeft;

  private View viewTvBarRight;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity has set
    // its content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_bar_left, "field 'tvBarLeft' and method 'onViewClicked'");
    target.tvBarLeft = Utils.castView(view, R.id.tv_bar_left, "field 'tvBarLeft'", TextView.class);
    viewTvBarLeft = view;
    // Both bar buttons call the same onViewClicked, which tells them apart by the view passed in.
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onViewClicked'");
    target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    viewTvBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.srlParent = Utils.findRequiredViewAsType(source, R.id.srl_parent, "field 'srlParent'", SwipeRefreshLayout.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarLeft = null;
    target.tvBarRight = null;
    target.rcvList = null;
    target.srlParent = null;
    target.llyNone = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listener.
    viewTvBarLeft.setOnClickListener(null);
    viewTvBarLeft = null;
    viewTvBarRight.setOnClickListener(null);
    viewTvBarRight = null;
  }
}
