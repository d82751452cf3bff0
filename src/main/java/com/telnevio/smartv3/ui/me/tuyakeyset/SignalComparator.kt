/*
 * Sorts strongest signal first; negated RSSI puts -40 before -70.
 */
package com.telnevio.smartv3.ui.me.tuyakeyset

import scanner.BleDevice

class SignalComparator : Comparator<BleDevice> {
    override fun compare(d1: BleDevice, d2: BleDevice): Int = compareValues(-d1.rssi, -d2.rssi)
}
