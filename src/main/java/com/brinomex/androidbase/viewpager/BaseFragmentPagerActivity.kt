package com.brinomex.androidbase.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseActivity

/**
 * A screen of swipeable pages: the fragments of [initFragments] in the ViewPager view_pager of its
 * layout, titled by [FragmentPagerAdapterWithTitles.titles].
 */
abstract class BaseFragmentPagerActivity : BaseActivity() {

    lateinit var mViewPager: ViewPager

    lateinit var mFragments: List<Fragment>

    lateinit var mFragmentPagerAdapter: FragmentPagerAdapterWithTitles

    abstract fun initFragments(): List<Fragment>

    override fun initView() {
        mViewPager = findViewById(R.id.view_pager)
        mFragments = initFragments()
        mFragmentPagerAdapter = FragmentPagerAdapterWithTitles(supportFragmentManager, mFragments)
        mViewPager.adapter = mFragmentPagerAdapter
    }

    class FragmentPagerAdapterWithTitles(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {

        var titles: Array<String>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
    }
}
