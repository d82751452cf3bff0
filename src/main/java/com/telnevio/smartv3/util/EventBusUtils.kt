/*
 * Defines the string tags that name events on the app's event bus, plus helpers that post a
 * payload under one of those tags. Each helper ends in EventBusProvider.eventBus(), passing the
 * payload first and the tag second. Senders and subscribers share only the tag's string value, so
 * two constants holding the same string reach the same subscribers. The only shared state is the
 * default payload object.
 */
package com.telnevio.smartv3.util

import eventbus.EventBusProvider

/**
 * Tags are matched by their string value, not the constant's name, and the values mix upper and
 * lower case, so a subscriber must use exactly the same string.
 */
const val STAT_NAV = "STAT_NAV"
const val ORDER_PAY_SUCCESS = "ORDER_PAY_SUCCESS" // 支付成功
const val USER_MEMBER = "USER_MEMBER"
const val TO_NAV = "TO_NAV"
const val VOICE_QUERY = "VOICE_QUERY"

// SLEEP_MONITORING
const val SLEEP_CHANGE = "sleep_change"
/**
 * These two sit under the sleep heading but have their own values, so posting SLEEP_CHANGE does
 * not reach their subscribers.
 */
const val WORKOUT_CHANGE = "workout_change"
const val HRV_CHANGE = "hrv_change"

// HEART_RATE_MONITORING
const val HR_MONITORING_CHANGE = "hr_monitoring_change"

// SPORT_DETAIL
const val SYNC_SPORT_DETAIL_EXPERIENCE = "SYNC_SPORT_DETAIL_Experience"
const val SHOW_SPORT_DETAIL = "show_sport_detail"
const val SYNC_DELETE_SPORT = "sync_delete_sport"

// TEMP_MONITORING
const val TEMP_MONITORING_CHANGE = "temp_monitoring_change"
const val TEMPERATURE_CHANGE = "temperature_change"

// PRESSURE_MONITORING
const val PRESSURE_CHANGE = "pressure_change"
const val PRESSURE_SET_CHANGE = "pressure_set_change"

// HEALTH_MEASURE
const val HEART_RATE_CHANGE = "heart_rate_change"
const val BLOOD_PRESSURE_CHANGE = "blood_pressure_change"
const val BLOOD_OXYGEN_CHANGE = "blood_oxygen_change"
const val BLOOD_PRESSURE_SET_CHANGE = "blood_pressure_set_change"
const val BLOOD_OXYGEN_SET_CHANGE = "blood_oxygen_set_change"

const val MATCH_RECORD_CHANGE = "match_record_change"

// SEDENTARINESS
const val SEDENTARINESS_CHANGE = "sedentariness_change"

const val SYNC_DIAL = "sync_dial"   // 同步表盘
const val PAIR_IMAGE_CHANGE = "pair_image_change"

const val CHECK_DEBUG_VERSION = "check_debug_version"   // 检查apk版本
const val UPDATE_CHECK = "UPDATE_CHECK"
const val QIBLA_SET_CHANGE = "qibla_set_change"
const val GENDER_CHANGE = "gender_change"   // 修改性别
const val WEIGHT_CHANGE = "weight_change"   // 修改体重
const val MEASURE_WEIGHT_CHANGE = "measure_weight_change"
const val NO_DISTURB_CHANGE = "no_disturb_change"    // 修改免打扰设置
const val LOCATION_CHANGE = "location_change"

const val SHOW_LOCATION_POPUP = "show_location_popup"
const val USER_FREE_POINTS = "USER_FREE_POINTS"
const val NICKNAME_CHANGE = "nickname_change"   // 昵称修改事件

// 余额变化事件
const val USER_POINTS = "USER_POINTS"

const val SEARCH_TOP_CHANGE = "search_top_change"

// 搜索清空搜索记录事件
const val SEARCH_CLEAR_RECORDS = "search_clear_records"

const val FACE_DIAL_INDEX = "FACE_DIAL_INDEX"

/**
 * This value differs from SHOW_SYNC_AGPS_POPUP, so the two tags reach separate subscribers.
 */
const val SHOW_SYNC_AGPS_POPUP_TIME = "SHOW_SYNC_AGPS_POPUP_TIME"

const val ALREADY_LOGIN = "ALREADY_LOGIN"
const val NO_LOGIN = "NO_LOGIN"

const val AI_ANSWER_STOP_PLAYER = "AI_Answer_stop_player"

const val ALIPAY_BIND_INFO_CHANGE = "alipaybindinfo_change"
const val PACKAGE_STATUS = "package_status"

const val SOS_SCREEN = "sos_screen"
const val SYNC_AGPS = "sync_agps"
const val SHOW_SYNC_AGPS_POPUP = "show_sync_agps_popup"

