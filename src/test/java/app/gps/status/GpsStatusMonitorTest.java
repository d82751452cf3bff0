/*
 * Drives GpsStatusMonitor directly with Location objects and Robolectric's shadow LocationManager,
 * recording which listener callback fired last. It checks that a listener added twice is held once
 * and that the reported status follows fixes and whether the GPS provider is on.
 */
package app.gps.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GpsStatusMonitorTest {

    /**
     * Each callback overwrites this, so an assertion sees only the latest event.
     */
    private String last;

    @Test
    public void aGpsFixWinsThenSearchingWhileGpsIsOnElseStopped() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        GpsStatusMonitor monitor = new GpsStatusMonitor(app);
        GpsStatusListener listener = new GpsStatusListener() {
            @Override public void onSatellitesChanged(int useInFix, int inView) { last = "satellites"; }
            @Override public void onSearching() { last = "searching"; }
            @Override public void onStart() { last = "start"; }
            @Override public void onFirstFix() { last = "fix"; }
            @Override public void onStop() { last = "stop"; }
        };
        monitor.addListener(listener);
        monitor.addListener(listener);
        // The second add of the same listener leaves one entry in listeners.
        assertEquals(1, monitor.listeners.size());

        // GPS is switched on first, so the later network location reports searching rather than
        // stop.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        monitor.onLocationChanged(new Location(LocationManager.GPS_PROVIDER));
        assertEquals("fix", last);
        // A network location clears the fix.
        monitor.onLocationChanged(new Location(LocationManager.NETWORK_PROVIDER));
        assertEquals("searching", last);
        // With GPS off, notifyListeners reports stop.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        monitor.notifyListeners();
        assertEquals("stop", last);
    }
}
