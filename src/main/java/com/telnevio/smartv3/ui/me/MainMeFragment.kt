package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.content.Intent
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ui.order.OrderListActivity
import com.telnevio.smartv3.ui.order.PointsDetailActivity

/**
 * The Me tab: a list of the items [renderAdapterMethod] adds. The items report row clicks to
 * [onItemClick]; rows every build shares open their screens here, any other id goes to
 * [customOnClick].
 */
abstract class MainMeFragment : BaseDSLRecyclerFragment() {

    override fun layoutId() = R.layout.me_fragment

    override fun refreshLayoutId() = R.id.me_recycler

    override fun recyclerViewId() = R.id.me_recycler

    override fun onInitBaseLayoutAfter() {
        renderAdapterMethod()
    }

    override fun onResume() {
        super.onResume()
        // The nickname may have changed on the user-info screen.
        dslAdapter.notifyDataSetChanged()
    }

    /** Adds the tab's items. */
    abstract fun renderAdapterMethod()

    /** Clicks on rows this class does not open itself. */
    open fun customOnClick(id: Int) {}

    fun onItemClick(id: Int) {
        when (id) {
            R.id.me_row_coaching -> open(CoachingsActivity::class.java)
            R.id.me_row_theme -> open(ThemeActivity::class.java)
            R.id.me_row_orders -> open(OrderListActivity::class.java)
            R.id.me_row_points -> open(PointsDetailActivity::class.java)
            R.id.me_row_settings -> open(SettingsActivity::class.java)
            R.id.me_row_about -> ProjectManager.openAbout(requireActivity())
            R.id.me_row_feedback -> ProjectManager.openFeedback(requireActivity())
            R.id.me_row_help -> ProjectManager.openHelpCenter(requireActivity())
            R.id.me_row_faq -> ProjectManager.openFaq(requireActivity())
            else -> customOnClick(id)
        }
    }

    private fun open(screen: Class<out Activity>) {
        startActivity(Intent(requireActivity(), screen))
    }
}
