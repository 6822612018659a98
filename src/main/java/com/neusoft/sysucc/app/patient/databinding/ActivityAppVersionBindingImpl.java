/*
 * Concrete binding for activity_app_version, a layout with no bound expressions: the constructor
 * maps three view slots, passes the list and the title bar to the parent, and requests a first
 * rebind. The dirty-flag word only records that a pass is pending; executeBindings clears it
 * without touching any view.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.R;

public class ActivityAppVersionBindingImpl extends ActivityAppVersionBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 0 is the root LinearLayout; slots 1 and 2 are found by view id.
    sViewsWithIds.put(R.id.titlebar, 1);
    sViewsWithIds.put(R.id.rcv_list, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityAppVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root, the title bar and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityAppVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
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
      // Sets a single bit; with no expressions, any non-zero value only marks a pending pass.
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
    // Returns true for every variable id without storing anything.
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
   * Initialized after the parent constructor returns and before the rest of this constructor runs,
   * then overwritten to 0x1 by invalidateAll; either value keeps hasPendingBindings true until
   * executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
