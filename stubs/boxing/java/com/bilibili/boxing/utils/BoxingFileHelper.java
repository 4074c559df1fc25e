/*
 * Stand-in for Boxing's BoxingFileHelper (com.bilibili.boxing.utils.BoxingFileHelper), which no registry serves:
 * getCacheDir gives the folder for pictures and crops, the app cache's "boxing" folder (made if missing), or null
 * when it can't be made.
 */
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {

    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "boxing");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
