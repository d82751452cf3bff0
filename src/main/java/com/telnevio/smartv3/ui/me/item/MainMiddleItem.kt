package com.telnevio.smartv3.ui.me.item

import com.telnevio.smartv3.R

/** The rows of the user's own things: exercise courses, the theme. */
class MainMiddleItem : MeRowsItem(R.id.me_row_coaching, R.id.me_row_theme) {

    override fun layoutId() = R.layout.me_item_middle
}
