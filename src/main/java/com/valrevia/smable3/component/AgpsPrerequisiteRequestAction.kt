/*
 * Stateless callable that, applied to a BleHandleCallback, invokes its onRequestAgpsPrerequisite.
 */
package com.valrevia.smable3.component

object AgpsPrerequisiteRequestAction : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onRequestAgpsPrerequisite()
    }
}
