/*
 * Stateless singleton that reports onIdentityCreate with false to whatever callback it is invoked
 * with.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

internal object BleConnectorHandleData132 : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onIdentityCreate(false)
}
