package com.telnevio.smartv3.ble

import com.telnevio.smartv3.ui.device.CameraActivityInit1
import com.telnevio.smartv3.ui.device.CameraActivityOnPause1
import com.valrevia.smable3.component.BleConnector

/**
 * The camera screen's commands to the watch, for BleCommandHelper.runIfConnected: enter sends 1
 * under CAMERA, exit sends 0.
 */
object CameraCommands {
    val enterCamera: (BleConnector) -> Unit = { CameraActivityInit1.invoke(it) }

    val exitCamera: (BleConnector) -> Unit = { CameraActivityOnPause1.invoke(it) }
}
