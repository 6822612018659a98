/*
 * Wires the fragment's rvDocList and llyNone fields to views found in the inflated source view
 * when constructed, and nulls them again in unbind. Construction must come first, and unbind may
 * run only once.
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

public class SelectDocByDeptFragment_ViewBinding implements Unbinder {
    private SelectDocByDeptFragment target;

    @UiThread
    public SelectDocByDeptFragment_ViewBinding(SelectDocByDeptFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails at bind time.
        target.rvDocList = Utils.findRequiredViewAsType(source, R.id.rv_doc_list, "field 'rvDocList'", RecyclerView.class);
        target.llyNone = Utils.findRequiredViewAsType(source, R.id.lly_none, "field 'llyNone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDocByDeptFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a second unbind call reaches the
        // exception above.
        this.target = null;

        target.rvDocList = null;
        target.llyNone = null;
    }
}
