/*
 * Holds one BleDoubleScreenSettings and forwards it to onReadDoubleScreenSettings, while the 19901
 * class sends the same type to an update method.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDoubleScreenSettings

/** 读取副屏设置 */
class BleConnectorHandleData19801(
  private val doubleScreen: BleDoubleScreenSettings,
) : Function1<BleHandleCallback, Unit> {
  override fun invoke(it: BleHandleCallback) {
    it.onReadDoubleScreenSettings(doubleScreen)
  }
}
