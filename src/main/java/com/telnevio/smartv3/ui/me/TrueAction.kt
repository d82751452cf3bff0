package com.telnevio.smartv3.ui.me

import action.Action

/**
 * Shared no-op action that always returns true.
 */
object TrueAction : Action {
    override fun invoke() = true
}
