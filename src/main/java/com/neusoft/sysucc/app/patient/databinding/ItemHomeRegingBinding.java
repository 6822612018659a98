/*
 * Declares the typed view fields and factory methods for the item_home_reging layout. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.item_home_reging. The concrete
 * subclass fills these fields from its bindings array and implements setModel. Calling code reads
 * the views through the public final fields and the current RegingModel through getModel.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.RegingModel;

/**
 * Binding for R.layout.item_home_reging, one upcoming visit: the days-left text (set by the
 * adapter), the visit data of the model and four guide buttons.
 */
public abstract class ItemHomeRegingBinding extends ViewDataBinding {
  @NonNull
  public final TextView daysView;

  @NonNull
  public final LinearLayout deptGuideLayout;

  @NonNull
  public final LinearLayout hospitalGuideLayout;

  @NonNull
  public final LinearLayout registerGuideLayout;

  @NonNull
  public final LinearLayout selfCheckinLayout;

  @Bindable
  protected RegingModel mModel;

  /**
   * The view arguments arrive already resolved from the subclass's bindings array, in the order
   * dept, hospital, register, self check-in.
   */
  protected ItemHomeRegingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView daysView, LinearLayout deptGuideLayout, LinearLayout hospitalGuideLayout,
      LinearLayout registerGuideLayout, LinearLayout selfCheckinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysView = daysView;
    this.deptGuideLayout = deptGuideLayout;
    this.hospitalGuideLayout = hospitalGuideLayout;
    this.registerGuideLayout = registerGuideLayout;
    this.selfCheckinLayout = selfCheckinLayout;
  }

  public abstract void setModel(@Nullable RegingModel model);

  @Nullable
  public RegingModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemHomeRegingBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and attachToRoot false, so the root's layout params are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeRegingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRegingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as Object and go straight to inflateInternal
    // with this layout id.
    return ViewDataBinding.<ItemHomeRegingBinding>inflateInternal(inflater, R.layout.item_home_reging, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeRegingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRegingBinding>inflateInternal(inflater, R.layout.item_home_reging, null, false, component);
  }

  /**
   * Expects the root view of an item_home_reging layout and uses the default binding component.
   */
  public static ItemHomeRegingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRegingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeRegingBinding)bind(component, view, R.layout.item_home_reging);
  }
}
