package com.telnevio.smartv3.ble

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector

/**
 * Runs commands for the watch only while it can take them.
 */
object BleCommandHelper {

    /**
     * Runs [block] with the connector when a watch is bound and connected, and returns whether it
     * ran. Otherwise nothing is sent and, when [showTip] is set, the user is told the watch is not
     * connected; callers use the false result to undo what the user just changed on screen.
     */
    fun runIfConnected(showTip: Boolean = true, block: (BleConnector) -> Unit): Boolean {
        if (!BleConnector.isAvailable()) {
            if (showTip) {
                ToastUtils.showLong(R.string.ble_not_connected)
            }
            return false
        }
        block(BleConnector)
        return true
    }
}
