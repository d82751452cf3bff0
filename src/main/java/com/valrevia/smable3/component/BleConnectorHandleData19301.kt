/*
 * Keeps a calibration result with its BleKeyFlag and passes both, unchanged and in that order, to
 * onReadBacCalibration.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleBacCalibration

/** 读取血酒精校准结果 */
class BleConnectorHandleData19301(
  private val bac: BleBacCalibration,
  private val bleKeyFlag: BleKeyFlag,
) : Function1<BleHandleCallback, Unit> {
  override fun invoke(it: BleHandleCallback) {
    it.onReadBacCalibration(bac, bleKeyFlag)
  }
}
