// Stand-in for androidx.core.app.NotificationCompat (androidx core): priority constants and a Builder that
// hands on to the platform Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_LOW = -1;
    public static final int PRIORITY_MIN = -2;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_MAX = 2;

    @SuppressWarnings("deprecation")
    public static class Builder {
        private final Notification.Builder mBuilder;

        public Builder(Context context, String channelId) {
            mBuilder = channelId == null ? new Notification.Builder(context) : new Notification.Builder(context, channelId);
        }

        @Deprecated
        public Builder(Context context) { this(context, null); }

        public Builder setSmallIcon(int icon) { mBuilder.setSmallIcon(icon); return this; }
        public Builder setLargeIcon(Bitmap icon) { mBuilder.setLargeIcon(icon); return this; }
        public Builder setContentTitle(CharSequence title) { mBuilder.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { mBuilder.setContentText(text); return this; }
        public Builder setContentIntent(PendingIntent intent) { mBuilder.setContentIntent(intent); return this; }
        public Builder setAutoCancel(boolean autoCancel) { mBuilder.setAutoCancel(autoCancel); return this; }
        public Builder setOngoing(boolean ongoing) { mBuilder.setOngoing(ongoing); return this; }
        public Builder setSound(Uri sound) { mBuilder.setSound(sound); return this; }
        public Builder setVibrate(long[] pattern) { mBuilder.setVibrate(pattern); return this; }
        public Builder setLights(int argb, int onMs, int offMs) { mBuilder.setLights(argb, onMs, offMs); return this; }
        public Builder setPriority(int priority) { mBuilder.setPriority(priority); return this; }
        /**
         * This calls the API 26 platform method directly; NotificationCompat ignores the channel
         * id below that level.
         */
        public Builder setChannelId(String channelId) { mBuilder.setChannelId(channelId); return this; }
        public Builder setWhen(long when) { mBuilder.setWhen(when); return this; }
        public Builder setProgress(int max, int progress, boolean indeterminate) { mBuilder.setProgress(max, progress, indeterminate); return this; }
        public Notification build() { return mBuilder.build(); }
    }
}
