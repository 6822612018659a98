/*
 * Concrete binding for activity_bind_wx. It copies the view model's bind-data LiveData into an
 * image, a button and the notice text, and routes button clicks to the event listener. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits in one synchronized step and updates only the views whose sources
 * were flagged. The LiveData is observed as local field 0, so its changes come back through
 * onFieldChange.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity;
import com.neusoft.sysucc.app.patient.model.BindWxModel;
import com.neusoft.sysucc.app.patient.viewmodel.BindWxViewModel;

public class ActivityBindWxBindingImpl extends ActivityBindWxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title bar is the only view found by id alone. It takes slot 4 of the bindings array,
        // after the four expression-bound views in slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    private ActivityBindWxBindingImpl.BindWxClickListener mEventListenerAndroidViewViewOnClickListener;

    public ActivityBindWxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 5-slot array, locating the tagged
        // views and the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBindWxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the LiveData held at index 0.
        super(bindingComponent, root, 1
            , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.tvNotice.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it
        // again.
        setRootTag(root);
        // Forces a first full bind. Without it the views keep their layout defaults until a
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It lies inside both masks used by executeBindings
                // (0xa and 0xd), so every branch runs.
                mDirtyFlags = 0x8L;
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
        // Ids 1 and 5 are the same ids passed to notifyPropertyChanged below. Any other id returns
        // false, so the caller can tell that this layout has no such variable.
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity.BindWxEventListener) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.BindWxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable BindWxActivity.BindWxEventListener EventListener) {
        this.eventListener = EventListener;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0xa. A new listener therefore rewires the button's click
            // handler without reloading the image or the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BindWxViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in mask 0xd. The view-model branch then re-reads the LiveData and moves
            // the observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings. Changes to any
                // other id are ignored.
                return onChangeViewModelBindWxData((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.BindWxModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBindWxData(MutableLiveData<BindWxModel> viewModelBindWxData, int fieldId) {
        // Field id 0 means the LiveData value changed. Setting 0x1 makes the next pass re-read it,
        // and returning true makes the base class schedule a rebind.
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
        // The flags are read and cleared together, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBindWxDataBtnTxt = null;
        java.lang.String viewModelBindWxDataNoticeTxt = null;
        com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity.BindWxEventListener eventListener = this.eventListener;
        java.lang.String viewModelBindWxDataUrl = null;
        com.neusoft.sysucc.app.patient.viewmodel.BindWxViewModel viewModel = this.viewModel;
        int viewModelBindWxDataBtnStyle = 0;
        androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.BindWxModel> viewModelBindWxData = null;
        com.neusoft.sysucc.app.patient.model.BindWxModel viewModelBindWxDataValue = null;
        ActivityBindWxBindingImpl.BindWxClickListener eventListenerAndroidViewViewOnClickListener = null;

        // Mask 0xa means the listener changed or everything was invalidated. With a null listener
        // the local adapter stays null, so the button's click listener is cleared.
        if ((dirtyFlags & 0xaL) != 0) {



                if (eventListener != null) {
                    // read eventListener::onClick
                    eventListenerAndroidViewViewOnClickListener = (((mEventListenerAndroidViewViewOnClickListener == null) ? (mEventListenerAndroidViewViewOnClickListener = new ActivityBindWxBindingImpl.BindWxClickListener()) : mEventListenerAndroidViewViewOnClickListener).setValue(eventListener));
                }
        }
        // Mask 0xd covers a new LiveData value (0x1), a new view model (0x4) or invalidate all
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.bindWxData
                    viewModelBindWxData = viewModel.getBindWxData();
                }

                // This call also runs with null, so the observer on a previous LiveData is dropped
                // when the view model or its LiveData goes away.
                updateLiveDataRegistration(0, viewModelBindWxData);


                if (viewModelBindWxData != null) {
                    // read viewModel.bindWxData.getValue()
                    viewModelBindWxDataValue = viewModelBindWxData.getValue();
                }


                // If the view model, the LiveData or its value is null, the strings stay null and
                // btnStyle stays 0. The views are then reset rather than left showing old data.
                if (viewModelBindWxDataValue != null) {
                    // read viewModel.bindWxData.getValue().btnTxt
                    viewModelBindWxDataBtnTxt = viewModelBindWxDataValue.getBtnTxt();
                    // read viewModel.bindWxData.getValue().noticeTxt
                    viewModelBindWxDataNoticeTxt = viewModelBindWxDataValue.getNoticeTxt();
                    // read viewModel.bindWxData.getValue().url
                    viewModelBindWxDataUrl = viewModelBindWxDataValue.getUrl();
                    // read viewModel.bindWxData.getValue().btnStyle
                    viewModelBindWxDataBtnStyle = viewModelBindWxDataValue.getBtnStyle();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView3.setOnClickListener(eventListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Loads the image from the url read above. With no model, the adapter receives a null
            // url.
            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView1, viewModelBindWxDataUrl, 0, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBindWxDataBtnTxt);
            // The style read from the model is applied as the button background. It is 0 when
            // there is no model value.
            com.neusoft.sysucc.app.patient.adapter2.BackgroundBindingAdapter.setBackgroundResId(this.mboundView3, viewModelBindWxDataBtnStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotice, viewModelBindWxDataNoticeTxt);
        }
    }
    // Listener Stub Implementations
    public static class BindWxClickListener implements android.view.View.OnClickListener {
        private com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity.BindWxEventListener value;
        public ActivityBindWxBindingImpl.BindWxClickListener setValue(com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity.BindWxEventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bindWxData
        flag 1 (0x2L): eventListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
