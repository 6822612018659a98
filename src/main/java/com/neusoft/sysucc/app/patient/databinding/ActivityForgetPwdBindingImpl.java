/*
 * Binds the forgot-password layout to a ForgetPwdViewModel and a
 * ForgetPwdActivity.ForgetPwdClickHandler in both directions. Setting either variable, or a
 * whole-value change in the view model's forgetPwdData LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes a snapshot of those bits and refreshes only the
 * views whose inputs changed. Values flow out as field text, eye icons, input types and the
 * visibility of tvPowerPwd, while four inverse listeners copy typed text back into the current
 * ForgetPwdModel. Clicks reach the handler through reusable OnClickListener stubs.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;

/**
 适配类，为xml生成实现关联
 */
public class ActivityForgetPwdBindingImpl extends ActivityForgetPwdBinding  {

    /**
     * The layout has no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have an id but no binding expression the fixed slots 10 to 16 of the
     * bindings array. Slot 0 holds the root and slots 1 to 9 hold the bound views. The private
     * constructor reads each slot by these numbers, so ids and indexes must stay in step.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 10);
        sViewsWithIds.put(R.id.iv_sjh, 11);
        sViewsWithIds.put(R.id.iv_vcode, 12);
        sViewsWithIds.put(R.id.verification_code, 13);
        sViewsWithIds.put(R.id.verification_image, 14);
        sViewsWithIds.put(R.id.iv_pwd, 15);
        sViewsWithIds.put(R.id.iv_pwd_two, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.OnSubmitClickImpl onSubmitClickImpl;
    /**
     * Each listener stub is created the first time executeBindings needs it and then reused. Only
     * the handler inside it is swapped, through setValue.
     */
    private com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.OnImgCodeClickImpl onImgCodeClickImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.ToggleConfirmPwdVisibleImpl toggleConfirmPwdVisibleImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.ToggleNewPwdVisibleImpl toggleNewPwdVisibleImpl;
    // Inverse Binding Event Handlers


