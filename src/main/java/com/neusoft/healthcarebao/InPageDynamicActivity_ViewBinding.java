/*
 * Binds the views of an InPageDynamicActivity into that activity's fields and clears them again,
 * under ButterKnife's Unbinder contract. The constructor looks up each id in a source view, casts
 * it to TextView or LinearLayout and stores it directly in the matching activity field. unbind
 * nulls the same fields. The binding holds the activity in target from construction until unbind,
 * so each instance can be unbound only once.
 */
package com.neusoft.healthcarebao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class InPageDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set by the two-argument constructor and set to
   * null by unbind, which reads null as "already unbound".
   */
  private InPageDynamicActivity target;

  @UiThread
  public InPageDynamicActivity_ViewBinding(InPageDynamicActivity target) {
    // Delegates with the window's decor view as the root to search. The activity's content view
    // must already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InPageDynamicActivity_ViewBinding(InPageDynamicActivity target, View source) {
    // Kept so that unbind can later reach the same fields. source may be any view whose subtree
    // contains all the ids below.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error. A failure partway through
    // leaves the earlier fields already assigned.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text11, "field 'text11'", TextView.class);
    target.text111 = Utils.findRequiredViewAsType(source, R.id.text111, "field 'text111'", TextView.class);
    // The views come in groups of three TextViews followed by a LinearLayout: text1, text11,
    // text111, lay1. The same pattern repeats for suffixes 2 to 9 and a. Adding a group means
    // adding its lookups here and matching nulls in unbind.
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text22 = Utils.findRequiredViewAsType(source, R.id.text22, "field 'text22'", TextView.class);
    target.text222 = Utils.findRequiredViewAsType(source, R.id.text222, "field 'text222'", TextView.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text33 = Utils.findRequiredViewAsType(source, R.id.text33, "field 'text33'", TextView.class);
    target.text333 = Utils.findRequiredViewAsType(source, R.id.text333, "field 'text333'", TextView.class);
    target.lay3 = Utils.findRequiredViewAsType(source, R.id.lay3, "field 'lay3'", LinearLayout.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text44 = Utils.findRequiredViewAsType(source, R.id.text44, "field 'text44'", TextView.class);
    target.text444 = Utils.findRequiredViewAsType(source, R.id.text444, "field 'text444'", TextView.class);
    target.lay4 = Utils.findRequiredViewAsType(source, R.id.lay4, "field 'lay4'", LinearLayout.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.text55 = Utils.findRequiredViewAsType(source, R.id.text55, "field 'text55'", TextView.class);
    target.text555 = Utils.findRequiredViewAsType(source, R.id.text555, "field 'text555'", TextView.class);
    target.lay5 = Utils.findRequiredViewAsType(source, R.id.lay5, "field 'lay5'", LinearLayout.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text66 = Utils.findRequiredViewAsType(source, R.id.text66, "field 'text66'", TextView.class);
    target.text666 = Utils.findRequiredViewAsType(source, R.id.text666, "field 'text666'", TextView.class);
    target.lay6 = Utils.findRequiredViewAsType(source, R.id.lay6, "field 'lay6'", LinearLayout.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.text77 = Utils.findRequiredViewAsType(source, R.id.text77, "field 'text77'", TextView.class);
    target.text777 = Utils.findRequiredViewAsType(source, R.id.text777, "field 'text777'", TextView.class);
    target.lay7 = Utils.findRequiredViewAsType(source, R.id.lay7, "field 'lay7'", LinearLayout.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
    target.text88 = Utils.findRequiredViewAsType(source, R.id.text88, "field 'text88'", TextView.class);
    target.text888 = Utils.findRequiredViewAsType(source, R.id.text888, "field 'text888'", TextView.class);
    target.lay8 = Utils.findRequiredViewAsType(source, R.id.lay8, "field 'lay8'", LinearLayout.class);
    target.text9 = Utils.findRequiredViewAsType(source, R.id.text9, "field 'text9'", TextView.class);
    target.text99 = Utils.findRequiredViewAsType(source, R.id.text99, "field 'text99'", TextView.class);
    target.text999 = Utils.findRequiredViewAsType(source, R.id.text999, "field 'text999'", TextView.class);
    target.lay9 = Utils.findRequiredViewAsType(source, R.id.lay9, "field 'lay9'", LinearLayout.class);
    target.texta = Utils.findRequiredViewAsType(source, R.id.texta, "field 'texta'", TextView.class);
    target.textaa = Utils.findRequiredViewAsType(source, R.id.textaa, "field 'textaa'", TextView.class);
    target.textaaa = Utils.findRequiredViewAsType(source, R.id.textaaa, "field 'textaaa'", TextView.class);
    target.laya = Utils.findRequiredViewAsType(source, R.id.laya, "field 'laya'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields are still reachable.
    InPageDynamicActivity target = this.target;
    // A second call throws IllegalStateException, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer refers to its views. This list must mirror
    // the constructor's. Any field read after unbind is null.
    target.titleText = null;
    target.text1 = null;
    target.text11 = null;
    target.text111 = null;
    target.lay1 = null;
    target.text2 = null;
    target.text22 = null;
    target.text222 = null;
    target.lay2 = null;
    target.text3 = null;
    target.text33 = null;
    target.text333 = null;
    target.lay3 = null;
    target.text4 = null;
    target.text44 = null;
    target.text444 = null;
    target.lay4 = null;
    target.text5 = null;
    target.text55 = null;
    target.text555 = null;
    target.lay5 = null;
    target.text6 = null;
    target.text66 = null;
    target.text666 = null;
    target.lay6 = null;
    target.text7 = null;
    target.text77 = null;
    target.text777 = null;
    target.lay7 = null;
    target.text8 = null;
    target.text88 = null;
    target.text888 = null;
    target.lay8 = null;
    target.text9 = null;
    target.text99 = null;
    target.text999 = null;
    target.lay9 = null;
    target.texta = null;
    target.textaa = null;
    target.textaaa = null;
    target.laya = null;
  }
}
