// Stand-in for blankj utilcode's ToastUtils: shows a platform Toast on the main thread.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showLong(CharSequence text) {
        final CharSequence t = text == null ? "null" : text;
        // Each call shows a new Toast, whereas utilcode cancels the toast it showed before.
        ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), t, Toast.LENGTH_LONG).show());
    }

    public static void showLong(int resId) {
        showLong(Utils.getApp().getText(resId));
    }

    public static void showShort(int resId) {
        final CharSequence t = Utils.getApp().getText(resId);
        ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), t, Toast.LENGTH_SHORT).show());
    }
}
