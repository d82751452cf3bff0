package com.telnevio.smartv3.ui.device

import com.brinomex.androidbase.list.BaseListActivity

/**
 * A watch function shown as a list (the developer BAC calibration's stage log): the list, its
 * adapter and rows of [BaseListActivity], filled by the screen's BLE callbacks.
 */
abstract class BaseListFunctionActivity<T> : BaseListActivity<T>()
