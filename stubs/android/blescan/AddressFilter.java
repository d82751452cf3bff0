// Stand-in for the BLE scan library the Nordic firmware repair uses (not served): a scan over Android's LE scanner.
package blescan;

import ble.scan.BleDevice;
import ble.scan.ScanFilter;

import org.jetbrains.annotations.NotNull;

/** Passes only the device with the given address (case ignored). */
public class AddressFilter implements ScanFilter {
    private final String address;

    public AddressFilter(String address) {
        this.address = address;
    }

    @Override
    public boolean matches(@NotNull BleDevice device) {
        return device.getDevice().getAddress().equalsIgnoreCase(address);
    }
}
