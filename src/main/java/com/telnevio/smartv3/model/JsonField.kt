/*
 * Gives subclasses a toJson() that serializes their fields with a fresh Gson.
 */
package com.telnevio.smartv3.model

import com.google.gson.Gson

open class JsonField {
    fun toJson(): String = Gson().toJson(this);
}
