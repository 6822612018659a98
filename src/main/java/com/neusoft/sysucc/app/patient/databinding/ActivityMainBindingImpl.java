/*
 * Attaches a MainActivity.TabClickHandler to the four tab containers of the main layout. The
 * handler is the only variable: setEventListener marks flag 0x1 and requests a rebind.
 * executeBindings then gives each container a cached click listener that forwards to one handler
 * method, or removes them all when the handler is null. No observable data is watched, so
 * onFieldChange always returns false.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.view.NoScrollViewPager;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids carry no binding expression and fill slots 5 to 13 of the 14-slot
        // array. Slots 0 to 4 hold the root and the four tab containers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_vp, 5);
        sViewsWithIds.put(R.id.iv_home_icon, 6);
        sViewsWithIds.put(R.id.tv_home, 7);
        sViewsWithIds.put(R.id.iv_dynamic_icon, 8);
        sViewsWithIds.put(R.id.tv_dynamic, 9);
        sViewsWithIds.put(R.id.iv_Information_icon, 10);
        sViewsWithIds.put(R.id.tv_Information, 11);
        sViewsWithIds.put(R.id.iv_center_icon, 12);
        sViewsWithIds.put(R.id.tv_center, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // variables
    private ClickListenerB mEventListenerOnDynamicTabClickAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created when a non-null handler is first bound and reused
     * afterwards, repointed through setValue. The class decides the method; for example,
     * ClickListenerA calls onMineTabClick.
     */
    private ClickListenerA mEventListenerOnMineTabClickAndroidViewViewOnClickListener;
    private ClickListenerD mEventListenerOnInfoTabClickAndroidViewViewOnClickListener;
    private ClickListenerC mEventListenerOnHomeTabClickAndroidViewViewOnClickListener;

    /**
     * mapBindings fills 14 slots. The private constructor casts them, with slot 0 as the root
     * LinearLayout.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, since only a plain handler object is bound.
        super(bindingComponent, root, 0
            , (NoScrollViewPager) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            );
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlyParent.setTag(null);
        // Marks the binding fully dirty so the first pass installs the tab listeners.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x2, which mask 0x3 in executeBindings includes, so a full pass re-applies
     * every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag set since the last executeBindings remains.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, cast to TabClickHandler; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.activitys.MainActivity.TabClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x1, notifies observers of property 1 and schedules a pass. Passing null removes all
     * four click listeners on that pass.
     */
    @Override
    public void setEventListener(@Nullable com.neusoft.sysucc.app.patient.activitys.MainActivity.TabClickHandler EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * With no observed fields there is nothing to route, so no rebind follows from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock and reads mEventListener once, so the whole pass
     * uses one handler. Example: after setEventListener(h) the flags are 0x1; 0x1 & 0x3 is
     * nonzero, so each cached listener is pointed at h and set on its container. After
     * setEventListener(null), the locals stay null and each container's listener is removed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // eventListener.onInfoTabClick(eventListener)
        android.view.View.OnClickListener eventListenerOnInfoTabClickAndroidViewViewOnClickListener = null;
        // eventListener.onDynamicTabClick(eventListener)
        android.view.View.OnClickListener eventListenerOnDynamicTabClickAndroidViewViewOnClickListener = null;
        // eventListener.onMineTabClick(eventListener)
        android.view.View.OnClickListener eventListenerOnMineTabClickAndroidViewViewOnClickListener = null;
        // eventListener
        com.neusoft.sysucc.app.patient.activitys.MainActivity.TabClickHandler eventListener = mEventListener;
        // eventListener.onHomeTabClick(eventListener)
        android.view.View.OnClickListener eventListenerOnHomeTabClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each cache field is filled at most once; later passes reuse the same object and
                // only swap the handler it holds.
                if (eventListener != null) {
                    // read eventListener.onHomeTabClick(eventListener)
                    eventListenerOnHomeTabClickAndroidViewViewOnClickListener = (((mEventListenerOnHomeTabClickAndroidViewViewOnClickListener) == (null)) ? (mEventListenerOnHomeTabClickAndroidViewViewOnClickListener = new ClickListenerC()) : mEventListenerOnHomeTabClickAndroidViewViewOnClickListener).setValue(eventListener);
                    // read eventListener.onDynamicTabClick(eventListener)
                    eventListenerOnDynamicTabClickAndroidViewViewOnClickListener = (((mEventListenerOnDynamicTabClickAndroidViewViewOnClickListener) == (null)) ? (mEventListenerOnDynamicTabClickAndroidViewViewOnClickListener = new ClickListenerB()) : mEventListenerOnDynamicTabClickAndroidViewViewOnClickListener).setValue(eventListener);
                    // read eventListener.onMineTabClick(eventListener)
                    eventListenerOnMineTabClickAndroidViewViewOnClickListener = (((mEventListenerOnMineTabClickAndroidViewViewOnClickListener) == (null)) ? (mEventListenerOnMineTabClickAndroidViewViewOnClickListener = new ClickListenerA()) : mEventListenerOnMineTabClickAndroidViewViewOnClickListener).setValue(eventListener);
                    // read eventListener.onInfoTabClick(eventListener)
                    eventListenerOnInfoTabClickAndroidViewViewOnClickListener = (((mEventListenerOnInfoTabClickAndroidViewViewOnClickListener) == (null)) ? (mEventListenerOnInfoTabClickAndroidViewViewOnClickListener = new ClickListenerD()) : mEventListenerOnInfoTabClickAndroidViewViewOnClickListener).setValue(eventListener);
                }
        }
        // Container-to-method mapping: mboundView1 goes to home, mboundView2 to dynamic,
        // mboundView3 to info and mboundView4 to mine.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            mboundView1.setOnClickListener(eventListenerOnHomeTabClickAndroidViewViewOnClickListener);
            mboundView2.setOnClickListener(eventListenerOnDynamicTabClickAndroidViewViewOnClickListener);
            mboundView3.setOnClickListener(eventListenerOnInfoTabClickAndroidViewViewOnClickListener);
            mboundView4.setOnClickListener(eventListenerOnMineTabClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerB implements android.view.View.OnClickListener{
        private MainActivity.TabClickHandler value;
        /**
         * setValue returns null for a null handler, so no listener is installed; that is why
         * onClick can call the handler without checking. Every listener class below follows this
         * pattern with a different TabClickHandler method.
         */
        public ClickListenerB setValue(MainActivity.TabClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onDynamicTabClick(arg0);
        }
    }
    public static class ClickListenerA implements android.view.View.OnClickListener{
        private MainActivity.TabClickHandler value;
        public ClickListenerA setValue(MainActivity.TabClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onMineTabClick(arg0);
        }
    }
    public static class ClickListenerD implements android.view.View.OnClickListener{
        private MainActivity.TabClickHandler value;
        public ClickListenerD setValue(MainActivity.TabClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onInfoTabClick(arg0);
        }
    }
    public static class ClickListenerC implements android.view.View.OnClickListener{
        private MainActivity.TabClickHandler value;
        public ClickListenerC setValue(MainActivity.TabClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onHomeTabClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): eventListener
        flag 1 (0x2L): null
    flag mapping end*/
}
