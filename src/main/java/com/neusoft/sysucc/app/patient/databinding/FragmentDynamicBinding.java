/*
 * Base type for the fragment_dynamic layout. It exposes five views as public final fields and
 * holds a DynamicViewModel as a bindable variable that subclasses set through setViewModel. The
 * static inflate and bind overloads cast the results of the base class's inflateInternal and bind
 * to this type. They use DataBindingUtil's default component when none is passed.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.viewmodel.DynamicViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;
import com.neusoft.sysucc.app.patient.weight.PatientHeader;

public abstract class FragmentDynamicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llyNone;

  @NonNull
  public final LinearLayout llyParent;

  @NonNull
  public final PatientHeader patientHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBar titlebar;

  /**
   * Written by the subclass's setViewModel and read there by executeBindings; getViewModel returns
   * it unchanged.
   */
  @Bindable
  protected DynamicViewModel mViewModel;

  /**
   * The parameter rcvMessageList is stored in the recyclerView field. Callers pass the views in
   * the order llyNone, llyParent, patientHeader, recycler, title bar.
   */
  protected FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llyNone, LinearLayout llyParent, PatientHeader patientHeader,
      RecyclerView rcvMessageList, CustomTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llyNone = llyNone;
    this.llyParent = llyParent;
    this.patientHeader = patientHeader;
    this.recyclerView = rcvMessageList;
    this.titlebar = titlebar;
  }

  public abstract void setViewModel(@Nullable DynamicViewModel viewModel);

  @Nullable
  public DynamicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root. When root is null, nothing
    // is attached.
    return (FragmentDynamicBinding)inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDynamicBinding)inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_dynamic, using the default component.
   */
  public static FragmentDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDynamicBinding)bind(component, view, R.layout.fragment_dynamic);
  }
}
