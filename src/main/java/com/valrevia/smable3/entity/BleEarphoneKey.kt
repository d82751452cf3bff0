/*
 * Holds eight integer key bindings: click, double, triple and long click for each of left and
 * right.
 */
package com.valrevia.smable3.entity

data class BleEarphoneKey(
    var mLeftClick: Int = 0,
    var mLeftDoubleClick: Int = 0,
    var mLeftTripleClick: Int = 0,
    var mLeftLongClick: Int = 0,
    var mRightClick: Int = 0,
    var mRightDoubleClick: Int = 0,
    var mRightTripleClick: Int = 0,
    var mRightLongClick: Int = 0
)
