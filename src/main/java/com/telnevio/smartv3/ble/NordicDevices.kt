/*
 * Supplies a fixed list of device names when invoked as a no-argument function object.
 */
package com.telnevio.smartv3.ble

object NordicDevices : () -> ArrayList<String> {
    /**
     * Each call returns a new list, so one caller's changes never reach later calls.
     */
    override fun invoke(): ArrayList<String> {
        return arrayListOf(
            "SMA-Q3",
            "Q3",
            "AFWG0720",
            "F1N",
            "FW47",
            "H56",
            "HW33",
            "TK78G",
            "X29",
            "SD-2",
            "86",
            "ECK0-TECH",
            "MC11",
            "G16",
            "TGP78"
        )
    }
}
