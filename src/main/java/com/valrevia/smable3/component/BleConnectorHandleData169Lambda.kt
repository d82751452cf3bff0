/*
 * Carries a camera response's status flag and camera state, passing both to onCameraResponse in
 * that order.
 */
package com.valrevia.smable3.component

/**
 * 相机响应回调
 */
internal class BleConnectorHandleData169Lambda(
    private val status: Boolean,
    private val cameraState: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCameraResponse(status, cameraState)
    }
}
