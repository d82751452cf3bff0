// Stand-in for Realsil's GattDfuAdapter. No Realsil OTA runs: initialize() reports the adapter ready
// (state 258); startOtaProcess() checks the image file, then reports progress 0..100 and the process
// state 258 (done), or an error if the file is missing. Everything is posted on the main thread.
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

import java.io.File;

public class GattDfuAdapter extends DfuAdapter {
    /** Adapter ready (to onStateChanged) and image done (to onProcessStateChanged), as the callers read it. */
    public static final int STATE_DONE = 258;
    /** Error type given when the image file cannot be read. */
    public static final int ERROR_TYPE_FILE = 1;
    private static final int STEP = 10;
    private static GattDfuAdapter sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private DfuHelperCallback mCallback;
    private int mRun;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (sInstance == null) sInstance = new GattDfuAdapter();
        return sInstance;
    }

    public boolean initialize(DfuHelperCallback callback) {
        mCallback = callback;
        mMain.post(() -> {
            if (mCallback == callback && callback != null) callback.onStateChanged(STATE_DONE);
        });
        return true;
    }

    public boolean startOtaProcess(DfuConfig config) {
        final DfuHelperCallback callback = mCallback;
        if (callback == null || config == null) return false;
        final int run = ++mRun;
        final String path = config.getFilePath();
        mMain.post(() -> {
            if (path == null || !new File(path).isFile()) {
                callback.onError(ERROR_TYPE_FILE, 0);
                return;
            }
            step(callback, run, 0);
        });
        return true;
    }

    private void step(DfuHelperCallback callback, int run, int percent) {
        if (run != mRun || mCallback != callback) return;
        callback.onProgressChanged(new DfuProgressInfo(percent));
        if (percent >= 100) callback.onProcessStateChanged(STATE_DONE, null);
        else mMain.post(() -> step(callback, run, Math.min(100, percent + STEP)));
    }

    /** Stops a running OTA; nothing more is reported for it. */
    public void abort() {
        mRun++;
    }

    /** Releases the callback. */
    public void close() {
        mRun++;
        mCallback = null;
    }
}
