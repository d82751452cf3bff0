/*
 * Builds the AI screen as one adapter list: a top item, the hot functions, an optional ad banner,
 * then a group head that holds a tab bar. Below the head come the function items for the current
 * category. Picking a tab swaps those items for another category's without touching the items
 * above them.
 */
package com.telnevio.smartv3.ui.ai.fragment

import android.os.Bundle
import android.view.View
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.AIFunctionCat
import com.telnevio.smartv3.model.hotAIFunction
import com.telnevio.smartv3.ui.ai.item.AITopItem
import com.telnevio.smartv3.ui.ai.item.Hot1AIFunctionItem
import com.telnevio.smartv3.ui.ai.item.HotAIFunctionItem
import com.telnevio.smartv3.util.setCornerRadius

class AIFragment : BaseFragment(R.layout.ai_fragment) {
    
    /**
     * Kept across calls so later renders reuse the same banner item instead of building a new one.
     */
    private var bannerItem: BaseDslItem? = null
    /**
     * Starts at LIFE; tab selection overwrites it, and both the first fill and each tab change
     * read it.
     */
    private var mCurCat = AIFunctionCat.LIFE

    override fun onInit(rootView: View?, savedInstanceState: Bundle?) {
        showData()
    }

    private fun showData() {
        renderAdapter {
            updateAdapterWithDiff(R.id.lib_tag_id_single_update) {
                dslItem(AITopItem()) {}
                // Only index 0 gets the Hot1 layout; every later entry uses the plain hot item.
                hotAIFunction.forEachIndexed { i, data ->
                    dslItem(if (i == 0) Hot1AIFunctionItem() else HotAIFunctionItem()) {
                        itemData = data
                    }
                }
                if (ProductManager.isAdEnabled()) {
                    bannerItem = bannerItem ?: getAdBannerItem()
                    bannerItem?.let { dslItem(it) {} }
                }

                dslItem(R.layout.ai_item_group_head) {
                    itemIsGroupHead = true
                    itemGroups = listOf(ITEM_GROUPS_TAG)
                    itemIsHover = false //是否悬挂
                    // Holders are rebound, so the previous listener saved in the view tag is
                    // removed before a new one is added. Without this, each bind would stack
                    // another listener, and one tap would rebuild the category list several times.
                    itemBindOverride = { itemHolder, _, _, _ ->
                        itemHolder.itemView.setCornerRadius(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
                        itemHolder.v<TabLayout>(R.id.table)?.let { table ->
                            (table.getTag(R.id.table) as? TabLayout.OnTabSelectedListener)?.let { table.removeOnTabSelectedListener(it) }
                        }
                        itemHolder.v<TabLayout>(R.id.table)?.addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                // Position 0 maps to LIFE and 1 to WORK; any other position falls
                                // to AMUSEMENT.
                                mCurCat = when(tab.position){
                                    0 -> AIFunctionCat.LIFE
                                    1 -> AIFunctionCat.WORK
                                    else -> AIFunctionCat.AMUSEMENT
                                }

                                val items = mutableListOf<DslAdapterItem>()
                                dslAdapter.dataItems.forEach {
                                    // The group head shares this group, so it is skipped and the
                                    // tab bar survives. The list must equal exactly this single
                                    // tag, so items with extra groups stay.
                                    if (!it.itemIsGroupHead && it.itemGroups == listOf(
                                            ITEM_GROUPS_TAG
                                        )
                                    ) {
                                        items.add(it)
                                    }
                                }
                                dslAdapter.removeItem(items)

                                dslAdapter.updateItemDepend()
                                showAIFunction(mCurCat)

                                dslAdapter.render {
                                    setAdapterStatus(0)
                                }
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {}

                            override fun onTabUnselected(tab: TabLayout.Tab?) {}
                        }.also { itemHolder.v<TabLayout>(R.id.table)?.setTag(R.id.table, it) })
                    }
                }

                // First fill, built from the category held in mCurCat.
                showAIFunction(mCurCat)

                render {
                    setAdapterStatus(0)
                }
            }
        }
    }
}
