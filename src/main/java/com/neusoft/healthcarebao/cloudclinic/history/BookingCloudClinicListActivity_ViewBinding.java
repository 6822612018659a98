/*
 * Binds the views of BookingCloudClinicListActivity with ButterKnife. The constructor looks up
 * each required view by id into the activity's fields and gives three layouts a debouncing click
 * listener that forwards to the activity's onViewClicked. unbind reverses this, clearing the
 * fields and the listeners, and it can succeed only once per binding.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class BookingCloudClinicListActivity_ViewBinding implements Unbinder {
  private BookingCloudClinicListActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these three views after the activity's
   * fields are cleared.
   */
  private View llyBackView;
  private View llyPatientView;
  private View cloudFilterView;

  @UiThread
  public BookingCloudClinicListActivity_ViewBinding(BookingCloudClinicListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingCloudClinicListActivity_ViewBinding(final BookingCloudClinicListActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after the previous
    // one, so a quick double tap reaches onViewClicked once. Each of the three listeners passes
    // the clicked view, which lets onViewClicked tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
    target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    llyPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cloudFilterText = Utils.findRequiredViewAsType(source, R.id.cloud_filter_text, "field 'cloudFilterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cloud_filter, "field 'cloudFilter' and method 'onViewClicked'");
    target.cloudFilter = Utils.castView(view, R.id.cloud_filter, "field 'cloudFilter'", LinearLayout.class);
    cloudFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.llyNull = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNull'", LinearLayout.class);
    target.lvViewP = Utils.findRequiredViewAsType(source, R.id.lv_view_p, "field 'lvViewP'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingCloudClinicListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llyBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.llyPatient = null;
    target.cloudFilterText = null;
    target.cloudFilter = null;
    target.rcvList = null;
    target.llyNull = null;
    target.lvViewP = null;

    // Listeners are removed through the saved views, since the activity fields holding them are
    // already null.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyPatientView.setOnClickListener(null);
    llyPatientView = null;
    cloudFilterView.setOnClickListener(null);
    cloudFilterView = null;
  }
}
