/*
 * Runs the BleConnector SDK over Android's BLE API against StandInWatch: scanning, binding,
 * refused binding, unbinding, reconnecting, command replies versus frames the watch starts,
 * settings read back, a streamed file and a health sync. Recorder is registered as a handle
 * callback in setUp and keeps an ordered event list plus whatever each read delivered last, so
 * tests can check the order of the callbacks. Tests idle the main looper after each call so queued
 * callbacks run before the checks. tearDown unregisters the recorder and closes the shared
 * connector, so no link or callback reaches the next test.
 */
package com.valrevia.smable3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleAlarm;
import com.valrevia.smable3.entity.BleDeviceInfo;
import com.valrevia.smable3.entity.BleHeartRate;
import com.valrevia.smable3.entity.BleSleep;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

/** The watch SDK over Android's BLE API, against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * Installed fresh in setUp, so each test starts from a new watch.
     */
    private StandInWatch watch;
    /**
     * JUnit creates a new test instance for each test, so each test also gets an empty Recorder.
     */
    private final Recorder recorder = new Recorder();

    /** Keeps what the SDK reports. */
    static class Recorder implements BleHandleCallback {
        /**
         * One string per lifecycle callback or backlight reply, in the order they arrived.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Stays null until onIdentityCreate runs.
         */
        BleDeviceInfo identity;
        List<BleAlarm> alarms;
        /**
         * An Integer rather than an int, so null means no backlight read has arrived.
         */
        Integer backlight;
        /**
         * Each entry holds status (1 or 0), total and completed.
         */
        final List<int[]> progress = new ArrayList<>();
        List<BleHeartRate> heartRates;
        List<BleSleep> sleeps;

        @Override
        public void onIdentityCreate(boolean status, BleDeviceInfo info) {
            events.add("identity " + status);
            identity = info;
        }

        @Override
        public void onSessionStateChange(boolean open) {
            events.add("session " + open);
        }

        @Override
        public void onIdentityDelete(boolean success) {
            events.add("unbound " + success);
        }

        @Override
        public void onFindPhone(boolean start) {
            events.add("find phone " + start);
        }

        // The replies to the backlight these tests set; each session's own commands are answered too.
        @Override
        public void onCommandReply(BleKey key, BleKeyFlag flag, boolean success) {
            if (key == BleKey.BACK_LIGHT) events.add("reply " + key + " " + success);
        }

        @Override
        public void onReadAlarm(List<BleAlarm> list) {
            alarms = list;
        }

        @Override
        public void onReadBacklight(int value) {
            backlight = value;
        }

        @Override
        public void onStreamProgress(boolean status, int errorCode, int total, int completed, BleKey key) {
            // The status is stored as 1 or 0 so that each report fits into one int array.
            progress.add(new int[] {status ? 1 : 0, total, completed});
        }

        @Override
        public void onReadHeartRate(List<BleHeartRate> list) {
            heartRates = list;
        }

        @Override
        public void onReadSleep(List<BleSleep> list) {
            sleeps = list;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        BleConnector.INSTANCE.addHandleCallback(recorder);
    }

    @After
    public void tearDown() {
        BleConnector.INSTANCE.removeHandleCallback(recorder);
        BleConnector.INSTANCE.closeConnection(true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans with no filters, idles so the results are delivered, requires exactly one device named
     * StandInWatch.NAME and returns its address.
     */
    private String scan() {
        List<ScanResult> found = new ArrayList<>();
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        manager.getAdapter().getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().build(), new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found.add(result);
            }
        });
        idle();
        assertEquals(1, found.size());
        assertEquals(StandInWatch.NAME, found.get(0).getScanRecord().getDeviceName());
        return found.get(0).getDevice().getAddress();
    }

    /**
     * Connects to the scanned address rather than a constant, so binding also relies on the scan.
     */
    private void bind() {
        BleConnector.INSTANCE.setAddress(scan()).connect(true);
        idle();
    }

    @Test
    public void scanFindsTheWatch() {
        assertEquals(StandInWatch.ADDRESS, scan());
    }

    @Test
    public void bindingCreatesIdentityThenOpensSession() {
        bind();
        // The identity must be created before the session opens.
        assertEquals(List.of("identity true", "session true"), recorder.events);
        assertEquals(StandInWatch.ID, recorder.identity.getMId());
        assertEquals(StandInWatch.NAME, BleCache.INSTANCE.getMBleName());
        assertTrue(BleConnector.INSTANCE.isBound());
        assertTrue(BleConnector.INSTANCE.isAvailable());
    }

    @Test
    public void refusedBindingOpensNoSession() {
        // The watch then answers the identity request with a refusal, so only "identity false" is
        // recorded and no session opens.
        watch.setRefuseBinding(true);
        bind();
        assertEquals(List.of("identity false"), recorder.events);
        assertFalse(BleConnector.INSTANCE.isBound());
        assertFalse(BleConnector.INSTANCE.isAvailable());
    }

    @Test
    public void unbindingForgetsTheWatch() {
        bind();
        // Sending IDENTITY with the DELETE flag unbinds, which reports the unbinding and then the
        // closed session.
        BleConnector.INSTANCE.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE);
        idle();
        assertEquals(List.of("identity true", "session true", "unbound true", "session false"), recorder.events);
        assertFalse(BleConnector.INSTANCE.isBound());
        assertFalse(BleConnector.INSTANCE.isAvailable());
    }

    @Test
    public void framesTheWatchStartsAreToldApartFromReplies() {
        bind();
        BleConnector.INSTANCE.sendInt8(BleKey.BACK_LIGHT, BleKeyFlag.UPDATE, 3);
        // The backlight command gets a reply, while the pushed FIND_PHONE frame is started by the
        // watch and must reach onFindPhone instead of being taken for a reply.
        watch.push(BleKey.FIND_PHONE, BleKeyFlag.UPDATE, true);
        idle();
        assertEquals(List.of("identity true", "session true", "reply BACK_LIGHT true", "find phone true"), recorder.events);
    }

    @Test
    public void droppedLinkIsTriedAgain() {
        bind();
        watch.disconnect();
        idle();
        assertFalse(BleConnector.INSTANCE.isAvailable());
        // Advancing the looper clock by 11 seconds runs the delayed retry; the events show the
        // session closing and reopening without a new identity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(List.of("identity true", "session true", "session false", "session true"), recorder.events);
        assertTrue(BleConnector.INSTANCE.isAvailable());
    }

    @Test
    public void createdAlarmReadsBack() {
        bind();
        BleAlarm alarm = new BleAlarm();
        alarm.setMId(3);
        alarm.setMEnabled(1);
        alarm.setMHour(6);
        alarm.setMMinute(45);
        // sendObject returns true once the alarm is accepted for sending.
        assertTrue(BleConnector.INSTANCE.sendObject(BleKey.ALARM, BleKeyFlag.CREATE, alarm));
        idle();
        BleConnector.INSTANCE.sendData(BleKey.ALARM, BleKeyFlag.READ);
        idle();
        // The alarm list read back must equal a one-item list holding the alarm that was sent.
        assertEquals(List.of(alarm), recorder.alarms);
    }

    @Test
    public void settingWrittenWithInt8ReadsBack() {
        bind();
        BleConnector.INSTANCE.sendInt8(BleKey.BACK_LIGHT, BleKeyFlag.UPDATE, 7);
        idle();
        BleConnector.INSTANCE.sendData(BleKey.BACK_LIGHT, BleKeyFlag.READ);
        idle();
        assertEquals(Integer.valueOf(7), recorder.backlight);
        // The read also updates BleCache, so it returns 7 rather than the default 0.
        assertEquals(7, BleCache.INSTANCE.getInt(BleKey.BACK_LIGHT, 0));
    }

    @Test
    public void streamReportsProgressToCompletion() {
        bind();
        // The byte cast wraps every 256, so the data repeats 0 to 255 and a misplaced chunk shows
        // up in the byte compare.
        byte[] face = new byte[5000];
        for (int i = 0; i < face.length; i++) face[i] = (byte) i;
        assertTrue(BleConnector.INSTANCE.sendStream(BleKey.WATCH_FACE, face, 0));
        idle();
        int[] last = recorder.progress.get(recorder.progress.size() - 1);
        assertEquals(1, last[0]);
        assertEquals(5000, last[1]);
        assertEquals(5000, last[2]);
        // More than two progress reports means the 5000 bytes were sent in several pieces.
        assertTrue(recorder.progress.size() > 2);
        assertArrayEquals(face, watch.getFile(BleKey.WATCH_FACE));
        // After completion the stream total is reset to -1.
        assertEquals(-1, BleConnector.INSTANCE.getMStreamProgressTotal());
    }

    @Test
    public void syncDeliversHealthRecords() {
        bind();
        // A day of 86400 seconds yields 144 heart rates, one per 600 seconds, and 48 sleep
        // records, one per 1800 seconds.
        watch.getModel().live(0, 86400);
        BleConnector.INSTANCE.sendData(BleKey.HEART_RATE, BleKeyFlag.READ);
        BleConnector.INSTANCE.sendData(BleKey.SLEEP, BleKeyFlag.READ);
        idle();
        assertEquals(144, recorder.heartRates.size());
        assertTrue(recorder.heartRates.get(0).getMBpm() > 40);
        assertEquals(48, recorder.sleeps.size());
        // After the sync the model holds no heart rates, so records the watch has delivered are
        // not sent again.
        assertEquals(0, watch.getModel().count(BleKey.HEART_RATE));
    }
}
