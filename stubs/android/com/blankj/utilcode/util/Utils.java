// Stand-in for blankj utilcode's Utils: keeps the Application and tracks started/resumed activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Utils {

    private static Application sApp;
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();
    private static int sStartedCount;

    private Utils() {
    }

    /** Keeps the application and registers the activity tracker (once). */
    public static synchronized void init(Application app) {
        if (app == null || sApp == app) return;
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Tracker());
    }

    /** The application given to init, or else the one the process runs (ActivityThread). */
    public static Application getApp() {
        if (sApp != null) return sApp;
        // When no application can be found, this throws IllegalStateException, whereas utilcode
        // throws NullPointerException.
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) init((Application) app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Utils: no application; call Utils.init first", e);
        }
        if (sApp == null) throw new IllegalStateException("Utils: no application; call Utils.init first");
        return sApp;
    }

    static synchronized Activity topActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity a = ACTIVITIES.get(i).get();
            if (a != null && !a.isFinishing() && !a.isDestroyed()) return a;
        }
        return runningActivity(false);
    }

    static synchronized boolean isForeground() {
        return sStartedCount > 0 || runningActivity(true) != null;
    }

    /**
     * For activities created before the tracker was registered: asks the process's ActivityThread for
     * its activities, preferring one not paused (only such one if resumedOnly).
     */
    private static Activity runningActivity(boolean resumedOnly) {
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Object at = atClass.getMethod("currentActivityThread").invoke(null);
            if (at == null) return null;
            java.lang.reflect.Field f = atClass.getDeclaredField("mActivities");
            f.setAccessible(true);
            Object records = f.get(at);
            if (!(records instanceof java.util.Map)) return null;
            Activity fallback = null;
            for (Object record : ((java.util.Map<?, ?>) records).values()) {
                Class<?> rc = record.getClass();
                java.lang.reflect.Field af = rc.getDeclaredField("activity");
                af.setAccessible(true);
                Activity a = (Activity) af.get(record);
                if (a == null || a.isFinishing() || a.isDestroyed()) continue;
                java.lang.reflect.Field pf = rc.getDeclaredField("paused");
                pf.setAccessible(true);
                if (!pf.getBoolean(record)) return a;
                fallback = a;
            }
            return resumedOnly ? null : fallback;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static synchronized void moveToTop(Activity activity) {
        remove(activity);
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    private static synchronized void remove(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) it.remove();
        }
    }

    /** One-argument callback (used by NotificationUtils). */
    public interface Consumer<T> {
        void accept(T t);
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { moveToTop(activity); }
        @Override public void onActivityStarted(Activity activity) {
            synchronized (Utils.class) { sStartedCount++; }
            moveToTop(activity);
        }
        @Override public void onActivityResumed(Activity activity) { moveToTop(activity); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) {
            // Configuration changes are not counted separately, as utilcode counts them, so the
            // count falls to zero while an activity is being recreated.
            synchronized (Utils.class) { if (sStartedCount > 0) sStartedCount--; }
        }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { remove(activity); }
    }
}
