/*
 * Turns a local path into a content URI under the app's FileProvider and asks the system for an
 * activity that can view it, reporting the outcome by toast.
 */
package com.neusoft.sysucc.app.patient.display;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用系统中能处理该类型的应用打开本地文件（经 FileProvider 授权读取）。
 */
public class FileOpener {

    /**
     * Must match the authority of the app's FileProvider. getUriForFile throws
     * IllegalArgumentException for a file outside its configured paths, and that exception is not
     * caught here.
     */
    private static final String AUTHORITY = "com.neusoft.sysucc.app.patient.fileProvider";

    public static void openFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show(context, "文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MimeTypes.getMimeType(file));
        // 调用方可能传入 Application 的 Context
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the file's MIME type.
            ToastUtil.show(context, "没有可以打开此文件的应用");
        }
    }
}
