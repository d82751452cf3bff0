package com.telnevio.smartv3.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.dao.SleepDao;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.db.entity.Sleep;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthDaoTest {
    @Before
    public void openDatabase() {
        MyDb.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void heartRatesAreSavedAndReadBackByTimeRange() {
        HeartRateDao dao = MyDb.mDatabase.heartRateDao();
        dao.insert(Arrays.asList(
                new HeartRate(0, 1_000L, "2026-12-16 08:00:01", 72, 0),
                new HeartRate(0, 61_000L, "2026-12-16 08:01:01", 95, 0),
                new HeartRate(0, 121_000L, "2026-12-16 08:02:01", 80, 0)));

        List<HeartRate> firstTwo = dao.getHeartRates(0L, 61_000L);
        assertEquals(2, firstTwo.size());
        assertEquals(72, firstTwo.get(0).getMBpm());
        assertEquals(95, firstTwo.get(1).getMBpm());
        assertEquals(80, dao.getLastHeartRate().getMBpm());
    }

    @Test
    public void sleepsOfADayAreReplacedByLocalTimeRange() {
        SleepDao dao = MyDb.mDatabase.sleepDao();
        dao.insert(Arrays.asList(
                new Sleep(0, 1_000L, "2026-12-16 01:00:00", 1, 0, 0, 0, 0),
                new Sleep(0, 2_000L, "2026-12-16 02:00:00", 2, 0, 0, 0, 0),
                new Sleep(0, 3_000L, "2026-12-16 09:00:00", 3, 0, 0, 0, 0)));

        assertEquals(2, dao.deleteSleeps("2026-12-16 00:30:00", "2026-12-16 02:00:00"));
        dao.insert(Arrays.asList(new Sleep(0, 1_500L, "2026-12-16 01:30:00", 4, 0, 0, 1, 0)));

        List<Sleep> left = dao.getListDesc(0L, 10_000L);
        assertEquals(2, left.size());
        assertEquals(3, left.get(0).getMMode());
        assertEquals(4, left.get(1).getMMode());
        assertEquals(1, left.get(1).getMAlgorithmType());
    }
}
