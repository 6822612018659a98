/*
 * Declares the binding base for item_home_common, whose one bindable variable is the HomeMenuModel
 * held in mModel. The generated subclass sets that variable and rebinds the views, and getModel
 * returns whatever was last set, or null before that. The static inflate and bind overloads add
 * the default binding component. They end in the base class's inflateInternal or bind with this
 * layout id.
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
 * Binding for R.layout.item_home_common, a common-service card: icon, name and notes of the
 * model.
 */
public abstract class ItemHomeCommonBinding extends ViewDataBinding {
  @Bindable
  protected HomeMenuModel mModel;

  protected ItemHomeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable HomeMenuModel model);

  @Nullable
  public HomeMenuModel getModel() {
    return mModel;
  }

  /**
   * Delegates to the two-argument overload with the default component, which inflates without a
   * parent.
   */
  @NonNull
  public static ItemHomeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding rather than the view; the view is reached through getRoot.
    return ViewDataBinding.<ItemHomeCommonBinding>inflateInternal(inflater, R.layout.item_home_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeCommonBinding>inflateInternal(inflater, R.layout.item_home_common, null, false, component);
  }

  public static ItemHomeCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from item_home_common for the cast to hold.
   */
  @Deprecated
  public static ItemHomeCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeCommonBinding)bind(component, view, R.layout.item_home_common);
  }
}
