/*
 * Keeps the share screen's views in step with a ShareAppViewModel and a ShareClickHandler, using a
 * bit set of dirty flags. Setters and LiveData updates OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under a lock and refreshes only the
 * groups they cover: the six images when the model or its data changed, and the five click
 * listeners when the handler changed. shareAppData is watched as local field 0, so its updates
 * come back through onFieldChange. Each click listener is a small reusable wrapper that forwards a
 * click to one handler method.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;

/**
 * 分享应用页面适配类: slot 1 is the QR code image, slots 2-6 the five share buttons, each taking
 * its image from viewModel.shareAppData and calling the ShareClickHandler.
 */
@SuppressWarnings("unchecked")
public class ActivityShareAppBindingImpl extends ActivityShareAppBinding  {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by id; the title bar goes to slot 7 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToSinaImpl shareToSinaImpl;
    /**
     * Each listener wrapper is created the first time a non-null handler is seen and then kept, so
     * a later handler only swaps the target inside the same object.
     */
    private com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToQqImpl shareToQqImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToQzoneImpl shareToQzoneImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToWeixinImpl shareToWeixinImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToWeixinCircleImpl shareToWeixinCircleImpl;

    // state
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills an 8-slot array: slots 0 to 6 from the layout's binding
     * tags, and slot 7 from sViewsWithIds.
     */
    public ActivityShareAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShareAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0: viewModel.shareAppData.
        super(bindingComponent, root, 1
            , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[7]
            );
        // The tag only served mapBindings to find the view, so it is cleared once the reference is
        // held.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Sets the full flag so the first executeBindings fills every image and every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because both masks in
                // executeBindings (0xd and 0xa) contain it, so every group is redone.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for later instead of running it now, so several changes in a
        // row cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer of mDirtyFlags. Any set bit means a pass is still
        // owed.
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
        // Ids 1 and 5 are the ones the setters below report through notifyPropertyChanged. Any
        // other id returns false to show the variable does not belong here. A value of the wrong
        // type fails the cast with ClassCastException.
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.ShareAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler EventListener) {
        // The field is written before the flag, so a pass that sees 0x2 also sees this handler.
        this.mEventListener = EventListener;
        synchronized(this) {
            // 0x2 lies only in the 0xa mask. Example: flags 0x2 give 0x2 & 0xa = 0x2, so the
            // listeners are rebuilt, and 0x2 & 0xd = 0, so the images are left alone.
            mDirtyFlags |= 0x2L;
        }
        // Tells any observers of this binding that property 1 changed; the rebind follows
        // separately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.ShareAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in 0xd but not in 0xa. A new view model makes the next pass re-read
            // shareAppData, move the LiveData registration and reload all six images, while the
            // listeners are left untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one ever registered; any other id returns false, which asks
        // for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShareAppData((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ShareAppModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShareAppData(androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ShareAppModel> ViewModelShareAppData, int fieldId) {
        // fieldId 0 is the whole-value change reported for the LiveData. Returning true makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies only in 0xd, so a new LiveData value reloads the images and leaves
                    // the listeners alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The two variables are read once into locals, so the whole pass uses one consistent pair
        // even if a setter runs meanwhile.
        com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler eventListener = mEventListener;
        com.neusoft.sysucc.app.patient.viewmodel.ShareAppViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.ShareAppModel> viewModelShareAppData = null;
        com.neusoft.sysucc.app.patient.model.ShareAppModel viewModelShareAppDataGetValue = null;
        java.lang.String viewModelShareAppDataCodeUrl = null;
        java.lang.String viewModelShareAppDataSinaUrl = null;
        java.lang.String viewModelShareAppDataQqUrl = null;
        java.lang.String viewModelShareAppDataQzoneUrl = null;
        java.lang.String viewModelShareAppDataWechatUrl = null;
        java.lang.String viewModelShareAppDataWxCircleUrl = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToSinaImpl eventListenerSina = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToQqImpl eventListenerQq = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToQzoneImpl eventListenerQzone = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToWeixinImpl eventListenerWeixin = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl.ShareToWeixinCircleImpl eventListenerWeixinCircle = null;

        // 0xd covers shareAppData (0x1), viewModel (0x4) and full (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null view model, shareAppData stays null. The registration below then
                // drops any earlier LiveData, and all six URLs stay null.
                if (viewModel != null) {
                    // read viewModel.shareAppData
                    viewModelShareAppData = viewModel.getShareAppData();
                }
                // Registers the current LiveData as local field 0 and replaces the one from a
                // previous view model. LiveData updates only reach onFieldChange once a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(0, viewModelShareAppData);


                // A LiveData with no value yet yields a null model, which again leaves every URL
                // null.
                if (viewModelShareAppData != null) {
                    // read viewModel.shareAppData.getValue()
                    viewModelShareAppDataGetValue = viewModelShareAppData.getValue();
                }


                // All six getters are read together, so any model change refreshes every image,
                // not just the one that differs.
                if (viewModelShareAppDataGetValue != null) {
                    // read viewModel.shareAppData.getValue().codeUrl
                    viewModelShareAppDataCodeUrl = viewModelShareAppDataGetValue.getCodeUrl();
                    // read viewModel.shareAppData.getValue().sinaUrl
                    viewModelShareAppDataSinaUrl = viewModelShareAppDataGetValue.getSinaUrl();
                    // read viewModel.shareAppData.getValue().qqUrl
                    viewModelShareAppDataQqUrl = viewModelShareAppDataGetValue.getQqUrl();
                    // read viewModel.shareAppData.getValue().qzoneUrl
                    viewModelShareAppDataQzoneUrl = viewModelShareAppDataGetValue.getQzoneUrl();
                    // read viewModel.shareAppData.getValue().wechatUrl
                    viewModelShareAppDataWechatUrl = viewModelShareAppDataGetValue.getWechatUrl();
                    // read viewModel.shareAppData.getValue().wxCircleUrl
                    viewModelShareAppDataWxCircleUrl = viewModelShareAppDataGetValue.getWxCircleUrl();
                }
        }
        // 0xa covers eventListener (0x2) and full (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null handler the five locals stay null, and the setOnClickListener calls
                // below remove the buttons' previous listeners.
                if (eventListener != null) {
                    // read eventListener::shareToSina
                    eventListenerSina = ((shareToSinaImpl == null) ? (shareToSinaImpl = new ShareToSinaImpl()) : shareToSinaImpl).setValue(eventListener);
                    // read eventListener::shareToQq
                    eventListenerQq = ((shareToQqImpl == null) ? (shareToQqImpl = new ShareToQqImpl()) : shareToQqImpl).setValue(eventListener);
                    // read eventListener::shareToQzone
                    eventListenerQzone = ((shareToQzoneImpl == null) ? (shareToQzoneImpl = new ShareToQzoneImpl()) : shareToQzoneImpl).setValue(eventListener);
                    // read eventListener::shareToWeixin
                    eventListenerWeixin = ((shareToWeixinImpl == null) ? (shareToWeixinImpl = new ShareToWeixinImpl()) : shareToWeixinImpl).setValue(eventListener);
                    // read eventListener::shareToWeixinCircle
                    eventListenerWeixinCircle = ((shareToWeixinCircleImpl == null) ? (shareToWeixinCircleImpl = new ShareToWeixinCircleImpl()) : shareToWeixinCircleImpl).setValue(eventListener);
                }
        }
        // Buttons 2 to 6 get the wrappers for shareToSina, shareToQq, shareToQzone, shareToWeixin
        // and shareToWeixinCircle, in that order.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setOnClickListener(eventListenerSina);
            this.mboundView3.setOnClickListener(eventListenerQq);
            this.mboundView4.setOnClickListener(eventListenerQzone);
            this.mboundView5.setOnClickListener(eventListenerWeixin);
            this.mboundView6.setOnClickListener(eventListenerWeixinCircle);
        }
        // Runs whenever the model side is dirty, even with null URLs. Example: setViewModel(null)
        // sets 0x4, and 0x4 & 0xd = 0x4, so all six calls below receive null.
        if ((dirtyFlags & 0xdL) != 0) {

            // Slot 1 takes codeUrl. Slots 2 to 6 take the button URLs in the same order as their
            // listeners. The last three arguments are fixed at 0, null and null for every view.
            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView1, viewModelShareAppDataCodeUrl, 0, null, null);
            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView2, viewModelShareAppDataSinaUrl, 0, null, null);
            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView3, viewModelShareAppDataQqUrl, 0, null, null);
            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView4, viewModelShareAppDataQzoneUrl, 0, null, null);
            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView5, viewModelShareAppDataWechatUrl, 0, null, null);
            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView6, viewModelShareAppDataWxCircleUrl, 0, null, null);
        }
    }
    // Listener Stub Implementations
    public static class ShareToSinaImpl implements android.view.View.OnClickListener{
        /**
         * The handler this wrapper forwards to; it is replaced on each rebind that sees a handler.
         */
        private com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value;
        /**
         * Returns null for a null handler, so the caller installs no listener; otherwise it
         * returns this same instance.
         */
        public ShareToSinaImpl setValue(com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A wrapper is only installed after setValue received a non-null handler in
            // executeBindings, so value is set whenever a click arrives.
            this.value.shareToSina(arg0); 
        }
    }
    /**
     * Same pattern as ShareToSinaImpl, forwarding to shareToQq.
     */
    public static class ShareToQqImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value;
        public ShareToQqImpl setValue(com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareToQq(arg0); 
        }
    }
    /**
     * Same pattern as ShareToSinaImpl, forwarding to shareToQzone.
     */
    public static class ShareToQzoneImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value;
        public ShareToQzoneImpl setValue(com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareToQzone(arg0); 
        }
    }
    /**
     * Same pattern as ShareToSinaImpl, forwarding to shareToWeixin.
     */
    public static class ShareToWeixinImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value;
        public ShareToWeixinImpl setValue(com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareToWeixin(arg0); 
        }
    }
    /**
     * Same pattern as ShareToSinaImpl, forwarding to shareToWeixinCircle.
     */
    public static class ShareToWeixinCircleImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value;
        public ShareToWeixinCircleImpl setValue(com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity.ShareClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareToWeixinCircle(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.shareAppData
        flag 1 (0x2L): eventListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
