/*
 * Tests the world clock screen. It is opened from MainActivity's device tab, and with a watch
 * holding no clocks it sends three default clocks. Tokyo is added through TimeZonePicker's result,
 * and a London row is swiped away. After each change the watch's WORLD_CLOCK list, the screen's
 * list and the device row's count agree. A second test checks that TimeZoneResult keeps its fields
 * through a Parcel round trip.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.angcyo.dsladapter.DslAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.telnevio.smartv3.ui.timezonepicker.TimeZonePicker;
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneInfo;
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneResult;
import java.util.TimeZone;
import com.valrevia.smable3.BleKey;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class WorldClockActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /**
     * Joins each clock's mCityName with a trailing ';', for example "Local time;London;", so one
     * string compare checks both names and order.
     */
    private static String cities(StandInWatch watch) {
        StringBuilder names = new StringBuilder();
        for (JsonElement clock : watch.getState(BleKey.WORLD_CLOCK).getAsJsonArray()) {
            names.append(clock.getAsJsonObject().get("mCityName").getAsString()).append(';');
        }
        return names.toString();
    }

    /** Taps the picker's row for this city; returns the picker, which closes when it takes the city. */
    private static TimeZonePicker pick(Intent intent, String city) {
        // A new picker is built from the same intent on every call, so each pick starts from a
        // fresh screen.
        TimeZonePicker picker = Robolectric.buildActivity(TimeZonePicker.class, intent).setup().get();
        ListView rows = (ListView) shadowOf(picker).getContentView();
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matching the city plus a space keeps "London" from matching a longer name that
            // starts with it. Only the first match is clicked; with no match nothing is clicked.
            if (adapter.getItem(i).toString().startsWith(city + " ")) {
                rows.performItemClick(null, i, i);
                break;
            }
        }
        return picker;
    }

    /** The device tab's World clock row, bound afresh. */
    private static android.view.View worldClockRow(MainActivity main) {
        // Selecting the tab and idling gives the device fragment a view before its list is read.
        main.getBottomNav().setSelectedItemId(R.id.item_bottom_device);
        BoundWatch.idle();
        // Index 3 of getFragments() is taken to be the device fragment.
        RecyclerView rows = main.getFragments().get(3).requireView().findViewById(R.id.device_recycler);
        DslAdapter adapter = (DslAdapter) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound afresh and found by its title text; if none matches, an
            // AssertionError is thrown.
            android.view.View row = BoundWatch.row(adapter, i);
            TextView title = row.findViewById(R.id.tvTitle);
            if (title != null && title.getText().toString().equals(main.getString(R.string.device_world_clock))) return row;
        }
        throw new AssertionError("no world clock row");
    }

    @Test
    public void citiesAreAddedFromThePickerAndSwipedAway() {
        StandInWatch watch = BoundWatch.bind(BleKey.WORLD_CLOCK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        worldClockRow(main).performClick();
        WorldClockActivity activity = Robolectric.buildActivity(WorldClockActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        BoundWatch.idle();
        // A watch without clocks gets the phone's own clock, London and New York.
        assertEquals("Local time;London;New York;", cities(watch));
        // The local clock has no row here: 3 clocks on the watch give 2 rows, and later 4 give 3.
        assertEquals(2, AlarmsActivityTest.list(activity).getAdapter().getCount());

        activity.findViewById(R.id.btn_bottom).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A city already on the list is refused.
        TimeZonePicker picker = pick(intent, "London");
        assertFalse(picker.isFinishing());
        picker = pick(intent, "Tokyo");
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the world clock screen as if the
        // picker had returned.
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        BoundWatch.idle();
        assertEquals("Local time;London;New York;Tokyo;", cities(watch));
        JsonArray clocks = watch.getState(BleKey.WORLD_CLOCK).getAsJsonArray();
        // The offset is counted in quarter hours: Tokyo's +9 hours is 9 × 4 = 36.
        assertEquals(9 * 4, clocks.get(3).getAsJsonObject().get("mTimeZoneOffset").getAsInt());
        assertEquals(3, AlarmsActivityTest.list(activity).getAdapter().getCount());

        // The device row counts all clocks on the watch, the local one included: 4.
        assertEquals("4", ((TextView) worldClockRow(main).findViewById(R.id.tvRight)).getText().toString());

        // Row 0 is London, not Local time, because the local clock has no row.
        AlarmsActivityTest.swipeDelete(activity, 0);
        assertEquals("Local time;New York;Tokyo;", cities(watch));
        assertEquals(2, AlarmsActivityTest.list(activity).getAdapter().getCount());
        // Back on the device tab, the row counts the clocks left on the watch.
        assertEquals("3", ((TextView) worldClockRow(main).findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void aPickedCityKeepsAllItsFieldsThroughAParcel() {
        TimeZoneResult city = new TimeZoneResult(new TimeZoneInfo(RuntimeEnvironment.getApplication(), TimeZone.getTimeZone("Asia/Tokyo"), "Tokyo"));
        city.setEnCityName("Tokyo");
        city.setLocal(true);
        Parcel parcel = Parcel.obtain();
        city.writeToParcel(parcel, 0);
        // Rewinding to the start lets the creator read what was just written.
        parcel.setDataPosition(0);
        TimeZoneResult back = TimeZoneResult.CREATOR.createFromParcel(parcel);
        assertEquals("Tokyo", back.getEnCityName());
        assertTrue(back.isLocal());
        // The raw offset is in milliseconds: 9 × 3,600,000 = 32,400,000 for Tokyo.
        assertEquals(9 * 3600_000, back.getRawoffset());
    }
}
