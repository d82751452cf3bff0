/*
 * Supplies a fixed list of device names; each call builds a fresh ArrayList, so callers can modify
 * it.
 */
package com.telnevio.smartv3.ble

object GoodixDevices : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return arrayListOf(
            "R3H",
            "R3",
            "HiMate",
            "PT2",
            "OT-R3",
            "Amazon",
            "PARIGI",
            "SW203"
        )
    }
}
