/*
 * Binds QRcodeActivity's image and backdrop views and routes backdrop clicks to onViewClicked;
 * unbind undoes both and may run only once per instance.
 */
package com.neusoft.healthcarebao.newappuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  private View rlyParentView;

  @UiThread
  public QRcodeActivity_ViewBinding(QRcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeActivity_ViewBinding(final QRcodeActivity target, View source) {
    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_parent, "field 'rlyParent' and method 'onViewClicked'");
    target.rlyParent = Utils.castView(view, R.id.rly_parent, "field 'rlyParent'", RelativeLayout.class);
    // Kept so unbind can still detach the click listener after the activity's field has been
    // cleared.
    rlyParentView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
    // handled the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeActivity target = this.target;
    // A second call throws instead of passing silently, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.rlyParent = null;

    rlyParentView.setOnClickListener(null);
    rlyParentView = null;
  }
}
