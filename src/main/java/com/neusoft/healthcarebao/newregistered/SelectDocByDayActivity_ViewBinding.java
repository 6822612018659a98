/*
 * Assigns the four views that SelectDocByDayActivity marks with @BindView and clears them again.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one looks each field up under the given root. unbind nulls the same fields and may run only
 * once.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class SelectDocByDayActivity_ViewBinding implements Unbinder {
  private SelectDocByDayActivity target;

  @UiThread
  public SelectDocByDayActivity_ViewBinding(SelectDocByDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDocByDayActivity_ViewBinding(SelectDocByDayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // mismatched layout fails at binding time.
    target.tvBarTime = Utils.findRequiredViewAsType(source, R.id.tv_bar_time, "field 'tvBarTime'", TextView.class);
    target.tvBarDoc = Utils.findRequiredViewAsType(source, R.id.tv_bar_doc, "field 'tvBarDoc'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.selectBar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'selectBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDocByDayActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTime = null;
    target.tvBarDoc = null;
    target.flContent = null;
    target.selectBar = null;
  }
}
