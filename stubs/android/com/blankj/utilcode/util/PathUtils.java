// Stand-in for blankj utilcode's PathUtils: the app's data folders; "" where there is none.
package com.blankj.utilcode.util;

import android.os.Environment;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** /data/data/<package> */
    public static String getInternalAppDataPath() {
        return Utils.getApp().getApplicationInfo().dataDir;
    }

    /** /storage/emulated/0/Android/data/<package>, or "" without external storage. */
    public static String getExternalAppDataPath() {
        File cache = Utils.getApp().getExternalCacheDir();
        if (cache == null || cache.getParentFile() == null) return "";
        return cache.getParentFile().getAbsolutePath();
    }

    /** /storage/emulated/0, or "" when not mounted. */
    @SuppressWarnings("deprecation")
    public static String getExternalStoragePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return "";
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
