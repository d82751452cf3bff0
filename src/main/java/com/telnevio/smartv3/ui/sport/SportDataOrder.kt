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
) {
    /** The place each type is shown at (1 to 4), 0 for a type not shown. */
    fun orderMap(): HashMap<SportDataType, Int> = order

    /** The same map read as a state: 0 for a type not shown yet, which can be picked. */
    fun stateMap(): HashMap<SportDataType, Int> = order
}
