/*
 * Reports to one callback that the goal of the given type was reached.
 */
package com.telnevio.smartv3.ui.sport

class GoalDoneAction(private val type: Int) : (SportManager.SportCallback) -> Unit {
    override fun invoke(it: SportManager.SportCallback) {
        it.goalDone(type)
    }
}
