/*
 * Watches GPS engine state and satellite visibility through one shared instance and fans each
 * event out to weakly held listeners. startMonitoring registers a GnssStatus callback on API 24
 * and above, or a legacy GpsStatus listener below that. The GNSS callback turns start, stop and
 * first-fix events into legacy event codes and sends them through that same legacy listener, so
 * both paths share one dispatch switch. stopMonitoring undoes the registration and clears
 * locationManager. onLocationChanged and notifyListeners report a coarse fixed, searching or
 * stopped state on their own.
 */
package app.gps.status;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GpsStatusMonitor {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile GpsStatusMonitor instance;

    /**
     * Context from the first getInstance call only, used for permission checks and system service
     * lookups.
     */
    public Context context;

    /**
     * Weak references let listeners be garbage collected without removeListener. Cleared entries
     * are pruned in addListener and removeListener. The list stays null until the first
     * addListener.
     */
    public List<WeakReference<GpsStatusListener>> listeners;

    /**
     * Non-null only between a permitted startMonitoring and the next stopMonitoring, which sets it
     * back to null.
     */
    public LocationManager locationManager;

    /**
     * Replaced by a new list on each legacy satellite-status event and null before the first one.
     * The GNSS callback does not write it.
     */
    public List<SatelliteInfo> satellites;

    /**
     * Written by onLocationChanged and read by notifyListeners to choose which state to report.
     */
    public boolean gpsFixed = false;

    @SuppressLint("NewApi")
    public GnssStatus.Callback gnssCallback;

    public GpsStatusMonitor(Context context) {
        this.context = context;
    }

    /**
     * Only the context passed on the first call is kept. Later arguments are ignored.
     */
    public static GpsStatusMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (GpsStatusMonitor.class) {
                if(instance == null) {
                    instance = new GpsStatusMonitor(context);
                }
            }
        }
        return instance;
    }

    public List<SatelliteInfo> getSatellites() {
        return this.satellites;
    }

    /**
     * Looks up its own LocationManager from the given context, so it works whether or not
     * monitoring is running.
     */
    public final boolean isGpsEnabled(Context context) {
        LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    public GpsStatus.Listener gpsListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {

            // With no listeners every event is dropped, including satellite status, so satellites
            // is not refreshed either.
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    for (WeakReference<GpsStatusListener> ref : listeners) {
                        if (ref.get() != null) {
                            ref.get().onStart();
                        }
                    }
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    for (WeakReference<GpsStatusListener> ref : listeners) {
                        if (ref.get() != null) {
                            ref.get().onStop();
                        }
                    }
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // getGpsStatus needs fine location permission, which can be revoked after
                    // monitoring started, so it is checked again here.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    GpsStatus gpsStatus = null;
                    // Locks the same monitor as synchronized stopMonitoring, so locationManager
                    // cannot be nulled between the check and the call.
                    synchronized (GpsStatusMonitor.this) {
                        if(locationManager != null) {
                            gpsStatus = locationManager.getGpsStatus(null);
                        }
                    }
                    if (gpsStatus != null) {
                        int maxSatellites = gpsStatus.getMaxSatellites();
                        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                        satellites = new ArrayList<>();
                        int count = 0;
                        int inUse = 0;
                        // Reads satellites until the iterator ends or count goes past
                        // maxSatellites.
                        while (iters.hasNext() && count <= maxSatellites) {
                            GpsSatellite satellite = iters.next();
                            count++;
                            if (satellite.usedInFix()) {
                                inUse++;
                            }
                            // Only satellites with positive SNR are kept in the list, but count
                            // and inUse include every satellite read. For example, 10 read with 7
                            // above zero sends 10 to listeners and leaves 7 in the list.
                            if (satellite.getSnr() > 0) {
                                satellites.add(new SatelliteInfo(satellite));
                            }
                        }
                        // Uses SatelliteInfo.compareTo, so the list ends up with the highest PRN
                        // first.
                        Collections.sort(satellites);
                        for (WeakReference<GpsStatusListener> ref : listeners) {
                            if (ref.get() != null) {
                                ref.get().onSatellitesChanged(inUse, count);
                            }
                        }
                    }
                    break;
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    for (WeakReference<GpsStatusListener> ref : listeners) {
                        if (ref.get() != null) {
                            ref.get().onFirstFix();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Removes the entry that holds this exact listener, by identity, and also drops any cleared
     * references found along the way.
     */
    public void removeListener(GpsStatusListener listener) {
        if (listeners == null) {
            return;
        }
        Iterator<WeakReference<GpsStatusListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<GpsStatusListener> weakRef = iterator.next();
            if (weakRef.get() == null || weakRef.get() == listener) {
                iterator.remove();
            }
        }
    }

    /**
     * Stops first so that repeated calls never leave two registrations. Without fine location
     * permission it returns with nothing registered.
     */
    public void startMonitoring() {
        stopMonitoring();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // API level 24 is where GnssStatus.Callback becomes available.
        if (Build.VERSION.SDK_INT >= 24) {
            gnssCallback = createGnssCallback(gpsListener);
            locationManager.registerGnssStatusCallback(gnssCallback);
        } else {
            locationManager.addGpsStatusListener(gpsListener);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public GnssStatus.Callback createGnssCallback(final Object gpsListener) {
        return new GnssStatus.Callback() {
            private final GpsStatus.Listener listener = (GpsStatus.Listener) gpsListener;

            @Override
            public void onFirstFix(int ttff) {
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                int count = status.getSatelliteCount();
                int inUse = 0;
                // Satellite indexes run from 0 to count minus 1, and each one used in the fix adds
                // to inUse.
                for (int i = 0; i < count; i++) {
                    if (status.usedInFix(i)) {
                        inUse++;
                    }
                }
                // listeners is created lazily by addListener, so it may still be null here.
                if (listeners == null) return;
                for (WeakReference<GpsStatusListener> ref : listeners) {
                    if (ref.get() != null) {
                        ref.get().onSatellitesChanged(inUse, count);
                    }
                }
            }

            @Override
            public void onStarted() {
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
            }

            @Override
            public void onStopped() {
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
            }
        };
    }

    /**
     * Sends exactly one state to each listener. A GPS fix sends onFirstFix. Otherwise an enabled
     * GPS provider sends onSearching, and a disabled one sends onStop.
     */
    public void notifyListeners() {
        if (listeners == null) {
            return;
        }
        if (gpsFixed) {
            for (WeakReference<GpsStatusListener> ref : listeners) {
                if (ref.get() != null) {
                    ref.get().onFirstFix();
                }
            }
        } else if (isGpsEnabled(context)) {
            for (WeakReference<GpsStatusListener> ref : listeners) {
                if (ref.get() != null) {
                    ref.get().onSearching();
                }
            }
        } else {
            for (WeakReference<GpsStatusListener> ref : listeners) {
                if (ref.get() != null) {
                    ref.get().onStop();
                }
            }
        }
    }

    public void onLocationChanged(Location location) {
        // True only when the location came from the GPS provider. A location from any other
        // provider resets the flag to false.
        gpsFixed = location.getProvider().equals(LocationManager.GPS_PROVIDER);
        notifyListeners();
    }

    /**
     * Does nothing if monitoring never started. Below API 24 it removes the legacy listener;
     * otherwise it unregisters the GNSS callback if one exists.
     */
    public synchronized void stopMonitoring() {
        if (locationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 24) {
            locationManager.removeGpsStatusListener(gpsListener);
        } else if (gnssCallback != null) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        }
        // Clearing the manager here makes the satellite-status handler skip getGpsStatus after
        // stopping.
        locationManager = null;
    }

    /**
     * Creates the list on the first call. Later calls prune cleared references and return early if
     * this exact listener is already held, so each listener is stored only once.
     */
    public void addListener(GpsStatusListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        } else {
            Iterator<WeakReference<GpsStatusListener>> iter = listeners.iterator();
            while (iter.hasNext()) {
                WeakReference<GpsStatusListener> ref = iter.next();
                if (ref.get() == null) {
                    iter.remove();
                } else if (ref.get() == listener) {
                    return;
                }
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

}
