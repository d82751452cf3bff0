/*
 * When run, this action passes a new InitDataRenderer for the same fragment to the fragment's
 * renderAdapter.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import functions.Action

internal class InitDataAction(private val fragment: PayOnlineWatchFaceFragment) : Action<Unit> {
    override fun invoke() {
        fragment.renderAdapter(InitDataRenderer(fragment))
    }
}
