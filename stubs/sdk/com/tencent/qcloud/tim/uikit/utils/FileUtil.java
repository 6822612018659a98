/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): file helpers. */
package com.tencent.qcloud.tim.uikit.utils;

import java.text.DecimalFormat;

public class FileUtil {

    /**
     * 文件大小（字节）转为显示文本：不足 1KB 显示字节数，其余保留两位小数，如 "1.50KB"、"2.00MB"、"1.25GB"。
     */
    public static String FormetFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024L) {
            return size + "B";
        } else if (size < 1024L * 1024L) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024L * 1024L) {
            return df.format(size / (1024.0 * 1024.0)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024.0 * 1024.0)) + "GB";
        }
    }
}
