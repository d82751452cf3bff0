package com.telnevio.smartv3.dsl

import com.angcyo.dsladapter.DslAdapterStatusItem

/**
 * The app's status item for its lists (loading, empty, failed), shown alone while the list has no
 * rows; the plain status views.
 */
open class AdapterStatusItem : DslAdapterStatusItem()
