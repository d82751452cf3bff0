// Stand-in for Nordic's DfuServiceListenerHelper: keeps the registered progress listeners and tells them
// what DfuServiceInitiator plays, on the main thread.
package no.nordicsemi.android.dfu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DfuServiceListenerHelper {
    private static final List<DfuProgressListener> LISTENERS = new ArrayList<>();

    private DfuServiceListenerHelper() {
    }

    public static synchronized void registerProgressListener(Context context, DfuProgressListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static synchronized void unregisterProgressListener(Context context, DfuProgressListener listener) {
        LISTENERS.remove(listener);
    }

    static synchronized List<DfuProgressListener> listeners() {
        return new ArrayList<>(LISTENERS);
    }
}
