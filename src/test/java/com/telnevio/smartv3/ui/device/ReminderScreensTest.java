/*
 * Exercises four reminder and display settings screens against a watch bound with the key under
 * test, reading each result back from the watch's state as JSON fields. Switches are toggled
 * through SettingsScreensTest.tapSwitch and time ranges through the TimeRangePopup, each followed
 * by an idle so the write reaches the watch before the check. For do not disturb, the all-day
 * switch hides the range, and an update from the watch that switches it off shows the range again.
 * For standby and raise to wake, all-day leaves the first range disabled and its header unchecked.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import com.google.gson.JsonObject;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.pop.TimeRangePopup;
import com.telnevio.smartv3.view.AbhSettingsHeader;
import com.telnevio.smartv3.view.AbhSettingsItem;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.entity.BleNoDisturbSettings;
import com.valrevia.smable3.entity.BleTimeRange;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class ReminderScreensTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /**
     * Returns the watch's stored state for key as a JSON object, whose field names are those of
     * the entity that was sent.
     */
    private static JsonObject onWatch(StandInWatch watch, BleKey key) {
        return watch.getState(key).getAsJsonObject();
    }

    /**
     * Opens the time range row, sets whole hours with minutes at 0 and confirms with action2;
     * idling lets the resulting write reach the watch.
     */
    private static void pickTimeRange(Activity activity, int startHour, int endHour) {
        activity.findViewById(R.id.item_time_range).performClick();
        TimeRangePopup popup = (TimeRangePopup) SettingsScreensTest.latestPopup();
        popup.setTimeRange(startHour, 0, endHour, 0);
        popup.getContentFrame().findViewById(R.id.action2).performClick();
        BoundWatch.idle();
    }

    /**
     * Reads a row's switch state through the AbhSettingsHeader cast, so rowId must name such a
     * header.
     */
    private static boolean checked(Activity activity, int rowId) {
        return ((AbhSettingsHeader) activity.findViewById(rowId)).isChecked();
    }

    @Test
    public void theDrinkWaterReminderIsSwitchedTimedAndRepeatedOnTheWatch() {
        StandInWatch watch = BoundWatch.bind(BleKey.DRINK_WATER);
        DrinkWaterSettingsActivity activity = Robolectric.buildActivity(DrinkWaterSettingsActivity.class).setup().get();
        SettingsScreensTest.tapSwitch(activity, R.id.item_header);
        assertEquals(1, onWatch(watch, BleKey.DRINK_WATER).get("mEnabled").getAsInt());

        activity.findViewById(R.id.item_interval).performClick();
        // The third interval choice must be stored on the watch as 120.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        BoundWatch.idle();
        assertEquals(120, onWatch(watch, BleKey.DRINK_WATER).get("mInterval").getAsInt());

        activity.findViewById(R.id.item_repeat).performClick();
        AlertDialog days = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(days).clickOnItem(0);
        shadowOf(days).clickOnItem(6);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BoundWatch.idle();
        // 0x41 has only bits 0 and 6 set (1 + 64), the same indices as the two ticked days.
        assertEquals(0x41, onWatch(watch, BleKey.DRINK_WATER).get("mRepeat").getAsInt());

        pickTimeRange(activity, 9, 21);
        assertEquals(21, onWatch(watch, BleKey.DRINK_WATER).get("mEndHour").getAsInt());

        // Read back: a new screen shows what the watch holds.
        DrinkWaterSettingsActivity again = Robolectric.buildActivity(DrinkWaterSettingsActivity.class).setup().get();
        BoundWatch.idle();
        assertTrue(checked(again, R.id.item_header));
        assertEquals(activity.getItemInterval().getMRightText().toString(), again.getItemInterval().getMRightText().toString());
    }

    @Test
    public void doNotDisturbAllDayHidesTheRangeAndTheWatchsSettingsShow() {
        StandInWatch watch = BoundWatch.bind(BleKey.NO_DISTURB_RANGE);
        NoDisturbSettings2Activity activity = Robolectric.buildActivity(NoDisturbSettings2Activity.class).setup().get();
        SettingsScreensTest.tapSwitch(activity, R.id.item_header);
        // The range from 22 to 7 crosses midnight; only the first range's enabled flag and start
        // hour are checked.
        pickTimeRange(activity, 22, 7);
        JsonObject range = onWatch(watch, BleKey.NO_DISTURB_RANGE).getAsJsonObject("mBleTimeRange1");
        assertEquals(1, range.get("mEnabled").getAsInt());
        assertEquals(22, range.get("mStartHour").getAsInt());

        SettingsScreensTest.tapSwitch(activity, R.id.item_all_header);
        assertEquals(1, onWatch(watch, BleKey.NO_DISTURB_RANGE).get("mEnabled").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.item_time_range).getVisibility());

        // An update pushed with enabled 0 and two default ranges plays the watch switching all-day
        // off by itself.
        watch.push(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, new BleNoDisturbSettings(0, new BleTimeRange(), new BleTimeRange()));
        BoundWatch.idle();
        assertFalse(checked(activity, R.id.item_all_header));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_time_range).getVisibility());
    }

    @Test
    public void standbyAllDayAndTimeRangeExcludeEachOther() {
        StandInWatch watch = BoundWatch.bind(BleKey.STANDBY_WATCH_FACE_SET);
        StandbyWatchFaceSettingsActivity activity = Robolectric.buildActivity(StandbyWatchFaceSettingsActivity.class).setup().get();
        SettingsScreensTest.tapSwitch(activity, R.id.item_standby);
        // The header switch turns the range on first, so the all-day tap below has to turn it back
        // off.
        SettingsScreensTest.tapSwitch(activity, R.id.item_header);
        assertTrue(checked(activity, R.id.item_header));
        SettingsScreensTest.tapSwitch(activity, R.id.item_all_header);
        JsonObject set = onWatch(watch, BleKey.STANDBY_WATCH_FACE_SET);
        assertEquals(1, set.get("mStandbyEnable").getAsInt());
        assertEquals(1, set.get("mEnabled").getAsInt());
        // All-day on writes mEnabled 1 with the first range disabled, the exclusion the test is
        // named for.
        assertEquals(0, set.getAsJsonObject("mBleTimeRange1").get("mEnabled").getAsInt());
        assertFalse(checked(activity, R.id.item_header));
    }

    @Test
    public void raiseToWakeAllDayClearsTheScheduledRange() {
        StandInWatch watch = BoundWatch.bind(BleKey.GESTURE_WAKE2);
        GestureWake2SettingsActivity activity = Robolectric.buildActivity(GestureWake2SettingsActivity.class).setup().get();
        SettingsScreensTest.tapSwitch(activity, R.id.item_header);
        SettingsScreensTest.tapSwitch(activity, R.id.item_all_header);
        JsonObject wake = onWatch(watch, BleKey.GESTURE_WAKE2);
        assertEquals(1, wake.get("mEnabled").getAsInt());
        assertEquals(0, wake.getAsJsonObject("mBleTimeRange1").get("mEnabled").getAsInt());
        assertFalse(checked(activity, R.id.item_header));
    }
}
