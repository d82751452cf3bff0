/*
 * Opens MainActivity on its NoiseFitStatusFragment, syncs the last 24 hours of StandInWatch data
 * over BLE and checks the status cards before and after the sync. Card text is read from bound
 * view holders at fixed adapter positions: 0 and 1 for values, 2 for heart rate, and the second to
 * last for temperature. The calories card is then tapped, and its value must equal today's bar in
 * the CaloriesWeekFragment chart. The teardown closes the shared BleConnector link and drains the
 * main looper.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.device.BoundWatch;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Temperature;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.telnevio.smartv3.ui.status.fragment.CaloriesWeekFragment;
import com.telnevio.smartv3.util.DateFormatUtil;
import com.telnevio.smartv3.util.TimePeriod;
import com.valrevia.smable3.component.BleConnector;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class NoiseFitStatusFragmentTest {

    @After
    public void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so this helper
     * only works for positions on screen.
     */
    private static String card(NoiseFitStatusFragment fragment, int position, int id) {
        return ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void cardsShowWhatTheSessionSyncedEachOnceAndCaloriesAgreeWithTheChart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        MyDb.init(app);
        StandInWatch watch = StandInWatch.install(app);
        watch.getModel().liveLastHours(24);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoiseFitStatusFragment status = (NoiseFitStatusFragment) main.getFragments().get(0);
        // The count is taken before the sync so the later check can show that the sync's change
        // events add no duplicate cards.
        int cards = status.dslAdapter.getItemCount();
        // Nothing synced yet: no value to show.
        assertEquals("Heart rate", card(status, 2, R.id.tvCard));
        assertEquals("--", card(status, 2, R.id.tvValue));

        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        BoundWatch.awaitSessionSync();

        // Every record type's change event redraws the list, which keeps one of each card.
        assertEquals(cards, status.dslAdapter.getItemCount());
        // The expected value comes from the DAO's last heart rate, so the card must show the
        // newest stored record.
        int bpm = MyDb.mDatabase.heartRateDao().getLastHeartRate().getMBpm();
        assertEquals(String.valueOf(bpm), card(status, 2, R.id.tvValue));
        assertNotEquals("--", card(status, 0, R.id.tvValue));
        Temperature temperature = MyDb.mDatabase.temperatureDao().getLastTemperature();
        // The temperature card sits second to last; with 10 cards that is position 8.
        int temperaturePosition = cards - 2;
        assertEquals("Temperature", card(status, temperaturePosition, R.id.tvCard));
        // The stored temperature is in tenths of a degree: 365 gives 365 / 10 = 36 and 365 % 10 =
        // 5, so the card reads "36.5 °C".
        assertEquals(temperature.getMTemperature() / 10 + "." + temperature.getMTemperature() % 10 + " °C",
                card(status, temperaturePosition, R.id.tvValue));

        String calories = card(status, 1, R.id.tvValue);
        status.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the transaction that the click committed, so the chart fragment is attached before
        // the loop below looks for it.
        main.getSupportFragmentManager().executePendingTransactions();
        CaloriesWeekFragment chart = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaloriesWeekFragment) chart = (CaloriesWeekFragment) fragment;
        }
        Calendar today = Calendar.getInstance();
        // Element 0 of the range is the start of the current week in milliseconds.
        long weekStart = DateFormatUtil.getTimeRange(today, TimePeriod.WEEK, 0)[0];
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The day index is the number of whole days from the week start to today's midnight, so
        // the third day gives 2; rounding rather than truncating keeps the index right when a
        // daylight saving change makes the span an hour short or long.
        int day = Math.round((today.getTimeInMillis() - weekStart) / 86_400_000f);
        float bar = chart.chart.getData().getDataSetByIndex(0).getEntryForIndex(day).getY();
        // The bar's value, truncated to an int, must match the card text.
        assertEquals(String.valueOf((int) bar), calories);
    }
}
