/*
 * Fills the inherited adapter with three items: an avatar item, a middle item and a bottom item.
 * Each item gets this fragment as its click target. customOnClick opens UserInfoActivity only for
 * the userInfoLl id.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import com.angcyo.dsladapter.dslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.item.MainBottomItem
import com.telnevio.smartv3.ui.me.item.MainMiddleItem
import com.telnevio.smartv3.ui.me.item.NoiseFitAvatarItem

class NoiseFitMeFragment:MainMeFragment() {
    /**
     * Ids other than userInfoLl fall through the when with no branch, so those clicks do nothing
     * in this override.
     */
    override fun customOnClick(id: Int) {
        when (id) {
            R.id.userInfoLl -> {
                val intent = Intent(activity, UserInfoActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun renderAdapterMethod() {
        renderAdapter {
            // Rebuild the item list once the view holder is ready
            dslViewHolder.post {
                // Clearing first means repeated calls replace the three items instead of appending
                // another copy of them.
                dslAdapter.clearAllItems()
                renderAdapter {
                    // Each item gets this fragment as its mOnClick target.
                    dslItem(NoiseFitAvatarItem().apply {
                        mOnClick = this@NoiseFitMeFragment
                    })
                    dslItem(MainMiddleItem().apply {
                        mOnClick = this@NoiseFitMeFragment
                    })
                    dslItem(MainBottomItem().apply {
                        mOnClick = this@NoiseFitMeFragment
                    })
                }
            }
        }
    }
}
