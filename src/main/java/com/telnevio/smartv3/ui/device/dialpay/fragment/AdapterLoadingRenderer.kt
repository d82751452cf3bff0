/*
 * Sets the given DslAdapter's status to 2, as a reusable function object.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import com.angcyo.dsladapter.DslAdapter

internal object AdapterLoadingRenderer : (DslAdapter) -> Unit {
    override fun invoke(adapter: DslAdapter) {
        adapter.setAdapterStatus(2)
    }
}
