/*
 * Converts objects to JSON text and back through one shared Gson instance, for MatchPeriod, lists
 * of MatchPeriod and lists of MatchLog.
 */
package com.telnevio.smartv3.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.db.entity.MatchLog
import com.telnevio.smartv3.db.entity.MatchPeriod

/**
 * Type converters for the columns that hold objects (MatchRecord's periods and log): stored as
 * JSON text.
 */
object DbConverters {
    private val gson = Gson()

    /**
     * A null value stays null instead of becoming the text null.
     */
    @JvmStatic
    fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

    /**
     * Null input gives an empty MatchPeriod() rather than null.
     */
    @JvmStatic
    fun toMatchPeriod(json: String?): MatchPeriod =
        json?.let { gson.fromJson(it, MatchPeriod::class.java) } ?: MatchPeriod()

    @JvmStatic
    fun toMatchPeriodList(json: String?): MutableList<MatchPeriod>? =
        json?.let { gson.fromJson(it, object : TypeToken<MutableList<MatchPeriod>>() {}.type) }

    @JvmStatic
    fun toMatchLogList(json: String?): List<MatchLog>? =
        json?.let { gson.fromJson(it, object : TypeToken<List<MatchLog>>() {}.type) }
}
