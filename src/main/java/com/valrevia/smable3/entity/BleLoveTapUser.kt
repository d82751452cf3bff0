/*
 * Mutable holder of an integer id and a name string.
 */
package com.valrevia.smable3.entity

data class BleLoveTapUser(
    var mId: Int = 0,
    var mName: String = ""
)
