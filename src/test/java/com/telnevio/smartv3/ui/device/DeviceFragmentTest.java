/*
 * Checks NoiseFitDeviceFragment's device tab against a StandInWatch bound through BoundWatch: the
 * rows shown match the features the watch lists, their values follow changes made on the watch,
 * and the grid shortcuts start the expected screens. showTab hosts the fragment in a bare
 * FragmentActivity and hands back the RecyclerView's DslAdapter. valueOf and rows then create and
 * bind view holders by hand, the way the list would, and read each row's right-hand TextView. Each
 * test binds a watch first, and unbind runs after every test.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.device.item.BacklightItem;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleConnector;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /**
     * Hosts a fresh fragment and returns its list adapter, so each call gives a separately bound
     * tab.
     */
    private static DslAdapter showTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoiseFitDeviceFragment fragment = new NoiseFitDeviceFragment();
        // commitNow attaches the fragment synchronously, so requireView below already has a view
        // instead of throwing.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BoundWatch.idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.device_recycler);
        return (DslAdapter) list.getAdapter();
    }

    /**
     * Finds the last item of the given class, because the loop keeps overwriting position on each
     * match, then binds it and returns its tvRight text. It fails with the class's simple name
     * when no such row is shown.
     */
    private static String valueOf(DslAdapter adapter, Class<?> row) {
        int position = -1;
        for (int i = 0; i < adapter.getAdapterItems().size(); i++) {
            if (row.isInstance(adapter.getAdapterItems().get(i))) position = i;
        }
        assertTrue(row.getSimpleName() + " shown", position >= 0);
        // The holder gets a throwaway FrameLayout as its parent; binding it is what copies the
        // item's data into the views.
        DslViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tvRight)).getText().toString();
    }

    /** The values shown by the rows titled [titles], all bound as the list binds them; null for a hidden row. */
    private static TextView[] rows(DslAdapter adapter, int... titles) {
        // Indexed like titles; an entry stays null when no bound row has that title, which is how
        // a hidden row is detected.
        TextView[] values = new TextView[titles.length];
        for (int i = 0; i < adapter.getAdapterItems().size(); i++) {
            DslViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()),
                    adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Some item layouts have no tvTitle, hence the null check below; if two rows share a
            // title, the later one wins.
            TextView shown = holder.itemView.findViewById(R.id.tvTitle);
            for (int t = 0; t < titles.length; t++) {
                // The title resource is resolved to a string and compared with the bound
                // CharSequence, so the check follows the app's current locale.
                if (shown != null && RuntimeEnvironment.getApplication().getString(titles[t]).contentEquals(shown.getText())) {
                    values[t] = holder.itemView.findViewById(R.id.tvRight);
                }
            }
        }
        return values;
    }

    @Test
    public void rowsShowTheWatchsFeaturesAndFollowWhatTheWatchChanges() {
        StandInWatch watch = BoundWatch.bind(BleKey.BACK_LIGHT);
        // The backlight is set to 7 and then read back before the tab exists, so the row must show
        // 7 when first bound.
        BleConnector.INSTANCE.sendInt8(BleKey.BACK_LIGHT, BleKeyFlag.UPDATE, 7);
        BleConnector.INSTANCE.sendData(BleKey.BACK_LIGHT, BleKeyFlag.READ);
        BoundWatch.idle();

        DslAdapter adapter = showTab();
        assertEquals("7", valueOf(adapter, BacklightItem.class));
        int[] features = {R.string.device_world_clock, R.string.device_drink_water, R.string.device_no_disturb,
                R.string.device_sedentariness, R.string.device_wash, R.string.device_watch_password, R.string.device_stock,
                R.string.device_my_card_code, R.string.device_gesture_wake, R.string.device_medication_alarm,
                R.string.device_date_format};
        TextView[] shown = rows(adapter, features);
        for (int i = 0; i < features.length; i++) {
            assertNotNull(RuntimeEnvironment.getApplication().getString(features[i]), shown[i]);
        }
        // A feature the watch did not list (girl care) stays hidden.
        assertNull(rows(adapter, R.string.device_girl_care)[0]);

        TextView[] changed = rows(adapter, R.string.device_standby, R.string.device_power_save, R.string.device_time_format);
        TextView standby = changed[0];
        TextView powerSave = changed[1];
        TextView hours = changed[2];
        assertEquals("Off", standby.getText().toString());
        // Each setting changes on the watch side to 1; the checks below expect On for standby and
        // power save and the 12-hour label for the hour system.
        watch.change(BleKey.STANDBY_SET, 1);
        watch.change(BleKey.POWER_SAVE_MODE, 1);
        watch.change(BleKey.HOUR_SYSTEM, 1);
        BoundWatch.idle();
        assertEquals("On", standby.getText().toString());
        assertEquals("On", powerSave.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_12_hour), hours.getText().toString());

        // The next session gives the watch the phone's standby setting: the one it chose, kept.
        BleConnector.INSTANCE.closeConnection(true);
        BoundWatch.idle();
        BleConnector.INSTANCE.connect(true);
        BoundWatch.idle();
        assertEquals(1, watch.getState(BleKey.STANDBY_SET).getAsInt());
        assertEquals("On", standby.getText().toString());
    }

    @Test
    public void gridShortcutsOpenTheWatchFaceStoreAndTheAlarms() {
        BoundWatch.bind(BleKey.ALARM);
        DslAdapter adapter = showTab();
        // Stays -1 if no grid item is shown, in which case the view-type lookup below fails.
        int position = -1;
        for (int i = 0; i < adapter.getAdapterItems().size(); i++) {
            if (adapter.getAdapterItems().get(i) instanceof com.telnevio.smartv3.ui.device.item.NoiseFitGridItem) position = i;
        }
        // A separate activity supplies the parent's context, so activities started from the grid
        // are recorded on its shadow.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DslViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        android.widget.LinearLayout grid = holder.itemView.findViewById(R.id.device_grid);

        grid.getChildAt(0).performClick();
        String store = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
        // The first shortcut may open any of four watch face screens, so only the class name's
        // ending is matched.
        assertTrue(store, store.matches(".*(WatchFaceActivity|WatchFaceDialPayActivity|DialCategoryActivity|DialActivity)"));
        grid.getChildAt(1).performClick();
        assertEquals(AlarmsActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
