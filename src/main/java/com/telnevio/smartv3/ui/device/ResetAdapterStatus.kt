/*
 * Sets a rendered adapter back to status 0 after RenderContactsAction.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapter

object ResetAdapterStatus : (DslAdapter) -> Unit {
    override fun invoke(adapter: DslAdapter) {
        adapter.setAdapterStatus(0)
    }
}
