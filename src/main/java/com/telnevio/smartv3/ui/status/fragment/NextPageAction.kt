/*
 * Schedules rendering of the next sport-record page into the fragment's adapter.
 */
package com.telnevio.smartv3.ui.status.fragment

class NextPageAction(private val fragment: SportRecordsFragment) : () -> Unit {
    override fun invoke() {
        fragment.renderAdapter(NextPageRender(fragment))
    }
}
