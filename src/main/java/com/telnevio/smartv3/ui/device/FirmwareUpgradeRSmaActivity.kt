package com.telnevio.smartv3.ui.device

/** The Realtek firmware upgrade of a paid product: the same OTA as [FirmwareUpgradeRActivity]. */
class FirmwareUpgradeRSmaActivity : FirmwareUpgradeRActivity()
