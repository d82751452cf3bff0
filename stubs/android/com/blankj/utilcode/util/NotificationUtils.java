// Stand-in for blankj utilcode's NotificationUtils: posts through the platform NotificationManager and
// Notification.Builder (the caller's lambda only uses setters that Notification.Builder also has).
package com.blankj.utilcode.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationUtils {
    private NotificationUtils() {
    }

    @SuppressWarnings("deprecation")
    public static void notify(int id, ChannelConfig channelConfig, Utils.Consumer<Notification.Builder> consumer) {
        Context app = Utils.getApp();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(channelConfig.mId, channelConfig.mName, channelConfig.mImportance));
            builder = new Notification.Builder(app, channelConfig.mId);
        } else {
            builder = new Notification.Builder(app);
        }
        if (consumer != null) consumer.accept(builder);
        nm.notify(id, builder.build());
    }

    public static void cancel(int id) {
        NotificationManager nm = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    /** A notification channel (created on Android O and later): id, name and importance (NotificationManager.IMPORTANCE_*). */
    public static class ChannelConfig {
        final String mId;
        final CharSequence mName;
        final int mImportance;

        public ChannelConfig(String id, CharSequence name, int importance) {
            mId = id;
            mName = name;
            mImportance = importance;
        }
    }
}