    private androidx.databinding.InverseBindingListener phoneWatcher = new androidx.databinding.InverseBindingListener() {
        // Copies the current text of etPhone into the phone field of the ForgetPwdModel held by
        // forgetPwdData. If the view model, its LiveData or the held value is null, the typed text
        // is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.forgetPwdData.phone
            java.lang.String phoneGet = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.forgetPwdData
            androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.ForgetPwdModel> viewModelForgetPwdData = null;
            // pojo
            com.neusoft.sysucc.app.patient.model.ForgetPwdModel pojo = null;
            // viewModel.forgetPwdData != null
            boolean viewModelForgetPwdDataJavaLangObjectNull = false;



            // The null checks run from the outside in: view model, then its LiveData, then the
            // held value. Each check guards the call that follows it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelForgetPwdData = viewModel.getForgetPwdData();

                viewModelForgetPwdDataJavaLangObjectNull = (viewModelForgetPwdData) != (null);
                if (viewModelForgetPwdDataJavaLangObjectNull) {




                    // The model object is changed in place and LiveData.setValue is not called.
                    // This write therefore raises no change on forgetPwdData and no new rebind by
                    // itself.
                    pojo = viewModelForgetPwdData.getValue();

                    if (pojo != null) {
                        pojo.setPhone(phoneGet);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener newPwdWatcher = new androidx.databinding.InverseBindingListener() {
        // Takes the same path as the phone listener but stores the text of etNewPwd through
        // setNewPwd.
        @Override
        public void onChange() {
            // Inverse of viewModel.forgetPwdData.newPwd
            java.lang.String newPwdGet = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPwd);
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.forgetPwdData
            androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.ForgetPwdModel> viewModelForgetPwdData = null;
            // pojo
            com.neusoft.sysucc.app.patient.model.ForgetPwdModel pojo = null;
            // viewModel.forgetPwdData != null
            boolean viewModelForgetPwdDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelForgetPwdData = viewModel.getForgetPwdData();

                viewModelForgetPwdDataJavaLangObjectNull = (viewModelForgetPwdData) != (null);
                if (viewModelForgetPwdDataJavaLangObjectNull) {




                    pojo = viewModelForgetPwdData.getValue();

                    if (pojo != null) {
                        pojo.setNewPwd(newPwdGet);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener newPwdConfirmWatcher = new androidx.databinding.InverseBindingListener() {
        // Takes the same path and stores etNewPwdConfirm's text through setNewPwdConfirm. A null
        // at any level drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.forgetPwdData.newPwdConfirm
            java.lang.String newPwdConfirmGet = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPwdConfirm);
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.forgetPwdData
            androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.ForgetPwdModel> viewModelForgetPwdData = null;
            // pojo
            com.neusoft.sysucc.app.patient.model.ForgetPwdModel pojo = null;
            // viewModel.forgetPwdData != null
            boolean viewModelForgetPwdDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelForgetPwdData = viewModel.getForgetPwdData();

                viewModelForgetPwdDataJavaLangObjectNull = (viewModelForgetPwdData) != (null);
                if (viewModelForgetPwdDataJavaLangObjectNull) {




                    pojo = viewModelForgetPwdData.getValue();

                    if (pojo != null) {
                        pojo.setNewPwdConfirm(newPwdConfirmGet);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener verifyCodeWatcher = new androidx.databinding.InverseBindingListener() {
        // Takes the same path and stores etVerifyCode's text through setVerifyCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.forgetPwdData.verifyCode
            java.lang.String verifyCodeGet = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.forgetPwdData
            androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.ForgetPwdModel> viewModelForgetPwdData = null;
            // pojo
            com.neusoft.sysucc.app.patient.model.ForgetPwdModel pojo = null;
            // viewModel.forgetPwdData != null
            boolean viewModelForgetPwdDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelForgetPwdData = viewModel.getForgetPwdData();

                viewModelForgetPwdDataJavaLangObjectNull = (viewModelForgetPwdData) != (null);
                if (viewModelForgetPwdDataJavaLangObjectNull) {




                    pojo = viewModelForgetPwdData.getValue();

                    if (pojo != null) {
                        pojo.setVerifyCode(verifyCodeGet);
                    }
                }
            }
        }
    };

    // state
    private long mDirtyFlags = -1L;
    /**
     * Builds a bindings array of 17 slots from the inflated root, one per bound or id-mapped view,
     * and hands it to the private constructor. mDirtyFlags starts at -1L with every bit set, but
     * the invalidateAll call in the constructor replaces it with 0x8.
     */
    public ActivityForgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the count of observed local fields. That single slot, 0, is forgetPwdData:
     * executeBindings registers it and changes come back through onFieldChange. The casts follow
     * the slot numbers, with bound views at 1 to 9 and id-only views at 10 to 16.
     */
    private ActivityForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[3]
            , (com.neusoft.sysucc.app.patient.view.ClearEditText) bindings[1]
            , (com.neusoft.sysucc.app.patient.view.ClearEditText) bindings[5]
            , (com.neusoft.sysucc.app.patient.view.ClearEditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        // Bound views carry layout tags that mapBindings uses to find them. Once the array is
        // built the tags are cleared, and setRootTag records this binding on the root view.
        this.btnVerify.setTag(null);
        this.btnSubmit.setTag(null);
        this.etPhone.setTag(null);
        this.etNewPwd.setTag(null);
        this.etNewPwdConfirm.setTag(null);
        this.etVerifyCode.setTag(null);
        this.ivSeeConfirmPwd.setTag(null);
        this.ivSeeNewPwd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPowerPwd.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass. That pass also
        // attaches the four text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is part of all three masks in executeBindings
                // (0xa, 0xd and 0x8). The next pass therefore rebinds listeners, model values and
                // text watchers together. The assignment replaces any pending bits, but each of
                // those bits is covered by 0x8 anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1L, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click handler and marks bit 0x2 so the next pass rebuilds the four click
     * listeners. It then notifies observers of property id 1 and schedules a rebind.
     */
    @Override
    public void setListener(@Nullable com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler EventListener) {
        this.mListener = EventListener;
        // executeBindings reads and clears the flag word under the same lock, so a bit set here is
        // never lost between that read and the clear.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Stores the view model and marks bit 0x4. That bit alone does not rewire click listeners (0x4
     * & 0xa is 0), but it does reread forgetPwdData and every model value (0x4 & 0xd is 0x4).
     */
    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel Vm) {
        this.mViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Only local field 0, the forgetPwdData LiveData, is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ForgetPwdModel>) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ForgetPwdModel> VmForgetPwdModel, int fieldId) {
        // Field id 0 means the LiveData's whole value changed. That sets bit 0x1, which mask 0xd
        // covers, and returning true makes ViewDataBinding request a rebind.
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
        // The flags are copied and zeroed under the lock. Changes that arrive while views are
        // being updated then set fresh bits and cause another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Reading mListener and mViewModel once into locals keeps the whole pass on the same pair,
        // even if a setter runs meanwhile.
        com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler listener = mListener;
        com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.OnSubmitClickImpl listenerOnSubmitClick = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.OnImgCodeClickImpl listenerOnImgCodeClick = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.ToggleConfirmPwdVisibleImpl listenerToggleConfirmPwdVisible = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl.ToggleNewPwdVisibleImpl listenerToggleNewPwdVisible = null;
        // model value
        java.lang.String modelPhone = null;
        java.lang.String modelVerifyCode = null;
        java.lang.String modelNewPwd = null;
        java.lang.String modelNewPwdConfirm = null;
        android.graphics.drawable.Drawable confirmPwdDrawable = null;
        android.graphics.drawable.Drawable newPwdDrawable = null;
        int powerPwdVisibility = 0;
        int confirmPwdInputType = 0;
        int newPwdInputType = 0;
        com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel viewModel = mViewModel;
        // Mask 0xa means the listener changed (0x2) or a full refresh is due (0x8). For example,
        // right after construction the flags are 0x8, so 0x8 & 0xa is nonzero and the stubs are
        // built. After only setViewModel, 0x4 & 0xa is 0 and this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null handler the four locals stay null, so the later setOnClickListener
                // calls clear every click listener.
                if (listener != null) {
                    // read listener::onSubmitClick
                    listenerOnSubmitClick = ((onSubmitClickImpl == null) ? (onSubmitClickImpl = new OnSubmitClickImpl()) : onSubmitClickImpl).setValue(listener);
                    // read listener::onImgCodeClick
                    listenerOnImgCodeClick = ((onImgCodeClickImpl == null) ? (onImgCodeClickImpl = new OnImgCodeClickImpl()) : onImgCodeClickImpl).setValue(listener);
                    // read listener::toggleConfirmPwdVisible
                    listenerToggleConfirmPwdVisible = ((toggleConfirmPwdVisibleImpl == null) ? (toggleConfirmPwdVisibleImpl = new ToggleConfirmPwdVisibleImpl()) : toggleConfirmPwdVisibleImpl).setValue(listener);
                    // read listener::toggleNewPwdVisible
                    listenerToggleNewPwdVisible = ((toggleNewPwdVisibleImpl == null) ? (toggleNewPwdVisibleImpl = new ToggleNewPwdVisibleImpl()) : toggleNewPwdVisibleImpl).setValue(listener);
                }
        }

        // Mask 0xd means forgetPwdData changed (0x1), the view model changed (0x4) or a full
        // refresh is due (0x8). With no view model, no LiveData or a null value, the booleans stay
        // false and the strings stay null. The fields are then emptied, both eyes show closed,
        // both passwords are masked and tvPowerPwd is GONE.
        if ((dirtyFlags & 0xdL) != 0) {


                    // read viewModel.getForgetPwdData()
                    androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.ForgetPwdModel> viewModelForgetPwdData = null;
                    boolean modelShowConfirmPwd = false;
                    boolean modelPowerPwd = false;
                    // read viewModel.getForgetPwdData().getValue()
                    com.neusoft.sysucc.app.patient.model.ForgetPwdModel viewModelForgetPwdDataValue = null;
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull1 = false;
                    boolean modelIsShowNewPwd = false;
                    // read viewModel.getForgetPwdData().getValue().getPhone()
                    java.lang.String modelPhone1 = null;
                    viewModelJavaLangObjectNull1 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull1) {


                        // read viewModel.getForgetPwdData()
                        viewModelForgetPwdData = viewModel.getForgetPwdData();
                    }

                    // Registers local field 0 against the current LiveData each time this block
                    // runs, so replacing the view model moves observation to the new LiveData.
                    // Passing null leaves nothing observed in that slot.
                    updateLiveDataRegistration(0, viewModelForgetPwdData);


                    if (viewModelForgetPwdData != null) {
                        // read viewModel.getForgetPwdData().getValue()
                        viewModelForgetPwdDataValue = viewModelForgetPwdData.getValue();
                    }


                    // All seven reads come from one value object fetched once, so the views show a
                    // single snapshot of the model.
                    if (viewModelForgetPwdDataValue != null) {
                        // read viewModel.getForgetPwdData().getValue().isShowConfirmPwd()
                        modelShowConfirmPwd = viewModelForgetPwdDataValue.isShowConfirmPwd();
                        // read viewModel.getForgetPwdData().getValue().getVerifyCode()
                        modelVerifyCode = viewModelForgetPwdDataValue.getVerifyCode();
                        // read viewModel.getForgetPwdData().getValue().getNewPwdConfirm()
                        modelNewPwdConfirm = viewModelForgetPwdDataValue.getNewPwdConfirm();
                        // read viewModel.getForgetPwdData().getValue().isPowerPwd()
                        modelPowerPwd = viewModelForgetPwdDataValue.isPowerPwd();
                        // read viewModel.getForgetPwdData().getValue().getNewPwd()
                        modelNewPwd = viewModelForgetPwdDataValue.getNewPwd();
                        // read viewModel.getForgetPwdData().getValue().isShowNewPwd()
                        modelIsShowNewPwd = viewModelForgetPwdDataValue.isShowNewPwd();
                        // read viewModel.getForgetPwdData().getValue().getPhone()
                        modelPhone1 = viewModelForgetPwdDataValue.getPhone();
                    }
                // These branches record in the local copy of the flags which result each condition
                // chose, as listed in the flag mapping at the end of the class. A shown confirm
                // password sets 0x200 and 0x800; a hidden one sets 0x100 and 0x400. The values
                // below are picked directly from the booleans.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelShowConfirmPwd) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // Bits 0x20 and 0x10 record the tvPowerPwd branch in the same way.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelPowerPwd) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Bits 0x80 and 0x2000 record a shown new password, and bits 0x40 and 0x1000 a
                // hidden one.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelIsShowNewPwd) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read viewModel.forgetPwdData.phone
                    modelPhone = modelPhone1;

                // read modelShowConfirmPwd ? @drawable/icon_eye_open : @drawable/icon_eye_close
                confirmPwdDrawable = ((modelShowConfirmPwd) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivSeeConfirmPwd.getContext(), R.drawable.icon_eye_open)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivSeeConfirmPwd.getContext(), R.drawable.icon_eye_close)));
                // read modelPowerPwd ? View.VISIBLE : View.GONE
                powerPwdVisibility = ((modelPowerPwd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read modelIsShowNewPwd ? @drawable/icon_eye_open : @drawable/icon_eye_close
                newPwdDrawable = ((modelIsShowNewPwd) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivSeeNewPwd.getContext(), R.drawable.icon_eye_open)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivSeeNewPwd.getContext(), R.drawable.icon_eye_close)));
            // read modelShowConfirmPwd ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
            confirmPwdInputType = ((modelShowConfirmPwd) ? (android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : ((android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD | android.text.InputType.TYPE_CLASS_TEXT)));
            // read modelIsShowNewPwd ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
            newPwdInputType = ((modelIsShowNewPwd) ? (android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : ((android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD | android.text.InputType.TYPE_CLASS_TEXT)));
        }
        // This block uses the same mask as the listener block above, so click listeners are reset
        // only when the handler changed or on a full refresh. btnVerify calls onImgCodeClick,
        // btnSubmit calls onSubmitClick, and the two eye icons call the two toggle methods.
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnVerify.setOnClickListener(listenerOnImgCodeClick);
            this.btnSubmit.setOnClickListener(listenerOnSubmitClick);
            this.ivSeeConfirmPwd.setOnClickListener(listenerToggleConfirmPwdVisible);
            this.ivSeeNewPwd.setOnClickListener(listenerToggleNewPwdVisible);
        }
        // Pushes the snapshot into the views. A shown password gets
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and the open-eye icon. A hidden one gets
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD and the closed-eye icon. tvPowerPwd is
        // VISIBLE when isPowerPwd is true and GONE otherwise.
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when its text already matches.
            // Echoing back text the user just typed therefore does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, modelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwd, modelNewPwd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwdConfirm, modelNewPwdConfirm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, modelVerifyCode);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSeeConfirmPwd, confirmPwdDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSeeNewPwd, newPwdDrawable);
            this.tvPowerPwd.setVisibility(powerPwdVisibility);
            // Input types are applied only when the build SDK level is at least 3. Each field
            // takes its type from its own show flag, so the two switch independently.
            if(getBuildSdkInt() >= 3) {
                this.etNewPwd.setInputType(newPwdInputType);
                this.etNewPwdConfirm.setInputType(confirmPwdInputType);
            }
        }
        // Only bit 0x8 attaches the text watchers, so they are installed on the first pass and on
        // invalidateAll, not on every model change. Each watcher calls its inverse listener on
        // text changes, and that listener writes back into the model.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPwdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPwdConfirm, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPwdConfirmWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeWatcher);
        }
    }
    // Listener Stub Implementations
    public static class OnSubmitClickImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value;
        /**
         * Swaps in the handler and returns this stub, or null for a null handler, so the view gets
         * no click listener at all.
         */
        public OnSubmitClickImpl setValue(com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is installed, because executeBindings only
            // installs what setValue returns.
            this.value.onSubmitClick(arg0); 
        }
    }
    /**
     * Forwards clicks on btnVerify to onImgCodeClick of the current handler, with the same
     * setValue rule as the submit stub.
     */
    public static class OnImgCodeClickImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value;
        public OnImgCodeClickImpl setValue(com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onImgCodeClick(arg0); 
        }
    }
    /**
     * Forwards clicks on ivSeeConfirmPwd to toggleConfirmPwdVisible of the current handler.
     */
    public static class ToggleConfirmPwdVisibleImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value;
        public ToggleConfirmPwdVisibleImpl setValue(com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleConfirmPwdVisible(arg0); 
        }
    }
    /**
     * Forwards clicks on ivSeeNewPwd to toggleNewPwdVisible of the current handler.
     */
    public static class ToggleNewPwdVisibleImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value;
        public ToggleNewPwdVisibleImpl setValue(com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity.ForgetPwdClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleNewPwdVisible(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.forgetPwdData
        flag 1 (0x2L): listener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.getForgetPwdData().getValue().isPowerPwd()?View.VISIBLE:View.GONE
        flag 5 (0x20L): viewModel.getForgetPwdData().getValue().isPowerPwd()?View.VISIBLE:View.GONE
        flag 6 (0x40L): viewModel.getForgetPwdData().getValue().isShowNewPwd()?@drawable/icon_eye_open:@drawable/icon_eye_close
        flag 7 (0x80L): viewModel.getForgetPwdData().getValue().isShowNewPwd()?@drawable/icon_eye_open:@drawable/icon_eye_close
        flag 8 (0x100L): viewModel.getForgetPwdData().getValue().isShowConfirmPwd()?@drawable/icon_eye_open:@drawable/icon_eye_close
        flag 9 (0x200L): viewModel.getForgetPwdData().getValue().isShowConfirmPwd()?@drawable/icon_eye_open:@drawable/icon_eye_close
        flag 10 (0x400L): viewModel.getForgetPwdData().getValue().isShowConfirmPwd()?InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
        flag 11 (0x800L): viewModel.getForgetPwdData().getValue().isShowConfirmPwd()?InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
        flag 12 (0x1000L): viewModel.getForgetPwdData().getValue().isShowNewPwd()?InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
        flag 13 (0x2000L): viewModel.getForgetPwdData().getValue().isShowNewPwd()?InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
    flag mapping end*/
}
