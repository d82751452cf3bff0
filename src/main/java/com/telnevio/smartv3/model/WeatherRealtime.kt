package com.telnevio.smartv3.model

/** The weather now at a place (/weather_info/realtime): degrees Celsius and relative humidity in percent. */
data class WeatherRealtime(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val temperature: Int = 0,
    val humidity: Int = 0
)
