/*
 * Keeps showList ordered with the chosen status item first, then renders the adapter from that
 * list through StatusAdapterRenderer.
 */
package com.telnevio.smartv3.ui.status

open class MainStatusFragment : MainBaseFragment() {

    protected lateinit var mStatus: MutableList<StatusItem>

    val showList = mutableListOf<StatusItem>()

    fun showStatus(i: Int) {
        logd("showStatus(i):$i")
        showList.clear()
        // Outside 0..4 the list stays cleared, so the renderer adds no items.
        if (i < 0 || i > 4) {
            renderAdapter(StatusAdapterRenderer(this))

            return
        }
        val inList = mStatus[i]
        showList.add(inList)
        // Items in the chosen item's mItemList are skipped.
        place@ for (it in mStatus) {
            if (it != inList) {
                for (sub in inList.mItemList) {
                    if (it == sub) continue@place
                }
                showList.add(it)
            }
        }
        renderAdapter(StatusAdapterRenderer(this))
    }
}
