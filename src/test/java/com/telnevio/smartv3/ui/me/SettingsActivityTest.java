/*
 * Drives SettingsActivity with a watch installed by StandInWatch and a user already stored. It
 * checks that choosing imperial units sends a USER_PROFILE update that the watch keeps, and that
 * the unit is saved on the stored user. It also checks that exit clears the user and finishes the
 * activity. setUp grants the Bluetooth permissions before it installs the watch and connects, and
 * tearDown closes that connection, so each test starts and ends with a single connection.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppUser;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the watch is installed and connected, so any check of these runtime
        // permissions finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        // Runs the main-looper work posted by connect before any activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        AppUser user = new AppUser();
        user.setIdentity("id-1");
        user.setNickname("Amy");
        // The user is stored as Gson JSON under the AppUser class name in the "user" preferences,
        // which is the same key the assertions read back.
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(user));
    }

    @After
    public void tearDown() {
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitChangeReachesTheWatchAsUserProfile() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.me_rb_imperial).performClick();
        // Drains the posted main-looper work, so the click's outcome is visible before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watch.getReceived().contains("USER_PROFILE UPDATE"));
        // The watch's stored profile and the saved user must both hold 1 after the imperial button
        // is clicked.
        assertEquals(1, watch.getState(BleKey.USER_PROFILE).getAsJsonObject().get("mUnit").getAsInt());
        assertEquals(1, new Gson().fromJson(SPUtils.getInstance("user").getString(AppUser.class.getName()), AppUser.class).getUnit());
    }

    @Test
    public void logOutClearsTheUser() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.exit();
        // SPUtils returns an empty string for a missing key, so an empty string here means the
        // stored user is gone.
        assertEquals("", SPUtils.getInstance("user").getString(AppUser.class.getName()));
        assertTrue(activity.isFinishing());
    }
}
