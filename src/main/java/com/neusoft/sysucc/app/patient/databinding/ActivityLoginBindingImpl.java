/*
 * Binds the login screen's views to a LoginViewModel and a LoginActivity.LoginActions handler.
 * Setters and LiveData changes OR bits into mDirtyFlags and request a rebind. executeBindings then
 * copies and clears those bits under the object lock and refreshes only the view groups whose bits
 * are set. Values flow from the LoginUserModel held in the view model's LiveData into the text
 * fields, the checkbox, the eye icon, the password input type and the verification-code row, while
 * four inverse listeners copy user edits back into that same model object. Click listeners are
 * cached per action and repointed at whichever handler is current.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.model.LoginUserModel;
import com.neusoft.sysucc.app.patient.view.ClearEditText;
import com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and placed at slots 14 to 18 of
        // the bindings array. Slots 0 to 13 hold the root and the views the constructor reads as
        // bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 14);
        sViewsWithIds.put(R.id.iv_sjh, 15);
        sViewsWithIds.put(R.id.iv_vcode, 16);
        sViewsWithIds.put(R.id.iv_pwd, 17);
        sViewsWithIds.put(R.id.checkbox_save_pwd, 18);
    }
    // views
    @NonNull
    private final android.widget.CheckBox mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * mboundView2 is the row whose visibility follows the model's isCommon value: it is GONE when
     * isCommon is 0 and VISIBLE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private ClickListenerD mViewModelLoginOnLineClickAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created the first time a non-null handler is bound, then reused, and
     * setValue repoints it at the current LoginActions. The listener class, not the field name,
     * decides which method runs; for example, ClickListenerG calls toggleShowPwd.
     */
    private ClickListenerG mViewModelToggleShowPwdAndroidViewViewOnClickListener;
    private ClickListenerE mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener;
    private ClickListenerH mViewModelOpenServiceAgreementAndroidViewViewOnClickListener;
    private ClickListenerF mViewModelOpenSignInAndroidViewViewOnClickListener;
    private ClickListenerC mViewModelSendImgVerifyCodeAndroidViewViewOnClickListener;
    private ClickListenerA mViewModelToggleAgreeAndroidViewViewOnClickListener;
    private ClickListenerB mViewModelOpenForgetPwdAndroidViewViewOnClickListener;
    /**
     * Runs on each text change of etPhone and copies the current text into the LoginUserModel
     * object in place.
     */
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginUser.phone
            //         is viewModel.loginUser.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel viewModel = mViewModel;

            // Each link (view model, getLoginUserData() and getValue()) is checked, so an edit
            // made before any of them exists is dropped without error.
            if (viewModel != null) {
                LiveData<LoginUserModel> viewModelLoginUser = viewModel.getLoginUserData();
                if (viewModelLoginUser != null) {
                    LoginUserModel viewModelLoginUserGetValue = viewModelLoginUser.getValue();
                    if (viewModelLoginUserGetValue != null) {
                        viewModelLoginUserGetValue.setPhone(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Uses the same null-checked chain as the phone listener. It is attached to etPwd in
     * executeBindings only when the full-invalidate bit 0x8 is set.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginUser.pwd
            //         is viewModel.loginUser.setPwd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel viewModel = mViewModel;

            if (viewModel != null) {
                LiveData<LoginUserModel> viewModelLoginUser = viewModel.getLoginUserData();
                if (viewModelLoginUser != null) {
                    LoginUserModel viewModelLoginUserGetValue = viewModelLoginUser.getValue();
                    if (viewModelLoginUserGetValue != null) {
                        viewModelLoginUserGetValue.setPwd(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Uses the same null-checked chain, fed from etVerify's text.
     */
    private InverseBindingListener etVerifyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginUser.verifyCode
            //         is viewModel.loginUser.setVerifyCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etVerify);
            // localize variables for thread safety
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel viewModel = mViewModel;

            if (viewModel != null) {
                LiveData<LoginUserModel> viewModelLoginUser = viewModel.getLoginUserData();
                if (viewModelLoginUser != null) {
                    LoginUserModel viewModelLoginUserGetValue = viewModelLoginUser.getValue();
                    if (viewModelLoginUserGetValue != null) {
                        viewModelLoginUserGetValue.setVerifyCode(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Reads mboundView10's checked state after each toggle and stores it through setAgree, with
     * the same null chain. It is installed through CompoundButtonBindingAdapter.setListeners, not
     * through a text watcher.
     */
    private InverseBindingListener mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginUser.agree
            //         is viewModel.loginUser.setAgree((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView10.isChecked();
            // localize variables for thread safety
            // viewModel
            com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel viewModel = mViewModel;

            if (viewModel != null) {
                LiveData<LoginUserModel> viewModelLoginUser = viewModel.getLoginUserData();
                if (viewModelLoginUser != null) {
                    LoginUserModel viewModelLoginUserGetValue = viewModelLoginUser.getValue();
                    if (viewModelLoginUserGetValue != null) {
                        viewModelLoginUserGetValue.setAgree(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 19-slot array by binding tag or by the id map above. A
     * view of the wrong type in any slot fails the casts in the private constructor.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the loginUser LiveData, which
        // executeBindings registers in slot 0.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (CheckBox) bindings[18]
            , (ClearEditText) bindings[1]
            , (ClearEditText) bindings[6]
            , (EditText) bindings[3]
            , (ImageView) bindings[17]
            , (ImageView) bindings[5]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[0]
            , (CustomTitleBar) bindings[14]
            );
        // Clears the tags used to locate bound views now that direct references are held.
        this.btnVerify.setTag(null);
        this.etPhone.setTag(null);
        this.etPwd.setTag(null);
        this.etVerify.setTag(null);
        this.ivSeePwd.setTag(null);
        this.llyAgree.setTag(null);
        this.mboundView10 = (CheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tabBar.setTag(null);
        // Stores this binding on the root, then marks everything dirty, so the first
        // executeBindings fills all views and attaches the inverse listeners.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than ORing it in. Every mask tested in executeBindings
     * (0xa, 0xd and 0x8) includes that bit, so all four update groups run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag set since the last executeBindings remains, since that method
     * zeroes them all.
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
     * Dispatches by variable id: 1 goes to setEventListener and 5 to setViewModel, and the casts
     * fail for an object of the wrong type. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.activitys.base.LoginActivity.LoginActions) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x2, so the next pass rebuilds only the click listeners (mask 0xa). It then notifies
     * observers of property 1 and schedules that pass.
     */
    @Override
    public void setEventListener(@Nullable com.neusoft.sysucc.app.patient.activitys.base.LoginActivity.LoginActions EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks 0x4, which falls under mask 0xd. The next pass re-reads getLoginUserData(), moves the
     * LiveData observation to it and refreshes every model-driven view. A null view model yields
     * null text, an unchecked box, the closed-eye icon and a hidden verification row.
     */
    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Local field 0 is the slot where updateLiveDataRegistration(0, ...) registers the loginUser
     * LiveData; any other id is not observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginUser((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.LoginUserModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 only for field id 0 and returns true so a rebind follows. Because 0x1 is in mask
     * 0xd, a new LiveData value refreshes all model-driven views, not just the changed one.
     */
    private boolean onChangeViewModelLoginUser(androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.LoginUserModel> ViewModelLoginUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change arriving during the pass sets
     * fresh bits and schedules another pass. Example: after setViewModel alone the flags are 0x4;
     * 0x4 & 0xa is 0, so the click listeners are left alone, while 0x4 & 0xd is nonzero, so the
     * model views refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works with one handler and one
        // view model.
        com.neusoft.sysucc.app.patient.activitys.base.LoginActivity.LoginActions eventListener = mEventListener;
        com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel viewModel = mViewModel;
        View.OnClickListener eventListenerSendImgVerifyCode = null;
        View.OnClickListener eventListenerToggleAgree = null;
        View.OnClickListener eventListenerOpenForgetPwd = null;
        View.OnClickListener eventListenerLogin = null;
        View.OnClickListener eventListenerToggleShowPwd = null;
        View.OnClickListener eventListenerOpenPrivacyPolicy = null;
        View.OnClickListener eventListenerOpenServiceAgreement = null;
        View.OnClickListener eventListenerOpenSignIn = null;
        Drawable ivSeePwdDrawable = null;
        java.lang.String viewModelLoginUserPhone = null;
        java.lang.String viewModelLoginUserPwd = null;
        java.lang.String viewModelLoginUserVerifyCode = null;
        boolean viewModelLoginUserAgree = false;
        int etPwdInputType = 0;
        int verifyCodeLayoutVisibility = 0;

        // Runs when the handler bit or the full-invalidate bit is set and a handler exists. With a
        // null handler the locals stay null, and the setOnClickListener calls below remove every
        // click listener.
        if ((dirtyFlags & 0xaL) != 0 && eventListener != null) {
            eventListenerSendImgVerifyCode = (((mViewModelSendImgVerifyCodeAndroidViewViewOnClickListener) == (null)) ? (mViewModelSendImgVerifyCodeAndroidViewViewOnClickListener = new ClickListenerC()) : mViewModelSendImgVerifyCodeAndroidViewViewOnClickListener).setValue(eventListener);
            eventListenerToggleAgree = (((mViewModelToggleAgreeAndroidViewViewOnClickListener) == (null)) ? (mViewModelToggleAgreeAndroidViewViewOnClickListener = new ClickListenerA()) : mViewModelToggleAgreeAndroidViewViewOnClickListener).setValue(eventListener);
            eventListenerOpenForgetPwd = (((mViewModelOpenForgetPwdAndroidViewViewOnClickListener) == (null)) ? (mViewModelOpenForgetPwdAndroidViewViewOnClickListener = new ClickListenerB()) : mViewModelOpenForgetPwdAndroidViewViewOnClickListener).setValue(eventListener);
            eventListenerLogin = (((mViewModelLoginOnLineClickAndroidViewViewOnClickListener) == (null)) ? (mViewModelLoginOnLineClickAndroidViewViewOnClickListener = new ClickListenerD()) : mViewModelLoginOnLineClickAndroidViewViewOnClickListener).setValue(eventListener);
            eventListenerToggleShowPwd = (((mViewModelToggleShowPwdAndroidViewViewOnClickListener) == (null)) ? (mViewModelToggleShowPwdAndroidViewViewOnClickListener = new ClickListenerG()) : mViewModelToggleShowPwdAndroidViewViewOnClickListener).setValue(eventListener);
            eventListenerOpenPrivacyPolicy = (((mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener) == (null)) ? (mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener = new ClickListenerE()) : mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener).setValue(eventListener);
            eventListenerOpenServiceAgreement = (((mViewModelOpenServiceAgreementAndroidViewViewOnClickListener) == (null)) ? (mViewModelOpenServiceAgreementAndroidViewViewOnClickListener = new ClickListenerH()) : mViewModelOpenServiceAgreementAndroidViewViewOnClickListener).setValue(eventListener);
            eventListenerOpenSignIn = (((mViewModelOpenSignInAndroidViewViewOnClickListener) == (null)) ? (mViewModelOpenSignInAndroidViewViewOnClickListener = new ClickListenerF()) : mViewModelOpenSignInAndroidViewViewOnClickListener).setValue(eventListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<LoginUserModel> viewModelLoginUser = null;
            if (viewModel != null) {
                // read viewModel.loginUser
                viewModelLoginUser = viewModel.getLoginUserData();
            }
            // Points slot 0 at the current LiveData, replacing any earlier registration, or drops
            // it when null, so later LiveData changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelLoginUser);
            LoginUserModel viewModelLoginUserGetValue = null;
            if (viewModelLoginUser != null) {
                // read viewModel.loginUser.getValue()
                viewModelLoginUserGetValue = viewModelLoginUser.getValue();
            }
            // These stay false and 0 when the model value is null, which gives the closed-eye
            // icon, input type 129 and a GONE verification row.
            boolean viewModelLoginUserShowPwd = false;
            int viewModelLoginUserIsCommon = 0;
            if (viewModelLoginUserGetValue != null) {
                viewModelLoginUserShowPwd = viewModelLoginUserGetValue.isShowPwd();
                viewModelLoginUserPwd = viewModelLoginUserGetValue.getPwd();
                viewModelLoginUserAgree = viewModelLoginUserGetValue.isAgree();
                viewModelLoginUserVerifyCode = viewModelLoginUserGetValue.getVerifyCode();
                viewModelLoginUserIsCommon = viewModelLoginUserGetValue.getIsCommon();
                viewModelLoginUserPhone = viewModelLoginUserGetValue.getPhone();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelLoginUserShowPwd) {
                    dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
            }
            // Example: showPwd true pairs icon_eye_open with input type 144; showPwd false pairs
            // icon_eye_close with 129.
            ivSeePwdDrawable = AppCompatResources.getDrawable(ivSeePwd.getContext(), viewModelLoginUserShowPwd ? R.drawable.icon_eye_open : R.drawable.icon_eye_close);
            // 144: visible password text, 129: hidden password text
            etPwdInputType = viewModelLoginUserShowPwd ? 144 : 129;
            boolean viewModelLoginUserIsCommonZero = viewModelLoginUserIsCommon == 0;
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelLoginUserIsCommonZero) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: isCommon 1 makes mboundView2 VISIBLE; isCommon 0, or no model at all, makes
            // it GONE.
            verifyCodeLayoutVisibility = viewModelLoginUserIsCommonZero ? View.GONE : View.VISIBLE;
        }
        // Handler-to-view mapping: btnVerify sends the image code, ivSeePwd toggles password
        // display and llyAgree toggles agreement. mboundView12 and mboundView13 open the privacy
        // policy and the service agreement, mboundView7 logs in, mboundView8 opens sign-in and
        // mboundView9 opens forgot-password.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnVerify.setOnClickListener(eventListenerSendImgVerifyCode);
            this.ivSeePwd.setOnClickListener(eventListenerToggleShowPwd);
            this.llyAgree.setOnClickListener(eventListenerToggleAgree);
            this.mboundView12.setOnClickListener(eventListenerOpenPrivacyPolicy);
            this.mboundView13.setOnClickListener(eventListenerOpenServiceAgreement);
            this.mboundView7.setOnClickListener(eventListenerLogin);
            this.mboundView8.setOnClickListener(eventListenerOpenSignIn);
            this.mboundView9.setOnClickListener(eventListenerOpenForgetPwd);
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the cursor
        // is not reset while the user types and the model is being updated by the watchers.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelLoginUserPhone);
            TextViewBindingAdapter.setText(this.etPwd, viewModelLoginUserPwd);
            TextViewBindingAdapter.setText(this.etVerify, viewModelLoginUserVerifyCode);
            ImageViewBindingAdapter.setImageDrawable(this.ivSeePwd, ivSeePwdDrawable);
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewModelLoginUserAgree);
            this.mboundView2.setVisibility(verifyCodeLayoutVisibility);
            if (getBuildSdkInt() >= 3) {
                this.etPwd.setInputType(etPwdInputType);
            }
        }
        // Only the full-invalidate bit reaches this block, so the watchers are attached on the
        // first pass and after each invalidateAll, not on ordinary updates. They are the only path
        // for user edits back into the model.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, null, null, null, etPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etVerify, null, null, null, etVerifyandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView10, null, mboundView10androidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerF implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        /**
         * setValue returns null for a null handler, so the caller installs no listener; onClick
         * calls the handler without a null check and relies on that. Every listener class below
         * follows this pattern and differs only in the LoginActions method it forwards to.
         */
        public ClickListenerF setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.openSignIn(arg0);
        }
    }
    public static class ClickListenerH implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        public ClickListenerH setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.openServiceAgreement(arg0);
        }
    }
    public static class ClickListenerE implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        public ClickListenerE setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.openPrivacyPolicy(arg0);
        }
    }
    public static class ClickListenerG implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        public ClickListenerG setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.toggleShowPwd(arg0);
        }
    }
    public static class ClickListenerD implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        public ClickListenerD setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.login(arg0);
        }
    }
    public static class ClickListenerB implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        public ClickListenerB setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.openForgetPwd(arg0);
        }
    }
    public static class ClickListenerA implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        public ClickListenerA setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.toggleAgree(arg0);
        }
    }
    public static class ClickListenerC implements android.view.View.OnClickListener{
        private LoginActivity.LoginActions value;
        public ClickListenerC setValue(LoginActivity.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.sendImgVerifyCode(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginUser
        flag 1 (0x2L): eventListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4-9 (0x10L-0x200L): branches of isCommon == 0 and showPwd
    flag mapping end*/
}
