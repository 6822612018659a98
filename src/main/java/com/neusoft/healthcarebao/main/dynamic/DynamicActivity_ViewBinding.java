/*
 * Binds the view fields of DynamicActivity to views found by id under a source view, which is the
 * window's decor view by default. Clicks on the three category rows go to onViewClicked through
 * debouncing listeners. Each required lookup throws if the id is missing or has the wrong type,
 * and names the field in its message. unbind nulls every bound field, removes the three listeners
 * and may run only once.
 */
package com.neusoft.healthcarebao.main.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  /**
   * The three row views are kept so unbind can detach the click listener that was set on each of
   * them.
   */
  private View view2131232093;

  private View view2131232096;

  private View view2131232094;

  /**
   * Uses the activity's decor view as the root, so setContentView must already have run or the
   * required lookups fail.
   */
  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    target.ivClinic = Utils.findRequiredViewAsType(source, R.id.iv_clinic, "field 'ivClinic'", ImageView.class);
    target.tvClinicContent = Utils.findRequiredViewAsType(source, R.id.tv_clinic_content, "field 'tvClinicContent'", TextView.class);
    target.tvClinicDate = Utils.findRequiredViewAsType(source, R.id.tv_clinic_date, "field 'tvClinicDate'", TextView.class);
    // The row is looked up once, stored in its field and given a listener.
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap does not open two list screens.
    view = Utils.findRequiredView(source, R.id.rly_clinic, "field 'rlyClinic' and method 'onViewClicked'");
    target.rlyClinic = Utils.castView(view, R.id.rly_clinic, "field 'rlyClinic'", RelativeLayout.class);
    view2131232093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInhospital = Utils.findRequiredViewAsType(source, R.id.iv_inhospital, "field 'ivInhospital'", ImageView.class);
    target.tvInhospitalContent = Utils.findRequiredViewAsType(source, R.id.tv_inhospital_content, "field 'tvInhospitalContent'", TextView.class);
    target.tvInhospitalDate = Utils.findRequiredViewAsType(source, R.id.tv_inhospital_date, "field 'tvInhospitalDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_inhospital, "field 'rlyInhospital' and method 'onViewClicked'");
    target.rlyInhospital = Utils.castView(view, R.id.rly_inhospital, "field 'rlyInhospital'", RelativeLayout.class);
    view2131232096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'ivCloud'", ImageView.class);
    target.tvCloudContent = Utils.findRequiredViewAsType(source, R.id.tv_cloud_content, "field 'tvCloudContent'", TextView.class);
    target.tvCloudDate = Utils.findRequiredViewAsType(source, R.id.tv_cloud_date, "field 'tvCloudDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_cloud, "field 'rlyCloud' and method 'onViewClicked'");
    target.rlyCloud = Utils.castView(view, R.id.rly_cloud, "field 'rlyCloud'", RelativeLayout.class);
    view2131232094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlParent = Utils.findRequiredViewAsType(source, R.id.srl_parent, "field 'srlParent'", SwipeRefreshLayout.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClinic = null;
    target.tvClinicContent = null;
    target.tvClinicDate = null;
    target.rlyClinic = null;
    target.ivInhospital = null;
    target.tvInhospitalContent = null;
    target.tvInhospitalDate = null;
    target.rlyInhospital = null;
    target.ivCloud = null;
    target.tvCloudContent = null;
    target.tvCloudDate = null;
    target.rlyCloud = null;
    target.srlParent = null;
    target.llyNone = null;

    // Listeners are removed so the row views no longer hold the activity through the anonymous
    // listeners that capture target.
    view2131232093.setOnClickListener(null);
    view2131232093 = null;
    view2131232096.setOnClickListener(null);
    view2131232096 = null;
    view2131232094.setOnClickListener(null);
    view2131232094 = null;
  }
}
