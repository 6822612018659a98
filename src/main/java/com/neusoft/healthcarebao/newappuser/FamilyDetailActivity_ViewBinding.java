/*
 * Connects the fields of FamilyDetailActivity to views in its layout and clears them again on
 * unbind. The constructor looks up each id under the source view and casts it to the field's type.
 * The fields are text views such as tvBlh, tvPatientRelax, tvPatientName, tvPatientSex,
 * tvPatientIdno and tvPatientBirth, three EditText fields for phone, tel and address, several
 * LinearLayout containers, a CircleImageView head and the updBtn button. findRequiredViewAsType
 * throws if an id is missing or its view is of another type, so the layout must contain all
 * twenty-five views with matching types.
 */
package com.neusoft.healthcarebao.newappuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

public class FamilyDetailActivity_ViewBinding implements Unbinder {
  private FamilyDetailActivity target;

  @UiThread
  public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target) {
    // Defaults the search root to the decor view, which holds the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field, such as "field 'txt1'", if its id is
    // absent or has the wrong view type.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.llyDelete = Utils.findRequiredViewAsType(source, R.id.lly_delete, "field 'llyDelete'", LinearLayout.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    target.llyBlh = Utils.findRequiredViewAsType(source, R.id.lly_blh, "field 'llyBlh'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llyBack = Utils.findRequiredViewAsType(source, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    // ivSave is typed TextView, so R.id.iv_save must be a TextView in the layout.
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", TextView.class);
    target.llySave = Utils.findRequiredViewAsType(source, R.id.lly_save, "field 'llySave'", LinearLayout.class);
    // The view at R.id.iv_patient_head must be a CircleImageView from the app's widget package.
    target.ivPatientHead = Utils.findRequiredViewAsType(source, R.id.iv_patient_head, "field 'ivPatientHead'", CircleImageView.class);
    target.llyHead = Utils.findRequiredViewAsType(source, R.id.lly_head, "field 'llyHead'", LinearLayout.class);
    target.tvPatientRelax = Utils.findRequiredViewAsType(source, R.id.tv_patient_relax, "field 'tvPatientRelax'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientIdno = Utils.findRequiredViewAsType(source, R.id.tv_patient_idno, "field 'tvPatientIdno'", TextView.class);
    target.tvPatientBirth = Utils.findRequiredViewAsType(source, R.id.tv_patient_birth, "field 'tvPatientBirth'", TextView.class);
    // These three ids must be editable EditText views in the layout.
    target.etPatientPhone = Utils.findRequiredViewAsType(source, R.id.et_patient_phone, "field 'etPatientPhone'", EditText.class);
    target.etPatientTel = Utils.findRequiredViewAsType(source, R.id.et_patient_tel, "field 'etPatientTel'", EditText.class);
    target.etPatientAddress = Utils.findRequiredViewAsType(source, R.id.et_patient_address, "field 'etPatientAddress'", EditText.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.llyOne = Utils.findRequiredViewAsType(source, R.id.lly_one, "field 'llyOne'", LinearLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.llyTwo = Utils.findRequiredViewAsType(source, R.id.lly_two, "field 'llyTwo'", LinearLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.llyThree = Utils.findRequiredViewAsType(source, R.id.lly_three, "field 'llyThree'", LinearLayout.class);
    // R.id.upd_btn must be a Button.
    target.updBtn = Utils.findRequiredViewAsType(source, R.id.upd_btn, "field 'updBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, so the activity holds no view references after
    // unbind; any field added there needs a matching line here.
    target.txt1 = null;
    target.llyDelete = null;
    target.tvBlh = null;
    target.llyBlh = null;
    target.ivBack = null;
    target.llyBack = null;
    target.ivSave = null;
    target.llySave = null;
    target.ivPatientHead = null;
    target.llyHead = null;
    target.tvPatientRelax = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientIdno = null;
    target.tvPatientBirth = null;
    target.etPatientPhone = null;
    target.etPatientTel = null;
    target.etPatientAddress = null;
    target.tvOne = null;
    target.llyOne = null;
    target.tvTwo = null;
    target.llyTwo = null;
    target.tvThree = null;
    target.llyThree = null;
    target.updBtn = null;
  }
}
