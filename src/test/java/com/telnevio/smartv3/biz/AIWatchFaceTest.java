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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.VendorServer;
import standin.watch.StandInWatch;

/** An AI watch face made from a prompt: job created, polled, image fetched and streamed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class AIWatchFaceTest {
    private StandInWatch watch;
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        List<ScanResult> found = new ArrayList<>();
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        manager.getAdapter().getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().build(), new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found.add(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        BleConnector.INSTANCE.setAddress(found.get(0).getDevice().getAddress()).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
        AIWatchFaceManager.INSTANCE.init(app);
    }

    @After
    public void tearDown() {
        AIWatchFaceManager.INSTANCE.release();
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void watchFaceFromPromptArrivesAtTheWatch() throws Exception {
        AIWatchFaceManager.INSTANCE.start2("a red fox in the snow");
        for (int i = 0; i < 200 && watch.getFile(BleKey.WATCH_FACE) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        shadowOf(Looper.getMainLooper()).idle();
        byte[] file = watch.getFile(BleKey.WATCH_FACE);
        assertNotNull(file);
        ByteBuffer face = ByteBuffer.wrap(file);
        assertEquals("WFS1", new String(file, 0, 4));
        face.position(4);
        assertEquals(AIWatchFaceStream.TYPE_AI, face.get());
        assertEquals(VendorServer.AI_IMAGE_SIZE, face.getShort());
        assertEquals(VendorServer.AI_IMAGE_SIZE, face.getShort());
        assertEquals(file.length - 13, face.getInt());
        assertFalse(AIWatchFaceManager.INSTANCE.getRunning());
    }
}
