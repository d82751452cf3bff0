/*
 * Sets an adapter's status to 0 wherever a DslAdapter step is expected.
 */
package com.telnevio.smartv3.ui.order

import com.angcyo.dsladapter.DslAdapter

object RenderAdapterStatus: (DslAdapter) -> Unit {

    override fun invoke(it: DslAdapter) {
        it.setAdapterStatus(0)
    }


}
