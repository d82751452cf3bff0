/*
 * Collects in one singleton the text keys for queries and data, a few defaults, the record type
 * codes and the server base URL. Every const val here is fixed at compile time. BASE_URL is a
 * getter instead, so each read fetches API_BASE_URL from SpStore.userPrefs again, and a changed
 * stored value shows up on the next read.
 */
package com.telnevio.smartv3.network

import com.telnevio.smartv3.util.SpStore

object Api {
    // Common Query Keys
    const val PAGE = "page"
    const val LIMIT = "limit"
    /**
     * Spelled DEFALUT_LIMIT as it stands. With DEFAULT_PAGE it gives a first request of page 1
     * holding up to 200 items.
     */
    const val DEFALUT_LIMIT = 200
    const val DEFAULT_PAGE = 1
    const val LANGUAGE = "language"
    const val QUERY = "query"

    // Common Data Keys
    const val Y = "Y"
    const val N = "N"
    const val A = "A"

    const val VALID = "valid"
    const val ID = "id"
    const val USER_ID = "uid"
    const val PASSWORD = "password"
    const val VERIFY_PASSWORD = "verifyPassword"
    const val VERIFICATION_CODE = "verificationCode"
    const val VERIFICATION_TYPE = "verificationType"
    const val API_TOKEN = "token"
    const val ACCESS_TOKEN = "accessToken"
    const val OPEN_ID = "openId"
    const val BLE_NAME = "bleName"
    const val STATE = "state"
    const val STYLE = "style"
    const val FILTER = "filter"

    // Version
    const val OSVERSION = "osVersion"
    const val VERSION = "version"
    /**
     * The name says app version, but the key sent is "androidVersion".
     */
    const val APP_VERSION = "androidVersion"

    // Common Info
    const val USER_NAME = "userName"
    const val NICK_NAME = "nickname"
    /**
     * Differs from NICK_NAME only by the capital N. String keys match by exact case, so "nickname"
     * and "nickName" are separate fields and must not be merged.
     */
    const val NICK_NAME_V2 = "nickName"
    const val CONTACT_WAY = "contactWay"
    const val NAME = "name"
    const val AVATAR = "avatar"
    const val MAC_ADDRESS = "macAddress"
    const val OLD_MAC_ADDRESS = "oldMacAddress"
    const val APP_NAME = "appName"
    const val UNIT = "unit"
    const val EMAIL = "email"
    const val ADDRESS = "address"
    const val COUNTRY = "country"
    const val CITY = "city"
    const val HEIGHT = "height"
    const val WEIGHT = "weight"
    const val BIRTHDAY = "birthday"
    const val QUERYKEY = "queryKey"
    const val LANGUAGE_CODE = "languageCode"
    const val GENDER = "gender"
    const val IDENTITY = "identity"

    // Location
    const val LAT = "lat"
    const val LON = "lon"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"

    // Device
    const val LANGUAGE_PACK_VERSION = "languagePackVersion"
    const val UI_PACK_VERSION = "uiPackVersion"
    const val GPS_PACK_VERSION = "gpsPackVersion"
    const val NETWORK_PACK_VERSION = "networkPackVersion"
    const val AGPS_TYPE = "agpsType"
    const val FONT_VERSION = "fontVersion"
    const val UI_VERSION = "uiVersion"
    const val FIRMWARE_VERSION = "firmwareVersion"
    const val FIRMWARE_ID = "firmwareId"
    /**
     * FIRMWARE_FLAG holds the bare "flag", while FIRMWARE_FLAG2 holds "firmwareFlag". The same
     * split shows in PROTOTYPE and PROTOTYPE2.
     */
    const val FIRMWARE_FLAG = "flag"
    const val FIRMWARE_FLAG2 = "firmwareFlag"
    const val PROTOTYPE = "prototype"
    const val PROTOTYPE2 = "devicePrototype"
    const val PHONEMODEL = "phoneModel"
    const val PHONEOS = "phoneOs"
    const val SERVER = "server"
    const val APP_PLATFORM = "appPlatform"
    const val PLATFORM = "platform"
    const val PHONEIDENTITY = "phoneIdentity"

    // Data Types
    const val DATA_ACTIVITY = "1"
    const val DATA_BLOOD_PRESSURE = "2"
    const val DATA_HEART_RATE = "3"
    const val DATA_LOCATION = "4"
    const val DATA_SLEEP = "5"
    const val DATA_WEIGHT = "6"
    const val DATA_WORKOUT = "7"
    const val DATA_TEMPERATURE = "8"
    const val DATA_BLOOD_OXYGEN = "9"
    const val DATA_HRV = "10"

    // Dict Params
    const val DICT_TYPE = "dictType"

    // Ai Params
    const val AI_QUERY = "text"
    const val AI_MODEL = "model"

    // Order Params
    const val ORDER_NUM = "orderNum"
    const val ORDER_TYPE = "orderType"
    const val ORDER_ELE_ID = "eleId"
    const val ORDER_PAGE_NUM = "pageNum"
    const val STOCK_ID = "stockId"

    // Prefs Params
    const val PROJECT_ID = "projectId"
    /**
     * Unlike the keys around it, this is an Int value, not a key name.
     */
    const val DEFAULT_PROJECT_ID = 14
    const val SETTINGS = "settings"

    // Firmware Upgrade Params
    const val JOBID = "jobId"

    // OTA Params
    const val IMAGE_COUNT = "imageCount"

    //Upload
    const val CONTENT = "content"

    // Goal Preferences Params
    const val GOALSERVER = "goalServer"

    /**
     * Lies outside the grouped sections and is a plain key like the rest.
     */
    const val EXTRA_INFO = "extraInfo"

    // Server base URL
    val BASE_URL: String get() = SpStore.userPrefs.getString("API_BASE_URL")
}
