/*
 * Holds the three menu RecyclerViews of fragment_mine and two bound variables, a MenuClickHandler
 * and an AppViewModel named vm. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_mine, and bind wraps an existing view; the shorter forms supply the default
 * component. The setters are abstract so the subclass can flag the change and rebind. The getters
 * return the stored fields, which are null until set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.fragment.MineFragment;
import com.neusoft.sysucc.app.patient.viewmodel.AppViewModel;

/**
 * 我的页面适配类: the header shows vm.title (avatar URL) and vm.message (phone), the card row
 * calls the MenuClickHandler, and the three menu grids are filled by the fragment.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * The three grids are the only views exposed here; nothing in this class fills them with items.
   */
  @NonNull
  public final RecyclerView rcvListCommon;

  @NonNull
  public final RecyclerView rcvListRecord;

  @NonNull
  public final RecyclerView rcvListSetting;

  /**
   * Null until setEventListener is called. Assign it through the setter so the change is flagged
   * for the next rebind.
   */
  @Bindable
  protected MineFragment.MenuClickHandler mEventListener;

  /**
   * Null until setVm is called; the setter name follows the variable name vm.
   */
  @Bindable
  protected AppViewModel mVm;

  /**
   * The grids are positional and must arrive in this order, Common, Record, Setting, which is the
   * order they are stored in.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvListCommon, RecyclerView rcvListRecord, RecyclerView rcvListSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvListCommon = rcvListCommon;
    this.rcvListRecord = rcvListRecord;
    this.rcvListSetting = rcvListSetting;
  }

  public abstract void setEventListener(@Nullable MineFragment.MenuClickHandler eventListener);

  @Nullable
  public MineFragment.MenuClickHandler getEventListener() {
    return mEventListener;
  }

  public abstract void setVm(@Nullable AppViewModel vm);

  @Nullable
  public AppViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the (inflater, component) form with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form with an explicit component, which may be null. With attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_mine layout.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
