package com.telnevio.smartv3.ui.status

import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import Logging.Logger

/**
 * The base of the status tab: a list of cards that the subclass renders through [renderAdapter].
 */
abstract class MainBaseFragment : BaseDSLRecyclerFragment() {

    override fun layoutId(): Int = R.layout.fragment_main_status

    override fun refreshLayoutId(): Int = R.id.recyclerView

    override fun recyclerViewId(): Int = R.id.recyclerView

    fun logd(message: String) {
        Logger.d("${javaClass.simpleName} $message")
    }
}
