/*
 * Typed view holder for the notice screen. It exposes the layout's WebView and title bar as final
 * fields, and it declares no bindable variables. The inflate and bind factories resolve to
 * base-class calls with R.layout.activity_notice_web_view. The two public-facing inflate overloads
 * add DataBindingUtil's default component and delegate to the deprecated ones. The concrete
 * subclass supplies the views in the order this constructor expects.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public abstract class ActivityNoticeWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final CustomTitleBar titlebar;

  /**
   * The views arrive by position: comWeb is stored in webView, then the title bar follows.
   */
  protected ActivityNoticeWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView comWeb, CustomTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = comWeb;
    this.titlebar = titlebar;
  }

  /**
   * Uses the default component and produces an unattached root view through the two-argument
   * overload.
   */
  @NonNull
  public static ActivityNoticeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_notice_web_view into the given parent. Whether the view is attached
    // depends on attachToRoot.
    return (ActivityNoticeWebViewBinding)ViewDataBinding.<ActivityNoticeWebViewBinding>inflateInternal(inflater, R.layout.activity_notice_web_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNoticeWebViewBinding)ViewDataBinding.<ActivityNoticeWebViewBinding>inflateInternal(inflater, R.layout.activity_notice_web_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_notice_web_view.
   */
  public static ActivityNoticeWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoticeWebViewBinding)bind(component, view, R.layout.activity_notice_web_view);
  }
}
