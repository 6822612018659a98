/*
 * Attaches the views of the patient information form to fields of PatientInfoActivity and later
 * releases them. The constructor finds each view by id under a root view, checks its class and
 * assigns it to the matching activity field. unbind() nulls the same fields. Binding has to happen
 * after the layout is set, and unbinding may happen only once.
 */
package com.neusoft.healthcarebao.newappuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

public class PatientInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). Null here means the fields were already cleared.
   */
  private PatientInfoActivity target;

  @UiThread
  public PatientInfoActivity_ViewBinding(PatientInfoActivity target) {
    // Uses the decor view as the root, so the content view must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientInfoActivity_ViewBinding(PatientInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at this point, with a message naming the
    // field, so layout mistakes show up as soon as binding runs.
    target.tvPatientIdno = Utils.findRequiredViewAsType(source, R.id.tv_patient_idno, "field 'tvPatientIdno'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.ivPatientHead = Utils.findRequiredViewAsType(source, R.id.iv_patient_head, "field 'ivPatientHead'", CircleImageView.class);
    target.llyHead = Utils.findRequiredViewAsType(source, R.id.lly_head, "field 'llyHead'", LinearLayout.class);
    // The name, mobile, landline and address views are bound as EditText. If the layout uses a
    // plain TextView for any of these ids, the type check fails.
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientBirth = Utils.findRequiredViewAsType(source, R.id.tv_patient_birth, "field 'tvPatientBirth'", TextView.class);
    target.tvPatientRelax = Utils.findRequiredViewAsType(source, R.id.tv_patient_relax, "field 'tvPatientRelax'", TextView.class);
    target.etPatientPhone = Utils.findRequiredViewAsType(source, R.id.et_patient_phone, "field 'etPatientPhone'", EditText.class);
    target.etPatientTel = Utils.findRequiredViewAsType(source, R.id.et_patient_tel, "field 'etPatientTel'", EditText.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.llyOne = Utils.findRequiredViewAsType(source, R.id.lly_one, "field 'llyOne'", LinearLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.llyTwo = Utils.findRequiredViewAsType(source, R.id.lly_two, "field 'llyTwo'", LinearLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.llyThree = Utils.findRequiredViewAsType(source, R.id.lly_three, "field 'llyThree'", LinearLayout.class);
    // The bind button must be a Button in the layout, not a different clickable view.
    target.bindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindBtn'", Button.class);
    target.etPatientAddress = Utils.findRequiredViewAsType(source, R.id.et_patient_address, "field 'etPatientAddress'", EditText.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatientInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientIdno = null;
    target.txt1 = null;
    target.ivPatientHead = null;
    target.llyHead = null;
    target.etPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientBirth = null;
    target.tvPatientRelax = null;
    target.etPatientPhone = null;
    target.etPatientTel = null;
    target.tvOne = null;
    target.llyOne = null;
    target.tvTwo = null;
    target.llyTwo = null;
    target.tvThree = null;
    target.llyThree = null;
    target.bindBtn = null;
    target.etPatientAddress = null;
  }
}
