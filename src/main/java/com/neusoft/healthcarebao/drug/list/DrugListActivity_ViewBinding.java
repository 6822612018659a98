/*
 * Fills DrugListActivity's @BindView fields by looking up each view id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails if an id is missing or the view has the wrong type, and names
 * the affected field in its message.
 */
package com.neusoft.healthcarebao.drug.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.xlistview.XListView;

public class DrugListActivity_ViewBinding implements Unbinder {
  private DrugListActivity target;

  @UiThread
  public DrugListActivity_ViewBinding(DrugListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugListActivity_ViewBinding(DrugListActivity target, View source) {
    this.target = target;

    target.tvDrugOutpatient = Utils.findRequiredViewAsType(source, R.id.tv_drug_outpatient, "field 'tvDrugOutpatient'", TextView.class);
    target.tvDrugInpatient = Utils.findRequiredViewAsType(source, R.id.tv_drug_inpatient, "field 'tvDrugInpatient'", TextView.class);
    target.drugBar = Utils.findRequiredViewAsType(source, R.id.drug_bar, "field 'drugBar'", LinearLayout.class);
    target.rvDrugList = Utils.findRequiredViewAsType(source, R.id.rv_drug_list, "field 'rvDrugList'", XListView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    target.llyPatient = Utils.findRequiredViewAsType(source, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugListActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer holds references to the views.
    target.tvDrugOutpatient = null;
    target.tvDrugInpatient = null;
    target.drugBar = null;
    target.rvDrugList = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.llyPatient = null;
    target.llyNone = null;
  }
}
