/*
 * Starts picking an image for cropping only when the passed result is true.
 */
package com.telnevio.smartv3.ui.device.dial

class SelectImageHandler internal constructor(private val activity: BaseDialCustomizeActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) activity.mCrop.pickImage()
    }
}
