/*
 * Abstract binding for the activity_cloud_image_switcher layout, exposing its ViewPager; the
 * concrete subclass performs the view lookup. The inflate and bind overloads without a component
 * delegate to the deprecated ones using DataBindingUtil's default component. Those overloads
 * inflate or bind this layout and return the typed binding.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.neusoft.sysucc.app.patient.R;

/**
 * Binding for the chat image viewer: one pager of PhotoFragment pages, no variables.
 */
public abstract class ActivityCloudImageSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  protected ActivityCloudImageSwitcherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager viewPager) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCloudImageSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudImageSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudImageSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: root supplies layout params, and
    // attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ActivityCloudImageSwitcherBinding>inflateInternal(inflater, R.layout.activity_cloud_image_switcher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCloudImageSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root element gets no layout params from one.
    return ViewDataBinding.<ActivityCloudImageSwitcherBinding>inflateInternal(inflater, R.layout.activity_cloud_image_switcher, null, false, component);
  }

  public static ActivityCloudImageSwitcherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudImageSwitcherBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the cast
    // relies on the layout id matching this binding.
    return (ActivityCloudImageSwitcherBinding)bind(component, view, R.layout.activity_cloud_image_switcher);
  }
}
