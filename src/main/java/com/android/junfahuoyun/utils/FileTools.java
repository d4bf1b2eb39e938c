/*
 * Creates the image and download folders under the app's files directory.
 */
package com.android.junfahuoyun.utils;

import android.content.Context;

import java.io.File;

public class FileTools {
    private static final String IMAGE_DIR = "image";
    private static final String DOWNLOAD_DIR = "download";

    /**
     * 建立应用的图片与下载目录（外部存储的应用目录，不可用时用内部目录）
     */
    public static void createDirectories(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // mkdirs returns false when a folder already exists; the result is ignored, so repeat
        // calls change nothing.
        new File(base, IMAGE_DIR).mkdirs();
        new File(base, DOWNLOAD_DIR).mkdirs();
    }
}
