/*
 * Mutable holder of a name and a phone string, both empty.
 */
package com.valrevia.smable3.entity

data class BleSosContact(
    var mName: String = "",
    var mPhone: String = ""
)
