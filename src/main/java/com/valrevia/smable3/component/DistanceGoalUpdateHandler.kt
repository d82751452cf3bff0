package com.valrevia.smable3.component

/**
 * Created by BleConnector's handleData. Passes the captured distance goal to onDistanceGoalUpdate on each
 * callback.
 */
internal class DistanceGoalUpdateHandler(private val distanceGoal: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onDistanceGoalUpdate(distanceGoal)
    }
}
