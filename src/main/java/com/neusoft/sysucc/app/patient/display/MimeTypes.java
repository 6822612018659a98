package com.neusoft.sysucc.app.patient.display;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

/**
 * 按文件扩展名取 MIME 类型。
 */
public class MimeTypes {

    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            // For "Scan.PDF" the extension becomes "pdf". A name ending in a dot gives an empty
            // extension, which the map will not match.
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type == null ? "*/*" : type;
    }
}
