/*
 * Binds an ImageView from layout attributes: a non-empty imageUrl is loaded through Glide with the
 * given placeholder and error drawables, otherwise a positive imageResId is shown directly.
 */
package com.neusoft.sysucc.app.patient.adapter2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class ImageBindingAdapter {
    @BindingAdapter(value = {"imageUrl", "imageResId", "placeholderImage", "errorImage"}, requireAll = false)
    public static void setImageFromUrl(ImageView view, String imageUrl, int fallbackResId, Drawable placeholderImage, Drawable errorImage) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(view.getContext())
                    .load(imageUrl)
                    .placeholder(placeholderImage)
                    .error(errorImage)
                    .into(view);
        } else if (fallbackResId > 0) {
            // Reached only for a null or empty URL; with a resource id of 0 or below nothing is
            // set and the previous image stays.
            view.setImageResource(fallbackResId);
        }
    }
}
