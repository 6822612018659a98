/*
 * ButterKnife binding for DrugFrequeItemTimeActivity, constructed through ButterKnife.bind(this)
 * in its onCreate. It finds every @BindView view in a view tree and assigns it to the matching
 * field of the activity. unbind reverses this by nulling the same fields. Only views are assigned
 * here; click and wheel listeners are attached later by the activity's initView.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.neusoft.sysucc.app.patient.R;

public class DrugFrequeItemTimeActivity_ViewBinding implements Unbinder {
  private DrugFrequeItemTimeActivity target;

  @UiThread
  public DrugFrequeItemTimeActivity_ViewBinding(DrugFrequeItemTimeActivity target) {
    // The one-argument form searches the window's decor view, so it has to run after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugFrequeItemTimeActivity_ViewBinding(DrugFrequeItemTimeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name goes into that error message. So the layout must contain all 18 ids with
    // matching view types.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.ivSeven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'ivSeven'", ImageView.class);
    target.llySeven = Utils.findRequiredViewAsType(source, R.id.lly_seven, "field 'llySeven'", LinearLayout.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.llyOne = Utils.findRequiredViewAsType(source, R.id.lly_one, "field 'llyOne'", LinearLayout.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.llyTwo = Utils.findRequiredViewAsType(source, R.id.lly_two, "field 'llyTwo'", LinearLayout.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.llyThree = Utils.findRequiredViewAsType(source, R.id.lly_three, "field 'llyThree'", LinearLayout.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.llyFour = Utils.findRequiredViewAsType(source, R.id.lly_four, "field 'llyFour'", LinearLayout.class);
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    target.llyFive = Utils.findRequiredViewAsType(source, R.id.lly_five, "field 'llyFive'", LinearLayout.class);
    target.ivSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'ivSix'", ImageView.class);
    target.llySix = Utils.findRequiredViewAsType(source, R.id.lly_six, "field 'llySix'", LinearLayout.class);
    target.wheelviewHour = Utils.findRequiredViewAsType(source, R.id.wheelview_hour, "field 'wheelviewHour'", WheelView.class);
    target.wheelviewMinute = Utils.findRequiredViewAsType(source, R.id.wheelview_minute, "field 'wheelviewMinute'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared before the fields are nulled, so a second unbind call hits
    // the null check and throws "Bindings already cleared."
    DrugFrequeItemTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code touching them after unbind
    // would fail with a NullPointerException.
    target.back = null;
    target.save = null;
    target.ivSeven = null;
    target.llySeven = null;
    target.ivOne = null;
    target.llyOne = null;
    target.ivTwo = null;
    target.llyTwo = null;
    target.ivThree = null;
    target.llyThree = null;
    target.ivFour = null;
    target.llyFour = null;
    target.ivFive = null;
    target.llyFive = null;
    target.ivSix = null;
    target.llySix = null;
    target.wheelviewHour = null;
    target.wheelviewMinute = null;
  }
}
