/*
 * A stateless singleton that calls onTimeUpdate, passing no data, on the given callback.
 */
package com.valrevia.smable3.component

/** 时间更新 */
object BleConnectorHandleData2 : Function1<BleHandleCallback, Unit> {
  override fun invoke(it: BleHandleCallback) {
    it.onTimeUpdate()
  }
}
