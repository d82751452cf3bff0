/*
 * Drives the schedule editor against a StandInWatch bound to the schedule key, in one fixed
 * sequence. A save with an empty title is refused. A titled save closes the screen with RESULT_OK
 * and leaves one entry on the watch. That entry, reopened at position 0 and deleted, empties the
 * watch's list. Each step relies on the watch state left by the step before.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.google.gson.JsonArray;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEditActivityTest {

    /**
     * Runs after every test so a bound watch does not carry over into the next test.
     */
    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /**
     * The position travels in the "mArg1" extra: -1 opens a blank schedule and 0 opens the first
     * one on the watch, as the test uses them. setup() takes the activity through create, start
     * and resume, so its views can be clicked at once.
     */
    private static ScheduleEditActivity open(int position) {
        return Robolectric.buildActivity(ScheduleEditActivity.class,
                new Intent().putExtra("mArg1", position)).setup().get();
    }

    @Test
    public void aScheduleIsCreatedOnTheWatchAndDeletedAndOneWithoutTitleIsRefused() {
        StandInWatch watch = BoundWatch.bind(BleKey.SCHEDULE);
        ScheduleEditActivity edit = open(-1);
        edit.findViewById(R.id.btn_save).performClick();
        // The empty-title save leaves the screen open, and nothing reaches the watch.
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.et_title)).setText("Dentist");
        edit.findViewById(R.id.btn_save).performClick();
        // Idling lets the watch exchange finish before the screen's state and the watch's list are
        // read.
        BoundWatch.idle();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonArray onWatch = watch.getState(BleKey.SCHEDULE).getAsJsonArray();
        assertEquals(1, onWatch.size());
        assertEquals("Dentist", onWatch.get(0).getAsJsonObject().get("mTitle").getAsString());

        // Position 0 exists only because the save above left exactly one schedule on the watch.
        ScheduleEditActivity existing = open(0);
        assertEquals("Dentist", ((EditText) existing.findViewById(R.id.et_title)).getText().toString());
        existing.findViewById(R.id.btn_delete).performClick();
        BoundWatch.idle();
        assertTrue(existing.isFinishing());
        assertEquals(0, watch.getState(BleKey.SCHEDULE).getAsJsonArray().size());
    }
}
