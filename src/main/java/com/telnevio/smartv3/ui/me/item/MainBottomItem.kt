package com.telnevio.smartv3.ui.me.item

import com.telnevio.smartv3.R

/** The rows of the app itself: settings. */
class MainBottomItem : MeRowsItem(R.id.me_row_settings) {

    override fun layoutId() = R.layout.me_item_bottom
}
