/*
 * Connects each view field of DrugRemindSetActivity to its layout view by id, and clears the
 * fields again on unbind. The constructor looks up every view under one root and casts it to the
 * field's type, and unbind nulls exactly those fields so the activity no longer holds the views.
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

public class DrugRemindSetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which marks the bindings as released.
   */
  private DrugRemindSetActivity target;

  /**
   * With no root given, lookups start from the activity window's decor view, which contains the
   * whole content layout.
   */
  @UiThread
  public DrugRemindSetActivity_ViewBinding(DrugRemindSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugRemindSetActivity_ViewBinding(DrugRemindSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, using the quoted field description in its message.
    target.remindSetBack = Utils.findRequiredViewAsType(source, R.id.remind_set_back, "field 'remindSetBack'", ImageView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
    target.llyDrugName = Utils.findRequiredViewAsType(source, R.id.lly_drug_name, "field 'llyDrugName'", LinearLayout.class);
    target.tvDrugPinci = Utils.findRequiredViewAsType(source, R.id.tv_drug_pinci, "field 'tvDrugPinci'", TextView.class);
    target.llyDrugPinci = Utils.findRequiredViewAsType(source, R.id.lly_drug_pinci, "field 'llyDrugPinci'", LinearLayout.class);
    target.tvDrugZhouqi = Utils.findRequiredViewAsType(source, R.id.tv_drug_zhouqi, "field 'tvDrugZhouqi'", TextView.class);
    target.llyDrugZhouqi = Utils.findRequiredViewAsType(source, R.id.lly_drug_zhouqi, "field 'llyDrugZhouqi'", LinearLayout.class);
    target.tvDrugTime = Utils.findRequiredViewAsType(source, R.id.tv_drug_time, "field 'tvDrugTime'", TextView.class);
    target.llyDrugTime = Utils.findRequiredViewAsType(source, R.id.lly_drug_time, "field 'llyDrugTime'", LinearLayout.class);
    target.tvDrugRemark = Utils.findRequiredViewAsType(source, R.id.tv_drug_remark, "field 'tvDrugRemark'", EditText.class);
    target.llyDrugRemark = Utils.findRequiredViewAsType(source, R.id.lly_drug_remark, "field 'llyDrugRemark'", LinearLayout.class);
    target.rcvFrequencyTime = Utils.findRequiredViewAsType(source, R.id.rcv_frequency_time, "field 'rcvFrequencyTime'", RecyclerView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.ivNamePoint = Utils.findRequiredViewAsType(source, R.id.iv_name_point, "field 'ivNamePoint'", ImageView.class);
  }

  /**
   * Unbinding works once: the target reference is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DrugRemindSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields reset here must match those assigned in the constructor, so that no view
    // reference stays on the activity.
    target.remindSetBack = null;
    target.tvDrugName = null;
    target.llyDrugName = null;
    target.tvDrugPinci = null;
    target.llyDrugPinci = null;
    target.tvDrugZhouqi = null;
    target.llyDrugZhouqi = null;
    target.tvDrugTime = null;
    target.llyDrugTime = null;
    target.tvDrugRemark = null;
    target.llyDrugRemark = null;
    target.rcvFrequencyTime = null;
    target.save = null;
    target.ivNamePoint = null;
  }
}
