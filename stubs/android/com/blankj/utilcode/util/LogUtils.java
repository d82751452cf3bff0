// Stand-in for blankj utilcode's LogUtils: joins the arguments and hands them to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void v(Object... contents) {
        Log.v(TAG, join(contents));
    }

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) return "null";
        if (contents.length == 1) return String.valueOf(contents[0]);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(contents[i]);
        }
        return sb.toString();
    }
}
