/*
 * Keeps the dynamic screen's empty-state panel and list in step with the size of the view model's
 * dynamicItems LiveData. setViewModel and LiveData changes set dirty bits and request a rebind.
 * executeBindings then reads the current list, registers the LiveData for observation, and sets
 * the visibility of llyNone and recyclerView from the list size. Only visibility is bound here,
 * not the list contents.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.weight.CustomTitleBar;
import com.neusoft.sysucc.app.patient.weight.PatientHeader;

/**
 * Dirty bits: 0x1 means the dynamicItems LiveData changed, 0x2 the view model was set, and 0x4 a
 * full invalidation.
 */
@SuppressWarnings("unchecked")
public class FragmentDynamicBindingImpl extends FragmentDynamicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The title bar and patient header are captured by id into slots 3 and 4. Slots 0 to 2
        // hold llyParent, recyclerView and llyNone, which the constructor untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 3);
        sViewsWithIds.put(R.id.patient_header, 4);
    }

    public FragmentDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the parent layout, 1 the recycler, 2 the empty panel, 3 the title bar
        // and 4 the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for dynamicItems. The argument order must
        // match the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (PatientHeader) bindings[4]
            , (RecyclerView) bindings[1]
            , (CustomTitleBar) bindings[3]
            );
        this.llyNone.setTag(null);
        this.llyParent.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x4 so that the first pass computes visibility even before a view model is set.
        // With no model the size stays 0, so llyNone is shown and recyclerView is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 5 is accepted; any other id returns false and leaves the binding unchanged.
        if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.DynamicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.DynamicViewModel viewModel) {
        // Bit 0x2 reruns the whole visibility pass, which also moves the LiveData registration to
        // the new model's dynamicItems.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the dynamicItems LiveData registered in executeBindings; no other slot
        // exists here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDynamicItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.neusoft.sysucc.app.patient.model.DynamicItemModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDynamicItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.neusoft.sysucc.app.patient.model.DynamicItemModel>> ViewModelDynamicItems, int fieldId) {
        // Only fieldId 0 marks 0x1 and asks for a rebind; any other field id is ignored.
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
        int viewModelDynamicItemsIntegerZeroViewVISIBLEViewGONE = 0;
        java.util.ArrayList<com.neusoft.sysucc.app.patient.model.DynamicItemModel> viewModelDynamicItemsGet = null;
        int viewModelDynamicItemsIntegerZeroViewVISIBLEViewGONE1 = 0;
        boolean viewModelDynamicItemsIntegerZero1 = false;
        com.neusoft.sysucc.app.patient.viewmodel.DynamicViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.ArrayList<com.neusoft.sysucc.app.patient.model.DynamicItemModel>> viewModelDynamicItems = null;
        boolean viewModelDynamicItemsIntegerZero2 = false;
        int viewModelDynamicItemsIntegerZeroInt0 = 0;

        // Swaps the flags out under the lock, so changes raised during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Mask 0x7 covers every bit that this binding sets, so any change recomputes both
        // visibilities.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dynamicItems
                    viewModelDynamicItems = viewModel.getDynamicItems();
                }
            // Registering on each pass keeps slot 0 pointed at the current model's LiveData. A
            // null model passes null here, and the size then stays at 0.
            updateLiveDataRegistration(0, viewModelDynamicItems);


            if (viewModelDynamicItems != null) {
                // read viewModel.dynamicItems.value
                viewModelDynamicItemsGet = viewModelDynamicItems.getValue();
            }


            // A null list counts as size 0. For example, 3 items give size 3, so the == 0 test is
            // false and the > 0 test is true; llyNone becomes GONE and recyclerView VISIBLE. An
            // empty or null list gives the reverse.
            if (viewModelDynamicItemsGet != null) {
                // read viewModel.dynamicItems.value.size()
                viewModelDynamicItemsIntegerZeroInt0 = viewModelDynamicItemsGet.size();
            }


            // read viewModel.dynamicItems.value.size() == 0
            viewModelDynamicItemsIntegerZero1 = (viewModelDynamicItemsIntegerZeroInt0) == (0);
            // read viewModel.dynamicItems.value.size() > 0
            viewModelDynamicItemsIntegerZero2 = (viewModelDynamicItemsIntegerZeroInt0) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDynamicItemsIntegerZero1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDynamicItemsIntegerZero2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.dynamicItems.value.size() == 0 ? View.VISIBLE : View.GONE
                viewModelDynamicItemsIntegerZeroViewVISIBLEViewGONE = ((viewModelDynamicItemsIntegerZero1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.dynamicItems.value.size() > 0 ? View.VISIBLE : View.GONE
                viewModelDynamicItemsIntegerZeroViewVISIBLEViewGONE1 = ((viewModelDynamicItemsIntegerZero2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Both views are set on each pass from complementary tests, so exactly one of them is
        // VISIBLE. GONE also takes the hidden view out of the layout.
        if ((dirtyFlags & 0x7L) != 0) {

            this.llyNone.setVisibility(viewModelDynamicItemsIntegerZeroViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelDynamicItemsIntegerZeroViewVISIBLEViewGONE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
