// Stand-in for blankj utilcode's ActivityUtils: the top activity as tracked by Utils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The most recently created/started/resumed activity not yet finishing, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        return Utils.topActivity();
    }
}
