/*
 * Runs both calibration steps of the developer BAC calibration screen against StandInWatch. Setup
 * installs the watch, grants the Bluetooth permissions needed for connecting, and connects
 * BleConnector to the watch's address. Clicks on the two start buttons and the read button each
 * send a command. A single idle then delivers the watch's answers, which fill the stage list and
 * the point labels.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class BacCalibrationTest {
    private ActivityController<DeveloperBacCalibrationActivity> controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Without these runtime permissions the connector cannot scan or connect on recent API
        // levels.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The controller exists only once the test built the activity, so the null check covers a
        // failure before that point.
        if (controller != null) controller.pause().stop().destroy();
        BleConnector.INSTANCE.closeConnection(true);
        // BleCache is a shared singleton; clearing its device info keeps a later test from seeing
        // this watch as known.
        BleCache.INSTANCE.setMDeviceInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothCalibrationStepsRunTheirStagesAndTheWatchKeepsBothPoints() {
        controller = Robolectric.buildActivity(DeveloperBacCalibrationActivity.class).setup();
        DeveloperBacCalibrationActivity screen = controller.get();
        screen.findViewById(R.id.start_tv1).performClick();
        screen.findViewById(R.id.start_tv2).performClick();
        screen.findViewById(R.id.read_tv).performClick();
        // One idle drains the replies of all three commands in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();
        ListView stages = screen.findViewById(R.id.list_view);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < stages.getAdapter().getCount(); i++) shown.add(stages.getAdapter().getItem(i));
        // Each step adds its three stage labels in order, so two steps give six entries.
        assertEquals(List.of("预热中(25s超时)", "采集数据中(10s超时)", "标定成功", "预热中(25s超时)", "采集数据中(10s超时)", "标定成功"), shown);
        // Point 1 at concentration 2, point 2 at 8, each with the voltage the watch measured.
        assertEquals("标定值1: 2", ((TextView) screen.findViewById(R.id.value1_btn)).getText().toString());
        assertEquals("电压值2: 600", ((TextView) screen.findViewById(R.id.press2_btn)).getText().toString());
    }
}
