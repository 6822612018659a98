/*
 * Typed view holder for the scan screen. It exposes the title bar and a ZXingView from the
 * library's zxing package as final fields, and it declares no bindable variables. Instances come
 * from the inflate or bind factories. Each factory ends in a base-class call with
 * R.layout.activity_scan. The overloads without a component argument add DataBindingUtil's default
 * component.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final ZXingView zxingView;

  /**
   * The subclass passes the title bar first and the ZXingView second, matching the field
   * assignments.
   */
  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar titlebar, ZXingView zxingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.zxingView = zxingView;
  }

  /**
   * Uses the default component and yields an unattached root view.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityScanBinding)ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view unattached.
    return (ActivityScanBinding)ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_scan instead of inflating a new one.
   */
  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
