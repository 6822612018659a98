/*
 * Gives typed access to the R.layout.item_home_com_new row and the HomeMenuModel bound to it,
 * built on the data binding library's ViewDataBinding. The row has a background image, an icon, a
 * parent RelativeLayout, a title and a subtitle. inflate creates that layout, and bind attaches to
 * a view already inflated from it. Overloads without a component use DataBindingUtil's default
 * component and forward to those with one. A subclass provides setHomeMenuModel and updates the
 * views.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

public abstract class ItemHomeComNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Current menu model, null until set, and returned unchanged by getHomeMenuModel.
   */
  @Bindable
  protected HomeMenuModel homeMenuModel;

  /**
   * Stores the five views in parameter order, so a subclass must pass them in exactly this order.
   */
  protected ItemHomeComNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivIcon, RelativeLayout llyParent, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = ivBg;
    this.iconImage = ivIcon;
    this.parentLayout = llyParent;
    this.subTitleText = tvSubTitle;
    this.titleText = tvTitle;
  }

  @NonNull
  public static ItemHomeComNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeComNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads reach inflateInternal with item_home_com_new; root is attached to only
   * when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ItemHomeComNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeComNewBinding>inflateInternal(inflater, R.layout.item_home_com_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeComNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeComNewBinding>inflateInternal(inflater, R.layout.item_home_com_new, null, false, component);
  }

  public static ItemHomeComNewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for the view, so the view must come from item_home_com_new.
   */
  @Deprecated
  public static ItemHomeComNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeComNewBinding)bind(component, view, R.layout.item_home_com_new);
  }

  @Nullable
  public HomeMenuModel getHomeMenuModel() {
    return homeMenuModel;
  }

  /**
   * Abstract so that the subclass stores the model and schedules the views' update.
   */
  public abstract void setHomeMenuModel(@Nullable HomeMenuModel homeMenuModel);
}
