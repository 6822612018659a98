/*
 * Connects DocIntroductionActivity's six view fields to their layout views and later releases
 * them. The single-argument constructor uses the activity's window decor view as the search root.
 * The two-argument constructor looks up each id under source and requires the view to exist and
 * have the stated type; otherwise it fails with the quoted field name. unbind nulls the same
 * fields.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class DocIntroductionActivity_ViewBinding implements Unbinder {
  private DocIntroductionActivity target;

  @UiThread
  public DocIntroductionActivity_ViewBinding(DocIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocIntroductionActivity_ViewBinding(DocIntroductionActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNameDept = Utils.findRequiredViewAsType(source, R.id.tv_name_dept, "field 'tvNameDept'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGoodat = Utils.findRequiredViewAsType(source, R.id.tv_goodat, "field 'tvGoodat'", WebView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_Introduction, "field 'tvIntroduction'", WebView.class);
    target.ivGz = Utils.findRequiredViewAsType(source, R.id.iv_gz, "field 'ivGz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocIntroductionActivity target = this.target;
    // unbind works only once. The target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNameDept = null;
    target.tvContent = null;
    target.tvGoodat = null;
    target.tvIntroduction = null;
    target.ivGz = null;
  }
}
