/*
 * Drives the sport tab of MainActivity while Robolectric's location shadow feeds it GPS fixes.
 * With permission granted, a running session adds up the distance between kept fixes, ignores a
 * repeated fix and still adds the fix after a pause. On stop it saves a Workout with its mode,
 * duration, distance and locations. With permission denied, start shows a toast and no session
 * begins. fix keeps longitude fixed, so latitude alone moves the track.
 */
package com.telnevio.smartv3.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Workout;
import com.telnevio.smartv3.ui.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Each fix gets 5 m accuracy and timestamps from the current clocks. The looper is drained
     * afterwards, so the distance text is updated before the caller reads it.
     */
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

    /** The main screen's sport tab, with the phone's GPS on. */
    private static View sportTab() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enabled before MainActivity is built, so the provider is already on whenever the
        // fragment checks it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.item_bottom_sport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sport tab is fragment index 1, and it must be visible after the bottom-bar click.
        assertTrue(main.getFragments().get(1).isVisible());
        return main.getFragments().get(1).requireView();
    }

    /** The metres the Distance place (the first one) shows. */
    private static int distance(View root) {
        // The text must be "Distance: " followed by whole metres; any other format makes parseInt
        // throw.
        return Integer.parseInt(((TextView) root.findViewById(R.id.tvData1)).getText().toString().replace("Distance: ", ""));
    }

    @Test
    public void aSessionShowsItsTrackDistanceAsItGrowsAndIsSavedWithIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        View root = sportTab();
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

        root.findViewById(R.id.btStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SportManager.INSTANCE.getSessionState());
        fix(gps, 40.0000);
        assertEquals(0, distance(root));
        // Five seconds of looper time, and another five before the pause, add up to the 10 s saved
        // as the duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(gps, 40.0010); // about 111 m north
        int first = distance(root);
        // The open range from 100 to 120 leaves room around the expected distance for the
        // formula's rounding.
        assertTrue(first > 100 && first < 120);
        fix(gps, 40.0010); // the same place again: not kept, nothing added
        assertEquals(first, distance(root));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The five seconds after this click are left out of the saved duration, but the fix that
        // follows still adds to the distance.
        root.findViewById(R.id.btPause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(gps, 40.0020);
        int second = distance(root);
        // A second step of 0.001 degrees adds nearly as much as the first. The bound allows up to
        // 2 m less than double, to cover rounding.
        assertTrue(second > 2 * first - 2 && second <= 2 * first);
        root.findViewById(R.id.btStop).performClick();

        // Id 1 is the first workout saved in this test.
        Workout saved = SportDetailActivity.Companion.loadWorkout(1);
        assertEquals(SportFragment.MODE_RUNNING, saved.getMMode());
        assertEquals(10, saved.getMDuration());
        assertEquals(second, saved.getMDistance());
        // The three saved locations are the fixes at 40.0000, 40.0010 and 40.0020; the repeated
        // fix is not saved.
        assertEquals(3, MyDb.mDatabase.locationDao().getLocation(0, Long.MAX_VALUE).size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btStart).getVisibility());
    }

    @Test
    public void aDeniedLocationPermissionStartsNoSession() {
        // Denied before the tab is built, so the start click meets a refused permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        View root = sportTab();

        root.findViewById(R.id.btStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SportManager.INSTANCE.getSessionState());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btStart).getVisibility());
        // The denial message is taken from resources, so the check does not depend on its wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sport_location_denied), ShadowToast.getTextOfLatestToast());
    }
}
