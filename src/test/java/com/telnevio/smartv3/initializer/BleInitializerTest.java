/*
 * Exercises what BleInitializer sets up for a bound watch: the session's record sync into MyDb,
 * the incoming-call monitor switched on from the notification settings screen, and find-phone
 * ringing and vibration. A watch from StandInWatch carrying a day of records is bound before every
 * test, and the connection is closed after. EndingTelecom replaces the TelecomManager shadow, so a
 * hang-up sent from the watch can be observed through its static flag.
 */
package com.telnevio.smartv3.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.Switch;
import com.google.gson.JsonObject;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.model.SportRecordListKt;
import com.telnevio.smartv3.ui.device.BoundWatch;
import com.telnevio.smartv3.ui.device.NotificationSettingsActivity;
import com.telnevio.smartv3.util.SpStore;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleDeviceInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BleInitializerTest.EndingTelecom.class)
public class BleInitializerTest {
    /** The phone's telecom: ending the ringing call is recorded (Robolectric's own endCall does nothing). */
    @Implements(TelecomManager.class)
    public static class EndingTelecom extends ShadowTelecomManager {
        /**
         * Static so the test can read it after the app calls endCall; it keeps its value across
         * tests, so a test resets it before use.
         */
        static boolean ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended = true;
            return true;
        }
    }

    private Application app;
    private StandInWatch watch;

    @Before
    public void bindWatch() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The database is initialised before connecting, because the session sync writes the
        // watch's records into it.
        MyDb.init(app);
        watch = StandInWatch.install(app);
        // Worn for the last day: its records wait for the session's sync.
        watch.getModel().liveLastHours(24);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        idle();
    }

    @After
    public void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSessionSyncsTheWatchsRecordsIntoTheDatabase() throws Exception {
        // These counts, taken before the sync, are what the database must hold afterwards; each
        // must be above zero for the comparison to mean anything.
        int activities = watch.getModel().count(BleKey.ACTIVITY);
        int heartRates = watch.getModel().count(BleKey.HEART_RATE);
        int sleeps = watch.getModel().count(BleKey.SLEEP);
        int workouts = watch.getModel().count(BleKey.WORKOUT);
        assertTrue(activities > 0 && heartRates > 0 && sleeps > 0 && workouts > 0);

        BoundWatch.awaitSessionSync();

        long now = System.currentTimeMillis();
        // The watch's heart-rate count dropping to 0 shows its records were handed over and
        // removed from the watch.
        assertEquals(0, watch.getModel().count(BleKey.HEART_RATE));
        // The window reaches 25 hours back from now, one hour more than the 24 worn, so every
        // synced record falls inside it.
        assertEquals(activities, MyDb.mDatabase.activityDao().getListASC(now - 25 * 3600_000L, now).size());
        assertEquals(heartRates, MyDb.mDatabase.heartRateDao().getHeartRates(now - 25 * 3600_000L, now).size());
        assertEquals(sleeps, MyDb.mDatabase.sleepDao().getListDesc(now - 25 * 3600_000L, now).size());
        assertEquals(workouts, SportRecordListKt.getSportRecordList(0, 100).size());

        // The watch hands its records over once: the next session saves nothing twice.
        BleConnector.INSTANCE.closeConnection(true);
        idle();
        // connect is called without setAddress, so the address set in setup is reused for the
        // second session.
        BleConnector.INSTANCE.connect(true);
        BoundWatch.awaitSessionSync();
        assertTrue(BleConnector.INSTANCE.isAvailable());
        assertEquals(heartRates, MyDb.mDatabase.heartRateDao().getHeartRates(now - 25 * 3600_000L, now).size());
        assertEquals(workouts, SportRecordListKt.getSportRecordList(0, 100).size());
    }

    @Test
    public void theCallsSwitchWantsThePhonePermissionsThenCallsReachTheWatchAndItsHangUpEndsTheCall() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        EndingTelecom.ended = false;
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        // Only NOTIFICATION is listed as a data key, and the call switch starts off, so the click
        // below tries to turn it on.
        info.setMDataKeys(List.of(BleKey.NOTIFICATION.getMKey()));
        BleCache.INSTANCE.setMDeviceInfo(info);
        SpStore.INSTANCE.getDevicePrefs().put("notification_call", false);
        // With call log and contacts already granted, the two phone permissions granted later are
        // the only ones missing at the first click.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        NotificationSettingsActivity settings = BoundWatch.openFromDeviceTab(R.string.device_incoming_call, NotificationSettingsActivity.class);
        Switch calls = settings.findViewById(R.id.switch_call);

        // Without the phone permissions the switch is refused: the call monitor could not start.
        calls.performClick();
        idle();
        assertFalse(calls.isChecked());
        // getCallState stays null because the call monitor never started.
        assertNull(BleInitializer.INSTANCE.getCallState());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        calls.performClick();
        idle();
        assertTrue(calls.isChecked());

        // The shadow telephony reports a ringing call with its number, and idling delivers it to
        // the monitor, which sends a notification to the watch.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550123");
        idle();

        JsonObject shown = watch.getState(BleKey.NOTIFICATION).getAsJsonObject();
        assertEquals(BleInitializer.CATEGORY_INCOMING_CALL, shown.get("mCategory").getAsInt());
        assertEquals("5550123", shown.get("mTitle").getAsString());
        assertEquals("Incoming call", shown.get("mContent").getAsString());

        // An INCOMING_CALL_STATUS update of 0 from the watch makes the app end the call through
        // TelecomManager, which EndingTelecom records.
        watch.push(BleKey.INCOMING_CALL_STATUS, BleKeyFlag.UPDATE, 0);
        idle();
        assertTrue(EndingTelecom.ended);
        // Android gives no number when the phone goes idle: the missed call keeps the ringing one.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        idle();
        shown = watch.getState(BleKey.NOTIFICATION).getAsJsonObject();
        assertEquals(BleInitializer.CATEGORY_MISSED_CALL, shown.get("mCategory").getAsInt());
        assertEquals("5550123", shown.get("mTitle").getAsString());
    }

    @Test
    public void theWatchsFindPhoneRingsAndVibratesUntilItStops() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every media source is reported as 1000 ms long with no preparation delay, and each
        // player created is collected so the test can inspect the one the app makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AudioManager audio = app.getSystemService(AudioManager.class);
        Vibrator vibrator = app.getSystemService(Vibrator.class);

        watch.push(BleKey.FIND_PHONE, BleKeyFlag.UPDATE, true);
        idle();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertTrue(players.get(0).isLooping());
        // The alarm stream sitting at its maximum shows the app raised the volume rather than
        // playing at the current level.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(shadowOf(vibrator).isVibrating());

        watch.push(BleKey.FIND_PHONE, BleKeyFlag.UPDATE, false);
        idle();
        // END is the state after release, so a false push frees the player rather than only
        // pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(shadowOf(vibrator).isCancelled());
    }
}
