/*
 * Holds string constants used as keys, each marked @NonNull and declared public static final with
 * a literal value. Most values repeat the constant's name in capitals. A few are lowercase, such
 * as notification_call, last_sms_id and bind_device_list, and two end in an underscore for use as
 * prefixes. The class has no state and no logic, so any reading, writing or key building happens
 * in the callers. Each value is a compile-time constant, so the Java compiler copies it into every
 * class that uses it, and changing a value means rebuilding those classes.
 */
package com.telnevio.smartv3.util;

import androidx.annotation.NonNull;

public final class PrefKeys {
    /**
     * Keys compare as exact strings, so CHECK_FIRMWARE_VERSION and a lowercase spelling of it
     * would name two separate entries.
     */
    @NonNull
    public static final String CHECK_FIRMWARE_VERSION = "CHECK_FIRMWARE_VERSION";
    @NonNull
    public static final String NOTIFICATION_PREFIX = "notification_";
    @NonNull
    public static final String CLASSIC_NOTE_POPUP = "CLASSIC_NOTE_POPUP";
    @NonNull
    public static final String USER_FREE_MEMBER = "USER_FREE_MEMBER";
    /**
     * WATCHFACE_LIST is also the start of WATCHFACE_LIST_BANNER and WATCHFACE_LIST_V2. The three
     * are distinct keys, but any lookup by prefix on this value would take in all three.
     */
    @NonNull
    public static final String WATCHFACE_LIST = "WATCHFACE_LIST";
    @NonNull
    public static final String MATCH_PRO2_SET = "MATCH_PRO2_SET";
    /**
     * DIAL_SYNCHRONOUS_FAILURE_TIME shares its ending with OTA_SYNCHRONOUS_FAILURE_TIME, but the
     * first word differs, so the two are kept as separate entries.
     */
    @NonNull
    public static final String DIAL_SYNCHRONOUS_FAILURE_TIME = "DIAL_SYNCHRONOUS_FAILURE_TIME";
    @NonNull
    public static final String IS_LOGIN_USERINFO_ERROR = "IS_LOGIN_USERINFO_ERROR";
    @NonNull
    public static final String COURSE_LIST_DATA = "COURSE_LIST_DATA";
    @NonNull
    public static final String CALL_NOTIFICATION_RECEIVE_TIME = "CALL_NOTIFICATION_RECEIVE_TIME";
    @NonNull
    public static final String IS_UPLOAD_ZEWA_FIT = "IS_UPLOAD_ZEWA_FIT";
    @NonNull
    public static final String AIGC_JOBID = "AIGC_JOBID";
    @NonNull
    public static final String USER_INTEGRAL_DETAILS = "USER_INTEGRAL_DETAILS";
    @NonNull
    public static final String WEATHER_REALTIME_INTERVAL = "WEATHER_REALTIME_INTERVAL";
    @NonNull
    public static final String SERVER_NAME = "SERVER_NAME";
    @NonNull
    public static final String APP_LAST_LOCATION_INFO = "APP_LAST_LOCATION_INFO";
    @NonNull
    public static final String TERA_BOX_ACCESS_TOKEN = "TERA_BOX_ACCESS_TOKEN";
    @NonNull
    public static final String WATCHFACE_LIST_BANNER = "WATCHFACE_LIST_BANNER";
    @NonNull
    public static final String SWITCH_LANGUAGE_CODE = "SWITCH_LANGUAGE_CODE";
    /**
     * GOING is one of three distinct keys, with the START and END forms declared further down; the
     * three differ only in their last word.
     */
    @NonNull
    public static final String LOCATION_FUNCTION_STATUS_GOING = "LOCATION_FUNCTION_STATUS_GOING";
    @NonNull
    public static final String HOME_PLAYERS = "HOME_PLAYERS";
    /**
     * This value is lowercase and begins with NOTIFICATION_PREFIX, unlike most constants here,
     * whose value repeats the name in capitals.
     */
    @NonNull
    public static final String NOTIFICATION_MIRROR_PHONE = "notification_mirror_phone";
    @NonNull
    public static final String OTA_SYNCHRONOUS_FAILURE_TIME = "OTA_SYNCHRONOUS_FAILURE_TIME";
    @NonNull
    public static final String PRIVACY_AGREE = "privacy_agree";
    @NonNull
    public static final String MUSIC_CONTROL_APP_TARGET = "MUSIC_CONTROL_APP_TARGET";
    @NonNull
    public static final String BLOOD_PRESSURE_DIASTOLIC = "BLOOD_PRESSURE_DIASTOLIC";
    @NonNull
    public static final String API_BASE_URL = "API_BASE_URL";
    @NonNull
    public static final String MAIN_STEP_TRANSVERSE = "MAIN_STEP_TRANSVERSE";
    @NonNull
    public static final String DEVICE_DATA_AUTO_SYNC = "DEVICE_DATA_AUTO_SYNC";
    @NonNull
    public static final String WEATHER_FORECAST_INTERVAL = "WEATHER_FORECAST_INTERVAL";
    @NonNull
    public static final String STOCK_SYNC_TIME = "STOCK_SYNC_TIME";
    @NonNull
    public static final String GPS_FIRMWARE_UPGRADE_FAILED = "gps_firmware_upgrade_failed";
    @NonNull
    public static final String NOTIFICATION_SMS = "notification_sms";
    /**
     * ONLINE_DEVICE_LIST, this key and ONLINE_DEVICE_LIST_OBJECT_V2 are three separate entries,
     * and the shortest value is a prefix of the two longer ones.
     */
    @NonNull
    public static final String ONLINE_DEVICE_LIST_OBJECT = "ONLINE_DEVICE_LIST_OBJECT";
    @NonNull
    public static final String AIGC_STYLE = "AIGC_STYLE";
    @NonNull
    public static final String UPGRADE_FAILED_DEVICE_LIST = "upgrade_failed_device_list";
    @NonNull
    public static final String WATCH_FACE_PURCHASE_HISTORY = "WATCH_FACE_PURCHASE_HISTORY";
    @NonNull
    public static final String IS_OPEN_DEBUG_MODE = "IS_OPEN_DEBUG_MODE";
    @NonNull
    public static final String VIP_FREE_WATCH_FACE = "VIP_FREE_WATCH_FACE";
    @NonNull
    public static final String MUSIC_CONTROL_APP_LIST = "MUSIC_CONTROL_APP_LIST";
    @NonNull
    public static final String ONLINE_DEVICE_LIST = "ONLINE_DEVICE_LIST";
    @NonNull
    public static final String LOCATION_FUNCTION_STATUS_START = "LOCATION_FUNCTION_STATUS_START";
    @NonNull
    public static final String CONNECTION_TIMEOUT_TIME = "CONNECTION_TIMEOUT_TIME";
    @NonNull
    public static final String LAST_BIND_DEVICE_DATA = "LAST_BIND_DEVICE_DATA";
    @NonNull
    public static final String DEVICE_POWER = "DEVICE_POWER";
    @NonNull
    public static final String IS_SELECT_LOGIN = "IS_SELECT_LOGIN";
    @NonNull
    public static final String SHOW_PURCHASE_TIP = "SHOW_PURCHASE_TIP";
    /**
     * This value ends in an underscore and is not a full key by itself. A caller appends a suffix,
     * e.g. USER_ORDER_LIST_ plus 42 gives USER_ORDER_LIST_42, so each suffix gets its own entry.
     */
    @NonNull
    public static final String USER_ORDER_LIST_PREFIX = "USER_ORDER_LIST_";
    @NonNull
    public static final String IS_SKIP_SET_EMAIL = "IS_SKIP_SET_EMAIL";
    @NonNull
    public static final String TEST_MODE_SELECT_PLATFORM = "TEST_MODE_SELECT_PLATFORM";
    @NonNull
    public static final String WEATHER_SYNC_TIME = "WEATHER_SYNC_TIME";
    @NonNull
    public static final String IS_SKIP_SET_PHONE = "IS_SKIP_SET_PHONE";
    @NonNull
    public static final String GOOGLE_FIT_SYNC = "GOOGLE_FIT_SYNC";
    @NonNull
    public static final String IS_LOGIN_QUERY_USER = "IS_LOGIN_QUERY_USER";
    @NonNull
    public static final String IS_SHOW_ALLDAYSLEEP = "IS_SHOW_ALLDAYSLEEP";
    @NonNull
    public static final String TERA_BOX_SHARE_URL = "TERA_BOX_SHARE_URL";
    @NonNull
    public static final String LOCATION_WHERE = "LOCATION_WHERE";
    @NonNull
    public static final String GUEST_PLAYERS = "GUEST_PLAYERS";
    @NonNull
    public static final String PERMISSION_CHECK_POPUP = "PERMISSION_CHECK_POPUP";
    @NonNull
    public static final String DEVELOPER_AUTO_UPDATE = "DEVELOPER_AUTO_UPDATE";
    @NonNull
    public static final String LAST_CLICK_DEVICE_DATA = "LAST_CLICK_DEVICE_DATA";
    @NonNull
    public static final String SHOW_LOCATION_POPUP_FLAG = "SHOW_LOCATION_POPUP_FLAG";
    @NonNull
    public static final String BLOOD_PRESSURE_SYSTOLIC = "BLOOD_PRESSURE_SYSTOLIC";
    @NonNull
    public static final String DEVELOPER_AUTO_SHUTDOWN = "DEVELOPER_AUTO_SHUTDOWN";
    @NonNull
    public static final String RAW_WEATHER_REALTIME = "RAW_WEATHER_REALTIME";
    @NonNull
    public static final String TEST_MODE_OTA_DEVICE_ADDRESS = "TEST_MODE_OTA_DEVICE_ADDRESS";
    @NonNull
    public static final String TERA_BOX_REFRESH_TOKEN_TIME = "TERA_BOX_REFRESH_TOKEN_TIME";
    @NonNull
    public static final String NO_LOGIN_USER_INFO = "NO_LOGIN_USER_INFO";
    @NonNull
    public static final String LOCATION_LAST_POINT_SPORT_MODE = "LOCATION_LAST_POINT_SPORT_MODE";
    @NonNull
    public static final String BIND_DEVICE_LIST = "bind_device_list";
    /**
     * NOTIFICATION_BAR is written in capitals, so it does not start with the lowercase
     * NOTIFICATION_PREFIX, and prefix checks on notification_ leave it out.
     */
    @NonNull
    public static final String NOTIFICATION_BAR = "NOTIFICATION_BAR";
    @NonNull
    public static final String WATCHFACE_TOTAL = "WATCHFACE_TOTAL";
    @NonNull
    public static final String DEVELOPER_SIGNAL_VALUE = "DEVELOPER_SIGNAL_VALUE";
    @NonNull
    public static final String TERA_BOX_REFRESH_TOKEN = "TERA_BOX_REFRESH_TOKEN";
    @NonNull
    public static final String NOTIFICATION_CALL = "notification_call";
    @NonNull
    public static final String STOCK_COLOR_TYPE = "STOCK_COLOR_TYPE";
    @NonNull
    public static final String WATCHFACE_URL = "WATCHFACE_URL";
    @NonNull
    public static final String DATA_SYNC = "DATA_SYNC";
    @NonNull
    public static final String CUR_BOUND_JL_DEVICE = "CUR_BOUND_JL_DEVICE";
    @NonNull
    public static final String USER_MEMBER_DATA_TIME = "USER_MEMBER_DATA_TIME";
    @NonNull
    public static final String AI_MODEL = "AI_MODEL";
    @NonNull
    public static final String IS_CALL_NOTIFICATION_RECEIVE = "IS_CALL_NOTIFICATION_RECEIVE";
    @NonNull
    public static final String DEVELOPER_UPDATE_BLE_NAME = "DEVELOPER_UPDATE_BLE_NAME";
    /**
     * Only the name of the entry is fixed here; whatever is stored under it lives outside this
     * class.
     */
    @NonNull
    public static final String OPENAI_KEY = "OPENAI_KEY";
    @NonNull
    public static final String SPORT_DETAIL_SCROLL_BTN = "SPORT_DETAIL_SCROLL_BTN";
    /**
     * This key is lowercase, so it must be written exactly as phone_sport_show_data to reach the
     * same entry.
     */
    @NonNull
    public static final String PHONE_SPORT_SHOW_DATA = "phone_sport_show_data";
    @NonNull
    public static final String UPLOAD_ZEWA_FIT_FIRST_UPLOAD_DATE = "UPLOAD_ZEWA_FIT_FIRST_UPLOAD_DATE";
    @NonNull
    public static final String IS_START_SEARCH = "IS_START_SEARCH";
    @NonNull
    public static final String LOCATION_FUNCTION_STATUS_END = "LOCATION_FUNCTION_STATUS_END";
    @NonNull
    public static final String AGPS_SYNC_TIME = "AGPS_SYNC_TIME";
    @NonNull
    public static final String STATUS_CARD_ORDER = "STATUS_CARD_ORDER";
    @NonNull
    public static final String ONLINE_DEVICE_LIST_OBJECT_V2 = "ONLINE_DEVICE_LIST_OBJECT_V2";
    @NonNull
    public static final String DEVELOPER_OTA_FILE = "DEVELOPER_OTA_FILE";
    @NonNull
    public static final String LAST_SMS_ID = "last_sms_id";
    @NonNull
    public static final String EVALUATION_POP_UP_TIME = "EVALUATION_POP_UP_TIME";
    @NonNull
    public static final String IS_ADMOB_PRIVACY_OPTIONS = "IS_ADMOB_PRIVACY_OPTIONS";
    @NonNull
    public static final String UPLOAD_ZEWA_FIT_LIST = "UPLOAD_ZEWA_FIT_LIST";
    @NonNull
    public static final String WATCHFACE_TIME = "WATCHFACE_TIME";
    @NonNull
    public static final String WATCHFACE_LIST_V2 = "WATCHFACE_LIST_V2";
    /**
     * MATCH_PRO1_SET, MATCH_PRO2_SET and MATCH_YOUTH_SET are three distinct keys, so a value
     * stored under one leaves the other two unchanged.
     */
    @NonNull
    public static final String MATCH_PRO1_SET = "MATCH_PRO1_SET";
    @NonNull
    public static final String RECEIPT_CODE_LIST = "RECEIPT_CODE_LIST";
    @NonNull
    public static final String MATCH_YOUTH_SET = "MATCH_YOUTH_SET";
    @NonNull
    public static final String SELECT_THEME = "SELECT_THEME";
    @NonNull
    public static final String DEVICE_DATA_SYNC_STATUS = "DEVICE_DATA_SYNC_STATUS";
    @NonNull
    public static final String TERA_BOX_CHECK_LIST_ID = "TERA_BOX_CHECK_LIST_ID";
    /**
     * This key is lowercase like GPS_FIRMWARE_UPGRADE_FAILED, and the two differ only by the gps_
     * start, so they remain separate entries.
     */
    @NonNull
    public static final String FIRMWARE_UPGRADE_FAILED = "firmware_upgrade_failed";
    @NonNull
    public static final String SPORT_SCREEN_ALWAY_ON = "SPORT_SCREEN_ALWAY_ON";
    @NonNull
    public static final String WATCHFACE_CATEGORY = "WATCHFACE_CATEGORY";
    @NonNull
    public static final String GOOGLE_PAY_TOKEN = "GOOGLE_PAY_TOKEN";
    @NonNull
    public static final String MY_CARD_CODE_LIST = "MY_CARD_CODE_LIST";
    @NonNull
    public static final String UPLOADED_LOG_TIME = "UPLOADED_LOG_TIME";
}
