package com.valrevia.smable3.component

/**
 * Created by BleConnector's handleData. Passes the captured distance goal to each
 * callback it is invoked with.
 */
internal class DistanceGoalReadHandler(private val distanceGoal: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadDistanceGoal(distanceGoal)
    }
}
