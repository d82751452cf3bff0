package com.valrevia.smable3.component

/**
 * Created by BleConnector's handleData. Passes the captured sleep goal to each callback it is invoked with.
 */
internal class SleepGoalReadHandler(private val sleepGoal: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepGoal(sleepGoal)
    }
}
