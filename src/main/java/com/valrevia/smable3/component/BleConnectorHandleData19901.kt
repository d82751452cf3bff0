/*
 * Carries the same settings type as the 19801 class but reaches the callback through
 * onDoubleScreenSettingsUpdate instead.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDoubleScreenSettings

/** 副屏设置修改 */
class BleConnectorHandleData19901(
  private val doubleScreen: BleDoubleScreenSettings,
) : Function1<BleHandleCallback, Unit> {
  override fun invoke(it: BleHandleCallback) {
    it.onDoubleScreenSettingsUpdate(doubleScreen)
  }
}
