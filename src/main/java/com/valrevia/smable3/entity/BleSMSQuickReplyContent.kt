/*
 * Mutable holder of an integer id and a content string.
 */
package com.valrevia.smable3.entity

data class BleSMSQuickReplyContent(
    var mId: Int = 0,
    var mContent: String = ""
)
