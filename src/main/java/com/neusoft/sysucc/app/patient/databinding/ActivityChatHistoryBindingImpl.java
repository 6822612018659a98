/*
 * Concrete binding for activity_chat_history. It shows the doctor information held in the view
 * model's doctorInfoData LiveData in three text views. Setting the view model or a LiveData change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * and re-reads the LiveData value. Every flag falls under the single mask 0x7, so any change
 * refreshes all three texts together.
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
import com.neusoft.sysucc.app.patient.model.DoctorInfoModel;
import com.neusoft.sysucc.app.patient.viewmodel.ChatHistoryViewModel;

public class ActivityChatHistoryBindingImpl extends ActivityChatHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-only views take slots 4 to 6. Slots 0 to 3 hold the root and the three text views
        // found through their binding tags.
        sViewsWithIds.put(R.id.titlebar, 4);
        sViewsWithIds.put(R.id.iv_person_img, 5);
        sViewsWithIds.put(R.id.rcv_list_chat, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three bound text views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChatHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view becomes which field: 1 is the name, 2 the department, 3
        // the level.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.neusoft.sysucc.app.patient.weight.CustomTitleBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDept.setTag(null);
        this.tvDocName.setTag(null);
        this.tvLevel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and lies inside mask 0x7, so the first pass sets
                // all three texts.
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
        // 5 is the view model id, the same one passed to notifyPropertyChanged. Any other id
        // returns false.
        if (5 == variableId) {
            setViewModel((com.neusoft.sysucc.app.patient.viewmodel.ChatHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the new view model's LiveData and move the observer
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the doctor-info LiveData registered in executeBindings. Other
                // ids are ignored.
                return onChangeViewModelDoctorInfo((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.DoctorInfoModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDoctorInfo(MutableLiveData<DoctorInfoModel> viewModelDoctorInfo, int fieldId) {
        // Field id 0 means the LiveData value changed. Returning true makes the base class
        // schedule a rebind.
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
        // The flags are read and cleared together, so changes arriving during binding are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDoctorInfoRegLevel = null;
        java.lang.String viewModelDoctorInfoDoctorName = null;
        com.neusoft.sysucc.app.patient.viewmodel.ChatHistoryViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.DoctorInfoModel> viewModelDoctorInfo = null;
        com.neusoft.sysucc.app.patient.model.DoctorInfoModel viewModelDoctorInfoValue = null;
        java.lang.String viewModelDoctorInfoDeptName = null;

        // With no view model, no LiveData or a null value, all three strings stay null and the
        // text views are cleared.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.doctorInfo
                    viewModelDoctorInfo = viewModel.doctorInfoData;
                }

                // This call also runs with null, so the observer on any previously watched
                // LiveData is removed.
                updateLiveDataRegistration(0, viewModelDoctorInfo);


                if (viewModelDoctorInfo != null) {
                    // read viewModel.doctorInfo.getValue()
                    viewModelDoctorInfoValue = viewModelDoctorInfo.getValue();
                }


                if (viewModelDoctorInfoValue != null) {
                    // read viewModel.doctorInfo.getValue().regLevel
                    viewModelDoctorInfoRegLevel = viewModelDoctorInfoValue.getRegLevel();
                    // read viewModel.doctorInfo.getValue().doctorName
                    viewModelDoctorInfoDoctorName = viewModelDoctorInfoValue.getDoctorName();
                    // read viewModel.doctorInfo.getValue().deptName
                    viewModelDoctorInfoDeptName = viewModelDoctorInfoValue.getDeptName();
                }
        }
        // Same mask as above, so the three texts are always updated in one pass.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDept, viewModelDoctorInfoDeptName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocName, viewModelDoctorInfoDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, viewModelDoctorInfoRegLevel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.doctorInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
