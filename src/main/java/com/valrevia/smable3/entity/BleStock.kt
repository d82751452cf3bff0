package com.valrevia.smable3.entity

data class BleStock(
    var mSymbol: String = "",
    var mName: String = "",
    var mPrice: Float = 0f,
    var mChange: Float = 0f
)