const val FRIMWARE_UPGRADE_GPS_DONE = "FRIMWARE_UPGRADE_GPS_DONE"
const val FRIMWARE_UPGRADE_DONE = "FRIMWARE_UPGRADE_DONE"
const val FIRMWARE_REPAIR = "firmware_repair"

/**
 * The value has no underscore between "blood" and "glucose", unlike its neighbours, so subscribers
 * must match it as written.
 */
const val BLOOD_GLUCOSE_CHANGE = "bloodglucose_change"

const val FIND_PHONE = "find_Phone"

const val WATCH_FACE_PAY_LIST_CHANGE = "WATCH_FACE_PAY_LIST_CHANGE"

const val SHOW_DEVICE_UNBIND_POPUP = "show_device_unbind_popup"

const val WATCH_PASSWORD_CHANGE = "watch_password_change"
const val THEME_CHANGE = "THEME_CHANGE"


const val STOP_VOICE = "STOP_VOICE"  // 取消
const val SEND_VOICE_START_AUTO_REFRESH = "SEND_VOICE_START_AUTO_REFRESH"
const val SEND_VOICE = "SEND_VOICE"

const val AVATAR_CHANGE = "avatar_change"

// 绑定手机号
const val UPDATE_PHONE_NUMBER = "UPDATE_PHONE_NUMBER"
const val UPDATE_RECEIVE_PHONE_NUMBER = "UPDATE_RECEIVE_PHONE_NUMBER"
const val UPDATE_EMAIL_ADDRESS = "UPDATE_EMAIL_ADDRESS"

// SED
const val SEDENTARINESS_CHANGE_ALT = "sedentariness_change"

const val DATETIME_FORMAT_CHANGE = "datetime_format_change"
const val UNIT_CHANGE = "UNIT_CHANGE"

const val BIND_STAGE_CHANGE = "bind_stage_change"

const val CLASSIC_CONNECT_FLAG = "CLASSIC_CONNECT_FLAG"

/**
 * Like SEDENTARINESS_CHANGE_ALT, which holds the same string as SEDENTARINESS_CHANGE, the _ALT
 * suffix does not change the value: a post here reaches every subscriber to "code_pair_change".
 */
const val CODE_PAIR_CHANGE_ALT = "code_pair_change"

const val STANDBY_WATCHFACE_CHANGE = "standby_watchface_change"
const val DRINK_WATER_CHANGE = "drink_water_change"    // 饮水量变化
const val GOAL_CHANGE = "goal_change"    // 目标变化

const val AVATAR_CHANGE_OVER = "avatar_change_over"

const val AI_SUPPORT_COMMENT = "AI_SUPPORT_COMMENT"

const val REBIND = "REBIND"
const val UNBIND = "unbind"
const val REFRESH_MAIN = "refresh_main"

const val AD_STATE_CHANGE = "AD_STATE_CHANGE" // 广告触发
const val GIRL_CARE_CHANGE = "girl_care_change" // 女性关怀状态变更
const val CHANGE_AI_MODEL = "CHANGE_AI_MODEL"
const val NEW_VERSION_ALT = "new_version"
const val DOUBLE_CLICK_SCREEN = "double_click_screen" // 双击
const val NOTIFY_USER_PRESENT_ALT = "notify_user_present"
const val THIRD_PARTY_LOGIN_RESPONSE = "third_party_login_response"

const val WEATHER_REALTIME_CHANGE = "weather_realtime_change"
const val ECG_MONITORING_CHANGE = "ecg_monitoring_change"

const val WASH_SET_CHANGE = "wash_set_change"
const val GAME_SET_CHANGE = "game_set_change"

// 编辑活动
const val ACTIVITY_CHANGE = "activity_change"

/**
 * Exposed as a static field for Java callers. A single instance is created once, so every post
 * without an explicit payload carries this same object.
 */
@JvmField
val DEFAULT_DATA = Any()

/**
 * Omitting data sends DEFAULT_DATA, so subscribers that care only about the tag still receive a
 * non-null payload.
 */
fun postEvent(tag: String, data: Any = DEFAULT_DATA) {
    // The bus method takes the payload before the tag, the reverse of this function's parameters.
    EventBusProvider.eventBus().post(data, tag)
}

/**
 * The same post under the name some callers use.
 */
fun eventPost(tag: String, data: Any = DEFAULT_DATA) = postEvent(tag, data)

/**
 * Same arguments as postEvent, but it goes through postSticky, so delivery follows that method's
 * rules instead of post's.
 */
fun postStickyEvent(tag: String, data: Any = DEFAULT_DATA) {
    EventBusProvider.eventBus().postSticky(data, tag)
}

/**
 * The same post, for callers that name it through the object.
 */
object EventBusUtils {
    /**
     * The fully qualified name is needed here: an unqualified postEvent inside this object would
     * resolve to this member itself and recurse without end.
     */
    fun postEvent(tag: String, data: Any = DEFAULT_DATA) = com.telnevio.smartv3.util.postEvent(tag, data)
}
