/*
 * Turns an inflated layout into its binding object. getDataBinder looks the layout resource id up
 * in INTERNAL_LAYOUT_ID_LOOKUP to get a small internal number, checks the root view's tag against
 * the one string that layout must carry, and only then constructs the matching BindingImpl.
 * getLayoutId works the other way, from a tag string to the layout resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a BR id back into a variable name through
 * InnerBrLookup. The internal constants, the lookup entries, the switch cases and the tag table
 * must all list the same 30 layouts with matching numbers and tags.
 */
package com.neusoft.sysucc.app.patient;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.neusoft.sysucc.app.patient.databinding.ActivityAboutBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityAppVersionBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityBaseWebBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityBindWxBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityChatHistoryBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityCloudImageSwitcherBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityGuideBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityLoginBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityMainBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityModifyPwdBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityNoticeWebViewBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityScanBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivityShareAppBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivitySignInBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ActivitySplashBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.FragmentDynamicBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.FragmentHomeBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.FragmentInfoBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.FragmentMenuBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.FragmentMineBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.FragmentPhotoBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ItemAppVersionBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ItemCenterMenuBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ItemDynamicBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ItemHomeComNewBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ItemHomeCommonBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ItemHomeMenuBindingImpl;
import com.neusoft.sysucc.app.patient.databinding.ItemHomeRegingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's 30 data-binding layouts to their BindingImpl classes. A layout's root view is
 * tagged "layout/&lt;name&gt;_0"; getDataBinder checks that tag before building the binding, and
 * getLayoutId maps the tag back to the layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 must
   * stay free to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAPPVERSION = 2;

  private static final int LAYOUT_ACTIVITYBASEWEB = 3;

  private static final int LAYOUT_ACTIVITYBINDWX = 4;

  private static final int LAYOUT_ACTIVITYCHATHISTORY = 5;

  private static final int LAYOUT_ACTIVITYCLOUDCHAT = 6;

  private static final int LAYOUT_ACTIVITYCLOUDIMAGESWITCHER = 7;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 8;

  private static final int LAYOUT_ACTIVITYGUIDE = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 12;

  private static final int LAYOUT_ACTIVITYNOTICEWEBVIEW = 13;

  private static final int LAYOUT_ACTIVITYSCAN = 14;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 15;

  private static final int LAYOUT_ACTIVITYSIGNIN = 16;

  private static final int LAYOUT_ACTIVITYSPLASH = 17;

  private static final int LAYOUT_FRAGMENTDYNAMIC = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_FRAGMENTINFO = 20;

  private static final int LAYOUT_FRAGMENTMENU = 21;

  private static final int LAYOUT_FRAGMENTMINE = 22;

  private static final int LAYOUT_FRAGMENTPHOTO = 23;

  private static final int LAYOUT_ITEMAPPVERSION = 24;

  private static final int LAYOUT_ITEMCENTERMENU = 25;

  private static final int LAYOUT_ITEMDYNAMIC = 26;

  private static final int LAYOUT_ITEMHOMECOMNEW = 27;

  private static final int LAYOUT_ITEMHOMECOMMON = 28;

  private static final int LAYOUT_ITEMHOMEMENU = 29;

  /**
   * The last number, 30, equals the entry count given as capacity to both lookup tables; capacity
   * is only a size hint, so more entries still fit.
   */
  private static final int LAYOUT_ITEMHOMEREGING = 30;

  /**
   * Keyed by R.layout resource id, with the internal numbers above as values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Filled once at class load, before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_app_version, LAYOUT_ACTIVITYAPPVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_base_web, LAYOUT_ACTIVITYBASEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_bind_wx, LAYOUT_ACTIVITYBINDWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_chat_history, LAYOUT_ACTIVITYCHATHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_cloud_chat, LAYOUT_ACTIVITYCLOUDCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_cloud_image_switcher, LAYOUT_ACTIVITYCLOUDIMAGESWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_notice_web_view, LAYOUT_ACTIVITYNOTICEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.fragment_dynamic, LAYOUT_FRAGMENTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.item_app_version, LAYOUT_ITEMAPPVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.item_center_menu, LAYOUT_ITEMCENTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.item_dynamic, LAYOUT_ITEMDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.item_home_com_new, LAYOUT_ITEMHOMECOMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.item_home_common, LAYOUT_ITEMHOMECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.item_home_menu, LAYOUT_ITEMHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.neusoft.sysucc.app.patient.R.layout.item_home_reging, LAYOUT_ITEMHOMEREGING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login gives 10, and a resource id that is not listed gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result skips the tag check and goes straight to the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag means the root was not inflated with a binding tag; throwing here stops
        // before any BindingImpl is built.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Number 1, activity_about: equals on the literal is case-sensitive and needs the whole
        // string, so a prefix or other suffix fails.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a root view paired with the wrong
          // layout id shows what it actually carried.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // Number 2, activity_app_version: a root carrying any other tag throws below instead of
        // falling through to another case.
        case  LAYOUT_ACTIVITYAPPVERSION: {
          if ("layout/activity_app_version_0".equals(tag)) {
            return new ActivityAppVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_version is invalid. Received: " + tag);
        }
        // Number 3, activity_base_web: ActivityBaseWebBindingImpl is built only when its own tag
        // is present.
        case  LAYOUT_ACTIVITYBASEWEB: {
          if ("layout/activity_base_web_0".equals(tag)) {
            return new ActivityBaseWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_web is invalid. Received: " + tag);
        }
        // Number 4, activity_bind_wx: every case ends in a return or a throw, so no case falls
        // into the next.
        case  LAYOUT_ACTIVITYBINDWX: {
          if ("layout/activity_bind_wx_0".equals(tag)) {
            return new ActivityBindWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_wx is invalid. Received: " + tag);
        }
        // Number 5, activity_chat_history: the tag is compared with equals as an Object, so a tag
        // that is not a String also fails.
        case  LAYOUT_ACTIVITYCHATHISTORY: {
          if ("layout/activity_chat_history_0".equals(tag)) {
            return new ActivityChatHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_history is invalid. Received: " + tag);
        }
        // Number 6, activity_cloud_chat, checked the same way against its "_0" tag.
        case  LAYOUT_ACTIVITYCLOUDCHAT: {
          if ("layout/activity_cloud_chat_0".equals(tag)) {
            return new ActivityCloudChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_chat is invalid. Received: " + tag);
        }
        // Number 7, activity_cloud_image_switcher: its tag here and its key in InnerLayoutIdLookup
        // must stay identical, or getLayoutId and this check disagree.
        case  LAYOUT_ACTIVITYCLOUDIMAGESWITCHER: {
          if ("layout/activity_cloud_image_switcher_0".equals(tag)) {
            return new ActivityCloudImageSwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_image_switcher is invalid. Received: " + tag);
        }
        // Number 8, activity_forget_pwd.
        case  LAYOUT_ACTIVITYFORGETPWD: {
          if ("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        // Number 9, activity_guide.
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        // Number 10, activity_login, the layout used in the lookup example above.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Number 11, activity_main.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Number 12, activity_modify_pwd.
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        // Number 13, activity_notice_web_view.
        case  LAYOUT_ACTIVITYNOTICEWEBVIEW: {
          if ("layout/activity_notice_web_view_0".equals(tag)) {
            return new ActivityNoticeWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_web_view is invalid. Received: " + tag);
        }
        // Number 14, activity_scan.
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        // Number 15, activity_share_app.
        case  LAYOUT_ACTIVITYSHAREAPP: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        // Number 16, activity_sign_in.
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        // Number 17, activity_splash, the last of the activity layouts.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Number 18, fragment_dynamic, the first of the fragment layouts, which are matched
        // exactly like the activities.
        case  LAYOUT_FRAGMENTDYNAMIC: {
          if ("layout/fragment_dynamic_0".equals(tag)) {
            return new FragmentDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
        }
        // Number 19, fragment_home.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Number 20, fragment_info.
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        // Number 21, fragment_menu.
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        // Number 22, fragment_mine.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // Number 23, fragment_photo, the last fragment layout.
        case  LAYOUT_FRAGMENTPHOTO: {
          if ("layout/fragment_photo_0".equals(tag)) {
            return new FragmentPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
        // Number 24, item_app_version, the first of the list-item layouts; each inflated row goes
        // through the same tag check.
        case  LAYOUT_ITEMAPPVERSION: {
          if ("layout/item_app_version_0".equals(tag)) {
            return new ItemAppVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_version is invalid. Received: " + tag);
        }
        // Number 25, item_center_menu.
        case  LAYOUT_ITEMCENTERMENU: {
          if ("layout/item_center_menu_0".equals(tag)) {
            return new ItemCenterMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_center_menu is invalid. Received: " + tag);
        }
        // Number 26, item_dynamic.
        case  LAYOUT_ITEMDYNAMIC: {
          if ("layout/item_dynamic_0".equals(tag)) {
            return new ItemDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic is invalid. Received: " + tag);
        }
        // Number 27, item_home_com_new; its tag differs from item_home_common's only in the
        // middle, so the full-string match keeps them apart.
        case  LAYOUT_ITEMHOMECOMNEW: {
          if ("layout/item_home_com_new_0".equals(tag)) {
            return new ItemHomeComNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_com_new is invalid. Received: " + tag);
        }
        // Number 28, item_home_common.
        case  LAYOUT_ITEMHOMECOMMON: {
          if ("layout/item_home_common_0".equals(tag)) {
            return new ItemHomeCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_common is invalid. Received: " + tag);
        }
        // Number 29, item_home_menu.
        case  LAYOUT_ITEMHOMEMENU: {
          if ("layout/item_home_menu_0".equals(tag)) {
            return new ItemHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
        }
        // Number 30, item_home_reging, the highest internal number.
        case  LAYOUT_ITEMHOMEREGING: {
          if ("layout/item_home_reging_0".equals(tag)) {
            return new ItemHomeRegingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_reging is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table; a listed id either returns a
    // binding or throws.
    return null;
  }

  /**
   * Only merge layouts bind several root views; none of the app's layouts is one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_login_0" gives R.layout.activity_login, and any string not in
    // the table gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 3 gives "model" even when the variable is homeMenuModel, and an id not in the
    // table, such as 6, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other mapper is listed, so only these 30 layouts are resolved through this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Keeping the table in a nested class defers filling it until convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Several variable names share an id (see BR); the first name of each id is reported.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids 0 to 5 each get one name here, matching the six slots given as capacity.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.eventListener, "eventListener");
      sKeys.put(BR.centerMenuModel, "centerMenuModel");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.versionModel, "versionModel");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Same lazy holder: the tag table is built on the first getLayoutId call, not when the outer
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Keys are the exact strings getDataBinder compares against, each mapped back to its
      // R.layout id.
      sKeys.put("layout/activity_about_0", com.neusoft.sysucc.app.patient.R.layout.activity_about);
      sKeys.put("layout/activity_app_version_0", com.neusoft.sysucc.app.patient.R.layout.activity_app_version);
      sKeys.put("layout/activity_base_web_0", com.neusoft.sysucc.app.patient.R.layout.activity_base_web);
      sKeys.put("layout/activity_bind_wx_0", com.neusoft.sysucc.app.patient.R.layout.activity_bind_wx);
      sKeys.put("layout/activity_chat_history_0", com.neusoft.sysucc.app.patient.R.layout.activity_chat_history);
      sKeys.put("layout/activity_cloud_chat_0", com.neusoft.sysucc.app.patient.R.layout.activity_cloud_chat);
      sKeys.put("layout/activity_cloud_image_switcher_0", com.neusoft.sysucc.app.patient.R.layout.activity_cloud_image_switcher);
      sKeys.put("layout/activity_forget_pwd_0", com.neusoft.sysucc.app.patient.R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_guide_0", com.neusoft.sysucc.app.patient.R.layout.activity_guide);
      sKeys.put("layout/activity_login_0", com.neusoft.sysucc.app.patient.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.neusoft.sysucc.app.patient.R.layout.activity_main);
      sKeys.put("layout/activity_modify_pwd_0", com.neusoft.sysucc.app.patient.R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_notice_web_view_0", com.neusoft.sysucc.app.patient.R.layout.activity_notice_web_view);
      sKeys.put("layout/activity_scan_0", com.neusoft.sysucc.app.patient.R.layout.activity_scan);
      sKeys.put("layout/activity_share_app_0", com.neusoft.sysucc.app.patient.R.layout.activity_share_app);
      sKeys.put("layout/activity_sign_in_0", com.neusoft.sysucc.app.patient.R.layout.activity_sign_in);
      sKeys.put("layout/activity_splash_0", com.neusoft.sysucc.app.patient.R.layout.activity_splash);
      sKeys.put("layout/fragment_dynamic_0", com.neusoft.sysucc.app.patient.R.layout.fragment_dynamic);
      sKeys.put("layout/fragment_home_0", com.neusoft.sysucc.app.patient.R.layout.fragment_home);
      sKeys.put("layout/fragment_info_0", com.neusoft.sysucc.app.patient.R.layout.fragment_info);
      sKeys.put("layout/fragment_menu_0", com.neusoft.sysucc.app.patient.R.layout.fragment_menu);
      sKeys.put("layout/fragment_mine_0", com.neusoft.sysucc.app.patient.R.layout.fragment_mine);
      sKeys.put("layout/fragment_photo_0", com.neusoft.sysucc.app.patient.R.layout.fragment_photo);
      sKeys.put("layout/item_app_version_0", com.neusoft.sysucc.app.patient.R.layout.item_app_version);
      sKeys.put("layout/item_center_menu_0", com.neusoft.sysucc.app.patient.R.layout.item_center_menu);
      sKeys.put("layout/item_dynamic_0", com.neusoft.sysucc.app.patient.R.layout.item_dynamic);
      sKeys.put("layout/item_home_com_new_0", com.neusoft.sysucc.app.patient.R.layout.item_home_com_new);
      sKeys.put("layout/item_home_common_0", com.neusoft.sysucc.app.patient.R.layout.item_home_common);
      sKeys.put("layout/item_home_menu_0", com.neusoft.sysucc.app.patient.R.layout.item_home_menu);
      sKeys.put("layout/item_home_reging_0", com.neusoft.sysucc.app.patient.R.layout.item_home_reging);
    }
  }
}
