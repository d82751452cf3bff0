/*
 * A stateless singleton action that does nothing and always returns true.
 */
package com.telnevio.smartv3.ui.me

import functions.Action

object TrueAction : Action<Boolean> {
    override fun invoke() = true
}
