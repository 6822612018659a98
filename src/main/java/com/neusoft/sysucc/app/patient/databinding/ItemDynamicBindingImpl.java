/*
 * Renders a DynamicItemModel into the item_dynamic row: sub-type name, content, a formatted send
 * time, an unread marker, an action label and an icon loaded by URL. PatientNoticeHelper supplies
 * the action text, the image URL and the time format. setDynamicItemModel and invalidateAll set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits,
 * derives every value, and then writes all seven bound views in one pass. The model is read
 * whenever bit 0x1 (new model) or 0x2 (full invalidation) is pending.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.display.PatientNoticeHelper;
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;

public class ItemDynamicBindingImpl extends ItemDynamicBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The parent layout has an id but no expression, so it takes slot 7, after the bound views in
    // slots 0 to 6.
    sViewsWithIds.put(R.id.rly_parent, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ItemDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects eight views from root; the private constructor casts each slot to its
    // view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to parameters out of order: slot 2 is the unread text, 3 the name, 4 the content,
    // 5 the time and 6 the action text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    // Clearing each bound view's tag frees it for other use; the root is then tagged with this
    // binding and a full bind is queued.
    this.iconImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentText.setTag(null);
    this.nameText.setTag(null);
    this.operaText.setTag(null);
    this.timeText.setTag(null);
    this.unreadText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier bits, since 0x2 alone forces every view to be rewritten.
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
    // Accepts only id 5, matching notifyPropertyChanged in setDynamicItemModel, and reports false
    // for any other id.
    if (5 == variableId) {
      setDynamicItemModel((com.neusoft.sysucc.app.patient.model.DynamicItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDynamicItemModel(@Nullable DynamicItemModel dynamicItemModel) {
    this.dynamicItemModel = dynamicItemModel;
    synchronized(this) {
      // ORs in the model bit, so a pending full invalidation is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are tracked; edits inside the model show only
    // after the model is set again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear in one locked step, so a setter running meanwhile schedules a fresh
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.neusoft.sysucc.app.patient.model.DynamicItemModel dynamicItemModel = this.dynamicItemModel;
    java.lang.String dynamicItemModelReadFlag = null;
    java.lang.String dynamicItemModelContent = null;
    java.lang.String PatientNoticeHelperGetNoticeActionTextDynamicItemModel = null;
    java.lang.String dynamicItemModelSendDateTime = null;
    boolean dynamicItemModelIsUnread = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxPatientNoticeHelperGetNoticeActionTextDynamicItemModel = false;
    int dynamicItemModelIsUnreadViewGONEViewVISIBLE = 0;
    java.lang.String PatientNoticeHelperGetNoticeImageUrlDynamicItemModel = null;
    java.lang.String PatientNoticeHelperFormatNoticeTimeDynamicItemModelSendDateTime = null;
    java.lang.String dynamicItemModelSubTypeName = null;
    int androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyPatientNoticeHelperGetNoticeActionTextDynamicItemModelViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all four fields stay null.
                if (dynamicItemModel != null) {
                    dynamicItemModelReadFlag = dynamicItemModel.getReadFlag();
                    dynamicItemModelContent = dynamicItemModel.getContent();
                    dynamicItemModelSendDateTime = dynamicItemModel.getSendDateTime();
                    dynamicItemModelSubTypeName = dynamicItemModel.getSubTypeName();
                }
        // These helpers are called outside the null check, so they receive the model even when it
        // is null.
        PatientNoticeHelperGetNoticeActionTextDynamicItemModel = PatientNoticeHelper.getNoticeActionText(dynamicItemModel);
        PatientNoticeHelperGetNoticeImageUrlDynamicItemModel = PatientNoticeHelper.getNoticeImageUrl(dynamicItemModel);

        // A row is unread when readFlag equals "0". For example, "0" shows the unread marker,
        // while "1" or a null flag hides it with GONE.
        dynamicItemModelIsUnread = dynamicItemModelReadFlag != null ? dynamicItemModelReadFlag.equals("0") : false;
        if((dirtyFlags & 0x3L) != 0) {
            if(dynamicItemModelIsUnread) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        PatientNoticeHelperFormatNoticeTimeDynamicItemModelSendDateTime = PatientNoticeHelper.formatNoticeTime(dynamicItemModelSendDateTime);
        // TextUtils.isEmpty treats null and "" alike, so a missing action label hides the action
        // text view.
        androidxDatabindingViewDataBindingSafeUnboxPatientNoticeHelperGetNoticeActionTextDynamicItemModel = android.text.TextUtils.isEmpty(PatientNoticeHelperGetNoticeActionTextDynamicItemModel);
        if((dirtyFlags & 0x3L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxPatientNoticeHelperGetNoticeActionTextDynamicItemModel) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
            // An empty label gives GONE and any other label VISIBLE; for example, a null label
            // yields GONE.
            androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyPatientNoticeHelperGetNoticeActionTextDynamicItemModelViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxPatientNoticeHelperGetNoticeActionTextDynamicItemModel ? View.GONE : View.VISIBLE;
        dynamicItemModelIsUnreadViewGONEViewVISIBLE = dynamicItemModelIsUnread ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The icon is loaded through the image adapter with the helper's URL, resource id 0, and
        // null for the last two arguments.
        com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.iconImage, PatientNoticeHelperGetNoticeImageUrlDynamicItemModel, 0, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, dynamicItemModelContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dynamicItemModelSubTypeName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operaText, PatientNoticeHelperGetNoticeActionTextDynamicItemModel);
        this.operaText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyPatientNoticeHelperGetNoticeActionTextDynamicItemModelViewGONEViewVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, PatientNoticeHelperFormatNoticeTimeDynamicItemModelSendDateTime);
        this.unreadText.setVisibility(dynamicItemModelIsUnreadViewGONEViewVISIBLE);
    }
  }
  /**
   * All bits are set at construction, then narrowed to 0x2 by the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
