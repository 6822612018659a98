/*
 * Binds views of RegisterInfoListActivity into its fields by resource id. Clicks on four of those
 * views go through debouncing listeners to the activity's single onViewClicked method. The
 * constructor takes a root view, by default the activity window's decor view, and keeps each
 * clickable view in its own field. unbind may run only once: it clears the target's fields,
 * detaches the four listeners and drops the kept views.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RegisterInfoListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private RegisterInfoListActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View view2131231583;

  private View view2131230892;

  private View view2131230893;

  private View view2131232606;

  @UiThread
  public RegisterInfoListActivity_ViewBinding(RegisterInfoListActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInfoListActivity_ViewBinding(final RegisterInfoListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an exception naming the field if the id is
    // absent from the layout or the view has another type. Every binding here is required.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    view2131231583 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share onViewClicked, which must tell them apart by the view it
        // receives.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_internet, "field 'btnInternet' and method 'onViewClicked'");
    target.btnInternet = Utils.castView(view, R.id.btn_internet, "field 'btnInternet'", Button.class);
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.registerHistoryBar = Utils.findRequiredViewAsType(source, R.id.register_history_bar, "field 'registerHistoryBar'", LinearLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.helpShowRl = Utils.findRequiredViewAsType(source, R.id.help_show_rl, "field 'helpShowRl'", RelativeLayout.class);
    target.helpShowLayout = Utils.findRequiredViewAsType(source, R.id.help_show_layout, "field 'helpShowLayout'", LinearLayout.class);
    // lineLeft and lineRight stay plain Views, with no cast.
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_notice, "field 'tvOrderNotice' and method 'onViewClicked'");
    target.tvOrderNotice = Utils.castView(view, R.id.tv_order_notice, "field 'tvOrderNotice'", TextView.class);
    view2131232606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterInfoListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivBack = null;
    target.llyBack = null;
    target.btnInternet = null;
    target.btnLocation = null;
    target.registerHistoryBar = null;
    target.rcvList = null;
    target.helpShowRl = null;
    target.helpShowLayout = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.tvHeadTitle = null;
    target.llyNone = null;
    target.tvOrderNotice = null;

    // Listeners are removed before the kept views are dropped, so these views no longer hold
    // callbacks into the target.
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131232606.setOnClickListener(null);
    view2131232606 = null;
  }
}
