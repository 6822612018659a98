/*
 * Declares the binding base for item_home_menu, with a single bindable HomeMenuModel in mModel. A
 * generated subclass implements setModel and maps the views, and getModel returns the last model
 * set or null. The inflate and bind overloads supply the default binding component. They end in
 * inflateInternal or the base bind with this layout id.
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
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

/**
 * Binding for R.layout.item_home_menu, one grid cell: icon above the menu name. A blank model
 * (page padding) leaves the cell empty.
 */
public abstract class ItemHomeMenuBinding extends ViewDataBinding {
  @Bindable
  protected HomeMenuModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ItemHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted as a model.
   */
  public abstract void setModel(@Nullable HomeMenuModel model);

  @Nullable
  public HomeMenuModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters.
   */
  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, null, false, component);
  }

  public static ItemHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an item_home_menu layout for the cast to hold.
   */
  @Deprecated
  public static ItemHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeMenuBinding)bind(component, view, R.layout.item_home_menu);
  }
}
