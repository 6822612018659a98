/*
 * Abstract binding for activity_app_version that exposes its RecyclerView and CustomTitleBar as
 * final fields and declares no layout variables. The inflate overloads fill in a default binding
 * component and parent, and all of them reach ViewDataBinding.inflateInternal with
 * R.layout.activity_app_version. bind wraps an already inflated view of that layout.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public abstract class ActivityAppVersionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final CustomTitleBar titlebar;

  /**
   * Called by the generated subclass with views taken from its slot array, the RecyclerView first.
   */
  protected ActivityAppVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvList, CustomTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvList = rcvList;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppVersionBinding>inflateInternal(inflater, R.layout.activity_app_version, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_app_version, null, false, component);
  }

  /**
   * Uses the default binding component; the deprecated overload takes an explicit one.
   */
  public static ActivityAppVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppVersionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppVersionBinding) bind(component, view, R.layout.activity_app_version);
  }
}
