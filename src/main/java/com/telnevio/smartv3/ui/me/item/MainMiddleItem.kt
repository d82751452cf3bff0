package com.telnevio.smartv3.ui.me.item

import com.telnevio.smartv3.R

/** The rows of the user's own things: exercise courses. */
class MainMiddleItem : MeRowsItem(R.id.me_row_coaching) {

    override fun layoutId() = R.layout.me_item_middle
}
