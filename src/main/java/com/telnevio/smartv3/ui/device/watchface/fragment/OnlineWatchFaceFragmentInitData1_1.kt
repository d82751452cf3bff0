/*
 * When invoked, renders the fragment's adapter with OnlineWatchFaceFragmentInitData1_1_1 as the
 * callback that fills it.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment


internal class OnlineWatchFaceFragmentInitData1_1(
    private val fragment: OnlineWatchFaceFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.renderAdapter(OnlineWatchFaceFragmentInitData1_1_1(fragment))
    }
}
