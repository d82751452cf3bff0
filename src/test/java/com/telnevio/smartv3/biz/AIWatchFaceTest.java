/*
 * Runs an AI watch face request end to end. StandInWatch is found through a Robolectric BLE scan
 * and connected with BleConnector. A local VendorServer serves as the API base, and MainActivity's
 * AI tab is opened before the watch speaks. Empty speech must show the recognition error. A real
 * prompt must end with a watch face file whose header matches the server's image size, with the
 * manager idle and the watch showing the syncing message.
 */
package com.telnevio.smartv3.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.VendorServer;
import standin.watch.StandInWatch;

/** An AI watch face spoken to the watch: transcribed, job created, polled, image fetched and streamed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class AIWatchFaceTest {
    private StandInWatch watch;
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without these permissions the scan and connect calls would be refused.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        watch.setAiWatchFace(true);
        server = new VendorServer().start(0);
        // The watch face requests go to the API base URL in the "user" preferences, here the local
        // server.
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        List<ScanResult> found = new ArrayList<>();
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        // Scan results arrive through the main looper, so they exist only after the idle that
        // follows; the first one is taken as the watch.
        manager.getAdapter().getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().build(), new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found.add(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        BleConnector.INSTANCE.setAddress(found.get(0).getDevice().getAddress()).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The manager is initialised only after the connection is up.
        AIWatchFaceManager.INSTANCE.init(app);
    }

    @After
    public void tearDown() {
        // The manager is released before the connection is closed, and the looper is idled so
        // pending close work runs before the server stops.
        AIWatchFaceManager.INSTANCE.release();
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** What the watch shows last (the AI watch face's messages go there), or "". */
    private String shown() {
        // Reads mContent of the watch's AUDIO_TEXT state; before anything is shown the state is
        // null and "" is returned.
        return watch.getState(BleKey.AUDIO_TEXT) == null ? "" : watch.getState(BleKey.AUDIO_TEXT).getAsJsonObject().get("mContent").getAsString();
    }

    /**
     * Tries up to 200 rounds. Each round gives background threads 25 ms of real time and advances
     * the main looper by 500 ms so delayed polls fire. Running out of rounds does not fail; the
     * following asserts report it.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchFaceSpokenToAnAIWatchFaceWatchArrivesAtTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The AI tab is selected so the screen that handles the watch's speech is active.
        main.getBottomNav().setSelectedItemId(R.id.item_bottom_ai);
        shadowOf(Looper.getMainLooper()).idle();
        // Silence is not understood: the watch says so and no face is made.
        watch.speak("");
        waitFor(() -> shown().equals(app.getString(R.string.speech_recognition_error)));
        assertEquals(app.getString(R.string.speech_recognition_error), shown());

        watch.speak("a red fox in the snow");
        // Both the file and the manager being idle are awaited, so the final state is checked
        // after the whole job ends.
        waitFor(() -> watch.getFile(BleKey.WATCH_FACE) != null && !AIWatchFaceManager.INSTANCE.getRunning());
        byte[] file = watch.getFile(BleKey.WATCH_FACE);
        assertNotNull(file);
        ByteBuffer face = ByteBuffer.wrap(file);
        assertEquals("WFS1", new String(file, 0, 4));
        // The header is "WFS1" (4 bytes), a type byte, two shorts for width and height, and an int
        // payload length: 4+1+2+2+4 = 13 bytes, hence file.length - 13.
        face.position(4);
        assertEquals(AIWatchFaceStream.TYPE_AI, face.get());
        assertEquals(VendorServer.AI_IMAGE_SIZE, face.getShort());
        assertEquals(VendorServer.AI_IMAGE_SIZE, face.getShort());
        assertEquals(file.length - 13, face.getInt());
        assertFalse(AIWatchFaceManager.INSTANCE.getRunning());
        // The face that arrived is not reported as failed.
        assertEquals(app.getString(R.string.syncing), shown());
    }
}
