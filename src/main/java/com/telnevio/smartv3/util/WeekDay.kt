/*
 * Holds a week label and a day label as strings, both empty by default.
 */
package com.telnevio.smartv3.util

data class WeekDay(val week: String = "", val day: String = "")
