/*
 * Wires SelectTypeFragment's rcvList and rcvChar fields to the RecyclerViews in the inflated
 * source view, and nulls them in unbind. unbind may run only once, because the target is cleared
 * on the first call.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class SelectTypeFragment_ViewBinding implements Unbinder {
    private SelectTypeFragment target;

    @UiThread
    public SelectTypeFragment_ViewBinding(SelectTypeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or is not a RecyclerView, so layout
        // errors surface while binding.
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.rcvChar = Utils.findRequiredViewAsType(source, R.id.rcv_char, "field 'rcvChar'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A later unbind finds target null and throws.
        this.target = null;

        target.rcvList = null;
        target.rcvChar = null;
    }
}
