/*
 * Mutable holder of an integer test type and response code, both zero.
 */
package com.valrevia.smable3.entity

data class BleFactoryTest(
    var mType: Int = 0,
    var mResponse: Int = 0
)
