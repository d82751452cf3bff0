/*
 * Checks three developer screens that talk to a connected StandInWatch. Setup grants the Bluetooth
 * permissions, installs the watch and connects BleConnector to its address, and tearDown closes
 * that connection again. Each test clicks controls or has the watch push readings, then idles the
 * main looper. It then checks what the screen shows, what was written to the CSV log, or what the
 * watch received.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class DeveloperToolsTest {
    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void factoryTestShowsTheWatchsResult() {
        DeveloperFactoryTestActivity activity = Robolectric.buildActivity(DeveloperFactoryTestActivity.class).setup().get();
        activity.findViewById(R.id.me_factory_gsensor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The watch's reply to the g-sensor check is shown as this text, blank line included.
        assertEquals("2\n\n1", ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void locationFixesAreListedAndLoggedToCsv() throws Exception {
        DeveloperShowRealtimeMapAndLocationActivity activity =
                Robolectric.buildActivity(DeveloperShowRealtimeMapAndLocationActivity.class).setup().get();
        com.valrevia.smable3.entity.BleLocationGga fix = new com.valrevia.smable3.entity.BleLocationGga();
        fix.setMLatitude(22.5);
        fix.setMLongitude(114.0);
        // An UPDATE push makes the fix arrive as if the watch sent it unprompted.
        watch.push(BleKey.LOCATION_GGA, com.valrevia.smable3.BleKeyFlag.UPDATE, fix);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = activity.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        // Only one fix has been logged, so csv[0] is the single file in the external CSV
        // directory.
        java.io.File[] csv = com.telnevio.smartv3.initializer.AppStorage.INSTANCE
                .getCsvDir(com.brinomex.androidbase.io.Location.EXTERNAL).listFiles();
        String text = new String(java.nio.file.Files.readAllBytes(csv[0].toPath()));
        // Nine empty fields come before latitude and longitude, so a GGA fix fills only its last
        // two columns.
        org.junit.Assert.assertTrue(text, text.endsWith(",,,,,,,,,22.5,114.0\n"));

        // A satellite report with no satellites still ends its own row.
        watch.push(BleKey.LOCATION_GSV, com.valrevia.smable3.BleKeyFlag.UPDATE, new java.util.ArrayList<>());
        watch.push(BleKey.LOCATION_GGA, com.valrevia.smable3.BleKeyFlag.UPDATE, fix);
        shadowOf(Looper.getMainLooper()).idle();
        text = new String(java.nio.file.Files.readAllBytes(csv[0].toPath()));
        // split drops the trailing empty string after the final newline, so 4 counts lines, not
        // separators; the text is the failure message.
        assertEquals(text, 4, text.split("\n").length);
    }

    @Test
    public void tuyaKeyOfWrongLengthIsRefusedAndARightOneReadBack() {
        DeveloperTuyaKeyTestActivity activity = Robolectric.buildActivity(DeveloperTuyaKeyTestActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.et_content);
        content.setText("too short");
        activity.findViewById(R.id.me_tuya_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The app reports the length it rejected; "too short" has 9 characters.
        assertEquals("length:9", ShadowToast.getTextOfLatestToast());
        // The received log records key and flag, so the rejected input must not have produced a
        // TUYA_KEY_SET UPDATE.
        assertFalse(watch.getReceived().contains(BleKey.TUYA_KEY_SET + " UPDATE"));

        // The accepted key is 16 + 32 + 12 = 60 characters, the same field lengths the batch test
        // reads back as uuid, key and mac.
        String key = "0123456789abcdef" + "k".repeat(32) + "C0FFEE000A01";
        content.setText(key);
        activity.findViewById(R.id.me_tuya_send).performClick();
        // Clearing the field first makes the final assert prove the text came from the read and
        // not from what was typed.
        content.setText("");
        activity.findViewById(R.id.me_tuya_read).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(key, content.getText().toString());
    }
}
