package com.telnevio.smartv3.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Workout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    private static void fix(ShadowLocationManager gps, double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(116.0);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSessionStartedPausedAndStoppedIsSavedAsAWorkoutWithItsTrack() {
        MyDb.init(RuntimeEnvironment.getApplication());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager gps = shadowOf(manager);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SportFragment fragment = new SportFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();

        root.findViewById(R.id.btStart).performClick();
        assertTrue(SportManager.INSTANCE.getSessionState());
        fix(gps, 40.0000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(gps, 40.0010); // about 111 m north
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        root.findViewById(R.id.btPause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(gps, 40.0020);
        root.findViewById(R.id.btStop).performClick();

        Workout saved = SportDetailActivity.Companion.loadWorkout(1);
        assertEquals(SportFragment.MODE_RUNNING, saved.getMMode());
        assertEquals(10, saved.getMDuration());
        assertTrue(saved.getMDistance() > 200 && saved.getMDistance() < 240);
        assertEquals(3, MyDb.mDatabase.locationDao().getLocation(0, Long.MAX_VALUE).size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btStart).getVisibility());
    }
}
