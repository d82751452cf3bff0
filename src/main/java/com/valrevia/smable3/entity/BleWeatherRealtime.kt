package com.valrevia.smable3.entity

/** The weather now, as the watch shows it: when (seconds since 1970), degrees Celsius, humidity in percent. */
data class BleWeatherRealtime(
    var mTime: Int = 0,
    var mTemperature: Int = 0,
    var mHumidity: Int = 0
)
