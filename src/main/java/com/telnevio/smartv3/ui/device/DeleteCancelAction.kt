/*
 * Returns true unconditionally and has no other effect when invoked.
 */
package com.telnevio.smartv3.ui.device

object DeleteCancelAction : () -> Boolean {
    override fun invoke() = true
}
