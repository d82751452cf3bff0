/*
 * Stateless callable that calls onFollowSystemLanguage on the given callback, always with the
 * literal true.
 */
package com.valrevia.smable3.component

object FollowSystemLanguageAction : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onFollowSystemLanguage(true)
    }
}
