package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleBacCalibration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class BacCalibrationTest {
    private final List<Integer> stages = new ArrayList<>();
    private BleBacCalibration stored;
    private final BleHandleCallback callback = new BleHandleCallback() {
        @Override
        public void onReadBacCalibration(BleBacCalibration calibration, BleKeyFlag flag) {
            if (flag == BleKeyFlag.READ) stored = calibration;
            else stages.add(calibration.getValue1());
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
        BleConnector.INSTANCE.addHandleCallback(callback);
    }

    @After
    public void tearDown() {
        BleConnector.INSTANCE.removeHandleCallback(callback);
        BleConnector.INSTANCE.closeConnection(true);
        BleCache.INSTANCE.setMDeviceInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothCalibrationStepsRunTheirStagesAndTheWatchKeepsBothPoints() {
        BacCalibrationFirstUpdate.INSTANCE.invoke(BleConnector.INSTANCE);
        BacCalibrationSecondUpdate.INSTANCE.invoke(BleConnector.INSTANCE);
        BleConnector.INSTANCE.sendData(BleKey.BAC_CALIBRATION, BleKeyFlag.READ);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 2, 3, 1, 2, 3), stages);
        // Point 1 at concentration 2, point 2 at 8, each with the voltage the watch measured.
        assertEquals(new BleBacCalibration(0, 2, 450, 8, 600), stored);
    }
}
