/*
 * Declares the view references and the tab-click handler property for the activity_main layout,
 * leaving setEventListener to the implementing class. The static inflate and bind methods route
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_main.
 * They default the component to DataBindingUtil.getDefaultComponent() and cast the result to this
 * type.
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
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.view.NoScrollViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollViewPager fragmentVp;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivDynamicIcon;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ImageView ivInformationIcon;

  @NonNull
  public final LinearLayout rlyParent;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvInformation;

  /**
   * Read through getEventListener. ActivityMainBindingImpl.setEventListener writes it and
   * schedules the rebind that attaches the tab click listeners.
   */
  @Bindable
  protected MainActivity.TabClickHandler mEventListener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. rlyParent receives
   * the layout root found at slot 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager fragmentVp, ImageView ivCenterIcon, ImageView ivDynamicIcon,
      ImageView ivHomeIcon, ImageView ivInformationIcon, LinearLayout rlyParent, TextView tvCenter,
      TextView tvDynamic, TextView tvHome, TextView tvInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentVp = fragmentVp;
    this.ivCenterIcon = ivCenterIcon;
    this.ivDynamicIcon = ivDynamicIcon;
    this.ivHomeIcon = ivHomeIcon;
    this.ivInformationIcon = ivInformationIcon;
    this.rlyParent = rlyParent;
    this.tvCenter = tvCenter;
    this.tvDynamic = tvDynamic;
    this.tvHome = tvHome;
    this.tvInformation = tvInformation;
  }

  public abstract void setEventListener(@Nullable MainActivity.TabClickHandler EventListener);

  @Nullable
  public MainActivity.TabClickHandler getEventListener() {
    return mEventListener;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the parent for layout params and, when attachToRoot is true, also receives the
   * inflated view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The returned binding is cast to this type, so view must be the root of an inflated
   * activity_main layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
