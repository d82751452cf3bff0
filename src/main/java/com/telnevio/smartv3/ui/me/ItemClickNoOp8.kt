/*
 * Boolean callback that ignores its argument and does nothing when invoked.
 */
package com.telnevio.smartv3.ui.me

object ItemClickNoOp8 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
