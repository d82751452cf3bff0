package com.telnevio.smartv3.util

import androidx.annotation.StringRes
import com.google.gson.Gson

/** The app string [resId], as the voice callbacks name it. */
fun getStringById(@StringRes resId: Int): String = getString(resId)

/** This string resource id as text. */
fun Int.getString(): String = getString(this)

/** [json] as a [clazz], or null when it does not parse. */
fun <T> fromJson(json: String, clazz: Class<T>): T? = try {
    Gson().fromJson(json, clazz)
} catch (e: Exception) {
    null
}
