/*
 * Keeps a BleLanguagePackVersion and hands it to the callback's onReadLanguagePackVersion each
 * time the instance is invoked as a function.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLanguagePackVersion

@Suppress("ClassName")
internal class BleConnectorHandleData5Sub1(private val version: BleLanguagePackVersion) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadLanguagePackVersion(version)
    }
}
