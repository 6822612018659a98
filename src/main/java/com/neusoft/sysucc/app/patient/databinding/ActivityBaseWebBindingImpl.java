/*
 * Concrete binding for activity_base_web, whose layout has no bound expressions: the constructor
 * maps three slots, hands the WebView and the title bar to the parent, and schedules a first
 * rebind. The dirty-flag word only marks a pending pass, and executeBindings just resets it.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.R;

public class ActivityBaseWebBindingImpl extends ActivityBaseWebBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The title bar goes to slot 1 and the WebView to slot 2; slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.titlebar, 1);
    sViewsWithIds.put(R.id.com_web, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityBaseWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root, the title bar and the web view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityBaseWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.webkit.WebView) bindings[2]
        , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, because no expression reads specific bits.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Every variable id is reported as set, yet nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // this layout has no bound expressions
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Set before the constructor body runs, then replaced with 0x1 by invalidateAll; either value
   * makes hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
