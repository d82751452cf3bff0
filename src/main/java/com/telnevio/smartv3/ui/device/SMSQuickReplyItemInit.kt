/*
 * Used as an adapter item's init block, it installs an SMSQuickReplyItemBind for the given entry
 * as the item's bind override.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapterItem
import com.valrevia.smable3.entity.BleSMSQuickReplyContent

class SMSQuickReplyItemInit(
    private val item: BleSMSQuickReplyContent,
    private val activity: SMSQuickReplyActivity
) : (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        dslItem.itemBindOverride = SMSQuickReplyItemBind(item, activity)
    }
}
