/*
 * The two constructors fill the activity's view fields once. The one-argument form searches the
 * window's decor view; the two-argument form searches any root it is given. Each required lookup
 * throws if the id is missing or the view has the wrong type. Only the patient row gets a click
 * listener, and that view is also stored so unbind can detach it. unbind may run once: it clears
 * every bound field and the stored target, and a second call throws.
 */
package com.neusoft.healthcarebao.access;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;

/**
 * ButterKnife binding for AccessActivity: looks up the views by id in the decor view, and routes the clicks to onViewClicked.
 */
public class AccessActivity_ViewBinding implements Unbinder {
  private AccessActivity target;

  /**
   * Held apart from target.llyPatient because unbind nulls that field before it removes the
   * listener.
   */
  private View viewLlyPatient;

  @UiThread
  public AccessActivity_ViewBinding(AccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessActivity_ViewBinding(final AccessActivity target, View source) {
    this.target = target;

    View view;
    target.abTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'abTitle'", ActionBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvBlh = Utils.findRequiredViewAsType(source, R.id.tv_blh, "field 'tvBlh'", TextView.class);
    // findRequiredView and castView are used here, not findRequiredViewAsType, so the untyped view
    // can also take the listener and be stored. The description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.lly_patient, "field 'llyPatient' and method 'onViewClicked'");
    target.llyPatient = Utils.castView(view, R.id.lly_patient, "field 'llyPatient'", LinearLayout.class);
    viewLlyPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcvInhosp = Utils.findRequiredViewAsType(source, R.id.rcv_inhosp, "field 'rcvInhosp'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvZlk = null;
    target.tvBlh = null;
    target.llyPatient = null;
    target.rcvInhosp = null;
    target.tvNone = null;

    viewLlyPatient.setOnClickListener(null);
    viewLlyPatient = null;
  }
}
