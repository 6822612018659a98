/*
 * Exposes the seven views of the R.layout.item_dynamic row, together with the DynamicItemModel
 * they show, as a ViewDataBinding from the data binding library. The views are an icon, a parent
 * layout and five text views. The inflate overloads create the layout, and bind attaches to an
 * existing view of it. The forms without a component supply DataBindingUtil's default component.
 * Display work happens in a subclass once setDynamicItemModel is called.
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
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;

public abstract class ItemDynamicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView operaText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  /**
   * Model for this row, null until set. The getter returns it unchanged, and in the shown code
   * only the subclass's setter assigns it.
   */
  @Bindable
  protected DynamicItemModel dynamicItemModel;

  /**
   * Fields are assigned in parameter order. The subclass maps bindings slots onto these
   * parameters, so its mapping must follow this order.
   */
  protected ItemDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RelativeLayout rlyParent, TextView tvContent, TextView tvName,
      TextView tvOpera, TextView tvTime, TextView tvUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = ivIcon;
    this.parentLayout = rlyParent;
    this.contentText = tvContent;
    this.nameText = tvName;
    this.operaText = tvOpera;
    this.timeText = tvTime;
    this.unreadText = tvUnread;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_dynamic. root may be null, and attaching happens only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, null, false, component);
  }

  public static ItemDynamicBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from item_dynamic for the cast to hold.
   */
  @Deprecated
  public static ItemDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynamicBinding)bind(component, view, R.layout.item_dynamic);
  }

  @Nullable
  public DynamicItemModel getDynamicItemModel() {
    return dynamicItemModel;
  }

  public abstract void setDynamicItemModel(@Nullable DynamicItemModel dynamicItemModel);
}
