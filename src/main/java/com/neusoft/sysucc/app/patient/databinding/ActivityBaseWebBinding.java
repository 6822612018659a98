/*
 * Abstract binding for activity_base_web that exposes its WebView and CustomTitleBar as final
 * fields and has no layout variables. Each inflate overload fills in defaults and ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_base_web. Each bind overload wraps an
 * existing view of that layout.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public abstract class ActivityBaseWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView comWeb;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * The WebView is passed first; the titlebar argument is stored in the titleBar field.
   */
  protected ActivityBaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView comWeb, CustomTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comWeb = comWeb;
    this.titleBar = titlebar;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseWebBinding>inflateInternal(inflater, R.layout.activity_base_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_base_web, null, false, component);
  }

  /**
   * Uses the default binding component; the deprecated overload takes an explicit one.
   */
  public static ActivityBaseWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseWebBinding) bind(component, view, R.layout.activity_base_web);
  }
}
