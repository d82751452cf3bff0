/*
 * Checks two developer batch tools that search for watches by name and then work on each found
 * one. Setup installs StandInWatch and starts a VendorServer, but does not connect; each tool
 * searches and connects itself. search taps the search button and advances the main looper's clock
 * past the scan timeout. idleUntil waits for results that arrive from the server thread. The Tuya
 * test checks that the server's key reaches the watch and that a processed watch is not listed
 * again. The temperature test checks the reading shown for the found watch.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.SpStore;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.VendorServer;
import standin.watch.StandInWatch;

/** The batch tools of the developer screens: a search lists the stand-in watch, then each job runs on it. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperBatchToolsTest {
    private StandInWatch watch;
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        server = new VendorServer().start(0);
        // Stored through SpStore's user preferences so the tools' server requests go to this
        // test's port.
        SpStore.INSTANCE.getUserPrefs().put("API_BASE_URL", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        BleConnector.INSTANCE.closeConnection(true);
        BleCache.INSTANCE.setMDeviceInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Starts a search and lets the scan run out (its 10 s). */
    private static void search(android.app.Activity activity) {
        activity.findViewById(R.id.bt_start_search).performClick();
        // Eleven seconds of looper time passes the 10 s scan, so scan timeouts and the
        // end-of-search handling have all run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    /** Runs the main looper until [done]; the server's answers come on another thread. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Unlike an asserting wait, this one just stops after up to 500 passes of 10 ms; the test
        // asserts afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tuyaKeySetWritesTheServersKeyAndDoesNotListThatWatchAgain() throws Exception {
        DeveloperTuyaKeySetStartActivity activity = Robolectric.buildActivity(DeveloperTuyaKeySetStartActivity.class).setup().get();
        // Filtering on the watch's advertised name makes the search list exactly this one watch.
        activity.getEtOldBleName().setText(StandInWatch.NAME);
        search(activity);
        assertEquals(1, activity.getMList().size());

        activity.getBtStartSet().performClick();
        // Both conditions are awaited: the key reached the watch, and the tool removed the watch
        // from its list after writing.
        idleUntil(() -> watch.getState(BleKey.TUYA_KEY_SET) != null && activity.getMList().isEmpty());
        JsonObject key = watch.getState(BleKey.TUYA_KEY_SET).getAsJsonObject();
        assertEquals("C0FFEE000A01", key.get("mMac").getAsString());
        // Only lengths are checked for uuid and key, 16 and 32 characters, because the server
        // generates their values.
        assertEquals(16, key.get("mUuid").getAsString().length());
        assertEquals(32, key.get("mKey").getAsString().length());

        // A second search with the same name filter finds nothing, so a watch that already holds a
        // key is skipped.
        search(activity);
        assertTrue(activity.getMList().isEmpty());
    }

    @Test
    public void temperatureValueReadsTheWatchsLatestTemperature() throws Exception {
        // The watch model gets three hours of recent readings, so a latest temperature exists to
        // read.
        watch.getModel().liveLastHours(3);
        DeveloperTemperatureValueStartActivity activity =
                Robolectric.buildActivity(DeveloperTemperatureValueStartActivity.class).setup().get();
        activity.getEtOldBleName().setText(StandInWatch.NAME);
        search(activity);
        assertEquals(1, activity.getMList().size());

        activity.getBtStartTemperatureValue().performClick();
        TextView result = activity.findViewById(R.id.tv_result);
        idleUntil(() -> result.length() > 0);
        // The result must be the watch address, a space and a value from 36.2 to 36.7 with extra
        // digits allowed. The escaped dot matches a literal point, and the first argument prints
        // the actual text if the match fails.
        assertTrue(result.getText().toString(), result.getText().toString().matches(StandInWatch.ADDRESS + " 36\\.[2-7]"));
    }
}
