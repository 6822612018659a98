/*
 * The constructor looks up every view of the activity's layout by id and writes it into the
 * activity's own fields. Five containers and buttons forward taps to the activity's onViewClicked,
 * and this class keeps references to those five views so unbind can detach their listeners.
 * Binding happens once, at construction. unbind must then be called exactly once, after which
 * every bound field on the activity is null and the listeners are gone.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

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
import com.neusoft.widget.CircleImageView;

/**
 * ButterKnife binding of BookingCloudClinicList2Activity: finds its @BindView views and wires its @OnClick
 * handlers (DebouncingOnClickListener ignores rapid repeat taps).
 */
public class BookingCloudClinicList2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it doubles as the already-unbound flag that unbind checks.
   */
  private BookingCloudClinicList2Activity target;

  /**
   * These five references exist only so unbind can remove the click listeners. The activity's own
   * fields are cleared separately.
   */
  private View fuzhenView;
  private View cloudFilterView;
  private View llyJzxzView;
  private View llyPatientView;
  private View llyBackView;

  @UiThread
  public BookingCloudClinicList2Activity_ViewBinding(BookingCloudClinicList2Activity target) {
    // Binding from an Activity searches the whole window's decor view, so the content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingCloudClinicList2Activity_ViewBinding(final BookingCloudClinicList2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type. A layout change that drops or retypes these ids
    // therefore fails at bind time instead of later with a null pointer.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Clickable views are found first as a plain View and then cast, so the same object can
    // receive the listener and be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // All five listeners call the same onViewClicked with the tapped view itself. That method has
    // to tell the sources apart on its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    // The layout must declare this view as CircleImageView, or the typed lookup throws.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
    target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    llyPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_jzxz, "field 'llyJzxz' and method 'onViewClicked'");
    target.llyJzxz = Utils.castView(view, R.id.lly_jzxz, "field 'llyJzxz'", LinearLayout.class);
    llyJzxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvViewP = Utils.findRequiredViewAsType(source, R.id.lv_view_p, "field 'lvViewP'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fuzhen, "field 'fuzhen' and method 'onViewClicked'");
    target.fuzhen = Utils.castView(view, R.id.fuzhen, "field 'fuzhen'", Button.class);
    fuzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cloud_filter, "field 'cloudFilter' and method 'onViewClicked'");
    target.cloudFilter = Utils.castView(view, R.id.cloud_filter, "field 'cloudFilter'", LinearLayout.class);
    cloudFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cloudFilterText = Utils.findRequiredViewAsType(source, R.id.cloud_filter_text, "field 'cloudFilterText'", TextView.class);
    target.llyNull = Utils.findRequiredViewAsType(source, R.id.lly_null, "field 'llyNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingCloudClinicList2Activity target = this.target;
    // A second call throws because target was already set to null. Clearing target before the
    // fields makes any repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still touches these fields gets null, so view access must
    // stop once unbind has run.
    target.ivBack = null;
    target.llyBack = null;
    target.imageView1 = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.ivHead = null;
    target.llyPatient = null;
    target.textView1 = null;
    target.llyJzxz = null;
    target.lvViewP = null;
    target.fuzhen = null;
    target.rcvList = null;
    target.cloudFilter = null;
    target.cloudFilterText = null;
    target.llyNull = null;

    // The anonymous listeners captured target, so removing them releases the activity from the
    // views as well as stopping further clicks.
    fuzhenView.setOnClickListener(null);
    fuzhenView = null;
    cloudFilterView.setOnClickListener(null);
    cloudFilterView = null;
    llyJzxzView.setOnClickListener(null);
    llyJzxzView = null;
    llyPatientView.setOnClickListener(null);
    llyPatientView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
