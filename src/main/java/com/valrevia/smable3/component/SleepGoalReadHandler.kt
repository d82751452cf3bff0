package com.valrevia.smable3.component

/**
 * Private to this file. Passes the captured sleep goal to each callback it is invoked with.
 */
internal class SleepGoalReadHandler(private val sleepGoal: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepGoal(sleepGoal)
    }
}
