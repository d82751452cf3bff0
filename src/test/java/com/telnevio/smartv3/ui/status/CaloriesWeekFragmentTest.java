package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import com.github.mikephil.charting.data.BarData;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.ui.status.fragment.CaloriesWeekFragment;
import com.telnevio.smartv3.util.DateFormatUtil;
import com.telnevio.smartv3.util.TimePeriod;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaloriesWeekFragmentTest {

    private static Activity sample(long time, int calorie) {
        Activity activity = new Activity();
        activity.setMTime(time);
        activity.setMCalorie(calorie);
        return activity;
    }

    @Test
    public void theCaloriesCardOpensTheWeekChartWithEachDaysRise() {
        MyDb.init(RuntimeEnvironment.getApplication());
        long week = DateFormatUtil.getTimeRange(Calendar.getInstance(), TimePeriod.WEEK, 0)[0];
        long hour = 3_600_000L;
        // Cumulative readings in 1/10000 kcal: 1, 3 and 5 on the first day (a rise of 5), 2 then 1 then 4
        // on the second (a drop starts over: 2 + 3).
        MyDb.mDatabase.activityDao().insert(Arrays.asList(
                sample(week + hour, 10_000), sample(week + 2 * hour, 30_000), sample(week + 3 * hour, 50_000),
                sample(week + 25 * hour, 20_000), sample(week + 26 * hour, 10_000), sample(week + 27 * hour, 40_000)));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NoiseFitStatusFragment status = new NoiseFitStatusFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, status).commitNow();

        status.dslAdapter.getDataItems().get(1).getItemClick().invoke(status.getView());
        activity.getSupportFragmentManager().executePendingTransactions();

        CaloriesWeekFragment chart = (CaloriesWeekFragment) activity.getSupportFragmentManager().getFragments().get(1);
        BarData data = chart.chart.getData();
        float[] bars = new float[7];
        for (int i = 0; i < 7; i++) bars[i] = data.getDataSetByIndex(0).getEntryForIndex(i).getY();
        assertArrayEquals(new float[] {5, 5, 0, 0, 0, 0, 0}, bars, 0f);
        assertEquals("10", chart.oneValue.getText().toString());
        assertEquals("1", chart.twoValue.getText().toString());
    }
}
