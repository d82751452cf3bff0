/*
 * Stateless singleton that invokes onIdentityCreate with false on the callback it receives.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

internal object BleConnectorHandleData135 : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onIdentityCreate(false)
}
