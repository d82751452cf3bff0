package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import java.io.File

/**
 * The firmware upgrade of a Jieli watch. This build has no Jieli OTA library, so the downloaded
 * firmware is not sent and the screen says so.
 */
class FirmwareUpgradeJSmaActivity : BaseFirmwareUpgradeActivity() {
    override fun startOta(file: File) {
        fail(R.string.firmware_upgrade_unsupported)
    }
}
