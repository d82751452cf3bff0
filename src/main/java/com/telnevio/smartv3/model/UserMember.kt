package com.telnevio.smartv3.model

/** The user's membership: the end of it and the server's time, both in milliseconds. */
data class UserMember(val latestDateTime: Long = 0, val serverDateTime: Long = 0)
