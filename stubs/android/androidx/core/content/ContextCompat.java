// Stand-in for androidx.core.content.ContextCompat (androidx core): hands on to the platform Context calls.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() { }

    public static int getColor(Context context, int id) { return context.getColor(id); }

    public static Drawable getDrawable(Context context, int id) { return context.getDrawable(id); }

    public static ColorStateList getColorStateList(Context context, int id) { return context.getColorStateList(id); }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) throw new NullPointerException("permission must be non-null");
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void startActivity(Context context, Intent intent, Bundle options) { context.startActivity(intent, options); }

    /**
     * Always calls startForegroundService, whereas the library falls back to startService below
     * API 26.
     */
    public static void startForegroundService(Context context, Intent intent) { context.startForegroundService(intent); }
}
