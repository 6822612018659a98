/*
 * Binds the mine-page layout to an AppViewModel and a MenuClickHandler. The constructor maps
 * eleven views, hands the three lists found by id to the superclass, then calls invalidateAll to
 * schedule a first full pass. setVm and setEventListener store their variable and set a dirty bit,
 * while later LiveData updates of vm.title and vm.message reach onFieldChange and set their own
 * bits. executeBindings takes and clears the bits under the lock. It then redoes only the branches
 * those bits select: the avatar URL, the phone text and six click listeners, whose wrapper objects
 * are created once and reused.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.R;

/**
 * 我的页面适配类: slot 1 is the avatar (vm.title holds its URL), slot 2 the phone text
 * (vm.message), slots 3-7 the card entries; the three menu grids are found by id.
 */
@SuppressWarnings("unchecked")
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression get slots after the eight tagged views (0 to 7), so
        // the three lists land at indices 8, 9 and 10 of the array the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_list_record, 8);
        sViewsWithIds.put(R.id.rcv_list_common, 9);
        sViewsWithIds.put(R.id.rcv_list_setting, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // listeners
    private com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnHealthCardClickImpl onHealthCardClickImpl;
    private com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnMyCardClickImpl onMyCardClickImpl;
    private com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnFavorDocClickImpl onFavorDocClickImpl;
    private com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnPatientListClickImpl onPatientListClickImpl;
    private com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnHealthCardDetailClickImpl onHealthCardDetailClickImpl;
    private com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnCardBindClickImpl onCardBindClickImpl;

    // state
    private long mDirtyFlags = -1L;
    /**
     * 11 is the size of the array mapBindings fills: slots 0 to 10, one per tagged or id-listed
     * view.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The lists are passed in the order of the superclass constructor's parameters, not by slot
     * number, which is why slot 9 comes before slot 8.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is vm.title, 1 is vm.message.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find this view; every mapped view gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Links the root view to this binding so the static bind and lookup helpers can find it
        // again.
        setRootTag(root);
        // Sets the full-rebind bit and requests the first pass once all view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is enough. Every branch mask in
                // executeBindings contains it, e.g. 0x10 & 0x1b = 0x10, so all views are rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a change still waiting for its
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 and 5 are the generated ids for eventListener and vm. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (1 == variableId) {
            setEventListener((com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler) variable);
        }
        else if (5 == variableId) {
            setVm((com.neusoft.sysucc.app.patient.viewmodel.AppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler EventListener) {
        // Bit 0x4 selects only the listener branches, so a new handler rewires the six clicks
        // without re-reading the view model.
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.neusoft.sysucc.app.patient.viewmodel.AppViewModel Vm) {
        // Bit 0x8 is in both 0x19 and 0x1a, so a new view model re-reads title and message and
        // moves both LiveData registrations to the new objects. Passing null leaves both values
        // null.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for vm.title and 1 for
        // vm.message. A true result makes the base class schedule a rebind; false drops the event.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the title dirty; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMessage(androidx.lifecycle.MutableLiveData<java.lang.String> VmMessage, int fieldId) {
        // Same rule as for the title, but it sets 0x2, so only the phone-text branch reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass on one consistent pair even if a setter runs meanwhile; that
        // setter's bit triggers another pass.
        com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler eventListener = mEventListener;
        com.neusoft.sysucc.app.patient.viewmodel.AppViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;
        java.lang.String vmTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMessage = null;
        java.lang.String vmMessageGetValue = null;
        com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnHealthCardClickImpl eventListenerOnHealthCardClick = null;
        com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnMyCardClickImpl eventListenerOnMyCardClick = null;
        com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnFavorDocClickImpl eventListenerOnFavorDocClick = null;
        com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnPatientListClickImpl eventListenerOnPatientListClick = null;
        com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnHealthCardDetailClickImpl eventListenerOnHealthCardDetailClick = null;
        com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl.OnCardBindClickImpl eventListenerOnCardBindClick = null;

        // 0x1b covers vm.title (0x1), vm.message (0x2), vm (0x8) and full (0x10).
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is title 0x1, vm 0x8 and full 0x10. With dirtyFlags 0x2, a message-only change,
            // 0x2 & 0x19 = 0, so the title is neither re-read nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.title;
                    }
                    // Called even when vmTitle is null, because it replaces the previous
                    // registration in slot 0; a dropped or swapped view model then stops feeding
                    // title changes into onFieldChange.
                    updateLiveDataRegistration(0, vmTitle);


                    // A null view model or LiveData leaves the URL null, and that null is still
                    // passed to the image adapter below.
                    if (vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleGetValue = vmTitle.getValue();
                    }
            }
            // 0x1a is message 0x2, vm 0x8 and full 0x10, so a title-only change (0x1) skips this
            // branch.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.message
                        vmMessage = vm.getMessage();
                    }
                    // Slot 1 gets the same replace-on-every-read handling as the title.
                    updateLiveDataRegistration(1, vmMessage);


                    if (vmMessage != null) {
                        // read vm.message.getValue()
                        vmMessageGetValue = vmMessage.getValue();
                    }
            }
        }
        // 0x14 covers eventListener (0x4) and full (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

                // With a null handler all six locals stay null, and the views below get null click
                // listeners, so taps stop reaching any handler.
                if (eventListener != null) {
                    // read eventListener::onHealthCardClick
                    eventListenerOnHealthCardClick = ((onHealthCardClickImpl == null) ? (onHealthCardClickImpl = new OnHealthCardClickImpl()) : onHealthCardClickImpl).setValue(eventListener);
                    // read eventListener::onMyCardClick
                    eventListenerOnMyCardClick = ((onMyCardClickImpl == null) ? (onMyCardClickImpl = new OnMyCardClickImpl()) : onMyCardClickImpl).setValue(eventListener);
                    // read eventListener::onFavorDocClick
                    eventListenerOnFavorDocClick = ((onFavorDocClickImpl == null) ? (onFavorDocClickImpl = new OnFavorDocClickImpl()) : onFavorDocClickImpl).setValue(eventListener);
                    // read eventListener::onPatientListClick
                    eventListenerOnPatientListClick = ((onPatientListClickImpl == null) ? (onPatientListClickImpl = new OnPatientListClickImpl()) : onPatientListClickImpl).setValue(eventListener);
                    // read eventListener::onHealthCardDetailClick
                    eventListenerOnHealthCardDetailClick = ((onHealthCardDetailClickImpl == null) ? (onHealthCardDetailClickImpl = new OnHealthCardDetailClickImpl()) : onHealthCardDetailClickImpl).setValue(eventListener);
                    // read eventListener::onCardBindClick
                    eventListenerOnCardBindClick = ((onCardBindClickImpl == null) ? (onCardBindClickImpl = new OnCardBindClickImpl()) : onCardBindClickImpl).setValue(eventListener);
                }
        }
        // Uses the same mask as the title read, so the image is set exactly when vmTitleGetValue
        // was recomputed.
        if ((dirtyFlags & 0x19L) != 0) {

            com.neusoft.sysucc.app.patient.adapter2.ImageBindingAdapter.setImageFromUrl(this.mboundView1, vmTitleGetValue, 0, null, null);
        }
        // The six listeners are always set together. mboundView2 both shows the phone text and
        // opens card binding on click.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView2.setOnClickListener(eventListenerOnCardBindClick);
            this.mboundView3.setOnClickListener(eventListenerOnHealthCardClick);
            this.mboundView4.setOnClickListener(eventListenerOnMyCardClick);
            this.mboundView5.setOnClickListener(eventListenerOnFavorDocClick);
            this.mboundView6.setOnClickListener(eventListenerOnPatientListClick);
            this.mboundView7.setOnClickListener(eventListenerOnHealthCardDetailClick);
        }
        // Runs with the message read above; the hint string is looked up from the view's resources
        // on each such pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            // Not logged in, the phone is empty and the text invites to log in.
            com.neusoft.sysucc.app.patient.adapter2.TextBindingAdapter.setPhoneText(this.mboundView2, vmMessageGetValue, mboundView2.getResources().getString(R.string.mine_login_hint));
        }
    }
    // Listener Stub Implementations
    public static class OnHealthCardClickImpl implements android.view.View.OnClickListener{
        /**
         * Handler the clicks are forwarded to; later passes replace it in place through setValue.
         */
        private com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value;
        /**
         * Returning null for a null handler lets the caller install no listener at all. Otherwise
         * the same instance comes back, so the view keeps one listener object across passes.
         */
        public OnHealthCardClickImpl setValue(com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setValue with a non-null handler, so an installed
            // instance always has one here.
            this.value.onHealthCardClick(arg0); 
        }
    }
    /**
     * Same pattern as OnHealthCardClickImpl, forwarding to onMyCardClick; installed on
     * mboundView4.
     */
    public static class OnMyCardClickImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value;
        public OnMyCardClickImpl setValue(com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMyCardClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onFavorDocClick; installed on mboundView5.
     */
    public static class OnFavorDocClickImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value;
        public OnFavorDocClickImpl setValue(com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFavorDocClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onPatientListClick; installed on mboundView6.
     */
    public static class OnPatientListClickImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value;
        public OnPatientListClickImpl setValue(com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPatientListClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onHealthCardDetailClick; installed on mboundView7, the image
     * view.
     */
    public static class OnHealthCardDetailClickImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value;
        public OnHealthCardDetailClickImpl setValue(com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHealthCardDetailClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onCardBindClick; installed on mboundView2, the phone text.
     */
    public static class OnCardBindClickImpl implements android.view.View.OnClickListener{
        private com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value;
        public OnCardBindClickImpl setValue(com.neusoft.sysucc.app.patient.fragment.MineFragment.MenuClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCardBindClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.message
        flag 2 (0x4L): eventListener
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
