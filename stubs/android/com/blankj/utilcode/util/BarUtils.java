// Stand-in for blankj utilcode's BarUtils: status and navigation bar sizes and flags from the platform.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class BarUtils {
    private BarUtils() {
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    /** Lays the content under a transparent status bar. */
    @SuppressWarnings("deprecation")
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @SuppressWarnings("deprecation")
    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        View decor = activity.getWindow().getDecorView();
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int vis = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isVisible ? vis & ~hide : vis | hide);
    }

    /** Adds the status bar height to the view's top margin, once per view. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view == null) return;
        Object tag = view.getTag(TAG_OFFSET);
        if (Boolean.TRUE.equals(tag)) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin += getStatusBarHeight();
            view.setLayoutParams(mlp);
            view.setTag(TAG_OFFSET, Boolean.TRUE);
        }
    }

    // A key for View.setTag(int, Object): must be a resource-id-shaped value (top byte non-zero).
    private static final int TAG_OFFSET = 0x7f0f_fe01;
}
