/*
 * Callback contract through which GPS state changes and satellite counts are reported.
 */
package app.gps.status;

public interface GpsStatusListener {

    void onSatellitesChanged(int useInFix, int inView);

    void onSearching();

    void onStart();

    void onFirstFix();

    void onStop();
}
