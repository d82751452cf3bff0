package com.telnevio.smartv3.ui.sport

/**
 * Default gives DISTANCE, HEARTRATE, TIME, CALORIES values 1–4; other types get 0.
 */
data class SportDataOrder(
    var order: HashMap<SportDataType, Int> = hashMapOf(
        SportDataType.TIME to 3,
        SportDataType.DISTANCE to 1,
        SportDataType.PACE to 0,
        SportDataType.CALORIES to 4,
        SportDataType.STEP to 0,
        SportDataType.SPM to 0,
        SportDataType.ALTITUDE to 0,
        SportDataType.HEARTRATE to 2,

        )
)
