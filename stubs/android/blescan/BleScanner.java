// Stand-in for the BLE scan library the Nordic firmware repair uses (not served): a scan over Android's LE scanner.
package blescan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import ble.scan.BleDevice;
import ble.scan.ScanCallback;
import ble.scan.ScanFilter;

/**
 * An LE scan over Android's scanner: each device that passes the filter goes to the callback,
 * which also hears when scanning starts and stops. The scan stops itself after the timeout.
 */
public class BleScanner {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> setScanning(false);
    private int scanTimeoutSeconds = 10;
    private ScanFilter filter;
    private ScanCallback callback;
    private boolean scanning;

    private final android.bluetooth.le.ScanCallback leCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                    result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
            if (scanning && callback != null && (filter == null || filter.matches(device))) {
                callback.onScanResult(device);
            }
        }
    };

    BleScanner() {
    }

    public BleScanner setScanTimeout(int seconds) {
        scanTimeoutSeconds = seconds;
        return this;
    }

    public BleScanner setFilter(ScanFilter filter) {
        this.filter = filter;
        return this;
    }

    public BleScanner setCallback(ScanCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Starts or stops the scan; the callback hears each change. */
    public void setScanning(boolean enabled) {
        if (enabled == scanning) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (enabled && scanner == null) return;
        scanning = enabled;
        if (callback != null) callback.onScanningChanged(enabled);
        if (enabled) {
            handler.postDelayed(timeout, scanTimeoutSeconds * 1000L);
            scanner.startScan(leCallback);
        } else {
            handler.removeCallbacks(timeout);
            if (scanner != null) scanner.stopScan(leCallback);
            if (callback != null) callback.onScanStopped();
        }
    }

    /** Stops the scan without telling the callback (the screen is going). */
    public void stopScan() {
        ScanCallback saved = callback;
        callback = null;
        setScanning(false);
        callback = saved;
    }
}
