/*
 * Binds PayResultActivity's fields to views in its layout and routes clicks on four rows and the
 * confirm button to onViewClicked. The constructor looks up each view by id and assigns it to the
 * target's field. Clickable views are also kept in this object's fields, so that unbind can later
 * detach their listeners. unbind clears both the target's fields and these listeners, and it may
 * run only once per binding.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PayResultActivity target;

  /**
   * These raw view references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View llyBackView;
  private View llyEleView;
  private View llyPaperView;
  private View llyNoView;
  private View btnConfirmView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately with an error naming the field if the id is absent
    // or the view has the wrong class, rather than leaving the field null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // Clickable views are found and cast in separate steps, because the untyped view is also kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending.
    // Every listener here forwards to the same onViewClicked, which tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvCardno = Utils.findRequiredViewAsType(source, R.id.tv_cardno, "field 'tvCardno'", TextView.class);
    target.tvChufangNo = Utils.findRequiredViewAsType(source, R.id.tv_chufang_no, "field 'tvChufangNo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    target.ivEle = Utils.findRequiredViewAsType(source, R.id.iv_ele, "field 'ivEle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_ele, "field 'llyEle' and method 'onViewClicked'");
    target.llyEle = Utils.castView(view, R.id.lly_ele, "field 'llyEle'", LinearLayout.class);
    llyEleView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    // Nulling the target's fields drops its references to the views in this layout.
    target.ivBack = null;
    target.llyBack = null;
    target.ivResult = null;
    target.tvResultTitle = null;
    target.tvPatientName = null;
    target.tvCardno = null;
    target.tvChufangNo = null;
    target.tvDate = null;
    target.tvPayFee = null;
    target.ivEle = null;
    target.llyEle = null;
    target.ivPaper = null;
    target.llyPaper = null;
    target.ivNo = null;
    target.llyNo = null;
    target.btnConfirm = null;
    target.scrollView1 = null;

    // Removing the listeners drops the anonymous listeners, which hold the target activity, from
    // the views.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyEleView.setOnClickListener(null);
    llyEleView = null;
    llyPaperView.setOnClickListener(null);
    llyPaperView = null;
    llyNoView.setOnClickListener(null);
    llyNoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
