package com.telnevio.smartv3.ui.sport

/**
 * The values the sport screen can show.
 */
enum class SportDataType {
    TIME, DISTANCE, PACE, CALORIES, STEP, SPM, ALTITUDE, HEARTRATE
}
