/*
 * Base binding for activity_chat_history. It exposes six views by id: an image, the chat
 * RecyclerView, the title bar and three text views for department, doctor name and level. It also
 * holds one bindable view model whose setter is abstract. The static inflate and bind overloads
 * fill in the default binding component and funnel into ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_chat_history. Only the view model is a layout variable, so the image and
 * the list are not filled by this binding's expressions.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.viewmodel.ChatHistoryViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public abstract class ActivityChatHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPersonImg;

  @NonNull
  public final RecyclerView rcvListChat;

  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvLevel;

  /**
   * Only the subclass setter writes this field, and that setter also marks it dirty. The getter
   * returns it without triggering a bind.
   */
  @Bindable
  protected ChatHistoryViewModel viewModel;

  /**
   * Receives views the subclass has already cast from its bindings array. The fields are final, so
   * they stay fixed for the binding's lifetime.
   */
  protected ActivityChatHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPersonImg, RecyclerView rcvListChat, CustomTitleBar titlebar, TextView tvDept,
      TextView tvDocName, TextView tvLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPersonImg = ivPersonImg;
    this.rcvListChat = rcvListChat;
    this.titlebar = titlebar;
    this.tvDept = tvDept;
    this.tvDocName = tvDocName;
    this.tvLevel = tvLevel;
  }

  public abstract void setViewModel(@Nullable ChatHistoryViewModel viewModel);

  @Nullable
  public ChatHistoryViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default binding component, then delegates to the deprecated overload that takes
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast relies on the layout
    // resolving to a subclass of this type.
    return (ActivityChatHistoryBinding)ViewDataBinding.<ActivityChatHistoryBinding>inflateInternal(inflater, R.layout.activity_chat_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout params that depend on a parent are not applied to the
    // root.
    return (ActivityChatHistoryBinding)ViewDataBinding.<ActivityChatHistoryBinding>inflateInternal(inflater, R.layout.activity_chat_history, null, false, component);
  }

  public static ActivityChatHistoryBinding bind(@NonNull View view) {
    // Binds to an already-inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for this existing view instead of inflating a new one.
    return (ActivityChatHistoryBinding)bind(component, view, R.layout.activity_chat_history);
  }
}
