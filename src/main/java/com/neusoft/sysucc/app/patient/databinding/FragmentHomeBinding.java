/*
 * Gives typed access to the views of the fragment_home layout and to two bindable variables, a
 * HomeViewModel and a HomeFragment.ClickHandler. Callers get an instance only through the static
 * inflate or bind methods, which pass the layout id to ViewDataBinding. The concrete subclass that
 * comes back receives every view through the constructor and keeps each one in a final field. The
 * getters read the protected variable fields, while the matching setters are abstract, so how a
 * new value reaches the views is decided in the subclass.
 */
package com.neusoft.sysucc.app.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.neusoft.sysucc.app.patient.fragment.HomeFragment;
import com.neusoft.sysucc.app.patient.view.AutoHeightViewPager;
import com.neusoft.sysucc.app.patient.view.StatusBarHeightView;
import com.neusoft.sysucc.app.patient.view.VerticalTextview;
import com.neusoft.sysucc.app.patient.viewmodel.HomeViewModel;
import com.youth.banner.Banner;

/**
 * Each view field is final and assigned once in the constructor, so these references stay fixed
 * for the life of the binding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivTopMenuFourth;

  @NonNull
  public final ImageView ivGonggao;

  @NonNull
  public final ImageView ivTopMenuFirst;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTopMenuThird;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopMenuSecond;

  @NonNull
  public final LinearLayout llyBlackFlag;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final LinearLayout patientLayout;

  @NonNull
  public final LinearLayout llyModules;

  @NonNull
  public final LinearLayout noPatientLayout;

  @NonNull
  public final LinearLayout llyPactname;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvCommonMenu;

  @NonNull
  public final RecyclerView rvNetMenu;

  @NonNull
  public final RecyclerView rvCheerMenu;

  @NonNull
  public final RecyclerView rvReging;

  @NonNull
  public final RecyclerView rvKnowMenu;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout rlyDefaultPatient;

  @NonNull
  public final RelativeLayout rlyFour;

  @NonNull
  public final RelativeLayout cheerMenuTitle;

  @NonNull
  public final RelativeLayout rlyOne;

  @NonNull
  public final RelativeLayout rlyThree;

  @NonNull
  public final RelativeLayout rlyTwo;

  @NonNull
  public final RelativeLayout knowMenuTitle;

  @NonNull
  public final StatusBarHeightView sbhvBar;

  @NonNull
  public final TextView tvArrears;

  @NonNull
  public final TextView tvBindCard;

  @NonNull
  public final VerticalTextview noticeTextView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPatientChange;

  @NonNull
  public final TextView tvPatientPact;

  @NonNull
  public final TextView tvTopMenuNotesFourth;

  @NonNull
  public final TextView tvTopMenuNotesFirst;

  @NonNull
  public final TextView tvTopMenuNotesThird;

  @NonNull
  public final TextView tvTopMenuNotesSecond;

  @NonNull
  public final TextView tvTopMenuNameFourth;

  @NonNull
  public final TextView tvTopMenuNameFirst;

  @NonNull
  public final TextView tvTopMenuNameThird;

  @NonNull
  public final TextView tvTopMenuNameSecond;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final AutoHeightViewPager menuPager;

  /**
   * The bar over the header; HomeFragment fades its background in while the page scrolls.
   */
  @NonNull
  public final LinearLayout titleBar;

  @Bindable
  protected HomeViewModel mViewModel;

  @Bindable
  protected HomeFragment.ClickHandler mHandler;

  /**
   * Parameters are positional, and several have names that differ from the fields they fill:
   * ivFour becomes ivTopMenuFourth and tvUserHelp becomes tvViewMore. A subclass must pass the
   * views in exactly this order. Two views of the same type swapped in the call would still
   * compile and end up in the wrong fields.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivFour, ImageView ivGonggao, ImageView ivOne, ImageView ivQrcode,
      ImageView ivScan, ImageView ivThree, ImageView ivTopBg, ImageView ivTwo,
      LinearLayout llyArrears, RelativeLayout llyGonggao, LinearLayout llyHavePatients,
      LinearLayout llyModules, LinearLayout llyNoPatients, LinearLayout llyPactname,
      NestedScrollView nestedScrollview, RecyclerView rcvCommon, RecyclerView rcvInternetHospital,
      RecyclerView rcvJiayouba, RecyclerView rcvReging, RecyclerView rcvZhiduodian,
      RelativeLayout rlyBannerParent, LinearLayout rlyDefaultPatient, RelativeLayout rlyFour,
      RelativeLayout rlyJiayouba, RelativeLayout rlyOne, RelativeLayout rlyThree,
      RelativeLayout rlyTwo, RelativeLayout rlyZhiduodian, StatusBarHeightView sbhvBar,
      TextView tvArrears, TextView tvBindCard, VerticalTextview tvGonggao, TextView tvName,
      TextView tvPatientChange, TextView tvPayType, TextView tvSubTitleFour, TextView tvSubTitleOne,
      TextView tvSubTitleThree, TextView tvSubTitleTwo, TextView tvTitleFour, TextView tvTitleOne,
      TextView tvTitleThree, TextView tvTitleTwo, TextView tvUserHelp, AutoHeightViewPager vpModules,
      LinearLayout titleBar) {
    // The base class is initialised first. _localFieldCount is passed to ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivTopMenuFourth = ivFour;
    this.ivGonggao = ivGonggao;
    this.ivTopMenuFirst = ivOne;
    this.ivQrcode = ivQrcode;
    this.ivScan = ivScan;
    this.ivTopMenuThird = ivThree;
    this.ivTopBg = ivTopBg;
    this.ivTopMenuSecond = ivTwo;
    // From here on, parameter names and field names often differ, for example llyGonggao becomes
    // noticeLayout and rlyBannerParent becomes headerLayout. This assignment list is the one place
    // that pairs them.
    this.llyBlackFlag = llyArrears;
    this.noticeLayout = llyGonggao;
    this.patientLayout = llyHavePatients;
    this.llyModules = llyModules;
    this.noPatientLayout = llyNoPatients;
    this.llyPactname = llyPactname;
    this.scrollView = nestedScrollview;
    this.rvCommonMenu = rcvCommon;
    this.rvNetMenu = rcvInternetHospital;
    this.rvCheerMenu = rcvJiayouba;
    this.rvReging = rcvReging;
    this.rvKnowMenu = rcvZhiduodian;
    this.headerLayout = rlyBannerParent;
    this.rlyDefaultPatient = rlyDefaultPatient;
    this.rlyFour = rlyFour;
    this.cheerMenuTitle = rlyJiayouba;
    this.rlyOne = rlyOne;
    this.rlyThree = rlyThree;
    this.rlyTwo = rlyTwo;
    this.knowMenuTitle = rlyZhiduodian;
    this.sbhvBar = sbhvBar;
    this.tvArrears = tvArrears;
    this.tvBindCard = tvBindCard;
    this.noticeTextView = tvGonggao;
    this.tvName = tvName;
    this.tvPatientChange = tvPatientChange;
    // tvPayType is stored as tvPatientPact. The tvSubTitle and tvTitle parameters below become the
    // Notes and Name text views of the four top menu items.
    this.tvPatientPact = tvPayType;
    this.tvTopMenuNotesFourth = tvSubTitleFour;
    this.tvTopMenuNotesFirst = tvSubTitleOne;
    this.tvTopMenuNotesThird = tvSubTitleThree;
    this.tvTopMenuNotesSecond = tvSubTitleTwo;
    this.tvTopMenuNameFourth = tvTitleFour;
    this.tvTopMenuNameFirst = tvTitleOne;
    this.tvTopMenuNameThird = tvTitleThree;
    this.tvTopMenuNameSecond = tvTitleTwo;
    this.tvViewMore = tvUserHelp;
    this.menuPager = vpModules;
    this.titleBar = titleBar;
  }

  /**
   * Returns the stored field with no default, so callers must handle null before reading from it.
   */
  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so storing the value and refreshing the views both happen in the subclass.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeFragment.ClickHandler getHandler() {
    return mHandler;
  }

  /**
   * Abstract like setViewModel; getHandler returns whatever the subclass has stored in mHandler.
   */
  public abstract void setHandler(@Nullable HomeFragment.ClickHandler handler);

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has set one. It
   * delegates through the component overload and inflates with no parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root. With false, root only supplies
   * layout params for it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here: inflateInternal inflates fragment_home and returns the binding
    // built for it, typed as FragmentHomeBinding.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.neusoft.sysucc.app.patient.R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no container layout
    // params until it is added to a parent.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.neusoft.sysucc.app.patient.R.layout.fragment_home, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one, using the default component.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a fragment_home layout, since the layout id passed
    // here names that layout.
    return (FragmentHomeBinding)bind(component, view, com.neusoft.sysucc.app.patient.R.layout.fragment_home);
  }
}
