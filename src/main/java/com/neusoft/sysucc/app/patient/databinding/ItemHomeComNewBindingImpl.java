/*
 * Binds a home-page menu card to a HomeMenuModel: icon from funImgUrl, title from funName,
 * subtitle from funNotes. setHomeMenuModel stores the model in the inherited field, sets bit 0x1
 * and requests a rebind. executeBindings snapshots and clears the flags, then reads the three
 * strings and pushes them to the image and text adapters. The model is not observed, so only a new
 * setHomeMenuModel call refreshes the card.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

/**
 * Uses view fields inherited from the superclass, such as iconImage and titleText, instead of
 * private copies.
 */
public class ItemHomeComNewBindingImpl extends ItemHomeComNewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The background image has an id but no expression, so it takes the slot after the four
    // tagged views.
    sViewsWithIds.put(R.id.iv_bg, 4);
  }

  public ItemHomeComNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: root 0, icon 1, title 2, subtitle 3, background 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemHomeComNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, so the slots come out as 4, 1, 0, 3, 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Only the four tagged views have their tags cleared; the background, found by id, is not
    // touched.
    this.iconImage.setTag(null);
    this.parentLayout.setTag(null);
    this.subTitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; 0x2 & 0x3 = 0x2, so the next pass sets all three views.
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
    // 3 is the generated id for homeMenuModel.
    if (3 == variableId) {
      setHomeMenuModel((com.neusoft.sysucc.app.patient.model.HomeMenuModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHomeMenuModel(@Nullable HomeMenuModel homeMenuModel) {
    // The field is inherited and takes the value at once, while the views change only in the next
    // pass.
    this.homeMenuModel = homeMenuModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.neusoft.sysucc.app.patient.model.HomeMenuModel homeMenuModel = this.homeMenuModel;
    java.lang.String homeMenuModelFunImgUrl = null;
    java.lang.String homeMenuModelFunName = null;
    java.lang.String homeMenuModelFunNotes = null;

    // 0x3 covers homeMenuModel 0x1 and full 0x2, so either cause reads the model again.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three strings stay null and are passed on as null.
                if (homeMenuModel != null) {
                    // read homeMenuModel.funImgUrl
                    homeMenuModelFunImgUrl = homeMenuModel.getFunImgUrl();
                    // read homeMenuModel.funName
                    homeMenuModelFunName = homeMenuModel.getFunName();
                    // read homeMenuModel.funNotes
                    homeMenuModelFunNotes = homeMenuModel.getFunNotes();
                }
    }
    // Same mask as above, so the views are updated exactly when the strings were re-read.
    if ((dirtyFlags & 0x3L) != 0) {

        com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.iconImage, homeMenuModelFunImgUrl, 0, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, homeMenuModelFunNotes);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, homeMenuModelFunName);
    }
  }
  /**
   * Initialized before the constructor body runs; invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): homeMenuModel
      flag 1 (0x2L): null
  flag mapping end*/
}
