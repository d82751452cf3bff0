package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.angcyo.dsladapter.DslAdapterItem;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Workout;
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
        return new Workout(0, start, "2026-12-16 08:00:00", start, start + 600_000L, 1, 600, 900, 45, distance, 110, 150, "", "", "", 0);
    }

    @Test
    public void recordsFromTheDatabaseAreListedAndOpenTheirDetail() {
        MyDb.init(RuntimeEnvironment.getApplication());
        MyDb.mDatabase.workoutDao().insert(Arrays.asList(workout(1_000L, 1200), workout(5_000L, 3400)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SportRecordsFragment fragment = new SportRecordsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(2, fragment.dslAdapter.getDataItems().size());
        DslAdapterItem newest = fragment.dslAdapter.getDataItems().get(0);
        newest.getItemClick().invoke(fragment.getView());

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), opened.getComponent().getClassName());
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, opened).setup().get();
        assertEquals("3400", ((TextView) detail.findViewById(R.id.tvDistance)).getText().toString());
    }
}
