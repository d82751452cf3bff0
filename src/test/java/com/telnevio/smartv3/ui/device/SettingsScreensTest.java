/*
 * Exercises four device settings screens through their rows. Watch password: switching it on sends
 * mEnabled 1. A two-digit password keeps the dialog open, while "4321" is sent and closes it. A
 * later UPDATE from the watch unchecks the header. Earphone keys: a switch and a picked function
 * go to the watch, and a pushed default entity redraws the rows. Vibration: the chosen mode only
 * changes row text, with no watch bound. Notifications: the call switch depends on granted
 * permissions and is stored in SpStore's device prefs. tapSwitch and latestPopup are the shared
 * helpers.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.pop.PasswordDialog;
import com.telnevio.smartv3.util.SpStore;
import com.telnevio.smartv3.view.AbhSettingsHeader;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.entity.BleEarphoneKey;
import com.valrevia.smable3.entity.BleSettingWatchPassword;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /**
     * Clicks the row header's own switch rather than the row, then idles so the watch's reply is
     * handled before the caller asserts.
     */
    static void tapSwitch(android.app.Activity activity, int rowId) {
        ((AbhSettingsHeader) activity.findViewById(rowId)).getMSwitch().performClick();
        BoundWatch.idle();
    }

    /**
     * Returns the most recent PopupWindow the application shadow recorded, so it must be called
     * right after the click that opens the wanted popup.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theWatchPasswordIsSwitchedOnAndOnlyAFourDigitOneIsSent() {
        StandInWatch watch = BoundWatch.bind(BleKey.SET_WATCH_PASSWORD);
        WatchPasswordActivity activity = Robolectric.buildActivity(WatchPasswordActivity.class).setup().get();
        tapSwitch(activity, R.id.item_header);
        assertEquals(1, watch.getState(BleKey.SET_WATCH_PASSWORD).getAsJsonObject().get("mEnabled").getAsInt());

        activity.findViewById(R.id.item_password).performClick();
        // The popup opened by the password row is cast to PasswordDialog, so it must be the latest
        // popup at this point.
        PasswordDialog dialog = (PasswordDialog) latestPopup();
        dialog.getPasswordEdit().setText("12");
        // action2 is the confirm button; two digits are not accepted, so the dialog is still
        // showing afterwards.
        dialog.getContentFrame().findViewById(R.id.action2).performClick();
        assertTrue(dialog.isShowing());
        dialog.getPasswordEdit().setText("4321");
        dialog.getContentFrame().findViewById(R.id.action2).performClick();
        BoundWatch.idle();
        assertFalse(dialog.isShowing());
        assertEquals("4321", watch.getState(BleKey.SET_WATCH_PASSWORD).getAsJsonObject().get("mPassword").getAsString());

        // What the watch reports is shown.
        watch.push(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.UPDATE, new BleSettingWatchPassword(0, "4321"));
        // Idling delivers the pushed UPDATE, whose first value is 0, and the header then follows
        // the watch's value rather than the earlier tap.
        BoundWatch.idle();
        assertFalse(((AbhSettingsHeader) activity.findViewById(R.id.item_header)).isChecked());
    }

    @Test
    public void earphoneGesturesAreSwitchedAndGivenAFunction() {
        StandInWatch watch = BoundWatch.bind(BleKey.EARPHONE_KEY);
        EarphoneKeySettingsActivity activity = Robolectric.buildActivity(EarphoneKeySettingsActivity.class).setup().get();
        tapSwitch(activity, R.id.item_left_click);
        assertEquals(1, watch.getState(BleKey.EARPHONE_KEY).getAsJsonObject().get("mLeftClick").getAsInt());

        activity.findViewById(R.id.item_right_long_click).performClick();
        // The seventh entry of the choice dialog is picked; the same index 6 is what arrives as
        // mRightLongClick, so the list index is the value sent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        BoundWatch.idle();
        assertEquals(6, watch.getState(BleKey.EARPHONE_KEY).getAsJsonObject().get("mRightLongClick").getAsInt());
        // Choosing a function also turns that row's switch on.
        assertTrue(((AbhSettingsHeader) activity.findViewById(R.id.item_right_long_click)).isChecked());

        // A default BleEarphoneKey pushed as UPDATE switches the left-click row off, showing the
        // rows are redrawn from the watch's values.
        watch.push(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, new BleEarphoneKey());
        BoundWatch.idle();
        assertFalse(((AbhSettingsHeader) activity.findViewById(R.id.item_left_click)).isChecked());
    }

    @Test
    public void vibrationChoicesShowOnTheirRows() {
        ShockSettingsActivity activity = Robolectric.buildActivity(ShockSettingsActivity.class).setup().get();
        activity.findViewById(R.id.ll_schedule_shock_mode).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The row shows the entry of getMShockModes() at the same index as the item clicked.
        assertEquals(activity.getMShockModes()[2], ((TextView) activity.findViewById(R.id.tv_schedule_shock_mode)).getText().toString());
    }

    @Test
    public void callNotificationsNeedTheirPermissionsAndAppSwitchesAreKept() {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        Switch call = activity.findViewById(R.id.switch_call);
        // No permissions are granted yet in the test environment, so the click is turned down once
        // idling runs the permission result.
        call.performClick();
        BoundWatch.idle();
        // Refused: the switch goes back and nothing is kept.
        assertFalse(call.isChecked());
        assertFalse(SpStore.INSTANCE.getDevicePrefs().getBoolean("notification_call", false));

        // Grants the four permissions the call switch asks for; the same click afterwards stores
        // true under "notification_call".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        call.performClick();
        BoundWatch.idle();
        assertTrue(SpStore.INSTANCE.getDevicePrefs().getBoolean("notification_call", false));

        ((Switch) activity.findViewById(R.id.switch_mirror_phone)).performClick();
        // The mirror switch needs no permission and no idle: the preference is written on the
        // click itself.
        assertTrue(SpStore.INSTANCE.getDevicePrefs().getBoolean("notification_mirror_phone", false));
    }
}
