/*
 * Opens the bundled find_phone.ogg asset as a file descriptor on each call; the caller must close
 * it.
 */
package com.telnevio.smartv3.initializer

import android.content.res.AssetFileDescriptor
import com.blankj.utilcode.util.Utils

internal object FindDeviceDescriptorProvider : () -> AssetFileDescriptor {

    override fun invoke(): AssetFileDescriptor = Utils.getApp().assets.openFd("find_phone.ogg")
}
