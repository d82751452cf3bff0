package ble.scan;

import org.jetbrains.annotations.NotNull;

/** Predicate on a scanned {@link BleDevice} */
public interface ScanFilter {
    /**
     * The device is never null, and true means the device passes this filter.
     */
    boolean matches(@NotNull BleDevice device);
}
