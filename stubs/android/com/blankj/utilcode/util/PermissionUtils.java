// Stand-in for blankj utilcode's PermissionUtils: grant state from the platform permission check. request()
// answers the callback from the current grant state (no system dialog; tests grant through ShadowApplication).
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private SimpleCallback mSimpleCallback;
    private FullCallback mFullCallback;

    private PermissionUtils(String... permissions) {
        for (String p : permissions) {
            // A group name such as "LOCATION" stands for its permissions.
            if ("LOCATION".equals(p)) {
                mPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                mPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else if (p != null) {
                mPermissions.add(p);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** True if every permission is granted (before Android M: always). */
    public static boolean isGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        for (String p : new PermissionUtils(permissions).mPermissions) {
            if (Utils.getApp().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Opens this app's page in the system settings. */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mSimpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    /** Answers the callbacks on the main thread from the current grant state. */
    public void request() {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String p : mPermissions) {
            if (isGranted(p)) granted.add(p);
            else denied.add(p);
        }
        final SimpleCallback simple = mSimpleCallback;
        final FullCallback full = mFullCallback;
        ThreadUtils.runOnUiThread(() -> {
            if (simple != null) {
                if (denied.isEmpty()) simple.onGranted();
                else simple.onDenied();
            }
            if (full != null) {
                if (denied.isEmpty()) full.onGranted(granted);
                else full.onDenied(new ArrayList<>(), denied);
            }
        });
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }
}
