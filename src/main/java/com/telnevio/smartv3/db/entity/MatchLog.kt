package com.telnevio.smartv3.db.entity

import java.io.Serializable

/**
 * One event of a match log: mTime in seconds from the match start, mType the kind of event.
 */
data class MatchLog(
    var mTime: Int = 0,
    var mType: Int = 0
) : Serializable
