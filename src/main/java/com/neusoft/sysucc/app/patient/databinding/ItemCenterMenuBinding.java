/*
 * Holds the icon image and menu layout of the R.layout.item_center_menu row, plus the
 * CenterMenuModel bound to them, on top of the data binding library's ViewDataBinding. inflate
 * creates the layout, and bind wraps a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil's default component to those that take one. A subclass
 * implements setCenterMenuModel and refreshes the views from it.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.CenterMenuModel;

public abstract class ItemCenterMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout menuLayout;

  /**
   * Current menu model, null until set; getCenterMenuModel returns it as is.
   */
  @Bindable
  protected CenterMenuModel centerMenuModel;

  /**
   * The two views arrive in this order from the subclass's bindings array.
   */
  protected ItemCenterMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llyUcYygh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = ivIcon;
    this.menuLayout = llyUcYygh;
  }

  @NonNull
  public static ItemCenterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument form below, and both name item_center_menu
   * as the layout. The two-argument form never attaches to a parent.
   */
  @Deprecated
  @NonNull
  public static ItemCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCenterMenuBinding>inflateInternal(inflater, R.layout.item_center_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCenterMenuBinding>inflateInternal(inflater, R.layout.item_center_menu, null, false, component);
  }

  public static ItemCenterMenuBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast, so the view passed must come from item_center_menu.
   */
  @Deprecated
  public static ItemCenterMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCenterMenuBinding)bind(component, view, R.layout.item_center_menu);
  }

  @Nullable
  public CenterMenuModel getCenterMenuModel() {
    return centerMenuModel;
  }

  public abstract void setCenterMenuModel(@Nullable CenterMenuModel centerMenuModel);
}
