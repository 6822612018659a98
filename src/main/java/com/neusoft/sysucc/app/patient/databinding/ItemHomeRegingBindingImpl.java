/*
 * Binds one upcoming-visit row. mapBindings resolves nine views: the four tagged with expressions
 * are kept privately, and the five id-only views are passed up as public fields. setModel stores a
 * RegingModel and marks flag 0x1. The next executeBindings pass writes patientName, deptName and
 * doctorName into the three TextViews, and never touches the days view or the guide layouts.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.RegingModel;

public class ItemHomeRegingBindingImpl extends ItemHomeRegingBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each id-only view to its slot, so mapBindings can place it in the array beside the
   * expression views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with ids but no expressions take slots 4 to 8, after the root and the three texts.
    sViewsWithIds.put(R.id.tv_days, 4);
    sViewsWithIds.put(R.id.lly_dept_guide, 5);
    sViewsWithIds.put(R.id.lly_hospital_guide, 6);
    sViewsWithIds.put(R.id.lly_self_checkin, 7);
    sViewsWithIds.put(R.id.lly_register_guide, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public ItemHomeRegingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 9 must cover the highest slot put into sViewsWithIds, which is 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemHomeRegingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are matched by id, not by put order. Slot 8 (lly_register_guide) goes to
    // registerGuideLayout and slot 7 (lly_self_checkin) to selfCheckinLayout, following the parent
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Binds once with only bit 0x2 set, so the texts are filled with null even before setModel is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 alone forces a full pass, because executeBindings tests the mask 0x3.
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
    // Only id 3 is accepted and other ids report false. A value that is not a RegingModel throws
    // ClassCastException at the cast.
    boolean variableSet = true;
    // 3 is the generated id for model.
    if (3 == variableId) {
      setModel((com.neusoft.sysucc.app.patient.model.RegingModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable RegingModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
      // The flags are snapshotted and cleared under the lock, so a setModel during the pass sets
      // fresh bits and schedules another pass rather than being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.neusoft.sysucc.app.patient.model.RegingModel model = mModel;
    java.lang.String modelPatientName = null;
    java.lang.String modelDeptName = null;
    java.lang.String modelDoctorName = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null, and each is still pushed to its
                // TextView.
                if (model != null) {
                    // read model.patientName
                    modelPatientName = model.getPatientName();
                    // read model.deptName
                    modelDeptName = model.getDeptName();
                    // read model.doctorName
                    modelDoctorName = model.getDoctorName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // setText compares against the current text, so names that have not changed cause no view
        // update.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelPatientName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDeptName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDoctorName);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
  flag mapping end*/
}
