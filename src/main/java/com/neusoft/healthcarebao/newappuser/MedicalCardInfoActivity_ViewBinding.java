/*
 * Connects a MedicalCardInfoActivity to its layout. The constructor looks up each view by id under
 * the given root, which is the window's decor view by default, and stores it in the activity's
 * fields. It also gives the three clickable containers a debouncing listener that forwards to
 * onViewClicked. unbind reverses this. The three container views are kept in their own fields so
 * their listeners can still be removed after the activity's references have been cleared.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

/**
 * ButterKnife binding for MedicalCardInfoActivity: looks up the views by id in the decor view, and routes the clicks to onViewClicked.
 */
public class MedicalCardInfoActivity_ViewBinding implements Unbinder {
  private MedicalCardInfoActivity target;

  private View viewLlyBack;

  private View viewLlyPatient;

  private View viewRlyCard;

  @UiThread
  public MedicalCardInfoActivity_ViewBinding(MedicalCardInfoActivity target) {
    // Binding against the decor view means the activity's content view must already be set;
    // otherwise the required lookups fail, and the error names the field from the description
    // string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCardInfoActivity_ViewBinding(final MedicalCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is fetched once, untyped, so the same reference serves the typed field, the saved
    // field used by unbind, and the listener; the description names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // All three containers forward to the same onViewClicked, which receives the clicked view and
    // must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
    target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    viewLlyPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_card, "field 'rlyCard' and method 'onViewClicked'");
    target.rlyCard = Utils.castView(view, R.id.rly_card, "field 'rlyCard'", RelativeLayout.class);
    viewRlyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are just looked up and cast; a view of the wrong class fails with an
    // error naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
    target.tvIdno = Utils.findRequiredViewAsType(source, R.id.tv_idno, "field 'tvIdno'", TextView.class);
    target.tvCardZlk = Utils.findRequiredViewAsType(source, R.id.tv_card_zlk, "field 'tvCardZlk'", TextView.class);
    target.tvCardBlk = Utils.findRequiredViewAsType(source, R.id.tv_card_blk, "field 'tvCardBlk'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalCardInfoActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any repeat call reaches the check above.
    this.target = null;

    target.ivBack = null;
    target.llyBack = null;
    target.llyPatient = null;
    target.rlyCard = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.tvPatientName = null;
    target.tvPatientInfo = null;
    target.tvIdno = null;
    target.tvCardZlk = null;
    target.tvCardBlk = null;
    target.ivHead = null;
    target.ivQrcode = null;

    // Listeners are detached through the saved references, because the activity's own fields were
    // set to null just above.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlyPatient.setOnClickListener(null);
    viewLlyPatient = null;
    viewRlyCard.setOnClickListener(null);
    viewRlyCard = null;
  }
}
