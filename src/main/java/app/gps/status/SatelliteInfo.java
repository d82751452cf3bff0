/*
 * Captures a GpsSatellite's PRN, SNR and fix flag at construction time and orders instances by PRN
 * so that lists of them can be sorted.
 */
package app.gps.status;

import android.location.GpsSatellite;

public class SatelliteInfo implements Comparable {

    public GpsSatellite satellite;
    public int prn;
    public float snr;
    public boolean usedInFix;

    public SatelliteInfo(GpsSatellite satellite) {
        this.satellite = satellite;
        this.prn = satellite.getPrn();
        this.snr = satellite.getSnr();
        this.usedInFix = satellite.usedInFix();
    }

    public GpsSatellite getSatellite() {
        return satellite;
    }

    public int getPrn() {
        return prn;
    }

    public float getSnr() {
        return snr;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    // Orders by PRN, highest first.
    @Override
    public int compareTo(Object o) {
        // For example, PRN 5 against PRN 12 returns 1, so 5 sorts after 12, while equal PRNs give
        // 0. An argument that is not a SatelliteInfo throws ClassCastException.
        return prn < ((SatelliteInfo) o).getPrn() ? 1 : prn == ((SatelliteInfo) o).getPrn() ? 0 : -1;
    }
}
