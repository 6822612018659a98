/*
 * Lets a layout set a Button's background through the backgroundResId attribute; a value of zero
 * or below leaves the current background unchanged.
 */
package com.neusoft.sysucc.app.patient.adapter2;

import android.widget.Button;

import androidx.databinding.BindingAdapter;

public class BackgroundBindingAdapter {
    @BindingAdapter(value = {"backgroundResId"}, requireAll = false)
    public static void setBackgroundResId(Button view, int resId) {
        if (resId > 0) {
            view.setBackgroundResource(resId);
        }
    }
}
