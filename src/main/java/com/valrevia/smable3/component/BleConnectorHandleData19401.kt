/*
 * Forwards a stored BleBacCalibration and BleKeyFlag to onReadBacCalibration, the same callback
 * method the 19301 class calls.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleBacCalibration

class BleConnectorHandleData19401(
  private val bac: BleBacCalibration,
  private val bleKeyFlag: BleKeyFlag,
) : Function1<BleHandleCallback, Unit> {
  override fun invoke(it: BleHandleCallback) {
    it.onReadBacCalibration(bac, bleKeyFlag)
  }
}
