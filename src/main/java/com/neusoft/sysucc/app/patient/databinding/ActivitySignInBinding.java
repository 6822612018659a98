/*
 * Holds the eleven views of the activity_sign_in layout and its two bound variables, a
 * SignInClickHandler and a SignInViewModel, along with static factories. Every inflate overload
 * ends in inflateInternal with R.layout.activity_sign_in, and every bind overload ends in the base
 * bind for an existing view; the shorter forms only supply the default component. The constructor
 * just stores the views its subclass found. The variable setters stay abstract so the subclass can
 * flag the change and schedule a rebind.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.SignInActivity;
import com.neusoft.sysucc.app.patient.view.ClearEditText;
import com.neusoft.sysucc.app.patient.viewmodel.SignInViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

/**
 * 注册页面适配类
 */
public abstract class ActivitySignInBinding extends ViewDataBinding {
  /**
   * The views are public final fields, assigned once in the constructor, so callers can reach them
   * directly without finding them by id.
   */
  @NonNull
  public final Button btnSignin;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final CheckBox cbxAgree;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ClearEditText etVerify;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivSjh;

  @NonNull
  public final ImageView ivVcode;

  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final TextView tvAgree;

  /**
   * Null until setEventListener is called. Assign it through the setter, because writing the field
   * directly flags nothing and schedules no rebind.
   */
  @Bindable
  protected SignInActivity.SignInClickHandler mEventListener;

  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * All parameters are positional, so the subclass must pass its bindings array entries in exactly
   * this order; each view is stored into the field of the same name.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignin, Button btnVerify, CheckBox cbxAgree, ClearEditText etPhone,
      ClearEditText etPwd, ClearEditText etVerify, ImageView ivPwd, ImageView ivSjh,
      ImageView ivVcode, CustomTitleBar titlebar, TextView tvAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignin = btnSignin;
    this.btnVerify = btnVerify;
    this.cbxAgree = cbxAgree;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerify = etVerify;
    this.ivPwd = ivPwd;
    this.ivSjh = ivSjh;
    this.ivVcode = ivVcode;
    this.titlebar = titlebar;
    this.tvAgree = tvAgree;
  }

  /**
   * The subclass implementation must record the handler and mark it dirty; getEventListener just
   * returns the stored field.
   */
  public abstract void setEventListener(@Nullable SignInActivity.SignInClickHandler eventListener);

  @Nullable
  public SignInActivity.SignInClickHandler getEventListener() {
    return mEventListener;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the (inflater, component) form with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form with an explicit component, which may be null. With attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  public static ActivitySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_sign_in layout.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
