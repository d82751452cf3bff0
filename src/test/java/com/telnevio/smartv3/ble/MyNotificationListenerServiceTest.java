/*
 * Drives MyNotificationListenerService while a watch from StandInWatch is bound. A posted
 * notification is forwarded to the watch only for a package whose per-app switch is on. A music
 * command pushed by the watch comes out as media key events on the AudioManager. Each test binds
 * the shared BleConnector and idles the main looper so the connection completes, then reads the
 * watch's recorded state or the dispatched keys; the After method closes the connection again.
 */
package com.telnevio.smartv3.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import com.google.gson.JsonObject;
import com.telnevio.smartv3.util.SpStore;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.MusicCommand;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationListenerServiceTest {

    @After
    public void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNotificationOfAnEnabledAppReachesTheWatchAndOneOfADisabledAppDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Telegram is switched on by the app's defaults; Skype is switched off in the settings.
        SpStore.INSTANCE.getDevicePrefs().put("notification_com.skype.raider", false);
        MyNotificationListenerService service = Robolectric.setupService(MyNotificationListenerService.class);

        service.onNotificationPosted(posted(app, "com.skype.raider", "Bob", "call me"));
        // Idling runs whatever the service posted to the main looper, so the null state afterwards
        // shows nothing was sent for the disabled package.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(watch.getState(BleKey.NOTIFICATION));

        service.onNotificationPosted(posted(app, "org.telegram.messenger", "Ann", "see you at 8"));
        shadowOf(Looper.getMainLooper()).idle();
        // The watch keeps the last NOTIFICATION it received as JSON, whose field names mPackage,
        // mTitle and mContent are checked below.
        JsonObject shown = watch.getState(BleKey.NOTIFICATION).getAsJsonObject();
        assertEquals("org.telegram.messenger", shown.get("mPackage").getAsString());
        assertEquals("Ann", shown.get("mTitle").getAsString());
        assertEquals("see you at 8", shown.get("mContent").getAsString());
    }

    @Test
    public void theWatchsNextCommandReachesThePlayerAsTheNextTrackKey() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
        MyNotificationListenerService service = Robolectric.setupService(MyNotificationListenerService.class);

        // The watch pushes an UPDATE for MUSIC_CONTROL as if its next-track button were pressed,
        // and the service has to turn it into key events.
        watch.push(BleKey.MUSIC_CONTROL, BleKeyFlag.UPDATE, MusicCommand.NEXT);
        shadowOf(Looper.getMainLooper()).idle();
        service.onDestroy();

        // Two events are expected, a press then a release; only the release's key code is checked
        // against KEYCODE_MEDIA_NEXT.
        List<KeyEvent> keys = shadowOf(service.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(1).getKeyCode());
    }

    /**
     * Builds a posted notification from the arguments. The package doubles as the op package, with
     * id 7, tag "tag", uid 1000, initial pid 1, the current user, no override group key and the
     * current time as post time.
     */
    private static StatusBarNotification posted(Application app, String pkg, String title, String text) {
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 7, "tag", 1000, 1, notification, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }
}
