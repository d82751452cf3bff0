/*
 * Walks the sport tab through MainScreen. It opens the empty records list, goes back, inserts two
 * workouts into the database and opens the list again, then taps the first row and checks that
 * SportDetailActivity shows that workout's distance. shownRecords searches the activity's fragment
 * manager for the records fragment and returns null when none is attached.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Workout;
import com.telnevio.smartv3.ui.main.MainScreen;
import com.telnevio.smartv3.ui.sport.SportDetailActivity;
import com.telnevio.smartv3.ui.status.fragment.SportRecordsFragment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SportRecordsFragmentTest {

    private static Workout workout(long start, int distance) {
        // Only the start time and distance vary; the end is always the start plus 600_000 ms, ten
        // minutes later.
        return new Workout(0, start, "2026-12-16 08:00:00", start, start + 600_000L, 1, 600, 900, 45, distance, 110, 150, "", "", "", 0);
    }

    @Test
    public void theSportTabsRecordsListTheWorkoutsAndOpenTheirDetail() {
        MyDb.init(RuntimeEnvironment.getApplication());
        MainScreen main = new MainScreen().tab(R.id.item_bottom_sport);
        String records = main.activity.getString(R.string.sport_records);

        // With nothing recorded yet the list is empty; going back shows the sport tab again.
        main.tap(records);
        assertEquals(0, shownRecords(main).dslAdapter.getDataItems().size());
        // Popping immediately removes the fragment at once, so the next lookup already finds none.
        main.activity.getSupportFragmentManager().popBackStackImmediate();
        assertNull(shownRecords(main));

        // Two workouts starting at 1_000 and 5_000 ms, with distances 1200 and 3400.
        MyDb.mDatabase.workoutDao().insert(Arrays.asList(workout(1_000L, 1200), workout(5_000L, 3400)));
        // The list is opened again after the insert, so the new fragment loads both rows.
        main.tap(records);
        SportRecordsFragment fragment = shownRecords(main);
        assertEquals(2, fragment.dslAdapter.getDataItems().size());
        ViewGroup list = fragment.requireView().findViewById(R.id.recyclerView);
        // The detail below shows 3400, so the first row is the workout that starts at 5_000: the
        // later workout is listed first.
        list.getChildAt(0).performClick();

        Intent opened = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), opened.getComponent().getClassName());
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, opened).setup().get();
        assertEquals("3400", ((TextView) detail.findViewById(R.id.tvDistance)).getText().toString());
    }

    private static SportRecordsFragment shownRecords(MainScreen main) {
        for (Fragment fragment : main.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SportRecordsFragment) return (SportRecordsFragment) fragment;
        }
        return null;
    }
}
