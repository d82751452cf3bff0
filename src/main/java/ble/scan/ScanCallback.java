/*
 * Receives scan events: each found device, scanning-state changes, and scan stop.
 */
package ble.scan;

import org.jetbrains.annotations.NotNull;

public interface ScanCallback {
    void onScanResult(@NotNull BleDevice device);

    void onScanningChanged(boolean isScanning);

    void onScanStopped();
}
