/*
 * The base class wires the userInfoLl click before the nickname is read from the AppUser JSON kept
 * in user prefs.
 */
package com.telnevio.smartv3.ui.me.item

import com.angcyo.dsladapter.DslViewHolder
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.SpStore

/** The signed-in user's avatar and nickname; the row opens the user's information. */
class NoiseFitAvatarItem : MeRowsItem(R.id.userInfoLl) {

    override fun layoutId() = R.layout.me_item_avatar

    override fun bindView(itemHolder: DslViewHolder) {
        super.bindView(itemHolder)
        val user = Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java)
        // With no stored user the nickname is shown empty.
        itemHolder.tv(R.id.me_tv_nickname)?.text = user?.nickname ?: ""
    }
}
