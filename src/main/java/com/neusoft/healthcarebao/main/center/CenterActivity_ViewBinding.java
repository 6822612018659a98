/*
 * Binds CenterActivity's views by id and sends clicks on twenty-two rows to its single
 * onViewClicked(View), then undoes all of it in unbind. Three views are bound with no listener.
 * Twenty-one clickable rows also fill an activity field, and lly_uc_blhzjl is clickable without
 * one. Each clickable view is also kept here, so unbind can clear its listener after nulling the
 * activity's fields. The binding must be built after the content view is set, because every lookup
 * runs at once and throws if its id is absent.
 */
package com.neusoft.healthcarebao.main.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

/**
 * ButterKnife binding for CenterActivity: looks up the views by id in the decor view, and routes the clicks to onViewClicked.
 */
public class CenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; its null value is how a repeated unbind is detected.
   */
  private CenterActivity target;

  /**
   * Each view field below mirrors one clickable row and exists only so its listener can be
   * detached later.
   */
  private View viewLlyUserInfo;

  private View viewLlyWdjzr;

  private View viewLlyWdys;

  private View viewLlyWdzlk;

  private View viewLlyUcFztf;

  private View viewLlyUcKxf;

  private View viewLlyUcZxjh;

  private View viewLlyUcZyjf;

  private View viewLlyUcJcyy;

  /**
   * The only stored view with no matching activity field, so this binding is the only place that
   * holds a reference to it.
   */
  private View viewLlyUcBlhzjl;

  private View viewLlyUcZxfz;

  private View viewLlyUcMzjf;

  private View viewLlyUcYygh;

  private View viewLlyUcYyfx;

  private View viewLlyUcBzsc;

  private View viewLlyUcYjfk;

  private View viewLlyUcXtgx;

  private View viewLlyUcGywm;

  private View viewLlyUcXgmm;

  private View viewLlyUcTcdl;

  private View viewLlyUcTest;

  private View viewLlyUserMsg;

  @UiThread
  public CenterActivity_ViewBinding(CenterActivity target) {
    // Uses the whole window's decor view, so ids are searched across everything in the window, not
    // just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterActivity_ViewBinding(final CenterActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; each block copies it into its own view field
    // before the next lookup overwrites it.
    View view;
    // These three are display-only: each is found and cast in one call, and no listener is
    // attached.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    // The description string is used only in the exception text when lly_user_info is absent.
    view = Utils.findRequiredView(source, R.id.lly_user_info, "field 'llyUserInfo' and method 'onViewClicked'");
    // Unlike every other row here, this one is cast to RelativeLayout; if the layout's tag
    // changes, the field type must change with it or castView throws.
    target.llyUserInfo = Utils.castView(view, R.id.lly_user_info, "field 'llyUserInfo'", RelativeLayout.class);
    viewLlyUserInfo = view;
    // Every listener forwards the clicked view itself, so the single onViewClicked method must
    // tell rows apart from that view, for example by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured here, so clicks would still reach the
        // activity after this.target is nulled; that is why unbind removes every listener.
        target.onViewClicked(p0);
      }
    });
    // lly_wdjzr follows the same four steps: find, cast to LinearLayout, remember, and attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.lly_wdjzr, "field 'llyWdjzr' and method 'onViewClicked'");
    target.llyWdjzr = Utils.castView(view, R.id.lly_wdjzr, "field 'llyWdjzr'", LinearLayout.class);
    viewLlyWdjzr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the cast type in any block changes, the matching activity field's declared type must
    // change with it.
    view = Utils.findRequiredView(source, R.id.lly_wdys, "field 'llyWdys' and method 'onViewClicked'");
    target.llyWdys = Utils.castView(view, R.id.lly_wdys, "field 'llyWdys'", LinearLayout.class);
    viewLlyWdys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lly_wdzlk: both the field and the listener are bound, and the quoted name matters only for
    // error messages.
    view = Utils.findRequiredView(source, R.id.lly_wdzlk, "field 'llyWdzlk' and method 'onViewClicked'");
    target.llyWdzlk = Utils.castView(view, R.id.lly_wdzlk, "field 'llyWdzlk'", LinearLayout.class);
    viewLlyWdzlk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows carry the lly_uc_ prefix; the binding treats them no differently from
    // the rows above.
    view = Utils.findRequiredView(source, R.id.lly_uc_fztf, "field 'llyUcFztf' and method 'onViewClicked'");
    target.llyUcFztf = Utils.castView(view, R.id.lly_uc_fztf, "field 'llyUcFztf'", LinearLayout.class);
    viewLlyUcFztf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If lly_uc_kxf is removed from the layout, construction fails here and no later row gets
    // bound.
    view = Utils.findRequiredView(source, R.id.lly_uc_kxf, "field 'llyUcKxf' and method 'onViewClicked'");
    target.llyUcKxf = Utils.castView(view, R.id.lly_uc_kxf, "field 'llyUcKxf'", LinearLayout.class);
    viewLlyUcKxf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row gets its own anonymous listener object, so clearing one row's listener leaves the
    // others attached.
    view = Utils.findRequiredView(source, R.id.lly_uc_zxjh, "field 'llyUcZxjh' and method 'onViewClicked'");
    target.llyUcZxjh = Utils.castView(view, R.id.lly_uc_zxjh, "field 'llyUcZxjh'", LinearLayout.class);
    viewLlyUcZxjh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A lookup that throws leaves the listeners of earlier rows attached, because nothing here
    // rolls them back.
    view = Utils.findRequiredView(source, R.id.lly_uc_zyjf, "field 'llyUcZyjf' and method 'onViewClicked'");
    target.llyUcZyjf = Utils.castView(view, R.id.lly_uc_zyjf, "field 'llyUcZyjf'", LinearLayout.class);
    viewLlyUcZyjf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The stored view and the activity's field point at the same object, and unbind clears both
    // references.
    view = Utils.findRequiredView(source, R.id.lly_uc_jcyy, "field 'llyUcJcyy' and method 'onViewClicked'");
    target.llyUcJcyy = Utils.castView(view, R.id.lly_uc_jcyy, "field 'llyUcJcyy'", LinearLayout.class);
    viewLlyUcJcyy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding order does not follow field order: lly_uc_blhzjl, declared between jcyy and zxfz, is
    // bound last. This changes nothing, since each lookup is independent.
    view = Utils.findRequiredView(source, R.id.lly_uc_zxfz, "field 'llyUcZxfz' and method 'onViewClicked'");
    target.llyUcZxfz = Utils.castView(view, R.id.lly_uc_zxfz, "field 'llyUcZxfz'", LinearLayout.class);
    viewLlyUcZxfz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding does not check visibility or enabled state, so hidden rows are still bound and
    // become clickable once shown.
    view = Utils.findRequiredView(source, R.id.lly_uc_mzjf, "field 'llyUcMzjf' and method 'onViewClicked'");
    target.llyUcMzjf = Utils.castView(view, R.id.lly_uc_mzjf, "field 'llyUcMzjf'", LinearLayout.class);
    viewLlyUcMzjf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ButterKnife's debounce flag is shared by all its DebouncingOnClickListener instances. A tap
    // on a second row that arrives before the first click has been released is dropped too, so
    // onViewClicked runs once.
    view = Utils.findRequiredView(source, R.id.lly_uc_yygh, "field 'llyUcYygh' and method 'onViewClicked'");
    target.llyUcYygh = Utils.castView(view, R.id.lly_uc_yygh, "field 'llyUcYygh'", LinearLayout.class);
    viewLlyUcYygh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_uc_yyfx, "field 'llyUcYyfx' and method 'onViewClicked'");
    target.llyUcYyfx = Utils.castView(view, R.id.lly_uc_yyfx, "field 'llyUcYyfx'", LinearLayout.class);
    viewLlyUcYyfx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lly_uc_bzsc through lly_uc_tcdl repeat the pattern unchanged, and each needs a LinearLayout
    // under its id.
    view = Utils.findRequiredView(source, R.id.lly_uc_bzsc, "field 'llyUcBzsc' and method 'onViewClicked'");
    target.llyUcBzsc = Utils.castView(view, R.id.lly_uc_bzsc, "field 'llyUcBzsc'", LinearLayout.class);
    viewLlyUcBzsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_uc_yjfk, "field 'llyUcYjfk' and method 'onViewClicked'");
    target.llyUcYjfk = Utils.castView(view, R.id.lly_uc_yjfk, "field 'llyUcYjfk'", LinearLayout.class);
    viewLlyUcYjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_uc_xtgx, "field 'llyUcXtgx' and method 'onViewClicked'");
    target.llyUcXtgx = Utils.castView(view, R.id.lly_uc_xtgx, "field 'llyUcXtgx'", LinearLayout.class);
    viewLlyUcXtgx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_uc_gywm, "field 'llyUcGywm' and method 'onViewClicked'");
    target.llyUcGywm = Utils.castView(view, R.id.lly_uc_gywm, "field 'llyUcGywm'", LinearLayout.class);
    viewLlyUcGywm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_uc_xgmm, "field 'llyUcXgmm' and method 'onViewClicked'");
    target.llyUcXgmm = Utils.castView(view, R.id.lly_uc_xgmm, "field 'llyUcXgmm'", LinearLayout.class);
    viewLlyUcXgmm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_uc_tcdl, "field 'llyUcTcdl' and method 'onViewClicked'");
    target.llyUcTcdl = Utils.castView(view, R.id.lly_uc_tcdl, "field 'llyUcTcdl'", LinearLayout.class);
    viewLlyUcTcdl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lly_uc_test gets the same treatment; nothing in this binding hides or disables it.
    view = Utils.findRequiredView(source, R.id.lly_uc_test, "field 'llyUcTest' and method 'onViewClicked'");
    target.llyUcTest = Utils.castView(view, R.id.lly_uc_test, "field 'llyUcTest'", LinearLayout.class);
    viewLlyUcTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lly_user_msg is the last row that also fills an activity field.
    view = Utils.findRequiredView(source, R.id.lly_user_msg, "field 'llyUserMsg' and method 'onViewClicked'");
    target.llyUserMsg = Utils.castView(view, R.id.lly_user_msg, "field 'llyUserMsg'", LinearLayout.class);
    viewLlyUserMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: the description names no field and no castView follows, so the
    // activity holds no reference to this row.
    view = Utils.findRequiredView(source, R.id.lly_uc_blhzjl, "method 'onViewClicked'");
    viewLlyUcBlhzjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterActivity target = this.target;
    // Throws on a second call, because target is nulled before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before listeners are removed. The order between the two groups
    // does not matter, since nothing here reads the fields.
    target.ivUser = null;
    target.tvUserPhone = null;
    target.ivPoint = null;
    target.llyUserInfo = null;
    target.llyWdjzr = null;
    target.llyWdys = null;
    target.llyWdzlk = null;
    target.llyUcFztf = null;
    target.llyUcKxf = null;
    target.llyUcZxjh = null;
    target.llyUcZyjf = null;
    target.llyUcJcyy = null;
    target.llyUcZxfz = null;
    target.llyUcMzjf = null;
    target.llyUcYygh = null;
    target.llyUcYyfx = null;
    target.llyUcBzsc = null;
    target.llyUcYjfk = null;
    target.llyUcXtgx = null;
    target.llyUcGywm = null;
    target.llyUcXgmm = null;
    target.llyUcTcdl = null;
    target.llyUcTest = null;
    target.llyUserMsg = null;

    // Every stored view is non-null here, because an unbind can only follow a constructor that
    // found every required view.
    viewLlyUserInfo.setOnClickListener(null);
    viewLlyUserInfo = null;
    viewLlyWdjzr.setOnClickListener(null);
    viewLlyWdjzr = null;
    viewLlyWdys.setOnClickListener(null);
    viewLlyWdys = null;
    viewLlyWdzlk.setOnClickListener(null);
    viewLlyWdzlk = null;
    viewLlyUcFztf.setOnClickListener(null);
    viewLlyUcFztf = null;
    viewLlyUcKxf.setOnClickListener(null);
    viewLlyUcKxf = null;
    viewLlyUcZxjh.setOnClickListener(null);
    viewLlyUcZxjh = null;
    viewLlyUcZyjf.setOnClickListener(null);
    viewLlyUcZyjf = null;
    viewLlyUcJcyy.setOnClickListener(null);
    viewLlyUcJcyy = null;
    // blhzjl's listener is cleared here even though no activity field was nulled for it above.
    viewLlyUcBlhzjl.setOnClickListener(null);
    viewLlyUcBlhzjl = null;
    viewLlyUcZxfz.setOnClickListener(null);
    viewLlyUcZxfz = null;
    viewLlyUcMzjf.setOnClickListener(null);
    viewLlyUcMzjf = null;
    viewLlyUcYygh.setOnClickListener(null);
    viewLlyUcYygh = null;
    viewLlyUcYyfx.setOnClickListener(null);
    viewLlyUcYyfx = null;
    viewLlyUcBzsc.setOnClickListener(null);
    viewLlyUcBzsc = null;
    viewLlyUcYjfk.setOnClickListener(null);
    viewLlyUcYjfk = null;
    viewLlyUcXtgx.setOnClickListener(null);
    viewLlyUcXtgx = null;
    viewLlyUcGywm.setOnClickListener(null);
    viewLlyUcGywm = null;
    viewLlyUcXgmm.setOnClickListener(null);
    viewLlyUcXgmm = null;
    viewLlyUcTcdl.setOnClickListener(null);
    viewLlyUcTcdl = null;
    viewLlyUcTest.setOnClickListener(null);
    viewLlyUcTest = null;
    // This releases the last reference; afterwards the binding holds no views and cannot be
    // reused, because target is already null.
    viewLlyUserMsg.setOnClickListener(null);
    viewLlyUserMsg = null;
  }
}
