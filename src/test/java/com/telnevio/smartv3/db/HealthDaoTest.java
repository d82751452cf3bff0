package com.telnevio.smartv3.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.dao.SleepDao;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.db.entity.Sleep;
import com.valrevia.smable3.entity.BleSleep;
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
    public void aNightsSleepIsReplacedByTheWatchsLocalTimeRange() {
        SleepDao dao = MyDb.mDatabase.sleepDao();
        long baseTime = 946_684_800_000L;
        dao.insert(Arrays.asList(
                new Sleep(new BleSleep(3_600, 1, 0, 0, 3_600), baseTime),
                new Sleep(new BleSleep(4_200, 2, 3, 1, 4_200), baseTime),
                new Sleep(new BleSleep(90_000, 1, 0, 0, 90_000), baseTime)));

        assertEquals(2, dao.deleteSleeps(3_600, 4_200));
        dao.insert(Arrays.asList(new Sleep(new BleSleep(3_900, 3, 0, 0, 3_900), baseTime)));

        List<Sleep> left = dao.getListDesc(baseTime, baseTime + 100_000_000L);
        assertEquals(2, left.size());
        assertEquals(baseTime + 90_000_000L, left.get(0).getMTime());
        assertEquals(3, left.get(1).getMMode());
        assertEquals(3_900, left.get(1).getMBleLocalTime());
    }
}
