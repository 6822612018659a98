/*
 * Abstract binding for the activity_forget_pwd layout. It holds the form's views as public final
 * fields, along with two bindable variables: the ForgetPwdClickHandler and the ForgetPwdViewModel.
 * Both are set through abstract setters that the concrete binding implements, while the getters
 * only read the protected fields back. The static inflate and bind overloads produce a binding for
 * this layout; the overloads without a component pass DataBindingUtil's default component.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity;
import com.neusoft.sysucc.app.patient.view.ClearEditText;
import com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

/**
 * 忘记密码页面适配类
 */
public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  /**
   * The get-code button; the activity's VerifyCodeTimer counts down on it.
   */
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etNewPwd;

  @NonNull
  public final ClearEditText etNewPwdConfirm;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivPwdTwo;

  @NonNull
  public final ImageView ivSeeConfirmPwd;

  @NonNull
  public final ImageView ivSeeNewPwd;

  @NonNull
  public final ImageView ivSjh;

  @NonNull
  public final ImageView ivVcode;

  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final TextView tvPowerPwd;

  @NonNull
  public final EditText verificationCode;

  @NonNull
  public final ImageView verificationImage;

  @Bindable
  protected ForgetPwdActivity.ForgetPwdClickHandler mListener;

  /**
   * Likewise null until setViewModel runs, so getViewModel may return null.
   */
  @Bindable
  protected ForgetPwdViewModel mViewModel;

  /**
   * The argument order follows the Impl's super call, not the slot numbers.
   */
  protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, Button btnVerify, ClearEditText etPhone, ClearEditText etNewPwd,
      ClearEditText etNewPwdConfirm, EditText etVerifyCode, ImageView ivPwd, ImageView ivPwdTwo,
      ImageView ivSeeConfirmPwd, ImageView ivSeeNewPwd, ImageView ivSjh, ImageView ivVcode,
      CustomTitleBar titlebar, TextView tvPowerPwd, EditText verificationCode,
      ImageView verificationImage) {
    // The inherited constructor keeps the component, the root and the observed-field count; the
    // views are assigned only here, once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.btnVerify = btnVerify;
    this.etPhone = etPhone;
    this.etNewPwd = etNewPwd;
    this.etNewPwdConfirm = etNewPwdConfirm;
    this.etVerifyCode = etVerifyCode;
    this.ivPwd = ivPwd;
    this.ivPwdTwo = ivPwdTwo;
    this.ivSeeConfirmPwd = ivSeeConfirmPwd;
    this.ivSeeNewPwd = ivSeeNewPwd;
    this.ivSjh = ivSjh;
    this.ivVcode = ivVcode;
    this.titlebar = titlebar;
    this.tvPowerPwd = tvPowerPwd;
    this.verificationCode = verificationCode;
    this.verificationImage = verificationImage;
  }

  /**
   * getListener returns mListener directly, so an implementation must store the handler in that
   * field for the getter to see it.
   */
  public abstract void setListener(@Nullable ForgetPwdActivity.ForgetPwdClickHandler listener);

  @Nullable
  public ForgetPwdActivity.ForgetPwdClickHandler getListener() {
    return mListener;
  }

  /**
   * The same rule applies to mViewModel and getViewModel.
   */
  public abstract void setViewModel(@Nullable ForgetPwdViewModel viewModel);

  @Nullable
  public ForgetPwdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and attachToRoot decides whether the inflated view is added to
    // it, as with LayoutInflater.
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root element gets no layout params from one.
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, null, false, component);
  }

  public static ActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_forget_pwd instead of inflating a new one.
    return (ActivityForgetPwdBinding)bind(component, view, R.layout.activity_forget_pwd);
  }
}
