package com.telnevio.smartv3.ui.main

import androidx.fragment.app.Fragment
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.SHOW_DEVICE_UNBIND_POPUP
import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.UNBIND
import com.telnevio.smartv3.work.UploadOSSWorker
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import eventbus.EventTag

/**
 * The main screen: the tabs' fragments over a bottom navigation. The subclass gives the
 * fragments in the order of the menu items it leaves in the menu (it removes the tabs it does not
 * show); the first tab shows at start and a menu item shows the fragment at its place.
 */
abstract class BaseMainActivity : BaseActivity() {

    lateinit var bottomNav: BottomNavigationView
        private set

    /** The status tab's fragment, which the subclass makes and other screens look for. */
    lateinit var statusFragment: Fragment

    var fragments: List<Fragment> = emptyList()
        private set

    private var current: Fragment? = null

    abstract fun initFragments(): List<Fragment>

    override fun layoutId() = R.layout.activity_main

    override fun initView() {
        bottomNav = findViewById(R.id.main_bottom_nav)
        fragments = initFragments()
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { fragment ->
            transaction.add(R.id.main_container, fragment)
            transaction.hide(fragment)
        }
        transaction.commitNowAllowingStateLoss()
        bottomNav.setOnItemSelectedListener { item ->
            val menu = bottomNav.menu
            val index = (0 until menu.size()).indexOfFirst { menu.getItem(it).itemId == item.itemId }
            showTab(index)
            index >= 0
        }
        showTab(0)
        // A signed-in user's logs go to the server once a day.
        if (ProjectManager.isLoggedIn && !TimeUtils.isToday(SpStore.userPrefs.getLong(PrefKeys.UPLOADED_LOG_TIME))) {
            SpStore.userPrefs.put(PrefKeys.UPLOADED_LOG_TIME, System.currentTimeMillis())
            UploadOSSWorker.uploadLogs()
        }
    }

    /** Shows the fragment of the tab at [index] (its place among the menu's items). */
    fun showTab(index: Int) {
        val fragment = fragments.getOrNull(index) ?: return
        if (fragment === current) return
        val transaction = supportFragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        transaction.show(fragment)
        transaction.commitNowAllowingStateLoss()
        current = fragment
    }

    override fun initEvent() = true

    /** A screen asks for the watch to be unbound (a pay activation needs a new bind), as the unpair row does. */
    @EventTag(tag = UNBIND)
    fun onUnbind(deleteIdentity: Boolean) {
        if (deleteIdentity) BleConnector.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE)
    }

    /** Tells the user the watch was unbound and is to be bound again. */
    @EventTag(tag = SHOW_DEVICE_UNBIND_POPUP)
    fun onShowDeviceUnbindPopup(data: Any) {
        MessageDialog(this).apply {
            titleResId = R.string.main_device_unbound_tip
            setSecondButton(R.string.me_confirm)
        }.showAtContent()
    }
}
