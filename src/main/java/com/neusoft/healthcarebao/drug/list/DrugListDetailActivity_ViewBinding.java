/*
 * Binds DrugListDetailActivity's rvDrugDetail from a view tree and clears it again in unbind,
 * holding the activity until then.
 */
package com.neusoft.healthcarebao.drug.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class DrugListDetailActivity_ViewBinding implements Unbinder {
    private DrugListDetailActivity target;

    @UiThread
    public DrugListDetailActivity_ViewBinding(DrugListDetailActivity target) {
        // Without an explicit root, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrugListDetailActivity_ViewBinding(DrugListDetailActivity target, View source) {
        this.target = target;

        // Throws if rv_drug_detail is absent or is not a RecyclerView; the quoted field name goes
        // into that error.
        target.rvDrugDetail = Utils.findRequiredViewAsType(source, R.id.rv_drug_detail, "field 'rvDrugDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugListDetailActivity target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDrugDetail = null;
    }
}
