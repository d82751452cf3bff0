/*
 * Parses JSON into a reified type with Gson; any parse exception is printed and yields null.
 */
package com.telnevio.smartv3.model

import com.google.gson.Gson

open class JsonFieldContainer {

    inline fun <reified T: Any> jsonField(json: String): T? {
        return  try {
            Gson().fromJson(json, T::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
