/*
 * Renders the first page of sport records through the fragment's adapter.
 */
package com.telnevio.smartv3.ui.status.fragment

class InitialPageAction(private val fragment: SportRecordsFragment) : () -> Unit {
    override fun invoke() {
        fragment.renderAdapter(InitialPageRender(fragment))
    }
}
