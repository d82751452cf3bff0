// Stand-in for blankj utilcode's UriUtils: a FileProvider content Uri when the manifest declares one, else file://.
package com.blankj.utilcode.util;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.File;

public final class UriUtils {
    private static final String FILE_PROVIDER = "androidx.core.content.FileProvider";

    private UriUtils() {
    }

    public static Uri file2Uri(File file) {
        if (file == null) return null;
        try {
            ProviderInfo info = Utils.getApp().getPackageManager().getProviderInfo(
                    new ComponentName(Utils.getApp(), FILE_PROVIDER), 0);
            Class<?> fp = Class.forName(FILE_PROVIDER);
            return (Uri) fp.getMethod("getUriForFile", android.content.Context.class, String.class, File.class)
                    .invoke(null, Utils.getApp(), info.authority, file);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | RuntimeException e) {
            return Uri.fromFile(file);
        }
    }
}
