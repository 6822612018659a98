/*
 * Data binding for the cloud chat screen. It keeps a bit mask of what changed, and executeBindings
 * redraws only the affected views. The title comes from viewModel.chatData, a LiveData registered
 * as observed field 0, so a change to its value sets bit 0x1. The four entry views get click
 * listeners that forward to the ClickHandler set as eventListener. Setters and field changes only
 * set bits and request a rebind; executeBindings takes and clears the mask under the object lock
 * and then applies the work.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;

/**
 * 云诊室聊天页面适配类: the title shows the doctor's name from viewModel.chatData, the four
 * entries above the chat call the ClickHandler.
 */
@SuppressWarnings("unchecked")
public class ActivityCloudChatBindingImpl extends ActivityCloudChatBinding  {

    /**
     * There are no included layouts, so no child bindings are nested inside this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0-5 are the root, the title bar and the four entries, which have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_remainder and chat_layout have ids but no expressions, so they are only located by id
        // and exposed through the base class.
        sViewsWithIds.put(R.id.tv_remainder, 6);
        sViewsWithIds.put(R.id.chat_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenGuidelinesImpl openGuidelinesImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenPersonalIssueImpl openPersonalIssueImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenChatHistoryImpl openChatHistoryImpl;
    private com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenPayHomeImpl openPayHomeImpl;

    // state
    private long mDirtyFlags = -1L;
    public ActivityCloudChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count: slots 0 to 5 come from the layout's bound views and slots 6
        // and 7 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCloudChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0: viewModel.chatData.
        super(bindingComponent, root, 1
            , (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout) bindings[7]
            , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The tag of each mapped view is cleared after mapping, which leaves it unset for other
        // use.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titlebar.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills in the title and all four
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 on its own already selects both update
                // blocks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask matters, since there are no included child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to setEventListener and id 5 to setViewModel. Any other id returns false, so
        // the caller can tell the variable does not belong to this layout.
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler EventListener) {
        this.eventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks that the variable changed; the rebind request then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.ChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings read chatData again from the new view model and
            // re-register that LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the LiveData registered in executeBindings through
                // updateLiveDataRegistration(0, ...); no other local field exists.
                return onChangeViewModelChatData((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ChatModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChatData(androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.ChatModel> ViewModelChatData, int fieldId) {
        // Returning true makes the binding schedule a rebind. Only the title block reacts to bit
        // 0x1.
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
        synchronized(this) {
            // Taking and clearing the mask in one step means a change that arrives while bindings
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler eventListener = this.eventListener;
        com.neusoft.sysucc.app.patient.viewmodel.ChatViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.neusoft.sysucc.app.patient.model.ChatModel> viewModelChatData = null;
        com.neusoft.sysucc.app.patient.model.ChatModel viewModelChatDataGetValue = null;
        java.lang.String viewModelChatDataDoctorName = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenGuidelinesImpl eventListenerOpenGuidelines = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenPersonalIssueImpl eventListenerOpenPersonalIssue = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenChatHistoryImpl eventListenerOpenChatHistory = null;
        com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl.OpenPayHomeImpl eventListenerOpenPayHome = null;

        // 0xd covers chatData (0x1), viewModel (0x4) and full (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                // For example, a LiveData change gives mask 0x1, which passes 0xd but not 0xa.
                // Only the title is recomputed, and the listeners stay as they are.
                if (viewModel != null) {
                    // read viewModel.chatData
                    viewModelChatData = viewModel.getChatData();
                }
                // With a null view model this registers null, which drops any earlier
                // registration, so a replaced view model's LiveData no longer drives the title.
                updateLiveDataRegistration(0, viewModelChatData);


                if (viewModelChatData != null) {
                    // read viewModel.chatData.getValue()
                    viewModelChatDataGetValue = viewModelChatData.getValue();
                }


                // A null view model, chatData or value leaves the name null, and the title is then
                // set to null.
                if (viewModelChatDataGetValue != null) {
                    // read viewModel.chatData.getValue().doctorName
                    viewModelChatDataDoctorName = viewModelChatDataGetValue.getDoctorName();
                }
        }
        // 0xa covers eventListener (0x2) and full (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

                // A null eventListener leaves all four listeners null, so the views below have
                // their clicks cleared.
                if (eventListener != null) {
                    // read eventListener::openGuidelines
                    eventListenerOpenGuidelines = ((openGuidelinesImpl == null) ? (openGuidelinesImpl = new OpenGuidelinesImpl()) : openGuidelinesImpl).setValue(eventListener);
                    // read eventListener::openPersonalIssue
                    eventListenerOpenPersonalIssue = ((openPersonalIssueImpl == null) ? (openPersonalIssueImpl = new OpenPersonalIssueImpl()) : openPersonalIssueImpl).setValue(eventListener);
                    // read eventListener::openChatHistory
                    eventListenerOpenChatHistory = ((openChatHistoryImpl == null) ? (openChatHistoryImpl = new OpenChatHistoryImpl()) : openChatHistoryImpl).setValue(eventListener);
                    // read eventListener::openPayHome
                    eventListenerOpenPayHome = ((openPayHomeImpl == null) ? (openPayHomeImpl = new OpenPayHomeImpl()) : openPayHomeImpl).setValue(eventListener);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Reached only when bit 0x2 or 0x8 is set; a mask of 0x4 from a view model change
            // leaves the listeners alone.
            this.mboundView2.setOnClickListener(eventListenerOpenGuidelines);
            this.mboundView3.setOnClickListener(eventListenerOpenPersonalIssue);
            this.mboundView4.setOnClickListener(eventListenerOpenChatHistory);
            this.mboundView5.setOnClickListener(eventListenerOpenPayHome);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.titlebar.setTitle(viewModelChatDataDoctorName);
        }
    }
    // Listener Stub Implementations
    public static class OpenGuidelinesImpl implements android.view.View.OnClickListener{
        /**
         * Each stub is created once and reused; setValue swaps the handler it forwards to.
         */
        private com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value;
        public OpenGuidelinesImpl setValue(com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler means a stub is never attached without a handler,
            // so onClick can use value without a check.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openGuidelines(arg0); 
        }
    }
    /**
     * Same pattern as OpenGuidelinesImpl, forwarding to openPersonalIssue; the two stubs below do
     * the same for openChatHistory and openPayHome.
     */
    public static class OpenPersonalIssueImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value;
        public OpenPersonalIssueImpl setValue(com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openPersonalIssue(arg0); 
        }
    }
    public static class OpenChatHistoryImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value;
        public OpenChatHistoryImpl setValue(com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openChatHistory(arg0); 
        }
    }
    public static class OpenPayHomeImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value;
        public OpenPayHomeImpl setValue(com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openPayHome(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.chatData
        flag 1 (0x2L): eventListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
