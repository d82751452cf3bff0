/*
 * Drives the find-watch screen against a StandInWatch bound for the test. A tap on the image
 * button must send a FIND_WATCH update, set the watch's state to 1 and mark the screen as started.
 * An update pushed back from the watch must then clear that mark, with BoundWatch.idle running the
 * queued work before each check.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class FindWatchActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    @Test
    public void theButtonStartsFindingOnTheWatchAndTheWatchCanStopIt() {
        StandInWatch watch = BoundWatch.bind();
        FindWatchActivity activity = Robolectric.buildActivity(FindWatchActivity.class).setup().get();

        activity.findViewById(R.id.find_watch_img_button).performClick();
        BoundWatch.idle();
        assertTrue(watch.getReceived().contains("FIND_WATCH UPDATE"));
        assertEquals(1, watch.getState(BleKey.FIND_WATCH).getAsInt());
        assertTrue(activity.getStart());

        // The watch sending 0 for FIND_WATCH is what stops finding here, and the screen must
        // follow it without any tap of its own.
        watch.push(BleKey.FIND_WATCH, BleKeyFlag.UPDATE, 0);
        BoundWatch.idle();
        assertFalse(activity.getStart());
    }
}
