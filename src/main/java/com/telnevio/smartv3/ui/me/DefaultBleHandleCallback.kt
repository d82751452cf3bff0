package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleHandleCallback

// Callback that ignores device events; all other callbacks use the interface defaults.
class DefaultBleHandleCallback : BleHandleCallback {
    /**
     * Connected devices are not recorded; this object keeps no state.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {

    }

    /**
     * Replies are dropped whether success is true or false.
     */
    override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {

    }
}
