/*
 * Extends VTDevice with public fields for a scan callback, two timer and task pairs, and an
 * interval defaulting to 20; the constructor only passes the device and context to the superclass.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class ScanRefreshDevice extends VTDevice {

    public int intervalSeconds = 20;
    public VTScanCallback scanCallback = null;
    public Timer timer = null;
    public TimerTask timerTask = null;
    public Timer refreshTimer = null;
    public TimerTask refreshTask = null;

    public ScanRefreshDevice(BluetoothDevice device, Context context) {
        super(device, context);
    }
}
