/*
 * Binds the search screen's four views into its fields using ButterKnife. The constructor looks
 * each view up by id in the given root view, which defaults to the window's decor view, and fails
 * if a view is missing or of the wrong type. unbind clears those fields and the stored target.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class SearchDocByNameActivity_ViewBinding implements Unbinder {
  private SearchDocByNameActivity target;

  @UiThread
  public SearchDocByNameActivity_ViewBinding(SearchDocByNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDocByNameActivity_ViewBinding(SearchDocByNameActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.ivSearchFocus = Utils.findRequiredViewAsType(source, R.id.iv_search_focus, "field 'ivSearchFocus'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvDocList = Utils.findRequiredViewAsType(source, R.id.rv_doc_list, "field 'rvDocList'", RecyclerView.class);
    target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDocByNameActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchFocus = null;
    target.etSearch = null;
    target.rvDocList = null;
    target.llyNone = null;
  }
}
