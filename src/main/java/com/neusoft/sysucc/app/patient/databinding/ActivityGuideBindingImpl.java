/*
 * Connects the guide layout's title text to a GuideActivity.SkipClickHandler. Setting the handler
 * sets bit 0x1 and requests a rebind. executeBindings then wraps the handler in a reusable
 * GuideClickHandler stub that forwards clicks on titleView to onEnterClick. The layout observes no
 * model fields, so only a new handler or a full invalidation causes work.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;

/**适配类，为xml生成实现关联
 */
public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * viewpager and dot_layout have ids but no binding expressions. They take slots 2 and 3, after
     * the root at 0 and titleView at 1, and the constructor reads them by those numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.dot_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView titleView;
    // listeners
    private com.neusoft.sysucc.app.patient.databinding.ActivityGuideBindingImpl.GuideClickHandler clickHandler;

    // state
    private long mDirtyFlags = -1L;
    public ActivityGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold the root, titleView, viewpager and dot_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, so onFieldChange has nothing to handle and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with the handler bit 0x1 it forms the mask
                // 0x3 used in executeBindings.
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
        // Id 1 is the only variable this layout accepts; any other id returns false.
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.activitys.base.GuideActivity.SkipClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.neusoft.sysucc.app.patient.activitys.base.GuideActivity.SkipClickHandler EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // The flags are copied and zeroed under the lock, so a handler set during the pass marks a
        // fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        com.neusoft.sysucc.app.patient.activitys.base.GuideActivity.SkipClickHandler eventListener = mEventListener;
        com.neusoft.sysucc.app.patient.databinding.ActivityGuideBindingImpl.GuideClickHandler eventListenerOnEnterClick = null;
        // After construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the stub is built if a
        // handler is set. With a null handler the local stays null and titleView's click listener
        // is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (eventListener != null) {
                    // read eventListener::onEnterClick
                    eventListenerOnEnterClick = ((clickHandler == null) ? (clickHandler = new GuideClickHandler()) : clickHandler).setValue(eventListener);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleView.setOnClickListener(eventListenerOnEnterClick);
        }
    }
    // Listener Stub Implementations
    public static class GuideClickHandler implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.GuideActivity.SkipClickHandler value;
        /**
         * Returns null for a null handler, so titleView never gets a stub whose onClick would call
         * through null.
         */
        public GuideClickHandler setValue(com.neusoft.sysucc.app.patient.activitys.base.GuideActivity.SkipClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEnterClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): eventListener
        flag 1 (0x2L): null
    flag mapping end*/
}
