/*
 * Supplies a no-argument callback that returns true each time it is invoked.
 */
package com.telnevio.smartv3.ui.ai

internal class DeleteTipPopupLambda : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
