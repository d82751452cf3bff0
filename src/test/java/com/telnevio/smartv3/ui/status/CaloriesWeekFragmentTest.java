/*
 * Checks the calories charts reached from the status tab. The week chart opened from the Calories
 * card, and the month chart it switches to, each show one bar per day with only today's bar
 * filled, and both show the same total. A second test calls the week fragment's period change
 * directly across the autumn daylight-saving change. It checks that there are seven day labels and
 * that a late reading on the long day lands in its bar. Readings are cumulative in units of
 * 1/10,000 kcal.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.data.BarDataSet;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.telnevio.smartv3.ui.status.base.StatusChartFragment;
import com.telnevio.smartv3.ui.status.fragment.CaloriesMonthFragment;
import com.telnevio.smartv3.ui.status.fragment.CaloriesWeekFragment;
import com.telnevio.smartv3.util.DateFormatUtil;
import com.telnevio.smartv3.util.TimePeriod;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CaloriesWeekFragmentTest {

    /**
     * Only time and calorie are set, as those are the fields these charts read in this test.
     */
    private static Activity sample(long time, int calorie) {
        Activity activity = new Activity();
        activity.setMTime(time);
        activity.setMCalorie(calorie);
        return activity;
    }

    /** Clicks the status tab's card titled [title]. */
    static void clickCard(MainActivity main, String title) {
        // Finds each card's holder by adapter position, which needs the status list to be laid out
        // so the holder is not null; every card whose title matches is clicked.
        NoiseFitStatusFragment status = (NoiseFitStatusFragment) main.getStatusFragment();
        for (int i = 0; i < status.dslAdapter.getItemCount(); i++) {
            View card = status.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) card.findViewById(R.id.tvCard)).getText().toString())) card.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Returns the first fragment of that type in the activity's fragment manager, or null if
        // there is none. The test relies on null to show that the week chart was replaced.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    /** Today's bar and the others, then the total. */
    private static void assertChart(StatusChartFragment<?> chart, int bars, int today) {
        // Data set 0 holds the day bars. Every value is a whole number of kcal, so an exact float
        // match with zero tolerance holds.
        BarDataSet set = (BarDataSet) chart.chart.getData().getDataSetByIndex(0);
        assertEquals(bars, set.getEntryCount());
        for (int i = 0; i < bars; i++) assertEquals(i == today ? 52f : 0f, set.getEntryForIndex(i).getY(), 0f);
        assertEquals("52", chart.nowValue.getText().toString());
        assertEquals("52", chart.oneValue.getText().toString());
    }

    @Test
    public void theCaloriesCardOpensTheWeekAndSwitchesToTheMonth() {
        Calendar now = Calendar.getInstance();
        // Element 0 of each range is its start in milliseconds; the day, week and month starts
        // anchor the readings below.
        long week = DateFormatUtil.getTimeRange(Calendar.getInstance(), TimePeriod.WEEK, 0)[0];
        long month = DateFormatUtil.getTimeRange(Calendar.getInstance(), TimePeriod.MONTH, 0)[0];
        long today = DateFormatUtil.getTimeRange(Calendar.getInstance(), TimePeriod.DAY, 0)[0];
        long minute = 60_000L;
        // Cumulative readings in 1/10000 kcal today: 1, 30, 50 (a rise of 50), then 2 and 4 (a drop starts
        // over: 2 more). A reading from before both the week and the month counts in neither.
        MyDb.mDatabase.activityDao().insert(Arrays.asList(
                sample(today + minute, 10_000), sample(today + 2 * minute, 300_000), sample(today + 3 * minute, 500_000),
                sample(today + 4 * minute, 20_000), sample(today + 5 * minute, 40_000),
                sample(Math.min(week, month) - 60 * minute, 990_000)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        clickCard(main, "Calories");
        CaloriesWeekFragment weekChart = shown(main, CaloriesWeekFragment.class);
        // (today - week) divided by one day gives today's bar. For example, a week that began
        // three days ago puts today at index 3.
        assertChart(weekChart, 7, (int) ((today - week) / 86_400_000L));
        // 7 fits the 52 kcal spread over seven days with the fraction dropped.
        assertEquals("7", weekChart.twoValue.getText().toString());
        // The week toggle is disabled while the week is shown.
        assertFalse(weekChart.requireView().findViewById(R.id.tvWeek).isEnabled());

        weekChart.requireView().findViewById(R.id.tvMonth).performClick();
        ShadowLooper.idleMainLooper();
        CaloriesMonthFragment monthChart = shown(main, CaloriesMonthFragment.class);
        // After the switch the week chart is gone, so the month chart replaced it rather than
        // being added on top.
        assertEquals(null, shown(main, CaloriesWeekFragment.class));
        // The month has one bar for each day, and today's bar is its day of the month minus one;
        // for example, day 15 is bar 14.
        assertChart(monthChart, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals("1", monthChart.twoValue.getText().toString());
    }

    @Test
    public void aWeekWithTheAutumnClockChangeKeepsOneLabelAndOneBarADay() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is process-wide, so it is restored in finally to keep other tests on
        // their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // Sunday 25 October 2026 has 25 hours; a reading in its last half hour.
            Calendar day = Calendar.getInstance();
            day.clear();
            // With Sunday as the first day of the week, the long day is the week's first day,
            // which is bar 0.
            day.setFirstDayOfWeek(Calendar.SUNDAY);
            // clear() zeroes the seconds and milliseconds first, so the reading is at exactly half
            // past the hour.
            day.set(2026, Calendar.OCTOBER, 25, 23, 30);
            MyDb.mDatabase.activityDao().insert(Arrays.asList(sample(day.getTimeInMillis(), 30_000)));
            CaloriesWeekFragment week = new CaloriesWeekFragment();
            // Called on a fragment that is not attached; offset 0 is used as in the getTimeRange
            // calls in the first test.
            List<Activity> bars = week.onTimePeriodChange(day, 0, TimePeriod.WEEK);
            // Seven labels, one per calendar day, with no date repeated or skipped after the extra
            // hour.
            assertEquals(Arrays.asList("10/25", "10/26", "10/27", "10/28", "10/29", "10/30", "10/31"), week.getWeekDay());
            // 30,000 is 3 kcal. It lands in bar 0 even though it is 24.5 hours after that day's
            // midnight, because the day has 25 hours.
            assertEquals(3, bars.get(0).getMCalorie());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
