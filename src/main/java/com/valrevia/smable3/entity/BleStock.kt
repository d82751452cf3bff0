/*
 * Holds a color type and a symbol, with price, change and percentage change as Float.
 */
package com.valrevia.smable3.entity

data class BleStock(
    var mColorType: Int = 0,
    var mSymbol: String = "",
    var mPrice: Float = 0f,
    var mChange: Float = 0f,
    var mChangePercentage: Float = 0f
)
