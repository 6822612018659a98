/*
 * Binds the common-service card views to a HomeMenuModel: the icon through
 * ImageBindingAdapter.setImageFromUrl with funImgUrl, and two text views with funName and
 * funNotes. setModel stores the model, sets bit 0x1 and requests a rebind. The constructor's
 * invalidateAll sets the full bit 0x2, so the first pass fills every view. The model is read once
 * per pass and never observed, so edits inside an already set model show only after setModel is
 * called again.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.model.HomeMenuModel;

/**
 * Keeps its four views in private fields, since none has an id and the superclass exposes none.
 */
public class ItemHomeCommonBindingImpl extends ItemHomeCommonBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id-listed views; all four are found through their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public ItemHomeCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: root 0, icon 1, name 2, notes 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemHomeCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, so onFieldChange below has no work.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears each view's binding tag once it has been mapped.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-rebind bit; 0x2 & 0x3 = 0x2, which makes the first pass run every update.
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
    // 3 is the generated id for model.
    if (3 == variableId) {
      setModel((com.neusoft.sysucc.app.patient.model.HomeMenuModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable HomeMenuModel Model) {
    // Setting the same model again still marks the row dirty, so the views are rebound from its
    // current values.
    this.mModel = Model;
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
      // Zeroing inside the lock keeps a setModel call made during the pass for the next pass.
      mDirtyFlags = 0;
    }
    com.neusoft.sysucc.app.patient.model.HomeMenuModel model = mModel;
    java.lang.String modelFunImgUrl = null;
    java.lang.String modelFunName = null;
    java.lang.String modelFunNotes = null;

    // 0x3 is model 0x1 plus full 0x2.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null.
                if (model != null) {
                    // read model.funImgUrl
                    modelFunImgUrl = model.getFunImgUrl();
                    // read model.funName
                    modelFunName = model.getFunName();
                    // read model.funNotes
                    modelFunNotes = model.getFunNotes();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Icon from funImgUrl; the extra arguments stay fixed at 0 and null on every pass.
        com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView1, modelFunImgUrl, 0, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelFunName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelFunNotes);
    }
  }
  /**
   * Starts as all ones until invalidateAll in the constructor sets it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
  flag mapping end*/
}
