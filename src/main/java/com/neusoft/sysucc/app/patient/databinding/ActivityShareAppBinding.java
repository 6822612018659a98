/*
 * Holds the share screen's inflated views and its two bound variables, and offers static factories
 * that create it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_share_app, and every bind overload ends in the base bind for a view that
 * already exists. The shorter forms only add the default binding component. The setters are
 * abstract so the subclass can mark its matching dirty bit and schedule a rebind. The getters just
 * return the protected fields, which stay null until set.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity;
import com.neusoft.sysucc.app.patient.viewmodel.ShareAppViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

/**
 * 分享应用页面适配类: the QR code and the five share buttons take their images from
 * viewModel.shareAppData; the buttons call the ShareClickHandler.
 */
public abstract class ActivityShareAppBinding extends ViewDataBinding {
  /**
   * The only view kept in a public field here; the QR image and the share buttons are held
   * privately by the subclass.
   */
  @NonNull
  public final CustomTitleBar titlebar;

  /**
   * The subclass reads this when it builds the five click listeners. Assign it through
   * setEventListener, because writing the field directly flags nothing and schedules no rebind.
   */
  @Bindable
  protected ShareAppActivity.ShareClickHandler mEventListener;

  @Bindable
  protected ShareAppViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches;
   * ActivityShareAppBindingImpl passes 1.
   */
  protected ActivityShareAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
  }

  public abstract void setEventListener(@Nullable ShareAppActivity.ShareClickHandler eventListener);

  @Nullable
  public ShareAppActivity.ShareClickHandler getEventListener() {
    return mEventListener;
  }

  public abstract void setViewModel(@Nullable ShareAppViewModel viewModel);

  @Nullable
  public ShareAppViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the (inflater, component) form below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form with an explicit component, which may be null. With attachToRoot false, root
    // only supplies layout params, as in LayoutInflater.
    return ViewDataBinding.<ActivityShareAppBinding>inflateInternal(inflater, R.layout.activity_share_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareAppBinding>inflateInternal(inflater, R.layout.activity_share_app, null, false, component);
  }

  public static ActivityShareAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_share_app layout.
    return (ActivityShareAppBinding)bind(component, view, R.layout.activity_share_app);
  }
}
