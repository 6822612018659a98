/*
 * Fixes one download directory at construction and hands out files inside it, creating the
 * directory and the file on demand.
 */
package com.neusoft.sysucc.app.patient.display;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 云诊室聊天记录中下载的文件，存放在外部存储的 PalmhospitalCloudFile 目录下
 * （与 ChatHistoryActivity 打开文件时使用的目录一致）。
 */
public class CloudFileStorage {

    private static final String DIR_NAME = "PalmhospitalCloudFile";

    private final File directory;

    public CloudFileStorage() {
        directory = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
    }

    /**
     * 在目录中建立（或复用）同名文件并返回；目录不存在时先建目录。
     */
    public File createFile(String name) throws IOException {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, name);
        // An existing file is returned as it is, with its contents kept. If mkdirs failed,
        // createNewFile throws IOException to the caller.
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }
}
