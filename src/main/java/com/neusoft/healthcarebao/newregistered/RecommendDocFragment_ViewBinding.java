/*
 * Wires a RecommendDocFragment to its list, empty-state and not-logged-in views inside the given
 * root view, and routes taps on the login button to the fragment's onViewClicked(). The button is
 * kept in a field only so unbind can detach its listener. unbind nulls every bound field and may
 * be called once.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class RecommendDocFragment_ViewBinding implements Unbinder {
    private RecommendDocFragment target;
    private View viewBtnLogin;

    /**
     * There is no decor-view constructor, so the caller must pass the fragment's inflated root
     * view as source.
     */
    @UiThread
    public RecommendDocFragment_ViewBinding(final RecommendDocFragment target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
        target.llyNoLogin = Utils.findRequiredViewAsType(source, R.id.lly_no_login, "field 'llyNoLogin'", LinearLayout.class);
        // The description names the handler, so a missing btn_login fails with a message that
        // points at onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewBtnLogin = view;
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
        RecommendDocFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llyNone = null;
        target.llyNoLogin = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, which the
        // button would otherwise keep holding.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
