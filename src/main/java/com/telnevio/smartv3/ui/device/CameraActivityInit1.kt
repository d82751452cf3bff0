/*
 * Callback on a BleConnector that logs the app opening the camera screen and sends the CAMERA key
 * with the UPDATE flag.
 */
package com.telnevio.smartv3.ui.device

import com.blankj.utilcode.util.LogUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object CameraActivityInit1 : Lambda<Unit>(1), Function1<BleConnector, Unit>{
    override fun invoke(it: BleConnector) {
        LogUtils.d("init -> camera enter by app")
        // Value 1 marks camera entered, and the pause callback sends 0.
        BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 1)
    }
}
