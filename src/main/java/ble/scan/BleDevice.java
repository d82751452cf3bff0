package ble.scan;

import android.bluetooth.BluetoothDevice;

import org.jetbrains.annotations.NotNull;

/** A device found by a scan: the device, its signal strength and the raw scan record. */
public class BleDevice {
    @NotNull
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public BleDevice(@NotNull BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    @NotNull
    public BluetoothDevice getDevice() {
        return device;
    }

    @NotNull
    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    /** The same device, by address, whatever its signal or record. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && device.getAddress().equals(((BleDevice) o).device.getAddress());
    }

    @Override
    public int hashCode() {
        return device.getAddress().hashCode();
    }
}
