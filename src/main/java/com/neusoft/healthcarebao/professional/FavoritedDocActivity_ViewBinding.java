/*
 * Fills FavoritedDocActivity's header, profile texts, background image and three action areas from
 * the layout. It sends taps on the back, register, online and case areas to onViewClicked(View),
 * which receives the tapped view. The four clickable views are also kept privately, so unbind can
 * null every activity field, detach the listeners, and throw if called twice.
 */
package com.neusoft.healthcarebao.professional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

/**
 * ButterKnife binding of FavoritedDocActivity: finds its @BindView views and wires its @OnClick
 * handlers (DebouncingOnClickListener ignores rapid repeat taps).
 */
public class FavoritedDocActivity_ViewBinding implements Unbinder {
  private FavoritedDocActivity target;

  /**
   * Only the clickable views are kept here; the other views need no cleanup beyond nulling the
   * activity's fields.
   */
  private View llyBackView;
  private View llyRegisterView;
  private View llyOnlineView;
  private View llyCaseView;

  @UiThread
  public FavoritedDocActivity_ViewBinding(FavoritedDocActivity target) {
    // Searches the whole window, so the content view must be set first. Otherwise the first
    // required lookup, iv_back, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritedDocActivity_ViewBinding(final FavoritedDocActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is found untyped and then cast, so one lookup serves both the field and the
    // listener. A missing lly_back reports both the field and the handler.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under iv_head must be the custom CircleImageView, or this typed lookup fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.llyHead = Utils.findRequiredViewAsType(source, R.id.lly_head, "field 'llyHead'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The register and online areas follow the same pattern of find, cast, store and listen, and
    // both end in the same handler.
    view = Utils.findRequiredView(source, R.id.lly_register, "field 'llyRegister' and method 'onViewClicked'");
    target.llyRegister = Utils.castView(view, R.id.lly_register, "field 'llyRegister'", LinearLayout.class);
    llyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_online, "field 'llyOnline' and method 'onViewClicked'");
    target.llyOnline = Utils.castView(view, R.id.lly_online, "field 'llyOnline'", LinearLayout.class);
    llyOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCase and tvCase get no listener of their own; only lly_case is wired to the handler.
    target.ivCase = Utils.findRequiredViewAsType(source, R.id.iv_case, "field 'ivCase'", ImageView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_case, "field 'llyCase' and method 'onViewClicked'");
    target.llyCase = Utils.castView(view, R.id.lly_case, "field 'llyCase'", LinearLayout.class);
    llyCaseView = view;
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
    FavoritedDocActivity target = this.target;
    // target is read into a local and cleared first, so a second call fails here before it can
    // reach the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llyBack = null;
    target.ivHead = null;
    target.llyHead = null;
    target.tvName = null;
    target.tvDept = null;
    target.ivBg = null;
    target.tvContent = null;
    target.llyRegister = null;
    target.llyOnline = null;
    target.ivCase = null;
    target.tvCase = null;
    target.llyCase = null;

    // Removing each listener drops the view's hold on the activity through the anonymous class.
    // Adding a clickable view means adding a private field plus a matching pair of lines here.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyRegisterView.setOnClickListener(null);
    llyRegisterView = null;
    llyOnlineView.setOnClickListener(null);
    llyOnlineView = null;
    llyCaseView.setOnClickListener(null);
    llyCaseView = null;
  }
}
