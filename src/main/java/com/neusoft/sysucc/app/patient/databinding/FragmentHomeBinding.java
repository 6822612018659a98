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
 * Binding for the fragment_home layout: each final field is the view with the matching id, and the
 * concrete subclass supplies setViewModel and setHandler, which store the variables and schedule a
 * rebind.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivGonggao;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llyArrears;

  @NonNull
  public final RelativeLayout llyGonggao;

  @NonNull
  public final LinearLayout llyHavePatients;

  @NonNull
  public final LinearLayout llyModules;

  @NonNull
  public final LinearLayout llyNoPatients;

  @NonNull
  public final LinearLayout llyPactname;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rcvCommon;

  @NonNull
  public final RecyclerView rcvInternetHospital;

  @NonNull
  public final RecyclerView rcvJiayouba;

  @NonNull
  public final RecyclerView rcvReging;

  @NonNull
  public final RecyclerView rcvZhiduodian;

  @NonNull
  public final RelativeLayout rlyBannerParent;

  @NonNull
  public final LinearLayout rlyDefaultPatient;

  @NonNull
  public final RelativeLayout rlyFour;

  @NonNull
  public final RelativeLayout rlyJiayouba;

  @NonNull
  public final RelativeLayout rlyOne;

  @NonNull
  public final RelativeLayout rlyThree;

  @NonNull
  public final RelativeLayout rlyTwo;

  @NonNull
  public final RelativeLayout rlyZhiduodian;

  @NonNull
  public final StatusBarHeightView sbhvBar;

  @NonNull
  public final TextView tvArrears;

  @NonNull
  public final TextView tvBindCard;

  @NonNull
  public final VerticalTextview tvGonggao;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPatientChange;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvSubTitleFour;

  @NonNull
  public final TextView tvSubTitleOne;

  @NonNull
  public final TextView tvSubTitleThree;

  @NonNull
  public final TextView tvSubTitleTwo;

  @NonNull
  public final TextView tvTitleFour;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleThree;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final TextView tvUserHelp;

  @NonNull
  public final AutoHeightViewPager vpModules;

  /**
   * Bindable so that expressions in the layout that read viewModel are re-evaluated when
   * setViewModel replaces it; null is allowed and leaves those expressions on their default
   * values.
   */
  @Bindable
  protected HomeViewModel viewModel;

  /**
   * Click callbacks wired from the layout; while this is null, bound click listeners have nothing
   * to call.
   */
  @Bindable
  protected HomeFragment.ClickHandler handler;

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
      TextView tvTitleThree, TextView tvTitleTwo, TextView tvUserHelp, AutoHeightViewPager vpModules) {
    // _localFieldCount tells the base class how many observable fields in the layout it must
    // track, so it has to stay equal to the number of observables the concrete subclass listens
    // to.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivFour = ivFour;
    this.ivGonggao = ivGonggao;
    this.ivOne = ivOne;
    this.ivQrcode = ivQrcode;
    this.ivScan = ivScan;
    this.ivThree = ivThree;
    this.ivTopBg = ivTopBg;
    this.ivTwo = ivTwo;
    this.llyArrears = llyArrears;
    this.llyGonggao = llyGonggao;
    this.llyHavePatients = llyHavePatients;
    this.llyModules = llyModules;
    this.llyNoPatients = llyNoPatients;
    this.llyPactname = llyPactname;
    this.nestedScrollview = nestedScrollview;
    this.rcvCommon = rcvCommon;
    this.rcvInternetHospital = rcvInternetHospital;
    this.rcvJiayouba = rcvJiayouba;
    this.rcvReging = rcvReging;
    this.rcvZhiduodian = rcvZhiduodian;
    this.rlyBannerParent = rlyBannerParent;
    this.rlyDefaultPatient = rlyDefaultPatient;
    this.rlyFour = rlyFour;
    this.rlyJiayouba = rlyJiayouba;
    this.rlyOne = rlyOne;
    this.rlyThree = rlyThree;
    this.rlyTwo = rlyTwo;
    this.rlyZhiduodian = rlyZhiduodian;
    this.sbhvBar = sbhvBar;
    this.tvArrears = tvArrears;
    this.tvBindCard = tvBindCard;
    this.tvGonggao = tvGonggao;
    this.tvName = tvName;
    this.tvPatientChange = tvPatientChange;
    this.tvPayType = tvPayType;
    this.tvSubTitleFour = tvSubTitleFour;
    this.tvSubTitleOne = tvSubTitleOne;
    this.tvSubTitleThree = tvSubTitleThree;
    this.tvSubTitleTwo = tvSubTitleTwo;
    this.tvTitleFour = tvTitleFour;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleThree = tvTitleThree;
    this.tvTitleTwo = tvTitleTwo;
    this.tvUserHelp = tvUserHelp;
    this.vpModules = vpModules;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Must be called before the first pending-binding pass for the layout to show view model data;
   * calling it again swaps the source and triggers a rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeFragment.ClickHandler getHandler() {
    return handler;
  }

  public abstract void setHandler(@Nullable HomeFragment.ClickHandler handler);

  /**
   * Inflates with no parent, so the root view's layout params from the XML are not applied until
   * the caller attaches it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the container with attachToRoot false from a fragment's onCreateView, so layout params
   * are resolved against the container while the fragment manager does the attaching.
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
    // Inflates fragment_home and builds the binding in one step; if the layout's root is not a
    // data-binding layout, the cast to FragmentHomeBinding will not hold.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.neusoft.sysucc.app.patient.R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so root layout params
    // are dropped.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.neusoft.sysucc.app.patient.R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_home; binding a view from another layout
   * fails, because the views are looked up by the layout id below.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is handed to binding adapters that need an instance; null means only
    // static adapters can be used.
    return (FragmentHomeBinding)bind(component, view, com.neusoft.sysucc.app.patient.R.layout.fragment_home);
  }
}
