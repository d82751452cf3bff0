/*
 * Function object handing its stored list to onReadLoveTapUser for every callback it receives.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLoveTapUser

internal class LoveTapUsersReadHandler(private val loveTapUsers: List<BleLoveTapUser>) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadLoveTapUser(loveTapUsers)
    }
}
