/*
 * Fills the item_app_version row from an AppVersionModel. setVersionModel and invalidateAll mark
 * bits in mDirtyFlags and ask for a rebind. The library later calls executeBindings, which takes
 * and clears those bits under the instance lock and reads the model once. It then pushes an arrow
 * drawable, the detail section's visibility, the detail text and a composed header line into the
 * views. The model is read when bit 0x1 (new model) or bit 0x2 (full invalidation) is pending, so
 * either kind of request refreshes every view.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.display.DateUtil;
import com.neusoft.sysucc.app.patient.model.AppVersionModel;

public class ItemAppVersionBindingImpl extends ItemAppVersionBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The header layout has an id but no expression, so it is registered at slot 5, after the
    // bound views in slots 0 to 4, and mapBindings returns it alongside them.
    sViewsWithIds.put(R.id.lly_header, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Public entry point: mapBindings walks root and collects six views into an array indexed as
   * above, then the private constructor unpacks that array.
   */
  public ItemAppVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemAppVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are tracked, hence the count of zero. Slots are handed to the base in
    // its parameter order, so slot 2 is the arrow image and slot 1 the header text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag on each bound view once mapBindings has located it, then tags the root with
    // this binding and forces a first full bind.
    this.pointImage.setTag(null);
    this.contentLayout.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentText.setTag(null);
    this.headerMsgText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with 0x2 instead of OR-ing, since a full invalidation covers
        // any narrower change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only id 4, the same id that setVersionModel sends to notifyPropertyChanged. Any
    // other id returns false.
    if (4 == variableId) {
      setVersionModel((com.neusoft.sysucc.app.patient.model.AppVersionModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVersionModel(@Nullable AppVersionModel versionModel) {
    this.versionModel = versionModel;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll intact.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes inside the model do not trigger a rebind;
    // the model has to be set again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the bits together under the lock means a setter that runs during
    // binding raises new bits and another rebind, instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.neusoft.sysucc.app.patient.model.AppVersionModel versionModel = this.versionModel;
    java.lang.String versionModelVersionDetail = null;
    java.lang.String versionModelVersionName = null;
    boolean versionModelIsOpen = false;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxVersionModelIsOpenPointImageAndroidDrawableGrayPointDownPointImageAndroidDrawableGrayPointRight = null;
    java.lang.String versionModelCreateTime = null;
    int versionModelIsOpenViewVISIBLEViewGONE = 0;
    java.lang.String versionModelVersionNameHeaderMsgTextAndroidStringVersionOne = null;
    java.lang.String stringFormatDateVersionModelCreateTimeHeaderMsgTextAndroidStringFormatTimeYMdHeaderMsgTextAndroidStringVersionTwoVersionModelVersionNameHeaderMsgTextAndroidStringVersionOneHeaderMsgTextAndroidStringFormatTimeYMdHeaderMsgTextAndroidStringVersionTwo = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: isOpen stays false and all
                // texts stay null.
                if (versionModel != null) {
                    versionModelVersionDetail = versionModel.getVersionDetail();
                    versionModelVersionName = versionModel.getVersionName();
                    versionModelIsOpen = versionModel.isOpen();
                    versionModelCreateTime = versionModel.getCreateTime();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(versionModelIsOpen) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
        // Open rows get gray_point_down and closed ones gray_point_right. For example, isOpen true
        // gives the down arrow and, below, a VISIBLE content layout, while false or a null model
        // gives the right arrow and GONE.
        androidxDatabindingViewDataBindingSafeUnboxVersionModelIsOpenPointImageAndroidDrawableGrayPointDownPointImageAndroidDrawableGrayPointRight = versionModelIsOpen ? AppCompatResources.getDrawable(pointImage.getContext(), R.drawable.gray_point_down) : AppCompatResources.getDrawable(pointImage.getContext(), R.drawable.gray_point_right);
        versionModelVersionNameHeaderMsgTextAndroidStringVersionOne = (versionModelVersionName) + (headerMsgText.getResources().getString(R.string.version_one));
        versionModelIsOpenViewVISIBLEViewGONE = versionModelIsOpen ? View.VISIBLE : View.GONE;
        // Header text is built in this order: versionName, the version_one string, createTime
        // formatted by DateUtil.formatDate with the formatTime_yMd pattern string, then
        // version_two.
        stringFormatDateVersionModelCreateTimeHeaderMsgTextAndroidStringFormatTimeYMdHeaderMsgTextAndroidStringVersionTwoVersionModelVersionNameHeaderMsgTextAndroidStringVersionOneHeaderMsgTextAndroidStringFormatTimeYMdHeaderMsgTextAndroidStringVersionTwo = versionModelVersionNameHeaderMsgTextAndroidStringVersionOne + (DateUtil.formatDate(versionModelCreateTime, headerMsgText.getResources().getString(R.string.formatTime_yMd))) + (headerMsgText.getResources().getString(R.string.version_two));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Views are written only in this second pass, after every value has been computed.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pointImage, androidxDatabindingViewDataBindingSafeUnboxVersionModelIsOpenPointImageAndroidDrawableGrayPointDownPointImageAndroidDrawableGrayPointRight);
        this.contentLayout.setVisibility(versionModelIsOpenViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, versionModelVersionDetail);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerMsgText, stringFormatDateVersionModelCreateTimeHeaderMsgTextAndroidStringFormatTimeYMdHeaderMsgTextAndroidStringVersionTwoVersionModelVersionNameHeaderMsgTextAndroidStringVersionOneHeaderMsgTextAndroidStringFormatTimeYMdHeaderMsgTextAndroidStringVersionTwo);
    }
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
