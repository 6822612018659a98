/*
 * ButterKnife binding for ReportListNewActivity. The constructor fills the activity's fields: the
 * patient header, the back area, the left and right bar labels, the pull-to-refresh list, the
 * empty-state layout and the report WebView. Clicks on the patient row, the back area and both bar
 * labels all go to the single onViewClicked(View) handler. Those four clickable views are also
 * kept here, so unbind can remove their listeners after it clears the activity's fields. Bind
 * after setContentView and unbind at most once.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

/**
 * ButterKnife binding of ReportListNewActivity: finds its @BindView views and wires its @OnClick
 * handlers (DebouncingOnClickListener ignores rapid repeat taps).
 */
public class ReportListNewActivity_ViewBinding implements Unbinder {
  private ReportListNewActivity target;

  /**
   * These four fields exist only for unbind. By the time it removes the listeners, the activity's
   * own fields are already null.
   */
  private View llyBackView;
  private View llyPatientView;
  private View tvLeftBarView;
  private View tvRightBarView;

  @UiThread
  public ReportListNewActivity_ViewBinding(ReportListNewActivity target) {
    // Uses the whole window as the search root, so every id below must already be in the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportListNewActivity_ViewBinding(final ReportListNewActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    // The untyped lookup is used here because the plain view is also needed to attach the listener
    // and to keep for unbind; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
    target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    llyPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view, so onViewClicked has to tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_bar, "field 'tvLeftBar' and method 'onViewClicked'");
    target.tvLeftBar = Utils.castView(view, R.id.tv_left_bar, "field 'tvLeftBar'", TextView.class);
    tvLeftBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_bar, "field 'tvRightBar' and method 'onViewClicked'");
    target.tvRightBar = Utils.castView(view, R.id.tv_right_bar, "field 'tvRightBar'", TextView.class);
    tvRightBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plvListView = Utils.findRequiredViewAsType(source, R.id.plv_list_view, "field 'plvListView'", PullToRefreshListView.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
    target.wvReport = Utils.findRequiredViewAsType(source, R.id.wv_report, "field 'wvReport'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListNewActivity target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.llyPatient = null;
    target.ivBack = null;
    target.llyBack = null;
    target.tvLeftBar = null;
    target.tvRightBar = null;
    target.plvListView = null;
    target.llyNone = null;
    target.wvReport = null;

    // Removing the listeners ends their hold on the activity, which they captured as a final
    // parameter.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyPatientView.setOnClickListener(null);
    llyPatientView = null;
    tvLeftBarView.setOnClickListener(null);
    tvLeftBarView = null;
    tvRightBarView.setOnClickListener(null);
    tvRightBarView = null;
  }
}
