// Stand-in for Nordic's DfuServiceInitiator. No Nordic DFU runs: start() checks the zip file and then
// plays starting, progress 0..100 and completion (or an error if the file is missing) to the listeners
// registered with DfuServiceListenerHelper, on the main thread.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public final class DfuServiceInitiator {
    /** Error code this stand-in gives when the firmware file cannot be read. */
    public static final int ERROR_FILE_NOT_FOUND = 4097;
    private static final int STEP = 10;

    private final String mDeviceAddress;
    private String mDeviceName;
    private boolean mKeepBond;
    private boolean mDisableNotification;
    private int mNumberOfRetries;
    private String mFilePath;

    public DfuServiceInitiator(String deviceAddress) {
        mDeviceAddress = deviceAddress;
    }

    /**
     * Name, bond, notification and retry settings are stored but never read in this stub, whereas
     * Nordic's initiator passes them to the DFU service.
     */
    public DfuServiceInitiator setDeviceName(String name) {
        mDeviceName = name;
        return this;
    }

    public DfuServiceInitiator setKeepBond(boolean keepBond) {
        mKeepBond = keepBond;
        return this;
    }

    public DfuServiceInitiator setDisableNotification(boolean disableNotification) {
        mDisableNotification = disableNotification;
        return this;
    }

    public DfuServiceInitiator setNumberOfRetries(int max) {
        mNumberOfRetries = max;
        return this;
    }

    public DfuServiceInitiator setZip(String path) {
        mFilePath = path;
        return this;
    }

    /**
     * Context and service are ignored here, where Nordic's start() launches that service; progress
     * then reports zero speeds and one part of one.
     */
    public DfuServiceController start(Context context, Class<? extends DfuBaseService> service) {
        final DfuServiceController controller = new DfuServiceController();
        final Handler main = new Handler(Looper.getMainLooper());
        final String address = mDeviceAddress;
        final File file = mFilePath == null ? null : new File(mFilePath);
        main.post(() -> {
            for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) l.onDfuProcessStarting(address);
            if (file == null || !file.isFile()) {
                for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
                    l.onError(address, ERROR_FILE_NOT_FOUND, 0, "file not found: " + mFilePath);
                }
                return;
            }
            step(main, controller, address, 0);
        });
        return controller;
    }

    private static void step(Handler main, DfuServiceController controller, String address, int percent) {
        if (controller.isAborted()) {
            for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) l.onDfuAborted(address);
            return;
        }
        for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
            l.onProgressChanged(address, percent, 0f, 0f, 1, 1);
        }
        if (percent >= 100) {
            for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) l.onDfuCompleted(address);
        } else {
            main.post(() -> step(main, controller, address, Math.min(100, percent + STEP)));
        }
    }
}
