// Stand-in for blankj utilcode's ServiceUtils: asks ActivityManager for running services.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceUtils {
    private ServiceUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);
        if (infos == null) return false;
        for (ActivityManager.RunningServiceInfo info : infos) {
            if (info.service != null && cls.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }
}
