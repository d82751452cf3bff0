/*
 * Stores the Int goal and forwards it to onReadSportDurationGoal of the callback it is invoked
 * with.
 */
package com.valrevia.smable3.component

internal class ReadSportDurationGoal(
    private val sportDurationGoal: Int
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadSportDurationGoal(sportDurationGoal)
    }

}
