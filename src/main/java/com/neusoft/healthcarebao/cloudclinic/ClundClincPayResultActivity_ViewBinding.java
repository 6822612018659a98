/*
 * Connects ClundClincPayResultActivity's fields to the views of its layout and routes six
 * clickable views to the single onViewClicked handler. The two-argument constructor looks up each
 * view by id and keeps its own reference to every view that has a listener. unbind clears the
 * activity fields and detaches those listeners, and can run only once per binding.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

/**
 * ButterKnife binding of ClundClincPayResultActivity: finds its @BindView views and wires its @OnClick
 * handlers (DebouncingOnClickListener ignores rapid repeat taps).
 */
public class ClundClincPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private ClundClincPayResultActivity target;

  /**
   * Kept separately from the activity fields so unbind can still remove the listeners after those
   * fields have been nulled.
   */
  private View btnConfirmView;
  private View llyBackView;
  private View llyEleView;
  private View llyPaperView;
  private View llyNoView;
  private View btnEnterClinicRoomView;

  @UiThread
  public ClundClincPayResultActivity_ViewBinding(ClundClincPayResultActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClundClincPayResultActivity_ViewBinding(final ClundClincPayResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view is of another type. The quoted field
    // description appears in the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    target.ivEle = Utils.findRequiredViewAsType(source, R.id.iv_ele, "field 'ivEle'", ImageView.class);
    // Each clickable view is found once as a plain View, then cast to the field type. The same
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.lly_ele, "field 'llyEle' and method 'onViewClicked'");
    target.llyEle = Utils.castView(view, R.id.lly_ele, "field 'llyEle'", LinearLayout.class);
    llyEleView = view;
    // All six clickable views call the same onViewClicked with the tapped view, so the activity
    // must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPaper = Utils.findRequiredViewAsType(source, R.id.iv_paper, "field 'ivPaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_paper, "field 'llyPaper' and method 'onViewClicked'");
    target.llyPaper = Utils.castView(view, R.id.lly_paper, "field 'llyPaper'", LinearLayout.class);
    llyPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_no, "field 'llyNo' and method 'onViewClicked'");
    target.llyNo = Utils.castView(view, R.id.lly_no, "field 'llyNo'", LinearLayout.class);
    llyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two buttons are wired exactly like the option rows, so onViewClicked also receives taps
    // on them.
    view = Utils.findRequiredView(source, R.id.btn_enter_clinic_room, "field 'btnEnterClinicRoom' and method 'onViewClicked'");
    target.btnEnterClinicRoom = Utils.castView(view, R.id.btn_enter_clinic_room, "field 'btnEnterClinicRoom'", Button.class);
    btnEnterClinicRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClundClincPayResultActivity target = this.target;
    // A second call to unbind fails here instead of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the binding no longer refers to the activity once unbinding starts.
    this.target = null;

    target.ivBack = null;
    target.tvResultTitle = null;
    target.ivResult = null;
    target.tvFee = null;
    target.tvDate = null;
    target.tvDept = null;
    target.tvDoc = null;
    target.tvPayFee = null;
    target.ivEle = null;
    target.llyEle = null;
    target.ivPaper = null;
    target.llyPaper = null;
    target.ivNo = null;
    target.llyNo = null;
    target.llyBack = null;
    target.btnEnterClinicRoom = null;
    target.btnConfirm = null;

    // Listeners are removed through the saved views because the activity fields are already null.
    // This also releases the anonymous listeners, which capture target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyEleView.setOnClickListener(null);
    llyEleView = null;
    llyPaperView.setOnClickListener(null);
    llyPaperView = null;
    llyNoView.setOnClickListener(null);
    llyNoView = null;
    btnEnterClinicRoomView.setOnClickListener(null);
    btnEnterClinicRoomView = null;
  }
}
