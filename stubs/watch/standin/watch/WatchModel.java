// Stands in for the smartwatch's sensors and record store: the health records a real watch would sync.
package standin.watch;

import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.entity.BleActivity;
import com.valrevia.smable3.entity.BleBloodOxygen;
import com.valrevia.smable3.entity.BleBloodPressure;
import com.valrevia.smable3.entity.BleHeartRate;
import com.valrevia.smable3.entity.BleHrv;
import com.valrevia.smable3.entity.BlePressure;
import com.valrevia.smable3.entity.BleSleep;
import com.valrevia.smable3.entity.BleTemperature;
import com.valrevia.smable3.entity.BleWorkout;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A simple wearer: awake 07:00-23:00 walking a little every half hour (a run at 18:00), asleep at night.
 * {@link #live(long, long)} records what the sensors saw between two times (record times in seconds
 * since 2000-01-01 00:00 UTC, as the watch counts); a sync takes the records out, as a watch forgets
 * what it has handed over.
 *
 * An ACTIVITY record is the day's running count at its time (mTime): mStep the steps, mCalorie the
 * calories in 1/10000 kcal (0.04 kcal a step) and mDistance the metres (0.7 m a step) since the day
 * began (midnight, or when the watch was put on), all starting again from 0 each day; mMode is 2 while
 * running and 1 otherwise, mState 4 while running (a sport the watch tracks) and 0 otherwise.
 */
public class WatchModel {
    /** Unix seconds of 2000-01-01 00:00 UTC, the watch's time origin. */
    public static final long EPOCH_2000 = 946684800L;

    public static final BleKey[] RECORD_KEYS = {BleKey.ACTIVITY, BleKey.HEART_RATE, BleKey.BLOOD_PRESSURE, BleKey.SLEEP,
            BleKey.TEMPERATURE, BleKey.BLOOD_OXYGEN, BleKey.HRV, BleKey.PRESSURE, BleKey.WORKOUT, BleKey.MATCH_RECORD};

    private final Map<BleKey, List<Object>> records = new EnumMap<>(BleKey.class);

    /** Records the wearer's last [hours] hours up to now. */
    public WatchModel liveLastHours(int hours) {
        long now = System.currentTimeMillis() / 1000 - EPOCH_2000;
        return live(now - hours * 3600L, now);
    }

    /** Records every 10 minutes from [from] to [to] (watch seconds). */
    public WatchModel live(long from, long to) {
        int steps = 0;
        long day = -1;
        for (long t = from - from % 600; t < to; t += 600) {
            if (t / 86400 != day) {
                day = t / 86400;
                steps = 0;
            }
            int time = (int) t;
            int minuteOfDay = (int) ((t % 86400) / 60);
            boolean asleep = minuteOfDay < 7 * 60 || minuteOfDay >= 23 * 60;
            boolean running = minuteOfDay >= 18 * 60 && minuteOfDay < 18 * 60 + 30;
            int step = (int) (t / 600 % 7);
            if (asleep) {
                BleSleep sleep = new BleSleep();
                sleep.setMTime(time);
                sleep.setMMode(minuteOfDay % 90 < 30 ? 2 : 1);
                sleep.setMSoft(step);
                sleep.setMStrong(step % 2);
                sleep.setMLocalTime(time);
                add(BleKey.SLEEP, sleep);
            }
            if (minuteOfDay % 30 == 0) {
                BleActivity activity = new BleActivity();
                activity.setMTime(time);
                activity.setMMode(running ? 2 : 1);
                activity.setMState(running ? 4 : 0);
                // A few steps now and then at night.
                steps += asleep ? step * 2 : running ? 3000 : 400 + step * 50;
                activity.setMStep(steps);
                activity.setMDistance(steps * 7 / 10);
                activity.setMCalorie(steps * 400);
                add(BleKey.ACTIVITY, activity);
            }
            BleHeartRate heartRate = new BleHeartRate();
            heartRate.setMTime(time);
            heartRate.setMBpm(asleep ? 55 + step : running ? 140 + step : 70 + step * 2);
            add(BleKey.HEART_RATE, heartRate);
            if (minuteOfDay % 60 == 0) {
                BleBloodOxygen oxygen = new BleBloodOxygen();
                oxygen.setMTime(time);
                oxygen.setMValue(96 + step % 3);
                add(BleKey.BLOOD_OXYGEN, oxygen);
                BleTemperature temperature = new BleTemperature();
                temperature.setMTime(time);
                temperature.setMTemperature(asleep ? 362 : 365 + step % 3);
                add(BleKey.TEMPERATURE, temperature);
                BleHrv hrv = new BleHrv();
                hrv.setMTime(time);
                hrv.setMValue(40 + step * 3);
                hrv.setMAvgValue(45);
                add(BleKey.HRV, hrv);
                BlePressure pressure = new BlePressure();
                pressure.setMTime(time);
                pressure.setMValue(running ? 60 : 25 + step * 2);
                add(BleKey.PRESSURE, pressure);
            }
            if (minuteOfDay % 240 == 0 && !asleep) {
                BleBloodPressure bloodPressure = new BleBloodPressure();
                bloodPressure.setMTime(time);
                bloodPressure.setMSystolic(115 + step);
                bloodPressure.setMDiastolic(75 + step);
                add(BleKey.BLOOD_PRESSURE, bloodPressure);
            }
            if (minuteOfDay == 18 * 60) {
                BleWorkout workout = new BleWorkout();
                workout.setMStart(time);
                workout.setMEnd(time + 1800);
                workout.setMDuration(1800);
                workout.setMMode(2);
                workout.setMStep(3000);
                workout.setMDistance(4200);
                workout.setMCalorie(290);
                workout.setMAvgBpm(142);
                workout.setMMaxBpm(165);
                add(BleKey.WORKOUT, workout);
            }
        }
        return this;
    }

