/*
 * Shows a CenterMenuModel in the item_center_menu row: its icon resource id goes to the image and
 * its name to a text view kept privately. Setting the model or calling invalidateAll marks bits in
 * mDirtyFlags and requests a rebind. executeBindings later clears those bits and writes both
 * views. Bit 0x1 means a new model and 0x2 a full invalidation, and either one rebinds everything.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.CenterMenuModel;

public class ItemCenterMenuBindingImpl extends ItemCenterMenuBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The menu layout has an id but no expression, so it sits at slot 3, after the bound views in
    // slots 0 to 2.
    sViewsWithIds.put(R.id.lly_uc_yygh, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;

  public ItemCenterMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemCenterMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.iconImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Kept privately because the base class exposes no field for the name text.
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Id 2 is the one setCenterMenuModel also reports through notifyPropertyChanged; any other id
    // is declined with false.
    if (2 == variableId) {
      setCenterMenuModel((com.neusoft.sysucc.app.patient.model.CenterMenuModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCenterMenuModel(@Nullable CenterMenuModel centerMenuModel) {
    this.centerMenuModel = centerMenuModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then clearing the bits under the lock lets a concurrent setter schedule another
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.neusoft.sysucc.app.patient.model.CenterMenuModel centerMenuModel = this.centerMenuModel;
    int centerMenuModelIconResId = 0;
    java.lang.String centerMenuModelName = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves resource id 0 and a null name.
                if (centerMenuModel != null) {
                    centerMenuModelIconResId = centerMenuModel.getIconResId();
                    centerMenuModelName = centerMenuModel.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The image adapter is passed a null URL and the model's resource id, with its last two
        // arguments null.
        com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.iconImage, (java.lang.String) null, centerMenuModelIconResId, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, centerMenuModelName);
    }
  }
  /**
   * All ones at construction; the constructor's invalidateAll then sets it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
