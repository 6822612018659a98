/*
 * Binds views from an activity's layout into fields of HomePageDynamicActivity and clears them
 * again, through ButterKnife's Unbinder interface. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each view by id under that root,
 * checks its type and assigns it to the matching target field. unbind sets every one of those
 * fields to null and drops the stored target, so a binding can be released only once.
 */
package com.neusoft.healthcarebao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class HomePageDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here marks the bindings as cleared.
   */
  private HomePageDynamicActivity target;

  @UiThread
  public HomePageDynamicActivity_ViewBinding(HomePageDynamicActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageDynamicActivity_ViewBinding(HomePageDynamicActivity target, View source) {
    // Stored first so that unbind can reach the same activity later.
    this.target = target;

    // The quoted text names the field in the IllegalStateException that ButterKnife raises when
    // the id is missing under source or the view is of another class. Each lookup is independent,
    // so a failure stops the constructor with the earlier fields already assigned.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    // Views come in groups that each end with their container: groups 1 to 3 and c to f have three
    // text views before their lay field, while groups 4 to 9, a and b have two.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt11 = Utils.findRequiredViewAsType(source, R.id.txt11, "field 'txt11'", TextView.class);
    target.txt111 = Utils.findRequiredViewAsType(source, R.id.txt111, "field 'txt111'", TextView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt22 = Utils.findRequiredViewAsType(source, R.id.txt22, "field 'txt22'", TextView.class);
    target.txt222 = Utils.findRequiredViewAsType(source, R.id.txt222, "field 'txt222'", TextView.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt33 = Utils.findRequiredViewAsType(source, R.id.txt33, "field 'txt33'", TextView.class);
    target.txt333 = Utils.findRequiredViewAsType(source, R.id.txt333, "field 'txt333'", TextView.class);
    target.lay3 = Utils.findRequiredViewAsType(source, R.id.lay3, "field 'lay3'", LinearLayout.class);
    // This grid container sits between groups 3 and 4 in the lookup order; the order has no effect
    // on the result because each lookup is separate.
    target.homePageGridviewLayout = Utils.findRequiredViewAsType(source, R.id.home_page_gridview_layout, "field 'homePageGridviewLayout'", LinearLayout.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text44 = Utils.findRequiredViewAsType(source, R.id.text44, "field 'text44'", TextView.class);
    target.lay4 = Utils.findRequiredViewAsType(source, R.id.lay4, "field 'lay4'", LinearLayout.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.text55 = Utils.findRequiredViewAsType(source, R.id.text55, "field 'text55'", TextView.class);
    target.lay5 = Utils.findRequiredViewAsType(source, R.id.lay5, "field 'lay5'", LinearLayout.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text66 = Utils.findRequiredViewAsType(source, R.id.text66, "field 'text66'", TextView.class);
    target.lay6 = Utils.findRequiredViewAsType(source, R.id.lay6, "field 'lay6'", LinearLayout.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.text77 = Utils.findRequiredViewAsType(source, R.id.text77, "field 'text77'", TextView.class);
    target.lay7 = Utils.findRequiredViewAsType(source, R.id.lay7, "field 'lay7'", LinearLayout.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
    target.text88 = Utils.findRequiredViewAsType(source, R.id.text88, "field 'text88'", TextView.class);
    target.lay8 = Utils.findRequiredViewAsType(source, R.id.lay8, "field 'lay8'", LinearLayout.class);
    target.text9 = Utils.findRequiredViewAsType(source, R.id.text9, "field 'text9'", TextView.class);
    target.text99 = Utils.findRequiredViewAsType(source, R.id.text99, "field 'text99'", TextView.class);
    target.lay9 = Utils.findRequiredViewAsType(source, R.id.lay9, "field 'lay9'", LinearLayout.class);
    target.texta = Utils.findRequiredViewAsType(source, R.id.texta, "field 'texta'", TextView.class);
    target.textaa = Utils.findRequiredViewAsType(source, R.id.textaa, "field 'textaa'", TextView.class);
    target.laya = Utils.findRequiredViewAsType(source, R.id.laya, "field 'laya'", LinearLayout.class);
    target.textb = Utils.findRequiredViewAsType(source, R.id.textb, "field 'textb'", TextView.class);
    target.textbb = Utils.findRequiredViewAsType(source, R.id.textbb, "field 'textbb'", TextView.class);
    target.layb = Utils.findRequiredViewAsType(source, R.id.layb, "field 'layb'", LinearLayout.class);
    target.textc = Utils.findRequiredViewAsType(source, R.id.textc, "field 'textc'", TextView.class);
    target.textcc = Utils.findRequiredViewAsType(source, R.id.textcc, "field 'textcc'", TextView.class);
    target.textccc = Utils.findRequiredViewAsType(source, R.id.textccc, "field 'textccc'", TextView.class);
    target.layc = Utils.findRequiredViewAsType(source, R.id.layc, "field 'layc'", LinearLayout.class);
    target.textd = Utils.findRequiredViewAsType(source, R.id.textd, "field 'textd'", TextView.class);
    target.textdd = Utils.findRequiredViewAsType(source, R.id.textdd, "field 'textdd'", TextView.class);
    target.textddd = Utils.findRequiredViewAsType(source, R.id.textddd, "field 'textddd'", TextView.class);
    target.layd = Utils.findRequiredViewAsType(source, R.id.layd, "field 'layd'", LinearLayout.class);
    target.texte = Utils.findRequiredViewAsType(source, R.id.texte, "field 'texte'", TextView.class);
    target.textee = Utils.findRequiredViewAsType(source, R.id.textee, "field 'textee'", TextView.class);
    target.texteee = Utils.findRequiredViewAsType(source, R.id.texteee, "field 'texteee'", TextView.class);
    target.laye = Utils.findRequiredViewAsType(source, R.id.laye, "field 'laye'", LinearLayout.class);
    target.textf = Utils.findRequiredViewAsType(source, R.id.textf, "field 'textf'", TextView.class);
    target.textff = Utils.findRequiredViewAsType(source, R.id.textff, "field 'textff'", TextView.class);
    target.textfff = Utils.findRequiredViewAsType(source, R.id.textfff, "field 'textfff'", TextView.class);
    target.layf = Utils.findRequiredViewAsType(source, R.id.layf, "field 'layf'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass override to call this method so that these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageDynamicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which makes a double release
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, so this binding no longer refers
    // to the activity once unbind returns.
    this.target = null;

    // This list matches the constructor's assignments one for one. A field added in one place must
    // be added in the other, or its view stays referenced after unbind.
    target.rcvList = null;
    target.ivScan = null;
    target.txt1 = null;
    target.txt11 = null;
    target.txt111 = null;
    target.lay1 = null;
    target.txt2 = null;
    target.txt22 = null;
    target.txt222 = null;
    target.lay2 = null;
    target.txt3 = null;
    target.txt33 = null;
    target.txt333 = null;
    target.lay3 = null;
    target.homePageGridviewLayout = null;
    target.text4 = null;
    target.text44 = null;
    target.lay4 = null;
    target.text5 = null;
    target.text55 = null;
    target.lay5 = null;
    target.text6 = null;
    target.text66 = null;
    target.lay6 = null;
    target.text7 = null;
    target.text77 = null;
    target.lay7 = null;
    target.text8 = null;
    target.text88 = null;
    target.lay8 = null;
    target.text9 = null;
    target.text99 = null;
    target.lay9 = null;
    target.texta = null;
    target.textaa = null;
    target.laya = null;
    target.textb = null;
    target.textbb = null;
    target.layb = null;
    target.textc = null;
    target.textcc = null;
    target.textccc = null;
    target.layc = null;
    target.textd = null;
    target.textdd = null;
    target.textddd = null;
    target.layd = null;
    target.texte = null;
    target.textee = null;
    target.texteee = null;
    target.laye = null;
    target.textf = null;
    target.textff = null;
    target.textfff = null;
    target.layf = null;
  }
}
