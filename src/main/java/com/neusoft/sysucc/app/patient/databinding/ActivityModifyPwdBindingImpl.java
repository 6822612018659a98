/*
 * Drives the password-change views from a bitmask of pending work held in mDirtyFlags. Setters and
 * the LiveData callback OR bits into the mask. executeBindings takes a snapshot, clears the mask,
 * then redoes only the blocks whose bits are set. Data also flows back from the views: three
 * InverseBindingListeners copy edited text into the current ModifyPwdModel, and four small
 * OnClickListener stubs forward clicks on the button and the eye icons to the ModifyPwdActions
 * listener. The model's MutableLiveData is observed as local field 0, so a new model value
 * refreshes the text, input types and eye icons.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity;
import com.neusoft.sysucc.app.patient.model.ModifyPwdModel;
import com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel;

public class ActivityModifyPwdBindingImpl extends ActivityModifyPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 8 to 11 of the 12-slot array
        // that mapBindings fills. Slots 0 to 7 hold the root and the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 8);
        sViewsWithIds.put(R.id.iv_pwd_old, 9);
        sViewsWithIds.put(R.id.iv_pwd, 10);
        sViewsWithIds.put(R.id.iv_pwd_two, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private ActivityModifyPwdBindingImpl.ToggleNewPwdListener mListenerToggleNewPwdVisibilityAndroidViewViewOnClickListener;
    /**
     * The click stubs are created on first need and then reused on every rebind; setValue only
     * swaps their target.
     */
    private ActivityModifyPwdBindingImpl.ConfirmClickListener mListenerSubmitAndroidViewViewOnClickListener;
    private ActivityModifyPwdBindingImpl.ToggleConfirmPwdListener mListenerToggleConfirmPwdVisibilityAndroidViewViewOnClickListener;
    private ActivityModifyPwdBindingImpl.ToggleOldPwdListener mListenerToggleOldPwdVisibilityAndroidViewViewOnClickListener;
    /**
     * Runs when the new-password field's text changes. It reads the text and stores it through
     * setNewPwd on the current ModifyPwdModel. Each link of viewModel, getModifyPwdData() and
     * getValue() is null-checked, so an edit made before a view model or model value exists is
     * dropped. The LiveData itself is not reassigned here.
     */
    private androidx.databinding.InverseBindingListener etNewPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getModifyPwdData().getNewPwd()
            //         is viewModel.getModifyPwdData().setNewPwd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPwd);
            // localize variables for thread safety
            // viewModel.getModifyPwdData() != null
            boolean viewModelGetModifyPwdDataJavaLangObjectNull = false;
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel viewModel = ActivityModifyPwdBindingImpl.this.viewModel;
            // viewModel.getModifyPwdData()
            androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ModifyPwdModel> viewModelGetModifyPwdData = null;
            // viewModel.getModifyPwdData().getValue()
            com.neusoft.sysucc.app.patient.model.ModifyPwdModel viewModelGetModifyPwdDataValue = null;



            viewModelGetModifyPwdDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGetModifyPwdDataJavaLangObjectNull) {


                viewModelGetModifyPwdData = viewModel.getModifyPwdData();

                viewModelGetModifyPwdDataJavaLangObjectNull = (viewModelGetModifyPwdData) != (null);
                if (viewModelGetModifyPwdDataJavaLangObjectNull) {


                    viewModelGetModifyPwdDataValue = viewModelGetModifyPwdData.getValue();

                    viewModelGetModifyPwdDataJavaLangObjectNull = (viewModelGetModifyPwdDataValue) != (null);
                    if (viewModelGetModifyPwdDataJavaLangObjectNull) {




                        viewModelGetModifyPwdDataValue.setNewPwd(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same null-checked chain as for the new-password field, but it reads etNewPwdAgain and writes
     * through setNewPwdConfirm.
     */
    private androidx.databinding.InverseBindingListener etNewPwdAgainandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getModifyPwdData().getNewPwdConfirm()
            //         is viewModel.getModifyPwdData().setNewPwdConfirm((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPwdAgain);
            // localize variables for thread safety
            // viewModel.getModifyPwdData() != null
            boolean viewModelGetModifyPwdDataJavaLangObjectNull = false;
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel viewModel = ActivityModifyPwdBindingImpl.this.viewModel;
            // viewModel.getModifyPwdData()
            androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ModifyPwdModel> viewModelGetModifyPwdData = null;
            // viewModel.getModifyPwdData().getValue()
            com.neusoft.sysucc.app.patient.model.ModifyPwdModel viewModelGetModifyPwdDataValue = null;



            viewModelGetModifyPwdDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGetModifyPwdDataJavaLangObjectNull) {


                viewModelGetModifyPwdData = viewModel.getModifyPwdData();

                viewModelGetModifyPwdDataJavaLangObjectNull = (viewModelGetModifyPwdData) != (null);
                if (viewModelGetModifyPwdDataJavaLangObjectNull) {


                    viewModelGetModifyPwdDataValue = viewModelGetModifyPwdData.getValue();

                    viewModelGetModifyPwdDataJavaLangObjectNull = (viewModelGetModifyPwdDataValue) != (null);
                    if (viewModelGetModifyPwdDataJavaLangObjectNull) {




                        viewModelGetModifyPwdDataValue.setNewPwdConfirm(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain again for the old-password field, writing through setOldPwd. The locals are
     * declared in a different order, but the checks and the write are identical.
     */
    private androidx.databinding.InverseBindingListener etOldPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getModifyPwdData().getOldPwd()
            //         is viewModel.getModifyPwdData().setOldPwd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOldPwd);
            // localize variables for thread safety
            // viewModel.getModifyPwdData()
            androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ModifyPwdModel> viewModelGetModifyPwdData = null;
            // viewModel.getModifyPwdData() != null
            boolean viewModelGetModifyPwdDataJavaLangObjectNull = false;
            // viewModel.getModifyPwdData().getValue()
            com.neusoft.sysucc.app.patient.model.ModifyPwdModel viewModelGetModifyPwdDataValue = null;
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel viewModel = ActivityModifyPwdBindingImpl.this.viewModel;



            viewModelGetModifyPwdDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGetModifyPwdDataJavaLangObjectNull) {


                viewModelGetModifyPwdData = viewModel.getModifyPwdData();

                viewModelGetModifyPwdDataJavaLangObjectNull = (viewModelGetModifyPwdData) != (null);
                if (viewModelGetModifyPwdDataJavaLangObjectNull) {


                    viewModelGetModifyPwdDataValue = viewModelGetModifyPwdData.getValue();

                    viewModelGetModifyPwdDataJavaLangObjectNull = (viewModelGetModifyPwdDataValue) != (null);
                    if (viewModelGetModifyPwdDataJavaLangObjectNull) {




                        viewModelGetModifyPwdDataValue.setOldPwd(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the mask to 0x8. Bit meanings: 0x1 is a model LiveData change, 0x2 a
     * new listener, 0x4 a new view model and 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityModifyPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 12-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the model LiveData. Slots 1 to 7 are the
        // tagged inputs, eye icons and button; slots 8 to 11 are the untagged views listed in
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (com.neusoft.sysucc.app.patient.view.ClearEditText) bindings[4]
            , (com.neusoft.sysucc.app.patient.view.ClearEditText) bindings[6]
            , (com.neusoft.sysucc.app.patient.view.ClearEditText) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[8]
            );
        // Clears the binding markers that mapBindings used to find these views.
        this.btnConfirm.setTag(null);
        this.etNewPwd.setTag(null);
        this.etNewPwdAgain.setTag(null);
        this.etOldPwd.setTag(null);
        this.ivSeeConfirmPwd.setTag(null);
        this.ivSeeNewPwd.setTag(null);
        this.ivSeeOldPwd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects every block in executeBindings, because both 0xa and 0xd
                // include it. It is also the only bit that installs the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including right after construction and before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 goes to setListener and id 5 to setViewModel. Any other id returns false,
        // which tells the caller that this layout does not declare that variable.
        if (1 == variableId) {
            setListener((com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions Listener) {
        // The listener is assigned before the bit is set, so the pass that follows sees the new
        // value. On its own, 0x2 refreshes only the click listeners.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.ModifyPwdViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Worked example: calling setViewModel after the first pass leaves the flags at 0x4.
            // Since 0x4 & 0xd is non-zero, the text, input types and icons are re-read. Since 0x4
            // & 0xa is 0, the click listeners are untouched, and the watcher block is skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. executeBindings registers it through
        // updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onModelLiveDataChanged((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ModifyPwdModel>) object, fieldId);
        }
        return false;
    }
    private boolean onModelLiveDataChanged(androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ModifyPwdModel> modelModifyPwdData, int fieldId) {
        // A LiveData change arrives with fieldId 0. It sets 0x1, and returning true tells the base
        // class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so every block in this pass uses the same pair even if a
        // setter runs meanwhile.
        ModifyPwdActivity.ModifyPwdActions listener = this.listener;
        ModifyPwdViewModel viewModel = this.viewModel;
        ActivityModifyPwdBindingImpl.ConfirmClickListener submitClickListener = null;
        ActivityModifyPwdBindingImpl.ToggleConfirmPwdListener toggleConfirmPwdClickListener = null;
        ActivityModifyPwdBindingImpl.ToggleOldPwdListener toggleOldPwdClickListener = null;
        ActivityModifyPwdBindingImpl.ToggleNewPwdListener toggleNewPwdClickListener = null;
        MutableLiveData<ModifyPwdModel> viewModelModifyPwdData = null;
        ModifyPwdModel viewModelModifyPwdDataValue = null;
        boolean viewModelShowOldPwd = false;
        boolean viewModelShowNewPwd = false;
        boolean viewModelShowConfirmPwd = false;
        String viewModelGetModifyPwdDataOldPwd = null;
        String viewModelGetModifyPwdDataNewPwd = null;
        String viewModelGetModifyPwdDataNewPwdConfirm = null;
        Drawable oldPwdEyeDrawable = null;
        Drawable newPwdEyeDrawable = null;
        Drawable confirmPwdEyeDrawable = null;
        int oldPwdInputType = 0;
        int newPwdInputType = 0;
        int confirmPwdInputType = 0;

        // 0xa means a new listener or a full rebind. If the listener is null, all four stub locals
        // stay null and the views lose their click listeners.
        if ((dirtyFlags & 0xaL) != 0) {
            if (listener != null) {
                if (mListenerSubmitAndroidViewViewOnClickListener == null) {
                    mListenerSubmitAndroidViewViewOnClickListener = new ActivityModifyPwdBindingImpl.ConfirmClickListener();
                }
                // setValue returns the stub itself when given a non-null target.
                submitClickListener = mListenerSubmitAndroidViewViewOnClickListener.setValue(listener);
                if (mListenerToggleConfirmPwdVisibilityAndroidViewViewOnClickListener == null) {
                    mListenerToggleConfirmPwdVisibilityAndroidViewViewOnClickListener = new ActivityModifyPwdBindingImpl.ToggleConfirmPwdListener();
                }
                toggleConfirmPwdClickListener = mListenerToggleConfirmPwdVisibilityAndroidViewViewOnClickListener.setValue(listener);
                if (mListenerToggleOldPwdVisibilityAndroidViewViewOnClickListener == null) {
                    mListenerToggleOldPwdVisibilityAndroidViewViewOnClickListener = new ActivityModifyPwdBindingImpl.ToggleOldPwdListener();
                }
                toggleOldPwdClickListener = mListenerToggleOldPwdVisibilityAndroidViewViewOnClickListener.setValue(listener);
                if (mListenerToggleNewPwdVisibilityAndroidViewViewOnClickListener == null) {
                    mListenerToggleNewPwdVisibilityAndroidViewViewOnClickListener = new ActivityModifyPwdBindingImpl.ToggleNewPwdListener();
                }
                toggleNewPwdClickListener = mListenerToggleNewPwdVisibilityAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        // 0xd means a LiveData change, a new view model or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getModifyPwdData()
                viewModelModifyPwdData = viewModel.getModifyPwdData();
            }
            // This runs even when the value is null. Switching view models therefore moves the
            // observer to the new LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, viewModelModifyPwdData);

            if (viewModelModifyPwdData != null) {
                // read viewModel.getModifyPwdData().getValue()
                viewModelModifyPwdDataValue = viewModelModifyPwdData.getValue();
            }

            // With no model value, the three show flags stay false and the strings stay null. The
            // result is empty fields, closed-eye icons and hidden-password input types.
            if (viewModelModifyPwdDataValue != null) {
                viewModelShowOldPwd = viewModelModifyPwdDataValue.isShowOldPwd();
                viewModelGetModifyPwdDataOldPwd = viewModelModifyPwdDataValue.getOldPwd();
                viewModelShowNewPwd = viewModelModifyPwdDataValue.isShowNewPwd();
                viewModelGetModifyPwdDataNewPwdConfirm = viewModelModifyPwdDataValue.getNewPwdConfirm();
                viewModelGetModifyPwdDataNewPwd = viewModelModifyPwdDataValue.getNewPwd();
                viewModelShowConfirmPwd = viewModelModifyPwdDataValue.isShowConfirmPwd();
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelShowOldPwd) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelShowNewPwd) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelShowConfirmPwd) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
            }

            // 144: visible password text, 129: hidden password text
            Context ivSeeOldPwdContext = ivSeeOldPwd.getContext();
            // Worked example: if isShowOldPwd is true, the old-password icon becomes icon_eye_open
            // and the input type 144. If it is false, the icon is icon_eye_close and the type 129.
            // Each drawable is resolved through AppCompatResources with its own ImageView's
            // context.
            oldPwdEyeDrawable = viewModelShowOldPwd ? AppCompatResources.getDrawable(ivSeeOldPwdContext, R.drawable.icon_eye_open) : AppCompatResources.getDrawable(ivSeeOldPwdContext, R.drawable.icon_eye_close);
            oldPwdInputType = viewModelShowOldPwd ? 144 : 129;
            Context ivSeeNewPwdContext = ivSeeNewPwd.getContext();
            newPwdEyeDrawable = viewModelShowNewPwd ? AppCompatResources.getDrawable(ivSeeNewPwdContext, R.drawable.icon_eye_open) : AppCompatResources.getDrawable(ivSeeNewPwdContext, R.drawable.icon_eye_close);
            newPwdInputType = viewModelShowNewPwd ? 144 : 129;
            confirmPwdInputType = viewModelShowConfirmPwd ? 144 : 129;
            confirmPwdEyeDrawable = viewModelShowConfirmPwd ? AppCompatResources.getDrawable(ivSeeConfirmPwd.getContext(), R.drawable.icon_eye_open) : AppCompatResources.getDrawable(ivSeeConfirmPwd.getContext(), R.drawable.icon_eye_close);
        }
        // A null stub here removes the view's click listener rather than leaving an old one in
        // place.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.btnConfirm.setOnClickListener(submitClickListener);
            this.ivSeeConfirmPwd.setOnClickListener(toggleConfirmPwdClickListener);
            this.ivSeeNewPwd.setOnClickListener(toggleNewPwdClickListener);
            this.ivSeeOldPwd.setOnClickListener(toggleOldPwdClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The input types are applied before the text and only when getBuildSdkInt() is at
            // least 3.
            if (getBuildSdkInt() >= 3) {
                this.etNewPwd.setInputType(newPwdInputType);
                this.etNewPwdAgain.setInputType(confirmPwdInputType);
                this.etOldPwd.setInputType(oldPwdInputType);
            }
            // TextViewBindingAdapter.setText returns early when the field already shows the same
            // text. Pushing back text the user just typed therefore does not reset the field.
            TextViewBindingAdapter.setText(this.etNewPwd, viewModelGetModifyPwdDataNewPwd);
            TextViewBindingAdapter.setText(this.etNewPwdAgain, viewModelGetModifyPwdDataNewPwdConfirm);
            TextViewBindingAdapter.setText(this.etOldPwd, viewModelGetModifyPwdDataOldPwd);
            ImageViewBindingAdapter.setImageDrawable(this.ivSeeConfirmPwd, confirmPwdEyeDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivSeeNewPwd, newPwdEyeDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivSeeOldPwd, oldPwdEyeDrawable);
        }
        // The watchers are installed only on a 0x8 pass, that is at construction or after
        // invalidateAll. Later passes leave them in place, and the inverse listeners always read
        // whichever viewModel is current when the text changes.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etNewPwd, null, null, null, etNewPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewPwdAgain, null, null, null, etNewPwdAgainandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etOldPwd, null, null, null, etOldPwdandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value;
        public ActivityModifyPwdBindingImpl.ConfirmClickListener setValue(com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value) {
            this.value = value;
            // Returns null for a null target, so the view gets no click listener instead of one
            // whose onClick would dereference a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to submit on the current target.
            this.value.submit(arg0);
        }
    }
    public static class ToggleConfirmPwdListener implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value;
        public ActivityModifyPwdBindingImpl.ToggleConfirmPwdListener setValue(com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked eye icon to toggleConfirmPwdVisibility.
            this.value.toggleConfirmPwdVisibility(arg0);
        }
    }
    public static class ToggleNewPwdListener implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value;
        public ActivityModifyPwdBindingImpl.ToggleNewPwdListener setValue(com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked eye icon to toggleNewPwdVisibility.
            this.value.toggleNewPwdVisibility(arg0);
        }
    }
    public static class ToggleOldPwdListener implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value;
        public ActivityModifyPwdBindingImpl.ToggleOldPwdListener setValue(com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity.ModifyPwdActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked eye icon to toggleOldPwdVisibility.
            this.value.toggleOldPwdVisibility(arg0);
        }
    }
}
