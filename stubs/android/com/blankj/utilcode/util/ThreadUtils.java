// Stand-in for blankj utilcode's ThreadUtils: tasks run on executors, results come back on the main Handler.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService sIo;
    private static ExecutorService sSingle;
    private static ExecutorService sCached;

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs now when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) runnable.run();
        else MAIN.post(runnable);
    }

    public static <T> void executeByIo(Task<T> task) {
        synchronized (ThreadUtils.class) {
            if (sIo == null) sIo = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors() + 1);
        }
        sIo.execute(task);
    }

    public static <T> void executeBySingle(Task<T> task) {
        synchronized (ThreadUtils.class) {
            if (sSingle == null) sSingle = Executors.newSingleThreadExecutor();
        }
        sSingle.execute(task);
    }

    public static <T> void executeByCached(Task<T> task) {
        synchronized (ThreadUtils.class) {
            if (sCached == null) sCached = Executors.newCachedThreadPool();
        }
        sCached.execute(task);
    }

    /** Work done off the main thread; the outcome is delivered on the main thread. */
    public abstract static class Task<T> implements Runnable {
        private volatile boolean mCancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        /**
         * This only sets the flag, unlike utilcode: the running thread is not interrupted and
         * onCancel is not delivered here. onCancel is posted only when run starts after this call
         * or when doInBackground returns.
         */
        public void cancel() {
            mCancelled = true;
        }

        public boolean isCanceled() {
            return mCancelled;
        }

        @Override
        public void run() {
            if (mCancelled) {
                MAIN.post(this::onCancel);
                return;
            }
            try {
                final T result = doInBackground();
                MAIN.post(() -> {
                    if (mCancelled) onCancel();
                    else onSuccess(result);
                });
            } catch (final Throwable t) {
                MAIN.post(() -> onFail(t));
            }
        }
    }

    /** A Task whose success, cancel and failure need not be handled. */
    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onCancel() {
            Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            Log.e("ThreadUtils", "onFail: ", t);
        }
    }
}
