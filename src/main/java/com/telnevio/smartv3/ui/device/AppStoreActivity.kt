/*
 * Shows the apps that a connected device reports, in two pager tabs: every app, and only the
 * installed ones. initView asks the device for its app list, and the reply comes back through the
 * BLE callback into checkAppStoreList. That method splits the apps into game and tool sections and
 * hands them to both fragments. appOp sends an add or remove request, the all-apps tab shows sync
 * progress from stream updates, and a finished op triggers a fresh read. The callback is
 * registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreItemList
import com.telnevio.smartv3.model.getAppStoreIcon
import com.telnevio.smartv3.ui.device.fragment.AllAppStoreFragment
import com.telnevio.smartv3.ui.device.fragment.MyAppStoreFragment
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import resources.ColorResources as ColorResolver
import extensions.toBoolean

class AppStoreActivity : BaseFragmentPagerActivity() {

    val table: TabLayout by lazy { findViewById(R.id.table) }

    /**
     * Both fragments are assigned in initFragments. The BLE callback and onBackPressed read them,
     * so reaching them before that throws UninitializedPropertyAccessException.
     */
    lateinit var mAllAppStoreFragment: AllAppStoreFragment
    lateinit var mMyAppStoreFragment: MyAppStoreFragment

    /**
     * These lists are reused: checkAppStoreList clears and refills them on every read, and the
     * all-apps tab receives these same instances.
     */
    val mAppStoreGameItem: MutableList<AppStoreDataItem> = ArrayList()
    val mAppStoreToolItem: MutableList<AppStoreDataItem> = ArrayList()
    val mAppStoreItemList: MutableList<AppStoreItemList> = ArrayList()
    /**
     * Last list read from the device. appOp uses its order as the app's index, so until a read
     * arrives it is empty and appOp does nothing.
     */
    private var mAppInfoList = BleAppInfoList()
    override fun layoutId() = R.layout.activity_app_store

    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onAppOpUpdate(appOp: BleAppOp) {
            // The watch has taken the app (or dropped it): the sync ends and its list is read again.
            mAllAppStoreFragment.syncProgress(1, 1)
            getAppStoreList()
        }

        override fun onReadAppInfoList(appInfoList: BleAppInfoList) {
            checkAppStoreList(appInfoList)
        }

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, isSuccess: Boolean) {

        }

        override fun onStreamProgress(isOver: Boolean, type: Int, total: Int, progress: Int, bleKey: BleKey) {

            // Progress is forwarded only while the all-apps tab is in its sync state, so stream
            // updates for other transfers are ignored.
            if (mAllAppStoreFragment.isSync()) {
                mAllAppStoreFragment.syncProgress(progress, total)
            }

        }
    }

    /**
     * A null list is ignored and the previous sections stay on screen.
     */
    fun checkAppStoreList(list: BleAppInfoList?) {
        if (list != null) {
            mAppInfoList = list
            mAppStoreToolItem.clear()
            mAppStoreGameItem.clear()
            mAppStoreItemList.clear()
            // Apps whose game flag is not set are listed as tools
            list.mList.forEach {
                if (!it.mIsGame.toBoolean()){
                mAppStoreToolItem.add(AppStoreDataItem(appInfo = it, icon = getAppStoreIcon(it.mPackage)))
                }else {
                    mAppStoreGameItem.add(AppStoreDataItem(appInfo = it, icon = getAppStoreIcon(it.mPackage)))
                }
            }

            // Games come first and tools second, and both sections are added even when empty.
            mAppStoreItemList.add(AppStoreItemList(getString(R.string.app_store_game), mAppStoreGameItem))
            mAppStoreItemList.add(AppStoreItemList(getString(R.string.app_store_tool), mAppStoreToolItem))

            mAllAppStoreFragment.upData(mAppStoreItemList)
            // Mine: only the apps the watch holds.
            mMyAppStoreFragment.upData(mAppStoreItemList.map { section ->
                section.copy(list = section.list.filter { it.appInfo.mInstalled.toBoolean() }.toMutableList())
            })
        }

    }

    /**
     * Adds [item]'s app to the watch, or removes it when the watch holds it: an APP_OP with the app's
     * place in the watch's list; the all-apps page shows the sync until the watch answers.
     */
    fun appOp(item: AppStoreDataItem) {
        // Lookup uses equals against the latest list. An item from an older list that no longer
        // matches gives -1 and no request is sent.
        val index = mAppInfoList.mList.indexOf(item.appInfo)
        if (index < 0) return
        val op = if (item.appInfo.mInstalled.toBoolean()) BleAppOp.OP_REMOVE else BleAppOp.OP_ADD
        // The sync display starts only when the send reports success. Otherwise the tab stays
        // idle.
        if (BleConnector.sendObject(BleKey.APP_OP, BleKeyFlag.UPDATE, BleAppOp(index, op))) {
            mAllAppStoreFragment.syncProgress(0, 1)
        }
    }

    fun getAppStoreList() {
        // The reply arrives in onReadAppInfoList.
        BleConnector.sendData(BleKey.APP_OP, BleKeyFlag.READ)
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    override fun initFragments(): List<Fragment> {
        mAllAppStoreFragment = AllAppStoreFragment()
        mMyAppStoreFragment = MyAppStoreFragment()
        return listOf(mAllAppStoreFragment, mMyAppStoreFragment)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).text = getString(R.string.item_app_store_title)
        table.setBackgroundColor(ColorResolver.getColor(this, R.color.view_page_tablayout_bg))
        mFragmentPagerAdapter.titles = getTiTle()
        table.setupWithViewPager(mViewPager)
        // The first read is requested once the pager and tabs are wired up.
        getAppStoreList()
    }

    /**
     * Index 0 titles the all-apps tab and index 1 the installed tab, matching the order returned
     * by initFragments.
     */
    fun getTiTle(): Array<String> = Array(2) {
        when (it) {
            0 -> getString(R.string.app_store_all_fg_title)
            else -> getString(R.string.app_store_my_fg_title)
        }
    }


    override fun onBackPressed() {
        // Leaving is refused, with a toast, while either the global BLE sync or this tab's app
        // sync is running.
        if (BleInitializer.isSyncing() || mAllAppStoreFragment.isSync()) {
            ToastUtils.showLong(R.string.syncing)
        }else {
            super.onBackPressed()
        }
    }
  /**
   * Routes the title's back action through onBackPressed, so the same sync check applies.
   */
  fun onTitleLeftClick(view: View) {
        onBackPressed()
    }
}
