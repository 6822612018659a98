/*
 * Starts the system camera so it writes a full-size photo to a Uri chosen by the caller.
 */
package com.neusoft.healthcarebao.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照
 */
public class PhotoUtils {

    /**
     * 打开相机，照片写入 imageUri；结果回到 activity 的 onActivityResult(requestCode)
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Gives the camera app read and write access to imageUri, which it needs when the Uri is a
        // content Uri such as one from a FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
