/*
 * Sets up the time row from the activity's sportDataOrder state. When the state is 0, the row gets
 * a TimeItemClick handler and the _n icon; otherwise it only gets the plain icon.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.R

class TimeItemConfig(private val activity: SportShowDataSelectActivity) : (com.angcyo.dsladapter.DslAdapterItem) -> kotlin.Unit {
    override fun invoke(item: com.angcyo.dsladapter.DslAdapterItem) {
        // A missing key gives null, which falls to the else branch.
        val state = activity.sportDataOrder.stateMap()[SportDataType.TIME]
        var imageRes: Int
        // Only a data type that is not shown yet (state 0) can be picked
        if (state != null && state == 0){
            item.itemClick = TimeItemClick(activity)
            imageRes = R.drawable.icon_time_n_108
        }else{
            imageRes = R.drawable.icon_time_108
        }
        // The binder is set in both branches, so the icon always follows the state read above.
        item.itemBindOverride = TimeItemBind(imageRes)
    }
}
