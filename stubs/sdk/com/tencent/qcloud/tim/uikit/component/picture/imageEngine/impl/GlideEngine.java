/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): image loading
 * through Glide. */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {

    /** 加载图片并裁成圆角（radius 为像素，0 表示不做圆角）。 */
    public static void loadCornerImage(ImageView imageView, String filePath, RequestListener<Drawable> listener, float radius) {
        RequestOptions options = radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) radius))
                : new RequestOptions().centerCrop();
        Glide.with(imageView.getContext())
                .load(filePath)
                .apply(options)
                .listener(listener)
                .into(imageView);
    }
}
