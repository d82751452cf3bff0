/*
 * Stores mind status records and, when invoked, passes that list to the callback's
 * onReadMindStatus.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMindStatus

internal class MindStatusReadAction(private val mindStatus: List<BleMindStatus>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadMindStatus(mindStatus)
    }
}
