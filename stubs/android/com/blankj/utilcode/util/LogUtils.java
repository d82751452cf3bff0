// Stand-in for blankj utilcode's LogUtils: joins the arguments and hands them to android.util.Log, tagged
// with the calling class's simple name.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void v(Object... contents) {
        Log.v(tag(), join(contents));
    }

    public static void d(Object... contents) {
        Log.d(tag(), join(contents));
    }

    public static void e(Object... contents) {
        Log.e(tag(), join(contents));
    }

    private static String tag() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String cls = e.getClassName();
            if (cls.equals(LogUtils.class.getName())) continue;
            String simple = cls.substring(cls.lastIndexOf('.') + 1);
            int inner = simple.indexOf('$');
            return inner > 0 ? simple.substring(0, inner) : simple;
        }
        return "LogUtils";
    }

    /**
     * Values are only passed through String.valueOf and joined with spaces, whereas utilcode
     * formats arrays and throwables and lists several arguments as args[i] = lines.
     */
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
