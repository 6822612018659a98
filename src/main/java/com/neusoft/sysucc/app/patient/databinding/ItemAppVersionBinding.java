/*
 * Holds typed references to the views of the R.layout.item_app_version row and to the
 * AppVersionModel they display, on top of ViewDataBinding from the Android data binding library.
 * Callers get an instance in one of two ways: an inflate overload creates the layout, while bind
 * attaches to a view already inflated from that layout. The shorter overloads fill in
 * DataBindingUtil's default component and forward to the longer ones. Setting the model through
 * setVersionModel, which a subclass implements, is what makes the views update.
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
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.AppVersionModel;

public abstract class ItemAppVersionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView headerMsgText;

  /**
   * Model shown by the row, null until a caller sets it, and returned unchanged by
   * getVersionModel. The shown code writes it only in setVersionModel, which also schedules a
   * rebind.
   */
  @Bindable
  protected AppVersionModel versionModel;

  /**
   * Stores the five views in the order given, so a subclass must pass them in exactly this order
   * from the bindings array it builds from the inflated layout.
   */
  protected ItemAppVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint, LinearLayout llyContent, LinearLayout llyHeader, TextView tvContent,
      TextView tvHeaderMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointImage = ivPoint;
    this.contentLayout = llyContent;
    this.headerLayout = llyHeader;
    this.contentText = tvContent;
    this.headerMsgText = tvHeaderMsg;
  }

  @NonNull
  public static ItemAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Core inflate path: inflateInternal inflates item_app_version into root, attaching only when
   * attachToRoot is true, and returns the binding created for that layout.
   */
  @Deprecated
  @NonNull
  public static ItemAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppVersionBinding>inflateInternal(inflater, R.layout.item_app_version, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppVersionBinding>inflateInternal(inflater, R.layout.item_app_version, null, false, component);
  }

  /**
   * bind does not inflate; it wraps a view that must already come from item_app_version, and the
   * result is cast to this type.
   */
  public static ItemAppVersionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppVersionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAppVersionBinding)bind(component, view, R.layout.item_app_version);
  }

  @Nullable
  public AppVersionModel getVersionModel() {
    return versionModel;
  }

  /**
   * Abstract so that the subclass both stores the model and marks the views for a rebind.
   */
  public abstract void setVersionModel(@Nullable AppVersionModel versionModel);
}
