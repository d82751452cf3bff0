/*
 * Robolectric tests of the alarm and medication-alarm screens against a watch bound through
 * BoundWatch. Each test checks both the list on screen and the state the watch stores as JSON.
 * Helpers lay out the ListView by hand so its rows exist, and open a row's swipe menu to delete. A
 * further helper completes an editor round trip: the editor is built from the intent the list
 * started for a result, filled with a time and tag, and saved, and its RESULT_OK is handed back to
 * the list by hand. Each test ends with BoundWatch.unbind, so the next one starts without a
 * connection.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.picker.TimePicker;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleAlarm;
import com.valrevia.smable3.entity.BleMedicationAlarm;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class AlarmsActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /** The list's rows, laid out. */
    static ListView list(Activity activity) {
        // Idles first so pending loads reach the adapter. The fixed 1000 by 2000 layout then makes
        // the ListView create its visible rows, which getChildAt depends on.
        BoundWatch.idle();
        ListView list = activity.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Opens the row's swipe menu and taps its delete button. */
    static void swipeDelete(Activity activity, int position) {
        ListView list = list(activity);
        ((com.baoyz.swipemenulistview.SwipeMenuListView) list).smoothOpenMenu(position);
        ((ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(0)).getChildAt(0).performClick();
        BoundWatch.idle();
    }

    private static Activity save(Activity opener, Class<? extends Activity> editor, int hour, String tag) {
        // The list screen started the editor for a result; that intent, extras included, is reused
        // to build the editor.
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(editor, intent).setup().get();
        ((TimePicker) edit.findViewById(R.id.time_picker)).setTime(hour, 30);
        ((EditText) edit.findViewById(R.id.et_tag)).setText(tag);
        edit.findViewById(R.id.btn_save).performClick();
        BoundWatch.idle();
        assertTrue(edit.isFinishing());
        // Robolectric does not deliver the finished editor's result to the list on its own, so
        // RESULT_OK is handed over by hand. The idle that follows lets the list reload.
        shadowOf(opener).receiveResult(intent, Activity.RESULT_OK, null);
        BoundWatch.idle();
        return edit;
    }

    private static JsonObject onWatch(StandInWatch watch, BleKey key, int index) {
        // Reads the record at the given index from the JSON array the watch keeps for that key.
        return watch.getState(key).getAsJsonArray().get(index).getAsJsonObject();
    }

    @Test
    public void alarmsAreAddedEditedSwitchedAndSwipedAwayOnTheWatch() {
        StandInWatch watch = BoundWatch.bind(BleKey.ALARM);
        AlarmsActivity activity = Robolectric.buildActivity(AlarmsActivity.class).setup().get();

        activity.findViewById(R.id.btn_bottom).performClick();
        save(activity, AlarmEditActivity.class, 7, "Gym");
        assertTrue(watch.getReceived().contains("ALARM CREATE"));
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("Gym", onWatch(watch, BleKey.ALARM, 0).get("mTag").getAsString());
        // The first alarm created is expected to carry id 1 on the watch.
        assertEquals(1, onWatch(watch, BleKey.ALARM, 0).get("mId").getAsInt());

        ListView list = list(activity);
        // Tapping row 0 opens the editor for that alarm, so the save below updates it in place:
        // hour 9 replaces 7.
        list.performItemClick(list.getChildAt(0), 0, 0);
        save(activity, AlarmEditActivity.class, 9, "Run");
        assertEquals(9, onWatch(watch, BleKey.ALARM, 0).get("mHour").getAsInt());

        ((CheckBox) list(activity).getChildAt(0).findViewById(R.id.check_enabled)).performClick();
        BoundWatch.idle();
        assertEquals(0, onWatch(watch, BleKey.ALARM, 0).get("mEnabled").getAsInt());

        swipeDelete(activity, 0);
        assertEquals(0, watch.getState(BleKey.ALARM).getAsJsonArray().size());
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    @Test
    public void aPassedOneShotAlarmMovesToTomorrowAndTheAddButtonStopsAtTheMaximum() {
        StandInWatch watch = BoundWatch.bind(BleKey.ALARM);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Seeds the watch through the connector before the screen opens: one alarm built from
        // yesterday's date and nine more from the loop, ten in all.
        BleConnector.INSTANCE.sendObject(BleKey.ALARM, BleKeyFlag.CREATE, new BleAlarm(0, 1, 0,
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DATE), 6, 0, ""));
        for (int i = 1; i < 10; i++) {
            BleConnector.INSTANCE.sendObject(BleKey.ALARM, BleKeyFlag.CREATE, new BleAlarm(0, 0, 0x7F, 0, 0, 0, i, 0, ""));
        }
        BoundWatch.idle();

        AlarmsActivity activity = Robolectric.buildActivity(AlarmsActivity.class).setup().get();
        BoundWatch.idle();
        JsonObject moved = onWatch(watch, BleKey.ALARM, 0);
        Calendar tomorrow = Calendar.getInstance();
        // Rebuilds the date the watch now holds. The month is stored 1-based, as the seeding's +1
        // shows, hence the minus one for Calendar.
        tomorrow.set(moved.get("mYear").getAsInt(), moved.get("mMonth").getAsInt() - 1, moved.get("mDay").getAsInt());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 1);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), tomorrow.get(Calendar.DAY_OF_YEAR));
        // With ten alarms on the watch, the add button is expected to be disabled.
        assertFalse(activity.findViewById(R.id.btn_bottom).isEnabled());
    }

    @Test
    public void medicationAlarmsAreAddedAndSwipedAway() {
        StandInWatch watch = BoundWatch.bind(BleKey.MEDICATION_ALARM);
        MedicationAlarmsActivity activity = Robolectric.buildActivity(MedicationAlarmsActivity.class).setup().get();

        activity.findViewById(R.id.btn_bottom).performClick();
        save(activity, MedicationAlarmEditActivity.class, 8, "Vitamin D");
        JsonArray onWatch = watch.getState(BleKey.MEDICATION_ALARM).getAsJsonArray();
        assertEquals("Vitamin D", onWatch.get(0).getAsJsonObject().get("mName").getAsString());
        assertEquals(1, list(activity).getAdapter().getCount());

        swipeDelete(activity, 0);
        assertEquals(0, watch.getState(BleKey.MEDICATION_ALARM).getAsJsonArray().size());
    }

    @Test
    public void scrollingTheListSwitchesNoAlarm() {
        StandInWatch watch = BoundWatch.bind(BleKey.ALARM);
        for (int i = 0; i < 6; i++) {
            // The second argument alternates 0 and 1 (alarms 0, 2, 4 get 0; alarms 1, 3, 5 get 1),
            // and the final check expects this back as each alarm's mEnabled.
            BleConnector.INSTANCE.sendObject(BleKey.ALARM, BleKeyFlag.CREATE, new BleAlarm(0, i % 2, 0x7F, 0, 0, 0, i, 0, ""));
        }
        BoundWatch.idle();
        ListView list = list(Robolectric.buildActivity(AlarmsActivity.class).setup().get());
        // Two rows fit, so scrolling down reuses the row of an alarm switched the other way.
        int height = list.getChildAt(0).getHeight() * 2;
        for (int i = 1; i < 4; i++) {
            // Each step selects the next row and lays out again at two rows' height. The ListView
            // then reuses a row that was bound to an alarm of the opposite state.
            list.setSelection(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, height);
        }
        BoundWatch.idle();
        // Rebinding a reused checkbox must not send any update to the watch.
        assertFalse(watch.getReceived().contains("ALARM UPDATE"));
        for (int i = 0; i < 6; i++) assertEquals(i % 2, onWatch(watch, BleKey.ALARM, i).get("mEnabled").getAsInt());
    }
}
