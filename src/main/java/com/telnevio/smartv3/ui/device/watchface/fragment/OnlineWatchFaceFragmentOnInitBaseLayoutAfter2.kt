/*
 * Callback that sets the DslAdapter status passed to it to 2.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import com.angcyo.dsladapter.DslAdapter

internal object OnlineWatchFaceFragmentOnInitBaseLayoutAfter2 : Function1<DslAdapter, Unit> {
    override fun invoke(it: DslAdapter) {
        it.setAdapterStatus(2)
    }
}
