/*
 * Shows the user's orders in a two-page pager: the base class builds the pages from initFragments,
 * and initView names them after the base initView has run.
 */
package com.telnevio.smartv3.ui.order

import androidx.fragment.app.Fragment
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.order.fragment.DialOrderListFragment
import com.telnevio.smartv3.ui.order.fragment.MemberOrderListFragment

/** The user's orders: watch faces on the first page, membership on the second. */
class OrderListActivity : BaseFragmentPagerActivity() {

    override fun layoutId() = R.layout.order_activity_list

    override fun initFragments(): List<Fragment> = listOf(DialOrderListFragment(), MemberOrderListFragment())

    override fun initView() {
        super.initView()
        // The titles pair with initFragments by position, so a change to either list needs the
        // same change to the other.
        mFragmentPagerAdapter.titles = arrayOf(getString(R.string.order_watch_faces), getString(R.string.order_member))
    }
}
