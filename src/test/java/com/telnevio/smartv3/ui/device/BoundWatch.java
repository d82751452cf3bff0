package com.telnevio.smartv3.ui.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleDeviceInfo;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

/** Binds the stand-in watch for the device tab's tests, as if it had listed the given keys. */
final class BoundWatch {
    private BoundWatch() {}

    static StandInWatch bind(BleKey... keys) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        idle();
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        List<Integer> dataKeys = new ArrayList<>(info.getMDataKeys());
        for (BleKey key : keys) dataKeys.add(key.getMKey());
        info.setMDataKeys(dataKeys);
        BleCache.INSTANCE.setMDeviceInfo(info);
        return watch;
    }

    static void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        BleCache.INSTANCE.setMDeviceInfo(null);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the shown item at [index], created and bound as the list would. */
    static android.view.View row(com.angcyo.dsladapter.DslAdapter adapter, int index) {
        com.angcyo.dsladapter.DslViewHolder holder = adapter.onCreateViewHolder(
                new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(index));
        adapter.onBindViewHolder(holder, index);
        return holder.itemView;
    }
}
