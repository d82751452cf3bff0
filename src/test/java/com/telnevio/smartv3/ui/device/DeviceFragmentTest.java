package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    private static DslAdapter showTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoiseFitDeviceFragment fragment = new NoiseFitDeviceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BoundWatch.idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.device_recycler);
        return (DslAdapter) list.getAdapter();
    }

    private static String valueOf(DslAdapter adapter, Class<?> row) {
        int position = -1;
        for (int i = 0; i < adapter.getAdapterItems().size(); i++) {
            if (row.isInstance(adapter.getAdapterItems().get(i))) position = i;
        }
        assertTrue(row.getSimpleName() + " shown", position >= 0);
        DslViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tvRight)).getText().toString();
    }

    @Test
    public void rowsShowTheWatchsValuesAndHideWhatItLacks() {
        BoundWatch.bind(BleKey.BACK_LIGHT);
        BleConnector.INSTANCE.sendInt8(BleKey.BACK_LIGHT, BleKeyFlag.UPDATE, 7);
        BleConnector.INSTANCE.sendData(BleKey.BACK_LIGHT, BleKeyFlag.READ);
        BoundWatch.idle();

        DslAdapter adapter = showTab();
        assertEquals("7", valueOf(adapter, BacklightItem.class));
        // Rows of features the watch did not list (anti-lost, world clock...) stay hidden.
        assertTrue(adapter.getAdapterItems().size() < adapter.getDataItems().size());
    }

    @Test
    public void gridShortcutsOpenTheWatchFaceStoreAndTheAlarms() {
        BoundWatch.bind(BleKey.ALARM);
        DslAdapter adapter = showTab();
        int position = -1;
        for (int i = 0; i < adapter.getAdapterItems().size(); i++) {
            if (adapter.getAdapterItems().get(i) instanceof com.telnevio.smartv3.ui.device.item.NoiseFitGridItem) position = i;
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DslViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        android.widget.LinearLayout grid = holder.itemView.findViewById(R.id.device_grid);

        grid.getChildAt(0).performClick();
        String store = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
        assertTrue(store, store.matches(".*(WatchFaceActivity|WatchFaceDialPayActivity|DialCategoryActivity|DialActivity)"));
        grid.getChildAt(1).performClick();
        assertEquals(AlarmsActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
