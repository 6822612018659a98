/*
 * Typed view holder for the password-change screen. It keeps final references to the confirm
 * button, the three ClearEditText inputs, six ImageViews and the title bar, plus two bindable
 * variables: a ModifyPwdViewModel and a ModifyPwdActivity.ModifyPwdActions listener. Callers get
 * an instance from the inflate or bind factories, and each factory ends in a base-class call that
 * uses R.layout.activity_modify_pwd. The concrete subclass implements the two setters and decides
 * how a new variable value reaches the views.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity;
import com.neusoft.sysucc.app.patient.view.ClearEditText;
import com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

/**
 * Abstract because setViewModel and setListener must be supplied by a subclass that records which
 * variable changed and schedules the matching view updates.
 */
public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ClearEditText etNewPwd;

  @NonNull
  public final ClearEditText etNewPwdAgain;

  @NonNull
  public final ClearEditText etOldPwd;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivPwdOld;

  @NonNull
  public final ImageView ivPwdTwo;

  @NonNull
  public final ImageView ivSeeConfirmPwd;

  @NonNull
  public final ImageView ivSeeNewPwd;

  @NonNull
  public final ImageView ivSeeOldPwd;

  @NonNull
  public final CustomTitleBar titlebar;

  /**
   * The field only stores the value. The subclass setter assigns it and also requests a rebind, so
   * code that writes this field directly would leave the views stale.
   */
  @Bindable
  protected ModifyPwdViewModel viewModel;

  @Bindable
  protected ModifyPwdActivity.ModifyPwdActions listener;

  /**
   * Views arrive by position, so the argument order must match what the subclass passes.
   * btnComfirm is stored in btnConfirm, etPwd in etNewPwd, etPwdAgain in etNewPwdAgain and
   * etPwdOld in etOldPwd. _localFieldCount tells the base class how many observable fields it
   * tracks.
   */
  protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComfirm, ClearEditText etPwd, ClearEditText etPwdAgain, ClearEditText etPwdOld,
      ImageView ivPwd, ImageView ivPwdOld, ImageView ivPwdTwo, ImageView ivSeeConfirmPwd,
      ImageView ivSeeNewPwd, ImageView ivSeeOldPwd, CustomTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnComfirm;
    this.etNewPwd = etPwd;
    this.etNewPwdAgain = etPwdAgain;
    this.etOldPwd = etPwdOld;
    this.ivPwd = ivPwd;
    this.ivPwdOld = ivPwdOld;
    this.ivPwdTwo = ivPwdTwo;
    this.ivSeeConfirmPwd = ivSeeConfirmPwd;
    this.ivSeeNewPwd = ivSeeNewPwd;
    this.ivSeeOldPwd = ivSeeOldPwd;
    this.titlebar = titlebar;
  }

  public abstract void setViewModel(@Nullable ModifyPwdViewModel viewModel);

  public abstract void setListener(@Nullable ModifyPwdActivity.ModifyPwdActions listener);

  @Nullable
  public ModifyPwdViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public ModifyPwdActivity.ModifyPwdActions getListener() {
    return listener;
  }

  /**
   * Fills in DataBindingUtil's default component and delegates to the deprecated overload, which
   * does the actual inflation.
   */
  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default-component shortcut, for inflating into a parent that may or may not keep the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityModifyPwdBinding)ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not attached to anything,
    // ready for setContentView.
    return (ActivityModifyPwdBinding)ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, null, false, component);
  }

  public static ActivityModifyPwdBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from activity_modify_pwd instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyPwdBinding)bind(component, view, R.layout.activity_modify_pwd);
  }
}
