/*
 * Fills six view fields of AddPointResultActivity from its layout by id and clears them in unbind.
 * Binding must happen before the fields are used, and unbind may run only once.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class AddPointResultActivity_ViewBinding implements Unbinder {
    private AddPointResultActivity target;

    @UiThread
    public AddPointResultActivity_ViewBinding(AddPointResultActivity target) {
        // The decor view is the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPointResultActivity_ViewBinding(final AddPointResultActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type throws, naming the field in
        // the message.
        target.baseConcentLayout = Utils.findRequiredViewAsType(source, R.id.base_concent_layout, "field 'baseConcentLayout'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.cardId = Utils.findRequiredViewAsType(source, R.id.cardId, "field 'cardId'", TextView.class);
        target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.msg1 = Utils.findRequiredViewAsType(source, R.id.msg1, "field 'msg1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPointResultActivity target = this.target;
        // Calling unbind twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity holds no references to these views.
        target.baseConcentLayout = null;
        target.name = null;
        target.cardId = null;
        target.cardNo = null;
        target.msg = null;
        target.msg1 = null;
    }
}
