/*
 * Binds a TextView to a phone number through the text attribute, putting a fixed label in front,
 * or shows emptyText when the number is null or empty.
 */
package com.neusoft.sysucc.app.patient.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextBindingAdapter {
    @BindingAdapter(value = {"text", "emptyText"}, requireAll = false)
    public static void setPhoneText(TextView view, String phone, String emptyText) {
        if (!TextUtils.isEmpty(phone)) {
            view.setText("手机号:" + phone);
        } else if (!TextUtils.isEmpty(emptyText)) {
            // If both values are null or empty the view keeps its existing text.
            view.setText(emptyText);
        }
    }
}
