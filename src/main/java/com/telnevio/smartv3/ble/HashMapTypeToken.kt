/*
 * Captures the full generic type HashMap<Int, Int> so Gson can deserialize into it.
 */
package com.telnevio.smartv3.ble

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<Int, Int>>()
