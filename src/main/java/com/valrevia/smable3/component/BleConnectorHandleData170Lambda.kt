/*
 * Holds a camera state code and reports it through the callback's onCameraStateChange method.
 */
package com.valrevia.smable3.component

/**
 * 摄像头状态变化回调
 */
internal class BleConnectorHandleData170Lambda(
    private val cameraState: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCameraStateChange(cameraState)
    }
}
