/*
 * Binds the home screen layout to a HomeViewModel and a HomeFragment.ClickHandler. The constructor
 * finds views by slot, clears their tags, creates four SourceClickListener callbacks and marks a
 * full rebind. Setters and the observed home LiveData only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under a lock and updates only the view
 * groups those bits cover: tab backgrounds and indicators, patient layouts and texts, and click
 * listeners. Clicks on the four menu rows come back through onItemClick, while the other clickable
 * views get small listener classes that each forward to one handler method.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.fragment.HomeFragment;
import com.neusoft.sysucc.app.patient.listener.SourceClickListener;
import com.neusoft.sysucc.app.patient.model.HomeUIModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.view.AutoHeightViewPager;
import com.neusoft.sysucc.app.patient.view.StatusBarHeightView;
import com.neusoft.sysucc.app.patient.view.VerticalTextview;
import com.neusoft.sysucc.app.patient.viewmodel.HomeViewModel;
import com.youth.banner.Banner;

/**
 * Implementing SourceClickListener.ItemClickListener lets the four menu rows share one callback
 * target, told apart by the source id each SourceClickListener was built with.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements SourceClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * These listener wrappers are created lazily in executeBindings and kept here, so a new
     * handler is set into the same object instead of a new one being allocated on each pass.
     */
    private OnScanClickListenerImpl mHandlerOnScanClick;
    private OnViewMoreClickListenerImpl mHandlerOnViewMoreClick;
    private OnMiddleTabClickListenerImpl mHandlerOnMiddleTabClick;
    private OnRightTabClickListenerImpl mHandlerOnRightTabClick;
    private OnAddPatientClickListenerImpl mHandlerOnAddPatientClick;
    private OnChangePatientClickListenerImpl mHandlerOnChangePatientClick;
    private OnLeftTabClickListenerImpl mHandlerOnLeftTabClick;
    /**
     * Slots 5, 7 and 9 are the left, middle and right tab containers, and 6, 8 and 10 are the
     * matching indicator views whose visibility follows the selected tab.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View mboundView10;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;
    /**
     * Fixed callbacks for the four menu rows. They don't capture the handler, so they are attached
     * only on a full rebind and read mHandler at click time through onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;

    static {
        sViewsWithIds.put(R.id.nested_scrollview, 19);
        sViewsWithIds.put(R.id.rly_banner_parent, 20);
        sViewsWithIds.put(R.id.iv_top_bg, 21);
        sViewsWithIds.put(R.id.banner, 22);
        sViewsWithIds.put(R.id.lly_gonggao, 23);
        sViewsWithIds.put(R.id.iv_gonggao, 24);
        sViewsWithIds.put(R.id.tv_gonggao, 25);
        sViewsWithIds.put(R.id.rcv_reging, 26);
        sViewsWithIds.put(R.id.rcv_common, 27);
        sViewsWithIds.put(R.id.iv_one, 28);
        sViewsWithIds.put(R.id.tv_title_one, 29);
        sViewsWithIds.put(R.id.tv_sub_title_one, 30);
        sViewsWithIds.put(R.id.iv_two, 31);
        sViewsWithIds.put(R.id.tv_title_two, 32);
        sViewsWithIds.put(R.id.tv_sub_title_two, 33);
        sViewsWithIds.put(R.id.iv_three, 34);
        sViewsWithIds.put(R.id.tv_title_three, 35);
        sViewsWithIds.put(R.id.tv_sub_title_three, 36);
        sViewsWithIds.put(R.id.iv_four, 37);
        sViewsWithIds.put(R.id.tv_title_four, 38);
        sViewsWithIds.put(R.id.tv_sub_title_four, 39);
        sViewsWithIds.put(R.id.rcv_internet_hospital, 40);
        sViewsWithIds.put(R.id.lly_modules, 41);
        sViewsWithIds.put(R.id.vp_modules, 42);
        sViewsWithIds.put(R.id.rly_jiayouba, 43);
        sViewsWithIds.put(R.id.rcv_jiayouba, 44);
        sViewsWithIds.put(R.id.rly_zhiduodian, 45);
        sViewsWithIds.put(R.id.rcv_zhiduodian, 46);
        sViewsWithIds.put(R.id.rly_default_patient, 47);
        sViewsWithIds.put(R.id.iv_qrcode, 48);
        sViewsWithIds.put(R.id.lly_pactname, 49);
        sViewsWithIds.put(R.id.tv_arrears, 50);
        sViewsWithIds.put(R.id.tv_bind_card, 51);
        sViewsWithIds.put(R.id.sbhv_bar, 52);
        sViewsWithIds.put(R.id.title_bar, 53);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 54 must equal the highest slot in sViewsWithIds plus one, because mapBindings fills
        // an array of exactly that size. Adding a view at slot 54 without raising this number
        // would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; this class uses only slot 0, for the home
        // LiveData. The position of each argument decides which base field receives that view, so
        // a slot number and its argument position have to change together.
        super(bindingComponent, root, 1
            , (Banner) bindings[22]
            , (ImageView) bindings[37]
            , (ImageView) bindings[24]
            , (ImageView) bindings[28]
            , (ImageView) bindings[48]
            , (ImageView) bindings[17]
            , (ImageView) bindings[34]
            , (ImageView) bindings[21]
            , (ImageView) bindings[31]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[23]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[49]
            , (NestedScrollView) bindings[19]
            , (RecyclerView) bindings[27]
            , (RecyclerView) bindings[40]
            , (RecyclerView) bindings[44]
            , (RecyclerView) bindings[26]
            , (RecyclerView) bindings[46]
            , (RelativeLayout) bindings[20]
            , (LinearLayout) bindings[47]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[43]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[45]
            , (StatusBarHeightView) bindings[52]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (VerticalTextview) bindings[25]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[39]
            , (TextView) bindings[30]
            , (TextView) bindings[36]
            , (TextView) bindings[33]
            , (TextView) bindings[38]
            , (TextView) bindings[29]
            , (TextView) bindings[35]
            , (TextView) bindings[32]
            , (TextView) bindings[18]
            , (AutoHeightViewPager) bindings[42]
            , (LinearLayout) bindings[53]
            );
        // The tags of the bound views are reset to null now that mapBindings has located them.
        this.ivScan.setTag(null);
        this.llyBlackFlag.setTag(null);
        this.patientLayout.setTag(null);
        this.noPatientLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rlyFour.setTag(null);
        this.rlyOne.setTag(null);
        this.rlyThree.setTag(null);
        this.rlyTwo.setTag(null);
        this.tvName.setTag(null);
        this.tvPatientChange.setTag(null);
        this.tvPatientPact.setTag(null);
        this.tvViewMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new SourceClickListener(this, 2);
        // Each source id from 1 to 4 maps to one menu entry, and onItemClick turns it into menu
        // index id minus one. For example, rlyThree uses id 3 and calls onMenuItemClick(2).
        mCallback1 = new SourceClickListener(this, 1);
        mCallback4 = new SourceClickListener(this, 4);
        mCallback3 = new SourceClickListener(this, 3);
        // Sets mDirtyFlags to the full-rebind bit and schedules the first pass; the 0x8-only block
        // at the end of executeBindings runs only on such full rebinds.
        invalidateAll();
    }
    /**
     * Reached through onFieldChange when the LiveData in slot 0 emits. Field id 0 means the whole
     * value changed: that sets the home-data bit and returns true so the base class schedules a
     * rebind. Any other field id is ignored and returns false.
     */
    private boolean onVmHomeModelChanged(androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.HomeUIModel> ViewModelHomeModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler handler = mHandler;


        // With no handler set, a click on any row is dropped; a source id outside 1 to 4 matches
        // no case and is dropped too.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onMenuItemClick(0);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onMenuItemClick(1);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onMenuItemClick(2);
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onMenuItemClick(3);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.neusoft.sysucc.app.patient.viewmodel.HomeViewModel viewModel = mViewModel;
        // handler
        com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler handler = mHandler;
        Drawable leftTabBackground = null;
        int noPatientVisibility = 0;
        int hasPatientVisibility = 0;
        int middleTabColor = 0;
        int blackFlagVisibility = 0;
        int rightIndicatorVisibility = 0;
        int leftIndicatorVisibility = 0;
        String patientName = null;
        Drawable rightTabBackground = null;
        int middleIndicatorVisibility = 0;
        String pactName = null;

        // Mask 0xb covers the home data, the view model and a full rebind, so any of them
        // recomputes every value derived from HomeUIModel; the handler bit on its own never enters
        // this block.
        if ((dirtyFlags & 0xbL) != 0) {
                LiveData<HomeUIModel> viewModelHome = null;
                HomeUIModel viewModelHomeValue = null;
                int index = 0;
                PatientModel defaultPatient = null;
                String blackFlag = null;

                // With no view model, or no LiveData value yet, index stays 0 and defaultPatient
                // stays null. The screen then shows the left tab selected and the no-patient
                // layout.
                if (viewModel != null) {
                    // read viewModel.home
                    viewModelHome = viewModel.getHomeUiData();
                }
                // Registering again on every pass ties slot 0 to the current view model's
                // LiveData, so after setViewModel the LiveData observed is the new view model's.
                updateLiveDataRegistration(0, viewModelHome);

                if (viewModelHome != null) {
                    // read viewModel.home.getValue()
                    viewModelHomeValue = viewModelHome.getValue();
                }

                if (viewModelHomeValue != null) {
                    index = viewModelHomeValue.getIndex();
                    defaultPatient = viewModelHomeValue.getDefaultPatient();
                }

                // Tab index 0 selects the left tab, 1 the middle and 3 the right. Any other value,
                // such as 2, selects none, so all three indicators are GONE and the left and right
                // tabs show their off drawables.
                boolean rightTabSelected = index == 3;
                boolean leftTabSelected = index == 0;
                boolean middleTabSelected = index == 1;
                boolean noDefaultPatient = defaultPatient == null;
                boolean hasDefaultPatient = defaultPatient != null;

            // These bits only record the branch taken, in the local copy. mDirtyFlags is
            // untouched, and the view updates below test only 0xb, 0xc and 0x8.
            if((dirtyFlags & 0xbL) != 0) {
                if(rightTabSelected) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(leftTabSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(middleTabSelected) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(noDefaultPatient) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(hasDefaultPatient) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                if (defaultPatient != null) {
                    patientName = defaultPatient.getPatientName();
                    blackFlag = defaultPatient.getBlackFlag();
                    pactName = defaultPatient.getPactName();
                }

                rightIndicatorVisibility = rightTabSelected ? View.VISIBLE : View.GONE;
                rightTabBackground = rightTabSelected
                        ? AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.main_right_bar_on)
                        : AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.main_right_bar_off);
                leftIndicatorVisibility = leftTabSelected ? View.VISIBLE : View.GONE;
                leftTabBackground = leftTabSelected
                        ? AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.main_left_bar_on)
                        : AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.main_left_bar_off);
                middleIndicatorVisibility = middleTabSelected ? View.VISIBLE : View.GONE;
                // The middle tab gets a color rather than a drawable: white when selected,
                // otherwise main_theme_line, wrapped as a color drawable when applied below.
                middleTabColor = getColorFromResource(mboundView7,
                        middleTabSelected ? R.color.white : R.color.main_theme_line);
                noPatientVisibility = noDefaultPatient ? View.VISIBLE : View.GONE;
                hasPatientVisibility = hasDefaultPatient ? View.VISIBLE : View.GONE;

                // Only the exact string "1" shows the black flag; a null flag, a missing patient
                // or any other value leaves llyBlackFlag GONE.
                boolean blackFlagSet = false;
                if (blackFlag != null) {
                    blackFlagSet = blackFlag.equals("1");
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(blackFlagSet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                blackFlagVisibility = blackFlagSet ? View.VISIBLE : View.GONE;
        }
        OnAddPatientClickListenerImpl handlerOnAddPatientClick = null;
        OnViewMoreClickListenerImpl handlerOnViewMoreClick = null;
        OnMiddleTabClickListenerImpl handlerOnMiddleTabClick = null;
        OnRightTabClickListenerImpl handlerOnRightTabClick = null;
        OnChangePatientClickListenerImpl handlerOnChangePatientClick = null;
        OnLeftTabClickListenerImpl handlerOnLeftTabClick = null;
        OnScanClickListenerImpl handlerOnScanClick = null;
        // Mask 0xc is the handler bit plus a full rebind. Each wrapper is made once and reused.
        // With a null handler this guard keeps every local null, so the setOnClickListener calls
        // below clear those listeners.
        if ((dirtyFlags & 0xcL) != 0 && handler != null) {
                handlerOnScanClick = (((mHandlerOnScanClick == null) ? (mHandlerOnScanClick = new OnScanClickListenerImpl()) : mHandlerOnScanClick).setValue(handler));
                handlerOnViewMoreClick = (((mHandlerOnViewMoreClick == null) ? (mHandlerOnViewMoreClick = new OnViewMoreClickListenerImpl()) : mHandlerOnViewMoreClick).setValue(handler));
                handlerOnMiddleTabClick = (((mHandlerOnMiddleTabClick == null) ? (mHandlerOnMiddleTabClick = new OnMiddleTabClickListenerImpl()) : mHandlerOnMiddleTabClick).setValue(handler));
                handlerOnRightTabClick = (((mHandlerOnRightTabClick == null) ? (mHandlerOnRightTabClick = new OnRightTabClickListenerImpl()) : mHandlerOnRightTabClick).setValue(handler));
                handlerOnAddPatientClick = (((mHandlerOnAddPatientClick == null) ? (mHandlerOnAddPatientClick = new OnAddPatientClickListenerImpl()) : mHandlerOnAddPatientClick).setValue(handler));
                handlerOnChangePatientClick = (((mHandlerOnChangePatientClick == null) ? (mHandlerOnChangePatientClick = new OnChangePatientClickListenerImpl()) : mHandlerOnChangePatientClick).setValue(handler));
                handlerOnLeftTabClick = (((mHandlerOnLeftTabClick == null) ? (mHandlerOnLeftTabClick = new OnLeftTabClickListenerImpl()) : mHandlerOnLeftTabClick).setValue(handler));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivScan.setOnClickListener(handlerOnScanClick);
            this.noPatientLayout.setOnClickListener(handlerOnAddPatientClick);
            this.mboundView5.setOnClickListener(handlerOnLeftTabClick);
            this.mboundView7.setOnClickListener(handlerOnMiddleTabClick);
            this.mboundView9.setOnClickListener(handlerOnRightTabClick);
            this.tvPatientChange.setOnClickListener(handlerOnChangePatientClick);
            this.tvViewMore.setOnClickListener(handlerOnViewMoreClick);
        }
        // patientLayout and tvPatientChange share one visibility, and noPatientLayout takes its
        // opposite, so exactly one of the two patient layouts shows. Without a default patient,
        // the name and pact texts are set to null.
        if ((dirtyFlags & 0xbL) != 0) {
            this.llyBlackFlag.setVisibility(blackFlagVisibility);
            this.patientLayout.setVisibility(hasPatientVisibility);
            this.noPatientLayout.setVisibility(noPatientVisibility);
            this.mboundView10.setVisibility(rightIndicatorVisibility);
            ViewBindingAdapter.setBackground(this.mboundView5, leftTabBackground);
            this.mboundView6.setVisibility(leftIndicatorVisibility);
            ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(middleTabColor));
            this.mboundView8.setVisibility(middleIndicatorVisibility);
            ViewBindingAdapter.setBackground(this.mboundView9, rightTabBackground);
            TextViewBindingAdapter.setText(this.tvName, patientName);
            this.tvPatientChange.setVisibility(hasPatientVisibility);
            TextViewBindingAdapter.setText(this.tvPatientPact, pactName);
        }
        // Only a full rebind reaches this block. That suffices because mCallback1 to mCallback4
        // read mHandler when clicked rather than holding a handler themselves.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rlyFour.setOnClickListener(mCallback4);
            this.rlyOne.setOnClickListener(mCallback1);
            this.rlyThree.setOnClickListener(mCallback3);
            this.rlyTwo.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the all-ones start value, so this returns true until the
        // first executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because the 0x8 bit alone passes
                // every mask that executeBindings tests (0xb, 0xc and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 5 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller that this layout has no such variable. A value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
            if (1 == variableId) {
                setHandler((com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler) variable);
            }
            else if (5 == variableId) {
                setViewModel((com.neusoft.sysucc.app.patient.viewmodel.HomeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only the handler bit is set, so the next pass rebuilds the click listeners but
            // leaves the tab and patient views as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.neusoft.sysucc.app.patient.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model bit falls under mask 0xb, so the next pass re-reads the LiveData,
            // registers slot 0 again and recomputes every derived value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the home LiveData registered in executeBindings. Any
        // other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onVmHomeModelChanged((androidx.lifecycle.MutableLiveData<com.neusoft.sysucc.app.patient.model.HomeUIModel>) object, fieldId);
        }
        return false;
    }
	// Listener Stub Implementations
    public static class OnLeftTabClickListenerImpl implements View.OnClickListener {
        /**
         * Each wrapper holds the current handler and forwards a click to one handler method: left
         * tab to onClinicTabClick, middle tab to onCheckTabClick, right tab to onInpTabClick,
         * change patient to onHealthCardClick, add patient to onCardBindClick, view more to
         * onHelpClick and scan to onScanClick.
         */
        private com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value;
        /**
         * Returning null for a null handler lets executeBindings pass the result straight to
         * setOnClickListener, which then clears the view's listener.
         */
        public OnLeftTabClickListenerImpl setValue(com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClinicTabClick(arg0);
        }
    }
    public static class OnChangePatientClickListenerImpl implements View.OnClickListener {
        private com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value;
        public OnChangePatientClickListenerImpl setValue(com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onHealthCardClick(arg0);
        }
    }
    public static class OnAddPatientClickListenerImpl implements View.OnClickListener {
        private com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value;
        public OnAddPatientClickListenerImpl setValue(com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCardBindClick(arg0);
        }
    }
    public static class OnRightTabClickListenerImpl implements View.OnClickListener {
        private com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value;
        public OnRightTabClickListenerImpl setValue(com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onInpTabClick(arg0);
        }
    }
    public static class OnMiddleTabClickListenerImpl implements View.OnClickListener {
        private com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value;
        public OnMiddleTabClickListenerImpl setValue(com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCheckTabClick(arg0);
        }
    }
    public static class OnViewMoreClickListenerImpl implements View.OnClickListener {
        private com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value;
        public OnViewMoreClickListenerImpl setValue(com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onHelpClick(arg0);
        }
    }
    public static class OnScanClickListenerImpl implements View.OnClickListener {
        private com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value;
        public OnScanClickListenerImpl setValue(com.neusoft.sysucc.app.patient.fragment.HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onScanClick(arg0);
        }
    }
    // dirty flag
    // 0x1L: viewModel.home, 0x2L: viewModel, 0x4L: handler, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
