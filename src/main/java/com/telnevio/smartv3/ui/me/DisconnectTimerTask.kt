/*
 * Timer task whose run closes the BleConnector connection, passing true.
 */
package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.component.BleConnector
import java.util.TimerTask

class DisconnectTimerTask : TimerTask() {
    override fun run() {
        BleConnector.closeConnection(true)
    }

}
