/*
 * Builds and shows a MessageDialog titled R.string.weather_del_file. Its first button, cancel,
 * runs DeleteCancelAction, and its second, delete, runs a DeleteConfirmAction for the same
 * activity and item position.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.telnevio.smartv3.pop.MessageDialog

class DeleteDialogAction(
    private val activity: EBookManagerActivity,
    private val itemPosition: Int
) : () -> Unit {
    override fun invoke() {
        MessageDialog(activity.mContext).apply {
            setTitleResId(R.string.weather_del_file)
            setFirstButton(R.string.cancel, DeleteCancelAction)
            setSecondButton(
                R.string.delete,
                DeleteConfirmAction(
                    activity,
                    itemPosition
                )
            )
            showAtContent()
        }
    }

}
