/*
 * Base binding for the activity_bind_wx layout. It holds the title bar and the notice text view
 * that the layout exposes by id. It also holds two bindable variables, an event listener and a
 * view model, whose setters are left abstract for the concrete subclass. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_bind_wx,
 * and casts the result to this type.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity;
import com.neusoft.sysucc.app.patient.viewmodel.BindWxViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public abstract class ActivityBindWxBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final TextView tvNotice;

  /**
   * Only the subclass's setEventListener assigns this field, and that setter also marks it dirty.
   * The getter below just returns it and does not trigger a bind.
   */
  @Bindable
  protected BindWxActivity.BindWxEventListener eventListener;

  @Bindable
  protected BindWxViewModel viewModel;

  /**
   * Receives views the subclass has already taken from its bindings array. _localFieldCount is the
   * number of observable fields the subclass tracks, which is 1 in the Impl (the view model's
   * LiveData).
   */
  protected ActivityBindWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar titlebar, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.tvNotice = tvNotice;
  }

  public abstract void setEventListener(
      @Nullable BindWxActivity.BindWxEventListener eventListener);

  @Nullable
  public BindWxActivity.BindWxEventListener getEventListener() {
    return eventListener;
  }

  public abstract void setViewModel(@Nullable BindWxViewModel viewModel);

  @Nullable
  public BindWxViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default binding component and falls through to the deprecated overload that
    // accepts a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The cast relies
    // on that layout resolving to a subclass of this type.
    return (ActivityBindWxBinding)ViewDataBinding.<ActivityBindWxBinding>inflateInternal(inflater, R.layout.activity_bind_wx, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so layout params that depend on
    // a parent are not applied.
    return (ActivityBindWxBinding)ViewDataBinding.<ActivityBindWxBinding>inflateInternal(inflater, R.layout.activity_bind_wx, null, false, component);
  }

  public static ActivityBindWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindWxBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated from this layout instead of inflating a new one.
    return (ActivityBindWxBinding)bind(component, view, R.layout.activity_bind_wx);
  }
}
