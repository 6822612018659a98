/*
 * Connects the sign-in screen's views to a SignInViewModel and a SignInClickHandler. Setters and
 * LiveData callbacks only raise bits in mDirtyFlags and request a rebind; executeBindings later
 * takes a snapshot of those bits, clears them and updates only the affected views. Phone, password
 * and verification-code text flows both ways: values from the view model's signInData are pushed
 * into the three edit fields, and the inverse listeners copy user edits back into the same
 * SignInModel. Three click listener objects are created once and reused, and each forwards clicks
 * to the current handler.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.SignInModel;
import com.neusoft.sysucc.app.patient.view.ClearEditText;
import com.neusoft.sysucc.app.patient.viewmodel.SignInViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

/**
 * Dirty bits used throughout: 0x1 means the signInData LiveData changed, 0x2 the event listener
 * was set, 0x4 the view model was set, and 0x8 a full invalidation.
 */
@SuppressWarnings("unchecked")
public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of views that are captured only by id to their slot in the bindings
        // array, which gives slots 7 to 11. Slots 0 to 6 hold the root and the six views that
        // receive bound values or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 7);
        sViewsWithIds.put(R.id.iv_sjh, 8);
        sViewsWithIds.put(R.id.iv_vcode, 9);
        sViewsWithIds.put(R.id.iv_pwd, 10);
        sViewsWithIds.put(R.id.cbx_agree, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // OnClickListener
    private com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.GetCodeClickListener getCodeClickListener;
    /**
     * These listener fields, together with getCodeClickListener above, start null and are created
     * on demand in executeBindings. They are then kept for the life of the binding, so a rebind
     * only swaps the handler inside them.
     */
    private com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.PrivacyClickListener privacyClickListener;
    private com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.SignInClickListener signInClickListener;
    // two-way binding: edited text is written back into viewModel.signInData.value
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of etPhone once setTextWatcher has attached this listener.
            // A null view model, LiveData or current value at any step discards the edit without
            // error.
            String phone = TextViewBindingAdapter.getTextString(etPhone);
            SignInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData<SignInModel> signInData = viewModel.getSignInData();
                if (signInData != null) {
                    SignInModel signInModel = signInData.getValue();
                    if (signInModel != null) {
                        signInModel.setPhone(phone);
                    }
                }
            }
        }
    };
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Performs the same write-back as the phone listener, storing into the password. The
            // model object is changed in place; no new value is posted to signInData here.
            String password = TextViewBindingAdapter.getTextString(etPwd);
            SignInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData<SignInModel> signInData = viewModel.getSignInData();
                if (signInData != null) {
                    SignInModel signInModel = signInData.getValue();
                    if (signInModel != null) {
                        signInModel.setPassword(password);
                    }
                }
            }
        }
    };
    private InverseBindingListener etVerifyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Performs the same write-back for the verification-code field, through setVerifyCode.
            String verifyCode = TextViewBindingAdapter.getTextString(etVerify);
            SignInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData<SignInModel> signInData = viewModel.getSignInData();
                if (signInData != null) {
                    SignInModel signInModel = signInData.getValue();
                    if (signInModel != null) {
                        signInModel.setVerifyCode(verifyCode);
                    }
                }
            }
        }
    };

    public ActivitySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: index 0 is the root layout, 1 to 6 are the views with bound values or
        // listeners, and 7 to 11 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observed slot used by
        // updateLiveDataRegistration(0, ...). Each cast must match the view type found in its
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (Button) bindings[6]
            , (Button) bindings[3]
            , (CheckBox) bindings[11]
            , (ClearEditText) bindings[1]
            , (ClearEditText) bindings[4]
            , (ClearEditText) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (CustomTitleBar) bindings[7]
            , (TextView) bindings[5]
            );
        // Clears the tags of the views this binding updates. setRootTag then stores this binding
        // on the root view, so a later bind on that view can find it.
        this.btnSignin.setTag(null);
        this.btnVerify.setTag(null);
        this.etPhone.setTag(null);
        this.etPwd.setTag(null);
        this.etVerify.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAgree.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first executeBindings does a full
        // pass, including attaching the text watchers that only this bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The bit 0x8 alone selects every branch in
                // executeBindings, because both masks 0xd and 0xa include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed, whether from a setter or a LiveData change, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is routed to the event listener and id 5 to the view model. Any other id returns
        // false and changes nothing.
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler eventListener) {
        // The handler is stored before 0x2 is raised, so the rebind that follows sees the new
        // handler. Bit 0x2 refreshes only the three click listeners.
        this.mEventListener = eventListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.SignInViewModel viewModel) {
        // Bit 0x4 refreshes the text fields and moves the LiveData registration to the new view
        // model's signInData. It does not reattach the click listeners.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the signInData LiveData registered in executeBindings. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSignInData((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.SignInModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSignInData(androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.SignInModel> ViewModelSignInData, int fieldId) {
        // Only fieldId 0 marks 0x1; any other field id is ignored.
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
        // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
        // during this pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSignInDataGetPassword = null;
        com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler eventListener = mEventListener;
        com.neusoft.sysucc.app.patient.model.SignInModel viewModelSignInData = null;
        com.neusoft.sysucc.app.patient.viewmodel.SignInViewModel viewModel = mViewModel;
        java.lang.String viewModelSignInDataGetVerifyCode = null;
        java.lang.String viewModelSignInDataGetPhone = null;
        androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.SignInModel> viewModelSignInData1 = null;
        com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.GetCodeClickListener eventListenerGetCodeAndroidViewViewOnClickListener = null;
        com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.PrivacyClickListener eventListenerPrivacyAndroidViewViewOnClickListener = null;
        com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.SignInClickListener eventListenerSignInAndroidViewViewOnClickListener = null;

        // Mask 0xd means signInData changed, the view model changed, or a full invalidation
        // happened. With a null view model, registration is called with null and all three text
        // values stay null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.signInData
                    viewModelSignInData1 = viewModel.getSignInData();
                }
            // Registering on every pass lets a new view model's LiveData replace the old one in
            // slot 0. Later value changes come back through onFieldChange as bit 0x1.
            updateLiveDataRegistration(0, viewModelSignInData1);


            if (viewModelSignInData1 != null) {
                // read viewModel.signInData.value
                viewModelSignInData = viewModelSignInData1.getValue();
            }


            if (viewModelSignInData != null) {
                // read viewModel.signInData.value.password
                viewModelSignInDataGetPassword = viewModelSignInData.getPassword();
                // read viewModel.signInData.value.verifyCode
                viewModelSignInDataGetVerifyCode = viewModelSignInData.getVerifyCode();
                // read viewModel.signInData.value.phone
                viewModelSignInDataGetPhone = viewModelSignInData.getPhone();
            }
        }
        // Mask 0xa means the handler changed or a full invalidation happened. With a null handler
        // the three locals stay null, so the later setOnClickListener calls remove any click
        // listeners.
        if ((dirtyFlags & 0xaL) != 0) {

                if (eventListener != null) {
                    // read eventListener::getCodeClickListener == null
                    if (getCodeClickListener == null) {
                        getCodeClickListener = new com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.GetCodeClickListener();
                    }
                    // For a non-null handler, setHandler returns the listener itself, so the same
                    // object is reused across rebinds with only its handler replaced.
                    eventListenerGetCodeAndroidViewViewOnClickListener = getCodeClickListener.setHandler(eventListener);
                    // read eventListener::privacyClickListener == null
                    if (privacyClickListener == null) {
                        privacyClickListener = new com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.PrivacyClickListener();
                    }
                    eventListenerPrivacyAndroidViewViewOnClickListener = privacyClickListener.setHandler(eventListener);
                    // read eventListener::signInClickListener == null
                    if (signInClickListener == null) {
                        signInClickListener = new com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl.SignInClickListener();
                    }
                    eventListenerSignInAndroidViewViewOnClickListener = signInClickListener.setHandler(eventListener);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnSignin.setOnClickListener(eventListenerSignInAndroidViewViewOnClickListener);
            this.btnVerify.setOnClickListener(eventListenerGetCodeAndroidViewViewOnClickListener);
            this.tvAgree.setOnClickListener(eventListenerPrivacyAndroidViewViewOnClickListener);
        }
        // Pushes the model's three strings into the edit fields. A null model passes null to each
        // field.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelSignInDataGetPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelSignInDataGetPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerify, viewModelSignInDataGetVerifyCode);
        }
        // Only the full-invalidation bit attaches the text watchers, so they are installed on
        // invalidateAll and not on each data change. The inverse listeners are fields, so the same
        // objects carry the write-back for the binding's lifetime.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerify, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerifyandroidTextAttrChanged);
        }
    }
    // listener impls
    public static class GetCodeClickListener implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler handler;
        public GetCodeClickListener setHandler(com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler value) {
            this.handler = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which removes the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on handler being set. executeBindings attaches this object only after
            // setHandler has returned it, and that happens only for a non-null handler.
            this.handler.onGetCodeClick(arg0);
        }
    }
    public static class PrivacyClickListener implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler handler;
        public PrivacyClickListener setHandler(com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on tvAgree to onPrivacyClick, under the same non-null handler rule
            // as GetCodeClickListener.
            this.handler.onPrivacyClick(arg0);
        }
    }
    public static class SignInClickListener implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler handler;
        public SignInClickListener setHandler(com.neusoft.sysucc.app.patient.activitys.base.SignInActivity .SignInClickHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on btnSignin to onSignInClick, under the same non-null handler rule.
            this.handler.onSignInClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
