/*
 * Mutable holder of a phone number string and a reply content string.
 */
package com.valrevia.smable3.entity

data class BleSMSQuickReply(
    var mPhone: String = "",
    var mContent: String = ""
)
