/*
 * Abstract binding for the activity_about layout: it exposes the layout's views as final fields
 * and holds the AboutActivity.EventListener variable, whose setter the concrete subclass
 * implements to attach click handlers. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_about. Overloads without a
 * component argument fill in DataBindingUtil's default component. The concrete class of the
 * returned object comes from that framework lookup.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bqsmLayout;

  @NonNull
  public final LinearLayout fwxyLayout;

  @NonNull
  public final ImageView ivRedCircle;

  @NonNull
  public final LinearLayout layoutUpdateDesc;

  @NonNull
  public final LinearLayout layoutUpdateVersion;

  @NonNull
  public final LinearLayout yyzcLayout;

  @NonNull
  public final LinearLayout zhuxiaoLayout;

  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Bindable variable read by getEventListener; only the subclass setter writes it, and that
   * setter also schedules the rebind that attaches it to the views.
   */
  @Bindable
  protected AboutActivity.EventListener mEventListener;

  /**
   * Parameter order differs from field order (ivRedCircle comes first); the subclass passes its
   * binding slots in exactly this order, so any reordering must change both places.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRedCircle, LinearLayout bqsmLayout, LinearLayout fwxyLayout,
      LinearLayout layoutUpdateDesc, LinearLayout layoutUpdateVersion, LinearLayout yyzcLayout,
      LinearLayout zhuxiaoLayout, CustomTitleBar titlebar, TextView tvCurrentVersion,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bqsmLayout = bqsmLayout;
    this.fwxyLayout = fwxyLayout;
    this.ivRedCircle = ivRedCircle;
    this.layoutUpdateDesc = layoutUpdateDesc;
    this.layoutUpdateVersion = layoutUpdateVersion;
    this.yyzcLayout = yyzcLayout;
    this.zhuxiaoLayout = zhuxiaoLayout;
    this.titlebar = titlebar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvVersion = tvVersion;
  }

  /**
   * The implementation stores the listener and requests a rebind so the click listeners are
   * refreshed; passing null removes them.
   */
  public abstract void setEventListener(@Nullable AboutActivity.EventListener eventListener);

  @Nullable
  public AboutActivity.EventListener getEventListener() {
    return mEventListener;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_about instead of inflating a new one.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding) bind(component, view, R.layout.activity_about);
  }
}
