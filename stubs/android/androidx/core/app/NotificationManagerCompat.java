// Stand-in for androidx.core.app.NotificationManagerCompat (androidx core): hands on to the platform
// NotificationManager and the secure setting that lists enabled notification listeners.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

public final class NotificationManagerCompat {
    private final Context mContext;
    private final NotificationManager mManager;

    private NotificationManagerCompat(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) { return new NotificationManagerCompat(context); }

    /** Packages with an enabled notification listener. */
    public static Set<String> getEnabledListenerPackages(Context context) {
        Set<String> packages = new HashSet<>();
        // Reads and parses the setting on every call, whereas the library caches the parsed set
        // and parses again only when the setting string changes.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (listeners != null) {
            for (String flat : listeners.split(":")) {
                ComponentName cn = ComponentName.unflattenFromString(flat);
                if (cn != null) packages.add(cn.getPackageName());
            }
        }
        return packages;
    }

    public boolean areNotificationsEnabled() { return mManager.areNotificationsEnabled(); }

    public void notify(int id, Notification notification) { mManager.notify(id, notification); }

    public void notify(String tag, int id, Notification notification) { mManager.notify(tag, id, notification); }

    public void cancel(int id) { mManager.cancel(id); }

    public void cancelAll() { mManager.cancelAll(); }
}
