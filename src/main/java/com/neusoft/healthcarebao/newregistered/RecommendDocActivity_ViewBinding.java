/*
 * Binds RecommendDocActivity's list and empty-state views into the activity's fields and clears
 * them again on unbind. The one-argument constructor searches under the window's decor view.
 * unbind may run only once per binding.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RecommendDocActivity_ViewBinding implements Unbinder {
    private RecommendDocActivity target;

    @UiThread
    public RecommendDocActivity_ViewBinding(RecommendDocActivity target) {
        // Delegates with the decor view as the search root, so the content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendDocActivity_ViewBinding(final RecommendDocActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendDocActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llyNone = null;
    }
}