    private void add(BleKey key, Object record) {
        records.computeIfAbsent(key, k -> new ArrayList<>()).add(record);
    }

    /** The records not yet synced for [key]; they are gone from the watch afterwards. */
    public List<Object> take(BleKey key) {
        List<Object> taken = records.remove(key);
        return taken == null ? new ArrayList<>() : taken;
    }

    /** How many records wait for [key]. */
    public int count(BleKey key) {
        List<Object> list = records.get(key);
        return list == null ? 0 : list.size();
    }

    /** A measurement taken on the wearer at [time] (watch seconds): heart rate, blood pressure or blood oxygen. */
    public void measure(long time, boolean heartRate, boolean bloodPressure, boolean bloodOxygen) {
        if (heartRate) {
            BleHeartRate record = new BleHeartRate();
            record.setMTime((int) time);
            record.setMBpm(72);
            add(BleKey.HEART_RATE, record);
        }
        if (bloodPressure) {
            BleBloodPressure record = new BleBloodPressure();
            record.setMTime((int) time);
            record.setMSystolic(118);
            record.setMDiastolic(76);
            add(BleKey.BLOOD_PRESSURE, record);
        }
        if (bloodOxygen) {
            BleBloodOxygen record = new BleBloodOxygen();
            record.setMTime((int) time);
            record.setMValue(98);
            add(BleKey.BLOOD_OXYGEN, record);
        }
    }

    /**
     * A ball-game match (type 1) played from [start] (watch seconds): two periods of 20 minutes with a
     * 5-minute pause between them, logged as a pause (type 3) and a resume (type 0).
     */
    public WatchModel match(long start) {
        com.valrevia.smable3.entity.BleMatchRecord match = new com.valrevia.smable3.entity.BleMatchRecord();
        match.setMStart((int) start);
        match.setMEnd((int) start + 2700);
        match.setMType(1);
        match.setMPeriodTimes(2);
        match.setMPeriodList(java.util.Arrays.asList(
                new com.valrevia.smable3.entity.BleMatchPeriod(1200, 2100, 260, 150, 8, 121, 150),
                new com.valrevia.smable3.entity.BleMatchPeriod(1200, 1900, 240, 140, 7, 140, 171)));
        match.setMLogList(java.util.Arrays.asList(
                new com.valrevia.smable3.entity.BleMatchLog(1200, 3), new com.valrevia.smable3.entity.BleMatchLog(1500, 0)));
        add(BleKey.MATCH_RECORD, match);
        return this;
    }
}
