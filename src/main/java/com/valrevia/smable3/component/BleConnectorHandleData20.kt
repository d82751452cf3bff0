/*
 * Forwards the stored start flag to onFindPhone, so true and false both reach that one method.
 */
package com.valrevia.smable3.component

/** 查找手机 */
class BleConnectorHandleData20(private val start: Boolean) : Function1<BleHandleCallback, Unit> {
  override fun invoke(it: BleHandleCallback) {
    it.onFindPhone(start)
  }
}
