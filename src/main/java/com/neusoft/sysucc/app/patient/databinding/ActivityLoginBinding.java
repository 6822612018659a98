/*
 * Declares the login screen's binding surface: twelve view references, the
 * LoginActivity.LoginActions event listener and the LoginViewModel, with both setters left to a
 * concrete subclass. The constructor only stores the views it is given, so the subclass must pass
 * them in the parameter order shown. Every inflate overload ends in inflateInternal for
 * R.layout.activity_login. Both bind methods attach an existing view to that layout.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.view.ClearEditText;
import com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

/**
 登录页面适配类
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final CheckBox checkboxSavePwd;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivSeePwd;

  @NonNull
  public final ImageView ivSjh;

  @NonNull
  public final ImageView ivVcode;

  @NonNull
  public final LinearLayout llyAgree;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final CustomTitleBar titlebar;

  @Bindable
  protected LoginActivity.LoginActions mEventListener;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass may
   * register. The view parameters are stored one-to-one in this order, for example tb into tabBar.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerify, CheckBox checkboxSavePwd, ClearEditText etPhone, ClearEditText etPwd,
      EditText etVerfiy, ImageView ivPwd, ImageView ivSeePwd, ImageView ivSjh, ImageView ivVcode,
      LinearLayout llyAgree, LinearLayout tb, CustomTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.checkboxSavePwd = checkboxSavePwd;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerify = etVerfiy;
    this.ivPwd = ivPwd;
    this.ivSeePwd = ivSeePwd;
    this.ivSjh = ivSjh;
    this.ivVcode = ivVcode;
    this.llyAgree = llyAgree;
    this.tabBar = tb;
    this.titlebar = titlebar;
  }

  /**
   * The concrete binding for activity_login supplies this setter and setViewModel.
   */
  public abstract void setEventListener(@Nullable LoginActivity.LoginActions eventListener);

  @Nullable
  public LoginActivity.LoginActions getEventListener() {
    return mEventListener;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_login and creates its binding. attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the binding's root view starts unattached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up or creates the binding for the view against activity_login. The cast narrows
    // the result to this class.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
