/*
 * On a holder click, asks the activity to re-render its adapter with a RenderAdapterLoadMore step.
 */
package com.telnevio.smartv3.ui.order

import com.angcyo.dsladapter.DslViewHolder

class RenderAdapterHolderClick(private val activity: PointsDetailActivity): (DslViewHolder) -> Unit {

    override fun invoke(it: DslViewHolder) {
        activity.renderAdapter(RenderAdapterLoadMore(activity))
    }

}
