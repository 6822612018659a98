/*
 * Attaches the views of the patient head-image screen to fields of PatientHeadActivity and later
 * detaches them. The two-argument constructor finds each view by resource id under a root view,
 * checks it against the field's class and writes it straight into the activity's field. unbind()
 * then sets the same fields back to null. The constructors need the activity's layout to be in
 * place already, and unbind() may run only once for each binding object.
 */
package com.neusoft.healthcarebao.newappuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

public class PatientHeadActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. The constructor sets it and unbind() clears it, so
   * null here means the binding has already been released.
   */
  private PatientHeadActivity target;

  /**
   * Searches from the window's decor view, so each id below may sit anywhere in the activity's
   * content. The layout must be set before this runs, or every required lookup fails.
   */
  @UiThread
  public PatientHeadActivity_ViewBinding(PatientHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientHeadActivity_ViewBinding(PatientHeadActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing under source or
    // the view is not of the given class. So a layout edit that drops or changes the type of one
    // of these views fails here during binding, not later when the field is used.
    target.boy = Utils.findRequiredViewAsType(source, R.id.boy, "field 'boy'", RelativeLayout.class);
    target.girl = Utils.findRequiredViewAsType(source, R.id.girl, "field 'girl'", RelativeLayout.class);
    target.puberFemale = Utils.findRequiredViewAsType(source, R.id.puber_female, "field 'puberFemale'", RelativeLayout.class);
    target.puberMale = Utils.findRequiredViewAsType(source, R.id.puber_male, "field 'puberMale'", RelativeLayout.class);
    target.middleAgedPersonMale = Utils.findRequiredViewAsType(source, R.id.middle_aged_person_male, "field 'middleAgedPersonMale'", RelativeLayout.class);
    target.middleAgedPersonFemale = Utils.findRequiredViewAsType(source, R.id.middle_aged_person_female, "field 'middleAgedPersonFemale'", RelativeLayout.class);
    target.agedMale = Utils.findRequiredViewAsType(source, R.id.aged_male, "field 'agedMale'", RelativeLayout.class);
    target.agedFemale = Utils.findRequiredViewAsType(source, R.id.aged_female, "field 'agedFemale'", RelativeLayout.class);
    // The cast needs the view with this id to be a CircleImageView or a subclass of it. A plain
    // ImageView in the layout would fail the type check.
    target.ivUploadImg = Utils.findRequiredViewAsType(source, R.id.iv_upload_img, "field 'ivUploadImg'", CircleImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.uiFrameActionbarHome = Utils.findRequiredViewAsType(source, R.id.ui_frame_actionbar_home, "field 'uiFrameActionbarHome'", RelativeLayout.class);
    // The eight check views match the eight avatar containers bound above, one for each age group
    // and sex. Both lists must stay in step with the layout.
    target.agedMaleCheck = Utils.findRequiredViewAsType(source, R.id.aged_male_check, "field 'agedMaleCheck'", ImageView.class);
    target.agedFemaleCheck = Utils.findRequiredViewAsType(source, R.id.aged_female_check, "field 'agedFemaleCheck'", ImageView.class);
    target.middleAgedPersonMaleCheck = Utils.findRequiredViewAsType(source, R.id.middle_aged_person_male_check, "field 'middleAgedPersonMaleCheck'", ImageView.class);
    target.middleAgedPersonFemaleCheck = Utils.findRequiredViewAsType(source, R.id.middle_aged_person_female_check, "field 'middleAgedPersonFemaleCheck'", ImageView.class);
    target.puberMaleCheck = Utils.findRequiredViewAsType(source, R.id.puber_male_check, "field 'puberMaleCheck'", ImageView.class);
    target.puberFemaleCheck = Utils.findRequiredViewAsType(source, R.id.puber_female_check, "field 'puberFemaleCheck'", ImageView.class);
    target.boyCheck = Utils.findRequiredViewAsType(source, R.id.boy_check, "field 'boyCheck'", ImageView.class);
    target.girlCheck = Utils.findRequiredViewAsType(source, R.id.girl_check, "field 'girlCheck'", ImageView.class);
    target.llyBack = Utils.findRequiredViewAsType(source, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
  }

  /**
   * Calling this twice is an error: the second call finds target null and throws
   * IllegalStateException instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatientHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity first. The fields are then nulled through
    // the local copy, so after this call neither object keeps the views.
    this.target = null;

    target.boy = null;
    target.girl = null;
    target.puberFemale = null;
    target.puberMale = null;
    target.middleAgedPersonMale = null;
    target.middleAgedPersonFemale = null;
    target.agedMale = null;
    target.agedFemale = null;
    target.ivUploadImg = null;
    target.ivBack = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.uiFrameActionbarHome = null;
    target.agedMaleCheck = null;
    target.agedFemaleCheck = null;
    target.middleAgedPersonMaleCheck = null;
    target.middleAgedPersonFemaleCheck = null;
    target.puberMaleCheck = null;
    target.puberFemaleCheck = null;
    target.boyCheck = null;
    target.girlCheck = null;
    target.llyBack = null;
  }
}
