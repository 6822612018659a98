/*
 * Base binding for activity_cloud_chat. It exposes a ChatLayout, a title bar and a remainder text
 * view. It also holds two bindable variables, a CloudChatActivity.ClickHandler and a
 * ChatViewModel, whose setters are abstract for a concrete subclass to implement. The static
 * inflate overloads fill in the default binding component and go through
 * ViewDataBinding.inflateInternal with R.layout.activity_cloud_chat. bind attaches to a view that
 * is already inflated from that layout.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity;
import com.neusoft.sysucc.app.patient.viewmodel.ChatViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public abstract class ActivityCloudChatBinding extends ViewDataBinding {
  @NonNull
  public final ChatLayout chatLayout;

  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final TextView tvRemainder;

  /**
   * Written by the subclass setter. The getter below returns it directly and does not trigger a
   * bind.
   */
  @Bindable
  protected CloudChatActivity.ClickHandler eventListener;

  /**
   * Same pattern as the listener: the subclass assigns it and schedules the rebind.
   */
  @Bindable
  protected ChatViewModel viewModel;

  /**
   * Receives views the subclass has already taken from its bindings array. _localFieldCount tells
   * the base class how many observable fields that subclass tracks.
   */
  protected ActivityCloudChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatLayout chatLayout, CustomTitleBar titlebar, TextView tvRemainder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLayout = chatLayout;
    this.titlebar = titlebar;
    this.tvRemainder = tvRemainder;
  }

  /**
   * Abstract so the concrete binding can store the value and mark it dirty in one place.
   */
  public abstract void setEventListener(
      @Nullable CloudChatActivity.ClickHandler eventListener);

  @Nullable
  public CloudChatActivity.ClickHandler getEventListener() {
    return eventListener;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityCloudChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default binding component and delegates to the deprecated overload that accepts
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast relies on that layout
    // resolving to a subclass of this type.
    return (ActivityCloudChatBinding)ViewDataBinding.<ActivityCloudChatBinding>inflateInternal(inflater, R.layout.activity_cloud_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCloudChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout params that depend on a parent are not applied to the
    // root.
    return (ActivityCloudChatBinding)ViewDataBinding.<ActivityCloudChatBinding>inflateInternal(inflater, R.layout.activity_cloud_chat, null, false, component);
  }

  public static ActivityCloudChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an already-inflated view of this layout instead of
    // inflating again.
    return (ActivityCloudChatBinding)bind(component, view, R.layout.activity_cloud_chat);
  }
}
