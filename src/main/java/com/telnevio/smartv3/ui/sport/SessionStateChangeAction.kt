/*
 * Tells one callback whether a session began (true) or ended (false).
 */
package com.telnevio.smartv3.ui.sport

internal class SessionStateChangeAction(private val status: Boolean) : (SportManager.SportCallback) -> Unit {
    override fun invoke(it: SportManager.SportCallback) {
        it.sessionStateChange(status)
    }
}
