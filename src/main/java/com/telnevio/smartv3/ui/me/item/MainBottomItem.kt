package com.telnevio.smartv3.ui.me.item

import com.telnevio.smartv3.R

/** The rows of the app itself: settings, about, feedback, the help center and the FAQ. */
class MainBottomItem : MeRowsItem(R.id.me_row_settings, R.id.me_row_about, R.id.me_row_feedback, R.id.me_row_help, R.id.me_row_faq) {

    override fun layoutId() = R.layout.me_item_bottom
}
