/*
 * Connects the views of a PacsLisGuideLineActivity layout to the activity's fields through Butter
 * Knife, and sends clicks on seven of them to the activity's onViewClicked. The constructor looks
 * up each view by id in a source view, casts it to the field's type and stores it on the activity.
 * The seven clickable views are also kept in this object's own fields. unbind reverses that work:
 * it clears every bound field on the activity, detaches the click listeners and drops the stored
 * views. Binding must happen before the activity touches those fields, and unbind may run only
 * once.
 */
package com.neusoft.healthcarebao.guidelines.pacslis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

public class PacsLisGuideLineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PacsLisGuideLineActivity target;

  /**
   * The view2131231668 field and the six like it keep each clickable view so that unbind can
   * remove its listener. They are set only in the two-argument constructor.
   */
  private View view2131231668;

  private View view2131231580;

  private View view2131231732;

  private View view2131231582;

  private View view2131231739;

  private View view2131232417;

  private View view2131232416;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * or the required lookups fail.
   */
  @UiThread
  public PacsLisGuideLineActivity_ViewBinding(PacsLisGuideLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field when the id is missing from
   * source, and castView throws when the view has another type. The layout must therefore contain
   * every id here with the matching type.
   */
  @UiThread
  public PacsLisGuideLineActivity_ViewBinding(final PacsLisGuideLineActivity target, View source) {
    this.target = target;

    View view;
    target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    // For clickable views the raw view is looked up first, so the same instance can be cast into
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
    target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    view2131231668 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a double tap reaches onViewClicked once. All seven
    // listeners call the same method, which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvLineAll = Utils.findRequiredViewAsType(source, R.id.tv_line_all, "field 'tvLineAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_all, "field 'llyAll' and method 'onViewClicked'");
    target.llyAll = Utils.castView(view, R.id.lly_all, "field 'llyAll'", LinearLayout.class);
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitAppoint = Utils.findRequiredViewAsType(source, R.id.tv_wait_appoint, "field 'tvWaitAppoint'", TextView.class);
    target.tvLineWaitAppoint = Utils.findRequiredViewAsType(source, R.id.tv_line_wait_appoint, "field 'tvLineWaitAppoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_wait_appoint, "field 'llyWaitAppoint' and method 'onViewClicked'");
    target.llyWaitAppoint = Utils.castView(view, R.id.lly_wait_appoint, "field 'llyWaitAppoint'", LinearLayout.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointed = Utils.findRequiredViewAsType(source, R.id.tv_appointed, "field 'tvAppointed'", TextView.class);
    target.tvLineAppointed = Utils.findRequiredViewAsType(source, R.id.tv_line_appointed, "field 'tvLineAppointed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_appointed, "field 'llyAppointed' and method 'onViewClicked'");
    target.llyAppointed = Utils.castView(view, R.id.lly_appointed, "field 'llyAppointed'", LinearLayout.class);
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvLineWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_line_wait_pay, "field 'tvLineWaitPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_wait_pay, "field 'llyWaitPay' and method 'onViewClicked'");
    target.llyWaitPay = Utils.castView(view, R.id.lly_wait_pay, "field 'llyWaitPay'", LinearLayout.class);
    view2131231739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two select-bar text views are clickable too and share the same handler.
    view = Utils.findRequiredView(source, R.id.tv_bar_type, "field 'tvBarType' and method 'onViewClicked'");
    target.tvBarType = Utils.castView(view, R.id.tv_bar_type, "field 'tvBarType'", TextView.class);
    view2131232417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar_time, "field 'tvBarTime' and method 'onViewClicked'");
    target.tvBarTime = Utils.castView(view, R.id.tv_bar_time, "field 'tvBarTime'", TextView.class);
    view2131232416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners.
    target.selectBar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'selectBar'", LinearLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvRegisterNotice = Utils.findRequiredViewAsType(source, R.id.tv_register_notice, "field 'tvRegisterNotice'", TextView.class);
    target.llyPacslisNotice = Utils.findRequiredViewAsType(source, R.id.lly_pacslis_notice, "field 'llyPacslisNotice'", LinearLayout.class);
    target.rlyType = Utils.findRequiredViewAsType(source, R.id.rly_type, "field 'rlyType'", RelativeLayout.class);
    target.rcvListBytime = Utils.findRequiredViewAsType(source, R.id.rcv_list_bytime, "field 'rcvListBytime'", RecyclerView.class);
    target.rlyTime = Utils.findRequiredViewAsType(source, R.id.rly_time, "field 'rlyTime'", RelativeLayout.class);
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scroll_parent, "field 'scrollParent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears target first, so a repeated call hits the null check and throws instead of
    // clearing twice.
    PacsLisGuideLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on its views; any later use of these fields
    // throws NullPointerException.
    target.abTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvBlh = null;
    target.tvZlk = null;
    target.llyPatient = null;
    target.tvAll = null;
    target.tvLineAll = null;
    target.llyAll = null;
    target.tvWaitAppoint = null;
    target.tvLineWaitAppoint = null;
    target.llyWaitAppoint = null;
    target.tvAppointed = null;
    target.tvLineAppointed = null;
    target.llyAppointed = null;
    target.tvWaitPay = null;
    target.tvLineWaitPay = null;
    target.llyWaitPay = null;
    target.tvBarType = null;
    target.tvBarTime = null;
    target.selectBar = null;
    target.rcvList = null;
    target.tvRegisterNotice = null;
    target.llyPacslisNotice = null;
    target.rlyType = null;
    target.rcvListBytime = null;
    target.rlyTime = null;
    target.scrollParent = null;

    // Listeners are removed through the stored views, since the activity's fields were just
    // cleared.
    view2131231668.setOnClickListener(null);
    view2131231668 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;
    view2131231739.setOnClickListener(null);
    view2131231739 = null;
    view2131232417.setOnClickListener(null);
    view2131232417 = null;
    view2131232416.setOnClickListener(null);
    view2131232416 = null;
  }
}
