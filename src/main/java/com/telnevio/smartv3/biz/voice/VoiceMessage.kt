package com.telnevio.smartv3.biz.voice

/**
 * One entry of the voice assistant history kept in the user prefs: [mType] 1 a question, 2 an
 * answer, 3 a received recording (its file in [mExtraInfo]); [mStatus] 1 while an answer is still arriving, 3
 * while a recording plays.
 */
data class VoiceMessage(
    var mId: Long = 0,
    var mPath: String? = null,
    var mType: Int = 0,
    var mContent: String = "",
    var mExtra: String? = null,
    var mStatus: Int = 0,
    var mExtraInfo: String? = null
)
