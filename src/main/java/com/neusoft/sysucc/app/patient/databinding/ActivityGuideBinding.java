/*
 * Declares the guide screen's binding surface: dotLayout, viewPager and a bindable
 * GuideActivity.SkipClickHandler, whose setter is left to a concrete subclass. Every inflate
 * overload ends in inflateInternal for R.layout.activity_guide. Both bind methods attach an
 * already inflated view to that same layout and cast the result to this type. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.GuideActivity;

/**
 *
 引导背景文字按钮适配类
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stored through setEventListener in the subclass and read there while binding. The getter
   * returns whatever was stored last, including null.
   */
  @Bindable
  protected GuideActivity.SkipClickHandler mEventListener;

  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dotLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotLayout = dotLayout;
    this.viewPager = viewpager;
  }

  public abstract void setEventListener(@Nullable GuideActivity.SkipClickHandler eventListener);

  @Nullable
  public GuideActivity.SkipClickHandler getEventListener() {
    return mEventListener;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a binding whose root view is not attached to any
    // view group.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up or creates the binding for the view against activity_guide. The cast narrows
    // the ViewDataBinding result to this class.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
