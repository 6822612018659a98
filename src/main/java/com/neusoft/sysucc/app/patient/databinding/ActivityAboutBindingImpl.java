/*
 * Concrete binding for activity_about: the constructor maps the inflated view tree into a
 * twelve-slot array, hands the slots to the abstract parent and requests a first rebind. Its state
 * is one dirty-flag word guarded by synchronized(this). setEventListener raises bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the word, rebuilds the six click
 * listeners when either bit is set, and recomputes logged-in visibility only on 0x2. Each click
 * listener is a reusable holder class that forwards the click to one EventListener method.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity;
import com.neusoft.sysucc.app.patient.display.UserSession;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  /**
   * This layout includes no other layouts, so null is passed to mapBindings.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the ids of views without binding expressions to slots 8 to 11; slots 0 to 7 are the
    // root and the views that carry bindings, which mapBindings finds through their layout tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titlebar, 8);
    sViewsWithIds.put(R.id.tv_version, 9);
    sViewsWithIds.put(R.id.tv_current_version, 10);
    sViewsWithIds.put(R.id.iv_red_circle, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Slot 6 view with no id; its only binding is the logged-in visibility set in executeBindings.
   */
  @NonNull
  private final android.view.View mboundView6;

  /**
   * Cached listener holders, created on the first rebind with a non-null listener and reused
   * afterwards by calling setValue with the current listener.
   */
  private ActivityAboutBindingImpl.OnClickListenerImpl5 mEventListenerOnClickTvYyzcAndroidViewView;

  private ActivityAboutBindingImpl.OnClickListenerImpl6 mEventListenerOnClickZhuxiaoAndroidViewView;

  private ActivityAboutBindingImpl.OnClickListenerImpl3 mEventListenerOnClickLayoutUpdateVersionAndroidViewView;

  private ActivityAboutBindingImpl.OnClickListenerImpl1 mEventListenerOnClickBqsmLayoutAndroidViewView;

  private ActivityAboutBindingImpl.OnClickListenerImpl2 mEventListenerOnClickFwxyLayoutAndroidViewView;

  private ActivityAboutBindingImpl.OnClickListenerImpl4 mEventListenerOnClickLayoutUpdateDescAndroidViewView;

  // 0x1: event listener changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots, one for each index 0 to 11 read in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    // Removes the binding tags that mapBindings used to find these views, so the views no longer
    // carry layout tags once bound.
    this.bqsmLayout.setTag(null);
    this.fwxyLayout.setTag(null);
    this.layoutUpdateDesc.setTag(null);
    this.layoutUpdateVersion.setTag(null);
    this.yyzcLayout.setTag(null);
    this.zhuxiaoLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView6.setTag(null);
    // setRootTag attaches this binding to the root view so a later bind on the same view can find
    // it; invalidateAll then forces a full first bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR: a pending 0x1 is dropped, but 0x2 alone already drives every
      // block in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a change has not yet been consumed by executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one this layout declares; any other id is reported as not set.
    if (1 == variableId) {
      setEventListener((com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventListener(@Nullable AboutActivity.EventListener EventListener) {
    this.mEventListener = EventListener;
    synchronized(this) {
      // Only bit 0x1: listeners are rebuilt on the next pass but login visibility is not
      // recomputed. Example: flags 0 become 0x1, and 0x1 & 0x3 is non-zero while 0x1 & 0x2 is
      // zero.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 1 before the rebind is scheduled.
    notifyPropertyChanged(1);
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
      // Snapshot and reset under the lock, so a flag raised by another thread during binding
      // starts a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so that every holder below wraps the same instance.
    com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener eventListener = mEventListener;
    android.view.View.OnClickListener eventListenerOnClickLayoutUpdateDescAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener eventListenerOnClickBqsmLayoutAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener eventListenerOnClickTvYyzcAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener eventListenerOnClickZhuxiaoAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener eventListenerOnClickLayoutUpdateVersionAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener eventListenerOnClickFwxyLayoutAndroidViewViewOnClickListener = null;

    // Mask 0x3 covers both the listener bit and the full-rebind bit. With a null listener the six
    // locals stay null, and the click handlers are removed from the views below.
    if ((dirtyFlags & 0x3L) != 0) {
      if (eventListener != null) {
        // Each expression creates its holder on first use, then setValue returns that holder for a
        // non-null listener.
        eventListenerOnClickLayoutUpdateDescAndroidViewViewOnClickListener = (((mEventListenerOnClickLayoutUpdateDescAndroidViewView == null) ? (mEventListenerOnClickLayoutUpdateDescAndroidViewView = new ActivityAboutBindingImpl.OnClickListenerImpl4()) : mEventListenerOnClickLayoutUpdateDescAndroidViewView).setValue(eventListener));
        eventListenerOnClickBqsmLayoutAndroidViewViewOnClickListener = (((mEventListenerOnClickBqsmLayoutAndroidViewView == null) ? (mEventListenerOnClickBqsmLayoutAndroidViewView = new ActivityAboutBindingImpl.OnClickListenerImpl1()) : mEventListenerOnClickBqsmLayoutAndroidViewView).setValue(eventListener));
        eventListenerOnClickTvYyzcAndroidViewViewOnClickListener = (((mEventListenerOnClickTvYyzcAndroidViewView == null) ? (mEventListenerOnClickTvYyzcAndroidViewView = new ActivityAboutBindingImpl.OnClickListenerImpl5()) : mEventListenerOnClickTvYyzcAndroidViewView).setValue(eventListener));
        eventListenerOnClickZhuxiaoAndroidViewViewOnClickListener = (((mEventListenerOnClickZhuxiaoAndroidViewView == null) ? (mEventListenerOnClickZhuxiaoAndroidViewView = new ActivityAboutBindingImpl.OnClickListenerImpl6()) : mEventListenerOnClickZhuxiaoAndroidViewView).setValue(eventListener));
        eventListenerOnClickLayoutUpdateVersionAndroidViewViewOnClickListener = (((mEventListenerOnClickLayoutUpdateVersionAndroidViewView == null) ? (mEventListenerOnClickLayoutUpdateVersionAndroidViewView = new ActivityAboutBindingImpl.OnClickListenerImpl3()) : mEventListenerOnClickLayoutUpdateVersionAndroidViewView).setValue(eventListener));
        eventListenerOnClickFwxyLayoutAndroidViewViewOnClickListener = (((mEventListenerOnClickFwxyLayoutAndroidViewView == null) ? (mEventListenerOnClickFwxyLayoutAndroidViewView = new ActivityAboutBindingImpl.OnClickListenerImpl2()) : mEventListenerOnClickFwxyLayoutAndroidViewView).setValue(eventListener));
      }
    }
    if ((dirtyFlags & 0x2L) != 0) {
      if ((dirtyFlags & 0x2L) != 0) {
        // these extra flag bits are not read afterwards
        dirtyFlags |= UserSession.isLoggedIn() ? 0x8L : 0x4L;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.bqsmLayout.setOnClickListener(eventListenerOnClickBqsmLayoutAndroidViewViewOnClickListener);
      this.fwxyLayout.setOnClickListener(eventListenerOnClickFwxyLayoutAndroidViewViewOnClickListener);
      this.layoutUpdateDesc.setOnClickListener(eventListenerOnClickLayoutUpdateDescAndroidViewViewOnClickListener);
      this.layoutUpdateVersion.setOnClickListener(eventListenerOnClickLayoutUpdateVersionAndroidViewViewOnClickListener);
      // yyzcLayout gets OnClickListenerImpl5, which calls onClickTvYyzc.
      this.yyzcLayout.setOnClickListener(eventListenerOnClickTvYyzcAndroidViewViewOnClickListener);
      this.zhuxiaoLayout.setOnClickListener(eventListenerOnClickZhuxiaoAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Visibility is recomputed only on a full rebind, so after the login state changes
        // invalidateAll must run for the zhuxiao row and the slot 6 view to update; GONE also
        // removes their space from the layout.
        this.zhuxiaoLayout.setVisibility(UserSession.isLoggedIn()?android.view.View.VISIBLE:android.view.View.GONE);
        this.mboundView6.setVisibility(UserSession.isLoggedIn()?android.view.View.VISIBLE:android.view.View.GONE);
    }
  }

  /**
   * Forwards clicks to onClickBqsmLayout on the stored listener.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value;
    public OnClickListenerImpl1 setValue(com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value) {
      this.value = value;
      // Returning null for a null listener lets the caller pass the result straight to
      // setOnClickListener, which clears the handler.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickBqsmLayout(arg0); 
    }
  }
  /**
   * Forwards clicks to onClickFwxyLayout; it follows the same setValue rule as
   * OnClickListenerImpl1.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value;
    public OnClickListenerImpl2 setValue(com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickFwxyLayout(arg0); 
    }
  }
  /**
   * Forwards clicks to onClickLayoutUpdateVersion; it follows the same setValue rule.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value;
    public OnClickListenerImpl3 setValue(com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickLayoutUpdateVersion(arg0); 
    }
  }
  /**
   * Forwards clicks to onClickLayoutUpdateDesc; it follows the same setValue rule.
   */
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
    private com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value;
    public OnClickListenerImpl4 setValue(com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickLayoutUpdateDesc(arg0); 
    }
  }
  /**
   * Forwards clicks to onClickTvYyzc for the yyzc layout; it follows the same setValue rule.
   */
  public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
    private com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value;
    public OnClickListenerImpl5 setValue(com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickTvYyzc(arg0); 
    }
  }
  /**
   * Forwards clicks to onClickZhuxiao; it follows the same setValue rule.
   */
  public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
    private com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value;
    public OnClickListenerImpl6 setValue(com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity.EventListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickZhuxiao(arg0); 
    }
  }
}
