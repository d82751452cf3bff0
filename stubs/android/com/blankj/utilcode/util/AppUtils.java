// Stand-in for blankj utilcode's AppUtils: answers from PackageManager and the activity tracker.
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppName() {
        return getAppName(Utils.getApp().getPackageName());
    }

    /** The label of the given package, or "" if it is not installed. */
    public static String getAppName(String packageName) {
        if (packageName == null || packageName.isEmpty()) return "";
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = info.loadLabel(pm);
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** This app's versionName, or "" if unknown. */
    public static String getAppVersionName() {
        try {
            PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True while at least one of this app's activities is started. */
    public static boolean isAppForeground() {
        Utils.getApp();
        return Utils.isForeground();
    }
}
