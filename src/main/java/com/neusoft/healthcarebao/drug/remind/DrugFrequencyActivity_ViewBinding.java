/*
 * Wires the views of the DrugFrequencyActivity layout into the activity's fields and later clears
 * them. The constructor looks up each id under a root view, checks its type and assigns the field.
 * unbind nulls every field and may run only once.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class DrugFrequencyActivity_ViewBinding implements Unbinder {
  private DrugFrequencyActivity target;

  @UiThread
  public DrugFrequencyActivity_ViewBinding(DrugFrequencyActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugFrequencyActivity_ViewBinding(DrugFrequencyActivity target, View source) {
    // The target is kept so that unbind can reach the fields; unbind also uses a null here as its
    // "already cleared" marker.
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class fails here, and
    // the quoted field name appears in the error instead of a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.llyOne = Utils.findRequiredViewAsType(source, R.id.lly_one, "field 'llyOne'", LinearLayout.class);
    target.llyTwo = Utils.findRequiredViewAsType(source, R.id.lly_two, "field 'llyTwo'", LinearLayout.class);
    target.llyThree = Utils.findRequiredViewAsType(source, R.id.lly_three, "field 'llyThree'", LinearLayout.class);
    target.etSelf = Utils.findRequiredViewAsType(source, R.id.et_self, "field 'etSelf'", EditText.class);
    target.rcvTimeList = Utils.findRequiredViewAsType(source, R.id.rcv_time_list, "field 'rcvTimeList'", RecyclerView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugFrequencyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so afterwards the binding holds
    // nothing of the activity.
    this.target = null;

    target.back = null;
    target.save = null;
    target.llyOne = null;
    target.llyTwo = null;
    target.llyThree = null;
    target.etSelf = null;
    target.rcvTimeList = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
  }
}
